package com.mycompany.iread.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class User {
	private BigDecimal coins;
	private List<JoinedCircle> jcList;
	private Integer keyCount;
	private Date joinTime;
	private Long contributionNo;
	private String username;
	private Long id;
	private String phone;
	private Boolean phoneBinding;
	private Long contribution;

	public BigDecimal getCoins() {
		return coins;
	}

	public void setCoins(BigDecimal coins) {
		this.coins = coins;
	}

	public List<JoinedCircle> getJcList() {
		return jcList;
	}

	public void setJcList(List<JoinedCircle> jcList) {
		this.jcList = jcList;
	}

	public Integer getKeyCount() {
		return keyCount;
	}

	public void setKeyCount(Integer keyCount) {
		this.keyCount = keyCount;
	}

	public Date getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(Date joinTime) {
		this.joinTime = joinTime;
	}

	public Long getContributionNo() {
		return contributionNo;
	}

	public void setContributionNo(Long contributionNo) {
		this.contributionNo = contributionNo;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Boolean getPhoneBinding() {
		return phoneBinding;
	}

	public void setPhoneBinding(Boolean phoneBinding) {
		this.phoneBinding = phoneBinding;
	}

	public Long getContribution() {
		return contribution;
	}

	public void setContribution(Long contribution) {
		this.contribution = contribution;
	}

	public static class Example {
	}
}
