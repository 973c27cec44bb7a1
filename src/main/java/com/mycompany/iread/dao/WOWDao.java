/*
 * MyBatis mapper for a user's message wall: it pages messages with offset and count, optionally
 * narrowed to one message type, and counts them. It marks messages read by status or by type,
 * saves new messages, and fetches a message type or the user's message for a given day.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MessageType;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface WOWDao {

    //查询墙内容
    List<Message> getWOWList(@Param("user") String username, @Param("offset") long offset, @Param("count") int count);

    /**
     * Same paging as getWOWList, with an added messageTypeId filter argument.
     */
    List<Message> getWOWListById(@Param("user") String username, @Param("messageTypeId") Long messageTypeId, @Param("offset") long offset, @Param("count") int count);

    //查询用户相关消息
    List<Message> getWOWListByUser(@Param("user") String username);

    //查询墙总数
    long getMyWOWCount(@Param("user") String username, @Param("messageTypeId") Long messageTypeId);

    //根据消息类型查询消息内容
    List<Message> getWOWDetailList(@Param("user") String username, @Param("messageTypeId") Long messageTypeId, @Param("offset") long offset, @Param("count") int count);

    //消息已读
    void updateMessageStatus(@Param("user") String username, @Param("status") int status);

    /**
     * Binds the type as "messageType", not the "messageTypeId" used elsewhere in this mapper.
     */
    void updateMessageByMessageTypeId(@Param("user") String username, @Param("messageType") long messageType);

    //保存消息
    void saveMessage(Message message);

    //查询消息分类
    MessageType getMessageType(Long messageTypeId);

    //查询用户当天的消息
    Message getMessageByToday(@Param("user") String username, @Param("today") String today);
}
