package com.mycompany.iread.entity;

public class CollectArticle {
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_DEL = 1;

	public static class VO {
	}
}
