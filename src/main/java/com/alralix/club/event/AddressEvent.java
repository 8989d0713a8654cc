package com.alralix.club.event;

//收货地址
public class AddressEvent {
}
