package com.alralix.club.event;

//确认完成
public class ConfirmFinishEvent {

}
