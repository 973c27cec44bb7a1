/*
 * Integration test that runs inside a Spring context loaded from applicationContext.xml and reads
 * partner settings and a user's partner record back through the service layer. The partner row is
 * written by plain SQL, and the user record is inserted and updated through the user service. The
 * class-level Transactional annotation makes the Spring test framework roll back each test, so
 * none of these rows persist.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.UserBaiduyun;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class BaiduyunServiceTest {

	@Autowired
	private BaiduyunService baiduyunService;
	@Autowired
	private UserService userService;
	@Autowired
	private DataSource dataSource;

	@Test
	public void settingsOfPartnerAndUser() {
		// The nanosecond clock value serves as a partner id that is unlikely to collide with
		// existing rows.
		long partner = System.nanoTime();
		// no service or DAO method writes a partner's settings
		new JdbcTemplate(dataSource).update("INSERT INTO baiduyun (partner, secret_key) VALUES (?, 'sk')", partner);
		assertEquals("sk", baiduyunService.getBaiduyun(partner).getSecretKey());
		UserBaiduyun ub = new UserBaiduyun();
		ub.setPartner(partner);
		ub.setUsername("bd");
		userService.insertUserBaiduyun(ub);
		ub.setChannelId("c2");
		userService.updateUserBaiduyun(ub);
		assertEquals("c2", baiduyunService.getUserBaiduyun(partner, "bd").getChannelId());
	}
}
