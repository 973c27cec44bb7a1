/*
 * Links a business id to a service type id with a bindTime; CircleServiceType gathers these in its
 * bstList.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class BusinessServiceType {
	private Date bindTime;
	private Long serviceType;
	private Long business;

	public Date getBindTime() {
		return bindTime;
	}

	public void setBindTime(Date bindTime) {
		this.bindTime = bindTime;
	}

	public Long getServiceType() {
		return serviceType;
	}

	public void setServiceType(Long serviceType) {
		this.serviceType = serviceType;
	}

	public Long getBusiness() {
		return business;
	}

	public void setBusiness(Long business) {
		this.business = business;
	}
}
