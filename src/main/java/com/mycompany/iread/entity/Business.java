/*
 * Describes a business: name, icon, a single image string, introduction, phone, address, a
 * latitude string, a service type tag and its creation time. BusinessRequest carries most of the
 * same fields, but its image is a list.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class Business {
	private Date createTime;
	private Long id;
	private String name;
	private String icon;
	private String introduction;
	private String servicePhone;
	private String address;
	/**
	 * latitude is stored as text, so numeric use means parsing it first.
	 */
	private String latitude;
	/**
	 * serviceTypeTag is a free string; the separate BusinessServiceType class ties a business id
	 * to a service type id.
	 */
	private String serviceTypeTag;
	private String image;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
