/*
 * Records one contribution amount made by a user in a circle, together with its time.
 */
package com.mycompany.iread.entity;

import java.util.Date;

/**
 * Implementing Serializable lets instances be written with Java serialization; the Date field
 * serializes along with the rest.
 */
public class ContributionHistory implements java.io.Serializable {
	private String user;
	private Long circle;
	private Long contribution;
	private Date contributionTime;
	/**
	 * The time is kept twice: as contributionTime and as the preformatted strContributionTime.
	 * Neither setter touches the other field, so a caller that changes one must also set the other
	 * to keep them matching.
	 */
	private String strContributionTime;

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

	public Long getContribution() {
		return contribution;
	}

	public void setContribution(Long contribution) {
		this.contribution = contribution;
	}

	public Date getContributionTime() {
		return contributionTime;
	}

	public void setContributionTime(Date contributionTime) {
		this.contributionTime = contributionTime;
	}

	public String getStrContributionTime() {
		return strContributionTime;
	}

	public void setStrContributionTime(String strContributionTime) {
		this.strContributionTime = strContributionTime;
	}
}
