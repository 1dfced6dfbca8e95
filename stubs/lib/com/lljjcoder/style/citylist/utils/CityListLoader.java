// Stands in for the citypicker library (com.lljjcoder), not served here: the list of Chinese cities,
// read once from china_city_list.json shipped beside this class (src/main/resources).
package com.lljjcoder.style.citylist.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CityListLoader {

    private static final CityListLoader INSTANCE = new CityListLoader();

    private List<CityInfoBean> cityListData;

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public synchronized List<CityInfoBean> getCityListData() {
        if (cityListData == null) {
            try (InputStream in = CityListLoader.class.getResourceAsStream("china_city_list.json")) {
                cityListData = JSON.parseObject(in, StandardCharsets.UTF_8,
                        new TypeReference<List<CityInfoBean>>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("city list unreadable", e);
            }
        }
        return cityListData;
    }
}
