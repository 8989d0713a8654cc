/*
 * Maps one page of lessons, with rows under data.data and last_page beside them. Each row pairs an
 * int id and a title with two strings: an apply code and its apply text.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the lessons of the user; lesson_apply_code is canApply, applied, listening or
 * listened.
 */
public class LessonComboItem extends BaseBean {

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
            /**
             * Matched as a String, e.g. "listened".equals(code); an unknown or missing value falls
             * through every such test.
             */
            private String lesson_apply_code;
            private String lesson_apply_text;

            public int getLesson_id() {
                return lesson_id;
            }

            public String getLesson_title() {
                return lesson_title;
            }

            public String getLesson_apply_code() {
                return lesson_apply_code;
            }

            public String getLesson_apply_text() {
                return lesson_apply_text;
            }
        }
    }
}
