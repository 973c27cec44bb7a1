package com.mycompany.iread.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mycompany.iread.entity.MyArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class MyArticleServiceTest {

	@Autowired
	private MyArticleService svc;

	private MyArticle insert(long pid, String title) {
		MyArticle a = new MyArticle();
		a.setPid(pid);
		a.setTitle(title);
		a.setAuthor(title);
		svc.insert(a);
		return a;
	}

	@Test
	public void insertQueryUpdateAndRemove() {
		long pid = System.nanoTime();
		long all = svc.queryMyArticleCount();
		MyArticle a = insert(pid, "alpha");
		MyArticle b = insert(pid, "beta");
		assertEquals(all + 2, svc.queryMyArticleCount());
		assertEquals(2, svc.queryMyArticleCountByPid(pid));
		assertEquals(b.getId(), svc.queryMyArticlesByCatalog(pid, 0, 0, 1).get(0).getId());
		assertEquals(a.getId(), svc.queryMyArticlesByCatalog(pid, 1, 0, 1).get(0).getId());
		MyArticle.Example ex = new MyArticle.Example();
		ex.setPid(pid);
		ex.setKey("lph");
		assertEquals(a.getId(), svc.queryMyArticlesByExample(ex).get(0).getId());
		ex.setKey(null);
		ex.setAuthor("beta");
		assertEquals(b.getId(), svc.queryMyArticles(ex).get(0).getId());
		a.setTitle("gamma");
		assertEquals(1, svc.updateMyArticle(a));
		assertEquals("gamma", svc.selectByPrimaryKey(a.getId()).getTitle());
		assertEquals(0, svc.removeMyArticle(a.getId(), "beta"));
		assertEquals(1, svc.removeMyArticle(a.getId(), "alpha"));
		assertNull(svc.selectByPrimaryKey(a.getId()));
	}
}
