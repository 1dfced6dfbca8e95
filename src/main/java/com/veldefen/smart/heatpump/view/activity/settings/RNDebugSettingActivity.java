/*
 * Lets the user turn a debug flag on or off and enter a server address, both kept in shared
 * preferences through SPStaticUtils under the keys rn_server_debug_switch and rn_server_url.
 * initView loads the saved values into the switch and field, and the confirm button writes them
 * back after a check.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.base.AppBaseActivity;

public class RNDebugSettingActivity extends AppBaseActivity {

    private Switch debugSwitch;
    private EditText ipInput;
    private Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rn_debug_setting);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("调试设置");
    }

    @Override
    protected void initView() {
        super.initView();
        debugSwitch = findViewById(R.id.debug_switch);
        // The controls start from the saved values, so reopening the screen shows the last
        // confirmed state.
        debugSwitch.setChecked(SPStaticUtils.getBoolean("rn_server_debug_switch"));
        ipInput = findViewById(R.id.et_ip_input);
        ipInput.setText(SPStaticUtils.getString("rn_server_url"));
        confirmBtn = findViewById(R.id.btn_confirm);

        confirmBtn.setOnClickListener(view -> {
            // An address is required only with debug on; confirming with the switch off and an
            // empty field saves both, clearing the stored address.
            if (debugSwitch.isChecked() && TextUtils.isEmpty(ipInput.getText())) {
                ToastUtils.showShort("请输入ip地址");
                return;
            }

            // Both keys are written only on confirm, so leaving the screen without confirming
            // discards the edits.
            SPStaticUtils.put("rn_server_debug_switch", debugSwitch.isChecked());
            SPStaticUtils.put("rn_server_url", ipInput.getText().toString());
            ToastUtils.showShort("完成");
        });
    }
}
