/*
 * Declares adding, updating and deleting cached values addressed by string keys.
 */
package com.mycompany.iread.service;

public interface CacheService {

	void addValue(String key, Object value);

	void updateValue(String key, Object value);

	void delValue(String key);

}
