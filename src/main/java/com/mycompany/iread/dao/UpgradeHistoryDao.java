/*
 * MyBatis mapper that looks up one UpgradeHistory by user, circle and rank, and saves new ones.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.UpgradeHistory;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UpgradeHistoryDao {
    //获取用户等级卡
    public UpgradeHistory getUpgradeHistory(@Param("user") String username, @Param("circle") Long circleId, @Param("rank") Integer rank);

    //保存领地升级卡使用情况
    public void saveUpgradeHistory(UpgradeHistory upgradeHistory);
}
