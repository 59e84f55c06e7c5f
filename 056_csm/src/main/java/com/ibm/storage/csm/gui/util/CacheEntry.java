package com.ibm.storage.csm.gui.util;

/**
 * The CacheEntry class is used to provide a placeholder for data cached in the
 * Cache and a timestamp for aging the Cache entry.
 *
 */
public class CacheEntry {
    /* The data associated with this CacheEntry */
    private Object mData = null;

    /* The key associated with this CacheEntry */
    private Object mKey = null;

    /* The timestamp for this CacheEntry */
    private long mTimestamp = 0;

    /**
     * Constructor for a CacheEntry stamped with the current time
     */
    public CacheEntry(Object key, Object data) {
        mData = data;
        // Age is measured from creation. Reading the entry never refreshes this timestamp.
        mTimestamp = System.currentTimeMillis();
        mKey = key;
    }

    /**
     * Constructor for a CacheEntry with the given timestamp
     */
    public CacheEntry(Object key, Object data, long timestamp) {
        mData = data;
        // A timestamp in the past makes the entry expire sooner; one in the future delays its
        // expiry.
        mTimestamp = timestamp;
        mKey = key;
    }

    /**
     * A method to return the data associated with this CacheEntry
     */
    public Object getData() {
        return mData;
    }

    public Object getKey() {
        return mKey;
    }

    /**
     * A method to return the timestamp associated with this CacheEntry
     */
    public long getTimestamp() {
        return mTimestamp;
    }
}
