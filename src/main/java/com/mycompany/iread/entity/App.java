package com.mycompany.iread.entity;

public class App {
	public static class VO {
	}
}
