/*
 * Saves two contribution numbers for a fresh circle through CircleUserService, then reads them
 * back and renumbers one through ContributionService. The order of the returned list shows how
 * entries are sorted.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.ContributionNo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ContributionServiceTest {

	@Autowired
	private ContributionService contributionService;
	@Autowired
	private CircleUserService circleUserService;

	private ContributionNo no(long circle, long contribution, long n) {
		ContributionNo c = new ContributionNo();
		c.setCircle(circle);
		c.setContribution(contribution);
		c.setContributionNo(n);
		return c;
	}

	@Test
	public void saveListAndUpdateContributionNumbers() {
		long circle = System.nanoTime();
		// Contribution 9 gets number 1 and contribution 5 gets number 2.
		circleUserService.batchSaveContributionNo(Arrays.asList(no(circle, 9, 1), no(circle, 5, 2)));
		ContributionNo first = contributionService.getContributionNoList(circle).get(0);
		assertEquals(Long.valueOf(9), first.getContribution());
		first.setContributionNo(3L);
		// Renumbering contribution 9 from 1 to 3 moves contribution 5, still numbered 2, to the
		// front. So the list is sorted by number ascending, not by insert order.
		contributionService.updateContributionNo(first);
		List<ContributionNo> list = contributionService.getContributionNoList(circle);
		assertEquals(Long.valueOf(5), list.get(0).getContribution());
		assertEquals(Long.valueOf(3), list.get(1).getContributionNo());
	}
}
