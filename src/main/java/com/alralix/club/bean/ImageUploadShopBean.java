package com.alralix.club.bean;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * Shop image upload answer: data.url is the stored image url.
 */
public class ImageUploadShopBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
