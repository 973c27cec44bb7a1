/*
 * Reads LoginLog entries, the type UserDao.saveLoginLog stores, for a date given as a String.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.LoginLog;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ReportDao {

    //获取用户登录日志
    List<LoginLog> getLoginLogList(String date);
}
