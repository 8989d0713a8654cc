package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * VIP combos on offer and the current VIP (vip is null when the user has none); combo_content is a
 * list of image urls.
 */
public class ComboListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ComboBean> combo;
        private VipBean vip;

        public List<ComboBean> getCombo() {
            return combo;
        }

        public VipBean getVip() {
            return vip;
        }

        public static class ComboBean implements Serializable {

            private String combo_title;
            private String combo_price;
            private String partner_combo_price;
            private String i_code;
            private List<String> combo_content;

            public String getCombo_title() {
                return combo_title;
            }

            public String getCombo_price() {
                return combo_price;
            }

            public String getPartner_combo_price() {
                return partner_combo_price;
            }

            public String getI_code() {
                return i_code;
            }

            public List<String> getCombo_content() {
                return combo_content;
            }
        }

        public static class VipBean {

            private String user_avatar;
            private String nickname;
            private String user_name;
            private String combo_title;
            private String expired_at;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCombo_title() {
                return combo_title;
            }

            public String getExpired_at() {
                return expired_at;
            }
        }
    }
}
