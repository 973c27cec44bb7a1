/*
 * Holds only a circle id, null until set.
 */
package com.mycompany.iread.entity;

public class CircleClub {
	private Long circle;

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}
}
