package com.mycompany.iread.bean;

public class FriendRequest {
}
