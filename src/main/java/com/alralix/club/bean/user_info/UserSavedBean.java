/*
 * Response model for the saved amount: a BaseShopBean with a nested DataBean whose two string
 * fields are returned unparsed.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * Money the user saved; shown when is_purchase is "1".
 */
public class UserSavedBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both are strings, so the "1" check is a string comparison and saved_money must be parsed
         * before any arithmetic.
         */
        private String is_purchase;
        private String saved_money;

        public String getIs_purchase() {
            return is_purchase;
        }

        public String getSaved_money() {
            return saved_money;
        }
    }
}
