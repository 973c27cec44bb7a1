/*
 * Holds one user's collected article within a circle, with a collect time and a status code. The
 * two constants give the status values: 0 for a normal entry and 1 for a deleted one, so a deleted
 * entry can still exist as an object with status 1. The nested VO filters such records by user,
 * circle and status, and pages them with offset and count.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class CollectArticle {
	/**
	 * status is an Integer while these constants are int, so comparing a null status against them
	 * with == unboxes it and throws NullPointerException.
	 */
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_DEL = 1;

	private Long circle;
	private Long article;
	private String user;
	private Date collectTime;
	private Integer status;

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

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Date getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Filter and paging holder. Every field is a wrapper, so each unset criterion stays null.
	 */
	public static class VO {
		private String user;
		private Long circle;
		private Integer status;
		private Long offset;
		private Integer count;

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public Long getCircle() {
			return circle;
		}

		public void setCircle(Long circle) {
			this.circle = circle;
		}

		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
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
