/*
 * Declares listing and counting LogRz entries and updating one entry's priority by int id.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.LogRz;
import java.util.List;

public interface LogRzService {

	List<LogRz> queryLogRz();

	String updateLogRz(String priority, int id);

	long queryLogRzCount();

}
