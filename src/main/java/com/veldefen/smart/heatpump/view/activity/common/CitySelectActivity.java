/*
 * Shows a city list sorted by pinyin, with a letter side bar and a search box, and returns the
 * chosen city to the screen that opened it. initView loads cities from CityListLoader; each name
 * becomes a SortModel tagged with its initial letter, and the results are sorted with
 * PinyinComparator into sourceDataList, which the adapter displays. Typing filters that list;
 * touching a side-bar letter jumps to the first row with that letter. Tapping a row looks up the
 * full CityInfoBean by name and returns it with RESULT_OK under the "cityinfo" key.
 */
package com.veldefen.smart.heatpump.view.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.base.AppBaseActivity;
import com.veldefen.smart.heatpump.view.adapter.CitySelectAdapter;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.sortlistview.CharacterParser;
import com.lljjcoder.style.citylist.sortlistview.PinyinComparator;
import com.lljjcoder.style.citylist.sortlistview.SideBar;
import com.lljjcoder.style.citylist.sortlistview.SortModel;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.lljjcoder.utils.PinYinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择界面
 */
public class CitySelectActivity extends AppBaseActivity {

    private CitySelectAdapter citySelectAdapter;
    /**
     * This same list instance is handed to the adapter, so setCityData fills it in place and then
     * only needs to notify the adapter.
     */
    private List<SortModel> sourceDataList;
    private ListView citySelectListView;
    // 中文转拼音
    private CharacterParser characterParser;
    // 拼音比较的
    private PinyinComparator pinyinComparator;

    // 城市list数据
    private List<CityInfoBean> cityListInfo = new ArrayList<>();
    // 城市实体类
    private CityInfoBean cityInfoBean = new CityInfoBean();

    /**
     * Gives the pinyin of a city name's first character, which filledData uses to pick the sort
     * letter.
     */
    private PinYinUtils mPinYinUtils = new PinYinUtils();

    private CleanableEditView cityTextSearch;

    /**
     * 右侧的字母索引栏
     */
    private SideBar sideBar;
    /**
     * 显示字母
     */
    TextView mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        centerTitleView.setText("选择城市");
    }


    @Override
    protected void initView() {
        super.initView();
        cityTextSearch = findViewById(R.id.cityInputText);
        citySelectListView = findViewById(R.id.country_lvcountry);
        sideBar = findViewById(R.id.side_bar);
        mDialog = findViewById(R.id.dialog);

        // initList must run first, because setCityData fills sourceDataList and relies on the
        // adapter and comparator created there.
        initList();
        setCityData(CityListLoader.getInstance().getCityListData());
    }

    /**
     * 初始化list相关
     */
    private void initList() {
        sourceDataList = new ArrayList<SortModel>();

        //adapter配置
        citySelectAdapter = new CitySelectAdapter(this, sourceDataList);
        citySelectListView.setAdapter(citySelectAdapter);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

		/*
         * 对右侧栏滑动进行一些操作
		 */
        sideBar.setTextView(mDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = citySelectAdapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no row carries that letter, so the list stays where it
                // is.
                if (position != -1) {
                    citySelectListView.setSelection(position);
                }
            }
        });

        // 城市item的监听事件
        citySelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position refers to the adapter's current list, which may be filtered, so the
                // name is read from the adapter and then mapped back to its bean in cityListInfo.
                String currentCityName = ((SortModel) citySelectAdapter.getItem(position)).getName();
                cityInfoBean = CityInfoBean.findCity(cityListInfo, currentCityName);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen city back under the "cityinfo" key.
                bundle.putParcelable("cityinfo", cityInfoBean);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // 根据输入框中的值来过滤数据并更新ListView
        cityTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDataList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses sourceDataList itself, so the sort below reorders the source
            // list and the adapter gets it back whole.
            filterDataList = sourceDataList;
        } else {
            filterDataList.clear();
            for (SortModel sortModel : sourceDataList) {
                String name = sortModel.getName();
                // A row matches when its name contains the typed text or its full pinyin from
                // getSelling starts with it; for example, typing "长" keeps "长沙市" through the
                // contains check.
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDataList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        // The adapter switches to showing the filtered and sorted list.
        citySelectAdapter.updateListView(filterDataList);
    }


    /**
     * 为ListView填充数据
     */
    private void setCityData(List<CityInfoBean> cityList) {
        cityListInfo = cityList;
        // A null list from the loader leaves the screen empty, and the adapter is never notified.
        if (cityListInfo == null) {
            return;
        }

        int size = cityList.size();
        String[] nameArr = new String[size];
        for (int i = 0; i < nameArr.length; i++) {
            nameArr[i] = cityList.get(i).getName();
        }

        //设置数据
        sourceDataList.addAll(filledData(nameArr));

        // 根据a-z进行排序源数据
        Collections.sort(sourceDataList, pinyinComparator);
        citySelectAdapter.notifyDataSetChanged();
    }


    /**
     * 为ListView填充数据
     *
     * @param nameArr
     * @return
     */
    private List<SortModel> filledData(String[] nameArr) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // Reads cityListInfo directly, skipping null beans and empty names.
        for (int i = 0; i < cityListInfo.size(); i++) {
            CityInfoBean cityInfoBean = cityListInfo.get(i);
            if (cityInfoBean == null) {
                continue;
            }

            SortModel sortModel = new SortModel();
            String cityName = cityInfoBean.getName();

            if (TextUtils.isEmpty(cityName) || cityName.length() <= 0) {
                continue;
            }

            String cityPinyin = "";
            // These three names get a fixed reading for their first character, so their initial is
            // always C whatever the per-character conversion would return.
            if (cityName.equals("重庆市")) {
                cityPinyin = "chong";
            } else if (cityName.equals("长沙市") || cityName.equals("长春市")) {
                cityPinyin = "chang";
            } else {
                cityPinyin = mPinYinUtils.getStringPinYin(cityName.substring(0, 1));
            }

            if (!TextUtils.isEmpty(cityPinyin)) {
                sortModel.setName(cityName);
                // Only the first pinyin letter is kept and uppercased; for example, "chang" gives
                // "C".
                String sortString = cityPinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    // Any initial outside A–Z is grouped under "#".
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            } else {
                // A city whose first character gives no pinyin is logged and left out of the list,
                // so it cannot be selected.
                Log.d("citypicker_log", "null,cityName:-> " + cityName + "       pinyin:-> " + cityPinyin);
            }


        }


        return mSortList;
    }
}
