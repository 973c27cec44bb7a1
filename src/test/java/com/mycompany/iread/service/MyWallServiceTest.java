/*
 * Tests how MyWallService stores and lists wall entries. One test shows that comment entries of
 * one day merge into one. Another seeds articles, circles, favorites and comments, then checks the
 * commenters, favoriters and scores that are filled into the user and friend walls after
 * collectOldData. A third reads a stored user's nickname.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.MyWallRequest;
import com.mycompany.iread.entity.MyWall;
import com.mycompany.iread.entity.User;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.List;
import javax.sql.DataSource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class MyWallServiceTest {
	@Autowired
	private MyWallService myWallService;
	@Autowired
	private CommentService commentService;
	@Autowired
	private FriendService friendService;
	@Autowired
	private UserService userService;
	@Autowired
	private DataSource dataSource;

	private static MyWallRequest req(String user) {
		MyWallRequest r = new MyWallRequest();
		r.setUsername(user);
		r.setCount(10);
		return r;
	}

	@Test
	public void commentsMergePerDayOtherEntriesAdd() {
		String u = "w" + System.nanoTime();
		// t is 10:00 today in the default time zone, and h is one hour in milliseconds.
		long t = Timestamp.valueOf(LocalDate.now() + " 10:00:00").getTime(), h = 3600000L;
		// Type 2 entries are at 10:00 yesterday, 10:00 today and 11:00 today, and two type 1
		// entries are at 09:00 today.
		for (long[] e : new long[][] { { 2, t - 24 * h }, { 2, t }, { 2, t + h }, { 1, t - h }, { 1, t - h } }) {
			MyWall w = new MyWall();
			w.setUser(u);
			w.setType((int) e[0]);
			w.setArticle(1L);
			w.setOperateTime(new Timestamp(e[1]));
			myWallService.addMyWall(w);
		}
		// Today's two comments merge into one, while the other three entries stay apart: 1 + 1 + 2
		// = 4.
		assertEquals(4, myWallService.getMyWallListCount(req(u)));
		MyWall first = myWallService.getMyWallList(req(u)).get(0);
		// The merged entry keeps the day's latest time, 11:00, and is listed first.
		assertEquals(t + h, first.getOperateTime().getTime());
		assertEquals(2, (int) first.getType());
	}

	@Test
	public void collectedEntriesAreFilledByType() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String a = "a" + System.nanoTime(), f = a + "f";
		jdbc.update("INSERT INTO article (author, score, created_time) VALUES (?, 50, NOW())", a);
		long art = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
		// The same article is in circle 7 with score 70 and circle 8 with score 90.
		jdbc.update("INSERT INTO circle_article (article, circle, score) VALUES (?, 7, 70), (?, 8, 90)", art, art);
		jdbc.update("INSERT INTO favorite_article (user, article, circle, sign_time, score) VALUES (?, ?, 7, NOW(), 30)", f, art);
		commentService.insertComment(CommentServiceTest.comment(art, f));
		commentService.insertComment(CommentServiceTest.comment(art, f));
		// It runs after the article, circle, favorite and comment rows exist, so the walls below
		// are built from them.
		myWallService.collectOldData();
		// The author's wall shows f as favoriter, both comments, and the article's own score of
		// 50.
		MyWall w = myWallService.getMyWallList(req(a)).get(0);
		assertEquals(f, w.getFavoriterList().get(0).getUser());
		assertEquals(2, w.getCommenterList().size());
		assertEquals(50L, (long) w.getArticleInfo().getScore());
		// f's first entry shows the comments with the circle 8 score of 90. The second is the
		// favorite, with its own score of 30 and the circle 7 score of 70.
		List<MyWall> list = myWallService.getMyWallList(req(f));
		assertEquals(2, list.get(0).getCommenterList().size());
		assertEquals(90L, (long) list.get(0).getArticleInfo().getScore());
		assertEquals(30L, (long) list.get(1).getFavoriteScore());
		assertEquals(70L, (long) list.get(1).getArticleInfo().getScore());
		// Once a follows f, f's two entries appear in a's friend wall.
		friendService.followFriend(a, f);
		assertEquals(2, myWallService.getFriendWallListCount(req(a)));
		assertEquals(2, myWallService.getFriendWallList(req(a)).get(0).getCommenterList().size());
	}

	@Test
	public void nicknameOfAStoredUser() {
		User user = new User();
		user.setUsername("n" + System.nanoTime());
		user.setNickname("读者");
		userService.insertUser(user);
		assertEquals("读者", myWallService.getNickname(user.getUsername()));
	}
}
