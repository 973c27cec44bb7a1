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

	private ClubRequest req(Long clubId, Long circleId, String username) {
		ClubRequest r = new ClubRequest();
		r.setClubId(clubId);
		r.setCircleId(circleId);
		r.setUsername(username);
		return r;
	}

	private Long club(String title, Long... circles) {
		ClubRequest r = req(null, null, null);
		r.setTitle(title);
		r.setImageIntr(Arrays.asList("a.png", "b.png"));
		r.setCircleIds(new ArrayList<>(Arrays.asList(circles)));
		r.setClubPayTypeList(Arrays.asList(payType(3, "10"), payType(6, "100")));
		clubService.addClub(r);
		r.setOffset(0);
		r.setCount(1);
		return clubService.findClubs(r).get(0).getId();
	}

	private String user(String coins) {
		String name = "u" + System.nanoTime();
		new JdbcTemplate(dataSource).update("INSERT INTO `user` (username, coins) VALUES (?, ?)", name, new BigDecimal(coins));
		return name;
	}

	private void check(String coins, String user, Date expiry, Long club) {
		assertEquals(0, new BigDecimal(coins).compareTo(clubDao.getUserAccount(user).getCoins()));
		Date stored = clubService.getClubUser(club, user).getExpireTime();
		assertTrue(Math.abs(stored.getTime() - expiry.getTime()) < 60000);
	}

	private List<Long> circles(Long club) {
		return clubService.getCircleClubByClub(club).stream().map(CircleClub::getCircle).collect(Collectors.toList());
	}

	@Test
	public void addAndReadClub() {
		Long c1 = circle(), c2 = circle();
		String title = "club" + System.nanoTime();
		long count = clubService.findClubsCount(new ClubRequest());
		Long id = club(title, c1, c2);
		assertEquals(count + 1, clubService.findClubsCount(new ClubRequest()));
		assertEquals("a.png,b.png", clubService.getClub(id).getIntroImage());
		assertEquals(title, clubService.getClubBrief(id).getTitle());
		assertEquals(Arrays.asList(c1, c2), circles(id));
		assertEquals(2, clubService.getClubPayTypeByClub(id).size());
		assertEquals(4, clubService.findPayTypes().size());
		new JdbcTemplate(dataSource).update("INSERT INTO club_module (club, name) VALUES (?, 'news')", id);
		assertEquals("news", clubService.getClubModules(id).get(0).getName());
	}

	@Test
	public void modifyAndDeleteClubs() {
		Long c1 = circle(), c2 = circle(), c3 = circle();
		Long id = club("a" + c1, c1, c2), other = club("b" + c1, c1);
		ClubRequest r = req(id, null, null);
		r.setWebsite("w");
		r.setCircleIds(new ArrayList<>(Arrays.asList(c3, c2)));
		r.setClubPayTypeList(Arrays.asList(payType(4, "20")));
		clubService.modifyClub(r);
		assertEquals("w", clubService.getClub(id).getWebsite());
		assertEquals(Arrays.asList(c2, c3), circles(id));
		assertEquals(4, (long) clubService.getClubPayTypeByClub(id).get(0).getPayType());
		assertEquals(1, clubService.getClubPayTypeByClub(id).size());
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
		Long circle = circle(), id = club("club" + circle, circle);
		String a = user("100");
		assertNull(clubService.addClubUser(a, id, 3L, null).getErrorCode());
		ClubRequest r = req(id, circle, a);
		r.setSearchType(1);
		assertEquals(a, clubService.getClubUserList(r).get(0).getUser());
		assertEquals(1, (long) clubService.getClubUserListCount(id));
		assertEquals(id, clubService.getMyClubByCircle(r).get(0).getCircle());
		assertEquals(1, (long) clubService.getMyClubByCircleCount(circle, 1, a));
		assertTrue(clubService.getMyUnClubByCircle(r).isEmpty());
		assertEquals(0, (long) clubService.getMyUnClubByCircleCount(circle, 1, a));
		assertEquals(1, (long) clubService.getClubByCircleCount(circle, 1));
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
		assertEquals(0, new BigDecimal(5).compareTo(clubDao.getUserAccount(poor).getCoins()));
		assertNull(clubService.getClubUser(id, poor));
		clubService.addClubUser(a, id, 3L, "inviter");
		check("190.50", a, DateUtil.getAddDay(1), id);
		assertEquals("inviter", clubService.getClubUser(id, a).getInviter());
		clubService.addClubUser(a, id, 6L, null);
		check("90.50", a, DateUtil.getAddYearBy(1), id);
	}

	@Test
	public void clubsOfTheCircleComeFirst() {
		Long circle = circle(), x = club("x" + circle, circle()), y = club("y" + circle, circle);
		String a = user("100");
		clubService.addClubUser(a, x, 3L, null);
		List<Club> clubs = clubService.getClubByCircle(req(null, circle, a));
		assertEquals(y, clubs.get(0).getId());
		assertNull(clubs.get(0).getIsJoined());
		assertTrue(clubs.stream().anyMatch(c -> c.getId().equals(x) && c.getIsJoined()));
	}

	@Test
	public void messagesAndTopsOfAClub() {
		String title = "club" + System.nanoTime(), a = user("100");
		Long id = club(title);
		clubService.addClubUser(a, id, 3L, null);
		assertEquals(1, (long) clubService.getUnReaderMessageCount(a, id));
		assertEquals(1, (long) clubService.getClubUserMessageListCount(a, id, null));
		Long m = clubService.getClubUserMessageList(req(id, null, a)).get(0).getId();
		assertEquals("恭喜您加入" + title + "俱乐部", clubService.getClubUserMessage(m).getContent());
		CircleTop top = new CircleTop();
		top.setCircle(id);
		top.setBody("body");
		clubTopService.addTop(top);
		assertEquals("body", clubService.getClubTopList(id).get(0).getBrief());
		assertEquals("body", clubService.getTopDetail(top.getId()).getBody());
	}
}
