/*
 * Lists the languages the view model reports as supported and switches the app's interface text to
 * the one the user taps. Each row is a JSONObject from the list response with an added "checked"
 * flag, and selPos holds the index of the checked row. A tap checks the row at once and requests
 * that language's text. A valid answer is written to SharedPreferences and assigned to
 * LangUtils.langText; an invalid answer or a failed request checks the row of the language in use
 * again.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityLanguageListBinding;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.login.LanguageListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言列表界面
 *
 */
public class LanguageListActivity extends BaseVMActivity<LanguageListViewModel, ActivityLanguageListBinding> {
    /**
     * Index of the checked row, -1 when there is none; it moves to a tapped row before the text
     * request answers.
     */
    private int selPos = -1;//当前选择
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected void initData() {
        super.initData();
        viewModel.getSupportLang();
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_region_list) {
            @Override
            protected void convert(BaseViewHolder vh, final JSONObject item) {
                vh.setText(R.id.tv_region, item.getString("val"));
                CheckBox checkBox = vh.getView(R.id.cb_region);
                checkBox.setChecked(item.getBoolean("checked"));
                // The position is looked up from the item when the checkbox is clicked, not kept
                // from the time of binding.
                checkBox.setOnClickListener(v -> selItem(getItemPosition(item)));
            }
        };
        // Taps on a row and taps on its checkbox both go through selItem.
        adapter.setOnItemClickListener((adapter, view, position) -> selItem(position));

        viewBinding.rv.setAdapter(adapter);
    }

    /**
     * 选择item
     *
     * @param position
     */
    private void selItem(int position) {
        // Tapping the row that is already selected sends no request; the row is redrawn, as a tap on
        // its own checkbox has unchecked it.
        if (position == selPos) {
            adapter.notifyItemChanged(position);
            return;
        }
        JSONObject jo = adapter.getData().get(position);
        // The new row is checked before the answer arrives; unselItem reverts this if the text
        // does not come.
        jo.put("checked", true);

        String key = jo.getString("key");
        // For example, key k, val v and andriodVersion 2 give "k_v_2".
        String val = key + "_" + jo.getString("val") + "_" + jo.getString("andriodVersion");//落地保持的是：key_val_andriodVersion

        // The language is saved only once its texts have arrived (langTextLiveData).
        //更新显示
        showLoadingDialog();
        viewModel.getLangText(key, val);

        //设置当前状态
        if (selPos >= 0) {
            //上次
            adapter.getData().get(selPos).put("checked", false);
            adapter.notifyItemChanged(selPos);
        }
        // The old and the new row are both redrawn, and selPos then points to the tapped row even
        // though its text has not arrived yet.
        adapter.notifyItemChanged(position);
        selPos = position;
    }

    /**
     * Checks the row of the language in use again when the tapped language's texts did not
     * arrive, so that the tapped row can be tried again.
     */
    private void unselItem() {
        String lan = LanguageUtil.getLanVal();
        selPos = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            JSONObject jo = adapter.getData().get(i);
            // Each row's "val" is compared with the language in use; when nothing matches, selPos
            // stays -1 and no row is checked.
            jo.put("checked", lan.equals(jo.getString("val")));
            if (jo.getBoolean("checked")) {
                selPos = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // This is the same request as in initData, and each answer rebuilds the whole list.
        viewModel.getSupportLang();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLanText();
    }

    /**
     * 设置文本信息
     */
    private void setLanText() {
        centerTitleView.setText(LangUtils.getString("select_language"));
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        //支持的语言
        viewModel.supportLangLiveData.observe(this, jsonArrayStr -> {
            String lan = LanguageUtil.getLanVal();
            JSONArray ja = JSONArray.parseArray(jsonArrayStr);
            // A null or empty array leaves the rows shown as they were.
            if (ja != null && ja.size() > 0) {
                List<JSONObject> newList = new ArrayList<>();
                for (int i = 0; i < ja.size(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    boolean checked = lan.equals(jo.getString("val"));
                    jo.put("checked", checked);

                    if (checked) {
                        // selPos is written only on a match; with no matching row it keeps its
                        // earlier value.
                        selPos = i;
                    }

                    newList.add(jo);
                }
                adapter.setList(newList);
            }
            setLanText();
        });
        //当前语言的配置文件
        viewModel.langTextLiveData.observe(this, val -> {
            dismissLoadingDialog();
            //整个JSONObject
            JSONObject jo = JSONObject.parseObject(val);
            //获取真正的返回值(text)及其spkey,如果text不存在也是有问题的情况，也不存储
            if (jo == null || jo.getJSONObject("text") == null || jo.getJSONObject("text").isEmpty()) {
                //返回数据有问题，提示
                ToastUtils.showShort(LangUtils.getString("invalid_data"));
                unselItem();
                return;
            }

            // spKey names the preference entry under which this language's text is stored.
            String spKey = jo.getString("spKey");

            //重新记录最新的
            SPStaticUtils.put("current_language", spKey);
            // current_language records which entry is active, and the text itself is stored as a
            // JSON string under spKey.
            SPStaticUtils.put(spKey, jo.getJSONObject("text").toJSONString());

            //为缓存的字段重新赋值，后续直接使用即可
            LangUtils.langText = jo.getJSONObject("text");

            // Redraws the title from the new text; row labels come from each row's "val", so they
            // do not change.
            setLanText();
        });
        viewModel.langTextFailedLiveData.observe(this, o -> {
            dismissLoadingDialog();
            // A failed request checks the row of the language in use again, just as an invalid
            // answer does.
            unselItem();
        });
    }

}
