/*
 * Declares listing a circle's contribution numbers and updating one of them.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.ContributionNo;
import java.util.List;

public interface ContributionService {

	List<ContributionNo> getContributionNoList(Long circleId);

	void updateContributionNo(ContributionNo contributionNo);

}
