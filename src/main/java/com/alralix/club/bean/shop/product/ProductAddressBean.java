/*
 * Models the freight answer as data, then product_freight_info, which holds a district text, a
 * content text, the boolean if_store and the string if_store_cn.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * Freight and stock of a product for one delivery district.
 */
public class ProductAddressBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ProductFreightInfoBean product_freight_info;

        public ProductFreightInfoBean getProduct_freight_info() {
            return product_freight_info;
        }

        public static class ProductFreightInfoBean {

            private String district_info;
            private String content;
            /**
             * if_store is a primitive boolean, so an absent value reads as false. if_store_cn is a
             * separate string and reads as null when absent.
             */
            private boolean if_store;
            private String if_store_cn;

            public String getDistrict_info() {
                return district_info;
            }

            public String getContent() {
                return content;
            }

            public boolean isIf_store() {
                return if_store;
            }

            public String getIf_store_cn() {
                return if_store_cn;
            }
        }
    }
}
