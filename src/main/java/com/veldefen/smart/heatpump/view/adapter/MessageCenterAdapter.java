/*
 * Shows the message center list with two row layouts: plain notices, and share or debug requests
 * that carry agree and refuse buttons. Each message map holds an extAttr JSON string. getItemType
 * parses its type to choose the provider, each provider parses its status to style the row, and
 * updateMessageState writes a new status back into that string and redraws the row. Button taps
 * reach the hosting screen through the child click ids registered in the constructor.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class MessageCenterAdapter extends BaseProviderMultiAdapter<HashMap<String, Object>> {

    /**
     * These values link getItemType's result to the provider whose getItemViewType returns the
     * same number.
     */
    public static final int ITEM_TYPE_NORMAL_MESSAGE = 1;
    public static final int ITEM_TYPE_SHARE_MESSAGE = 2;

    /**
     * Registering both providers lets the base adapter choose a layout for each row. The two
     * button ids are registered so the screen receives agree and refuse taps.
     */
    public MessageCenterAdapter() {
        addItemProvider(new NormalMessageItemProvider());
        addItemProvider(new ShareMessageItemProvider());
        addChildClickViewIds(R.id.btn_join);
        addChildClickViewIds(R.id.btn_reject);
    }

    @Override
    protected int getItemType(List<? extends HashMap<String, Object>> data, int position) {
        //判断消息类型
        String messageType = "";
        // A missing or unreadable extAttr throws here and leaves messageType empty, so that
        // message falls back to the normal layout.
        try {
            messageType = JSONObject.parseObject(MapUtils.getString("extAttr",data.get(position))).getString("type");
        } catch (Exception e) {
        }
        // Both "share" and "apply_device_debug" use the share layout with buttons. Every other
        // type, including an empty one, uses the normal layout.
        return "share".equals(messageType) || "apply_device_debug".equals(messageType) ? ITEM_TYPE_SHARE_MESSAGE : ITEM_TYPE_NORMAL_MESSAGE;
    }

    /**
     * Finds the first message whose extAttr id equals the given id, stores the new status in it,
     * and redraws only that row so its provider restyles the buttons. An id of 0 never matches. A
     * message without extAttr gets an empty object whose id reads as 0, so it is skipped. The loop
     * stops after the first match.
     */
    public void updateMessageState(long id, int state) {
        for (int i = 0; i <getData().size(); i++) {
            HashMap<String, Object> map = getData().get(i);
            try {
                JSONObject extObj = JSONObject.parseObject(MapUtils.getString("extAttr",map));
                if (extObj == null) {
                    extObj = new JSONObject();
                }
                if (0L != id &&   id == extObj.getLongValue("id")) {
                    extObj.put("status",state);
                    // The map keeps extAttr as a string, so the updated object is turned back into
                    // a string. getItemType and convert parse it again on the next bind.
                    map.put("extAttr",extObj.toString());
                    notifyItemChanged(i);
                    break;
                }
            } catch (Exception e) {}
        }
    }

    public static class NormalMessageItemProvider extends BaseItemProvider<HashMap<String, Object>> {

        @Override
        public int getLayoutId() {
            return R.layout.item_normal_message;
        }

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_NORMAL_MESSAGE;
        }

        @Override
        public void convert(BaseViewHolder helper, HashMap<String, Object> item) {
            helper.setText(R.id.tv_msg_content, MapUtils.getString("content",item));
            helper.setText(R.id.tv_msg_time, MapUtils.getString("pushTime",item));
            try {
                //消息是否已读  0:未读 1:已读
                JSONObject ext = JSONObject.parseObject(MapUtils.getString("extAttr",item));
                // Status 0 means unread and shows the content in the primary color; any other
                // value shows it in grey. If parsing fails, the color is left unchanged.
                int readStatus = ext.getIntValue("status");
                helper.setTextColor(R.id.tv_msg_content,readStatus == 0 ? getContext().getResources().getColor(R.color.font_color_primary) : getContext().getResources().getColor( R.color.font_color_999999));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class ShareMessageItemProvider extends BaseItemProvider<HashMap<String, Object>> {
        @Override
        public int getLayoutId() {
            return R.layout.item_share_message;
        }

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_SHARE_MESSAGE;
        }

        @Override
        public void convert(BaseViewHolder helper, HashMap<String, Object> item) {
            helper.setText(R.id.tv_content, MapUtils.getString("content",item));
            helper.setText(R.id.tv_time, MapUtils.getString("pushTime",item));
            try {
                //0 未处理 1 已同意 2 已拒绝
                JSONObject ext = JSONObject.parseObject(MapUtils.getString("extAttr",item));
                // Status 0 is pending, 1 is agreed and 2 is refused. Holders are reused, so each
                // branch sets visibility, enabled state and colors again. A status outside 0 to 2
                // changes none of the button views.
                int status = ext.getIntValue("status");
                if (status == 0) {
                    Button btnRefuse = helper.getView(R.id.btn_reject);
                    btnRefuse.setText(LangUtils.getString("refuse"));
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnRefuse.setEnabled(true);
                    btnRefuse.setBackgroundResource(R.drawable.shape_round4_accent_rect_stroke);
                    btnRefuse.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                    Button btnJoin = helper.getView(R.id.btn_join);
                    btnJoin.setText(LangUtils.getString("agree"));
                    btnJoin.setVisibility(View.VISIBLE);
                    btnJoin.setEnabled(true);
                    btnJoin.setBackgroundResource(R.drawable.bg_normal_button);
                    btnJoin.setTextColor(getContext().getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.font_color_primary));
                } else if (1 == status) {
                    // Agreed: the refuse button disappears, and a disabled grey agree button stays
                    // as a record of the choice.
                    Button btnRefuse = helper.getView(R.id.btn_reject);
                    btnRefuse.setVisibility(View.GONE);
                    Button btnJoin = helper.getView(R.id.btn_join);
                    btnJoin.setText(LangUtils.getString("agree"));
                    btnJoin.setVisibility(View.VISIBLE);
                    btnJoin.setEnabled(false);
                    btnJoin.setBackgroundResource(R.drawable.shape_round8_grey_rect);
                    btnJoin.setTextColor(getContext().getResources().getColor(R.color.font_color_999999));
                    helper.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.font_color_999999));
                } else if(2 == status) {
                    // Refused: the agree button disappears, and a disabled grey refuse button
                    // stays.
                    Button btnRefuse = helper.getView(R.id.btn_reject);
                    btnRefuse.setText(LangUtils.getString("refuse"));
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnRefuse.setEnabled(false);
                    btnRefuse.setTextColor(getContext().getResources().getColor(R.color.font_color_999999));
                    btnRefuse.setBackgroundResource(R.drawable.shape_round8_grey_rect);
                    Button btnJoin = helper.getView(R.id.btn_join);
                    btnJoin.setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.font_color_999999));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
