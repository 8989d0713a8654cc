/*
 * Read-only model of a user profile response. It extends BaseBean with one nested DataBean, and
 * the DataBean's avatar, names, mobile, gender text and face value are each exposed through a
 * getter with no setter.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.BaseBean;

/**
 * Profile of the logged-in user.
 */
public class UserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_avatar;
        private String username;
        private String nickname;
        private String mobile;
        private String user_gender_text;
        /**
         * Kept as a plain int; nothing here interprets its values, so callers decide what each
         * value means.
         */
        private int face_ident;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUser_gender_text() {
            return user_gender_text;
        }

        public int getFace_ident() {
            return face_ident;
        }
    }
}
