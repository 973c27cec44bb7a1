/*
 * Checks the add, update and delete behaviour of the cache service by reading values back through
 * the static CacheManager accessor. The class has no transactional rollback, so each test builds a
 * key with a nanoTime suffix to keep its entries apart from those of other runs.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.service.impl.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CacheServiceTest {

	@Autowired
	private CacheService cacheService;

	@Test
	public void addReplaceAndDeleteAValue() {
		String key = "cache-test-" + System.nanoTime();
		cacheService.addValue(key, "v1");
		assertEquals("v1", CacheManager.getValue(key));
		// A second add on an existing key keeps the first value; only update replaces it.
		cacheService.addValue(key, "v2");
		assertEquals("v1", CacheManager.getValue(key));
		cacheService.updateValue(key, "v3");
		assertEquals("v3", CacheManager.getValue(key));
		cacheService.delValue(key);
		assertNull(CacheManager.getValue(key));
	}

	@Test
	public void updateOfAMissingKeyStoresNothing() {
		String key = "cache-missing-" + System.nanoTime();
		cacheService.updateValue(key, "v");
		assertNull(CacheManager.getValue(key));
	}
}
