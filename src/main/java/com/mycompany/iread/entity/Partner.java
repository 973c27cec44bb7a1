/*
 * Holds only a partner name. Other classes refer to partners by a Long id instead.
 */
package com.mycompany.iread.entity;

public class Partner {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
