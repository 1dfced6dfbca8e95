/*
 * Shows the empty state with an add-device button whose tap routes the user: to the password login
 * screen when no "last_login_user" is stored in shared preferences, otherwise to device category
 * selection.
 */
package com.veldefen.smart.heatpump.view.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.config.SelectDeviceCategoryActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.veldefen.smart.heatpump.view.fragment.base.AppBaseFragment;

public class NoDeviceFragment extends AppBaseFragment {

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.btn_add_device).setOnClickListener(v -> {
            // An absent or empty stored value counts as logged out; the check runs on each tap, so
            // a login made after the view was built is picked up.
            if (TextUtils.isEmpty(SPStaticUtils.getString("last_login_user"))) {
                startActivity(new Intent(getActivity(), LoginByPasswordActivity.class));
            } else {
                startActivity(new Intent(getActivity(), SelectDeviceCategoryActivity.class));
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_no_device;
    }
}
