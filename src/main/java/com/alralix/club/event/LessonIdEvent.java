/*
 * Pairs a lesson id with an applyInfo string; both are set only in the constructor and have
 * getters but no setters.
 */
package com.alralix.club.event;

//课程
public class LessonIdEvent {

    //课程id
    private int lesson_id;
    private String applyInfo;

    public LessonIdEvent(int lesson_id, String applyInfo) {
        this.lesson_id = lesson_id;
        this.applyInfo = applyInfo;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public String getApplyInfo() {
        return applyInfo;
    }
}
