/*
 * Maps one page of held VIP combos, with rows under data.data and last_page beside them; each row
 * gives vip_id, image, title and expired_at, all as strings.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the VIP combos the user holds.
 */
public class MyLessonVipList extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;
        private int last_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBean {

            /**
             * Text, unlike the int combo_id in LessonCombo.
             */
            private String vip_id;
            private String combo_img;
            private String combo_title;
            /**
             * The expiry stays the raw string from the answer; comparing it with a date needs
             * parsing first.
             */
            private String expired_at;

            public String getVip_id() {
                return vip_id;
            }

            public String getCombo_img() {
                return combo_img;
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
