/*
 * Carries a refresh flag and an optional order category key. The no-argument constructor leaves
 * the flag false and the key null, and the one-argument constructor leaves the key null; both
 * fields stay mutable through setters.
 */
package com.alralix.club.event;

//订单页面刷新
public class OrderRefreshEvent {

    //是否需要刷新列表
    private boolean isRefresh;
    //选择分类的key
    private String order_key;

    public OrderRefreshEvent() {

    }

    public OrderRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public OrderRefreshEvent(boolean isRefresh, String order_key) {
        this.isRefresh = isRefresh;
        this.order_key = order_key;
    }

    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
