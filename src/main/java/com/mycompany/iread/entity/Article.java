/*
 * Holds one article: author, title, body, brief and tag text, timestamps, scores, comments, and
 * the circles it belongs to. Circles appear in two forms: circleList as a Long array, which
 * Example.java fills before insertArticle, and strCircles as a comma-separated string, which
 * Example.java splits after reading the article back. The nested Example class carries a circle
 * id, related circle ids, a date, author and username with an offset and count.
 */
package com.mycompany.iread.entity;

import java.util.Date;
import java.util.List;

public class Article {
	/**
	 * Example.java sets author from the user's username; authorNickname is a separate field that
	 * nothing here keeps in step with it.
	 */
	private String author;
	private Long id;
	private Date createdTime;
	/**
	 * score and tagScore are separate Longs; Example.java sets tagScore to 0 before insert and
	 * leaves score null, then prints the score of the article it reads back.
	 */
	private Long score;
	private List<Comment> commentList;
	private String tag;
	/**
	 * The getter returns this array itself, so writing an element through it changes the article.
	 */
	private Long[] circleList;
	/**
	 * Nothing here derives strCircles from circleList or the reverse; each must be set on its own.
	 */
	private String strCircles;
	private String authorNickname;
	private Long tagScore;
	private String title;
	private Long partner;
	private Date lastModified;
	private String body;
	/**
	 * review is a Boolean, so it may be null as well as true or false.
	 */
	private Boolean review;
	private Long commentCount;
	private String brief;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Long[] getCircleList() {
		return circleList;
	}

	public void setCircleList(Long[] circleList) {
		this.circleList = circleList;
	}

	public String getStrCircles() {
		return strCircles;
	}

	public void setStrCircles(String strCircles) {
		this.strCircles = strCircles;
	}

	public String getAuthorNickname() {
		return authorNickname;
	}

	public void setAuthorNickname(String authorNickname) {
		this.authorNickname = authorNickname;
	}

	public Long getTagScore() {
		return tagScore;
	}

	public void setTagScore(Long tagScore) {
		this.tagScore = tagScore;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Boolean getReview() {
		return review;
	}

	public void setReview(Boolean review) {
		this.review = review;
	}

	public Long getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Long commentCount) {
		this.commentCount = commentCount;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public static class Example {
		private Long circleId;
		private List<Long> relationCircleIdList;
		/**
		 * date is a String, not a Date, so its format is whatever the caller and the code reading
		 * it agree on.
		 */
		private String date;
		private String author;
		private String username;
		private Long offset;
		private Integer count;

		public Long getCircleId() {
			return circleId;
		}

		public void setCircleId(Long circleId) {
			this.circleId = circleId;
		}

		public List<Long> getRelationCircleIdList() {
			return relationCircleIdList;
		}

		public void setRelationCircleIdList(List<Long> relationCircleIdList) {
			this.relationCircleIdList = relationCircleIdList;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public Long getOffset() {
			return offset;
		}

		public void setOffset(Long offset) {
			this.offset = offset;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}
	}
}
