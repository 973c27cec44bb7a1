/*
 * Declares reading login log entries for a date given as a string.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.LoginLog;
import java.util.List;

public interface ReportService {

	List<LoginLog> getLoginLogList(String date);

}
