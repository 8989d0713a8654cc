/*
 * Maps one lesson's detail as two sibling objects under data: the lesson with name, intro, start
 * time and address, and the teacher with avatar, name and intro. Callers reach them separately
 * through getData().getItem() and getData().getTeacher(). Either can be null when the answer omits
 * it, so each needs its own check.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

/**
 * One lesson of a course with its teacher.
 */
public class CourseItemDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemBean item;
        private TeacherBean teacher;

        public ItemBean getItem() {
            return item;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class ItemBean {

            private String item_name;
            private String item_intro;
            /**
             * The start time stays the raw string from the answer; no date parsing happens here.
             */
            private String item_start_at;
            private String item_address_details;

            public String getItem_name() {
                return item_name;
            }

            public String getItem_intro() {
                return item_intro;
            }

            public String getItem_start_at() {
                return item_start_at;
            }

            public String getItem_address_details() {
                return item_address_details;
            }
        }

        public static class TeacherBean {

            private String teacher_avatar;
            private String teacher_name;
            private String teacher_intro;

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_intro() {
                return teacher_intro;
            }
        }
    }
}
