/*
 * Maps a school's name, logo and details as one flat object under data, all strings that stay null
 * when absent.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

/**
 * School detail.
 */
public class SchoolDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String school_name;
        private String school_logo;
        /**
         * Uses the same key as school_details in the SchoolBean of CourseDetailBean.
         */
        private String school_details;

        public String getSchool_name() {
            return school_name;
        }

        public String getSchool_logo() {
            return school_logo;
        }

        public String getSchool_details() {
            return school_details;
        }
    }
}
