/*
 * Declares the activity operations: create, read, update and delete of Activity records, with
 * example-based listing and counting; ranking queries named for best content, best view and best
 * contribution awards; and writes that update join-circle scores, user coins, award results and
 * coin and contribution histories. Each ranking query comes in two forms, one taking a single date
 * string and one taking a begin/end pair. Dates pass through this interface as Strings, except in
 * updateActivityNextAwardTime, which takes a Date.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.Activity;
import com.mycompany.iread.entity.ActivityResult;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionHistory;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ActivityService {

	Activity queryActivity(Long id);

	int insertActivity(Activity record);

	int updateActivity(Activity record);

	/**
	 * Ids arrive as a String array, not as the Long id type that queryActivity takes.
	 */
	int deleteActivities(String[] ids);

	/**
	 * Takes the same Activity.Example as queryActivitiesByExample, so one example object can drive
	 * both a page and its total.
	 */
	long queryActivityCountByExample(Activity.Example example);

	List<Activity> queryActivitiesByExample(Activity.Example example);

	List<Activity> getActivitysByStatus(int electType, int status);

	List<Article> getBestContentAwardByDay(Long id, int times, String date);

	void updateJoinCircle(String userId, Long circleId, Long addScore);

	void saveActivityResult(List<ActivityResult> list);

	List<Article> getBestContentAward(Long id, int times, String beginTime, String endTime);

	void updateUserCoin(String userId, BigDecimal coinAward);

	List<String> getBestViewAwardByDay(Long id, int all, String date);

	List<String> getBestViewAward(Long id, int all, String beginTime, String endTime);

	List<String> getBestContributionAwardByDay(Long id, int all, String date);

	List<String> getBestContributionAward(Long id, int all, String beginTime, String endTime);

	void saveContributionHistory(List<ContributionHistory> list);

	void updateActivityStatus(Long id, int status);

	/**
	 * circleId is a primitive long here, so it cannot be null, unlike the Long ids elsewhere in
	 * this interface.
	 */
	int getCircleAddArticleCountByTime(long circleId, String startTime, String endTime);

	int getMainCityAddArticleCountByTime(String startTime, String endTime);

	void saveCoinsHisory(List<CoinsHistory> coinsHisList);

	void saveMainCityContributionHistory(ContributionHistory ch);

	List<ActivityResult> getYesterdayAward(Long id);

	void updateActivityNextAwardTime(Long id, Date date);

}
