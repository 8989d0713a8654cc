package com.alralix.club.event;

//购物车Tab
public class CartEvent {

}
