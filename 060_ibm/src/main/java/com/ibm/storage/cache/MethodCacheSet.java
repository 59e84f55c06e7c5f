package com.ibm.storage.cache;

import com.ibm.storage.cache.impl.MethodCacheWrapper;

/**
 * A group of method caches that are cleared together.
 */
public interface MethodCacheSet {

	void addMethodCache(MethodCacheWrapper<?> cache);

	void clear();
}
