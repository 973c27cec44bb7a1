/*
 * Reads contribution-number rows for a circle and updates one row, delegating both calls to
 * ContributionNoDao. The update runs in a Spring transaction, while the list lookup by circleId
 * declares none.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.ContributionNoDao;
import com.mycompany.iread.entity.ContributionNo;
import com.mycompany.iread.service.ContributionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("contributionService")
public class ContributionServiceImpl implements ContributionService {
	@Autowired
	private ContributionNoDao contributionNoDao;
	public List<ContributionNo> getContributionNoList(Long circleId) {
		return contributionNoDao.getContributionNoList(circleId);
	}

	@Transactional
	public void updateContributionNo(ContributionNo contributionNo) {
		contributionNoDao.updateContributionNo(contributionNo);
	}

}
