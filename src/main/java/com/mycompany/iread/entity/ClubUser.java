/*
 * Links a user, stored as a String identifier, to a circle id, with a membership expireTime, a
 * vipRank level and the identifier of the inviter.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class ClubUser {
	private Long circle;
	private String user;
	/**
	 * expireTime is only stored here and is never compared with the current time in this class.
	 */
	private Date expireTime;
	private Integer vipRank;
	private String inviter;

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public Integer getVipRank() {
		return vipRank;
	}

	public void setVipRank(Integer vipRank) {
		this.vipRank = vipRank;
	}

	public String getInviter() {
		return inviter;
	}

	public void setInviter(String inviter) {
		this.inviter = inviter;
	}
}
