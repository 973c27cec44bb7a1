package com.mycompany.iread.dao;

import com.mycompany.iread.bean.CircleUserRequest;
import com.mycompany.iread.entity.CircleAccount;
import com.mycompany.iread.entity.CirclePayType;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionNo;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.User;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JoinedCircleDao {

    /**
     * 获取某个领地排名靠前的贡献值
     * @param circleId
     * @return
     */
    List<Long> getContribution(Long circleId);

    /**
     * 获取省会排名靠前的贡献值
     * @return
     */
    List<Long> getMainCityContribution();

    /**
     * 获取大于领地贡献值的用户数
     * @param circleId
     * @param contribution
     * @return
     */
    Long getGreaterContributionPeople(@Param("circleId") Long circleId, @Param("contribution") Long contribution);

    /**
     * 获取省会中大于省会贡献值的人数
     * @param contribution
     * @return
     */
    Long getMainCityGreaterContributionPeople(Long contribution);

    /**
     * 批量保存各领地的排名发生变动的记录
     * @param list
     */
    void batchSaveContributionNo(List<ContributionNo> list);

     /**
     * 获取用户参与的领地列表
     * @param userId
     * @return
     */
    List<JoinedCircle> getJoinedCircleList(Long userId);

    /**
     * 获取省会中所有用户的领地贡献值排名，降序
     * @return
     */
    List<User> getMainCityUserList();

     /**
     * 获取用户在领地内的贡献值排名，降序
     * @param userId
     * @return
     */
    List<JoinedCircle> getJoinedCircleOrderByContribution(Long userId);

     /**
     * 获取用户在当前领地内的贡献值排名，降序
     * @param circleId
     * @return
     */
    List<JoinedCircle> getJoinedUserOrderByContribution(Long circleId);

     /**
     * 修改各领地 用户 排名
     * @param joinedCircle
     */
    void updateContributionNo(JoinedCircle joinedCircle);

     /**
     * 修改各省会 用户 排名
     * @param user
     */
    void updateMainCityContributionNo(User user);

    /**
     * 获取用户在某个领地的贡献值
     * @param circleId
     * @param user
     * @return
     */
    Long getUserContribution(@Param("circleId") Long circleId, @Param("user") String user);

     /**
     * 更新用户在某个领地的领地排名
     * @param circleId
     * @param user
     * @param contributionNo
     */
    void updateUserContributionNo(@Param("circleId") Long circleId, @Param("user") String user, @Param("contributionNo") Long contributionNo);

    /**
     *更新用户该领地的排名
     * @param joinedCircle
     */
    void updateUserRank(JoinedCircle joinedCircle);

    /**
     * 获取用户最高排名
     * @param username
     * @return
     */
    JoinedCircle getUserHighestRank(String username);

    /**
     * 获取用户得到该排名的领地列表
     * @param username
     * @param rank
     * @return
     */
    List<JoinedCircle> getUserHighestRankCircleList(@Param("username") String username, @Param("rank") Integer rank);

    /**
     * 更新该领地贡献值和该用户在该领地贡献值
     * @param circle
     * @param contribution
     * @param addContributionNo
     */
    void addCircleContributionNo(@Param("circle") Long circle, @Param("contribution") Long contribution, @Param("addContributionNo") Long addContributionNo);

    /**
     * 获取用户在每个领地排名
     * @param userName
     * @param list
     * @return
     */
    List<JoinedCircle> getRankByCircle(@Param("userName") String userName, @Param("list") List<Long> list);

    /**
     * 查询领地用户信息
     * @param circleId
     * @param username
     * @return
     */
    User getCircleUserInfo(@Param("circle") long circleId, @Param("username") String username);

    /**
     * 查询用户最高的领地
     * @param username
     * @return
     */
    List<JoinedCircle> getHighestCircle(String username);

    /**
     * 查询领地用户列表
     * @param request
     * @return
     */
    List<JoinedCircle> findUsers(CircleUserRequest request);

    /**
     * 查询领地用户列表数量
     * @param request
     * @return
     */
    Long findUsersCount(CircleUserRequest request);

    /**
     * 禁用领地用户
     * @param circleId
     * @param list
     */
    void disableUser(@Param("circleId") Long circleId, @Param("list") List<String> list);
    
    /**
     * 启用领地用户
     * @param circleId
     * @param list
     */
    void enableUser(@Param("circleId") Long circleId, @Param("list") List<String> list);

    /**
     * 移除领地用户
     * @param circleId
     * @param list
     */
    void removeUser(@Param("circleId") Long circleId, @Param("list") List<String> list);

    /**
     * 查询付费类型
     * @param circleId
     * @return
     */
    String findCirclePayStyle(Long circleId);

    /**
     * 查询领地付费类型
     * @param circleId
     * @return
     */
    List<CirclePayType> findCirclePayTypes(Long circleId);

    /**
     * 查询用户金币
     * @param username
     * @return
     */
    User getUserAccount(String username);

    /**
     * 查询应付多少金币
     * @param circleId
     * @param type
     * @return
     */
    CirclePayType getPayAmount(Long circleId, Long type);

    /**
     * 支付时造成用户金币变动
     * @param username
     * @param coins
     */
    void spendCoins(@Param("username") String username, @Param("coins") BigDecimal coins);

    /**
     * 支付时记录金币变动
     * @param coinsHistory
     */
    void saveCoinsHistory(CoinsHistory coinsHistory);

    /**
     * 保存领地汇总信息
     * @param circleAccount
     */
    void saveCircleAccount(CircleAccount circleAccount);

    /**
     * 保存领地用户信息
     * @param joinedCircle
     */
    void addJoinedCircle(JoinedCircle joinedCircle);

    /**
     * 更新领地隐私状态
     * @param circleId
     * @param username
     * @param isHide
     * @param payType
     * @param payDescription
     */
    void updateJoinedCircleHide(@Param("circle") Long circleId, @Param("username") String username, @Param("isHide") boolean isHide, @Param("payType") Long payType, @Param("payDescription") String payDescription);
}
