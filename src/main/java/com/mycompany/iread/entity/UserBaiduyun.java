/*
 * Groups a username and a partner id with a channelId and userId pair, the same two String fields
 * that User carries. Nothing here links these values to a User object.
 */
package com.mycompany.iread.entity;

public class UserBaiduyun {
	private Long partner;
	private String username;
	private String channelId;
	private String userId;

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
