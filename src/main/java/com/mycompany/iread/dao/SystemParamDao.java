/*
 * MyBatis CRUD mapper for SystemParam records keyed by a Long id; its int results are the
 * affected-row counts MyBatis returns.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.SystemParam;

import org.springframework.stereotype.Repository;

@Repository
public interface SystemParamDao {
    int deleteByPrimaryKey(Long id);

    int insert(SystemParam record);

    int insertSelective(SystemParam record);

    SystemParam selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SystemParam record);

    int updateByPrimaryKey(SystemParam record);

}
