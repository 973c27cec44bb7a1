/*
 * Holds the user-account service, which passes account, phone-binding, contribution, ranking,
 * login-log and UserBaiduyun requests to UserDao, mostly with the arguments unchanged. insertUser
 * is the one method that does more than forward a call. In a single transaction it stamps the join
 * time, assigns the next contribution number, inserts the row and then sends a join event through
 * RabbitMqService. createUsername does not touch UserDao and instead takes the next value from
 * UsernameGenerator. The only state that methods share is the injected collaborators, so the order
 * in which callers invoke methods does not matter.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.UserDao;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.LoginLog;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.entity.UserBaiduyun;
import com.mycompany.iread.service.RabbitMqService;
import com.mycompany.iread.service.UserService;
import com.mycompany.iread.util.UsernameGenerator;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("userService")
public class UserServiceImpl implements UserService {

	@Autowired
	private UserDao userDao;

	@Autowired
	private RabbitMqService rabbitMqService;
	
	@Autowired
	UsernameGenerator usernameGenerator;

	@Transactional
	public int insertUser(User user) {

		// The join time always comes from the server clock at insert, which overwrites any value
		// the caller had set on user.
		user.setJoinTime(new Date());
		// The next number is read as the last one plus one; the read locks the user rows until this
		// insert commits, so a concurrent insert reads the new last value.
		user.setContributionNo(userDao.getLastContributionNo() + 1);
		// The DAO's return value is kept and handed back to the caller once the event has been
		// sent.
		int result = userDao.insertSelective(user);
		// The event is sent after the insert returns and whatever the returned row count is; if
		// this call throws, the insert is rolled back.
		rabbitMqService.triggerJoinRealmEvent(user.getUsername(), 0L);
		return result;
	}

	public void insertUserBaiduyun(UserBaiduyun ub){
		userDao.insertUserBaiduyun(ub);
	}
	
	public void updateUserBaiduyun(UserBaiduyun ub){
		userDao.updateUserBaiduyun(ub);
	}
	
	
	public int updateUser(User user) {
		return userDao.updateByPrimaryKeySelective(user);
	}

	public User queryUser(String username) {
		return userDao.queryUser(username);
	}
	
	public User queryUser(Long id) {
		return userDao.selectByPrimaryKey(id);
	}
	public long queryUserCount() {
		return userDao.queryUserCount();
	}
	/**
	 * Any circleId of zero or below counts every user, while a positive id counts only that
	 * circle. For example, 0 calls queryUserCount and 7 calls queryUserCountByCircle(7).
	 */
	public long queryUserCount(long circleId) {
		long count=0;
		if (circleId > 0L) {
			count = userDao.queryUserCountByCircle(circleId);
		} else {
			count = userDao.queryUserCount();
		}
		return count;
	}

	/**
	 * Uses the same circleId split as queryUserCount, and sort, offset, count and username reach
	 * whichever DAO query is chosen unchanged.
	 */
	public List<User> queryLeaders(long circleId, int sort, long offset,
			int count,String username) {

		List<User> users = null;
		
		if (circleId > 0L) {
			users = userDao.queryLeadersByCircle(circleId, sort, offset, count,username);
		} else {
			users = userDao.queryLeaders(sort, offset, count,username);
		}
		
		return users;
	}

	public long queryUsersCountByExample(User.Example example) {
		return userDao.queryUsersCountByExample(example);
	}

	public List<User> queryUsersByExample(User.Example example) {
		return userDao.queryUsersByExample(example);
	}

	public int changePassword(String username, String password) {
		return userDao.changePassword(username, password);
	}

	public List<User> getRelatedUsers(String phone) {
		return userDao.queryUsersByPhone(phone);
	}

	public int saveMobileContacts(String username, String contacts) {
		return userDao.saveMobileContacts(username, contacts);
	}

	/**
	 * Builds a fresh User carrying only the id, the phone and a true binding flag, then sends it
	 * through the same update that updateUser uses.
	 */
	public int bindPhone(Long id, String phone) {
		User user = new User();
		user.setId(id);
		user.setPhone(phone);
		user.setPhoneBinding(true);
		return userDao.updateByPrimaryKeySelective(user);
	}

	/**
	 * Only the id and a false binding flag are set here, and no phone value is placed on the User.
	 */
	public int unbindPhone(Long id) {
		User user = new User();
		user.setId(id);
		user.setPhoneBinding(false);
		return userDao.updateByPrimaryKeySelective(user);
	}

	public Integer getRankInRealm(String username, long circleId) {
		return userDao.getRankInRealm(username, circleId);
	}

	public List<Circle> queryUserPrestige(String username) {
		return userDao.queryUserPrestige(username);
	}

	@Override
	public int refreshUserRank(long realmId, int realmRank) {
		return userDao.refreshUserRank(realmId, realmRank);
	}

	@Override
	public int refreshMainRealmUserRank(int rank) {
		return userDao.refreshMainRealmUserRank(rank);
	}

	@Override
	public void updateChannelIdAndUserId(String channelId, String userId, String username) {
		userDao.updateChannelIdAndUserId(channelId, userId, username);
	}
	@Override
	public Long getUserContributionNo(Long circleId, String username) {
		return userDao.getUserContributionNo(circleId, username);
	}

	@Override
	public int getTodaySignCount(String username,String today) {
		return userDao.getTodaySignCount(username,today);
	}

	/**
	 * The next incrementer value is returned as decimal text, so a value of 1000 yields the
	 * username "1000".
	 */
	@Override
	public String createUsername() {
		return usernameGenerator.generateUsername();
	}

	/**
	 * The transaction wraps this single DAO call, so it joins a transaction the caller has already
	 * opened or else starts its own.
	 */
	@Override
	@Transactional
	public void addMainContribution(String user, Long contribution) {
		userDao.addMainContribution(user, contribution);
	}

	@Override
	public List<User> getUserListOrderByContribution() {
		return userDao.getUserListOrderByContribution();
	}

	@Override
	@Transactional
	public void updateUserContributionNo(String user, Long no) {
		userDao.updateUserContributionNo(user, no);
	}

	@Override
	@Transactional
	public void addMainContributionNo(Long contribution, Long addContributionNo) {
		userDao.addMainContributionNo(contribution, addContributionNo);
	}

	@Override
	public Long getMainContribution(String user) {
		return userDao.getMainContribution(user);
	}

	@Override
	public void updateUserFlagCount(String username, int count) {
		userDao.updateUserFlagCount(username, count);
	}
	@Override
	public void updateUserMainCitryRankByUsername(String username, int rank) {
		userDao.updateUserMainCitryRankByUsername(username, rank);
	}
	/**
	 * The parameters run password first and then username, so callers must pass the arguments in
	 * that order.
	 */
	@Override
	public int updateById(String password, String username) {
		return userDao.updateById(password, username);
	}

	@Override
	public User queryUserByemail(String username, String email) {
		return userDao.queryUserByemail(username, email);
	}

	@Override
	public List<User> queryUsers() {
		return userDao.queryUsers();
	}
	@Override
	public void saveLoginLog(String user) {
		// A new LoginLog is created for each call, stamped with the current server time, and saved
		// for the given user.
		LoginLog ll = new LoginLog();
		ll.setUser(user);
		ll.setLoginTime(new Date());
		userDao.saveLoginLog(ll); 
	}
	
	@Override
	public UserBaiduyun getUserBaiduyun(Long partner,String username) {
		return userDao.getUserBaiduyun(partner,username);
	}
	
}
