/*
 * Carries a username with a primitive long offset and int count, so unset values read as 0 rather
 * than null.
 */
package com.mycompany.iread.bean;

public class FriendRequest {
	private String username;
	private long offset;
	private int count;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
