package com.alralix.club.bean.shop.cart;

import com.alralix.club.bean.shop.BaseShopBean;

/**
 * Answer of adding to the cart; only status and msg are read.
 */
public class CartAddBean extends BaseShopBean {
}
