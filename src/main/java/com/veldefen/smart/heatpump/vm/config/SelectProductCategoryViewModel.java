/*
 * Loads the flat category list and reorders it into a two-level section list for the category
 * grid. getProductCategoryData parses the response and walks it once to find the top categories.
 * For each top category it scans the whole array again for that category's children, and it wraps
 * every entry it keeps with section. The result is posted as one list on productCategoryLiveData;
 * a failed request posts nothing.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.bean.JsonSectionEntity;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectProductCategoryViewModel extends BaseViewModel {
    private final MutableLiveData<List<JsonSectionEntity>> productCategoryLiveData = new MutableLiveData<>();

    public SelectProductCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The category tree as grid sections: each top category (pid -1) is a header followed by its
     * children.
     */
    public void getProductCategoryData() {
        request(HttpDataRepo.getDeviceCategoryList(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                List<JsonSectionEntity> sections = new ArrayList<>();
                JSONArray categories = JSONArray.parseArray(response.getData());
                // categories is null when the data parses to nothing. The loop condition then
                // stops at once, and an empty list is posted.
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    // getIntValue reads a missing pid as 0, so an entry without a pid never
                    // becomes a header.
                    if (category.getIntValue("pid") != -1) {
                        continue;
                    }
                    sections.add(section(category));
                    // Children keep their array order and are found by a full rescan, so the work
                    // grows with the square of the list length. Example: ids 1 and 2 with pid -1,
                    // ids 3 and 5 with pid 1, and id 4 with pid 2 yield the order 1, 3, 5, 2, 4.
                    // An entry whose pid names a child or an absent id is never added.
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.getJSONObject(j).getIntValue("pid") == category.getIntValue("id")) {
                            sections.add(section(categories.getJSONObject(j)));
                        }
                    }
                }
                productCategoryLiveData.setValue(sections);
            }
        });
    }

    /**
     * Keeps a reference to the JSONObject rather than a copy. Headers and children are built the
     * same way here, so only their position in the list sets them apart.
     */
    private static JsonSectionEntity section(JSONObject category) {
        JsonSectionEntity entity = new JsonSectionEntity();
        entity.entity = category;
        return entity;
    }

    public MutableLiveData<List<JsonSectionEntity>> getProductCategoryLiveData() {
        return productCategoryLiveData;
    }
}
