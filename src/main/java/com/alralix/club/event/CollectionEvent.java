package com.alralix.club.event;

//我的收藏 宝贝、商家
public class CollectionEvent {

}
