package com.alralix.club.bean.shop;

import java.io.Serializable;

/**
 * Shop login answer: the perm_id / perm_key pair sent with every shop call.
 */
public class LoginShopBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String perm_id;
        private String perm_key;

        public String getPerm_id() {
            return perm_id;
        }

        public String getPerm_key() {
            return perm_key;
        }
    }
}
