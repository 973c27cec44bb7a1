/*
 * Walks one club top through add, find by club, title edit, unpin, re-pin and logical delete,
 * reading the record back through the same service after each call. The steps share one record and
 * depend on this order: each check sees the state the earlier calls left.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.ClubTopRequest;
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
public class ClubTopServiceTest {

	@Autowired
	private ClubTopService clubTopService;

	@Test
	public void addEditPinAndDeleteTops() {
		CircleTop t = new CircleTop();
		// A nanosecond clock value is used as the circle id, so the club lookup below finds this
		// record at index 0.
		t.setCircle(System.nanoTime());
		clubTopService.addTop(t);
		ClubTopRequest r = new ClubTopRequest();
		r.setClubId(t.getCircle());
		assertEquals(t.getId(), clubTopService.findTops(r).get(0).getId());
		t.setTitle("new");
		clubTopService.updateTop(t);
		assertEquals("new", clubTopService.getTop(t.getId()).getTitle());
		List<Long> ids = Arrays.asList(t.getId());
		clubTopService.cancelTop(ids, "b");
		assertNull(clubTopService.getTop(t.getId()).getTopTime());
		clubTopService.top(ids, "b");
		assertNotNull(clubTopService.getTop(t.getId()).getTopTime());
		clubTopService.logicDel(ids, "b");
		// After logicDel the row can still be read with status 2, yet the club count drops to 0,
		// so the count leaves out that status.
		assertEquals(Integer.valueOf(2), clubTopService.getTop(t.getId()).getStatus());
		assertEquals(0, clubTopService.findTopsCount(r));
	}
}
