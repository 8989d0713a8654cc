/*
 * Models one page of favourites: data holds a list of ItemsBean and a page total, with each entry
 * naming an item with its image, name and unit price text.
 */
package com.alralix.club.bean.shop.user;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * One page of favourite goods; total is the page count.
 */
public class UserFavoritesListBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;
        /**
         * A page count, not an item count: a total of 2 with ten items on this page means one more
         * page may follow. An absent value reads as 0.
         */
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public static class ItemsBean {

            /**
             * Each entry carries two separate id strings, favorites_item_id and item_id, so code
             * must pick the right one for each call.
             */
            private String favorites_item_id;
            private String item_id;
            private String product_image;
            private String product_item_name;
            private String item_unit_price;

            public String getFavorites_item_id() {
                return favorites_item_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getProduct_image() {
                return product_image;
            }

            public String getProduct_item_name() {
                return product_item_name;
            }

            public String getItem_unit_price() {
                return item_unit_price;
            }
        }
    }
}
