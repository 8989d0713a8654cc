/*
 * Models one page of replies: data holds a list of ItemsBean and a page total, with each entry a
 * product name, reply content and reply time as strings.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * One page of replies to the purchase posts of the user; total is the page count.
 */
public class PurchaseReplyBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;
        /**
         * Counts pages, not replies, so a value of 4 means four pages. An absent value reads as 0.
         */
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public static class ItemsBean {

            private String product_name;
            private String resume_content;
            /**
             * A time string, not a number, so sorting by it as text orders correctly only if every
             * value shares one fixed format.
             */
            private String resume_time;

            public String getProduct_name() {
                return product_name;
            }

            public String getResume_content() {
                return resume_content;
            }

            public String getResume_time() {
                return resume_time;
            }
        }
    }
}
