package com.alralix.club.event;

//登录
public class LoginEvent {
}
