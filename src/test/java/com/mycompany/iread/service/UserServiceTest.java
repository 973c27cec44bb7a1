/*
 * Tests UserService for numbering new users and announcing them on the joinRealm queue, phone
 * binding, main contributions, per-circle member counts and leaders, and shifting contribution
 * numbers. Users are made through newUser, which asks the service for a fresh username before
 * inserting.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.User;

import java.util.List;
import java.util.Map;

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
public class UserServiceTest {

	@Autowired
	private UserService userService;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	@Autowired
	private DataSource dataSource;

	/**
	 * The username comes from createUsername, and insertUser is expected to fill the id that
	 * callers read.
	 */
	private User newUser() {
		User user = new User();
		user.setUsername(userService.createUsername());
		userService.insertUser(user);
		return user;
	}

	@Test
	public void insertUserNumbersAndAnnouncesTheUser() {
		// Emptying the user table makes this test's first user get contribution number 1 and the
		// second get number 2.
		new JdbcTemplate(dataSource).update("DELETE FROM `user`");
		amqpAdmin.purgeQueue("joinRealm", false);
		User first = newUser(), second = newUser();
		assertNotEquals(first.getUsername(), second.getUsername());
		User stored = userService.queryUser(first.getId());
		assertEquals(Long.valueOf(1), stored.getContributionNo());
		assertNotNull(stored.getJoinTime());
		assertEquals(Long.valueOf(2), userService.queryUser(second.getUsername()).getContributionNo());
		// The event is a map holding the first user's name and circle 0.
		Map<?, ?> event = (Map<?, ?>) amqpTemplate.receiveAndConvert("joinRealm", 5000);
		assertEquals(first.getUsername(), event.get("username"));
		assertEquals(0L, event.get("circle"));
	}

	@Test
	public void unbindPhoneKeepsThePhone() {
		Long id = newUser().getId();
		userService.bindPhone(id, "139");
		assertTrue(userService.queryUser(id).getPhoneBinding());
		// Unbinding clears the flag but keeps the stored number "139".
		userService.unbindPhone(id);
		User u = userService.queryUser(id);
		assertFalse(u.getPhoneBinding());
		assertEquals("139", u.getPhone());
	}

	@Test
	public void circleOrAllUsers() {
		String a = newUser().getUsername(), b = newUser().getUsername(), h = newUser().getUsername();
		// Two additions, 60 and 40, sum to a main contribution of 100.
		userService.addMainContribution(a, 60L);
		userService.addMainContribution(a, 40L);
		assertEquals(Long.valueOf(100), userService.getMainContribution(a));
		long circle = System.nanoTime();
		// no service writes members with contributions
		new JdbcTemplate(dataSource).update("INSERT INTO joined_circle (circle, `user`, contribution) VALUES (?, ?, 10), (?, ?, 20)", circle, a, circle, b);
		// a hidden membership is not a member: left out of the count and the leaders
		new JdbcTemplate(dataSource).update("INSERT INTO joined_circle (circle, `user`, contribution, hide) VALUES (?, ?, 30, 1)", circle, h);
		assertEquals(2, userService.queryUserCount(circle));
		// Circle 0 counts all users, the same as the count with no circle.
		assertEquals(userService.queryUserCount(), userService.queryUserCount(0));
		List<User> leaders = userService.queryLeaders(circle, 0, 0, 10, null);
		// Within the circle, b with 20 ranks above a with 10, and the hidden h with 30 is absent.
		assertEquals(b + " 20 " + a, leaders.get(0).getUsername() + " " + leaders.get(0).getContribution() + " " + leaders.get(1).getUsername());
		// With circle 0 and a user name, the entry holds a's main contribution of 100.
		assertEquals(Long.valueOf(100), userService.queryLeaders(0, 0, 0, 10, a).get(0).getContribution());
		long aNo = userService.queryUser(a).getContributionNo(), bNo = userService.queryUser(b).getContributionNo();
		// b, with no main contribution, moves up one number, while a, at 100, keeps its number.
		userService.addMainContributionNo(80L, 1L);
		assertEquals(aNo, (long) userService.queryUser(a).getContributionNo());
		assertEquals(bNo + 1, (long) userService.queryUser(b).getContributionNo());
	}
}
