package com.zenronix.uda.service;

import javax.sql.DataSource;

import net.spy.memcached.MemcachedClient;

import com.zenronix.uda.core.Entities;

/**
 * Stand-in for the unavailable in-house data layer (com.zenronix.uda).
 * Entry point: S.get(X.class) gives the data service of entity X. The bean declared in uda.xml
 * hands in the DataSource and the memcached client.
 */
public class S {
	static DataSource dataSource;
	static MemcachedClient memcached;
	static Entities entities;

	public S(DataSource dataSource, MemcachedClient memcached) {
		S.dataSource = dataSource;
		S.memcached = memcached;
		S.entities = Entities.load();
	}

	public static <T> DataService<T> get(Class<T> clazz) {
		return new DataService<T>(clazz, entities.of(clazz));
	}
}
