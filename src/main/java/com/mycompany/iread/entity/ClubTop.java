/*
 * Holds a titled entry with a brief, a body and a top time, keyed by id. Unlike CircleTop, it
 * carries no circle link, status or audit fields.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class ClubTop {
	private Long id;
	private String title;
	private String brief;
	private String body;
	private Date topTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Date getTopTime() {
		return topTime;
	}

	public void setTopTime(Date topTime) {
		this.topTime = topTime;
	}
}
