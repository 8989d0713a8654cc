package com.alralix.club.bean.academy.home;

import java.util.List;

/**
 * Home block shown as a one-column lesson list.
 */
public class Home3Bean {

    private String title;
    private String image;
    private List<LessonItemBean> item;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<LessonItemBean> getItem() {
        return item;
    }
}
