package com.mycompany.iread.bean;

public class CircleUserRequest {
}
