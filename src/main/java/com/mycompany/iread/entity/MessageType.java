package com.mycompany.iread.entity;

public class MessageType {
	public static final long BOLE = 1;
	public static final long ADD_FRIEND = 2;
	public static final long AGREE_FRIEND = 3;
	public static final long NO_AGREE_FRIEND = 4;

}
