/*
 * Receives push events through the push SDK's MessageReceiver base class, logs each one, and
 * passes it unchanged to one statically held listener. Each of the six overridden callbacks has a
 * matching method in MessageReceiverListener. When no listener is set, each callback only logs.
 * onNotificationOpened is the only callback that filters: it drops events whose extra data string
 * is null. Callers register with setMessageReceiverListener, and only events that arrive after
 * that call are relayed.
 */
package com.veldefen.smart.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.veldefen.smart.heatpump.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里推送消息类
 */

public class AliPushMessageReceiver extends MessageReceiver {

    /**
     * A single slot shared by every receiver instance. Setting it replaces the earlier listener,
     * so only one consumer receives events at a time.
     */
    private static MessageReceiverListener messageReceiverListener;
    //指定扩展参数
    public static Map<String, String> extMap = new HashMap<>();

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.d("Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        if (null != messageReceiverListener) {
            messageReceiverListener.onNotification(context, title, summary, extraMap);
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.d("onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() +
                ", content:" + cPushMessage.getContent() + ", traceInfo:" + cPushMessage.getTraceInfo());
        if (null != messageReceiverListener) {
            messageReceiverListener.onMessage(context, cPushMessage);
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.d("onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // This null check applies to opened notifications only; the other callbacks forward null
        // extra data as it is.
        if (extraMap == null) {
            return;
        }

        if (null != messageReceiverListener) {
            messageReceiverListener.onNotificationOpened(context, title, summary, extraMap);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.d("onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        if (null != messageReceiverListener) {
            messageReceiverListener.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // openType, openActivity and openUrl go to the listener untouched, so any decision based
        // on them is made by the listener.
        LogUtils.d("onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType
                + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
        if (null != messageReceiverListener) {
            messageReceiverListener.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        }
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.d("onNotificationRemoved");
        if (null != messageReceiverListener) {
            messageReceiverListener.onNotificationRemoved(context, messageId);
        }
    }

    /**
     * Each method mirrors one override above, with the same arguments in the same order, so the
     * listener sees exactly what the SDK delivered.
     */
    public interface MessageReceiverListener {
        void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

        void onMessage(Context context, CPushMessage cPushMessage);

        void onNotificationOpened(Context context, String title, String summary, String extraMap);

        void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

        void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

        void onNotificationRemoved(Context context, String messageId);
    }

    /**
     * Because the field is static, one call covers events handled by any receiver instance.
     * Passing null turns forwarding off and leaves only the logging.
     */
    public static void setMessageReceiverListener(MessageReceiverListener messageReceiverListener) {
        AliPushMessageReceiver.messageReceiverListener = messageReceiverListener;
    }
}
