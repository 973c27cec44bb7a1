/*
 * Declares the personal wall: adding entries, listing and counting one's own and friends' walls,
 * finding who favorited or commented on an article, and resolving nicknames. collectOldData takes
 * no arguments.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.MyWallRequest;
import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.FavoriteArticle;
import com.mycompany.iread.entity.MyWall;
import java.util.List;

public interface MyWallService {

	void addMyWall(MyWall myWall);

	/**
	 * Page and count companions take the same MyWallRequest, so they apply one filter.
	 */
	List<MyWall> getMyWallList(MyWallRequest request);

	long getMyWallListCount(MyWallRequest request);

	List<MyWall> getFriendWallList(MyWallRequest request);

	long getFriendWallListCount(MyWallRequest request);

	List<FavoriteArticle> getFavoriterList(long article, String username);

	List<Comment> getCommenterList(long article, String username);

	void collectOldData();

	String getNickname(String username);

}
