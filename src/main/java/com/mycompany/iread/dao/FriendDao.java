/*
 * MyBatis mapper for friend relations between two usernames: single pairs are looked up, added,
 * given a new status, remarked or deleted, and the paged friend and follow lists each have a count
 * query that takes the same FriendRequest, so a caller can fetch one page and its total together.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.FriendRequest;
import com.mycompany.iread.entity.Friend;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FriendDao {

    //添加朋友
    public void addFriend(Friend friend);

    //查询朋友关系
    public Friend getFriend(@Param("username") String username, @Param("friend") String friend);

    //朋友状态修改
    public void updateFriendStatus(@Param("username") String username, @Param("friend") String friend, @Param("status") Integer status);

    //查询我的好友列表
    public List<Friend> getMyFriendList(FriendRequest friendRequest);

    //查询我的好友列表总数
    public Long getMyFriendListCount(FriendRequest friendRequest);

    //查询我关注的人列表
    public List<Friend> getMyFollowList(FriendRequest friendRequest);

    //查询我关注的人数总数
    public Long getMyFollowListCount(FriendRequest friendRequest);

    //删除朋友关系
    void delFriends(@Param("username") String username, @Param("list") List<String> list);

    /**
     * Single-pair counterpart of delFriends; both bind the owner as "username", but mapper SQL
     * must use "friend" here and "list" there.
     */
    void delFriend(@Param("username") String username, @Param("friend") String friend);

    //好友备注
    void remarkFriend(@Param("username") String username, @Param("friend") String friend, @Param("remark") String remark);

    //查询所有好友和关注的人列表
    List<Friend> getFriendAndFollowerList(String username);

    //查询所有好友的备注/别名
    List<Friend> getFriendRemarks(String username);

}
