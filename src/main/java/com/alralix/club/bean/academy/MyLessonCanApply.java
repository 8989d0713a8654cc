/*
 * Describes a paged list of lessons: the outer object's data is a DataBeanX holding page counters
 * and a list of DataBean lesson records. Two nested levels share the name data, so getData() on
 * the outer class returns the page wrapper and getData() on that wrapper returns the lesson list.
 * The classes only carry values and load or validate nothing.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

public class MyLessonCanApply extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page wrapper around the lesson list. Its ints default to 0 and its list to null until set,
     * so an unset wrapper looks like page 0 of 0 with no list rather than an empty list.
     */
    public static class DataBeanX {
        /**
         * The paging counters are independent ints. For example, current_page 2, last_page 5 and
         * total 48 are stored exactly as given, and no method derives one from another or checks
         * that current_page stays at or below last_page.
         */
        private int current_page;
        private int last_page;
        private int total;
        /**
         * Lesson records for this page. The list is null when unset, and nothing ties its size to
         * total.
         */
        private List<DataBean> data;



        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this wrapper's contents.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One lesson record: four int ids followed by Strings for schedule, text, media and
         * timestamps. Every String stays null and every id 0 until it is set.
         */
        public static class DataBean {

            /**
             * The ids default to 0, so a record built without setting them reads lesson_id 0
             * rather than failing.
             */
            private int lesson_id;
            private int admin_user_id;
            private int teacher_id;
            private int classify_id;
            /**
             * The timezone name, date, start time and end time are separate Strings. Nothing here
             * joins, parses or converts them, so any date arithmetic has to combine all four.
             */
            private String timezone_name;
            private String lesson_date;
            private String lesson_start_time;
            private String lesson_end_time;
            private String lesson_title;
            private String lesson_sub_title;
            private String lesson_adv_img;
            private String lesson_intro;
            private String lesson_classroom;
            private String lesson_content;
            private String lesson_video;
            /**
             * created_at and updated_at are plain Strings, so ordering records by them depends on
             * the text format the values arrive in.
             */
            private String created_at;
            private String updated_at;

            public int getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id) {
                this.lesson_id = lesson_id;
            }

            public int getAdmin_user_id() {
                return admin_user_id;
            }

            public void setAdmin_user_id(int admin_user_id) {
                this.admin_user_id = admin_user_id;
            }

            public int getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getLesson_classroom() {
                return lesson_classroom;
            }

            public void setLesson_classroom(String lesson_classroom) {
                this.lesson_classroom = lesson_classroom;
            }

            public int getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(int classify_id) {
                this.classify_id = classify_id;
            }

            public String getTimezone_name() {
                return timezone_name;
            }

            public void setTimezone_name(String timezone_name) {
                this.timezone_name = timezone_name;
            }

            public String getLesson_date() {
                return lesson_date;
            }

            public void setLesson_date(String lesson_date) {
                this.lesson_date = lesson_date;
            }

            public String getLesson_start_time() {
                return lesson_start_time;
            }

            public void setLesson_start_time(String lesson_start_time) {
                this.lesson_start_time = lesson_start_time;
            }

            public String getLesson_end_time() {
                return lesson_end_time;
            }

            public void setLesson_end_time(String lesson_end_time) {
                this.lesson_end_time = lesson_end_time;
            }

            public String getLesson_title() {
                return lesson_title;
            }

            public void setLesson_title(String lesson_title) {
                this.lesson_title = lesson_title;
            }

            public String getLesson_sub_title() {
                return lesson_sub_title;
            }

            public void setLesson_sub_title(String lesson_sub_title) {
                this.lesson_sub_title = lesson_sub_title;
            }

            public String getLesson_adv_img() {
                return lesson_adv_img;
            }

            public void setLesson_adv_img(String lesson_adv_img) {
                this.lesson_adv_img = lesson_adv_img;
            }

            public String getLesson_intro() {
                return lesson_intro;
            }

            public void setLesson_intro(String lesson_intro) {
                this.lesson_intro = lesson_intro;
            }

            public String getLesson_content() {
                return lesson_content;
            }

            public void setLesson_content(String lesson_content) {
                this.lesson_content = lesson_content;
            }

            public String getLesson_video() {
                return lesson_video;
            }

            public void setLesson_video(String lesson_video) {
                this.lesson_video = lesson_video;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
