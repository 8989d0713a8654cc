package com.alralix.club.bean;

import java.io.Serializable;

/**
 * Login / token refresh answer; passed between screens as a Serializable extra.
 */
public class Authorization extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
