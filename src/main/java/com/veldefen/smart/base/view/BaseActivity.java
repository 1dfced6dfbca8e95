/*
 * Gives screens a shared layout and startup sequence. Every setContentView overload funnels into
 * the one taking params, which optionally wraps the view, styles the status bar and then calls the
 * subclass hooks. The toolbar and title fields are bound only on the wrapped path. A lazily built
 * loading dialog serves the screen and, through BaseFragment, its fragments, and it is dismissed
 * in onDestroy.
 */
package com.veldefen.smart.base.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.veldefen.smart.heatpump.R;

/**
 * Base of every screen. Setting the content view wraps it in the title bar (unless
 * isCustomLayout), applies the status bar (when isImmersionBar), then runs setActionBar, initData,
 * initView and loadDataAsync in that order.
 */
public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected TextView centerTitleView;
    protected TextView rightTitleView;

    private AlertDialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent leaves the view without layout params, so the next overload
        // supplies match-parent ones.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isCustomLayout()) {
            super.setContentView(view, params);
        } else {
            // The title bar layout becomes the real content view. The screen's own view goes into
            // its base_content frame with the given params.
            View titleBarLayout = LayoutInflater.from(this).inflate(R.layout.base_title_bar_layout, null);
            toolbar = titleBarLayout.findViewById(R.id.base_toolbar);
            centerTitleView = titleBarLayout.findViewById(R.id.base_center_title);
            rightTitleView = titleBarLayout.findViewById(R.id.base_right_title);
            FrameLayout content = titleBarLayout.findViewById(R.id.base_content);
            content.addView(view, params);
            super.setContentView(titleBarLayout);
        }
        // Runs after the content is set so titleBar can lay out against the bound toolbar. With a
        // custom layout, toolbar is null unless a subclass set it, and no title bar is passed.
        if (isImmersionBar()) {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
            if (toolbar != null) {
                immersionBar.titleBar(toolbar);
            }
            immersionBar.init();
        }
        // Skipped for custom layouts because setActionBar dereferences toolbar and rightTitleView,
        // which only the wrapped layout binds.
        if (!isCustomLayout()) {
            setActionBar();
        }
        // These hooks run inside setContentView. A subclass that calls it in onCreate therefore
        // gets initData, initView and loadDataAsync before its own onCreate continues, with the
        // views already in place.
        initData();
        initView();
        loadDataAsync();
    }

    /**
     * Installs the back arrow and the right title's click; subclasses call super first and then
     * set the titles.
     */
    protected void setActionBar() {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        rightTitleView.setOnClickListener(v -> onRightTitleClick(rightTitleView));
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void loadDataAsync() {
    }

    protected boolean isCustomLayout() {
        return false;
    }

    protected boolean isImmersionBar() {
        return true;
    }

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * The default back action closes the screen. Override it to intercept the toolbar arrow.
     */
    protected void onNavigationClick() {
        finish();
    }

    protected void onRightTitleClick(TextView rightTitleView) {
    }

    /**
     * Dark title bar with white titles. Its screens return false from isStatusBarDarkFont(), so
     * setContentView has already given them light status bar icons.
     */
    protected void setDarkBar() {
        // Does nothing on custom layouts, where no toolbar was bound.
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            centerTitleView.setTextColor(Color.WHITE);
            rightTitleView.setTextColor(Color.WHITE);
            if (toolbar.getNavigationIcon() != null) {
                // mutate gives this screen its own drawable state, so tinting the back arrow white
                // does not recolor the same drawable elsewhere.
                toolbar.getNavigationIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The screen's own loading dialog, or null for the plain default one.
     */
    protected AlertDialog getCustomLoadingDialog() {
        return null;
    }

    public void showLoadingDialog() {
        // A dialog cannot be shown over a finishing or destroyed window, so the call is ignored
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Built once per screen. It is the subclass dialog if getCustomLoadingDialog returns one;
        // otherwise it is a plain spinner that a tap outside does not close.
        if (loadingDialog == null) {
            loadingDialog = getCustomLoadingDialog();
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).create();
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        }
        // Repeated calls while it is showing do nothing, so a single dismiss hides it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away so the dialog does not outlive the activity.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
