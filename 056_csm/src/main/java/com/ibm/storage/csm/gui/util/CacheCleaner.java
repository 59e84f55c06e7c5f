package com.ibm.storage.csm.gui.util;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.TimerTask;

/**
 * The CacheCleaner class provides a mechanism to automatically and periodically
 * expire Cache entries.
 *
 */
public class CacheCleaner extends TimerTask {
    private Logger logger = LoggerFactory.getLogger("ServletLogger", getClass());

    /* The Cache this entry is associated with */
    private Cache mCache = null;

    /* The configurable time to live for cache entries */
    private long mAge = 0;

    private String mName = "Unknown";

    /**
     * A standard constructor for a CacheCleaner instance
     */
    public CacheCleaner(Cache theCache, long anAge, String name) {
        mCache = theCache;
        mAge = anAge;

        if (name != null) {
            mName = name;
        }
    }

    /**
     * A method used by the Timer to perform cache object aging
     */
    public void run() {
        logger.entry("run#" + mName);

        long now = System.currentTimeMillis();
        // The values are copied first so that expireData can remove entries from the table during
        // the loop.
        CacheEntry[] entries = (CacheEntry[]) mCache.mHashtable.values()
                                                               .toArray(new CacheEntry[mCache.mHashtable.size()]);

        logger.debug("run#" + mName,
            "Examining " + entries.length + " entries");

        for (int i = 0; i < entries.length; i++) {
            // An entry expires once its age reaches mAge. For example, with mAge 300000, an entry
            // stamped 1000 is removed by a sweep at 301000.
            // Only the snapshotted entry is expired; a key re-cached since the snapshot is kept.
            if (((now - entries[i].getTimestamp()) >= mAge)
                    && (mCache.mHashtable.get(entries[i].getKey()) == entries[i])) {
                // Expiring through the cache also notifies its listeners of each aged-out key.
                mCache.expireData(entries[i].getKey());
            }
        }

        /* Run the garbage collection to free up all this work */
        System.gc();

        logger.exit("run#" + mName);
    }
}
