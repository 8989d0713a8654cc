/*
 * Wraps one string, product_detail, under data. The HTML is passed along as text and is not parsed
 * here.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * HTML description of a product.
 */
public class GoodGraphicDetailsBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String product_detail;

        public String getProduct_detail() {
            return product_detail;
        }
    }
}
