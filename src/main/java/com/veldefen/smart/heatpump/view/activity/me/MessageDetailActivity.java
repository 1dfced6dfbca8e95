/*
 * Shows one message, either a complaint with its reply or an ordinary message. The message's
 * extAttr JSON is read from the intent, and its type chooses which layout container is shown and
 * which detail request is made. Before the detail request, a message with status 0 is sent to the
 * view model as status 1. When the state update succeeds, the activity posts
 * UpdateMessageStateEvent so a list subscribed on RxBus can update the item.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMessageDetailBinding;
import com.veldefen.smart.heatpump.model.event.UpdateMessageStateEvent;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.me.MessageDetailViewModel;
import com.hwangjr.rxbus.RxBus;

/**
 * 消息详情
 * 管理员发送的消息与投诉反馈消息都公用此页面
 */
public class MessageDetailActivity extends BaseVMActivity<MessageDetailViewModel, ActivityMessageDetailBinding> {

    /**
     * Holds the message's type, id and status. It is replaced with an empty object whenever
     * parsing yields nothing.
     */
    private JSONObject extAttrJson;

    @Override
    protected void setActionBar() {
        super.setActionBar();

        centerTitleView.setText(getString(R.string.message_detail));
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            try {
                // Malformed JSON is caught and treated like a missing extra. Both end as an empty
                // object, which the rest of the screen treats as a non-complaint message with id
                // 0.
                extAttrJson = JSONObject.parseObject(getIntent().getStringExtra("extAttr"));
            } catch (JSONException e) {
                extAttrJson = null;
            }
            if (extAttrJson == null) {
                extAttrJson = new JSONObject();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Only the exact type "complaint" shows the complaint container; any other or missing type
        // shows the general one.
        if ("complaint".equals(extAttrJson.getString("type"))) {
            viewBinding.clComplaintMessageContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.clOtherMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The read-state update is sent before the detail request.
        handleMessage();

        if ("complaint".equals(extAttrJson.getString("type"))) {
            // A missing id reads as 0 and is still sent.
            viewModel.getComplaintMessageDetail(extAttrJson.getLongValue("id"));
        } else {
            viewModel.getPublishMessageDetail(extAttrJson.getLongValue("id"));
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getPublishMessageDetailLiveData().observe(this, response -> {
            // The response arrives as a JSON string; if it parses to null, the fields stay empty.
            JSONObject result = JSONObject.parseObject(response);
            if (result != null) {
                viewBinding.tvTitle.setText(result.getString("title"));
                viewBinding.tvTime.setText(result.getString("createTime"));
                viewBinding.tvContent.setText(result.getString("content"));
            }
        });
        viewModel.getComplaintMessageDetailLiveData().observe(this, response -> {
            JSONObject result = JSONObject.parseObject(response);
            if (result != null) {
                viewBinding.tvFeedbackTime.setText(result.getString("createTime"));
                viewBinding.tvFeedbackContent.setText(result.getString("content"));
                viewBinding.tvReplyTime.setText(result.getString("replyTime"));
                viewBinding.tvReplayContent.setText(result.getString("replyContent"));
            }
        });
        viewModel.getUpdateMessageStateLiveData().observe(this, object -> {
            dismissLoadingDialog();
            long id = object.getLongValue("id");
            int status = object.getIntValue("status");
            // Broadcasting the new state lets the message list update the same item by id.
            RxBus.get().post(new UpdateMessageStateEvent(id, status));
        });
    }

    /**
     * 未处理的消息状态更新为已处理
     */
    private void handleMessage() {
        // Any exception here is swallowed, so a failed state update never blocks the detail view.
        try {
            if (extAttrJson == null) {
                extAttrJson = new JSONObject();
            }
            String type = extAttrJson.getString("type");
            int messageStatus = extAttrJson.getIntValue("status");
            // Only status 0 triggers an update. A missing status also reads as 0, so it counts as
            // unread; status 1 or 2 is left alone.
            if (messageStatus == 0) {
                // The local copy is set to 1 before sending, so a repeated call on this object
                // will not send again.
                extAttrJson.put("status", 1);
                viewModel.handleMessage(extAttrJson);
            }
        } catch (Exception exception) {

        }
    }
}
