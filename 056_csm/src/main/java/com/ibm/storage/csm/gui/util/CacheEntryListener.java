/*
 * Callback that Cache.expireData calls with each key it removes.
 */
package com.ibm.storage.csm.gui.util;

public interface CacheEntryListener {
    public void cacheEntryRemoved(Object key);
}
