package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.User;
import com.mycompany.iread.util.DateUtil;

import java.util.Date;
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
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.SerializationUtils;

@RunWith(SpringJUnit4ClassRunner.class)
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

	private User newUser() {
		User user = new User();
		user.setUsername(userService.createUsername());
		userService.insertUser(user);
		return user;
	}

	@Test
	public void insertUserNumbersAndAnnouncesTheUser() {
		new JdbcTemplate(dataSource).update("DELETE FROM `user`");
		amqpAdmin.purgeQueue("joinRealm", false);
		User first = newUser();
		User second = newUser();
		assertNotEquals(first.getUsername(), second.getUsername());
		User stored = userService.queryUser(first.getId());
		assertEquals(Long.valueOf(1), stored.getContributionNo());
		assertNotNull(stored.getJoinTime());
		assertEquals(Long.valueOf(2), userService.queryUser(second.getUsername()).getContributionNo());
		Map<?, ?> event = (Map<?, ?>) SerializationUtils.deserialize(amqpTemplate.receive("joinRealm").getBody());
		assertEquals(first.getUsername(), event.get("username"));
		assertEquals(0L, event.get("circle"));
	}

	@Test
	public void accountDetailsAreStored() {
		User user = newUser();
		String name = user.getUsername();
		user.setEmail(name + "@x.cn");
		userService.updateUser(user);
		userService.changePassword(name, "p1");
		assertEquals("p1", userService.queryUserByemail(name, name + "@x.cn").getPassword());
		userService.updateById("p2", name);
		userService.saveMobileContacts(name, "a,b");
		userService.updateChannelIdAndUserId("ch", "bu", name);
		User u = userService.queryUser(name);
		assertEquals("p2 a,b ch bu", u.getPassword() + " " + u.getContacts() + " " + u.getChannelId() + " " + u.getUserId());
		User.Example example = new User.Example();
		example.setUsername(name);
		assertEquals(1, userService.queryUsersCountByExample(example));
		assertEquals(user.getId(), userService.queryUsersByExample(example).get(0).getId());
		assertEquals(userService.queryUserCount(), userService.queryUsers().size());
	}

	@Test
	public void unbindPhoneKeepsThePhone() {
		Long id = newUser().getId();
		String phone = "1" + System.nanoTime();
		userService.bindPhone(id, phone);
		assertTrue(userService.queryUser(id).getPhoneBinding());
		assertEquals(id, userService.getRelatedUsers(phone).get(0).getId());
		userService.unbindPhone(id);
		assertFalse(userService.queryUser(id).getPhoneBinding());
		assertEquals(phone, userService.queryUser(id).getPhone());
	}

	@Test
	public void mainCityContributionAndRank() {
		String name = newUser().getUsername();
		userService.addMainContribution(name, 30L);
		userService.addMainContribution(name, 5L);
		assertEquals(Long.valueOf(35), userService.getMainContribution(name));
		userService.updateUserContributionNo(name, 4L);
		userService.addMainContributionNo(35L, 2L);
		userService.updateUserFlagCount(name, 3);
		userService.updateUserMainCitryRankByUsername(name, 5);
		User u = userService.queryUser(name);
		assertEquals("6 3 5", u.getContributionNo() + " " + u.getKeyCount() + " " + u.getMainCityRank());
		assertTrue(userService.getUserListOrderByContribution().get(0).getContribution() >= 35);
		userService.refreshMainRealmUserRank(2);
		assertEquals(Integer.valueOf(2), userService.queryUser(name).getMainCityRank());
		new JdbcTemplate(dataSource).update("INSERT INTO favorite_article (`user`, sign_time) VALUES (?, NOW())", name);
		assertEquals(1, userService.getTodaySignCount(name, DateUtil.dateToString(new Date())));
		assertEquals(0, userService.getTodaySignCount(name, "2000-01-01 10:00:00"));
	}

	@Test
	public void circleOrAllUsers() {
		String a = newUser().getUsername(), b = newUser().getUsername();
		userService.addMainContribution(a, 100L);
		long circle = System.nanoTime();
		// no service of this branch writes circles or members
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO circle (id, title) VALUES (?, 'c')", circle);
		String join = "INSERT INTO joined_circle (circle, `user`, contribution, contribution_no, `rank`) VALUES (?, ?, ?, ?, ?)";
		jdbc.update(join, circle, a, 10, 2, 1);
		jdbc.update(join, circle, b, 20, 1, 2);
		assertEquals(2, userService.queryUserCount(circle));
		assertEquals(userService.queryUserCount(), userService.queryUserCount(0));
		List<User> leaders = userService.queryLeaders(circle, 0, 0, 10, null);
		assertEquals(b + " 20 " + a, leaders.get(0).getUsername() + " " + leaders.get(0).getContribution() + " " + leaders.get(1).getUsername());
		assertEquals(Long.valueOf(100), userService.queryLeaders(0, 0, 0, 10, a).get(0).getContribution());
		assertEquals(Integer.valueOf(2), userService.getRankInRealm(b, circle));
		assertEquals(Long.valueOf(1), userService.getUserContributionNo(circle, b));
		userService.refreshUserRank(circle, 7);
		assertEquals(Integer.valueOf(7), userService.queryUserPrestige(a).get(0).getRank());
	}
}
