/*
 * Records one login as a user identifier and the time it happened. There is no id field.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class LoginLog {
	private String user;
	private Date loginTime;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
}
