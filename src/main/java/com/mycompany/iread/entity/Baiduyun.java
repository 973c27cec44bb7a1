/*
 * Holds a partner id with an API key and a secret key as plain strings; no setter validates them
 * and any may be null.
 */
package com.mycompany.iread.entity;

public class Baiduyun {
	private Long partner;
	private String apiKey;
	private String secretKey;

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
}
