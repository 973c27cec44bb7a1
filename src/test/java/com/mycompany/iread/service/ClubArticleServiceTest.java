/*
 * Saves a club article, links it to a club with pickArticle, and checks that it then appears in
 * that club's list and count. The club id comes from the nanosecond clock, so the club starts with
 * no articles.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.ClubArticleRequest;
import com.mycompany.iread.entity.CArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ClubArticleServiceTest {

	@Autowired
	private ClubArticleService clubArticleService;

	@Test
	public void saveAndPickAClubArticle() {
		Long club = System.nanoTime();
		CArticle a = new CArticle();
		a.setTitle("t");
		a.setBody("body");
		clubArticleService.saveArticle(a);
		assertEquals("body", clubArticleService.getAritcle(a.getId()).getBody());
		assertEquals(0, (long) clubArticleService.findArticlesCount(club));
		// The saved article belongs to no club until it is picked; picking adds exactly one
		// listing.
		clubArticleService.pickArticle(1L, club, a.getId(), "u");
		ClubArticleRequest r = new ClubArticleRequest();
		r.setClubId(club);
		assertEquals(a.getId(), clubArticleService.findArticles(r).get(0).getId());
		assertEquals(1, (long) clubArticleService.findArticlesCount(club));
	}
}
