package com.ibm.storage.csm.gui.util;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

/**
 * The Cache class is used to cache Object with an associated key and
 * CacheEntry.  Entries in the Cache are automatically aged our based
 * upon the default or provide TTL values and a cleaner value.
 *
 */
public class Cache {
    public static final long SECOND = 1000;
    public static final long MINUTE = 60 * SECOND;
    private static long DEFAULT_MAX_ENTRY_AGE = 5 * MINUTE;
    private static long DEFAULT_CLEANER_PERIOD = 1 * MINUTE;
    /* The hashtable used to store all data and associated objects */
    Hashtable mHashtable = new Hashtable();

    /* The configurable time to live for cache entries */
    private long maxEntryAge = DEFAULT_MAX_ENTRY_AGE;

    /* The configurable time between clean up operations */
    private long cleanerPeriod = DEFAULT_CLEANER_PERIOD;
    private Timer cacheCleanerTimer = null;
    private String mName = "Unknown";
    private Vector cacheListeners = new Vector();

    /**
     * Each instance starts its own Timer. The first sweep runs at once (delay 0), and later sweeps
     * run every cleaner period.
     */
    public Cache(String name) {
        cacheCleanerTimer = new Timer(true);
        init(name, DEFAULT_MAX_ENTRY_AGE, DEFAULT_CLEANER_PERIOD);
    }

    public Cache(String name, long aMaxEntryAge) {
        cacheCleanerTimer = new Timer(true);
        init(name, aMaxEntryAge, DEFAULT_CLEANER_PERIOD);
    }

    public Cache(String name, long anInitialTimeToLive,
        long anInitialCleanTimeout) {
        cacheCleanerTimer = new Timer(true);
        init(name, anInitialTimeToLive, anInitialCleanTimeout);
    }

    private void init(String name, long anInitialTimeToLive,
        long anInitialCleanTimeout) {
        maxEntryAge = anInitialTimeToLive;
        cleanerPeriod = anInitialCleanTimeout;
        mName = name;
        // The cleaner gets its own copy of the age. A sweep drops every entry at least this many
        // milliseconds old.
        cacheCleanerTimer.schedule(new CacheCleaner(this, anInitialTimeToLive,
                name), 0, anInitialCleanTimeout);
    }

    /* Cache the specified data */
    public void cacheObject(Object key, Object data) {
        // Caching an existing key replaces its entry and restarts its age from now. Hashtable
        // throws NullPointerException for a null key or null data.
        CacheEntry cEntry = new CacheEntry(key, data);
        mHashtable.put(key, cEntry);
    }

    public boolean contains(Object key) {
        // A null key answers false instead of reaching Hashtable, which throws on null.
        if (key == null) {
            return false;
        }
        return (mHashtable.get(key) != null);
    }

    public Object getData(Object key) {
        if (key == null) {
            return null;
        }
        CacheEntry cEntry = (CacheEntry) mHashtable.get(key);
        return (cEntry != null ? cEntry.getData() : null);
    }

    public void expireData(Object key) {
        // Listeners are told only when the key was actually present, so expiring an absent key is
        // silent.
        if ((key != null) && (mHashtable.containsKey(key) == true)) {
            mHashtable.remove(key);

            // Listeners are notified through a snapshot array, so a listener may register others
            // during the callback.
            CacheEntryListener[] listeners = (CacheEntryListener[]) cacheListeners.toArray(new CacheEntryListener[cacheListeners.size()]);

            for (int i = 0; i < listeners.length; i++) {
                listeners[i].cacheEntryRemoved(key);
            }
        }
    }

    public CacheEntry[] getCacheEntries() {
        // The array is a snapshot and does not follow later changes to the cache.
        return (CacheEntry[]) mHashtable.values()
                                        .toArray(new CacheEntry[mHashtable.size()]);
    }

    public void addCacheEntryListener(CacheEntryListener listener) {
        // Registering the same listener twice (by equals) has no effect.
        if (!cacheListeners.contains(listener)) {
            cacheListeners.add(listener);
        }
    }
}
