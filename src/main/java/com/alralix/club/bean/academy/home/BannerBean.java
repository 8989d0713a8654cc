package com.alralix.club.bean.academy.home;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Banner block of the cultural home page; a tap opens the school.
 */
public class BannerBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean extends SimpleBannerInfo {

        private String image;
        private String school_id;

        @Override
        public String getXBannerUrl() {
            return image;
        }

        public String getSchool_id() {
            return school_id;
        }
    }
}
