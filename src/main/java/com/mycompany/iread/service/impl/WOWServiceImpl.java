/*
 * Holds the message service, which forwards listing, counting, status-update, type-lookup and save
 * requests to WOWDao with the arguments unchanged. Paged lists take an offset and a limit, and
 * listings can be narrowed by message type. updateMessageStatus is the only method declared
 * transactional.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.WOWDao;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MessageType;
import com.mycompany.iread.service.WOWService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("wowService")
public class WOWServiceImpl implements WOWService {
	@Autowired
	private WOWDao wowDao;
	/**
	 * The offset and limit are passed straight through as paging bounds, with no range checks at
	 * this level.
	 */
	public List<Message> getWOWList(String user, long offset, int limit){
		return wowDao.getWOWList(user, offset, limit);
	}
	
	public List<Message> getWOWDetailList(String user, Long messageTypeId, long offset, int limit){
		return wowDao.getWOWDetailList(user, messageTypeId, offset, limit);
	}
	
	/**
	 * This is the only method in this class run under Spring's transactional handling.
	 */
	@Transactional
	public void updateMessageStatus(String user, int status){
		wowDao.updateMessageStatus(user, status);
	}
	
	public List<Message> getWOWListByUser(String user){
		return wowDao.getWOWListByUser(user);
	}
	public long getMyWOWCount(String user, Long messageTypeId) {
		return wowDao.getMyWOWCount(user, messageTypeId);
	}

	public List<Message> getWOWListById(String user, Long messageTypeId, long offset, int limit) {
		return wowDao.getWOWListById(user,messageTypeId, offset, limit);
	}
	/**
	 * The type id here is a primitive long, unlike the Long used elsewhere, so a caller passing a
	 * null Long fails at unboxing before the DAO is reached.
	 */
	public void updateMessageByMessageTypeId(String user, long messageTypeId){
		wowDao.updateMessageByMessageTypeId(user, messageTypeId);
	}
	public MessageType getMessageType(Long messageTypeId){
		return wowDao.getMessageType(messageTypeId);
	}
	@Override
	public void saveMessage(Message message) {
		wowDao.saveMessage(message);
		
	}

}
