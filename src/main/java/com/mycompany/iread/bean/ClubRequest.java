/*
 * Bundles the inputs for club operations: identity fields, descriptive text and images, contact
 * details, linked circle ids, pay types, search selectors and an offset and count. It is a plain
 * mutable bean; no setter validates or copies its argument, and boxed fields stay null until set.
 */
package com.mycompany.iread.bean;

import com.mycompany.iread.entity.CirclePayType;
import java.util.Date;
import java.util.List;

public class ClubRequest {
	/**
	 * A single circleId sits beside the circleIds list and a separate clubId; nothing here ties
	 * these values to each other.
	 */
	private Long circleId;
	private String username;
	private String title;
	private String image;
	private String introduction;
	/**
	 * imageIntr is a list of strings, while image and introImage are single strings.
	 */
	private List<String> imageIntr;
	private String servicePhone;
	private String website;
	private String bmusic;
	private List<Long> circleIds;
	/**
	 * Each CirclePayType pairs a BigDecimal amount with a payType id and a description; the list
	 * is stored by reference.
	 */
	private List<CirclePayType> clubPayTypeList;
	private Date updateTime;
	private Long clubId;
	private String introImage;
	/**
	 * searchType and searchMessageType are raw Integers; their allowed values are set by whatever
	 * code reads them, not here.
	 */
	private Integer searchType;
	private Integer searchMessageType;
	private Integer offset;
	private Integer count;

	public Long getCircleId() {
		return circleId;
	}

	public void setCircleId(Long circleId) {
		this.circleId = circleId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public List<String> getImageIntr() {
		return imageIntr;
	}

	public void setImageIntr(List<String> imageIntr) {
		this.imageIntr = imageIntr;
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

	/**
	 * Returns the held list itself, so additions by a caller appear in this request.
	 */
	public List<Long> getCircleIds() {
		return circleIds;
	}

	public void setCircleIds(List<Long> circleIds) {
		this.circleIds = circleIds;
	}

	public List<CirclePayType> getClubPayTypeList() {
		return clubPayTypeList;
	}

	public void setClubPayTypeList(List<CirclePayType> clubPayTypeList) {
		this.clubPayTypeList = clubPayTypeList;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public String getIntroImage() {
		return introImage;
	}

	public void setIntroImage(String introImage) {
		this.introImage = introImage;
	}

	public Integer getSearchType() {
		return searchType;
	}

	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
	}

	public Integer getSearchMessageType() {
		return searchMessageType;
	}

	public void setSearchMessageType(Integer searchMessageType) {
		this.searchMessageType = searchMessageType;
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
