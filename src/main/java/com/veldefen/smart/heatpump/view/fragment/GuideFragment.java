/*
 * Shows one page of a three-page intro, choosing the background image from the position set before
 * initView runs. The default of -1, or any value outside 0 to 2, leaves the background unset. Only
 * the last page, position 2, responds to a tap: it opens the password login screen and finishes
 * the host activity.
 */
package com.veldefen.smart.heatpump.view.fragment;

import android.view.View;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.veldefen.smart.heatpump.view.fragment.base.AppBaseFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 启动页面
 */
public class GuideFragment extends AppBaseFragment {

    private View guideBg;
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        guideBg = contentView.findViewById(R.id.bg_guide);

        ImmersionBar.with(getActivity()).titleBar(guideBg).statusBarDarkFont(false).init();

        if (0 == position) {
            guideBg.setBackgroundResource(R.drawable.guide1);
        } else if (1 == position) {
            guideBg.setBackgroundResource(R.drawable.guide2);
        } else if (2 == position) {
            guideBg.setBackgroundResource(R.drawable.guide3);
            guideBg.setOnClickListener(view -> {
                startActivity(LoginByPasswordActivity.class);
                getActivity().finish();
            });
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_guide;
    }
}
