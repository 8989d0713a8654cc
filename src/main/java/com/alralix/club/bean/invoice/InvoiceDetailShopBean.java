/*
 * Puts an InvoiceDetailData payload under the BaseShopBean base. InvoiceDetailVipBean carries the
 * same payload under BaseBean.
 */
package com.alralix.club.bean.invoice;

import com.alralix.club.bean.shop.BaseShopBean;

public class InvoiceDetailShopBean extends BaseShopBean {

    private InvoiceDetailData data;

    public InvoiceDetailData getData() {
        return data;
    }

    public void setData(InvoiceDetailData data) {
        this.data = data;
    }
}
