package com.mycompany.iread.bean;

import java.util.List;

public class ServiceTypeRequest {
	private String name;
	private List<Long> circleIds;
	private Long serviceTypeId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Long> getCircleIds() {
		return circleIds;
	}

	public void setCircleIds(List<Long> circleIds) {
		this.circleIds = circleIds;
	}

	public Long getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(Long serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
}
