/*
 * Gathers the inputs for business operations in one mutable bean: identifying fields, descriptive
 * and contact fields, the manager's details, a circle id and an offset and count. Every field is
 * boxed or a reference, so an unset value reads as null rather than zero, and no setter checks its
 * input.
 */
package com.mycompany.iread.bean;

import java.util.List;

public class BusinessRequest {
	private Integer orderType;
	private Integer businessCount;
	private Long businessId;
	private String name;
	private String icon;
	/**
	 * Holds a list of images, while the Business entity stores image as a single String, so
	 * mapping between the two needs an explicit conversion.
	 */
	private List<String> image;
	private String introduction;
	private String servicePhone;
	private String address;
	/**
	 * Latitude is kept as text; parsing and range checks are left to whoever reads it.
	 */
	private String latitude;
	private String serviceTypeTag;
	private String managerUser;
	private String managerPhone;
	private String managerMail;
	private String managerName;
	private Long circle;
	/**
	 * offset and count are Integer here, so a request with neither set gives null, not 0, and
	 * unboxing either throws NullPointerException.
	 */
	private Integer offset;
	private Integer count;

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getBusinessCount() {
		return businessCount;
	}

	public void setBusinessCount(Integer businessCount) {
		this.businessCount = businessCount;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this request.
	 */
	public List<String> getImage() {
		return image;
	}

	public void setImage(List<String> image) {
		this.image = image;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getServiceTypeTag() {
		return serviceTypeTag;
	}

	public void setServiceTypeTag(String serviceTypeTag) {
		this.serviceTypeTag = serviceTypeTag;
	}

	public String getManagerUser() {
		return managerUser;
	}

	public void setManagerUser(String managerUser) {
		this.managerUser = managerUser;
	}

	public String getManagerPhone() {
		return managerPhone;
	}

	public void setManagerPhone(String managerPhone) {
		this.managerPhone = managerPhone;
	}

	public String getManagerMail() {
		return managerMail;
	}

	public void setManagerMail(String managerMail) {
		this.managerMail = managerMail;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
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
