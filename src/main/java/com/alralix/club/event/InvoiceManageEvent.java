/*
 * Immutable message object carrying one invoice count, fixed at construction and read through its
 * getter.
 */
package com.alralix.club.event;

//发票管理总数
public class InvoiceManageEvent {

    private int invoiceNum;

    public InvoiceManageEvent(int invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public int getInvoiceNum() {
        return invoiceNum;
    }
}
