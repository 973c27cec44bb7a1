/*
 * Groups BusinessServiceType links under a service type id and a circle id, with a
 * totalBusinessCount stored alongside.
 */
package com.mycompany.iread.entity;

import java.util.List;

public class CircleServiceType {
	private Long serviceType;
	private List<BusinessServiceType> bstList;
	/**
	 * totalBusinessCount is set on its own and is not derived from bstList, so it can differ from
	 * the list's size, for example 3 links held against a total of 10.
	 */
	private Long totalBusinessCount;
	private Long circle;

	public Long getServiceType() {
		return serviceType;
	}

	public void setServiceType(Long serviceType) {
		this.serviceType = serviceType;
	}

	public List<BusinessServiceType> getBstList() {
		return bstList;
	}

	public void setBstList(List<BusinessServiceType> bstList) {
		this.bstList = bstList;
	}

	public Long getTotalBusinessCount() {
		return totalBusinessCount;
	}

	public void setTotalBusinessCount(Long totalBusinessCount) {
		this.totalBusinessCount = totalBusinessCount;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}
}
