/*
 * Holds one log entry: an id, its content text, and a priority kept as a String, so priority
 * values compare as text; for example "10" sorts before "9".
 */
package com.mycompany.iread.entity;

public class LogRz {
	private Long id;
	private String content;
	private String priority;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
