/*
 * MyBatis mapper that lists and counts LogRz records, and sets a record's priority by its int id.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.LogRz;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LogRzDao {

	public List<LogRz> queryLogRz();
	
	public long queryLogRzCount();

	public String updateLogRz(@Param("priority") String priority, @Param("id") int id);
}
