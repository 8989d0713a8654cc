/*
 * Puts an InvoiceDetailData payload under the BaseBean base. InvoiceDetailShopBean carries the
 * same payload type under BaseShopBean.
 */
package com.alralix.club.bean.invoice;

import com.alralix.club.bean.BaseBean;

public class InvoiceDetailVipBean extends BaseBean {

    private InvoiceDetailData data;

    public InvoiceDetailData getData() {
        return data;
    }

    public void setData(InvoiceDetailData data) {
        this.data = data;
    }
}
