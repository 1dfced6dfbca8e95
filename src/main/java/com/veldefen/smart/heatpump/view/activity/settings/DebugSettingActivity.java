/*
 * Developer options screen. The right title text turns developer mode off: it stores false under
 * developer_mode, posts a DeveloperModeEvent on RxBus and closes the screen. A switch shows and
 * stores the upload_log_to_server preference, and a row opens RNDebugSettingActivity.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.event.DeveloperModeEvent;
import com.veldefen.smart.heatpump.view.activity.base.AppBaseActivity;
import com.hwangjr.rxbus.RxBus;

public class DebugSettingActivity extends AppBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_setting);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        rightTitleView.setText("退出");
        rightTitleView.setOnClickListener(v -> {
            // The flag is stored before the event is posted, so a subscriber that reads the
            // preference already sees false.
            SPStaticUtils.put("developer_mode", false);
            RxBus.get().post(new DeveloperModeEvent(false));
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ll_rn_debug_setting).setOnClickListener(v -> startActivity(RNDebugSettingActivity.class));
        Switch sLogSwitch = findViewById(R.id.switch_log_upload);
        // A missing key reads as false. The state is set before the listener is attached, so
        // loading it is not written back.
        sLogSwitch.setChecked(SPStaticUtils.getBoolean("upload_log_to_server"));
        sLogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored immediately on each toggle.
                SPStaticUtils.put("upload_log_to_server", isChecked);
            }
        });
    }
}
