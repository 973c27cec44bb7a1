/*
 * Describes a club by its id, title, introduction text, service phone, website, icon and
 * introImage paths, a bmusic value and a status code. Every field is a wrapper or a String, so any
 * of them can be null when it has not been filled.
 */
package com.mycompany.iread.entity;

public class Club {
	private Long id;
	private Boolean isJoined;
	private String title;
	private String introduction;
	private String servicePhone;
	private String website;
	private String bmusic;
	private String introImage;
	private String icon;
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The field is a Boolean wrapper named isJoined, so the getter keeps the getIs prefix and the
	 * bean property name stays isJoined. A null here means the flag was never set, which is not
	 * the same as false.
	 */
	public Boolean getIsJoined() {
		return isJoined;
	}

	public void setIsJoined(Boolean isJoined) {
		this.isJoined = isJoined;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getBmusic() {
		return bmusic;
	}

	public void setBmusic(String bmusic) {
		this.bmusic = bmusic;
	}

	public String getIntroImage() {
		return introImage;
	}

	public void setIntroImage(String introImage) {
		this.introImage = introImage;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
