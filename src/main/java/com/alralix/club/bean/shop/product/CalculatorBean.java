/*
 * Models the saving calculator answer: data is a plain list of DataBean goods, each with a name,
 * an old price as a double, a current price as a string and a default count.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Goods of the saving calculator; total_old_price and total_save_price are worked out on the phone.
 */
public class CalculatorBean extends BaseShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_name;
        private double old_price;
        /**
         * A string, unlike old_price, so it needs parsing before it can be subtracted from
         * old_price.
         */
        private String goods_price;
        private long goods_default_num;
        private double total_old_price;
        /**
         * Only these two fields have setters. They read 0.0 until a caller stores its computed
         * totals, and as doubles they can show binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double total_save_price;

        public String getGoods_name() {
            return goods_name;
        }

        public double getOld_price() {
            return old_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public long getGoods_default_num() {
            return goods_default_num;
        }

        public double getTotal_old_price() {
            return total_old_price;
        }

        public void setTotal_old_price(double total_old_price) {
            this.total_old_price = total_old_price;
        }

        public double getTotal_save_price() {
            return total_save_price;
        }

        public void setTotal_save_price(double total_save_price) {
            this.total_save_price = total_save_price;
        }
    }
}
