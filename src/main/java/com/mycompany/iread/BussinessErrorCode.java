/*
 * Pairs a code with a message as mutable properties; both start null, as the code is a boxed
 * Integer, not an int.
 */
package com.mycompany.iread;

public class BussinessErrorCode {
	private Integer errorCode;
	private String errorMessage;

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
