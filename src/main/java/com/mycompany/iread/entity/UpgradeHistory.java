/*
 * Records one rank change: the user, the circle, the rank reached and when it was created. It has
 * no id of its own, and rank has the same Integer type as JoinedCircle.rank.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class UpgradeHistory {
	private String user;
	private Long circle;
	private Integer rank;
	private Date createTime;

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

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
