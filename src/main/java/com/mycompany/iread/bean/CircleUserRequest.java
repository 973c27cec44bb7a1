/*
 * Carries a circle id, a username and an Integer offset and count; unset fields stay null, and
 * unboxing a null offset or count throws NullPointerException.
 */
package com.mycompany.iread.bean;

public class CircleUserRequest {
	private Long circleId;
	private String username;
	private Integer offset;
	private Integer count;

	public Long getCircleId() {
		return circleId;
	}

	public void setCircleId(Long circleId) {
		this.circleId = circleId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
