/*
 * Handles callbacks from the Alibaba push SDK. Each incoming notification and each tapped
 * notification is reposted on RxBus. An incoming notification whose extras carry a shareId also
 * gets a two-button dialog on the top activity. Either button sends the extras to the server with
 * a status, and on success an agree or reject event is posted. A tap opens the message center for
 * type "share", and the message detail screen with the raw extras string for anything else. Dialog
 * requests are held in a CompositeDisposable, which is cleared when the captured lifecycle owner
 * is destroyed.
 */
package com.veldefen.smart.heatpump.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.veldefen.smart.alipush.AliPushMessageReceiver;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.model.event.AgreeInviteEvent;
import com.veldefen.smart.heatpump.model.event.OnNotificationEvent;
import com.veldefen.smart.heatpump.model.event.OnNotificationOpenedEvent;
import com.veldefen.smart.heatpump.model.event.RejectInviteEvent;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.veldefen.smart.heatpump.view.activity.me.MessageDetailActivity;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

/**
 * A single instance keeps its fields across calls, so the captured activity and the pending
 * requests carry over from one notification to the next.
 */
public class PushMessageReceiver implements AliPushMessageReceiver.MessageReceiverListener {
    /**
     * Set only when the top activity is an AppCompatActivity. Otherwise it keeps whatever an
     * earlier notification stored, until that owner's ON_DESTROY sets it back to null.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Holds the server requests started from invite dialogs. Because clear() is used rather than
     * dispose(), later add calls still take effect.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.d("onNotification called title=" + title + " summary=" + summary + "extraMap="+ JSONObject.toJSONString(extraMap));
        OnNotificationEvent event = new OnNotificationEvent();
        event.title = title;
        event.summary = summary;
        event.extraMap = extraMap;
        RxBus.get().post(event);

        // getTopActivity can return null. instanceof is false for null, so in that case the
        // earlier owner is kept.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof AppCompatActivity){
            lifecycleOwner = (LifecycleOwner) activity;
        }
        if (lifecycleOwner != null) {
            // Each notification adds another observer to the owner. Every one of them clears the
            // shared container on destroy.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY){
                        lifecycleOwner = null;
                        // cancel pending requests but keep the container usable for later notifications
                        compositeDisposable.clear();
                    }
                }
            });
        }

        try {
            // A null extraMap throws here and is caught and logged below, after the RxBus event
            // has already gone out.
            if (extraMap.containsKey("shareId")){
                // Round-trips the extras through JSON into a mutable JSONObject. Both button
                // listeners capture this same object and write a status into it before sending.
                JSONObject extAttrJson = JSONObject.parseObject(JSONObject.toJSON(extraMap).toString());
                // The dialog is built on the top activity taken above, which can be null when no
                // screen of the app is alive; any exception this raises is caught below.
                new RxDialogSureCancel(activity)
                        .setTitle("提示")
                        .setContent(summary)
                        .setCancel("拒绝")
                        .setCancelListener((v, rxDialog) -> {
                            // Status 2 is sent for the cancel button. On success the "id" field of
                            // the extras is read as an int for the event; fastjson's getIntValue
                            // yields 0 when the field is absent.
                            extAttrJson.put("status", 2);
                            Disposable disposable = HttpDataRepo.handleMessage(extAttrJson)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new BaseObserver<DataResponse>() {
                                        @Override
                                        public void onNext(DataResponse o) {
                                            RxBus.get().post(new RejectInviteEvent(extAttrJson.getIntValue("id")));
                                        }
                                    });
                            // Registering the request lets a destroyed owner cancel it before its
                            // onNext posts to RxBus.
                            compositeDisposable.add(disposable);
                        })
                        .setSure("加入")
                        .setSureListener((v, rxDialog) -> {
                            // Status 1 is sent for the sure button, which leads to
                            // AgreeInviteEvent on success.
                            extAttrJson.put("status", 1);
                            Disposable disposable = HttpDataRepo.handleMessage(extAttrJson)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new BaseObserver<DataResponse>() {
                                        @Override
                                        public void onNext(DataResponse o) {
                                            RxBus.get().post(new AgreeInviteEvent(extAttrJson.getIntValue("id")));
                                        }
                                    });
                            compositeDisposable.add(disposable);
                        })
                        .show();
            }
        }catch (Exception e){
            // Parsing and dialog errors end here. The RxBus event has already been posted, and no
            // dialog is shown.
            LogUtils.e(e);
        }
    }

    /**
     * 在通知点击回调中返回
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.d("onNotificationOpened called title=" + title + " summary=" + summary + "extraMap=" + extraMap);
        OnNotificationOpenedEvent event = new OnNotificationOpenedEvent();
        event.title = title;
        event.summary = summary;
        event.extraMap = extraMap;
        RxBus.get().post(event);

        JSONObject object = JSONObject.parseObject(extraMap);
        // An empty extras string parses to null and opens the message detail.
        String type = object == null ? null : object.getString("type");

        Intent intent = null;
        Activity activity = ActivityUtils.getTopActivity();
        // With no screen of the app alive, the receiver's context starts one in a new task.
        Context starter = activity != null ? activity : context;
        // The literal goes first so a null type falls to the detail branch. For example, extras of
        // {"type":"share"} open MessageCenterActivity, while {"type":"x"} opens
        // MessageDetailActivity.
        if ("share".equals(type)){
            intent = new Intent(starter, MessageCenterActivity.class);
        }else{
            intent = new Intent(starter,MessageDetailActivity.class);
            // The detail screen receives the unparsed extras string under the "extAttr" key.
            intent.putExtra("extAttr",extraMap);
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    /**
     * Taps that carry no action are ignored.
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

    }

    /**
     * 在通知显示时回调
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {

    }

    /**
     * 在通知删除时回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {

    }

    /**
     * Pass-through custom messages are ignored.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {

    }
}
