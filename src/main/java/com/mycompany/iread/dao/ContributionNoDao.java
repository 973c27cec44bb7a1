/*
 * MyBatis mapper that reads the ContributionNo rows for a circle id and updates one ContributionNo
 * record.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.ContributionNo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ContributionNoDao {
	/**
	 * 查询圈子的贡献序号列表
	 * @param circleId
	 * @return
	 */
	List<ContributionNo> getContributionNoList(Long circleId);
	
	void updateContributionNo(ContributionNo no);

}
