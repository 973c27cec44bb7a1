/*
 * Carries an article id, a username and a pick time; it has no circle field, unlike the collect
 * and sign DTOs.
 */
package com.mycompany.iread.bean;

import java.util.Date;

public class ArticlePickedDTO {
	private Long article;
	private String username;
	private Date pickTime;

	public Long getArticle() {
		return article;
	}

	public void setArticle(Long article) {
		this.article = article;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Date getPickTime() {
		return pickTime;
	}

	public void setPickTime(Date pickTime) {
		this.pickTime = pickTime;
	}
}
