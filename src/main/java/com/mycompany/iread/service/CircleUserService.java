/*
 * Declares how circle members are managed: listing, disabling, enabling and removing usernames in
 * bulk, pay styles and joining with a pay type, rank upgrade history, and contribution figures for
 * one circle and for the main city. Joining reports its outcome as a BussinessErrorCode.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.BussinessErrorCode;
import com.mycompany.iread.bean.CircleUserRequest;
import com.mycompany.iread.entity.CirclePayType;
import com.mycompany.iread.entity.ContributionNo;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.UpgradeHistory;
import com.mycompany.iread.entity.User;
import java.util.List;

public interface CircleUserService {

	List<JoinedCircle> findUsers(CircleUserRequest request);

	Long findUsersCount(CircleUserRequest request);

	void disableUser(Long circleId, List<String> usernames);

	void enableUser(Long circleId, List<String> usernames);

	void removeUser(Long circleId, List<String> usernames);

	String findCirclePayStyle(Long circle);

	List<CirclePayType> findCirclePayTypes(Long circle);

	/**
	 * The capitalised name must be used as written; the payTypeId chooses one of the types listed
	 * by findCirclePayTypes.
	 */
	BussinessErrorCode JoinCircle(Long circle, String username,Long payTypeId);

	JoinedCircle getUserHighestRank(String username);

	List<JoinedCircle> getJoinedUserOrderByContribution(Long circleId);

	void saveUpgradeHistory(UpgradeHistory upgradeHistory);

	UpgradeHistory getUpgradeHistory(String user, Long circle, Integer rank);

	void updateUserRank(JoinedCircle jc);

	List<Long> getContribution(Long circleId);

	/**
	 * Takes a contribution value and returns a Long figure for one circle; the main-city variant
	 * below takes only the value.
	 */
	Long getGreaterContributionPeople(Long circleId, Long contribution);

	void batchSaveContributionNo(List<ContributionNo> list);

	Long getMainCityGreaterContributionPeople(Long contribution);

	List<User> getMainCityUserList();

	void updateMainCityContributionNo(User user);

	Long getUserContribution(Long circleId,String user);

	void updateUserContributionNo(Long circleId,String user, Long contributionNo);

	List<Long> getMainCityContribution();

	List<JoinedCircle> getJoinedCircleList(Long circleId);

	void updateContributionNo(JoinedCircle jc);

}
