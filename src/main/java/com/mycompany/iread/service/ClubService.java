/*
 * Declares club operations: listing a circle's clubs, both all of them and the user's joined and
 * unjoined ones, pay types, modules, tops and members. It also covers a member's messages and
 * unread count, creating, editing and deleting clubs, adding members, and the expiry and notice
 * flags of club users. Most listings take a ClubRequest, and each has a count method that takes
 * plain filter values.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.BussinessErrorCode;
import com.mycompany.iread.bean.ClubRequest;
import com.mycompany.iread.entity.CircleClub;
import com.mycompany.iread.entity.CirclePayType;
import com.mycompany.iread.entity.Club;
import com.mycompany.iread.entity.ClubModule;
import com.mycompany.iread.entity.ClubTop;
import com.mycompany.iread.entity.ClubUser;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.PayType;
import java.util.List;

public interface ClubService {

	List<Club> getClubByCircle(ClubRequest request);

	/**
	 * Count companion of getClubByCircle; give it the same circle and searchType as the request,
	 * so the total matches the pages.
	 */
	Long getClubByCircleCount(Long circleId,Integer searchType);

	List<PayType> findPayTypes();

	List<Club> findClubs(ClubRequest request);

	long findClubsCount(ClubRequest request);

	Club getClub(Long clubId);

	Club getClubBrief(Long clubId);

	List<CirclePayType> getClubPayTypeByClub(Long club);

	List<CircleClub> getCircleClubByClub(Long club);

	List<ClubUser> getMyClubByCircle(ClubRequest request);

	Long getMyClubByCircleCount(Long circleId, Integer searchType, String username);

	List<Club> getMyUnClubByCircle(ClubRequest request);

	Long getMyUnClubByCircleCount(Long circleId, Integer searchType, String username);

	List<ClubModule> getClubModules(Long clubId);

	Long getUnReaderMessageCount(String username,Long clubId);

	List<ClubUser> getClubUserList(ClubRequest request);

	Long getClubUserListCount(Long clubId);

	List<ClubTop> getClubTopList(Long clubId);

	ClubTop getTopDetail(Long topId);

	ClubUser getClubUser(Long clubId, String username);

	List<Message> getClubUserMessageList(ClubRequest request);

	Long getClubUserMessageListCount(String username,Long clubId,Integer searchMessageType);

	Message getClubUserMessage(Long id);

	void addClub(ClubRequest clubRequest);

	/**
	 * Bulk delete takes a username next to the ids, while the single delClub below takes only the
	 * club id.
	 */
	void delClubList(Long[] ids,String username);

	void modifyClub(ClubRequest request);

	void delClub(Long club);

	/**
	 * Takes the joining username, the club, a pay type id and an inviter string, and reports the
	 * outcome as a BussinessErrorCode.
	 */
	BussinessErrorCode addClubUser(String username, Long clubId,Long payTypeId,String inviter);

	List<ClubUser> queryClubUserExpireTime(boolean isExpired);

	/**
	 * The expiry and notice flags are keyed by circle and user, while queryClubUserExpireTime
	 * returns ClubUser rows filtered by the expiry flag.
	 */
	void updateIsExpired(boolean isExpired,long circle, String user);

	int queryClubUserNoticeByUser(String user, long circle);

	void updateIsNotice(int isNotice, long circle, String user);

}
