// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

/**
 * The messages pushed to each user (house share invitations, notices, feedback replies) with
 * their state, and the feedback users sent.
 */
public class MessageData {

    public static class Message {
        public final long id;
        public final long userId;
        /**
         * share, apply_device_debug, notice or complaint.
         */
        public final String type;
        public final String title;
        public final String content;
        public final String pushTime = now();
        /**
         * Further attributes the message carries, e.g. shareId and houseId of an invitation.
         */
        public final JSONObject extra = new JSONObject();
        /**
         * 0 unhandled / unread, 1 agreed / read, 2 refused.
         */
        public int status;

        Message(long id, long userId, String type, String title, String content) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.content = content;
        }

        /**
         * What a push and the message list carry as extAttr.
         */
        public JSONObject extAttr() {
            JSONObject extAttr = new JSONObject();
            extAttr.putAll(extra);
            extAttr.put("id", id);
            extAttr.put("type", type);
            extAttr.put("status", status);
            return extAttr;
        }
    }

    public static class Feedback {
        public final long id;
        public final long userId;
        public final String content;
        public final String createTime = now();
        public String replyContent;
        public String replyTime;

        public Feedback(long id, long userId, String content) {
            this.id = id;
            this.userId = userId;
            this.content = content;
        }
    }

    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /**
     * Told of every invitation answered (status 1 agreed, 2 refused), e.g. to let the user join the
     * house.
     */
    public final List<BiConsumer<Message, Integer>> onInvitationAnswered = new ArrayList<>();

    public Message add(CloudState state, long userId, String type, String title, String content) {
        Message message = new Message(state.nextId(), userId, type, title, content);
        messages.add(message);
        return message;
    }

    public Message find(long userId, long id) {
        for (Message message : messages) {
            if (message.userId == userId && message.id == id) {
                return message;
            }
        }
        throw new CloudException(404, "no such message");
    }

    /**
     * The staff's answer to a feedback; the user gets it as a "complaint" message of the same id.
     */
    public Message reply(long feedbackId, String replyContent) {
        for (Feedback feedback : feedbacks) {
            if (feedback.id == feedbackId) {
                feedback.replyContent = replyContent;
                feedback.replyTime = now();
                Message message = new Message(feedback.id, feedback.userId, "complaint", null, replyContent);
                messages.add(message);
                return message;
            }
        }
        throw new IllegalArgumentException("no such feedback");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
