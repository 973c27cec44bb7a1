/*
 * Holds an article with id, pid, title, content and author. The nested Example filters by pid,
 * author and a key string, and pages the results with offset and count.
 */
package com.mycompany.iread.entity;

public class MyArticle {
	private Long id;
	private Long pid;
	private String title;
	private String content;
	private String author;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * All filter fields are wrappers or Strings, so each can be left null to mean not set. No
	 * matching rule for key is defined here, so whether it matches whole or partial text is
	 * decided by the code that reads it.
	 */
	public static class Example {
		private Long pid;
		private String author;
		private String key;
		private Long offset;
		private Integer count;

		public Long getPid() {
			return pid;
		}

		public void setPid(Long pid) {
			this.pid = pid;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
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
