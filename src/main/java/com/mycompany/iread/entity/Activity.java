package com.mycompany.iread.entity;

public class Activity {
	public static class Example {
	}
}
