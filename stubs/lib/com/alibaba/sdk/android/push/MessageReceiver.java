// Stand-in for Aliyun push (com.alibaba.sdk.android.push): a test or try pushes with the static calls
// below, which broadcast ACTION to the app; the receiver turns each broadcast into the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.alibaba.sdk.android.push.STAND_IN_PUSH";

    private static final String KIND = "kind";
    private static final String NOTIFICATION = "notification";
    private static final String NOTIFICATION_IN_APP = "notification_in_app";
    private static final String OPENED = "opened";
    private static final String CLICKED_WITH_NO_ACTION = "clicked_with_no_action";
    private static final String REMOVED = "removed";
    private static final String MESSAGE = "message";

    /**
     * A notification arrives (the service shows it).
     */
    public static void sendNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        context.sendBroadcast(intent(context, NOTIFICATION, title, summary, extraMap));
    }

    /**
     * A notification arrives while the app is in front and is handed to the app instead of shown.
     */
    public static void sendNotificationInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                             int openType, String openActivity, String openUrl) {
        context.sendBroadcast(intent(context, NOTIFICATION_IN_APP, title, summary, extraMap)
                .putExtra("open_type", openType).putExtra("open_activity", openActivity).putExtra("open_url", openUrl));
    }

    /**
     * The user taps a notification that opens the app.
     */
    public static void openNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        context.sendBroadcast(intent(context, OPENED, title, summary, extraMap));
    }

    /**
     * The user taps a notification that has no open action.
     */
    public static void clickNotificationWithNoAction(Context context, String title, String summary, Map<String, String> extraMap) {
        context.sendBroadcast(intent(context, CLICKED_WITH_NO_ACTION, title, summary, extraMap));
    }

    /**
     * The user swipes a notification away.
     */
    public static void removeNotification(Context context, String messageId) {
        context.sendBroadcast(intent(context, REMOVED, null, null, null).putExtra("message_id", messageId));
    }

    /**
     * A message (no notification) arrives.
     */
    public static void sendMessage(Context context, String messageId, String title, String content) {
        context.sendBroadcast(intent(context, MESSAGE, title, content, null).putExtra("message_id", messageId));
    }

    private static Intent intent(Context context, String kind, String title, String summary, Map<String, String> extraMap) {
        return new Intent(ACTION).setPackage(context.getPackageName()).putExtra(KIND, kind)
                .putExtra("title", title).putExtra("summary", summary)
                .putExtra("extra_map", extraMap == null ? null : new HashMap<>(extraMap));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extra_map");
        String extraJson = extraMap == null ? null : new JSONObject(extraMap).toString();
        String kind = intent.getStringExtra(KIND);
        if (NOTIFICATION.equals(kind)) {
            onNotification(context, title, summary, extraMap);
        } else if (NOTIFICATION_IN_APP.equals(kind)) {
            onNotificationReceivedInApp(context, title, summary, extraMap, intent.getIntExtra("open_type", 0),
                    intent.getStringExtra("open_activity"), intent.getStringExtra("open_url"));
        } else if (OPENED.equals(kind)) {
            onNotificationOpened(context, title, summary, extraJson);
        } else if (CLICKED_WITH_NO_ACTION.equals(kind)) {
            onNotificationClickedWithNoAction(context, title, summary, extraJson);
        } else if (REMOVED.equals(kind)) {
            onNotificationRemoved(context, intent.getStringExtra("message_id"));
        } else if (MESSAGE.equals(kind)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("message_id"), title, summary));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onMessage(Context context, CPushMessage message);
}
