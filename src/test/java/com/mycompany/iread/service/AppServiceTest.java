/*
 * Checks that AppService keeps apps per partner: the latest is the newest save, and the list and
 * count cover only that partner. Both run in a rolled-back transaction with a System.nanoTime()
 * partner id.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class AppServiceTest {

	@Autowired
	private AppService svc;

	/**
	 * The list assertion relies on saveApp filling in the generated id on the passed object.
	 */
	private App save(long partner, String version) {
		App app = new App();
		app.setPartner(partner);
		app.setVersion(version);
		svc.saveApp(app);
		return app;
	}

	@Test
	public void latestAndListOfAPartner() {
		long p = System.nanoTime();
		save(p, "1.0");
		App last = save(p, "1.1");
		save(p + 1, "2.0");
		// The other partner's 2.0 is excluded even though its version number is higher.
		assertEquals("1.1", svc.getLatestApp(p).getVersion());
		App.VO vo = new App.VO();
		vo.setPartner(p);
		// The list returns the newest app first.
		assertEquals(last.getId(), svc.getAppList(vo).get(0).getId());
		assertEquals(2, svc.getAppList(vo).size());
		assertEquals(2, svc.getAppListCount(vo));
	}
}
