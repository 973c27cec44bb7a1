/*
 * Exposes the cache as a Spring service by delegating each call to CacheManager's static methods,
 * so it relies on CacheManager having been initialized first.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.service.CacheService;

import org.springframework.stereotype.Service;

@Service("cacheService")
public class CacheServiceImpl implements CacheService {

	@Override
	public void addValue(String key, Object value) {
		
		CacheManager.addValue(key, value);
	}

	@Override
	public void updateValue(String key, Object value) {

		CacheManager.updateValue(key, value);
	}

	@Override
	public void delValue(String key) {

		CacheManager.delValue(key);
	}

}
