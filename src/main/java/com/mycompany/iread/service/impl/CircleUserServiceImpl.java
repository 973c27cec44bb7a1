/*
 * Manages users' membership in circles: listing members, enabling, disabling and removing them,
 * rank and contribution bookkeeping, and joining a circle. Nearly every method passes its
 * arguments straight to JoinedCircleDao or UpgradeHistoryDao and returns the result unchanged.
 * JoinCircle is the one method with its own logic. It reads the circle's pay style and then takes
 * one of two paths. On the free path it adds a membership, or re-shows a hidden one. On the paid
 * path it first checks the user's coin balance, deducts the price, and writes a coin history entry
 * and a circle account entry, then adds or re-shows the membership. Both paths end by raising a
 * join event through RpcFactory's RabbitMQ service.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.BussinessErrorCode;
import com.mycompany.iread.Constants;
import com.mycompany.iread.RpcFactory;
import com.mycompany.iread.bean.CircleUserRequest;
import com.mycompany.iread.dao.CircleDao;
import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.dao.UpgradeHistoryDao;
import com.mycompany.iread.entity.CircleAccount;
import com.mycompany.iread.entity.CirclePayType;
import com.mycompany.iread.entity.CoinsHistory;
import com.mycompany.iread.entity.ContributionNo;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.UpgradeHistory;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.service.CircleUserService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("circleUserService")
public class CircleUserServiceImpl implements CircleUserService {
    
    @Autowired
    private JoinedCircleDao joinedCircleDao;
    
    /**
     * Used only by JoinCircle to look up an existing membership; every other membership query goes
     * through joinedCircleDao.
     */
    @Autowired
    private CircleDao circleDao;
    
    @Autowired
    private UpgradeHistoryDao upgradeHistoryDao;

    @Override
    public List<JoinedCircle> findUsers(CircleUserRequest request) {
        return joinedCircleDao.findUsers(request);
    }

    @Override
    public Long findUsersCount(CircleUserRequest request) {
        return joinedCircleDao.findUsersCount(request);
    }

    @Override
    public void disableUser(Long circleId, List<String> usernames) {
        joinedCircleDao.disableUser(circleId, usernames);        
    }

    @Override
    public void enableUser(Long circleId, List<String> usernames) {
        joinedCircleDao.enableUser(circleId, usernames);         
    }

    @Override
    public void removeUser(Long circleId, List<String> usernames) {
        joinedCircleDao.removeUser(circleId, usernames);         
    }

    @Override
    public String findCirclePayStyle(Long circle) {
        return joinedCircleDao.findCirclePayStyle(circle);
    }
    
    @Override
    public List<CirclePayType> findCirclePayTypes(Long circle) {
        return joinedCircleDao.findCirclePayTypes(circle);
    } 
    
    /**
     * Builds an unsaved JoinedCircle with the default rank, zero contribution and status 0;
     * callers persist it themselves with joinedCircleDao.addJoinedCircle. Every caller in this
     * class passes isHide as false.
     */
    private JoinedCircle addJoinedCircle(Long circle, String user, Date joinTime, boolean isHide,Long payType,String payDescription) {
        JoinedCircle jc = new JoinedCircle();
        jc.setCircle(circle);
        jc.setUser(user);
        jc.setJoinTime(joinTime);
        jc.setRank(Constants.DEFAULT_USER_RANK);
        jc.setContribution(0L);
        jc.setHide(isHide);
        jc.setStatus(0);
        jc.setPayType(payType);
        jc.setPayDescription(payDescription);
        return jc;
    }
    
    /**
     * Returns a BussinessErrorCode that keeps its default fields on success and when the user is
     * already a visible member, and carries code 1000 when the balance is short. Because the
     * method is transactional, the deduction, history, account entry and membership write commit
     * together. Under Spring's default rule, a runtime exception from any of them rolls back the
     * earlier writes.
     */
    @Transactional
    @Override
    public BussinessErrorCode JoinCircle(Long circle, String username,Long payTypeId) {
        BussinessErrorCode bec = new BussinessErrorCode();
        // The pay style picks the branch below. A null style counts as free, the same as "0".
        String payStyle = findCirclePayStyle(circle);
        JoinedCircle joinedCircle = circleDao.queryJoinedCircle(circle, username);
        JoinedCircle jc = null;
        // 已加入且未隐藏的用户不再加入
        if (joinedCircle != null && !joinedCircle.isHide()) {
            return bec;
        }
        // 免费加入领域
        if (payStyle == null || "0".equals(payStyle)) {
            // 用户没有加入
            if (joinedCircle != null && joinedCircle.isHide()) {
                // 以前加入过，但是想主动退出的。
                joinedCircleDao.updateJoinedCircleHide(circle, username, false,payTypeId,"免费");
            } else {
                jc = addJoinedCircle(circle, username, new Date(), false,payTypeId,"免费");
                joinedCircleDao.addJoinedCircle(jc);
            } 
            // The free path raises the same join event as the paid path, whether the membership
            // was inserted or re-shown.
            RpcFactory.getRabbitMqService().triggerJoinRealmEvent(username,circle);
            return bec;
        } else { // 收费
            User user = joinedCircleDao.getUserAccount(username);
            BigDecimal coins = user.getCoins();
            CirclePayType cpt=joinedCircleDao.getPayAmount(circle,payTypeId);
            BigDecimal payAmount=cpt.getPayAmount();

            // A balance equal to the price passes. Coins 50 against payAmount 50 gives compareTo 0
            // and the join goes ahead, while 49 against 50 returns code 1000 before any write.
            if (coins.compareTo(payAmount)<0){
                bec.setErrorCode(1000);
                bec.setErrorMessage("领币不足");
                return bec;
            }
            
            // 扣领币
            joinedCircleDao.spendCoins(username,payAmount);
            
            //用户消费领币账单
            Date currDate = new Date();
            CoinsHistory ch = new CoinsHistory();
            ch.setUser(username);
            ch.setCircle(circle);
            // The history stores the price negated, so a 30-coin join is recorded as -30 here,
            // while the circle account entry below records +30.
            ch.setCoins(payAmount.negate());
            ch.setCreateTime(currDate);
            ch.setRemark("加入领域,扣取领币："+payAmount);
            joinedCircleDao.saveCoinsHistory(ch);
            
            //用户付费，加入领域
            CircleAccount ca = new CircleAccount();
            ca.setCircle(circle);
            ca.setAmount(payAmount);
            ca.setCreateTime(currDate);
            ca.setReason("用户加入领域，消费:"+payAmount);
            joinedCircleDao.saveCircleAccount(ca);
            
            // 开始加入领域
            if (joinedCircle != null && joinedCircle.isHide()) {
                joinedCircleDao.updateJoinedCircleHide(circle, username, false,payTypeId,cpt.getDescription());
            } else {
                jc = addJoinedCircle(circle, username, new Date(), false,payTypeId,cpt.getDescription());
                joinedCircleDao.addJoinedCircle(jc);
            }
            
            RpcFactory.getRabbitMqService().triggerJoinRealmEvent(username,circle);
            return bec;
        }
    }

    
    @Override
    public JoinedCircle getUserHighestRank(String username) {
        return joinedCircleDao.getUserHighestRank(username);
    }

    @Override
    public List<JoinedCircle> getJoinedUserOrderByContribution(Long circleId) {
        return joinedCircleDao.getJoinedUserOrderByContribution(circleId);
    }    

    /**
     * Upgrade history is read and written through its own DAO. This method and getUpgradeHistory
     * are the only ones here that use upgradeHistoryDao.
     */
    @Override
    public void saveUpgradeHistory(UpgradeHistory upgradeHistory) {
        upgradeHistoryDao.saveUpgradeHistory(upgradeHistory);        
    }

    @Override
    public UpgradeHistory getUpgradeHistory(String user, Long circle, Integer rank) {
        return upgradeHistoryDao.getUpgradeHistory(user, circle, rank);
    }

    @Override
    public void updateUserRank(JoinedCircle jc) {
        joinedCircleDao.updateUserRank(jc);         
    }

    @Override
    public List<Long> getContribution(Long circleId) {
        return joinedCircleDao.getContribution(circleId);
    }

    @Override
    public Long getGreaterContributionPeople(Long circleId, Long contribution) {
        return joinedCircleDao.getGreaterContributionPeople(circleId, contribution);
    }

    @Override
    public void batchSaveContributionNo(List<ContributionNo> list) {
        joinedCircleDao.batchSaveContributionNo(list);        
    }

    @Override
    public Long getMainCityGreaterContributionPeople(Long contribution) {
        return joinedCircleDao.getMainCityGreaterContributionPeople( contribution);
    }

    @Override
    public List<User> getMainCityUserList() {
        return joinedCircleDao.getMainCityUserList();
    }

    @Override
    public void updateMainCityContributionNo(User user) {
        joinedCircleDao.updateMainCityContributionNo(user);        
    }

    @Override
    public Long getUserContribution(Long circleId,String user) {
        return joinedCircleDao.getUserContribution(circleId, user);
    }

    @Override
    public void updateUserContributionNo(Long circleId,String user, Long contributionNo) {
        joinedCircleDao.updateUserContributionNo(circleId, user,contributionNo);        
    }

    @Override
    public List<Long> getMainCityContribution() {
        return joinedCircleDao.getMainCityContribution();
    }

    @Override
    public List<JoinedCircle> getJoinedCircleList(Long circleId) {
        return joinedCircleDao.getJoinedCircleList(circleId);
    }

    @Override
    public void updateContributionNo(JoinedCircle jc) {
        joinedCircleDao.updateContributionNo(jc);        
    }  
}
