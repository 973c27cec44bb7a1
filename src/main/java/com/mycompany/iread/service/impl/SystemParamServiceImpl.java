/*
 * Registers the systemParamService bean, which adds no members of its own.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.service.SystemParamService;

import org.springframework.stereotype.Service;

@Service("systemParamService")
public class SystemParamServiceImpl implements SystemParamService{
}
