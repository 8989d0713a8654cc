/*
 * Maps one level of the district tree under data.items; each row gives its int id, its name and
 * its int parent id. Rows link upward through district_parent_id, so rows from several answers can
 * be joined into a tree by matching ids.
 */
package com.alralix.club.bean.areas;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Child districts of a district (provinces when no district_id is sent).
 */
public class Areas extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private int district_id;
            private String district_name;
            /**
             * An int, so a row without the key reads as 0.
             */
            private int district_parent_id;

            public int getDistrict_id() {
                return district_id;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public int getDistrict_parent_id() {
                return district_parent_id;
            }
        }
    }
}
