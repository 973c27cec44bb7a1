/*
 * Describes one friend link between the user and friend identifiers. It carries the friend's
 * nickName and icon, a remark, a reason text, a partner id, a status code and the creation time.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class Friend {
	private String friend;
	private String user;
	private String nickName;
	private String remark;
	private String icon;
	/**
	 * partner is a Long id, the same type used for partner in Message and UserBaiduyun.
	 */
	private Long partner;
	private String reason;
	/**
	 * This class gives status no named values, so its meaning depends on the code that sets it.
	 * Being an Integer, it may be null.
	 */
	private Integer status;
	private Date createTime;

	public String getFriend() {
		return friend;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
