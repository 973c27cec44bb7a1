package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.BussinessErrorCode;
import com.mycompany.iread.bean.ClubRequest;
import com.mycompany.iread.dao.ClubDao;
import com.mycompany.iread.entity.*;
import com.mycompany.iread.util.DateUtil;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ClubServiceTest {

	@Autowired
	private ClubService clubService;
	@Autowired
	private ClubTopService clubTopService;
	@Autowired
	private ClubDao clubDao;
	@Autowired
	private DataSource dataSource;

	private Long circle() {
		Circle c = new Circle();
		c.setStatus(0);
		clubDao.addCircle(c);
		return c.getId();
	}

	private CirclePayType payType(long type, String amount) {
		CirclePayType p = new CirclePayType();
		p.setPayType(type);
		p.setPayAmount(new BigDecimal(amount));
		return p;
	}

	private Long club(String title, Long... circles) {
		ClubRequest r = new ClubRequest();
		r.setTitle(title);
		r.setIntroduction("intro");
		r.setImageIntr(Arrays.asList("a.png", "b.png"));
		r.setCircleIds(Arrays.asList(circles));
		r.setClubPayTypeList(Arrays.asList(payType(3, "10"), payType(6, "100")));
		clubService.addClub(r);
		r.setOffset(0);
		r.setCount(1);
		Club club = clubService.findClubs(r).get(0);
		assertEquals(title, club.getTitle());
		return club.getId();
	}

	private String user(String coins) {
		String name = "u" + System.nanoTime();
		new JdbcTemplate(dataSource).update("INSERT INTO `user` (username, coins) VALUES (?, ?)", name, new BigDecimal(coins));
		return name;
	}

	private void coins(String expected, String user) {
		assertEquals(0, new BigDecimal(expected).compareTo(clubDao.getUserAccount(user).getCoins()));
	}

	private List<Long> circles(Long club) {
		return clubService.getCircleClubByClub(club).stream().map(CircleClub::getCircle).collect(Collectors.toList());
	}

	@Test
	public void addAndReadClub() {
		Long c1 = circle(), c2 = circle();
		long count = clubService.findClubsCount(new ClubRequest());
		Long id = club("club" + System.nanoTime(), c1, c2);
		assertEquals(count + 1, clubService.findClubsCount(new ClubRequest()));
		assertEquals("a.png,b.png", clubService.getClub(id).getIntroImage());
		assertEquals(Integer.valueOf(0), clubService.getClubBrief(id).getStatus());
		assertEquals(Arrays.asList(c1, c2), circles(id));
		assertEquals(2, clubService.getClubPayTypeByClub(id).size());
		assertEquals(4, clubService.findPayTypes().size());
		new JdbcTemplate(dataSource).update("INSERT INTO club_module (club, name) VALUES (?, 'news')", id);
		assertEquals("news", clubService.getClubModules(id).get(0).getName());
	}

	@Test
	public void modifyAndDeleteClubs() {
		Long c1 = circle(), c2 = circle(), c3 = circle();
		String title = "club" + System.nanoTime();
		Long id = club(title, c1, c2), other = club(title + "b", c1);
		ClubRequest r = new ClubRequest();
		r.setClubId(id);
		r.setTitle(title + "x");
		r.setWebsite("w");
		r.setCircleIds(new ArrayList<>(Arrays.asList(c3, c2)));
		r.setClubPayTypeList(Arrays.asList(payType(4, "20")));
		clubService.modifyClub(r);
		assertEquals("w", clubService.getClub(id).getWebsite());
		assertEquals(title + "x", clubService.getClub(id).getTitle());
		assertEquals(Arrays.asList(c2, c3), circles(id));
		List<CirclePayType> types = clubService.getClubPayTypeByClub(id);
		assertEquals(1, types.size());
		assertEquals(Long.valueOf(4), types.get(0).getPayType());
		long count = clubService.findClubsCount(new ClubRequest());
		clubService.delClubList(new Long[] { other }, "admin");
		assertEquals(Integer.valueOf(2), clubService.getClub(other).getStatus());
		assertEquals(count - 1, clubService.findClubsCount(new ClubRequest()));
		clubService.delClub(id);
		assertNull(clubService.getClubBrief(id));
		assertTrue(circles(id).isEmpty() && clubService.getClubPayTypeByClub(id).isEmpty());
	}

	@Test
	public void membersOfAClub() {
		Long circle = circle(), id = club("club" + System.nanoTime(), circle);
		String a = user("100");
		assertNull(clubService.addClubUser(a, id, 3L, null).getErrorCode());
		assertEquals(Integer.valueOf(1), clubService.getClubUser(id, a).getVipRank());
		ClubRequest r = new ClubRequest();
		r.setClubId(id);
		r.setCircleId(circle);
		r.setSearchType(1);
		r.setUsername(a);
		assertEquals(a, clubService.getClubUserList(r).get(0).getUser());
		assertEquals(Long.valueOf(1), clubService.getClubUserListCount(id));
		assertEquals(id, clubService.getMyClubByCircle(r).get(0).getCircle());
		assertEquals(Long.valueOf(1), clubService.getMyClubByCircleCount(circle, 1, a));
		assertTrue(clubService.getMyUnClubByCircle(r).isEmpty());
		assertEquals(Long.valueOf(0), clubService.getMyUnClubByCircleCount(circle, 1, a));
		assertEquals(Long.valueOf(1), clubService.getClubByCircleCount(circle, 1));
		assertEquals(0, clubService.queryClubUserNoticeByUser(a, id));
		clubService.updateIsNotice(1, id, a);
		assertEquals(1, clubService.queryClubUserNoticeByUser(a, id));
		clubService.updateIsExpired(true, id, a);
		assertTrue(clubService.queryClubUserExpireTime(true).stream().anyMatch(u -> a.equals(u.getUser())));
	}

	@Test
	public void pricingAndExpiryOfAMembership() {
		Long id = club("club" + System.nanoTime());
		String poor = user("5"), a = user("200");
		BussinessErrorCode e = clubService.addClubUser(poor, id, 3L, null);
		assertEquals(Integer.valueOf(1000), e.getErrorCode());
		assertEquals("余额不足", e.getErrorMessage());
		coins("5", poor);
		assertNull(clubService.getClubUser(id, poor));
		clubService.addClubUser(a, id, 3L, "inviter");
		coins("190.50", a);
		ClubUser cu = clubService.getClubUser(id, a);
		assertEquals("inviter", cu.getInviter());
		assertTrue(Math.abs(cu.getExpireTime().getTime() - DateUtil.getAddDay(1).getTime()) < 60000);
		clubService.addClubUser(a, id, 6L, null);
		coins("90.50", a);
		assertTrue(Math.abs(clubService.getClubUser(id, a).getExpireTime().getTime() - DateUtil.getAddYearBy(1).getTime()) < 60000);
	}

	@Test
	public void clubsOfTheCircleComeFirst() {
		Long circle = circle();
		Long x = club("x" + System.nanoTime(), circle()), y = club("y" + System.nanoTime(), circle);
		String a = user("100");
		clubService.addClubUser(a, x, 3L, null);
		ClubRequest r = new ClubRequest();
		r.setCircleId(circle);
		r.setUsername(a);
		List<Club> clubs = clubService.getClubByCircle(r);
		assertEquals(y, clubs.get(0).getId());
		assertEquals(Boolean.TRUE, clubs.stream().filter(c -> c.getId().equals(x)).findFirst().get().getIsJoined());
		assertNull(clubs.get(0).getIsJoined());
	}

	@Test
	public void messagesAndTopsOfAClub() {
		String title = "club" + System.nanoTime(), a = user("100");
		Long id = club(title);
		clubService.addClubUser(a, id, 3L, null);
		assertEquals(Long.valueOf(1), clubService.getUnReaderMessageCount(a, id));
		assertEquals(Long.valueOf(1), clubService.getClubUserMessageListCount(a, id, null));
		ClubRequest r = new ClubRequest();
		r.setUsername(a);
		r.setClubId(id);
		Message m = clubService.getClubUserMessage(clubService.getClubUserMessageList(r).get(0).getId());
		assertEquals("恭喜您加入" + title + "俱乐部", m.getContent());
		CircleTop top = new CircleTop();
		top.setCircle(id);
		top.setTitle("t");
		top.setBody("body");
		clubTopService.addTop(top);
		assertEquals("t", clubService.getClubTopList(id).get(0).getTitle());
		assertEquals("body", clubService.getTopDetail(top.getId()).getBody());
	}
}
