package com.alralix.club.event;

//刷新课程列表
public class CourseEvent {
}
