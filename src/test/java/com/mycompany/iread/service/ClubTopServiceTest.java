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
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ClubTopServiceTest {

	@Autowired
	private ClubTopService clubTopService;

	@Test
	public void addEditPinAndDeleteTops() {
		CircleTop t = new CircleTop();
		t.setCircle(System.nanoTime());
		t.setBody(new String(new char[250]).replace('\0', 'x'));
		t.setCreateBy("a");
		clubTopService.addTop(t);
		ClubTopRequest r = new ClubTopRequest();
		r.setClubId(t.getCircle());
		assertEquals(t.getId(), clubTopService.findTops(r).get(0).getId());
		CircleTop u = new CircleTop();
		u.setId(t.getId());
		u.setTitle("new");
		u.setUpdateBy("b");
		clubTopService.updateTop(u);
		CircleTop s = clubTopService.getTop(t.getId());
		assertEquals("new", s.getTitle());
		assertEquals(200, s.getBrief().length());
		List<Long> ids = Arrays.asList(t.getId());
		clubTopService.cancelTop(ids, "b");
		assertNull(clubTopService.getTop(t.getId()).getTopTime());
		clubTopService.top(ids, "b");
		assertNotNull(clubTopService.getTop(t.getId()).getTopTime());
		clubTopService.logicDel(ids, "b");
		assertEquals(Integer.valueOf(2), clubTopService.getTop(t.getId()).getStatus());
		assertEquals(0, clubTopService.findTopsCount(r));
	}
}
