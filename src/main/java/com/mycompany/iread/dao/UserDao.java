/*
 * MyBatis mapper for User rows and the data linked to them: key-based CRUD, password changes,
 * leader and Example-paged lists, realm and main-city ranks, contribution totals, coins, push ids,
 * sign-in counts, login logs and UserBaiduyun links. Where @Param is present, its string is the
 * name mapper SQL must use, and it can differ from the Java parameter name.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.LoginLog;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.entity.UserBaiduyun;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDao {

    int deleteByPrimaryKey(Long id);

    int insert(User record);

    int insertSelective(User record);

    void insertUserBaiduyun(UserBaiduyun userBaiduyun);

    void updateUserBaiduyun(UserBaiduyun userBaiduyun);

    User selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(User record);

    int updateByPrimaryKey(User record);

    /**
     * Takes no id: both arguments are bound by name, as password and username.
     */
    int updateById(@Param("password") String password, @Param("username") String username);

    User queryUser(@Param("username") String username);

    User queryUserByemail(@Param("username") String username, @Param("email") String email);

    long queryUserCount();

    long queryUserCountByCircle(long id);

    /**
     * offset and count page the leader list, with username passed alongside; queryLeadersByCircle
     * takes the same arguments plus circleId.
     */
    List<User> queryLeaders(@Param("sort") int sort, @Param("offset") long offset, @Param("count") int count, @Param("username") String username);

    List<User> queryLeadersByCircle(@Param("circleId") long circleId, @Param("sort") int sort,
                                    @Param("offset") long offset, @Param("count") int count, @Param("username") String username);

    long queryUsersCountByExample(User.Example example);

    List<User> queryUsersByExample(User.Example example);

    List<User> queryUsers();

    int updateUserPassword(User user, String password);

    int changePassword(@Param("username") String username, @Param("password") String password);

    List<User> queryUsersByPhone(@Param("phone") String phone);

    int saveMobileContacts(@Param("username") String username, @Param("contacts") String contacts);

    //查询当前用户在领地中的排名
    Integer getRankInRealm(@Param("username") String username, @Param("circleId") long circleId);

    //查询用户威望
    List<Circle> queryUserPrestige(@Param("username") String username);

    //更新用户考拉币
    void updateUserCoin(@Param("user") String username, @Param("coins") BigDecimal coins);

    //根据领地ID，设置用户领地排名
    int refreshUserRank(@Param("realmId") long realmId, @Param("realmRank") int realmRank);

    /**
     * The Java name mainrealmRank is bound as "rank".
     */
    int refreshMainRealmUserRank(@Param("rank") int mainrealmRank);

    //根据用户名更新百度推送的channelId和userId
    void updateChannelIdAndUserId(@Param("channelId") String baiduId, @Param("userId") String baiduUserId, @Param("username") String username);

    /**
     * Binds the name as "userName", while updateUserContributionNo binds it as "user".
     */
    Long getUserContributionNo(@Param("circleId") Long circleId, @Param("userName") String userName);

    int getTodaySignCount(@Param("username") String username, @Param("today") String today);
    
    List<User> getUserListOrderByContribution();

    void updateUserMailCityRank(User user);

    void updateUserMainCitryRankByUsername(@Param("userName") String userName, @Param("rank") int rank);
    
    void addMainContribution(@Param("userName") String userName, @Param("addContribution") Long addContribution);

    /**
     * A boxed Long lets a missing value come back as null, where a primitive return type would
     * fail.
     */
    Long getMainContribution(String username);

    /**
     * The user is bound as "user".
     */
    void updateUserContributionNo(@Param("user") String username, @Param("contributionNo") Long contributionNo);

    void updateUserFlagCount(@Param("userName") String userName, @Param("keyCount") int keyCount);

    /**
     * Takes only contribution and addContributionNo, like JoinedCircleDao.addCircleContributionNo
     * without its circle argument.
     */
    void addMainContributionNo(@Param("contribution") Long contribution, @Param("addContributionNo") Long addContributionNo);

    Integer getUserRank(String username);

    long getLastContributionNo();

    /**
     * Stores a LoginLog; ReportDao.getLoginLogList reads entries of this type back by date.
     */
    void saveLoginLog(LoginLog loginLog);

    /**
     * Keyed by both partner and username; insertUserBaiduyun and updateUserBaiduyun write the same
     * type.
     */
    UserBaiduyun getUserBaiduyun(@Param("partner") Long partner, @Param("username") String username);
}
