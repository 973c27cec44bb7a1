/*
 * Saves three unread messages for a unique receiver, two of type 2 and one of type 3. It lists and
 * counts them through WOWService, then marks them read, first by type and then all at once.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class WOWServiceTest {
	@Autowired
	private WOWService wowService;

	/**
	 * Counts the unread messages among the first 10 details. A null type covers every type.
	 */
	private long unread(String u, Long type) {
		return wowService.getWOWDetailList(u, type, 0, 10).stream().filter(m -> m.getStatus() == Message.STATUS_UNREAD).count();
	}

	@Test
	public void saveListCountAndMarkRead() {
		String u = "m" + System.nanoTime();
		for (long type : new long[] { 2, 2, 3 }) {
			Message m = new Message();
			m.setReceiver(u);
			m.setMessageType(type);
			m.setStatus(Message.STATUS_UNREAD);
			m.setContent("hello");
			wowService.saveMessage(m);
		}
		assertEquals(1, wowService.getWOWList(u, 2, 10).size());
		assertEquals("hello", wowService.getWOWListById(u, 2L, 1, 10).get(0).getContent());
		assertEquals(3, wowService.getWOWListByUser(u).size());
		assertEquals(1, wowService.getMyWOWCount(u, 3L));
		// Only type 2 is marked read here, so the one type 3 message stays unread until
		// updateMessageStatus.
		wowService.updateMessageByMessageTypeId(u, 2);
		assertEquals(0, unread(u, 2L));
		assertEquals(1, unread(u, null));
		wowService.updateMessageStatus(u, 1);
		assertEquals(0, unread(u, null));
		// Type 2, the same type applyFriend sends, has this label as its name.
		assertEquals("好友申请", wowService.getMessageType(2L).getName());
	}
}
