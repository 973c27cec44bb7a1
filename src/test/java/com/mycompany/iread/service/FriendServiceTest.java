/*
 * Follows friend requests, approvals, a refusal, a follow and deletions among four unique users.
 * After each step it checks both the database lists and the notifications that FriendService puts
 * on the message queue. The queue is purged first, and each expected message is taken in the order
 * it was sent.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.FriendRequest;
import com.mycompany.iread.entity.Friend;
import com.mycompany.iread.entity.Message;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class FriendServiceTest {
	@Autowired
	private FriendService friendService;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;

	/**
	 * The nickname is the user name plus "N", so a notice that carries it can be told apart from
	 * one that carries a remark.
	 */
	private static Friend f(String user, String friend, int status) {
		Friend f = new Friend();
		f.setUser(user);
		f.setFriend(friend);
		f.setStatus(status);
		f.setNickName(user + "N");
		return f;
	}

	private static FriendRequest req(String user) {
		FriendRequest r = new FriendRequest();
		r.setUsername(user);
		r.setCount(10);
		return r;
	}

	/**
	 * Takes the next queued message, waiting up to 5000 ms. It checks the type and receiver as one
	 * joined string, e.g. "2" plus b, and returns the sender nickname for the caller to check.
	 */
	private String next(long type, String receiver) {
		Message m = (Message) amqpTemplate.receiveAndConvert("message", 5000);
		assertEquals(type + receiver, m.getMessageType() + m.getReceiver());
		return m.getSenderNickname();
	}

	@Test
	public void requestsFollowsAndDeletes() {
		String a = "a" + System.nanoTime(), b = a + "b", c = a + "c", d = a + "d";
		amqpAdmin.purgeQueue("message", false);
		friendService.applyFriend(f(a, b, 2));
		// Applying twice sends two type-2 notices to b, and both are taken off the queue below.
		friendService.applyFriend(f(a, b, 2));
		next(2, b);
		next(2, b);
		friendService.remarkFriend(a, b, "Bee");
		friendService.agreeFriend(f(b, a, 0));
		// Because a has remarked b as "Bee", the type-3 notice to a carries that remark instead of
		// b's nickname.
		assertEquals("Bee", next(3, a));
		assertEquals(1, friendService.getMyFriendList(req(a)).size());
		assertEquals("Bee", friendService.getFriendRemarks(a).get(0).getRemark());
		friendService.applyFriend(f(c, b, 2));
		next(2, b);
		friendService.agreeFriend(f(b, c, 0));
		// c has set no remark for b, so the notice to c falls back to b's nickname, "bN".
		assertEquals(b + "N", next(3, c));
		friendService.noAgreeFriend(f(b, a, 0));
		next(4, a);
		// The type-4 notice goes to a, yet b still counts two friends, a and c.
		assertEquals(2L, (long) friendService.getMyFriendListCount(req(b)));
		friendService.followFriend(b, d);
		assertEquals(d, friendService.getMyFollowList(req(b)).get(0).getFriend());
		friendService.delFriends(b, a + "," + d);
		// Deleting a and d together leaves only c across b's friends and follows, and a no longer
		// has b as a friend either.
		assertEquals(1L, (long) friendService.getMyFriendListCount(req(b)) + friendService.getMyFollowListCount(req(b)));
		assertEquals(0L, (long) friendService.getMyFriendListCount(req(a)));
	}
}
