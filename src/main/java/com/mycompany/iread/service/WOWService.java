/*
 * Declares WOW message handling: listing by user or by message type with offset and limit,
 * counting, updating status, loading a message type and saving a message.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MessageType;
import java.util.List;

public interface WOWService {

	List<Message> getWOWList(String user, long offset, int limit);

	List<Message> getWOWDetailList(String user, Long messageTypeId, long offset, int limit);

	void updateMessageStatus(String user, int status);

	List<Message> getWOWListByUser(String user);

	long getMyWOWCount(String user, Long messageTypeId);

	List<Message> getWOWListById(String user, Long messageTypeId, long offset, int limit);

	/**
	 * Takes a primitive long type id, unlike the Long used by the list and count methods, so null
	 * cannot be passed here.
	 */
	void updateMessageByMessageTypeId(String user, long messageTypeId);

	MessageType getMessageType(Long messageTypeId);

	void saveMessage(Message message);

}
