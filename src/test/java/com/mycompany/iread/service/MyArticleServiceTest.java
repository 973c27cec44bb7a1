/*
 * Inserts an article under a unique pid, finds it by catalog, changes its title, then removes it
 * by id and author.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.MyArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class MyArticleServiceTest {

	@Autowired
	private MyArticleService svc;

	@Test
	public void insertQueryUpdateAndRemove() {
		long pid = System.nanoTime();
		MyArticle a = new MyArticle();
		a.setPid(pid);
		a.setAuthor("alpha");
		svc.insert(a);
		// With pid first and then 1, 0, 1, the call returns just this article.
		assertEquals(a.getId(), svc.queryMyArticlesByCatalog(pid, 1, 0, 1).get(0).getId());
		a.setTitle("gamma");
		svc.updateMyArticle(a);
		assertEquals("gamma", svc.selectByPrimaryKey(a.getId()).getTitle());
		// The author is passed along with the id, and 1 removed row is returned. After that, the
		// key lookup gives null.
		assertEquals(1, svc.removeMyArticle(a.getId(), "alpha"));
		assertNull(svc.selectByPrimaryKey(a.getId()));
	}
}
