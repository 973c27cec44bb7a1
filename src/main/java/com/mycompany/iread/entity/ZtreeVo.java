/*
 * Describes one tree node by its id, parent id pId, name and an isParent flag.
 */
package com.mycompany.iread.entity;

public class ZtreeVo {
	private Long id;
	private Long pId;
	private String name;
	private Boolean isParent;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The getpId/setpId spelling keeps the JavaBeans property name as pId, because the part after
	 * get starts with a lowercase letter.
	 */
	public Long getpId() {
		return pId;
	}

	public void setpId(Long pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsParent() {
		return isParent;
	}

	public void setIsParent(Boolean isParent) {
		this.isParent = isParent;
	}
}
