/*
 * Holds a circle id, a relationId and an Integer type, plus circleName and partnerName text;
 * Circle keeps a list of these in circleRelationList.
 */
package com.mycompany.iread.entity;

public class CircleRelation {
	/**
	 * type is a raw Integer; which values are valid is decided by code that reads it, not here.
	 */
	private Integer type;
	private Long relationId;
	private Long circle;
	private String circleName;
	private String partnerName;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getRelationId() {
		return relationId;
	}

	public void setRelationId(Long relationId) {
		this.relationId = relationId;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
}
