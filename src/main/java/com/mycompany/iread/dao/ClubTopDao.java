/*
 * MyBatis mapper for club top entries stored as CircleTop: request-driven listing with its count,
 * add, update and get by id, plus bulk top, cancel and logicDel over an id list.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.ClubTopRequest;
import com.mycompany.iread.entity.CircleTop;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClubTopDao {

	List<CircleTop> findTops(ClubTopRequest request);

	long findTopsCount(ClubTopRequest request);

	void addTop(CircleTop top);

	void updateTop(CircleTop top);

	CircleTop getTop(Long id);

	void cancelTop(@Param("list")List<Long> idList, 
			@Param("updateTime")Date updateTime, @Param("updateBy")String updateBy);

	/**
	 * top is the only bulk call that takes topTime; all three take updateTime and updateBy.
	 */
	void top(@Param("list")List<Long> idList, @Param("topTime")Date topTime,
			@Param("updateTime")Date updateTime, @Param("updateBy")String updateBy);

	void logicDel(@Param("list")List<Long> idList,
			@Param("updateTime")Date updateTime, @Param("updateBy")String updateBy);

}
