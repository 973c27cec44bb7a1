/*
 * Tests member administration and paid joining through the circle user service, plus contribution
 * ranking and upgrade history. The per-instance circle value serves as an id for a circle with no
 * row and, through u, as a username prefix. One SQL query reads a user's coin balance, coin
 * history rows and circle account rows together, so the effect of a paid join can be checked as a
 * single string. Each test is rolled back, and the joinRealm queue is purged before a join message
 * is expected.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.CircleUserRequest;
import com.mycompany.iread.entity.*;

import java.util.*;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class CircleUserServiceTest {

	@Autowired
	private CircleUserService circleUserService;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	private JdbcTemplate jdbc;

	private final long circle = System.nanoTime();
	private final String u = "cu" + circle;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	// no service stores circles, pay types, coins or contributions: written here directly
	// (a circle without a row is free)
	private long sql(String insert, Object... args) {
		// For a multi-row insert, MySQL's LAST_INSERT_ID gives the first row's key; the callers
		// that insert several rows ignore the result.
		jdbc.update(insert, args);
		return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
	}

	private CircleUserRequest req(long circle) {
		CircleUserRequest r = new CircleUserRequest();
		r.setCircleId(circle);
		return r;
	}

	private String coins(String u, long c) {
		// Returns balance/history rows/account rows, for example "50.00/1/1" after one paid join.
		return jdbc.queryForObject("SELECT CONCAT(coins,'/',(SELECT COUNT(*) FROM coins_history WHERE user=?),'/',(SELECT COUNT(*) FROM circle_account WHERE circle=?)) FROM `user` WHERE username=?", String.class, u, c, u);
	}

	@Test
	public void administerMembersAndJoinFreeCircles() {
		long c = circle, other = sql("INSERT INTO circle (pay_style) VALUES ('0')");
		for (String s : new String[] { "a", "b", "c" })
			circleUserService.JoinCircle(c, u + s, null);
		circleUserService.JoinCircle(other, u + "a", null);
		jdbc.update("UPDATE joined_circle SET hide = 1 WHERE circle = ?", other);
		// Hidden members are left out of the member list.
		assertTrue(circleUserService.findUsers(req(other)).isEmpty());
		// Joining again with pay type 5 makes the hidden member visible and records the type, as
		// the last assertions show.
		circleUserService.JoinCircle(other, u + "a", 5L);
		circleUserService.disableUser(c, Arrays.asList(u + "a", u + "b"));
		circleUserService.enableUser(c, Arrays.asList(u + "b"));
		// After these calls a is disabled (status 1), b is enabled (status 0) and c is removed,
		// which leaves two members.
		circleUserService.removeUser(c, Arrays.asList(u + "c"));
		List<JoinedCircle> list = circleUserService.findUsers(req(c));
		assertEquals(Long.valueOf(2), circleUserService.findUsersCount(req(c)));
		for (JoinedCircle jc : list)
			assertEquals(jc.getUser().endsWith("a") ? 1 : 0, (int) jc.getStatus());
		assertEquals("免费", list.get(0).getPayDescription());
		list = circleUserService.findUsers(req(other));
		assertEquals(1, list.size());
		assertEquals(0, (int) list.get(0).getStatus());
		assertEquals(Long.valueOf(5), list.get(0).getPayType());
	}

	@Test
	public void joinPaidCircle() {
		long c = sql("INSERT INTO circle (pay_style) VALUES ('1')");
		long t = 4;
		sql("INSERT INTO circle_pay_type (circle, pay_type, pay_amount, description) VALUES (?, ?, 30, '月付')", c, t);
		sql("INSERT INTO `user` (username, coins) VALUES (?, 20), (?, 80)", u + "p", u);
		// A balance of 20 is below the amount 30 for type 4, so the join fails with code 1000 and
		// no balance, history or membership changes.
		assertEquals(Integer.valueOf(1000), circleUserService.JoinCircle(c, u + "p", t).getErrorCode());
		assertEquals("20.00/0/0", coins(u + "p", c));
		assertTrue(circleUserService.findUsers(req(c)).isEmpty());
		amqpAdmin.purgeQueue("joinRealm", false);
		assertNull(circleUserService.JoinCircle(c, u, t).getErrorCode());
		// 80 - 30 = 50, with one coin history row and one circle account row.
		assertEquals("50.00/1/1", coins(u, c));
		assertEquals(u, ((Map<?, ?>) amqpTemplate.receiveAndConvert("joinRealm", 5000)).get("username"));
		assertEquals("月付", circleUserService.findUsers(req(c)).get(0).getPayDescription());
		// a visible member joining again pays nothing and stays one member
		assertNull(circleUserService.JoinCircle(c, u, t).getErrorCode());
		assertEquals("50.00/1/1", coins(u, c));
		assertEquals(1, circleUserService.findUsers(req(c)).size());
	}

	@Test
	public void contributionRanksAndUpgradeCards() {
		sql("INSERT INTO joined_circle (circle, user, contribution) VALUES (?, ?, 5), (?, ?, 9)", circle, u + 0, circle, u + 1);
		assertEquals(Arrays.asList(9L, 5L), circleUserService.getContribution(circle));
		JoinedCircle high = circleUserService.getJoinedUserOrderByContribution(circle).get(0);
		high.setContributionNo(1L);
		high.setRank(4);
		circleUserService.updateContributionNo(high);
		circleUserService.updateUserRank(high);
		JoinedCircle best = circleUserService.getUserHighestRank(u + 1);
		// The rank and contribution number, written by separate calls, both come back on the
		// user's highest-rank membership.
		assertEquals("4 1", best.getRank() + " " + best.getContributionNo());
		// Contributions near Long.MAX_VALUE rank these users ahead of existing users, so y comes
		// first in the main-city list.
		long m = Long.MAX_VALUE - 1;
		sql("INSERT INTO `user` (username, contribution) VALUES (?, ?), (?, ?)", u + "x", m - 1, u + "y", m);
		assertEquals(u + "y", circleUserService.getMainCityUserList().get(0).getUsername());
		UpgradeHistory h = new UpgradeHistory();
		h.setUser(u);
		h.setCircle(circle);
		h.setRank(2);
		circleUserService.saveUpgradeHistory(h);
		assertEquals(Integer.valueOf(2), circleUserService.getUpgradeHistory(u, circle, 2).getRank());
	}
}
