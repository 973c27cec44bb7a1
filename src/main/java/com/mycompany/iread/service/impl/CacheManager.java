/*
 * Holds one process-wide Memcached client and socket pool in static fields, set up by
 * initConnection after construction and shut down by close. The static add, update, get and delete
 * calls all use that shared client, so initConnection must run before any of them, or mcc is still
 * null.
 */
package com.mycompany.iread.service.impl;

import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

public class CacheManager {
	
	private static MemCachedClient mcc;
	private static SockIOPool pool;
	/**
	 * The server list comes from the memcached.servers system property with a fallback address; it
	 * holds one entry, matched by the single weight below.
	 */
	private String[] servers = {System.getProperty("memcached.servers", "203.0.113.10:11211")};
	private Integer[] weights = {3};

	@PostConstruct
	public void initConnection() {
		mcc = new MemCachedClient();
		pool = SockIOPool.getInstance();
		pool.setServers(servers);
		pool.setWeights(weights);
		pool.setInitConn( 5 );	//设置初始连接数
		pool.setMinConn( 5 );
		pool.setMaxConn(250);
		pool.setMaxIdle(30);
		pool.setMaintSleep(30L);
		pool.initialize();
	}
	
	/**
	 * 向memcache添加数据
	 */
	public static void addValue(String key, Object value) {
		// add stores only when the key is absent, while replace in updateValue stores only when
		// the key already exists.
		mcc.add(key, value);
	}
	
	/**
	 * 向memcache修改数据
	 */
	public static void updateValue(String key, Object value) {
		mcc.replace(key, value);
	}
	
	/**
	 * 从memcache获取数据
	 */
	public static Object getValue(String key) {
		return mcc.get(key);
	}
	
	/**
	 * 从memcache删除数据
	 */
	public static void delValue(String key){
		mcc.delete(key);
	}
	
	@PreDestroy 
	public static void close() {
		if (pool != null) {
			pool.shutDown();
		}
	}
	
	public static void main(String[] args) {
		CacheManager cm = new CacheManager();
		cm.initConnection();
		addValue("a", "你好2");
		mcc.replace("a", "你好3");
		System.err.println("getValue========="+getValue("a"));
		close();
	}
	
}
