/*
 * MyBatis mapper that loads the Baiduyun settings for a partner id and the UserBaiduyun record for
 * a partner and a username.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Baiduyun;
import com.mycompany.iread.entity.UserBaiduyun;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BaiduyunDao {
	Baiduyun getBaiduyun(Long partnerId);

	UserBaiduyun getUserBaiduyun(@Param("partner")Long id, @Param("username")String username);
}
