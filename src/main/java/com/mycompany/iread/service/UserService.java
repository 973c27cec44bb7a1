/*
 * Declares user account operations: creating and updating users and their Baiduyun links, lookups
 * and counts, passwords, phone binding and contacts, and ranks and contributions per circle and
 * for the main city. It also covers push channel ids, sign counts, username generation and login
 * logging. Many writes return an int, and contribution figures are Long.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.entity.UserBaiduyun;
import java.util.List;

public interface UserService {

	int insertUser(User user);

	void insertUserBaiduyun(UserBaiduyun ub);

	void updateUserBaiduyun(UserBaiduyun ub);

	int updateUser(User user);

	User queryUser(String username);

	/**
	 * Overload of queryUser: this one finds a user by Long id, the other by username.
	 */
	User queryUser(Long id);

	long queryUserCount();

	long queryUserCount(long circleId);

	List<User> queryLeaders(long circleId, int sort, long offset, int count,String username);

	long queryUsersCountByExample(User.Example example);

	List<User> queryUsersByExample(User.Example example);

	int changePassword(String username, String password);

	List<User> getRelatedUsers(String phone);

	int saveMobileContacts(String username, String contacts);

	int bindPhone(Long id, String phone);

	int unbindPhone(Long id);

	Integer getRankInRealm(String username, long circleId);

	List<Circle> queryUserPrestige(String username);

	int refreshUserRank(long realmId, int realmRank);

	int refreshMainRealmUserRank(int rank);

	void updateChannelIdAndUserId(String channelId, String userId, String username);

	Long getUserContributionNo(Long circleId, String username);

	/**
	 * The day is passed in as a string, so callers must use the same text form that sign records
	 * store.
	 */
	int getTodaySignCount(String username,String today);

	String createUsername();

	void addMainContribution(String user, Long contribution);

	List<User> getUserListOrderByContribution();

	void updateUserContributionNo(String user, Long no);

	void addMainContributionNo(Long contribution, Long addContributionNo);

	Long getMainContribution(String user);

	void updateUserFlagCount(String username, int count);

	void updateUserMainCitryRankByUsername(String username, int rank);

	/**
	 * The parameters are a password and a username, in that order.
	 */
	int updateById(String password, String username);

	User queryUserByemail(String username, String email);

	List<User> queryUsers();

	void saveLoginLog(String user);

	UserBaiduyun getUserBaiduyun(Long partner,String username);

}
