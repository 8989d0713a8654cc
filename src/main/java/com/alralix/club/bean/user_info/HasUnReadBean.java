/*
 * Wraps one int under data. It uses the BaseShopBean status rule, so success means status 200.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * Whether replies to purchase posts are unread (hasUnRead 1).
 */
public class HasUnReadBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An absent value reads as 0, the same as read.
         */
        private int hasUnRead;

        public int getHasUnRead() {
            return hasUnRead;
        }
    }
}
