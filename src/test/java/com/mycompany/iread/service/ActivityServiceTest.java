/*
 * Exercises ActivityService through the real Spring context and database, with each test run in a
 * transaction that is rolled back afterwards. Each instance takes its circle id from
 * System.nanoTime(), so queries scoped to that circle see only rows made here. The neighbouring id
 * circle + 1 serves as a foreign circle that the queries must ignore. Helpers build articles with
 * a circle link and score, and contribution histories with fixed timestamps. The assertions pin
 * down the ordering, day windows, exclusive range ends and quotas of the award queries.
 */
package com.mycompany.iread.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.mycompany.iread.entity.*;
import com.mycompany.iread.util.DateUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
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

// Articles, memberships and users are written by other services' statements: JDBC here.
@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ActivityServiceTest {

	/**
	 * Fixed timestamps one day apart: DAY and NEXT bound a one-day window, and LATER widens it to
	 * two days.
	 */
	private static final String DAY = "2001-02-03 00:00:00", NEXT = "2001-02-04 00:00:00", LATER = "2001-02-05 00:00:00";

	@Autowired
	private ActivityService activityService;
	private JdbcTemplate jdbc;

	/**
	 * JUnit creates one instance per test method, so each test gets its own circle value.
	 */
	private final long circle = System.nanoTime();

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	private long article(long c, String author, long score, String time) {
		jdbc.update("INSERT INTO article (author, created_time) VALUES (?, ?)", author, time);
		// LAST_INSERT_ID() is tracked per connection, so it must run on the same connection as the
		// insert above.
		long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
		jdbc.update("INSERT INTO circle_article (article, circle, score) VALUES (?, ?, ?)", id, c, score);
		return id;
	}

	private static ContributionHistory history(String user, long c, long contribution, String time) {
		ContributionHistory h = new ContributionHistory();
		h.setUser(user);
		h.setCircle(c);
		h.setContribution(contribution);
		// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss text form that the constants use.
		h.setContributionTime(Timestamp.valueOf(time));
		return h;
	}

	private static List<Long> ids(List<Article> articles) {
		return articles.stream().map(Article::getId).collect(Collectors.toList());
	}

	@Test
	public void activityIsStoredWithItsStatusAndNextAwardTime() {
		Activity a = new Activity();
		a.setCircle(circle);
		activityService.insertActivity(a);
		// Truncated to whole seconds and set 86400000 ms, one day, ahead, so equality still holds
		// if the column drops milliseconds.
		Date next = new Date(System.currentTimeMillis() / 1000 * 1000 + 86400000L);
		activityService.updateActivityStatus(a.getId(), 1);
		activityService.updateActivityNextAwardTime(a.getId(), next);
		Activity got = activityService.queryActivity(a.getId());
		assertEquals(Integer.valueOf(1), got.getStatus());
		assertEquals(next, got.getNextAwardTime());
		// Ids are passed as strings; after deletion, queryActivity returns null.
		activityService.deleteActivities(new String[] { a.getId().toString() });
		assertNull(activityService.queryActivity(a.getId()));
	}

	@Test
	public void bestContentAndViewOfTheDayOrRangeCappedByQuota() {
		article(circle, "alice", 5, "2001-02-03 10:00:00");
		long a2 = article(circle, "bob", 9, "2001-02-03 11:00:00");
		long a3 = article(circle, "alice", 7, "2001-02-03 23:00:00");
		article(circle, "carol", 100, NEXT);
		article(circle + 1, "dave", 50, "2001-02-03 12:00:00");
		// The day comes from an 18:00 timestamp, yet the 23:00 article counts, so the whole
		// calendar day is used. Scores 9 and 7 beat 5, and the quota of 2 cuts alice's 5.
		assertEquals(asList(a2, a3), ids(activityService.getBestContentAwardByDay(circle, 2, "2001-02-03 18:00:00")));
		// The explicit range gives the same pair: carol's 100 at exactly NEXT is left out, so the
		// range end is exclusive.
		assertEquals(asList(a2, a3), ids(activityService.getBestContentAward(circle, 2, DAY, NEXT)));
		assertEquals(asList("alice"), activityService.getBestViewAwardByDay(circle, 1, DAY));
		// A quota of 9 exceeds the two authors present, so only two names come back, with alice
		// first.
		assertEquals(asList("alice", "bob"), activityService.getBestViewAward(circle, 9, DAY, NEXT));
		assertEquals(3, activityService.getCircleAddArticleCountByTime(circle, DAY, NEXT));
		// The main city spans all circles: the three here plus dave's in circle + 1, but not
		// carol's at NEXT.
		assertEquals(4, activityService.getMainCityAddArticleCountByTime(DAY, NEXT));
	}

	@Test
	public void bestContributionFromTheSavedHistory() {
		activityService.saveContributionHistory(asList(history("u1", circle, 2, "2001-02-03 10:00:00"),
				history("u2", circle, 3, "2001-02-03 11:00:00"), history("u1", circle, 2, "2001-02-03 12:00:00"),
				history("u3", circle, 10, NEXT), history("u4", circle + 1, 50, DAY)));
		// u1's two entries sum to 4 and outrank u2's single 3, so contributions are summed per
		// user; u3 at NEXT and u4 in another circle are left out.
		assertEquals(asList("u1", "u2"), activityService.getBestContributionAwardByDay(circle, 9, DAY));
		// Over two days u3's 10 leads and u1's 4 follows, and the quota of 2 cuts u2's 3.
		assertEquals(asList("u3", "u1"), activityService.getBestContributionAward(circle, 2, DAY, LATER));
	}

	@Test
	public void yesterdayAwardReadsOnlyYesterdaysResults() {
		List<ActivityResult> results = new ArrayList<ActivityResult>();
		for (int days = 0; days < 3; days++) {
			ActivityResult r = new ActivityResult();
			// The unique circle value doubles as the activity id, so no other results match.
			r.setActivity(circle);
			r.setUser("u" + days);
			// Award times of now, one day back and two days back go to u0, u1 and u2; only u1's
			// falls on yesterday.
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
		String user = "award" + circle;
		jdbc.update("INSERT INTO `user` (username, coins) VALUES (?, 10)", user);
		jdbc.update("INSERT INTO joined_circle (user, circle, contribution) VALUES (?, ?, 5)", user, circle);
		// Adds 3 to the member's contribution of 5, which gives the 8 checked below.
		activityService.updateJoinCircle(user, circle, 3L);
		// Adds 2.5 to 10 coins; the stored value reads back as 12.50, a two-decimal column.
		activityService.updateUserCoin(user, new BigDecimal("2.5"));
		CoinsHistory coins = new CoinsHistory();
		coins.setUser(user);
		// The same object passed twice still yields two history rows.
		activityService.saveCoinsHisory(asList(coins, coins));
		// Circle 0 is passed for the main-city entry, whose contribution of 4 is the last figure
		// checked.
		activityService.saveMainCityContributionHistory(history(user, 0, 4, DAY));
		// One query gathers all four effects as a space-separated string: member contribution,
		// coins, coin-history count and main-city contribution.
		assertEquals("8 12.50 2 4", jdbc.queryForObject("SELECT CONCAT_WS(' ', (SELECT contribution FROM joined_circle WHERE user = ?), coins,"
				+ " (SELECT COUNT(*) FROM coins_history WHERE user = ?), (SELECT contribution FROM main_city_contribution_history WHERE user = ?)) FROM `user` WHERE username = ?",
				String.class, user, user, user, user));
	}
}
