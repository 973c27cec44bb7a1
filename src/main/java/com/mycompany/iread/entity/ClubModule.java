/*
 * Names one module of a club, linked through the club's numeric id in club rather than a Club
 * object, so getting the club's data takes a lookup by that id.
 */
package com.mycompany.iread.entity;

public class ClubModule {
	private Long id;
	private Long club;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getClub() {
		return club;
	}

	public void setClub(Long club) {
		this.club = club;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
