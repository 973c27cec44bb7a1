package com.mycompany.iread.entity;

public class MyArticle {
	public static class Example {
	}
}
