/*
 * Tests club creation and modification with circle links and pay types, logical and full deletion,
 * and paid club membership. Users are inserted directly with a coin balance; balances are then
 * read back through the club DAO and expiry times through the service. Every club made by club()
 * has pay type 3 priced at 10 and pay type 6 priced at 100. All writes are rolled back after each
 * test.
 */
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
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ClubServiceTest {

	@Autowired
	private ClubService clubService;
	@Autowired
	private ClubDao clubDao;
	@Autowired
	private DataSource dataSource;

	// circle links store bare ids: circles need no rows
	private final long circle = System.nanoTime();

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

	/**
	 * Adds a club, then reads back the first entry of a one-item findClubs page, which the tests
	 * use as the new club's id.
	 */
	private Long club(Long... circles) {
		ClubRequest r = req(null, null, null);
		r.setTitle("t" + circle);
		r.setCircleIds(new ArrayList<>(Arrays.asList(circles)));
		r.setClubPayTypeList(Arrays.asList(payType(3, "10"), payType(6, "100")));
		clubService.addClub(r);
		r.setOffset(0);
		r.setCount(1);
		return clubService.findClubs(r).get(0).getId();
	}

	/**
	 * Coins are given as a decimal string; the username comes from the clock so that it is unique.
	 */
	private String user(String coins) {
		String name = "u" + System.nanoTime();
		new JdbcTemplate(dataSource).update("INSERT INTO `user` (username, coins) VALUES (?, ?)", name, coins);
		return name;
	}

	private void check(String coins, String user, Date expiry, Long club) {
		assertEquals(coins, clubDao.getUserAccount(user).getCoins().toString());
		// The expiry must fall within 60000 ms of the expected date, to allow for the time between
		// the join and this check.
		assertTrue(Math.abs(clubService.getClubUser(club, user).getExpireTime().getTime() - expiry.getTime()) < 60000);
	}

	private List<Long> circles(Long club) {
		return clubService.getCircleClubByClub(club).stream().map(CircleClub::getCircle).collect(Collectors.toList());
	}

	@Test
	public void addModifyAndDeleteClubs() {
		long count = clubService.findClubsCount(new ClubRequest());
		Long id = club(circle, circle + 1), other = club(circle);
		assertEquals(count + 2, clubService.findClubsCount(new ClubRequest()));
		assertEquals(Arrays.asList(circle, circle + 1), circles(id));
		assertEquals(2, clubService.getClubPayTypeByClub(id).size());
		ClubRequest r = req(id, null, null);
		r.setWebsite("w");
		// Modify replaces the circle links and the pay types: the links given as circle+2,
		// circle+1 come back as circle+1, circle+2, and only pay type 4 remains.
		r.setCircleIds(new ArrayList<>(Arrays.asList(circle + 2, circle + 1)));
		r.setClubPayTypeList(Arrays.asList(payType(4, "20")));
		clubService.modifyClub(r);
		assertEquals("w", clubService.getClub(id).getWebsite());
		assertEquals(Arrays.asList(circle + 1, circle + 2), circles(id));
		List<CirclePayType> types = clubService.getClubPayTypeByClub(id);
		assertEquals(1, types.size());
		assertEquals(4, (long) types.get(0).getPayType());
		ClubRequest none = req(other, null, null); // no circle ids: the club keeps no circles
		clubService.modifyClub(none);
		assertTrue(circles(other).isEmpty());
		// delClubList marks the club with status 2 and drops it from the count, while delClub
		// removes the club together with its links and pay types.
		clubService.delClubList(new Long[] { other }, "admin");
		assertEquals(Integer.valueOf(2), clubService.getClubBrief(other).getStatus());
		assertEquals(count + 1, clubService.findClubsCount(new ClubRequest()));
		clubService.delClub(id);
		assertNull(clubService.getClubBrief(id));
		assertTrue(circles(id).isEmpty() && clubService.getClubPayTypeByClub(id).isEmpty());
	}

	@Test
	public void membersArePricedGreetedAndExpireByPayType() {
		Long id = club();
		String poor = user("5"), a = user("200");
		// A balance of 5 is below the price 10 of type 3, so the join fails with code 1000 and
		// leaves the balance and membership unchanged.
		BussinessErrorCode e = clubService.addClubUser(poor, id, 3L, null);
		assertEquals(Integer.valueOf(1000), e.getErrorCode());
		assertEquals("余额不足", e.getErrorMessage());
		assertEquals("5.00", clubDao.getUserAccount(poor).getCoins().toString());
		assertNull(clubService.getClubUser(id, poor));
		clubService.addClubUser(a, id, 3L, "inviter");
		// From 200, a is charged 9.50, leaving 190.50, and type 3 sets the expiry one day ahead.
		check("190.50", a, DateUtil.getAddDay(1), id);
		assertEquals("inviter", clubService.getClubUserList(req(id, null, a)).get(0).getInviter());
		Long m = clubService.getClubUserMessageList(req(id, null, a)).get(0).getId();
		// Joining sends the member a message containing the club title.
		assertEquals("恭喜您加入t" + circle + "俱乐部", clubService.getClubUserMessage(m).getContent());
		// The notice flag starts at 0 and updateIsNotice sets it to 1.
		assertEquals(0, clubService.queryClubUserNoticeByUser(a, id));
		clubService.updateIsNotice(1, id, a);
		assertEquals(1, clubService.queryClubUserNoticeByUser(a, id));
		clubService.addClubUser(a, id, 6L, null);
		// Joining again with type 6 charges 100 (190.50 to 90.50) and moves the expiry one year
		// ahead.
		check("90.50", a, DateUtil.getAddYearBy(1), id);
	}

	@Test
	public void clubsOfTheCircleComeFirst() {
		// x is linked to circle + 1 and y to circle; a joins only x.
		Long x = club(circle + 1), y = club(circle);
		String a = user("100");
		clubService.addClubUser(a, x, 3L, null);
		List<Club> clubs = clubService.getClubByCircle(req(null, circle, a));
		// The club linked to the requested circle comes first, and isJoined is null for a club the
		// user has not joined.
		assertEquals(y, clubs.get(0).getId());
		assertNull(clubs.get(0).getIsJoined());
		assertTrue(clubs.stream().anyMatch(c -> c.getId().equals(x) && c.getIsJoined()));
	}
}
