/*
 * Models one page of the order list: data holds a list of ItemsBean summaries plus a total, and
 * each summary nests a list of ItemBean product lines. Summaries carry fewer fields than
 * OrderDetailBean and add if_logistics, and amounts and quantities stay strings.
 */
package com.alralix.club.bean.shop.order;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * One page of orders; total is the page count.
 */
public class OrderListBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;
        /**
         * Counts pages, not orders, so a pager on page 3 with a total of 3 is at the last page. An
         * absent value reads as 0.
         */
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public static class ItemsBean {

            private String order_id;
            private String store_name;
            private String order_state_id;
            private String order_state_name;
            private String payment_type_id;
            private String order_payment_amount;
            private String order_shipping_fee_amount;
            /**
             * Both flags are primitive booleans, so a field absent from the answer reads as false
             * rather than null.
             */
            private boolean if_buyer_cancel;
            /**
             * This summary has no logistics list of its own, only this flag.
             */
            private boolean if_logistics;
            /**
             * Named item, in the singular, yet it holds a list. A null list stays null, while an
             * empty list is an order with no lines.
             */
            private List<ItemBean> item;

            public String getOrder_id() {
                return order_id;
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

            public boolean isIf_buyer_cancel() {
                return if_buyer_cancel;
            }

            public boolean isIf_logistics() {
                return if_logistics;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            /**
             * Each product line keeps its image, name, spec text, amount and quantity as strings,
             * so a quantity of "3" must be parsed to 3 before counting items across lines.
             */
            public static class ItemBean {

                private String order_item_image;
                private String item_name;
                private String spec_info;
                private String order_item_payment_amount;
                private String order_item_quantity;

                public String getOrder_item_image() {
                    return order_item_image;
                }

                public String getItem_name() {
                    return item_name;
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
        }
    }
}
