package com.alralix.club.bean.shop;

/**
 * Common shop answer: status 200 is success, anything else a failure with msg.
 */
public class BaseShopBean {

    private int status;
    private String msg;

    public boolean isSuccess() {
        return status == 200;
    }

    public String getMsg() {
        return msg;
    }
}
