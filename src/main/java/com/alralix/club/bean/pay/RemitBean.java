/*
 * Holds remittance details under data: remit name, account, bank, bank code and notice, plus
 * order_number, order_payment_amount and a list of order ids. It extends BaseShopBean rather than
 * BaseBean, as InvoiceDetailShopBean does.
 */
package com.alralix.club.bean.pay;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

//对公账户信息
public class RemitBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String remit_name;
        private String remit_account;
        private String remit_bank;
        private String remit_bank_code;
        private String remit_notice;
        /**
         * order_number is a single String while order_id is a list, and nothing keeps the two
         * consistent.
         */
        private String order_number;
        /**
         * order_payment_amount is stored as text and is not summed from anything in the order_id
         * list.
         */
        private String order_payment_amount;
        /**
         * order_id is null while unset and may also be empty, so iterate over it only after a null
         * check.
         */
        private List<String> order_id;

        public String getRemit_name() {
            return remit_name;
        }

        public void setRemit_name(String remit_name) {
            this.remit_name = remit_name;
        }

        public String getRemit_account() {
            return remit_account;
        }

        public void setRemit_account(String remit_account) {
            this.remit_account = remit_account;
        }

        public String getRemit_bank() {
            return remit_bank;
        }

        public void setRemit_bank(String remit_bank) {
            this.remit_bank = remit_bank;
        }

        public String getRemit_bank_code() {
            return remit_bank_code;
        }

        public void setRemit_bank_code(String remit_bank_code) {
            this.remit_bank_code = remit_bank_code;
        }

        public String getRemit_notice() {
            return remit_notice;
        }

        public void setRemit_notice(String remit_notice) {
            this.remit_notice = remit_notice;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getOrder_id() {
            return order_id;
        }

        public void setOrder_id(List<String> order_id) {
            this.order_id = order_id;
        }

        public String getOrder_payment_amount() {
            return order_payment_amount;
        }

        public void setOrder_payment_amount(String order_payment_amount) {
            this.order_payment_amount = order_payment_amount;
        }
    }
}
