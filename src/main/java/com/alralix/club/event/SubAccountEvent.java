package com.alralix.club.event;

//刷新子账户
public class SubAccountEvent {
}
