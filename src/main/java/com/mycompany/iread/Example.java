/*
 * Runs one pass through the service layer: loads the Spring context from applicationContext.xml,
 * creates a user, a circle and an article linked to that circle, then reads the article back and
 * prints its score overall and per circle. Try-with-resources closes the context when main exits,
 * even after an exception.
 */
package com.mycompany.iread;

import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.service.ArticleService;
import com.mycompany.iread.service.UserService;

import java.util.Date;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Example {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			UserService userService = ctx.getBean(UserService.class);
			ArticleService articleService = ctx.getBean(ArticleService.class);

			User user = new User();
			user.setUsername(userService.createUsername());
			userService.insertUser(user);

			Circle circle = new Circle();
			circle.setTitle("读书会");
			circle.setCreateTime(new Date());
			articleService.addCircle(circle);

			Article article = new Article();
			article.setAuthor(user.getUsername());
			article.setTitle("第一篇文章");
			article.setBody("读书，是一场安静的旅行。");
			article.setTag("阅读，小说");
			article.setTagScore(0L);
			// circle.getId() is read after addCircle, so that call must have filled the id, or the
			// array holds null.
			article.setCircleList(new Long[] {circle.getId()});
			long id = articleService.insertArticle(article);

			Article read = articleService.getMainDetialArticle(id);
			System.out.println("article " + read.getId() + " 《" + read.getTitle() + "》 by " + read.getAuthor()
					+ ", tags " + read.getTag() + ", score " + read.getScore());
			// Each comma-separated piece of strCircles goes through Long.valueOf, so it must be a
			// plain number, and a null strCircles throws here.
			for (String c : read.getStrCircles().split(",")) {
				System.out.println("  circle " + c + ": score " + articleService.getDetialArticle(id, Long.valueOf(c)).getScore());
			}
		}
	}
}
