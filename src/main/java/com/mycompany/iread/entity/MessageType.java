/*
 * Names message kinds by numeric id: four fixed ids from 1 to 4 as constants, plus id and name
 * fields for a stored type.
 */
package com.mycompany.iread.entity;

public class MessageType {
	public static final long BOLE = 1;
	public static final long ADD_FRIEND = 2;
	public static final long AGREE_FRIEND = 3;
	public static final long NO_AGREE_FRIEND = 4;

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
