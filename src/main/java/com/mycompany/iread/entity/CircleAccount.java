/*
 * Records a BigDecimal amount against a circle id, with a creation time and a text reason.
 */
package com.mycompany.iread.entity;

import java.math.BigDecimal;
import java.util.Date;

public class CircleAccount {
	private Long circle;
	/**
	 * Being BigDecimal, amounts keep exact decimals: 0.1 plus 0.2 gives exactly 0.3, which double
	 * arithmetic does not.
	 */
	private BigDecimal amount;
	private Date createTime;
	private String reason;

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
