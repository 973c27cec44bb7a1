/*
 * Holds one comment on an article: the article id, the commenting user and that user's nickname,
 * the content, and when the comment was made. The nested VO asks for a page of comments for one
 * article.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class Comment {
	private Long article;
	private String user;
	private Date commentTime;
	private String nickname;
	private String content;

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

	public Date getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(Date commentTime) {
		this.commentTime = commentTime;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public static class VO {
		private Long article;
		/**
		 * offset and count are primitives, so a freshly built VO carries offset 0 and count 0
		 * rather than null. This differs from the wrapper-typed paging fields of the other query
		 * holders here.
		 */
		private long offset;
		private int count;

		public Long getArticle() {
			return article;
		}

		public void setArticle(Long article) {
			this.article = article;
		}

		public long getOffset() {
			return offset;
		}

		public void setOffset(long offset) {
			this.offset = offset;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
