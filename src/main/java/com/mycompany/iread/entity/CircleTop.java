/*
 * Plain data holder for one circle-scoped entry. It carries a title, brief and body, the id of the
 * circle it belongs to, a status code and a top time, plus create and update stamps recording who
 * made each change and when. The nested DTO is a separate query holder that carries only a circle
 * id and an offset/count window, so a caller can ask for a page of these entries without filling a
 * full entity.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class CircleTop {
	private Date createTime;
	private Date updateTime;
	private String body;
	private String createBy;
	private Date topTime;
	private String brief;
	private String updateBy;
	private Long id;
	private Long circle;
	private String title;
	private Integer status;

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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getTopTime() {
		return topTime;
	}

	public void setTopTime(Date topTime) {
		this.topTime = topTime;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Holds query parameters only: circle selects the circle, and offset and count bound the
	 * window. All three are wrapper types, so an unset value stays null rather than 0. Nothing
	 * here checks that offset or count is non-negative.
	 */
	public static class DTO {
		private Long circle;
		private Long offset;
		private Integer count;

		public Long getCircle() {
			return circle;
		}

		public void setCircle(Long circle) {
			this.circle = circle;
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
