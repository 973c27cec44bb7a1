/*
 * Holds a partner id with a version string and a url; the nested VO carries a partner with an
 * offset and count.
 */
package com.mycompany.iread.entity;

public class App {
	private Long id;
	private Long partner;
	/**
	 * version is a String, so comparing versions as text puts "1.10" before "1.9".
	 */
	private String version;
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public static class VO {
		private Long partner;
		/**
		 * offset is Long and count is Integer, both null until set.
		 */
		private Long offset;
		private Integer count;

		public Long getPartner() {
			return partner;
		}

		public void setPartner(Long partner) {
			this.partner = partner;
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
