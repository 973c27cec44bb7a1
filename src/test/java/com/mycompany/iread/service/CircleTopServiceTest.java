/*
 * Tests circle top posts: insertion, counting, marking and unmarking as top, logical deletion
 * through the club top service, and the brief derived from the body. Each test is rolled back.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.CircleTop;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class CircleTopServiceTest {

	@Autowired
	private CircleTopService svc;
	@Autowired
	private ClubTopService clubTopService;

	/**
	 * Inserts through the service and then reloads the post, so fields filled on save, such as the
	 * brief, can be read.
	 */
	private CircleTop insert(long circle, String body) {
		CircleTop top = new CircleTop();
		top.setCircle(circle);
		top.setBody(body);
		svc.insertTop(top);
		return svc.get(top.getId());
	}

	@Test
	public void insertFindTopAndCancelTop() {
		long circle = System.nanoTime();
		List<Long> ids = Arrays.asList(insert(circle, "b").getId());
		CircleTop.DTO dto = new CircleTop.DTO();
		dto.setCircle(circle);
		assertEquals(1, svc.findTopsCount(dto));
		assertEquals(ids.get(0), svc.findTops(dto).get(0).getId());
		svc.top(ids, "boss");
		assertNotNull(svc.get(ids.get(0)).getTopTime());
		svc.cancelTop(ids, "boss");
		assertNull(svc.get(ids.get(0)).getTopTime());
		// Logical deletion through the club top service also removes the post from the circle's
		// count.
		clubTopService.logicDel(ids, "boss");
		assertEquals(0, svc.findTopsCount(dto));
	}

	@Test
	public void briefIsTheFirst200CharsAndKeptWithoutABody() {
		String a = "a".repeat(200);
		CircleTop top = insert(1, a + "b");
		assertEquals(a, top.getBrief());
		// A null body gives a null brief on insert, but on update a null body keeps the old brief.
		assertNull(insert(1, null).getBrief());
		top.setBody(null);
		svc.updateTop(top);
		assertEquals(a, svc.get(top.getId()).getBrief());
		top.setBody("short");
		svc.updateTop(top);
		assertEquals("short", svc.get(top.getId()).getBrief());
	}
}
