// Stands in for Linkage-RecyclerView (com.kunminx.linkage), not served here: one row of the
// secondary list, either a group header or an item of that group.
package com.kunminx.linkage.bean;

public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
        this.header = info.getGroup();
    }

    public static class ItemInfo {
        private final String group;
        private final String title;

        public ItemInfo(String group, String title) {
            this.group = group;
            this.title = title;
        }

        public String getGroup() {
            return group;
        }

        public String getTitle() {
            return title;
        }
    }
}
