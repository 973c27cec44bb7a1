/*
 * Carries a club id with an Integer offset and count, each null until set; its fields match
 * ClubArticleRequest exactly.
 */
package com.mycompany.iread.bean;

public class ClubTopRequest {
	private Long clubId;
	private Integer offset;
	private Integer count;

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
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
