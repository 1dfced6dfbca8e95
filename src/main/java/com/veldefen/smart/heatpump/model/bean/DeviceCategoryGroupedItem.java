/*
 * Grouped list item for the com.kunminx linkage library. It is either a header row built from a
 * header string, or a content row wrapping an ItemInfo. That ItemInfo carries a category id, name
 * and icon URL beside the header and name kept by the base class.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class DeviceCategoryGroupedItem extends BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> {

    /**
     * Header-style constructor; the flag and header text go straight to the base class.
     */
    public DeviceCategoryGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content-row constructor wrapping one category's info.
     */
    public DeviceCategoryGroupedItem(ItemInfo info) {
        super(info);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        /**
         * Stays 0 until setCategoryId is called.
         */
        private int categoryId;
        private String deviceCategoryName;
        private String deviceCategoryIconUrl;
        /**
         * The name passed here goes to the base ItemInfo; deviceCategoryName is a separate field
         * filled only by its setter.
         */
        public ItemInfo(String header, String name) {
            super(header, name);
        }

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setDeviceCategoryName(String deviceCategoryName) {
            this.deviceCategoryName = deviceCategoryName;
        }

        public String getDeviceCategoryIconUrl() {
            return deviceCategoryIconUrl;
        }

        public void setDeviceCategoryIconUrl(String deviceCategoryIconUrl) {
            this.deviceCategoryIconUrl = deviceCategoryIconUrl;
        }
    }
}
