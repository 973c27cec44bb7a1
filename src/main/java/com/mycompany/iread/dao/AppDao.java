/*
 * MyBatis mapper for App records: primary-key CRUD, the latest App for a partner, and a filtered
 * list with its matching count.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.App;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AppDao {
	int deleteByPrimaryKey(Long id);

	int insert(App record);

	int insertSelective(App record);

	App selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(App record);

	int updateByPrimaryKey(App record);

	App getLatestApp(@Param("partnerId") Long partnerId);

	/**
	 * Pass the same App.VO to getAppListCount so that the total matches this page.
	 */
	List<App> getAppList(App.VO vo);

	long getAppListCount(App.VO vo);

	void saveApp(App app);
}
