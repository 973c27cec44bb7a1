/*
 * Declares friend and follow relations: applying, agreeing or refusing, following, listing and
 * counting friends and follows, deleting, remarking, and fetching remarks or the combined list of
 * friends and followers.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.FriendRequest;
import com.mycompany.iread.entity.Friend;
import java.util.List;

public interface FriendService {

	void agreeFriend(Friend f);

	void noAgreeFriend(Friend f);

	List<Friend> getMyFriendList(FriendRequest request);

	Long getMyFriendListCount(FriendRequest request);

	List<Friend> getMyFollowList(FriendRequest request);

	Long getMyFollowListCount(FriendRequest request);

	/**
	 * Addressed by the two usernames, while applying and agreeing take a whole Friend object.
	 */
	void delFriends(String username, String friend);

	void remarkFriend(String username, String friend, String remark);

	void applyFriend(Friend f);

	void followFriend(String username, String friend);

	List<Friend> getFriendAndFollowerList(String username);

	List<Friend> getFriendRemarks(String username);

}
