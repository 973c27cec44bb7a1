package com.mycompany.iread.service;

import static org.junit.Assert.assertEquals;

import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.MyWall;
import java.util.Arrays;
import java.util.Date;
import javax.sql.DataSource;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.SerializationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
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
		String u = "c" + System.nanoTime();
		long article = System.nanoTime();
		jdbc.update("INSERT INTO pick_article (article, username) VALUES (?, ?)", article, u);
		amqpAdmin.purgeQueue("myWall", false);
		commentService.insertComment(comment(article, u));
		Comment.VO vo = new Comment.VO();
		vo.setArticle(article);
		vo.setCount(10);
		assertEquals("hi", commentService.findComments(vo).get(0).getContent());
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pick_article WHERE article = ?", Integer.class, article));
		MyWall wall;
		do { // skips events of other test runs sharing the queue
			wall = (MyWall) SerializationUtils.deserialize(amqpTemplate.receive("myWall", 5000).getBody());
		} while (!u.equals(wall.getUser()));
		assertEquals(2, (int) wall.getType());
		assertEquals(article, (long) wall.getArticle());
		commentService.batchInsertComment(Arrays.asList(comment(article, u), comment(article, "v")));
		assertEquals(3, commentService.findCommentsCount(vo));
	}
}
