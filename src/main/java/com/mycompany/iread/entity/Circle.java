/*
 * Describes a circle: title, icon, creator and updater names, three timestamps, Boolean flags, an
 * Integer rank and status, user and article counts, a partner id and a list of CircleRelation
 * links. Example.java sets only title and createTime before addCircle and then reads the id back.
 * The nested Example class carries a key string, an active flag, and an offset and count.
 */
package com.mycompany.iread.entity;

import java.util.Date;
import java.util.List;

public class Circle {
	private Date createTime;
	private Date updateTime;
	private Date lastModified;
	/**
	 * enabled, active and isClub are Boolean wrappers, so each may be null as well as true or
	 * false; unboxing a null one throws NullPointerException.
	 */
	private Boolean enabled;
	private Boolean active;
	private Integer rank;
	private Integer status;
	/**
	 * The accessors for isClub are named getIsClub and setIsClub, so bean tooling sees the
	 * property as isClub.
	 */
	private Boolean isClub;
	private Long id;
	private List<CircleRelation> circleRelationList;
	/**
	 * userCount and articleCount are plain stored values; nothing here recounts them from other
	 * data.
	 */
	private Long userCount;
	private Long articleCount;
	private String title;
	private String icon;
	private String createBy;
	private String updateBy;
	private Long partner;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getIsClub() {
		return isClub;
	}

	public void setIsClub(Boolean isClub) {
		this.isClub = isClub;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the held list rather than a copy, so adding a relation through it changes this
	 * circle.
	 */
	public List<CircleRelation> getCircleRelationList() {
		return circleRelationList;
	}

	public void setCircleRelationList(List<CircleRelation> circleRelationList) {
		this.circleRelationList = circleRelationList;
	}

	public Long getUserCount() {
		return userCount;
	}

	public void setUserCount(Long userCount) {
		this.userCount = userCount;
	}

	public Long getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(Long articleCount) {
		this.articleCount = articleCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public static class Example {
		private String key;
		private Boolean active;
		/**
		 * offset is Long and count is Integer, matching the Example classes in Article and
		 * Activity.
		 */
		private Long offset;
		private Integer count;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public Boolean getActive() {
			return active;
		}

		public void setActive(Boolean active) {
			this.active = active;
		}

		public Long getOffset() {
			return offset;
		}

		public void setOffset(Long offset) {
			this.offset = offset;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}
	}
}
