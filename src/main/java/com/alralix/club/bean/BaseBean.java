package com.alralix.club.bean;

/**
 * Common REST answer: code, msg and success; the payload, if any, is declared by subclasses.
 */
public class BaseBean {

    private int code;
    private String msg;
    private boolean success;

    public BaseBean() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
