/*
 * Maps one page of coming lessons, with rows under data.data and last_page beside them. Each row
 * holds lesson and course display strings plus a nested buy list with one BuyBean per listener,
 * whose only field is the contact name. The buy list can be null or empty even when the row itself
 * is present, so joining names needs a guard.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the coming lessons of the user, with the listeners of each.
 */
public class CourseRecentlyListBean extends BaseBean {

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

            private String item_id;
            private String item_name;
            private String item_address;
            private String course_img;
            private String course_name;
            /**
             * One list per row: a lesson with three listeners arrives as three BuyBean entries,
             * each read with getBuy_contact_name().
             */
            private List<BuyBean> buy;

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_address() {
                return item_address;
            }

            public String getCourse_img() {
                return course_img;
            }

            public String getCourse_name() {
                return course_name;
            }

            public List<BuyBean> getBuy() {
                return buy;
            }

            public static class BuyBean {

                private String buy_contact_name;

                public String getBuy_contact_name() {
                    return buy_contact_name;
                }
            }
        }
    }
}
