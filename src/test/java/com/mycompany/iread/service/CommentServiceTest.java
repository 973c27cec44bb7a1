/*
 * Checks that inserting a comment on an article removes the article's pick_article rows and posts
 * a MyWall event to the myWall queue. It then reads the comment back through the find methods and
 * checks that a batch insert adds to the same count. The pick row is seeded with plain JDBC, and
 * the queue is read directly through AMQP.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.MyWall;
import java.util.Arrays;
import java.util.Date;
import javax.sql.DataSource;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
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
public class CommentServiceTest {
	@Autowired
	private CommentService commentService;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	@Autowired
	private DataSource dataSource;

	/**
	 * Builds an unsaved comment with content "hi" and the current time. MyWallServiceTest also
	 * calls it, so it is static and package-visible.
	 */
	static Comment comment(long article, String user) {
		Comment c = new Comment();
		c.setArticle(article);
		c.setUser(user);
		c.setContent("hi");
		c.setCommentTime(new Date());
		return c;
	}

	@Test
	public void insertCommentDropsPickAndSendsWallEvent() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		long article = System.nanoTime();
		jdbc.update("INSERT INTO pick_article (article, username) VALUES (?, 'u')", article);
		// Purging first makes the event from this insert the next message. receiveAndConvert waits
		// up to 5000 ms and returns null if nothing arrives.
		amqpAdmin.purgeQueue("myWall", false);
		commentService.insertComment(comment(article, "u"));
		MyWall wall = (MyWall) amqpTemplate.receiveAndConvert("myWall", 5000);
		// The user, type and article are joined into one string, e.g. "u 2 " plus the article id,
		// so a single assertion covers all three.
		assertEquals("u 2 " + article, wall.getUser() + " " + wall.getType() + " " + wall.getArticle());
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pick_article WHERE article = ?", Integer.class, article));
		Comment.VO vo = new Comment.VO();
		vo.setArticle(article);
		vo.setCount(10);
		assertEquals("hi", commentService.findComments(vo).get(0).getContent());
		commentService.batchInsertComment(Arrays.asList(comment(article, "u"), comment(article, "v")));
		// One comment from insertComment plus two from the batch gives 3 for this article.
		assertEquals(3, commentService.findCommentsCount(vo));
	}
}
