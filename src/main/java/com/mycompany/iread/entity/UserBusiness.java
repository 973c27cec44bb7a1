/*
 * Links a user identifier to a business id, along with a contact name, phone and email. These
 * contact fields are separate from User's phone and email, and nothing here keeps the two in step.
 */
package com.mycompany.iread.entity;

public class UserBusiness {
	private String user;
	private String phone;
	private String email;
	private String name;
	private Long business;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getBusiness() {
		return business;
	}

	public void setBusiness(Long business) {
		this.business = business;
	}
}
