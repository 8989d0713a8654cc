package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

/**
 * Academy introduction and rules as HTML fragments.
 */
public class AcademyIntroduction extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String intro;
        private String system;

        public String getIntro() {
            return intro;
        }

        public String getSystem() {
            return system;
        }
    }
}
