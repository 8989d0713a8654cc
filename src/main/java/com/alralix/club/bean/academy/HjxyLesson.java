/*
 * Maps the academy tab answer as three parallel parts under data: a list of banner strings, a list
 * of categories and a paged lesson block. The lesson block repeats the paging shape used
 * elsewhere, with rows under lesson.data and an int last_page, so course rows are read as
 * getData().getLesson().getData(). Each part is filled on its own and can be null when its key is
 * absent.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * Academy tab: banner image urls, course categories and one page of courses.
 */
public class HjxyLesson extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Plain strings, one per banner entry, with no id or tap target attached here.
         */
        private List<String> banner;
        private List<ClassifyBean> classify;
        private LessonBean lesson;

        public List<String> getBanner() {
            return banner;
        }

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public static class ClassifyBean {

            /**
             * A String here, while LessonClassify keeps classify_id as an int, so the two answers
             * cannot share one category class without converting.
             */
            private String classify_id;
            private String classify_title;

            public String getClassify_id() {
                return classify_id;
            }

            public String getClassify_title() {
                return classify_title;
            }
        }

        public static class LessonBean {

            private List<DataBean> data;
            /**
             * An int, so it defaults to 0 when the answer leaves it out.
             */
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
                private String course_intro;
                private String school_name;

                public String getCourse_id() {
                    return course_id;
                }

                public String getCourse_img() {
                    return course_img;
                }

                public String getCourse_name() {
                    return course_name;
                }

                public String getCourse_intro() {
                    return course_intro;
                }

                public String getSchool_name() {
                    return school_name;
                }
            }
        }
    }
}
