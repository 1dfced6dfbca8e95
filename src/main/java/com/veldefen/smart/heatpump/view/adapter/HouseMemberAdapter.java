/*
 * Binds house member maps to rows showing a nickname, a masked account and a one-letter avatar,
 * with a delete button shown only in edit mode. The hosting screen toggles edit mode and gets
 * delete taps through the child click id that the constructor registers.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.utils.TextFormatUtils;
import com.veldefen.smart.heatpump.view.widget.anim.CardShakeAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HouseMemberAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    /**
     * Every bind reads this flag; changing it through setEditMode redraws all rows, so every
     * delete button appears or hides at the same time.
     */
    private boolean editMode = false;
    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public HouseMemberAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
        // Registering this id lets the adapter's child-click listener receive taps on each row's
        // delete button.
        addChildClickViewIds(R.id.fl_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        helper.setVisible(R.id.fl_delete,editMode);

        String nickName = MapUtils.getString("nickname", item);
        helper.setText(R.id.tv_nick_name,nickName);
        // Accounts containing "@" are masked as emails, others as phone numbers; a missing account
        // reads as "" and clears the row's phone text.
        try {
            String account = MapUtils.getString("account", item);
            //区分是邮箱还是手机
            if (account.contains("@")){
                helper.setText(R.id.tv_user_phone,TextFormatUtils.maskEmail(account));
            }else {
                helper.setText(R.id.tv_user_phone,TextFormatUtils.maskPhoneNumber(account));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Takes the first character after uppercasing with the root locale. An empty or null
            // nickname throws here and the exception is caught, so the letter view keeps the text
            // it last held.
            helper.setText(R.id.tv_name_first_letter,nickName.toUpperCase(Locale.ROOT).substring(0,1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
