/*
 * Carries one flag, isInvoiceVip, which stays false with the no-argument constructor and can be
 * changed later through its setter.
 */
package com.alralix.club.event;

//发票列表 和 VIP
public class InvoiceListEvent {

    private boolean isInvoiceVip;

    public InvoiceListEvent() {

    }

    public InvoiceListEvent(boolean isInvoiceVip) {
        this.isInvoiceVip = isInvoiceVip;
    }

    public boolean isInvoiceVip() {
        return isInvoiceVip;
    }

    public void setInvoiceVip(boolean invoiceVip) {
        isInvoiceVip = invoiceVip;
    }
}
