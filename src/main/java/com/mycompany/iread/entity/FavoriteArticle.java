/*
 * Records that a user marked an article within a circle, with the time kept in signTime. MyWall
 * holds a list of these in favoriterList.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class FavoriteArticle {
	private String user;
	private Long article;
	private Date signTime;
	private Long circle;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Long getArticle() {
		return article;
	}

	public void setArticle(Long article) {
		this.article = article;
	}

	public Date getSignTime() {
		return signTime;
	}

	public void setSignTime(Date signTime) {
		this.signTime = signTime;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}
}
