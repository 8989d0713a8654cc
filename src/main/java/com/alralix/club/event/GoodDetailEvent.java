/*
 * Immutable message object wrapping a single item id, set once in the constructor.
 */
package com.alralix.club.event;

//商品详情切换规格后的 item_id
public class GoodDetailEvent {

    private String item_id;

    public GoodDetailEvent(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_id() {
        return item_id;
    }
}
