/*
 * Records one coin movement: the user and circle it concerns, the amount, when it was created, and
 * a free-text remark.
 */
package com.mycompany.iread.entity;

import java.math.BigDecimal;
import java.util.Date;

public class CoinsHistory {
	private String user;
	private Long circle;
	/**
	 * A BigDecimal keeps exact decimal amounts. Compare amounts with compareTo, because equals
	 * also compares scale, so 1.0 and 1.00 are not equal under equals.
	 */
	private BigDecimal coins;
	private Date createTime;
	private String remark;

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

	public BigDecimal getCoins() {
		return coins;
	}

	public void setCoins(BigDecimal coins) {
		this.coins = coins;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
