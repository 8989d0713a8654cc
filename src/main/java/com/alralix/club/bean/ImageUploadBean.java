package com.alralix.club.bean;

/**
 * REST image upload answer: data.src is the stored image url.
 */
public class ImageUploadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String src;

        public String getSrc() {
            return src;
        }
    }
}
