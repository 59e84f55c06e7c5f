package com.ibm.storage.cache.basic;

import com.ibm.storage.cache.MethodCacheSet;
import com.ibm.storage.cache.impl.MethodCacheWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Method caches in a list; clear empties each of them, the caches stay registered.
 */
public class MethodCacheSetBasic implements MethodCacheSet {
	private final List<MethodCacheWrapper<?>> caches = new ArrayList<MethodCacheWrapper<?>>();

	public synchronized void addMethodCache(MethodCacheWrapper<?> cache) {
		caches.add(cache);
	}

	public synchronized void clear() {
		for (MethodCacheWrapper<?> cache : caches) {
			cache.clear();
		}
	}
}
