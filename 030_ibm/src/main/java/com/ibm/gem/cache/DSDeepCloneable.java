package com.ibm.gem.cache;

/**
 * A cached resource whose clone is deep: the cache hands out clones that callers may change
 * without touching the cached copy.
 */
public interface DSDeepCloneable extends Cloneable {
	Object clone();
}
