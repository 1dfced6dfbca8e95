/*
 * Shows the countries or regions loaded by the view model as a single-choice list and applies the
 * choice when the user leaves. When the list arrives, the entry matching the stored region is
 * preselected. Leaving by back or by navigation click runs modifyRegion, which moves the network
 * layer to the chosen entry's base URL and tenant id and saves the region. For CN it can also
 * switch to a Chinese language pack, which is looked up through getSupportLang and downloaded
 * through getLangText in parallel.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityRegionListBinding;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.login.RegionListViewModel;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import java.util.List;

public class RegionListActivity extends BaseVMActivity<RegionListViewModel, ActivityRegionListBinding> {

    /**
     * Index of the chosen row, or -1 while nothing is chosen, in which case modifyRegion changes
     * nothing.
     */
    private int selPos = -1;
    private BaseQuickAdapter<RegionRespBean.CountryList, BaseViewHolder> adapter;
    /**
     * Storage key of the Chinese pack, built from the zh-CN entry as key_val_andriodVersion.
     */
    private String spKeyCN;
    /**
     * Text map of the Chinese pack; it stays null until a response with a non-empty text object
     * arrives.
     */
    private JSONObject lanTextCN;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        (adapter = new BaseQuickAdapter<RegionRespBean.CountryList, BaseViewHolder>(R.layout.item_region_list) {
            @Override
            protected void convert(BaseViewHolder holder, RegionRespBean.CountryList item) {
                holder.setText(R.id.tv_region, item.getCountryName());
                CheckBox checkBox=holder.getView(R.id.cb_region);
                // The checked state comes from selPos on every bind, so notifyItemChanged is
                // enough to redraw a selection.
                checkBox.setChecked(getItemPosition(item) == selPos);
                // The checkbox handles its own clicks, so it has to select the row itself.
                checkBox.setOnClickListener((v)->selItem(getItemPosition(item)));
            }
        }).setOnItemClickListener((adapter, view, i) -> selItem(i));
        viewBinding.rv.setAdapter(adapter);
    }

    private void selItem(int pos){
        // Refreshes both the old and the new row so that only one checkbox stays checked. A tap on
        // the chosen row's own checkbox has unchecked it, so that row is refreshed too.
        if (pos == selPos) {
            adapter.notifyItemChanged(pos);
            return;
        }
        int pre = selPos;
        selPos = pos;
        adapter.notifyItemChanged(pre);
        adapter.notifyItemChanged(selPos);
    }

    @Override
    protected void onNavigationClick() {
        modifyRegion();
        // Applies the choice before the base class handles the click.
        super.onNavigationClick();
    }

    private void modifyRegion(){
        if(selPos < 0)return;
        RegionRespBean.CountryList selItem = adapter.getItem(selPos);
        // Later requests go to the chosen region's server with its tenant id.
        RetrofitManager.getInstance().setBaseUrl(selItem.getBaseUrl());
        RetrofitSDK.getInstance().setTenantId(selItem.getTenantId());
        LanguageUtil.saveRegion(selItem);
        //如果选中的是中国区域就用中文语言包
        // Only once that pack has arrived; until then the current language stays.
        if ("CN".equals(adapter.getData().get(selPos).getCountryCode())&&!LanguageUtil.isZh()&&lanTextCN!=null) {
            SPStaticUtils.put("current_language", spKeyCN);
            LangUtils.langText = lanTextCN;
        }
    }

    @Override
    public void onBackPressed() {
        modifyRegion();
        super.onBackPressed();
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        showLoadingDialog();
        // Both requests start together, and only the region result closes the loading dialog.
        viewModel.getRegionList();
        viewModel.getSupportLang();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLanText();
    }

    private void setLanText() {
        viewBinding.etSearch.setHint(LangUtils.getString("search"));
        viewBinding.tvTips.setText(LangUtils.getString("select_country_or_region_tip"));
        centerTitleView.setText(LangUtils.getString("country_or_region"));
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.regionLiveData.observe(this, regionRespBean -> {
            dismissLoadingDialog();
            if(regionRespBean == null)return;
            List<RegionRespBean.CountryList> countryList = regionRespBean.getCountryList();
            for (int i=0;i<countryList.size();i++) {
                RegionRespBean.CountryList item=countryList.get(i);
                // Preselects the entry matching the stored region code and sets its tenant id
                // right away, even if the user picks nothing. Example: if the stored code matches
                // the third entry, selPos becomes 2.
                if(getRegion().getCountryCode().equals(item.getCountryCode())){
                    selPos = i;
                    RetrofitSDK.getInstance().setTenantId(item.getTenantId());
                    break;
                }
            }
            adapter.setList(regionRespBean.getCountryList());
        });

        viewModel.supportLangLiveData.observe(this,value->{
            JSONArray languages = JSONArray.parseArray(value);
            if(languages!=null&&languages.size()>0){
                for (int i = 0; i < languages.size(); i++) {
                    JSONObject language = languages.getJSONObject(i);
                    String key = language.getString("key");
                    // Only the first zh-CN entry is used; its pack is then requested under the
                    // composed key.
                    if("zh-CN".equals(key)){
                        spKeyCN = key+"_"+language.getString("val")+"_"+language.getString("andriodVersion");
                        viewModel.getLangText(key,spKeyCN);
                        break;
                    }
                }
            }
            // Refreshes the labels after the language list result arrives.
            setLanText();
        });
        viewModel.langTextLiveData.observe(this,value->{
            JSONObject jsonObject = JSONObject.parseObject(value);
            // Keeps only a non-empty text object, so a bad or empty response leaves lanTextCN
            // unchanged.
            if (jsonObject != null && jsonObject.getJSONObject("text") != null && !jsonObject.getJSONObject("text").isEmpty()) {
               lanTextCN = jsonObject.getJSONObject("text");
            }
        });
    }
}
