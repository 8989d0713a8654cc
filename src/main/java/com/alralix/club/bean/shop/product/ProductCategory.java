/*
 * Models the category answer as data holding a list of ItemsBean, each a category id, name and
 * image string.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Top-level product categories.
 */
public class ProductCategory extends BaseShopBean {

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

            /**
             * category_id is a string, so comparing it with another id uses equals. A list of five
             * entries gives five categories, with no child list below any of them.
             */
            private String category_id;
            private String category_name;
            private String category_image;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_image() {
                return category_image;
            }
        }
    }
}
