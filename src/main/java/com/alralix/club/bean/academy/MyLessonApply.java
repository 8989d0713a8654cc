/*
 * Maps one page of applied lessons, with rows under data.data and last_page beside them; each row
 * has an int id, a title, a date string and an int apply_dine.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the lessons the user applied for; apply_dine is 1 when a meal can be booked.
 */
public class MyLessonApply extends BaseBean {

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

            private int lesson_id;
            private String lesson_title;
            private String lesson_date;
            /**
             * An int, so a row without the key reads as 0, which a check for 1 treats the same as
             * a lesson where no meal can be booked.
             */
            private int apply_dine;

            public int getLesson_id() {
                return lesson_id;
            }

            public String getLesson_title() {
                return lesson_title;
            }

            public String getLesson_date() {
                return lesson_date;
            }

            public int getApply_dine() {
                return apply_dine;
            }
        }
    }
}
