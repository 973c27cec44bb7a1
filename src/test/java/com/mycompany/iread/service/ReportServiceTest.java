/*
 * Saves two logins for a unique user, then reads today's logins through ReportService and checks
 * an empty past day.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.LoginLog;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ReportServiceTest {

	@Autowired
	private ReportService reportService;
	@Autowired
	private UserService userService;

	@Test
	public void loginsOfADayAreReadBack() {
		String name = "login-" + System.nanoTime();
		userService.saveLoginLog(name);
		userService.saveLoginLog(name);
		// LocalDate.toString gives a yyyy-MM-dd string, which selects today's logins.
		List<LoginLog> logins = reportService.getLoginLogList(LocalDate.now().toString());
		assertEquals(2, logins.stream().filter(l -> name.equals(l.getUser())).count());
		assertNotNull(logins.get(0).getLoginTime());
		// A day with no logins gives an empty list, not null.
		assertTrue(reportService.getLoginLogList("2000-01-01").isEmpty());
	}
}
