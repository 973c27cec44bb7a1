/*
 * Reads log entries and their count, and updates one entry's priority by id, delegating each call
 * to LogRzDao. Only the update runs in a Spring transaction, and it returns the DAO's String
 * result.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.LogRzDao;
import com.mycompany.iread.entity.LogRz;
import com.mycompany.iread.service.LogRzService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("logRzService")
public class LogRzServiceImpl implements LogRzService{
	@Autowired
	private LogRzDao logRzDao;

	public List<LogRz> queryLogRz() {
		return logRzDao.queryLogRz();
	}

	@Transactional
	public String updateLogRz(String priority, int id) {
		return logRzDao.updateLogRz(priority, id);
	}

	public long queryLogRzCount() {
		return logRzDao.queryLogRzCount();
	}
}
