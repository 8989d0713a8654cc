/*
 * Wraps one string, the agreement text, under data. It extends BaseBean rather than BaseShopBean,
 * unlike the shop answers.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.BaseBean;

/**
 * User agreement as an HTML fragment.
 */
public class Agreement extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String agreement;

        public String getAgreement() {
            return agreement;
        }
    }
}
