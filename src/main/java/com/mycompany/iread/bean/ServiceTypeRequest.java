/*
 * Carries a service type name and id, a list of circle ids and an Integer offset and count; boxed
 * fields stay null until set.
 */
package com.mycompany.iread.bean;

import java.util.List;

public class ServiceTypeRequest {
	private String name;
	private List<Long> circleIds;
	private Long serviceTypeId;
	private Integer offset;
	private Integer count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Long> getCircleIds() {
		return circleIds;
	}

	/**
	 * Stores the caller's list by reference, so later edits to it show through getCircleIds.
	 */
	public void setCircleIds(List<Long> circleIds) {
		this.circleIds = circleIds;
	}

	public Long getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(Long serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
