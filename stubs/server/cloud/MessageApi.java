// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Messages of the signed-in user: unread count, pages (newest first), answering or reading one,
 * clearing them all, and the details of a notice or of a feedback with its reply.
 */
public class MessageApi extends CloudApi {

    public MessageApi(CloudState state) {
        super(state);
        on(HttpPathConstant.getUnreadMessageCountUrl, this::unreadCount);
        on(HttpPathConstant.pushMessageListUrl, this::page);
        on(HttpPathConstant.handleMessageUrl, this::handle);
        on(HttpPathConstant.clearMessageUrl, this::clear);
        on(HttpPathConstant.getPublishMessageDetailUrl, this::noticeDetail);
        on(HttpPathConstant.getComplaintMessageDetailUrl, this::feedbackDetail);
    }

    private MessageData data() {
        return state.part(MessageData.class);
    }

    private List<MessageData.Message> messagesOf(long userId) {
        List<MessageData.Message> found = new ArrayList<>();
        for (MessageData.Message message : data().messages) {
            if (message.userId == userId) {
                found.add(0, message);
            }
        }
        return found;
    }

    private Object unreadCount(CloudRequest request) {
        int count = 0;
        for (MessageData.Message message : messagesOf(state.signedIn(request).userId)) {
            if (message.status == 0) {
                count++;
            }
        }
        return count;
    }

    private Object page(CloudRequest request) {
        List<MessageData.Message> messages = messagesOf(state.signedIn(request).userId);
        int current = Math.max(1, request.params.getIntValue("current"));
        int size = request.params.getIntValue("size") > 0 ? request.params.getIntValue("size") : 10;
        JSONArray records = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(messages.size(), current * size); i++) {
            MessageData.Message message = messages.get(i);
            JSONObject record = new JSONObject();
            record.put("content", message.content);
            record.put("pushTime", message.pushTime);
            record.put("extAttr", message.extAttr().toJSONString());
            records.add(record);
        }
        JSONObject page = new JSONObject();
        page.put("records", records);
        page.put("total", messages.size());
        page.put("current", current);
        page.put("size", size);
        return page;
    }

    /**
     * An invitation is answered once; other messages only turn read.
     */
    private Object handle(CloudRequest request) {
        MessageData.Message message = data().find(state.signedIn(request).userId, request.params.getLongValue("id"));
        int status = request.params.getIntValue("status");
        boolean invitation = "share".equals(message.type) || "apply_device_debug".equals(message.type);
        if (invitation) {
            if (status != 1 && status != 2) {
                throw new CloudException(400, "status must be 1 or 2");
            }
            if (message.status != 0) {
                throw new CloudException(409, "invitation already answered");
            }
            message.status = status;
            for (BiConsumer<MessageData.Message, Integer> listener : data().onInvitationAnswered) {
                listener.accept(message, status);
            }
        } else {
            message.status = 1;
        }
        return null;
    }

    private Object clear(CloudRequest request) {
        long userId = state.signedIn(request).userId;
        data().messages.removeIf(message -> message.userId == userId);
        return null;
    }

    private Object noticeDetail(CloudRequest request) {
        MessageData.Message message = data().find(state.signedIn(request).userId, request.params.getLongValue("id"));
        JSONObject detail = new JSONObject();
        detail.put("title", message.title);
        detail.put("createTime", message.pushTime);
        detail.put("content", message.content);
        return detail;
    }

    private Object feedbackDetail(CloudRequest request) {
        long userId = state.signedIn(request).userId;
        long id = request.params.getLongValue("id");
        for (MessageData.Feedback feedback : data().feedbacks) {
            if (feedback.id == id && feedback.userId == userId) {
                JSONObject detail = new JSONObject();
                detail.put("createTime", feedback.createTime);
                detail.put("content", feedback.content);
                detail.put("replyTime", feedback.replyTime);
                detail.put("replyContent", feedback.replyContent);
                return detail;
            }
        }
        throw new CloudException(404, "no such feedback");
    }
}
