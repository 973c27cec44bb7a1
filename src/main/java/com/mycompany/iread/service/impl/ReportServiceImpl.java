/*
 * Returns the login log list for one date by passing the date string unchanged to ReportDao. No
 * parsing or transaction happens here.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.ReportDao;
import com.mycompany.iread.entity.LoginLog;
import com.mycompany.iread.service.ReportService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("reportService")
public class ReportServiceImpl implements ReportService {
	@Autowired
	private ReportDao reportDao;

	public List<LoginLog> getLoginLogList(String date) {
		return reportDao.getLoginLogList(date);
	}
}
