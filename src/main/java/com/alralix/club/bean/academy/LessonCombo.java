/*
 * Maps one page of combos, with rows under data.data and last_page beside them; each row gives an
 * int id, an image, a title and need_pay.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the combos that contain a course.
 */
public class LessonCombo extends BaseBean {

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
             * An int, so a row without an id reads as 0.
             */
            private int combo_id;
            private String combo_img;
            private String combo_title;
            /**
             * Text rather than a number or boolean; any test of it must compare or parse the
             * string.
             */
            private String need_pay;

            public int getCombo_id() {
                return combo_id;
            }

            public String getCombo_img() {
                return combo_img;
            }

            public String getCombo_title() {
                return combo_title;
            }

            public String getNeed_pay() {
                return need_pay;
            }
        }
    }
}
