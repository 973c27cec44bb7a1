/*
 * Aggregates one wall entry: an operation of some type by a user on an article at operateTime,
 * with its own id, a circles string and a favoriteScore. It also carries display data: the full
 * Article in articleInfo, FavoriteArticle records in favoriterList, Comment records in
 * commenterList, and a nickname. The article id and articleInfo are set separately, and nothing
 * here keeps them consistent.
 */
package com.mycompany.iread.entity;

import java.util.Date;
import java.util.List;

/**
 * Implementing Serializable means that serializing an instance also walks the nested lists and
 * articleInfo.
 */
public class MyWall implements java.io.Serializable {
	private Integer type;
	private String user;
	private Long article;
	private Date operateTime;
	private Long id;
	/**
	 * circles is a single String rather than a list of circle ids.
	 */
	private String circles;
	private Long favoriteScore;
	private List<FavoriteArticle> favoriterList;
	private List<Comment> commenterList;
	private Article articleInfo;
	private String nickname;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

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

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCircles() {
		return circles;
	}

	public void setCircles(String circles) {
		this.circles = circles;
	}

	public Long getFavoriteScore() {
		return favoriteScore;
	}

	public void setFavoriteScore(Long favoriteScore) {
		this.favoriteScore = favoriteScore;
	}

	/**
	 * This getter, like getCommenterList, returns the stored list itself, not a copy, so changes
	 * made through the returned list show up in this object.
	 */
	public List<FavoriteArticle> getFavoriterList() {
		return favoriterList;
	}

	public void setFavoriterList(List<FavoriteArticle> favoriterList) {
		this.favoriterList = favoriterList;
	}

	public List<Comment> getCommenterList() {
		return commenterList;
	}

	public void setCommenterList(List<Comment> commenterList) {
		this.commenterList = commenterList;
	}

	public Article getArticleInfo() {
		return articleInfo;
	}

	public void setArticleInfo(Article articleInfo) {
		this.articleInfo = articleInfo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
