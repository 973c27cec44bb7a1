/*
 * Pairs an article id and a circle id with a Long score; Example.java prints a score per circle
 * next to the article's own score.
 */
package com.mycompany.iread.entity;

public class CircleArticle {
	private Long article;
	private Long circle;
	private Long score;

	public Long getArticle() {
		return article;
	}

	public void setArticle(Long article) {
		this.article = article;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}
}
