package com.mycompany.iread.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mycompany.iread.entity.Activity;
import com.mycompany.iread.entity.ActivityResult;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionHistory;
import com.mycompany.iread.util.DateUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

// Articles, memberships and users are written by other issues' statements: JDBC here.
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ActivityServiceTest {

	private static final String DAY = "2001-02-03 00:00:00", NEXT = "2001-02-04 00:00:00", LATER = "2001-02-05 00:00:00";

	@Autowired
	private ActivityService activityService;

	@Autowired
	private DataSource dataSource;

	private final long circle = System.nanoTime();

	private long article(long c, String author, long score, String time) {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO article (author, created_time) VALUES (?, ?)", author, time);
		long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
		jdbc.update("INSERT INTO circle_article (article, circle, score) VALUES (?, ?, ?)", id, c, score);
		return id;
	}

	private static ContributionHistory history(String user, long c, long contribution, String time) {
		ContributionHistory h = new ContributionHistory();
		h.setUser(user);
		h.setCircle(c);
		h.setContribution(contribution);
		h.setContributionTime(Timestamp.valueOf(time));
		return h;
	}

	private static List<Long> ids(List<Article> articles) {
		return articles.stream().map(Article::getId).collect(Collectors.toList());
	}

	@Test
	public void activityIsStoredUpdatedListedAndDeleted() {
		Activity a = new Activity();
		a.setCircle(circle);
		a.setElectType(1);
		a.setQuota(3);
		assertEquals(1, activityService.insertActivity(a));
		Activity change = new Activity();
		change.setId(a.getId());
		change.setName("renamed");
		activityService.updateActivity(change);
		Date next = new Date(System.currentTimeMillis() / 1000 * 1000 + 86400000L);
		activityService.updateActivityStatus(a.getId(), 1);
		activityService.updateActivityNextAwardTime(a.getId(), next);

		Activity got = activityService.queryActivity(a.getId());
		assertEquals("renamed", got.getName());
		assertEquals(Integer.valueOf(3), got.getQuota());
		assertEquals(Integer.valueOf(1), got.getStatus());
		assertEquals(next.getTime(), got.getNextAwardTime().getTime());
		assertTrue(activityService.getActivitysByStatus(1, 1).stream().anyMatch(x -> x.getId().equals(a.getId())));

		Activity.Example ex = new Activity.Example();
		ex.setCircle(circle);
		ex.setCount(5);
		assertEquals(a.getId(), activityService.queryActivitiesByExample(ex).get(0).getId());
		assertEquals(1, activityService.queryActivityCountByExample(ex));
		ex.setStatus(0);
		assertEquals(0, activityService.queryActivityCountByExample(ex));

		activityService.deleteActivities(new String[] { a.getId().toString() });
		assertNull(activityService.queryActivity(a.getId()));
	}

	@Test
	public void bestContentAndViewOfTheDayOrRangeCappedByQuota() {
		long a1 = article(circle, "alice", 5, "2001-02-03 10:00:00");
		long a2 = article(circle, "bob", 9, "2001-02-03 11:00:00");
		long a3 = article(circle, "alice", 7, "2001-02-03 23:00:00");
		long a4 = article(circle, "carol", 100, NEXT);
		article(circle + 1, "dave", 50, "2001-02-03 12:00:00");

		assertEquals(asList(a2, a3), ids(activityService.getBestContentAwardByDay(circle, 2, "2001-02-03 18:00:00")));
		assertEquals(asList(a2, a3, a1), ids(activityService.getBestContentAward(circle, 9, DAY, NEXT)));
		assertEquals(asList(a4), ids(activityService.getBestContentAward(circle, 1, DAY, LATER)));
		assertEquals(asList("alice"), activityService.getBestViewAwardByDay(circle, 1, DAY));
		assertEquals(asList("alice", "bob"), activityService.getBestViewAward(circle, 9, DAY, NEXT));
		assertEquals(3, activityService.getCircleAddArticleCountByTime(circle, DAY, NEXT));
		assertEquals(4, activityService.getMainCityAddArticleCountByTime(DAY, NEXT));
	}

	@Test
	public void bestContributionFromTheSavedHistory() {
		activityService.saveContributionHistory(asList(history("u1", circle, 2, "2001-02-03 10:00:00"),
				history("u2", circle, 3, "2001-02-03 11:00:00"), history("u1", circle, 2, "2001-02-03 12:00:00"),
				history("u3", circle, 10, "2001-02-04 09:00:00"), history("u4", circle + 1, 50, DAY)));

		assertEquals(asList("u1", "u2"), activityService.getBestContributionAwardByDay(circle, 9, DAY));
		assertEquals(asList("u3", "u1"), activityService.getBestContributionAward(circle, 2, DAY, LATER));
	}

	@Test
	public void yesterdayAwardReadsOnlyYesterdaysResults() {
		List<ActivityResult> results = new ArrayList<ActivityResult>();
		for (int days = 0; days < 3; days++) {
			ActivityResult r = new ActivityResult();
			r.setActivity(circle);
			r.setUser("u" + days);
			r.setAwardTime(DateUtil.getAddDay(-days));
			results.add(r);
		}
		activityService.saveActivityResult(results);

		List<ActivityResult> got = activityService.getYesterdayAward(circle);
		assertEquals(1, got.size());
		assertEquals("u1", got.get(0).getUser());
	}

	@Test
	public void awardsPaidToMembersAndUsersWithTheirHistory() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String user = "award" + circle;
		jdbc.update("INSERT INTO `user` (username, coins) VALUES (?, 10)", user);
		jdbc.update("INSERT INTO joined_circle (user, circle, contribution) VALUES (?, ?, 5), (?, ?, 5)", user, circle, user, circle + 1);

		activityService.updateJoinCircle(user, circle, 3L);
		activityService.updateUserCoin(user, new BigDecimal("2.5"));
		CoinsHistory coins = new CoinsHistory();
		coins.setUser(user);
		coins.setRemark("award");
		activityService.saveCoinsHisory(asList(coins));
		activityService.saveMainCityContributionHistory(history(user, 0, 4, DAY));

		assertEquals(asList(8L, 5L), jdbc.queryForList("SELECT contribution FROM joined_circle WHERE user = ? ORDER BY circle", Long.class, user));
		assertEquals("12.50", jdbc.queryForObject("SELECT coins FROM `user` WHERE username = ?", String.class, user));
		assertEquals("award", jdbc.queryForObject("SELECT remark FROM coins_history WHERE user = ?", String.class, user));
		assertEquals(Long.valueOf(4), jdbc.queryForObject("SELECT contribution FROM main_city_contribution_history WHERE user = ?", Long.class, user));
	}
}
