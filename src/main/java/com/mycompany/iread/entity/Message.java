/*
 * Holds one message from a sender to a receiver. It carries a content title, the content and a
 * brief, a circle id and a partner id, a status code, creation and send times, and the sender's
 * nickname and icon. messageType holds a Long matching the constants in MessageType, and status
 * uses STATUS_UNREAD for an unread message. The class implements Serializable, so its Date and
 * String fields serialize with it.
 */
package com.mycompany.iread.entity;

import java.util.Date;

public class Message implements java.io.Serializable {
	/**
	 * Only the unread value is named. status is an Integer, so comparing a null status with ==
	 * against this int throws NullPointerException.
	 */
	public static final int STATUS_UNREAD = 0;

	private Date createTime;
	private String content;
	private String receiver;
	private Integer status;
	private String contentTitle;
	/**
	 * sendTime and createTime are independent fields; setting one leaves the other unchanged.
	 */
	private Date sendTime;
	private String sender;
	private Long circle;
	private String brief;
	private Long partner;
	private String senderNickname;
	private String senderIcon;
	/**
	 * This value is compared against MessageType constants such as ADD_FRIEND (2). Those constants
	 * are primitive long, so == on a null messageType unboxes it and throws NullPointerException.
	 * equals returns true only for a Long argument, so 2L matches and an Integer 2 does not.
	 */
	private Long messageType;
	private Long id;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public Long getCircle() {
		return circle;
	}

	public void setCircle(Long circle) {
		this.circle = circle;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public Long getPartner() {
		return partner;
	}

	public void setPartner(Long partner) {
		this.partner = partner;
	}

	public String getSenderNickname() {
		return senderNickname;
	}

	public void setSenderNickname(String senderNickname) {
		this.senderNickname = senderNickname;
	}

	public String getSenderIcon() {
		return senderIcon;
	}

	public void setSenderIcon(String senderIcon) {
		this.senderIcon = senderIcon;
	}

	public Long getMessageType() {
		return messageType;
	}

	public void setMessageType(Long messageType) {
		this.messageType = messageType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
