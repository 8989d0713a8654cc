/*
 * Maps one page of a school's courses, with rows under data.data and last_page beside them. Each
 * row has the same id, image and name fields as a CourseListBean row, and adds the two prices that
 * CourseDetailBean also carries.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of the courses of a school.
 */
public class SchoolCourseListBean extends BaseBean {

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

            private String course_id;
            private String course_img;
            private String course_name;
            /**
             * Both prices are strings; e.g. "99.00" must go through a numeric parse before it can
             * be compared with the VIP price.
             */
            private String course_price;
            private String course_vip_price;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_img() {
                return course_img;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCourse_price() {
                return course_price;
            }

            public String getCourse_vip_price() {
                return course_vip_price;
            }
        }
    }
}
