/*
 * Describes an activity tied to a circle, with Integer electType, quota and status and the time of
 * its next award. The nested Example class holds a circle, electType and status matching the outer
 * fields, plus an offset and count; both are plain beans with no checks.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class Activity {
	private Long id;
	private String name;
	private Long circle;
	private Integer electType;
	private Integer quota;
	private Integer status;
	/**
	 * nextAwardTime is a mutable java.util.Date and the getter returns the stored instance, so a
	 * caller calling setTime on it changes this activity.
	 */
	private Date nextAwardTime;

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

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public Integer getElectType() {
		return electType;
	}

	public void setElectType(Integer electType) {
		this.electType = electType;
	}

	public Integer getQuota() {
		return quota;
	}

	public void setQuota(Integer quota) {
		this.quota = quota;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getNextAwardTime() {
		return nextAwardTime;
	}

	public void setNextAwardTime(Date nextAwardTime) {
		this.nextAwardTime = nextAwardTime;
	}

	public static class Example {
		private Long circle;
		private Integer electType;
		private Integer status;
		/**
		 * offset is Long and count is Integer here, while request beans in the bean package use
		 * Integer or primitive types for the same pair.
		 */
		private Long offset;
		private Integer count;

		public Long getCircle() {
			return circle;
		}

		public void setCircle(Long circle) {
			this.circle = circle;
		}

		public Integer getElectType() {
			return electType;
		}

		public void setElectType(Integer electType) {
			this.electType = electType;
		}

		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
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
