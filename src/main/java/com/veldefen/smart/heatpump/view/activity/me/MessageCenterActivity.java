/*
 * Shows a paged message list with pull-to-refresh and load-more, and keeps the page number last
 * requested in currentPage. Each page request goes to the view model, and the list observer
 * replaces or appends items; the observers also roll back currentPage when a later page comes back
 * empty or fails. The join and reject buttons send the message's extAttr with a new status to the
 * view model. RxBus events from other screens update item states or reload the list, and the
 * activity posts MessageCenterActivityFinishEvent when it is destroyed.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMessageCenterBinding;
import com.veldefen.smart.heatpump.model.event.AgreeInviteEvent;
import com.veldefen.smart.heatpump.model.event.MessageCenterActivityFinishEvent;
import com.veldefen.smart.heatpump.model.event.MessageClearEvent;
import com.veldefen.smart.heatpump.model.event.RejectInviteEvent;
import com.veldefen.smart.heatpump.model.event.UpdateMessageStateEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.MessageCenterAdapter;
import com.veldefen.smart.heatpump.vm.me.MessageCenterViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseVMActivity<MessageCenterViewModel, ActivityMessageCenterBinding> {

    /**
     * Created with the activity, so it is never null inside the event handlers.
     */
    private final MessageCenterAdapter messageCenterAdapter = new MessageCenterAdapter();
    /**
     * A 1-based page number. Refresh resets it to 1, load-more increments it before the request,
     * and the observers decrement it when that page is empty or fails.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets the @Subscribe methods below receive events; it is undone in
        // onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
        // The finish event is posted after unregistering, so this activity does not receive its
        // own event.
        RxBus.get().post(new MessageCenterActivityFinishEvent());
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        centerTitleView.setText(LangUtils.getString("message_center"));
        rightTitleView.setText(LangUtils.getString("setting"));
        rightTitleView.setTextColor(getResources().getColor(R.color.font_color_f39800));
        // The settings entry gets its text and colour but stays hidden.
        rightTitleView.setVisibility(View.GONE);

        setDarkBar();
    }

    @Override
    protected void onRightTitleClick(TextView titleView) {
        startActivity(MessageSettingActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.tvNoMessage.setText(LangUtils.getString("no_message"));

        viewBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewBinding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            viewModel.getMessageList(currentPage);
        });
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The increment happens before the request, so the list observer can tell a later page
            // from page 1.
            currentPage++;
            viewModel.getMessageList(currentPage);
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the first included, gets an 8dp top gap.
                outRect.top = ConvertUtils.dp2px(8f);
            }
        });
        viewBinding.recyclerView.setAdapter(messageCenterAdapter);
        messageCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        messageCenterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The loading dialog is closed by the update-state observers, or by the catch below
            // when parsing or the request setup throws.
            showLoadingDialog();
            try {
                // The item's extAttr string is parsed into a JSON object. If it is missing or
                // malformed, the exception lands in the catch, which shows its message.
                JSONObject extAttrObject = JSONObject.parseObject(MapUtils.getString("extAttr", messageCenterAdapter.getItem(position)));
                if (view.getId() == R.id.btn_join) {
                    // Join sends status 1 and reject sends status 2, the same values the invite
                    // events below use.
                    extAttrObject.put("status", 1);
                    viewModel.handleMessage(extAttrObject);
                } else if (view.getId() == R.id.btn_reject) {
                    extAttrObject.put("status", 2);
                    viewModel.handleMessage(extAttrObject);
                }
            } catch (Exception e) {
                ToastUtils.showShort(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getMessageListLiveData().observe(this, list -> {
            // Page 1 replaces the list and shows the empty view when the list is null or has no
            // items.
            if (1 == currentPage) {
                viewBinding.llEmptyMessage.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                viewBinding.smartRefreshLayout.finishRefresh();
                messageCenterAdapter.setNewInstance(list);
            } else {
                if (list != null && list.size() > 0) {
                    messageCenterAdapter.addData(list);
                    viewBinding.smartRefreshLayout.finishLoadMore();
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore();
                    // An empty later page rolls back the increment, so the next load-more asks for
                    // the same page again. For example, if page 3 is empty, currentPage goes back
                    // to 2, and the next load-more requests 3.
                    currentPage--;
                }
            }
        });
        // The failure carries the page that was requested, which is compared here instead of
        // currentPage.
        viewModel.getMessageListFailedLiveData().observe(this, failedPage -> {
            // Page 1 failing just ends the refresh; a later page failing rolls back the increment.
            if (1 == failedPage) {
                viewBinding.smartRefreshLayout.finishRefresh();
            } else {
                currentPage--;
                viewBinding.smartRefreshLayout.finishLoadMore();
            }
        });
        viewModel.getClearMessageLiveData().observe(this, result -> {
            dismissLoadingDialog();
            // After a successful clear the list reloads from page 1; otherwise the current page is
            // requested again.
            if (result) currentPage = 1;
            viewModel.getMessageList(currentPage);
        });
        viewModel.getUpdateMessageStateLiveData().observe(this, object -> {
            dismissLoadingDialog();
            // The server result is applied to the matching list item by id.
            long id = object.getLongValue("id");
            int status = object.getIntValue("status");
            messageCenterAdapter.updateMessageState(id, status);
        });
        viewModel.getUpdateMessageStateFailedLiveData().observe(this, error -> dismissLoadingDialog());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The first load uses the initial page value of 1.
        viewModel.getMessageList(currentPage);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onAgreeInviteEvent(AgreeInviteEvent event) {
        if (messageCenterAdapter != null) {
            // An invitation accepted on another screen is shown as status 1 here.
            messageCenterAdapter.updateMessageState(event.id, 1);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRejectInviteEvent(RejectInviteEvent event) {
        if (messageCenterAdapter != null) {
            messageCenterAdapter.updateMessageState(event.id, 2);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUpdateMessageStateEvent(UpdateMessageStateEvent event) {
        if (messageCenterAdapter != null) {
            messageCenterAdapter.updateMessageState(event.id, event.status);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageClearEvent(MessageClearEvent event) {
        // A clear done elsewhere reloads the list from the first page.
        currentPage = 1;
        viewModel.getMessageList(currentPage);
    }
}
