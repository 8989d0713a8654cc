/*
 * Carries one mutable refresh flag, set in the constructor and changeable later through
 * setRefresh.
 */
package com.alralix.club.event;

//我的课程预约
public class CourseReservationEvent {

    private boolean isRefresh;

    public CourseReservationEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
