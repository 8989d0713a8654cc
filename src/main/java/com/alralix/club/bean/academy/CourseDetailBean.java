/*
 * Carries the course detail answer as getter-only objects: the top-level data holds the course,
 * its school, the buy flag and a last-item date, read through chains such as
 * getData().getCourse().getCourse_name(). No setters exist, so the fields can only be filled
 * reflectively, and any nested object or string stays null when its key is missing from the
 * answer.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

/**
 * Course detail with its school; is_buy is "0" or "1".
 */
public class CourseDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CourseBean course;
        private SchoolBean school;
        /**
         * Kept as a String, so a check must compare text, e.g. "1".equals(is_buy), which also
         * yields false when the key is missing and the field is null.
         */
        private String is_buy;
        private String last_item_date;

        public CourseBean getCourse() {
            return course;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public String getLast_item_date() {
            return last_item_date;
        }

        public static class CourseBean {

            private String course_name;
            private String course_img;
            /**
             * Prices are text, not numbers; parse them before any arithmetic or comparison.
             */
            private String course_price;
            private String course_vip_price;
            private String course_details;

            public String getCourse_name() {
                return course_name;
            }

            public String getCourse_img() {
                return course_img;
            }

            public String getCourse_price() {
                return course_price;
            }

            public String getCourse_vip_price() {
                return course_vip_price;
            }

            public String getCourse_details() {
                return course_details;
            }
        }

        public static class SchoolBean {

            private String school_details;
            private String school_buy_contract;

            public String getSchool_details() {
                return school_details;
            }

            public String getSchool_buy_contract() {
                return school_buy_contract;
            }
        }
    }
}
