/*
 * Describes the reply that carries a list of messages between two users. The outer bean inherits
 * whatever BaseShopBean holds and wraps one DataBean, which wraps a list of ItemsBean entries, one
 * per message. The types hold no logic, and every field is read and written only through its
 * getter and setter. The snake_case field names matter because a default Gson, such as the one in
 * MyCallback, binds each JSON key to the field with exactly that name, so renaming a field stops
 * that key from being filled.
 */
package com.alralix.club.bean.shop.user;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

public class MessageBean extends BaseShopBean {

    /**
     * Stays null when the reply has no data object, so callers must check it before calling
     * getItems.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Gson leaves this null when the key is absent and makes it an empty list when the key
         * holds an empty array, so callers have to handle both.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Each user_ field has a user_other_ counterpart, so one entry carries an id, nickname,
         * avatar and sign for both parties of a message.
         */
        public static class ItemsBean {

            private String message_id;
            private String user_id;
            private String user_other_id;
            private String user_nickname;
            private String user_other_nickname;
            private String message_content;
            /**
             * Held as a String, so the read state is whatever text the server sends and has to be
             * compared as text, not as a boolean.
             */
            private String message_is_read;
            /**
             * This is a primitive long, so a reply without this key leaves it at 0 rather than
             * null.
             */
            private long message_time;
            private String user_other_avatar;
            private String user_other_sign;
            private String user_avatar;
            private String user_sign;

            public String getMessage_id() {
                return message_id;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_other_id() {
                return user_other_id;
            }

            public void setUser_other_id(String user_other_id) {
                this.user_other_id = user_other_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_other_nickname() {
                return user_other_nickname;
            }

            public void setUser_other_nickname(String user_other_nickname) {
                this.user_other_nickname = user_other_nickname;
            }

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }

            public String getMessage_is_read() {
                return message_is_read;
            }

            public void setMessage_is_read(String message_is_read) {
                this.message_is_read = message_is_read;
            }

            public long getMessage_time() {
                return message_time;
            }

            public void setMessage_time(long message_time) {
                this.message_time = message_time;
            }

            public String getUser_other_avatar() {
                return user_other_avatar;
            }

            public void setUser_other_avatar(String user_other_avatar) {
                this.user_other_avatar = user_other_avatar;
            }

            public String getUser_other_sign() {
                return user_other_sign;
            }

            public void setUser_other_sign(String user_other_sign) {
                this.user_other_sign = user_other_sign;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_sign() {
                return user_sign;
            }

            public void setUser_sign(String user_sign) {
                this.user_sign = user_sign;
            }
        }
    }
}
