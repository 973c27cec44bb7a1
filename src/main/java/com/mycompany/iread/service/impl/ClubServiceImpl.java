/*
 * Manages clubs, which are stored as circles flagged as clubs, along with their circle links, pay
 * types, members and members' messages. Most methods delegate straight to ClubDao. addClub and
 * modifyClub keep the club row, its circle links and its pay types in step. addClubUser charges
 * the user, applying a discount when there is an inviter. It then creates or reactivates the
 * membership in both the joined-circle and club-user tables, records the payment on both the user
 * and the club side, and sends a welcome message. Private helpers build the message, coin history
 * entry and expiry date that addClubUser uses.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.BussinessErrorCode;
import com.mycompany.iread.bean.ClubRequest;
import com.mycompany.iread.dao.ClubDao;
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
import com.mycompany.iread.service.ClubService;
import com.mycompany.iread.util.CommonUtil;
import com.mycompany.iread.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clubService")
public class ClubServiceImpl implements ClubService {
    
    @Autowired
    private ClubDao clubDao;

    /**
     * 获取领域所属部的列表
     * 
     * @param request
     */
    @Override
    public List<Club> getClubByCircle(ClubRequest request) {
        // Returns every club, not just the circle's. Clubs linked to the request's circle are
        // moved to the front, and each club the user has joined gets isJoined set.
        // Collections.sort is stable: with all clubs [A, B, C] and circle clubs [C], the result is
        // [C, A, B], with A still before B.
        List<Club> allClubList = clubDao.getAllClubList();
        final List<Club> circleClubList = clubDao.getCircleClubList(request.getCircleId());
        List<ClubUser> cuList = clubDao.getMyJoinedClubList(request.getUsername());
        // With no circle clubs the sort is skipped and the DAO's order is kept.
        if (circleClubList !=null && circleClubList.size()>0) {
            Collections.sort(allClubList, new Comparator<Club>() {
                public int compare(Club o1, Club o2) {
                    boolean o1InCircle = false;
                    boolean o2InCircle = false;
                    // The comparator scans the whole circle list on every comparison. Ids are
                    // compared through longValue, so equal values match even when the Long objects
                    // differ.
                    for (Club cu : circleClubList) {
                        if (o1.getId().longValue() == cu.getId().longValue()) {
                            o1InCircle = true;
                        }
                        if (o2.getId().longValue() == cu.getId().longValue()) {
                            o2InCircle = true;
                        }
                    }
                    if (o1InCircle && !o2InCircle) {
                        return -1;
                    }else if (o2InCircle && !o1InCircle) {
                        return 1;
                    }else {
                        return 0;
                    }
                }
            });
        }
        for (Club club : allClubList) {
            for (ClubUser cu : cuList) {
                // A ClubUser's circle field holds the club id, as addClubUser stores it, so it is
                // matched against the club's id. The inner loop stops at the first match.
                if (club.getId().longValue() == cu.getCircle().longValue()) {
                    club.setIsJoined(true);
                    break;
                }
            }
        }
        return allClubList;
    }
    
    /**
     * 查找领域下面的部的个数
     * @param circleId
     * @param searchType
     */
    @Override
    public Long getClubByCircleCount(Long circleId,Integer searchType) {
        return clubDao.getClubByCircleCount(circleId,searchType);
    }
    
    @Override
    public List<PayType> findPayTypes() {
        return clubDao.findPayTypes();
    }
    
    @Override
    public List<Club> findClubs(ClubRequest request) {
        return clubDao.findClubs(request);
    }

    @Override
    public long findClubsCount(ClubRequest request) {
        return clubDao.findClubsCount(request);
    }

    @Override
    public Club getClub(Long clubId) {
        return clubDao.getClub(clubId);
    }
    
    @Override
    public Club getClubBrief(Long clubId) {
        return clubDao.getClubBrief(clubId);
    }

    @Override
    public List<CirclePayType> getClubPayTypeByClub(Long club) {
        return clubDao.getClubPayTypeByClub(club);
    }

    @Override
    public List<CircleClub> getCircleClubByClub(Long club) {
        return clubDao.getCircleClubByClub(club);
    }

    @Override
    public List<ClubUser> getMyClubByCircle(ClubRequest request) {
        return clubDao.getMyClubByCircle(request);
    }

    @Override
    public Long getMyClubByCircleCount(Long circleId, Integer searchType, String username) {
        return clubDao.getMyClubByCircleCount(circleId, searchType, username);
    }

    @Override
    public List<Club> getMyUnClubByCircle(ClubRequest request) {
        return clubDao.getMyUnClubByCircle(request);
    }

    @Override
    public Long getMyUnClubByCircleCount(Long circleId, Integer searchType, String username) {
        return clubDao.getMyUnClubByCircleCount(circleId, searchType, username);
    }
    
    @Override
    public List<ClubModule> getClubModules(Long clubId) {
        return clubDao.getClubModules(clubId);
    }

    @Override
    public Long getUnReaderMessageCount(String username,Long clubId) {
        return clubDao.getUnReaderMessageCount(username,clubId);
    }

	@Override
	public List<ClubUser> getClubUserList(ClubRequest request) {
		return clubDao.getClubUserList(request);
	}

	@Override
	public Long getClubUserListCount(Long clubId) {
		return clubDao.getClubUserListCount(clubId);
	}

    @Override
    public List<ClubTop> getClubTopList(Long clubId) {
        return clubDao.getClubTopList(clubId);
    }
    
    @Override
    public ClubTop getTopDetail(Long topId) {
        return clubDao.getTopDetail(topId);
    }

    @Override
    public ClubUser getClubUser(Long clubId, String username) {
        return clubDao.getClubUser(clubId, username);
    }

	@Override
	public List<Message> getClubUserMessageList(ClubRequest request) {
		return clubDao.getClubUserMessageList(request);
	}

	@Override
	public Long getClubUserMessageListCount(String username,Long clubId,Integer searchMessageType) {
		return clubDao.getClubUserMessageListCount(username,clubId,searchMessageType);
	}

	@Override
	public Message getClubUserMessage(Long id) {
		return clubDao.getClubUserMessage(id);
	}

    @Transactional
    @Override
    public void addClub(ClubRequest clubRequest) {
        // One timestamp is reused for the circle's create, update and last-modified times.
        Date currDate = new Date();
        Circle circle = new Circle();
        circle.setTitle(clubRequest.getTitle());
        circle.setIcon(clubRequest.getImage());
        circle.setCreateTime(currDate);
        circle.setCreateBy(clubRequest.getUsername());
        circle.setUpdateBy(clubRequest.getUsername());
        circle.setUpdateTime(currDate);
        circle.setLastModified(currDate);
        circle.setEnabled(true);
        circle.setActive(true);
        circle.setRank(1);
        circle.setStatus(0);
        circle.setIsClub(true);
        // The club is stored first as a circle row marked as a club: enabled, active, rank 1 and
        // status 0. The club row then takes the id read back from that circle, so both share one
        // id.
        clubDao.addCircle(circle);
        // 添加
        Club club = new Club();
        club.setId(circle.getId());
        club.setIntroduction(clubRequest.getIntroduction());
        club.setIntroImage(CommonUtil.listToString(clubRequest.getImageIntr()));
        club.setServicePhone(clubRequest.getServicePhone());
        club.setWebsite(clubRequest.getWebsite());
        club.setBmusic(clubRequest.getBmusic());
        clubDao.add(club);
        // 部对应的领域
        if (clubRequest.getCircleIds() != null && clubRequest.getCircleIds().size() > 0) {
            clubDao.addCircleClub(clubRequest.getCircleIds(), club.getId(), new Date());
        }
        // 增加收费式样
        if (clubRequest.getClubPayTypeList() != null && clubRequest.getClubPayTypeList().size() > 0) {
            clubDao.addClubPayType(clubRequest.getClubPayTypeList(), club.getId());
        }
    }

    @Transactional
    @Override
    public void delClubList(Long[] ids,String username) {
        // All ids go to the DAO in one call, together with the deleting user, the current time and
        // the fixed value 2.
        clubDao.delClubList(ids,username,new Date(),2);
    }

    @Transactional
    @Override
    public void modifyClub(ClubRequest request) {
        // Updates the club's main and detail rows, then brings its circle links and pay types in
        // line with the request. Circle links are diffed: with existing links [1, 2, 3] and
        // requested [2, 4], circleClubIdList becomes [2], delCircleClub receives [2], the
        // request's list shrinks to [4], and only 4 is added. Pay types are not diffed; they are
        // all deleted and re-added.
        request.setUpdateTime(new Date());
        // 主表
        request.setIntroImage(CommonUtil.listToString(request.getImageIntr()));
        clubDao.modifyClub(request);
        // 详表
        clubDao.modifyClubDetail(request);
        // 对该部的领域删除
        List<CircleClub> circleClubList = clubDao.getCircleClubByClub(request.getClubId());
        // This stays null when the club has no links, and null is then what delCircleClub
        // receives.
        List<Long> circleClubIdList = null;
        if (circleClubList!=null && circleClubList.size()>0) {
            circleClubIdList = new ArrayList<Long>();
            for (CircleClub cc : circleClubList) {
                circleClubIdList.add(cc.getCircle());
            }
        }
        // 求重复的value
        if (circleClubIdList != null) {
            circleClubIdList.retainAll(request.getCircleIds() != null ? request.getCircleIds() : Collections.emptyList());
        }
        clubDao.delCircleClub(request.getClubId(),circleClubIdList);
        // 求不重复的value
        if (request.getCircleIds() != null && request.getCircleIds().size() > 0 ) {
            if (circleClubIdList!=null) {
                // removeAll changes the request's own list, so afterwards the caller sees
                // circleIds without the ids that were already linked.
                request.getCircleIds().removeAll(circleClubIdList);
            }
        }
        if (request.getCircleIds() != null && request.getCircleIds().size() > 0) {
            clubDao.addCircleClub(request.getCircleIds(), request.getClubId(), new Date());
        }
        // 对应收费式样的修改
        // 先删除
        clubDao.delClubPayTypeByClub(request.getClubId());
        // 增加
        if (request.getClubPayTypeList() != null && request.getClubPayTypeList().size() > 0) {
            clubDao.addClubPayType(request.getClubPayTypeList(), request.getClubId());
        }
    }

    @Transactional
    @Override
    public void delClub(Long club) {
        // Removes the club, then its circle links (by passing null), then its pay types, all in
        // one transaction.
        clubDao.delClub(club);
        clubDao.delCircleClub(club,null);
        clubDao.delClubPayTypeByClub(club);
    }

    @Transactional
    @Override
    public BussinessErrorCode addClubUser(String username, Long clubId,Long payTypeId,String inviter) {
        // All reads and the balance check come before any write, so a short balance returns code
        // 1000 and leaves nothing changed.
        BussinessErrorCode bec = new BussinessErrorCode();
        User user = clubDao.getUserAccount(username);
        BigDecimal coins = user.getCoins();
        CirclePayType cpt=clubDao.getClubPayTypeByPayType(clubId,payTypeId);
        BigDecimal payAmount=cpt.getPayAmount();
        
        // A non-blank inviter cuts the price to 95 percent, rounded half-up to two decimals: 100
        // becomes 95.00, and 1.01 becomes 0.9595, then 0.96. The discounted amount is what gets
        // checked, deducted and recorded.
        if (inviter !=null && inviter.trim().length()>0) {
            payAmount = payAmount.multiply(new BigDecimal(9.5)).divide(new BigDecimal(10),2,RoundingMode.HALF_UP);
        }

        // A balance equal to the price is enough, since only a compareTo result below zero fails.
        if (coins.compareTo(payAmount)<0){
             bec.setErrorCode(1000);
             bec.setErrorMessage("余额不足");
             return bec;
        }
        
        // 判断用户是否已经加入该领域
        JoinedCircle jc = clubDao.getJoinedCircle(username, clubId);
        ClubUser clubUser = new ClubUser();
        // 开始加入领域
        if (jc!=null) {
            jc.setStatus(0);
            jc.setPayType(cpt.getId());
            jc.setPayDescription(cpt.getDescription());
            // 修改领域成员表
            clubDao.updateUserStatus(jc);
            // 修改部成员表
            clubUser.setCircle(clubId);
            clubUser.setUser(username);
            // The expiry follows the payTypeId argument, not the loaded pay type's id; see
            // getExpireTime.
            clubUser.setExpireTime(getExpireTime(payTypeId.intValue()));
            clubDao.updateClubUser(clubUser);
        }else {
            // 增加领域成员表
            JoinedCircle newJc = new JoinedCircle();
            newJc.setCircle(clubId);
            newJc.setUser(username);
            newJc.setJoinTime(new Date());
            newJc.setPayType(cpt.getId());
            newJc.setPayDescription(cpt.getDescription());
            clubDao.addJoinedCircle(newJc);
            
            // 增加部成员表
            clubUser.setCircle(clubId);
            clubUser.setUser(username);
            clubUser.setVipRank(1);
            clubUser.setExpireTime(getExpireTime(payTypeId.intValue()));
            clubUser.setInviter(inviter);
            clubDao.addClubUser(clubUser);
        }
        
        // 扣领币
        clubDao.spendCoins(username,payAmount);
        
        //用户消费领币账单
        String inviterRemark = "";
        // The inviter note is appended to both the coin history remark and the club account
        // reason.
        if (inviter !=null && inviter.trim().length()>0) {
            inviterRemark = "，邀请人："+inviter;
        }
        // The user's history records the price negated while the club account records it positive,
        // so a join costing 95.00 appears as -95.00 and 95.00.
        CoinsHistory ch = createCoinsHistory(username, clubId, payAmount.negate(),"加入俱乐部clubId=,"+clubId+",扣取领币："+payAmount+ inviterRemark);
        clubDao.saveCoinsHistory(ch);
        
        
        //该部的领币记录
        CircleAccount ca = new CircleAccount();
        ca.setCircle(clubId);
        ca.setAmount(payAmount);
        ca.setCreateTime(new Date());
        ca.setReason(username+"加入俱乐部，消费:"+payAmount + inviterRemark);
        clubDao.saveClubAccount(ca);
        
        // 发送信息
        Club club = clubDao.getClub(clubId);
        // The same text serves as content and title. The sender is null, and the message is tied
        // to the club id.
        Message message = createUserMessage("恭喜您加入"+club.getTitle()+"俱乐部", username, "恭喜您加入"+club.getTitle()+"俱乐部", "恭喜您加入"+club.getTitle()+"俱乐部", null,clubId);
        clubDao.saveMessage(message);
        
        // Success is signalled only by this message; the error code keeps its default.
        bec.setErrorMessage("加入成功");
        return bec;
    }
    
    /**
     * Builds an unread message stamped with the current time for both creation and sending.
     */
    private Message createUserMessage(String content, String receiver, String brief,String contentTitle,String sender,Long club) {
        Message message = new Message();
        message.setCreateTime(new Date());
        message.setContent(content);
        message.setReceiver(receiver);
        message.setStatus(Message.STATUS_UNREAD);
        message.setContentTitle(contentTitle);
        message.setSendTime(new Date());
        message.setSender(sender);
        message.setCircle(club);
        return message;
    }

    /**
     * Builds a coin history entry stamped with the current time. The caller picks the sign of
     * coins, negative for spending.
     */
    private CoinsHistory createCoinsHistory(String username, Long clubId, BigDecimal coins,String remark) {
        CoinsHistory ch = new CoinsHistory();
        ch.setUser(username);
        ch.setCircle(clubId);
        ch.setCoins(coins);
        ch.setCreateTime(new Date());
        ch.setRemark(remark);
        return ch;
    }

    /**
     * Maps the pay type id to an expiry date from DateUtil: 3 uses getAddDay(1), 4 uses
     * getAddMonthBy(1), 5 uses getAddMonthBy(3) and 6 uses getAddYearBy(1). Any other id returns
     * null, which addClubUser then sets as the expiry.
     */
    private static Date getExpireTime(int payTypeId) {
        Date expireDate = null;
        switch (payTypeId) {
        case 3:
            expireDate = DateUtil.getAddDay(1);
            System.err.println(DateUtil.dateToString(expireDate));
            break;

        case 4:
            expireDate = DateUtil.getAddMonthBy(1);
            break;
        
        case 5:
            expireDate = DateUtil.getAddMonthBy(3);
            break;
        case 6:
            expireDate = DateUtil.getAddYearBy(1);
            break;
        default:
            break;
        }
        return expireDate;
    }
    
	/**
	 * Expiry and notice flags are read and written per club user. The two update methods below
	 * each run in their own transaction.
	 */
	@Override
	public List<ClubUser> queryClubUserExpireTime(boolean isExpired) {
		return clubDao.queryClubUserExpireTime(isExpired);
	}

    @Transactional
	@Override
	public void updateIsExpired(boolean isExpired,long circle, String user) {
		clubDao.updateIsExpired(isExpired, circle, user);
	}

	@Override
	public int queryClubUserNoticeByUser(String user, long circle) {
		return clubDao.queryClubUserNoticeByUser(user, circle);
	}

	@Transactional
	@Override
	public void updateIsNotice(int isNotice, long circle, String user) {
		clubDao.updateIsNotice(isNotice, circle, user);
	}
}
