/*
 * Holds one lesson of a home block as strings: id, title, image, price and market price. Both
 * Home2Bean and Home3Bean build their item lists from it.
 */
package com.alralix.club.bean.academy.home;

/**
 * One lesson in a home block.
 */
public class LessonItemBean {

    private String lesson_id;
    private String lesson_title;
    private String lesson_image;
    /**
     * Both prices are text and need parsing before they can be compared.
     */
    private String lesson_price;
    private String lesson_market_price;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public String getLesson_image() {
        return lesson_image;
    }

    public String getLesson_price() {
        return lesson_price;
    }

    public String getLesson_market_price() {
        return lesson_market_price;
    }
}
