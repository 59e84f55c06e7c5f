package com.ibm.storage.cache;

/**
 * The arguments of one cached method call; together they form the cache key.
 */
public interface MethodCacheParameters {

	Object getParameter(int index);

	Object[] getParameters();
}
