/*
 * Seeds one log_rz row with priority 'low' through JDBC, then checks the service's list against
 * its count and changes the first row's priority.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.LogRz;

import java.util.List;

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
public class LogRzServiceTest {

	@Autowired
	private LogRzService svc;
	@Autowired
	private DataSource dataSource;

	@Test
	public void listCountAndUpdateReturnsTheStoredPriority() {
		new JdbcTemplate(dataSource).update("INSERT INTO log_rz (content, priority) VALUES (?, 'low')", "log" + System.nanoTime());
		List<LogRz> logs = svc.queryLogRz();
		assertEquals(logs.size(), svc.queryLogRzCount());
		// The test treats index 0 as the seeded row, so it relies on queryLogRz listing that row
		// first.
		LogRz log = logs.get(0);
		assertEquals("low", log.getPriority());
		// updateLogRz returns the priority now stored, here "high", and the id is narrowed to int
		// for the call.
		assertEquals("high", svc.updateLogRz("high", log.getId().intValue()));
		assertEquals("high", svc.queryLogRz().get(0).getPriority());
	}
}
