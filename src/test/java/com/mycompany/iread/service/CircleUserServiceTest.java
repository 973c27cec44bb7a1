package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.CircleUserRequest;
import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.UpgradeHistory;
import com.mycompany.iread.entity.User;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.utils.SerializationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class CircleUserServiceTest {

	@Autowired
	private CircleUserService circleUserService;
	@Autowired
	private JoinedCircleDao joinedCircleDao;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	private JdbcTemplate jdbc;

	private final String u = "cu" + System.nanoTime();

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	// no service stores circles, pay types or coins: written here directly
	private long sql(String insert, Object... args) {
		jdbc.update(insert, args);
		return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
	}

	private CircleUserRequest req(long circle) {
		CircleUserRequest r = new CircleUserRequest();
		r.setCircleId(circle);
		return r;
	}

	private List<JoinedCircle> members(long circle) {
		return circleUserService.findUsers(req(circle));
	}

	private String coins(String u, long c) {
		return jdbc.queryForObject("SELECT CONCAT(coins,'/',(SELECT COUNT(*) FROM coins_history WHERE user=?),'/',(SELECT COUNT(*) FROM circle_account WHERE circle=?)) FROM `user` WHERE username=?", String.class, u, c, u);
	}

	@Test
	public void administerMembersAndJoinFreeCircles() {
		long c = sql("INSERT INTO circle (title) VALUES (?)", u), other = sql("INSERT INTO circle (title, pay_style) VALUES (?, '0')", u);
		for (String s : new String[] { "a", "b", "c" })
			circleUserService.JoinCircle(c, u + s, null);
		circleUserService.JoinCircle(other, u + "a", null);
		joinedCircleDao.updateJoinedCircleHide(other, u + "a", true, null, null);
		assertTrue(members(other).isEmpty());
		circleUserService.JoinCircle(other, u + "a", 5L);
		circleUserService.disableUser(c, Arrays.asList(u + "a", u + "b"));
		circleUserService.enableUser(c, Arrays.asList(u + "b"));
		circleUserService.removeUser(c, Arrays.asList(u + "c"));
		List<JoinedCircle> list = members(c);
		assertEquals(Long.valueOf(2), circleUserService.findUsersCount(req(c)));
		for (JoinedCircle jc : list)
			assertEquals(jc.getUser().endsWith("a") ? 1 : 0, (int) jc.getStatus());
		assertEquals("免费", list.get(0).getPayDescription());
		list = members(other);
		assertEquals(1, list.size());
		assertEquals(0, (int) list.get(0).getStatus());
		assertEquals(Long.valueOf(5), list.get(0).getPayType());
	}

	@Test
	public void joinPaidCircle() {
		long c = sql("INSERT INTO circle (title, pay_style) VALUES (?, '1')", u);
		long t = sql("INSERT INTO circle_pay_type (circle, pay_amount, description) VALUES (?, 30, '月付')", c);
		assertEquals("1", circleUserService.findCirclePayStyle(c));
		assertEquals("月付", circleUserService.findCirclePayTypes(c).get(0).getDescription());
		sql("INSERT INTO `user` (username, coins) VALUES (?, 20), (?, 50)", u + "p", u);
		assertEquals(Integer.valueOf(1000), circleUserService.JoinCircle(c, u + "p", t).getErrorCode());
		assertEquals("20.00/0/0", coins(u + "p", c));
		assertTrue(members(c).isEmpty());
		amqpAdmin.purgeQueue("joinRealm", false);
		assertNull(circleUserService.JoinCircle(c, u, t).getErrorCode());
		assertEquals("20.00/1/1", coins(u, c));
		assertEquals(u, ((Map<?, ?>) SerializationUtils.deserialize(amqpTemplate.receive("joinRealm").getBody())).get("username"));
		assertEquals("月付", members(c).get(0).getPayDescription());
	}

	@Test
	public void contributionRanksAndUpgradeCards() {
		long c = sql("INSERT INTO circle (title) VALUES (?)", u);
		int i = 0;
		for (long v : new long[] { 5, 9, 9 }) {
			JoinedCircle jc = new JoinedCircle();
			jc.setCircle(c);
			jc.setUser(u + i++);
			jc.setContribution(v);
			joinedCircleDao.addJoinedCircle(jc);
		}
		List<JoinedCircle> list = circleUserService.getJoinedUserOrderByContribution(c);
		assertEquals(Arrays.asList(9L, 5L), circleUserService.getContribution(c));
		assertEquals(Long.valueOf(2), circleUserService.getGreaterContributionPeople(c, 5L));
		JoinedCircle low = list.get(2), high = list.get(0);
		assertEquals(Long.valueOf(5), circleUserService.getUserContribution(c, low.getUser()));
		circleUserService.updateUserContributionNo(c, low.getUser(), 3L);
		high.setContributionNo(1L);
		high.setRank(4);
		circleUserService.updateContributionNo(high);
		circleUserService.updateUserRank(high);
		assertEquals(Integer.valueOf(4), circleUserService.getUserHighestRank(high.getUser()).getRank());
		long sum = 0;
		for (JoinedCircle jc : circleUserService.getJoinedCircleList(c))
			sum += jc.getContributionNo() == null ? 0 : jc.getContributionNo();
		assertEquals(4, sum);
		UpgradeHistory h = new UpgradeHistory();
		h.setUser(u);
		h.setCircle(c);
		h.setRank(2);
		circleUserService.saveUpgradeHistory(h);
		assertNotNull(circleUserService.getUpgradeHistory(u, c, 2));
		assertNull(circleUserService.getUpgradeHistory(u, c, 3));
	}

	@Test
	public void mainCityRanks() {
		long m = Long.MAX_VALUE - 10;
		sql("INSERT INTO `user` (username, contribution) VALUES (?, ?), (?, ?)", u + "x", m, u + "y", m + 1);
		assertEquals(Long.valueOf(1), circleUserService.getMainCityGreaterContributionPeople(m));
		assertEquals(Arrays.asList(m + 1, m), circleUserService.getMainCityContribution().subList(0, 2));
		User top = circleUserService.getMainCityUserList().get(0);
		top.setContributionNo(1L);
		circleUserService.updateMainCityContributionNo(top);
		assertEquals(Long.valueOf(1), circleUserService.getMainCityUserList().get(0).getContributionNo());
	}
}
