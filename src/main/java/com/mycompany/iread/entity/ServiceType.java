/*
 * Names a service type with an id, its creation time and an orderIndex position.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class ServiceType {
	private Long id;
	private String name;
	private Date createTime;
	/**
	 * orderIndex is an Integer, so an unset value is null rather than 0, and unboxing it for
	 * sorting throws NullPointerException unless it is checked first.
	 */
	private Integer orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}
}
