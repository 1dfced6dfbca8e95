/*
 * Final registration step: it collects a nickname, a home name and one or more room names,
 * registers with the SMS code, then logs in automatically. The account, code and plain password
 * arrive by intent from SetPasswordActivity. A fixed first room row is always shown. Rows added at
 * runtime are tracked in roomNameInputList and counted by index. On confirm, the three required
 * fields are checked and the room names are gathered in display order for registerBySms. A
 * successful register result triggers loginByPwd, and the login result decides where the user goes
 * before this screen finishes.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivitySetPersonalInfoBinding;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.login.SetPersonalInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SetPersonalInfoActivity extends BaseVMActivity<SetPersonalInfoViewModel, ActivitySetPersonalInfoBinding> {

    /**
     * Number of room rows on screen, counting the fixed first row, so it starts at 1; it drives
     * both the labels and where new rows are inserted.
     */
    private int index = 1;
    private String account;
    private String verifyCode;
    private String password;
    /**
     * Holds only the added rows, not the fixed first one, in the same order as on screen and in
     * the request.
     */
    private final List<DotEditText> roomNameInputList = new ArrayList<>();
    private DotEditText nickNameInput;
    private DotEditText homeNameInput;
    /**
     * Input of the fixed first room row, which is always sent as the first room.
     */
    private DotEditText room1NameInput;

    @Override
    protected void initData() {
        super.initData();

        account = getIntent().getStringExtra("account");
        verifyCode = getIntent().getStringExtra("sms");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTitle.setText(LangUtils.getString("personal_information"));
        viewBinding.tvAddRoom.setText(LangUtils.getString("add_room"));
        viewBinding.btnConfirm.setText(LangUtils.getString("confirm"));

        View nickNameView = findViewById(R.id.fl_nickname);
        View homeNameView = findViewById(R.id.fl_home_name);
        View roomNameView = findViewById(R.id.fl_room_name);

        TextView nickNameLabel = nickNameView.findViewById(R.id.tv_label);
        nickNameLabel.setText(LangUtils.getString("nick_name"));

        TextView homeNameLabel = homeNameView.findViewById(R.id.tv_label);
        homeNameLabel.setText(LangUtils.getString("home"));

        TextView roomNameLabel = roomNameView.findViewById(R.id.tv_label);
        roomNameLabel.setText(String.format(LangUtils.getString("room_index"), index));

        nickNameInput = nickNameView.findViewById(R.id.et_label_value);
        nickNameInput.setInputHint(LangUtils.getString("name"));
        nickNameInput.requestFocus();

        homeNameInput = homeNameView.findViewById(R.id.et_label_value);
        // The home and first room fields are prefilled with default names, so the user can confirm
        // without typing them.
        homeNameInput.setInput(LangUtils.getString("default_home_name"));

        room1NameInput = roomNameView.findViewById(R.id.et_label_value);
        room1NameInput.setInput(LangUtils.getString("default_room_name"));

        viewBinding.tvAddRoom.setOnClickListener(v -> addRoom());
        viewBinding.btnConfirm.setOnClickListener(v -> onConfirmBtnClicked());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // 登录结果
        viewModel.getLoginResultLiveData().observe(this, result -> {
                    dismissLoadingDialog();
                    if (result) {
                        Intent intent = new Intent(this, VeldefenMainActivity.class);
                        intent.putExtra("from", "login");
                        startActivity(intent);
                    } else {
                        startActivity(LoginByPasswordActivity.class);
                    }
                    // Finishes on both outcomes, so Back does not return to the registration form.
                    finish();
                }
        );

        // 注册结果
        viewModel.getRegisterResultLiveData().observe(this, result -> {
            dismissLoadingDialog();
            // A failed registration only closes the dialog and leaves the form open for editing.
            if (result) {
                // The dialog is shown again to cover the automatic login request.
                showLoadingDialog();
                // 注册成功，自动登录账号
                String pwdSha256 = LoginEncryptUtils.encryptPassword(account, password);
                viewModel.loginByPwd(account, pwdSha256);
            }
        });
    }

    /**
     * 添加房间
     */
    private void addRoom() {
        LinearLayout container = findViewById(R.id.ll_container);
        View roomNameView = LayoutInflater.from(this).inflate(R.layout.item_personal_info, null);

        TextView tvRoomLabel = roomNameView.findViewById(R.id.tv_label);
        // Incremented before labelling: the first added row moves index from 1 to 2 and is
        // labelled as room 2.
        index++;
        tvRoomLabel.setText(getString(R.string.room_index, index));

        DotEditText etRoomName = roomNameView.findViewById(R.id.et_label_value);

        ImageView ivRemove = roomNameView.findViewById(R.id.iv_remove);
        ivRemove.setVisibility(View.VISIBLE);
        ivRemove.setOnClickListener(v -> {
            // Removing from the list as well as the layout keeps this row's text out of the
            // request.
            roomNameInputList.remove(etRoomName);
            container.removeView(roomNameView);
            // Removing a row lowers index, and the added rows left are numbered again from 2.
            index--;
            // The label offset is i + 2 because the fixed row is room 1; for example, with rooms
            // 2, 3 and 4, removing 3 relabels the rest as 2 and 3.
            for (int i = 0; i < roomNameInputList.size(); i++) {
                // Finds the label through the input's parent, which assumes the input is a direct
                // child of the inflated row that also holds tv_label.
                TextView label = ((View) roomNameInputList.get(i).getParent()).findViewById(R.id.tv_label);
                label.setText(getString(R.string.room_index, i + 2));
            }
        });

        roomNameInputList.add(etRoomName);
        // Inserts at child position index + 2. The first added row (index 2) goes to position 4,
        // and each later one follows the previous one. This depends on how many views come before
        // the room rows in ll_container.
        container.addView(roomNameView, index+2);
    }

    /**
     * 点击确认按钮
     */
    private void onConfirmBtnClicked(){
        // The checks run in order, and the first empty field shows its toast and stops the submit.
        if (TextUtils.isEmpty(nickNameInput.getText())) {
            ToastUtils.showShort(getString(R.string.nick_name_empty_hint));
            return;
        }
        if (TextUtils.isEmpty(homeNameInput.getText())) {
            ToastUtils.showShort(getString(R.string.add_home_name_empty));
            return;
        }
        if (TextUtils.isEmpty(room1NameInput.getText())) {
            ToastUtils.showShort(getString(R.string.add_room_name_empty));
            return;
        }

        JSONArray roomNameList = new JSONArray();
        roomNameList.add(room1NameInput.getText());

        // Added rows are not checked for empty text; their contents go into the array exactly as
        // typed.
        for (int i = 0; i < roomNameInputList.size(); i++) {
            DotEditText etRoomName = roomNameInputList.get(i);
            roomNameList.add(etRoomName.getText());
        }

        showLoadingDialog();
        // Only here is the password encoded, from the account and the plain password received by
        // intent.
        viewModel.registerBySms(nickNameInput.getText(), account, verifyCode, LoginEncryptUtils.encryptPassword(account, password), homeNameInput.getText(), roomNameList);
    }
}
