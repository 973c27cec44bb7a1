/*
 * MyBatis mapper interface for clubs and their members, pay types, modules, messages, tops and
 * coin accounts. Several listing calls take a ClubRequest, while their counts take only the circle
 * or club id, searchType and username, so other request fields cannot change those totals. Writes
 * cover club creation with circle links and pay types, membership and expiry flags, spending or
 * adding coins, and history, account and message records.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.ClubRequest;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleAccount;
import com.mycompany.iread.entity.CircleClub;
import com.mycompany.iread.entity.CirclePayType;
import com.mycompany.iread.entity.Club;
import com.mycompany.iread.entity.ClubModule;
import com.mycompany.iread.entity.ClubTop;
import com.mycompany.iread.entity.ClubUser;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.PayType;
import com.mycompany.iread.entity.User;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClubDao {

	List<Club> getClubByCircle(ClubRequest request);

	Long getClubByCircleCount(@Param("circleId")Long requestCircleId, 
			@Param("searchType")Integer searchType);

	List<ClubUser> getMyClubByCircle(ClubRequest request);

	Long getMyClubByCircleCount(@Param("circleId")Long requestCircleId, 
			@Param("searchType")Integer searchType, @Param("username")String userName);

	List<Club> getMyUnClubByCircle(ClubRequest request);

	Long getMyUnClubByCircleCount(@Param("circleId")Long requestCircleId, 
			@Param("searchType")Integer searchType, @Param("username")String userName);

	/**
	 * findClubs and findClubsCount both take the whole ClubRequest, unlike the by-circle pairs
	 * above.
	 */
	List<Club> findClubs(ClubRequest request);

	long findClubsCount(ClubRequest request);

	List<PayType> findPayTypes();
	
	Club getClub(Long id);

	Club getClubBrief(Long id);
	
	List<CirclePayType> getClubPayTypeByClub(Long id);

	/**
	 * The club id binds under club and the pay type under payTypeId.
	 */
	CirclePayType getClubPayTypeByPayType(@Param("club")Long id,
			@Param("payTypeId")Long payTypeId);

	List<CircleClub> getCircleClubByClub(Long clubId);

	List<ClubModule> getClubModules(Long id);

	/**
	 * These bind as username and clubId, not under the Java parameter names.
	 */
	Long getUnReaderMessageCount(@Param("username")String userName, @Param("clubId")Long requestClubId);

	List<Message> getClubUserMessageList(ClubRequest request);

	Long getClubUserMessageListCount(@Param("username")String userName, @Param("clubId")Long requestClubId, 
			@Param("searchMessageType")Integer searchMessageType);

	Message getClubUserMessage(Long id);

	JoinedCircle getJoinedCircle(@Param("username")String userName, @Param("clubId")Long clubId);

	List<ClubUser> getClubUserList(ClubRequest request);

	Long getClubUserListCount(Long id);

	List<ClubTop> getClubTopList(Long id);

	ClubTop getTopDetail(Long id);

	ClubUser getClubUser(@Param("clubId")Long id, @Param("username")String userName);

	void addCircle(Circle circle);

	void add(Club club);

	void addCircleClub(@Param("list")List<Long> circleIds, 
			@Param("id")Long id, @Param("currDate")Date currDate);

	void addClubPayType(@Param("list")List<CirclePayType> clubPayTypes, @Param("id")Long id);

	/**
	 * Ids come as a Long array bound under list, and the caller supplies status together with
	 * updateBy and updateTime.
	 */
	void delClubList(@Param("list")Long[] ids, @Param("updateBy")String updateBy, 
			@Param("updateTime")Date currDate, @Param("status")int status);

	void modifyClub(ClubRequest request);

	void modifyClubDetail(ClubRequest request);

	void delClubPayTypeByClub(Long id);

	/**
	 * Binds the club id as club and the circle ids as list.
	 */
	void delCircleClub(@Param("club")Long id, @Param("list")List<Long> delCircleIDs);

	void delClub(Long id);

	void addClubUser(ClubUser clubUser);

	User getUserAccount(String username);

	/**
	 * Both coin calls bind the BigDecimal amount as coins and the user as username.
	 */
	void spendCoins(@Param("username")String username, @Param("coins")BigDecimal price);

	void addCoins(@Param("username")String username, @Param("coins")BigDecimal price);

	void saveCoinsHistory(CoinsHistory coinsHistory);

	void saveClubAccount(CircleAccount income);

	void saveMessage(Message message);

	void updateUserStatus(JoinedCircle joinedCircle);

	void updateClubUser(ClubUser clubUser);

	void addJoinedCircle(JoinedCircle joinedCircle);

	/**
	 * This is a single unannotated boolean, so the statement sees it as the sole parameter.
	 */
	List<ClubUser> queryClubUserExpireTime(boolean isExpired);

	void updateIsExpired(@Param("isExpired") boolean isExpired, @Param("circle")long circleId, 
			@Param("user") String user);

	/**
	 * isNotice is an int here, while isExpired above is a boolean.
	 */
	void updateIsNotice(@Param("isNotice") int isNotice, @Param("circle")long circleId, 
			@Param("user") String user);

	/**
	 * This has a primitive int return, so MyBatis throws a BindingException if the statement
	 * yields null.
	 */
	int queryClubUserNoticeByUser(@Param("user")String userName, @Param("circle")long id);
	
	List<Club> getAllClubList();

	List<Club> getCircleClubList(Long circleId);

	/**
	 * Takes only the user name, with no paging.
	 */
	List<ClubUser> getMyJoinedClubList(String user);
}
