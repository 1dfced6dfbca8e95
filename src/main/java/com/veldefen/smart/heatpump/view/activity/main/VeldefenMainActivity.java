/*
 * Main screen: a two-page pager (home and me) with custom tab views. On start it launches gesture
 * verification if a security mode is set, unless it was opened from a login flow. It also asks the
 * view model to load the user profile. When the activity receives a new intent, it acts on the
 * intent_action extra. Jump-to-login closes it and opens the password login screen.
 * Bind-device-success switches to the selected room by posting an RxBus event.
 */
package com.veldefen.smart.heatpump.view.activity.main;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMainVeldefenBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.model.event.SwitchRoomEvent;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.veldefen.smart.heatpump.view.adapter.VeldefenMainPagePagerAdapter;
import com.veldefen.smart.heatpump.vm.main.VeldefenMainViewModel;
import com.hwangjr.rxbus.RxBus;

public class VeldefenMainActivity extends BaseVMActivity<VeldefenMainViewModel, ActivityMainVeldefenBinding> {
    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches RESUMED;
     * the other page is held at STARTED.
     */
    VeldefenMainPagePagerAdapter veldefenMainPagePagerAdapter = new VeldefenMainPagePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    /**
     * Login flows set this to "login", which skips the security check because the user has just
     * signed in.
     */
    String from;

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // On API 23 and above, content is laid out behind the system bars while keeping stable
        // insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        try{
            // getStringExtra returns null when the extra is missing; that is handled by the
            // null-safe "login".equals below.
            from = getIntent().getStringExtra("from");
        }catch (Exception e){
            // Any exception while reading the extras falls back to an empty value, which does not
            // match "login".
            from = "";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.viewPager.setAdapter(veldefenMainPagePagerAdapter);
        initTabLayout();

        // Example: gesture mode set and no "from" extra starts verification; the same mode with
        // from = "login" skips it.
        if (SecuritySettingUtils.getCurrentSecurityMode() != SecurityMode.SECURITY_MODE_NONE && !"login".equals(from)) {
            startSecurityVerify();
        }
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getUserProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the newly delivered intent, not getIntent(); a missing extra yields -1 and goes to
        // the default branch.
        int intentAction = intent.getIntExtra("intent_action", -1);

        switch (intentAction){
            case IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY:
                // 退出登录
                startActivity(new Intent(this, LoginByPasswordActivity.class));
                // Finishing after starting login means Back cannot return to the main screen of
                // the logged-out account.
                finish();
                break;
            case IntentAction.ACTION_QUIT_HOUSE:
                break;
            case IntentAction.ACTION_BIND_DEVICE_SUCCESS:
                // 切换房间
                long selectRoomId = intent.getLongExtra("select_room_id", 0);

                int selectRoomPosition = UserCacheBean.RoomListBean.getInstance().getRoomPositionId(selectRoomId);
                // -1 means the id has no position in the cached room list, and then no switch
                // event is posted.
                if (-1 != selectRoomPosition) {
                    RxBus.get().post(new SwitchRoomEvent(selectRoomPosition));
                }
                break;
            default:
                break;
        }
    }


    private void initTabLayout() {
        viewBinding.mainPageTab.setCustomTabView((ViewGroup container, int position, PagerAdapter adapter) -> {
            // Positions 0 and 1 reuse one tab layout and differ only in text and selector icon;
            // any other position gets no custom view.
            switch (position) {
                case 0:
                    View homeTab = LayoutInflater.from(VeldefenMainActivity.this).inflate(R.layout.home_page_tab, container, false);
                    TextView homeTabText = homeTab.findViewById(R.id.tv_tab_text);
                    homeTabText.setText(LangUtils.getString("index"));

                    ImageView homeTabIcon = homeTab.findViewById(R.id.iv_tab_icon);
                    homeTabIcon.setImageResource(R.drawable.selector_home_tab_image);
                    return homeTab;

                case 1:
                    View meTab = LayoutInflater.from(VeldefenMainActivity.this).inflate(R.layout.home_page_tab, container, false);
                    TextView meTabText = meTab.findViewById(R.id.tv_tab_text);
                    meTabText.setText(LangUtils.getString("me"));

                    ImageView meTabIcon = meTab.findViewById(R.id.iv_tab_icon);
                    meTabIcon.setImageResource(R.drawable.selector_me_tab_image);
                    return meTab;

                default:
                    return null;
            }
        });
        // The pager already has its adapter from initView, so attaching it here lets the tab
        // layout build tabs for both pages.
        viewBinding.mainPageTab.setViewPager(viewBinding.viewPager);

    }

    /**
     * 手势安全验证界面
     */
    private void startSecurityVerify() {
        // Only gesture mode builds an intent; any other non-none mode leaves it null and nothing
        // is started.
        Intent securityIntent = null;
        if (SecuritySettingUtils.getCurrentSecurityMode() == SecurityMode.SECURITY_MODE_GESTURE) {
            securityIntent = new Intent("com.veldefen.smart.heatpump.gesture_verify");
            // Restricting the implicit action to this package means it can only resolve to an
            // activity of this app.
            securityIntent.setPackage(getPackageName());
            securityIntent.putExtra("target", "main");
            securityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (securityIntent != null) {
            startActivity(securityIntent);
        }
    }
}
