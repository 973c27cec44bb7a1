/*
 * Manages friend links and their notices, where each link is a row from user to friend written
 * through FriendDao. Agree, reject and apply also build a Message for the other party and hand it
 * to RabbitMqService. Write paths delete an existing row before adding one, so a pair keeps one
 * row per direction, and the list and count lookups pass requests straight through.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.bean.FriendRequest;
import com.mycompany.iread.dao.FriendDao;
import com.mycompany.iread.entity.Friend;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MessageType;
import com.mycompany.iread.service.FriendService;
import com.mycompany.iread.service.RabbitMqService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("friendService")
public class FriendServiceImpl implements FriendService {
	@Autowired
	private FriendDao friendDao;
	
	@Autowired
	private RabbitMqService rabbitMqService;

	@Transactional
	public void agreeFriend(Friend f) {		
		// Sets the requester's row (friend to user) to status 0, then replaces any row from user
		// to friend with f, so a repeated agreement adds no duplicate.
		friendDao.updateFriendStatus(f.getFriend(), f.getUser(), 0);
		friendDao.delFriend(f.getUser(), f.getFriend());
		friendDao.addFriend(f);
		
		//添加一条消息
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setContent(f.getNickName() + "同意加您为好友");
		message.setMessageType(MessageType.AGREE_FRIEND);
		message.setReceiver(f.getFriend());
		message.setStatus(Message.STATUS_UNREAD);
		message.setBrief(message.getContent());
		message.setContentTitle(f.getNickName() + "同意加您为好友");
		message.setSender(f.getUser());
		// Looks up the requester's own row toward this user. If it holds a remark, the notice
		// shows that remark as the sender name; otherwise it shows f's nickname.
		Friend tf = friendDao.getFriend(f.getFriend(), f.getUser());
		if (tf != null && StringUtils.isNotEmpty(tf.getRemark())) {
			message.setSenderNickname(tf.getRemark());
		} else {
			message.setSenderNickname(f.getNickName());
		}
		message.setSenderIcon(f.getIcon());
		message.setPartner(f.getPartner());
		rabbitMqService.triggerMessageEvent(message);
	}

	/**
	 * Writes no friend rows and declares no transaction. It only publishes a rejection notice to
	 * the requester, built as in agreeFriend but always using f's nickname.
	 */
	public void noAgreeFriend(Friend f) {
		//不添加好友，直接添加一条消息
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setContent(f.getNickName() + "拒绝您的请求");
		message.setMessageType(MessageType.NO_AGREE_FRIEND);
		message.setReceiver(f.getFriend());
		message.setStatus(Message.STATUS_UNREAD);
		message.setBrief(message.getContent());
		message.setContentTitle(f.getNickName() + "拒绝您的请求");
		message.setSender(f.getUser());
		message.setSenderNickname(f.getNickName());
		message.setSenderIcon(f.getIcon());
		message.setPartner(f.getPartner());
		rabbitMqService.triggerMessageEvent(message);
	}

	public List<Friend> getMyFriendList(FriendRequest request) {
		return friendDao.getMyFriendList(request);
	}

	public Long getMyFriendListCount(FriendRequest request) {
		return friendDao.getMyFriendListCount(request);
	}

	public List<Friend> getMyFollowList(FriendRequest request) {
		return friendDao.getMyFollowList(request);
	}

	public Long getMyFollowListCount(FriendRequest request) {
		return friendDao.getMyFollowListCount(request);
	}

	@Transactional
	public void delFriends(String username, String friend) {
		// friend is a comma-separated list and must not be null. For "a,b", rows from username to
		// a and b are deleted in one call, then each reverse row (a to username, b to username) is
		// deleted one by one.
		List<String> friendList = Arrays.asList(friend.split(","));
		friendDao.delFriends(username, friendList);
		
		for (String tf : friendList) {
			friendDao.delFriend(tf, username);
		}
	}

	@Transactional
	public void remarkFriend(String username, String friend, String remark) {
		friendDao.remarkFriend(username, friend, remark);
	}

	@Transactional
	public void applyFriend(Friend f) {
		// Clears any earlier row from user to friend before adding the new request, so reapplying
		// does not duplicate it. The notice content is the given reason.
		friendDao.delFriend(f.getUser(), f.getFriend());
		friendDao.addFriend(f);
		
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setContent(f.getReason());
		message.setMessageType(MessageType.ADD_FRIEND);
		message.setReceiver(f.getFriend());
		message.setStatus(Message.STATUS_UNREAD);
		message.setBrief(message.getContent());
		message.setContentTitle(f.getNickName() + "申请加您为好友");
		message.setSender(f.getUser());
		message.setSenderNickname(f.getNickName());
		message.setSenderIcon(f.getIcon());
		message.setPartner(f.getPartner());
		rabbitMqService.triggerMessageEvent(message);
	}

	@Transactional
	public void followFriend(String username, String friend) {
		// Replaces any existing row from username to friend with a status 1 row and sends friend
		// no notice.
		friendDao.delFriend(username, friend);
		Friend f = new Friend();
		f.setUser(username);
		f.setFriend(friend);
		f.setStatus(1);
		f.setCreateTime(new Date());
		friendDao.addFriend(f);
	}

	public List<Friend> getFriendAndFollowerList(String username) {
		return friendDao.getFriendAndFollowerList(username);
	}

	public List<Friend> getFriendRemarks(String username) {
		return friendDao.getFriendRemarks(username);
	}
}
