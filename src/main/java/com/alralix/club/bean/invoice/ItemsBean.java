package com.alralix.club.bean.invoice;

/**
 * One order row of the invoice lists; invoice_status is "1" (none), "2" (applied) or else issued.
 */
public class ItemsBean {

    private String order_id;
    private String order_time;
    private String order_payment_amount;
    private String order_state_id;
    private String invoice_status;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_payment_amount() {
        return order_payment_amount;
    }

    public String getOrder_state_id() {
        return order_state_id;
    }

    public String getInvoice_status() {
        return invoice_status;
    }
}
