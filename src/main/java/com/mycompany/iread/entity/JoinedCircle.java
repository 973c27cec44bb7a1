/*
 * Describes a user's membership in one circle: status, join time, rank, accumulated contribution,
 * contributionNo, a hide flag, and the pay type id with its description. User keeps a list of
 * these in jcList.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class JoinedCircle {
	private Integer status;
	private Long circle;
	private String user;
	private Date joinTime;
	private Integer rank;
	private Long contribution;
	/**
	 * hide is a primitive boolean, so it defaults to false, cannot be null, and has its getter in
	 * the isHide form. Every other field here is a wrapper that may be null.
	 */
	private boolean hide;
	/**
	 * payType is a Long, matching the id type of PayType. payDescription is a separate String that
	 * setting payType does not update.
	 */
	private Long payType;
	private String payDescription;
	private Long contributionNo;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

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

	public Date getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(Date joinTime) {
		this.joinTime = joinTime;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public Long getContribution() {
		return contribution;
	}

	public void setContribution(Long contribution) {
		this.contribution = contribution;
	}

	public boolean isHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public Long getPayType() {
		return payType;
	}

	public void setPayType(Long payType) {
		this.payType = payType;
	}

	public String getPayDescription() {
		return payDescription;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}

	public Long getContributionNo() {
		return contributionNo;
	}

	public void setContributionNo(Long contributionNo) {
		this.contributionNo = contributionNo;
	}
}
