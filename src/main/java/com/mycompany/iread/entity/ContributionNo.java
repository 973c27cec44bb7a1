/*
 * Pairs a circle id with a contribution value and a contributionNo number, under an id of its own.
 */
package com.mycompany.iread.entity;

public class ContributionNo {
	private Long id;
	private Long circle;
	private Long contribution;
	/**
	 * Nothing here derives contributionNo from contribution, so whoever builds the object must
	 * fill both.
	 */
	private Long contributionNo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Long getContributionNo() {
		return contributionNo;
	}

	public void setContributionNo(Long contributionNo) {
		this.contributionNo = contributionNo;
	}
}
