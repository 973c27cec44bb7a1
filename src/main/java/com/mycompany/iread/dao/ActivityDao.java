/*
 * MyBatis mapper interface for activities and the records an award run produces. Besides
 * primary-key CRUD, it offers offset paging and Example-based filtering. Its per-circle ranking
 * queries are bounded by a quota and cover either one day or a start/end range. It also
 * batch-inserts results, contribution histories and coin histories. Each annotated parameter binds
 * to its mapper statement by its @Param name, so renaming one means changing the statement too.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Activity;
import com.mycompany.iread.entity.ActivityResult;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionHistory;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ActivityDao {
	int deleteByPrimaryKey(Long id);

	int insert(Activity record);

	int insertSelective(Activity record);

	Activity selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(Activity record);

	int updateByPrimaryKey(Activity record);

	long queryActivityCount();

	/**
	 * Offset is a long start row and count is an int page size; queryActivityCount gives the total
	 * that these pages slice.
	 */
	List<Activity> queryActivities(@Param("offset") long offset, @Param("count") int count);

	int deleteActivities(@Param("ids") String[] ids);

	long queryActivityCountByExample(Activity.Example example);

	List<Activity> queryActivitiesByExample(Activity.Example example);

	List<Activity> getActivitysByStatus(@Param("electType") int electType,
			@Param("status") int status);

	/**
	 * The day and range variants take their dates as strings, so that text must match the format
	 * the statement compares against.
	 */
	List<Article> getBestContentAwardByDay(@Param("circleId") Long circleId,
			@Param("quota") int quota, @Param("date") String date);

	List<Article> getBestContentAward(@Param("circleId") Long circleId, @Param("quota") int quota,
			@Param("startTime") String startTime, @Param("endTime") String endTime);

	void updateJoinCircle(@Param("user") String user, @Param("circleId") Long circleId,
			@Param("contribution") Long contribution);

	/**
	 * This is a single unannotated List argument, so MyBatis exposes it to the statement as list.
	 */
	void saveActivityResult(List<ActivityResult> results);

	List<String> getBestViewAwardByDay(@Param("circleId") Long circleId, @Param("quota") int quota,
			@Param("date") String date);

	List<String> getBestViewAward(@Param("circleId") Long circleId, @Param("quota") int quota,
			@Param("startTime") String startTime, @Param("endTime") String endTime);

	List<String> getBestContributionAwardByDay(@Param("circleId") Long circleId,
			@Param("quota") int quota, @Param("date") String date);

	List<String> getBestContributionAward(@Param("circleId") Long circleId,
			@Param("quota") int quota, @Param("startTime") String startTime,
			@Param("endTime") String endTime);

	void saveContributionHistory(List<ContributionHistory> histories);

	void saveMainCityContributionHistory(ContributionHistory contribution);

	void updateActivityStatus(@Param("id") Long id, @Param("status") int status);

	void saveCoinsHisory(List<CoinsHistory> histories);

	List<ActivityResult> getYesterdayAward(@Param("activityId") Long activityId,
			@Param("yesterday") String yesterday);

	/**
	 * Unlike the string dates above, nextAwardTime is passed as a Date.
	 */
	void updateActivityNextAwardTime(@Param("activityId") Long activityId,
			@Param("nextAwardTime") Date nextAwardTime);
}
