/*
 * Models one order in full: data carries id, store, state, payment, amount, invoice and time
 * fields, plus a DeliveryBean recipient, a list of ItemsBean lines and a list of LogisticsBean
 * shipment records. Amounts, ids and quantities are kept as strings, so arithmetic needs parsing
 * first. Only order_time is a long and only if_buyer_cancel is a boolean.
 */
package com.alralix.club.bean.shop.order;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Order detail; order_time is a unix time in seconds, the other times are "yyyy-MM-dd HH:mm:ss"
 * text.
 */
public class OrderDetailBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String order_number;
        private String store_name;
        /**
         * order_state_id and order_state_name come as a pair of strings, so comparing an id uses
         * equals, not ==.
         */
        private String order_state_id;
        private String order_state_name;
        private String payment_type_id;
        /**
         * Amount strings such as "12.50" need parsing, for example with BigDecimal, before they
         * can be summed, because adding them as strings concatenates them.
         */
        private String order_payment_amount;
        private String order_shipping_fee_amount;
        private String order_message;
        private String order_invoice_title;
        private String invoice_company_code;
        /**
         * Seconds, not milliseconds: java.util.Date and System.currentTimeMillis work in
         * milliseconds, so multiply by 1000 first, which turns 90 seconds into 90000 ms. An absent
         * value reads as 0.
         */
        private long order_time;
        /**
         * payment_time and order_settlement_time stay strings, so unlike order_time they need a
         * date parser, and a null string must be checked before parsing.
         */
        private String payment_time;
        private String order_settlement_time;
        /**
         * A primitive boolean left out of the answer reads as false.
         */
        private boolean if_buyer_cancel;
        /**
         * The recipient block is null when the answer has no delivery object, so check the result
         * of getDelivery() before reading its da_ fields.
         */
        private DeliveryBean delivery;
        private List<ItemsBean> items;
        /**
         * Unlike the LogisticsInfoBean entries, these records carry no trace steps, only an id, a
         * tracking number and a time.
         */
        private List<LogisticsBean> logistics;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getOrder_state_id() {
            return order_state_id;
        }

        public String getOrder_state_name() {
            return order_state_name;
        }

        public String getPayment_type_id() {
            return payment_type_id;
        }

        public String getOrder_payment_amount() {
            return order_payment_amount;
        }

        public String getOrder_shipping_fee_amount() {
            return order_shipping_fee_amount;
        }

        public String getOrder_message() {
            return order_message;
        }

        public String getOrder_invoice_title() {
            return order_invoice_title;
        }

        public String getInvoice_company_code() {
            return invoice_company_code;
        }

        public long getOrder_time() {
            return order_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getOrder_settlement_time() {
            return order_settlement_time;
        }

        public boolean isIf_buyer_cancel() {
            return if_buyer_cancel;
        }

        public DeliveryBean getDelivery() {
            return delivery;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        /**
         * The address comes as four separate strings, so a full address line can be built by
         * joining da_province, da_city, da_county and da_address in that order.
         */
        public static class DeliveryBean {

            private String da_name;
            private String da_mobile;
            private String da_province;
            private String da_city;
            private String da_county;
            private String da_address;

            public String getDa_name() {
                return da_name;
            }

            public String getDa_mobile() {
                return da_mobile;
            }

            public String getDa_province() {
                return da_province;
            }

            public String getDa_city() {
                return da_city;
            }

            public String getDa_county() {
                return da_county;
            }

            public String getDa_address() {
                return da_address;
            }
        }

        /**
         * One order line: quantity and payment amount are strings and both need parsing before any
         * arithmetic. product_id and item_id are kept as two separate ids.
         */
        public static class ItemsBean {

            private String product_id;
            private String item_id;
            private String item_name;
            private String order_item_image;
            private String spec_info;
            private String order_item_payment_amount;
            private String order_item_quantity;

            public String getProduct_id() {
                return product_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getOrder_item_image() {
                return order_item_image;
            }

            public String getSpec_info() {
                return spec_info;
            }

            public String getOrder_item_payment_amount() {
                return order_item_payment_amount;
            }

            public String getOrder_item_quantity() {
                return order_item_quantity;
            }
        }

        public static class LogisticsBean {

            private String id;
            private String order_tracking_number;
            private String logistics_time;

            public String getId() {
                return id;
            }

            public String getOrder_tracking_number() {
                return order_tracking_number;
            }

            public String getLogistics_time() {
                return logistics_time;
            }
        }
    }
}
