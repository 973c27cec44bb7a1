/*
 * Records one award: an activity id, a user name, an article id, the coins given and the award
 * time.
 */
package com.mycompany.iread.entity;

import java.math.BigDecimal;
import java.util.Date;

public class ActivityResult {
	private Long activity;
	private String user;
	private Long article;
	/**
	 * BigDecimal equals compares scale too, so 1.0 and 1.00 differ; use compareTo to compare coin
	 * amounts.
	 */
	private BigDecimal coins;
	private Date awardTime;

	public Long getActivity() {
		return activity;
	}

	public void setActivity(Long activity) {
		this.activity = activity;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Long getArticle() {
		return article;
	}

	public void setArticle(Long article) {
		this.article = article;
	}

	public BigDecimal getCoins() {
		return coins;
	}

	public void setCoins(BigDecimal coins) {
		this.coins = coins;
	}

	public Date getAwardTime() {
		return awardTime;
	}

	public void setAwardTime(Date awardTime) {
		this.awardTime = awardTime;
	}
}
