/*
 * Flat holder for one lesson entry: id, title, image, price and market price, all kept as Strings
 * with no base class or nested data. Because the prices are text, comparing lesson_price with
 * lesson_market_price needs parsing first, and nothing here does it.
 */
package com.alralix.club.bean.academy.home;

public class Home1Bean {

    /**
     * Unlike the int lesson_id in MyLessonCanApply.DataBean, this id is a String, so matching the
     * two needs a conversion.
     */
    private String lesson_id;
    private String lesson_title;
    private String lesson_image;
    private String lesson_price;
    private String lesson_market_price;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public String getLesson_image() {
        return lesson_image;
    }

    public void setLesson_image(String lesson_image) {
        this.lesson_image = lesson_image;
    }

    public String getLesson_price() {
        return lesson_price;
    }

    public void setLesson_price(String lesson_price) {
        this.lesson_price = lesson_price;
    }

    public String getLesson_market_price() {
        return lesson_market_price;
    }

    public void setLesson_market_price(String lesson_market_price) {
        this.lesson_market_price = lesson_market_price;
    }
}
