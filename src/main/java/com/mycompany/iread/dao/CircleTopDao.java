/*
 * MyBatis mapper for circle top entries: filtered listing with a count that takes CircleTop.DTO,
 * insert, update, get by id, and bulk top or cancel over an id list.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.CircleTop;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CircleTopDao {
	List<CircleTop> findTops(CircleTop.DTO top);

	long findTopsCount(CircleTop.DTO vo);

	void insertTop(CircleTop top);

	void updateTop(CircleTop top);

	CircleTop get(Long id);
	
	/**
	 * Takes topTime separately from updateTime; cancelTop has no topTime.
	 */
	void top(@Param("list")List<Long>  idlist,  @Param("topTime")Date topTime, 
			@Param("updateTime") Date updateTime, @Param("updateBy") String updateBy);
	
	void cancelTop(@Param("list")List<Long> idlist, @Param("updateTime")Date updateTime, @Param("updateBy") String updateBy);
}
