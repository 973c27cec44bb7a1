/*
 * Stores and edits pinned ("top") entries for circles through CircleTopDao. Insert and update
 * stamp their times and derive a brief from the body, and the pin and unpin calls pass the current
 * time and updater along.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.Constants;
import com.mycompany.iread.dao.CircleTopDao;
import com.mycompany.iread.entity.CircleTop;
import com.mycompany.iread.service.CircleTopService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("circleTopService")
public class CircleTopServiceImpl implements CircleTopService {
	
	@Autowired
	private CircleTopDao circleTopDao;

	@Override
	public List<CircleTop> findTops(CircleTop.DTO dto) {
		return circleTopDao.findTops(dto);
	}
	
	@Override
	public long findTopsCount(CircleTop.DTO dto) {
		return circleTopDao.findTopsCount(dto);
	}

	@Override
	public void insertTop(CircleTop top) {
		// Create and update times come from two separate new Date() calls, so they can differ
		// slightly.
		top.setCreateTime(new Date());
		top.setUpdateTime(new Date());
		// Spring's StringUtils.isEmpty counts null and "" as empty, and then the brief is left
		// unchanged. Otherwise the brief holds the first min(body length, LEN_ARTICLE_BRIEF)
		// characters, so a body shorter than the limit is copied whole.
		if(!StringUtils.isEmpty(top.getBody())){
			int bodyLen = top.getBody().length();
			bodyLen = bodyLen< Constants.LEN_ARTICLE_BRIEF ? bodyLen : Constants.LEN_ARTICLE_BRIEF;
			top.setBrief(top.getBody().substring(0, bodyLen));
		}
		circleTopDao.insertTop(top);
	}

	@Transactional
	@Override
	public void updateTop(CircleTop top) {
		// Update uses the same brief rule as insertTop but refreshes only the update time.
		top.setUpdateTime(new Date());
		if(!StringUtils.isEmpty(top.getBody())){
			int bodyLen = top.getBody().length();
			bodyLen = bodyLen< Constants.LEN_ARTICLE_BRIEF ? bodyLen : Constants.LEN_ARTICLE_BRIEF;
			top.setBrief(top.getBody().substring(0, bodyLen));
		}
		circleTopDao.updateTop(top);
	}

	@Override
	public CircleTop get(Long id) {
		return circleTopDao.get(id);
	}

	@Transactional
	@Override
	public void top(List<Long> idList, String updateBy) {
		// A single Date is passed for both time arguments, so the two values are identical.
		Date currDate = new Date();
		circleTopDao.top(idList, currDate, currDate, updateBy);
	}

	@Transactional
	@Override
	public void cancelTop(List<Long> idList, String updateBy) {
		circleTopDao.cancelTop(idList, new Date(), updateBy);
	}

}
