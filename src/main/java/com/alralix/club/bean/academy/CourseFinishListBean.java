/*
 * Maps one page of finished lessons: the outer data object holds last_page and wraps the row list
 * under a second key also named data, so rows are read as getData().getData(). Each row gives
 * image, course name, lesson name and a notify time as raw strings.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the finished lessons of the user.
 */
public class CourseFinishListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;
        /**
         * An int, so an answer without this key leaves it at 0 instead of null.
         */
        private int last_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBean {

            private String course_img;
            private String course_name;
            private String item_name;
            private String item_notify_at;

            public String getCourse_img() {
                return course_img;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_notify_at() {
                return item_notify_at;
            }
        }
    }
}
