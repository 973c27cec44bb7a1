/*
 * Holds a title, body and author with created and last-modified times, keeping its own id apart
 * from the article id it also stores.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class CArticle {
	private Date createdTime;
	private Date lastModified;
	private Long id;
	/**
	 * article and id are two independent Longs; setting one never changes the other.
	 */
	private Long article;
	private String title;
	private String body;
	private String author;

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getArticle() {
		return article;
	}

	public void setArticle(Long article) {
		this.article = article;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
