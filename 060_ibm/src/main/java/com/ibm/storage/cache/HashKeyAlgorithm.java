package com.ibm.storage.cache;

/**
 * Turns the arguments of a call into the key its result is cached under. Calls whose keys are
 * equal share one cache entry.
 */
public interface HashKeyAlgorithm {

	Object getKey(MethodCacheParameters parameters);
}
