/*
 * Looks up Baiduyun settings for a partner, and a user's Baiduyun record by partner and username,
 * by passing each call straight to the Baiduyun DAO and returning its result.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.BaiduyunDao;
import com.mycompany.iread.entity.Baiduyun;
import com.mycompany.iread.entity.UserBaiduyun;
import com.mycompany.iread.service.BaiduyunService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("baiduyunService")
public class BaiduyunServiceImpl implements BaiduyunService {

	@Autowired
	private BaiduyunDao baiduyunDao;
	
	@Override
	public Baiduyun getBaiduyun(Long partnerId) {

		return baiduyunDao.getBaiduyun(partnerId);
	}

	/**
	 * The username is passed unchanged; no null check is made here.
	 */
	@Override
	public UserBaiduyun getUserBaiduyun(Long partnerId, String username) {
		return baiduyunDao.getUserBaiduyun(partnerId, username);
	}

}
