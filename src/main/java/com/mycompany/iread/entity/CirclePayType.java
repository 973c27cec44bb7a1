/*
 * Holds a BigDecimal pay amount with its own id, a description and a payType id; ClubRequest
 * carries a list of these.
 */
package com.mycompany.iread.entity;

import java.math.BigDecimal;

public class CirclePayType {
	/**
	 * Compare amounts with compareTo, since BigDecimal equals treats 5.0 and 5.00 as different.
	 */
	private BigDecimal payAmount;
	private Long id;
	private String description;
	private Long payType;

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getPayType() {
		return payType;
	}

	public void setPayType(Long payType) {
		this.payType = payType;
	}
}
