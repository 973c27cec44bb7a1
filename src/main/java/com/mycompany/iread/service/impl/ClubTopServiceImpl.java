/*
 * Serves circle top entries by passing queries and state changes straight to ClubTopDao, adding
 * only the timestamps and updater names that the DAO calls need. addTop and updateTop also derive
 * a brief from the body before writing. Every write method runs in a Spring transaction.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.Constants;
import com.mycompany.iread.bean.ClubTopRequest;
import com.mycompany.iread.dao.ClubTopDao;
import com.mycompany.iread.entity.CircleTop;
import com.mycompany.iread.service.ClubTopService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("clubTopService")
public class ClubTopServiceImpl implements ClubTopService {
	
	@Autowired
	private ClubTopDao clubTopDao;
	
	public List<CircleTop> findTops(ClubTopRequest request) {
		return clubTopDao.findTops(request);
	}
	
	public long findTopsCount(ClubTopRequest request) {
		return clubTopDao.findTopsCount(request);
	}

	@Transactional
	public void addTop(CircleTop circleTop) {
		// One Date is reused, so the create, update and top times match exactly, and updateBy
		// starts out equal to createBy.
		Date currDate = new Date();
		circleTop.setCreateTime(currDate);
		circleTop.setUpdateBy(circleTop.getCreateBy());
		circleTop.setUpdateTime(currDate);
		circleTop.setTopTime(currDate);
		if (!StringUtils.isEmpty(circleTop.getBody())) {
			int bodyLen = circleTop.getBody().length();
			// The brief is the body cut to at most LEN_ARTICLE_BRIEF chars: with a limit of 100, a
			// 30-char body is kept whole and a 250-char body keeps its first 100. A null or empty
			// body leaves the brief as the caller set it.
			bodyLen = bodyLen < Constants.LEN_ARTICLE_BRIEF ? bodyLen : Constants.LEN_ARTICLE_BRIEF;
			circleTop.setBrief(circleTop.getBody().substring(0, bodyLen));
		}
		clubTopDao.addTop(circleTop);
	}

	@Transactional
	public void updateTop(CircleTop top) {
		top.setUpdateTime(new Date());
		if (!StringUtils.isEmpty(top.getBody())) {
			int bodyLen = top.getBody().length();
			bodyLen = bodyLen < Constants.LEN_ARTICLE_BRIEF ? bodyLen : Constants.LEN_ARTICLE_BRIEF;
			top.setBrief(top.getBody().substring(0, bodyLen));
		}
		clubTopDao.updateTop(top);
	}

	public CircleTop getTop(Long id) {
		return clubTopDao.getTop(id);
	}

	@Transactional
	public void cancelTop(List<Long> idList, String updateBy) {
		clubTopDao.cancelTop(idList, new Date(), updateBy);
	}

	@Transactional
	public void top(List<Long> idList, String updateBy) {
		Date currDate = new Date();
		// The same instant is passed for both time arguments.
		clubTopDao.top(idList, currDate, currDate, updateBy);
	}

	@Transactional
	public void logicDel(List<Long> idList, String updateBy) {
		clubTopDao.logicDel(idList, new Date(), updateBy);
	}

}
