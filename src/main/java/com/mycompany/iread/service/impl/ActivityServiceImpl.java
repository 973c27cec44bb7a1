/*
 * Activity service that hands each call straight to a data-access object and returns its result
 * unchanged, with no checks or transformation of its own. Most calls go to the activity DAO, coin
 * updates go to the user DAO, and article counts by time window go to the article DAO. The award
 * queries come in pairs: a ByDay variant that takes one date string and a variant that takes a
 * begin and end time. Only two writes are marked @Transactional here; the rest rely on whatever
 * transaction the caller or the DAO provides.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.ActivityDao;
import com.mycompany.iread.dao.ArticleDao;
import com.mycompany.iread.dao.UserDao;
import com.mycompany.iread.entity.Activity;
import com.mycompany.iread.entity.ActivityResult;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionHistory;
import com.mycompany.iread.service.ActivityService;
import com.mycompany.iread.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("activityService")
public class ActivityServiceImpl implements ActivityService {

	/**
	 * Injected by Spring by field; the three DAOs are the service's only state.
	 */
	@Autowired
	private ActivityDao activityDao;

	@Autowired
	private UserDao userDao;
	
	@Autowired
	private ArticleDao articleDao;
	
	@Override
	public Activity queryActivity(Long id) {
		return activityDao.selectByPrimaryKey(id);
	}
	
	@Override
	public int insertActivity(Activity record) {
		return activityDao.insertSelective(record);
	}
	
	@Override
	public int updateActivity(Activity record) {
		return activityDao.updateByPrimaryKeySelective(record);
	}
	
	@Override 
	public int deleteActivities(String[] ids) {
		return activityDao.deleteActivities(ids);
	}

	@Override
	public long queryActivityCountByExample(Activity.Example example) {
		return activityDao.queryActivityCountByExample(example);
	}

	@Override
	public List<Activity> queryActivitiesByExample(Activity.Example example) {
		return activityDao.queryActivitiesByExample(example);
	}

	/**
	 * No range check is made here on electType or status; both go to the query as given.
	 */
	@Override
	public List<Activity> getActivitysByStatus(int electType, int status) {

		return activityDao.getActivitysByStatus(electType, status);
	}

	/**
	 * Single-day form of getBestContentAward; times and the date string reach the DAO unparsed, so
	 * the date format must match what the query expects.
	 */
	@Override
	public List<Article> getBestContentAwardByDay(Long id, int times, String date) {

		return activityDao.getBestContentAwardByDay(id, times, date);
	}

	/**
	 * userId, circleId and addScore go unchecked to the DAO; a null addScore is not rejected here.
	 */
	@Override
	public void updateJoinCircle(String userId, Long circleId, Long addScore) {

		activityDao.updateJoinCircle(userId, circleId, addScore);
	}

	@Override
	public void saveActivityResult(List<ActivityResult> list) {

		activityDao.saveActivityResult(list);
	}

	@Override
	public List<Article> getBestContentAward(Long id, int times, String beginTime, String endTime) {

		return activityDao.getBestContentAward(id, times, beginTime, endTime);
	}

	/**
	 * Coins are written through the user DAO rather than the activity DAO; coinAward is a
	 * BigDecimal, so fractional awards pass through without rounding here.
	 */
	@Override
	public void updateUserCoin(String userId, BigDecimal coinAward) {

		userDao.updateUserCoin(userId, coinAward);

	}

	/**
	 * Returns strings rather than Article entities, unlike the content-award queries; the all
	 * value is passed through as given.
	 */
	@Override
	public List<String> getBestViewAwardByDay(Long id, int all, String date) {

		return activityDao.getBestViewAwardByDay(id, all, date);
	}

	@Override
	public List<String> getBestViewAward(Long id, int all, String beginTime, String endTime) {
		return activityDao.getBestViewAward(id, all, beginTime, endTime);
	}

	public List<String> getBestContributionAwardByDay(Long id, int all, String date) {
		
		return activityDao.getBestContributionAwardByDay(id, all, date);
	}

	public List<String> getBestContributionAward(Long id, int all, String beginTime, String endTime) {
		
		return activityDao.getBestContributionAward(id, all, beginTime, endTime);
	}

	@Override
	public void saveContributionHistory(List<ContributionHistory> list) {
		
		activityDao.saveContributionHistory(list);
		
	}

	@Override
	public void updateActivityStatus(Long id, int status) {

		
		activityDao.updateActivityStatus(id, status);
		
	}
	
	/**
	 * Article counts are read through the article DAO; the window is given as start and end
	 * strings, passed without parsing.
	 */
	@Override
	public int getCircleAddArticleCountByTime(long circleId, String startTime, String endTime) {
		
		return articleDao.getCircleAddArticleCountByTime(circleId, startTime, endTime);
	}
	
	@Override
	public int getMainCityAddArticleCountByTime(String startTime, String endTime) {
		
		return articleDao.getMainCityAddArticleCountByTime(startTime, endTime);
	}

	/**
	 * The whole list goes to the DAO in one call; an empty or null list is not filtered here.
	 */
	@Override
	public void saveCoinsHisory(List<CoinsHistory> coinsHisList) {
		activityDao.saveCoinsHisory(coinsHisList);
	}
	
	/**
	 * Runs in a Spring transaction when called through the Spring proxy, so a runtime exception
	 * from the DAO rolls the save back.
	 */
	@Transactional 
	@Override
	public void saveMainCityContributionHistory(ContributionHistory ch) {
		
		activityDao.saveMainCityContributionHistory(ch);
	}

	/**
	 * Yesterday is taken from the current clock: getAddDay(-1) steps one day back and dateToString
	 * formats it, so a call made on the 10th asks for awards dated the 9th.
	 */
	@Override
	public List<ActivityResult> getYesterdayAward(Long id) {

		return activityDao.getYesterdayAward(id, DateUtil.dateToString(DateUtil.getAddDay(-1)));
	}
	
	/**
	 * Transactional like saveMainCityContributionHistory; a runtime exception from the DAO rolls
	 * back the new award time.
	 */
	@Transactional 
	@Override
	public void updateActivityNextAwardTime(Long id, Date date) {
		
		activityDao.updateActivityNextAwardTime(id,date);
	}
}
