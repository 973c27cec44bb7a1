/*
 * Declares lookups of Baiduyun records for a partner, and of one user's record for a partner.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.Baiduyun;
import com.mycompany.iread.entity.UserBaiduyun;

public interface BaiduyunService {

	Baiduyun getBaiduyun(Long partnerId);

	UserBaiduyun getUserBaiduyun(Long partnerId, String username);

}
