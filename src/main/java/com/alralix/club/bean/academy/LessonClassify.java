/*
 * Maps the list of course categories under data.classify, each an int id paired with a title.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * Course categories a sub-account can be given.
 */
public class LessonClassify extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ClassifyBean> classify;

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public static class ClassifyBean {

            /**
             * An int, unlike the String classify_id in HjxyLesson; a missing key reads as 0, which
             * cannot be told apart from an id of 0.
             */
            private int classify_id;
            private String classify_title;

            public int getClassify_id() {
                return classify_id;
            }

            public String getClassify_title() {
                return classify_title;
            }
        }
    }
}
