/*
 * Carries a circle id, an article id and a username, with no timestamp, unlike the collect and
 * pick DTOs beside it.
 */
package com.mycompany.iread.bean;

public class ArticleSignDTO {
	private Long circle;
	private Long article;
	private String username;

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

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
}
