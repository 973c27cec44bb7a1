/*
 * Holds a user account: login and contact data (username, password, phone, email, contacts), the
 * channelId and userId pair also found in UserBaiduyun, and per-user figures such as coins,
 * keyCount, contribution, contributionNo and mainCityRank. jcList attaches the user's JoinedCircle
 * records, so one User object can carry its memberships. The nested Example filters by username
 * and pages the results with offset and count.
 */
package com.mycompany.iread.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class User {
	/**
	 * coins uses BigDecimal, like CoinsHistory.coins, so balances and history amounts share one
	 * exact decimal type.
	 */
	private BigDecimal coins;
	/**
	 * The getter hands back the stored list, not a copy. The list stays null until it is set, so
	 * callers iterating it must check for null first.
	 */
	private List<JoinedCircle> jcList;
	private Integer keyCount;
	/**
	 * joinTime, contribution and contributionNo share their names and types with JoinedCircle
	 * fields. Here each is a single value on the user, with no link to the entries in jcList.
	 */
	private Date joinTime;
	private Long contributionNo;
	private Long contribution;
	private String username;
	private Long id;
	private String phone;
	/**
	 * phoneBinding is a Boolean wrapper, so it has three states: true, false, and null when unset.
	 * Unboxing a null value throws NullPointerException.
	 */
	private Boolean phoneBinding;
	private String password;
	private String email;
	private String contacts;
	private String channelId;
	/**
	 * userId is a String and is separate from the numeric id field.
	 */
	private String userId;
	private Integer mainCityRank;
	private String nickname;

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

	public Long getContribution() {
		return contribution;
	}

	public void setContribution(Long contribution) {
		this.contribution = contribution;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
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

	public Integer getMainCityRank() {
		return mainCityRank;
	}

	public void setMainCityRank(Integer mainCityRank) {
		this.mainCityRank = mainCityRank;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public static class Example {
		private String username;
		/**
		 * offset is a primitive long and defaults to 0, while count is an Integer and stays null.
		 * A fresh Example therefore starts at offset 0 with no count given.
		 */
		private long offset;
		private Integer count;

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

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}
	}
}
