package com.ibm.storage.csm.system;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Singleton whose purpose is to provide two things:
 * 1) Caching - this allows us to take some load off the CSM server
 *    and speed things up by storing pre-computed information.  The
 *    caching mechanism is simply an expiring map backed by a cache
 *    cleaner thread.  The cache cleaner thread wakes up at a regular
 *    interval and traverses the cache looking for expired entries.
 *    If an entry has expired it will be removed and allowed to be
 *    garbage collected.
 * 2) Synchronization - this ensures that we can have multiple threads
 *    updating the cache safely.
 */
public final class CacheManager {
//  ---------------------------------------------------------------------------
//  Private Static Data -------------------------------------------------------

    private static CacheManager instance = new CacheManager();

//  ---------------------------------------------------------------------------
//  Private Data --------------------------------------------------------------

    private Logger log = LoggerFactory.getLogger(
        "CacheLogger", cacheManagerClass == null ? cacheManagerClass = classForName("com.ibm.storage.csm.system.CacheManager") : cacheManagerClass);
    /**
     * Keys are CacheEntry objects ordered by cacheKey alone, so a key string maps to at most one
     * entry. The wrapper is also the lock handed out by requestLockObject. Iterating its key set
     * requires holding that lock.
     */
    private Map cache = Collections.synchronizedMap(new TreeMap());
    
    /**
     * All times are milliseconds, to match System.currentTimeMillis.
     */
    private static final long SECOND = 1000l;
    private static final long MINUTE = 60l * SECOND;

    /**
     * Defaults: the cleaner runs every 10 000 ms, and entries live 300 000 ms (5 x 60 x 1000).
     */
    private static final long DEFAULT_CACHE_CLEANER_PERIOD = 10l * SECOND;
    private static final long DEFAULT_MAX_CACHE_ENTRY_AGE = 5l * MINUTE;

    private long cacheCleanerPeriod = DEFAULT_CACHE_CLEANER_PERIOD;
    private long maximumCacheEntryAge = DEFAULT_MAX_CACHE_ENTRY_AGE;
    
    private Timer cacheCleanerTimer = null;

    private Properties cacheProperties = new Properties();

    /**
     * A relative path, so it is resolved against the process working directory. If the file is
     * missing, the defaults stay in force.
     */
    private static final String CACHE_CONFIG_FILE = "properties/csmGuiCache.properties";

//  ---------------------------------------------------------------------------
//  Private Constructor Methods  ----------------------------------------------

    /** Private constructor b/c this class is a singleton.  Also starts up
     * the cache cleaner thread. */
    private CacheManager() {
        // start off by setting some default cache ages for some common classes
        cacheProperties.put(
            (essPathClass == null ? essPathClass = classForName("com.ibm.storage.csm.gui.hw.ESSPath") : essPathClass).getName(),
            String.valueOf(Long.MAX_VALUE));
        // Long.MAX_VALUE ms is never reached by currentTime - accessTime, so the cleaner never
        // removes ESSPath or GUIXMLResult entries. They leave only through removeAll.
        cacheProperties.put(
            (guiXmlResultClass == null ? guiXmlResultClass = classForName("com.ibm.storage.csm.gui.results.GUIXMLResult") : guiXmlResultClass).getName(),
            String.valueOf(Long.MAX_VALUE));
        try {
            // Loaded after the class defaults above, so the file can override them. Its keys are
            // fully qualified class names or the cache.* keys read below.
            FileInputStream in = new FileInputStream(CACHE_CONFIG_FILE);
            try {
                cacheProperties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException ie) {
            // don't write to the log, it's not setup 'til later and you
            // won't know what happened anyway
        }
        cacheCleanerPeriod = getLongValueFromConfig("cache.cleaner.period", DEFAULT_CACHE_CLEANER_PERIOD);
        maximumCacheEntryAge = getLongValueFromConfig("cache.entry.maxage", DEFAULT_MAX_CACHE_ENTRY_AGE);
        log.debug("CacheManager()", "CacheCleanerPeriod = " + cacheCleanerPeriod + 
                                    ", MaximumCacheEntryAge = " + maximumCacheEntryAge);
        // Create the cleaner timer thread
	
	cacheCleanerTimer = new Timer();
        // The first run comes one period after construction, then repeats every period. Timer
        // rejects a zero or negative period with IllegalArgumentException, which would fail
        // creation of the singleton. The Timer thread is not a daemon and runs until
        // stopCacheCleaner.
        cacheCleanerTimer.scheduleAtFixedRate(
           new CacheCleaner(),
           cacheCleanerPeriod, 
           cacheCleanerPeriod);       
    }

//  ---------------------------------------------------------------------------
//  Private Utility Methods ---------------------------------------------------

    private long getLongValueFromConfig(String key, long def) {
        try {
            // A missing key yields null and non-numeric text fails to parse. Both throw
            // NumberFormatException here and fall back to def.
            return Long.parseLong(cacheProperties.getProperty(key));
        } catch (Exception e) {
            return def;
        }
    }
    
    /**
     * First we see if we've specified a maximum age for all instances of
     * the specified class.  If we have, then we return that value.
     * If not, we just return the default maximum cache entry age.
     */
    private long getMaximumEntryAge(Class cls) {
        // Matches the exact runtime class name only. A subclass needs its own key, or it gets the
        // general maximum entry age.
        return getLongValueFromConfig(cls.getName(), maximumCacheEntryAge);
    }

//  ---------------------------------------------------------------------------
//  Other Methods  ------------------------------------------------------------

    /** Stops the cache cleaner. */
    public static void stopCacheCleaner() {
        // A cancelled Timer cannot be rescheduled, and only the constructor schedules it. Cleaning
        // therefore stops for the rest of the process.
        instance.cacheCleanerTimer.cancel();
    }

    /** Gets the object on which we synchronize access to the cache. */
    public static Object requestLockObject() {
        // Synchronized-map calls lock on this same object. Holding it blocks every cache
        // operation, which lets a caller make several calls one atomic step.
        return instance.cache;
    }

//  ---------------------------------------------------------------------------
//  Public Mutator Methods ----------------------------------------------------

    /** Stores an object in the cache. */
    public static void store(String key, Object value) {
        store(key, value, System.currentTimeMillis());
    }
    
    /** Stores an object in the cache. */
    public static void store(String key, Object value, long accessTime) {
        // The age limit comes from the value's runtime class. A null value throws
        // NullPointerException here.
        long maxAge = instance.getMaximumEntryAge(value.getClass());
        // CacheEntry is a non-static inner class, so it needs an enclosing instance.
        CacheEntry newEntry = instance.new CacheEntry(key, accessTime, maxAge);
        instance.log.debug("store", key);
        synchronized (instance.cache) {
            // put keeps an existing equal key, so drop it first to take the new times.
            instance.cache.remove(newEntry);
            instance.cache.put(newEntry, value);
        }
    }

//  ---------------------------------------------------------------------------
//  Public Access Methods -----------------------------------------------------

    /**
     * Attempts to grab an item from the cache.  If no item is found,
     * null w/be returned.  Make sure that you know the state of
     * the thing you're storing in the cache when you try to extract
     * it to avoid ClassCastExceptions and/or NullPointerExceptions.
     */
    public static Object getObject(String key) {
        // the CacheEntry made here is only used for a dictionary lookup
        Object value = null;
        CacheEntry entry = null;
        // make a CacheEntry out of our key so we can access our
        // map
        entry = instance.new CacheEntry(key, 0l, 0l);
        // Age is not checked here. An expired entry is still returned until the cleaner removes
        // it, up to one cleaner period later.
        value = instance.cache.get(entry);
        return value;
    }

//  ---------------------------------------------------------------------------
//  Query Methods -------------------------------------------------------------

    /**
     * You can use one of these if you need to query the cache
     * quickly and have no type constraint.
     * @param queryString The String to query the cache with.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List queryForAll(String queryString) {
        // Compiled on every call. Bad syntax throws PatternSyntaxException before the cache is
        // touched.
        return regularExpressionSearch(Pattern.compile(queryString), null, false);
    }
    
    /**
     * You can use one of these if you need to query the cache
     * quickly and have no type constraint.
     * @param query The regular expression to match cache contents with.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List queryForAll(Pattern query) {
        return regularExpressionSearch(query, null, false);
    }

    /**
     * If you need to query the cache but only get objects of a
     * specified type, use this one.
     * @param queryString The string to query the cache with.
     * @param c The type of class you're looking for.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List queryForAll(String queryString, Class c) {
        return regularExpressionSearch(Pattern.compile(queryString), c, false);
    }
    
    /**
     * If you need to query the cache but only get objects of a
     * specified type, use this one.
     * @param query The regular expression to match cache contents with.
     * @param c The type of class you're looking for.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List queryForAll(Pattern query, Class c) {
        return regularExpressionSearch(query, c, false);
    }
    
//  ---------------------------------------------------------------------------
//  Remove Methods ------------------------------------------------------------

    /**
     * Method to remove items from the cache.  The items that match
     * your query will be removed from the cache and returned.
     * @param queryString The String to query the cache with.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List removeAll(String queryString) {
        return regularExpressionSearch(Pattern.compile(queryString), null, true);
    }
    
    /**
     * Method to remove data from the cache of a specified class.
     * Items in the cache which match your query will be removed and 
     * returned.
     * @param queryString The String to query the cache with.
     * @param type The class of thing you're looking for.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List removeAll(String queryString, Class type) {
        return regularExpressionSearch(Pattern.compile(queryString), type, true);
    }

    /**
     * Method to remove items from the cache.  The items that match
     * your query will be removed from the cache and returned.
     * @param query The regular expression to match cache contents with.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List removeAll(Pattern query) {
        return regularExpressionSearch(query, null, true);
    }
    
    /**
     * Method to remove data from the cache of a specified class.
     * Items in the cache which match your query will be removed and 
     * returned.
     * @param query The regular expression to match cache contents with.
     * @param type The class of thing you're looking for.
     * @return A List of things from the cache that met your search criteria.
     */
    public static List removeAll(Pattern query, Class type) {
        return regularExpressionSearch(query, type, true);
    }
    
//  ---------------------------------------------------------------------------
//  Private Static Methods ----------------------------------------------------
    
    /**
     * Does the work for our query and removal methods.
     * @param query The regular expression to match cache contents with.
     * @param cls If non-null, only objects of the class specified
     *            will be returned.  If null, any object that
     *            meets your search criteria will be found.
     * @param remove If true, the entries you found will be removed.
     * @return A List of things from the cache that met your search criteria.
     */
    private static List regularExpressionSearch(Pattern query, Class cls, boolean remove) {
        List temp = null;
        instance.log.entry("regularExpressionSearch - querying cache using query: " + query.pattern());
        // Both the scan and the removal happen under the map lock, so concurrent store calls
        // cannot interleave or cause ConcurrentModificationException.
        synchronized (instance.cache) {
            temp = new ArrayList();
            List removeMe = new ArrayList();
            for (CacheEntry entry : (Set<CacheEntry>)instance.cache.keySet()) {
                // matches() needs the whole key to match. "ess" does not match key "ess1"; "ess.*"
                // does.
                if (query.matcher(entry.cacheKey).matches()) {
                    Object value = instance.cache.get(entry);
                    // && binds tighter than ||, so a null cls accepts every value. isInstance also
                    // accepts subclasses.
                    if (cls != null && cls.isInstance(value) || cls == null) {
                        temp.add(value);
                        // Filled even when remove is false. The loop below then ends at once
                        // because remove is tested first.
                        removeMe.add(entry);
                    }
                }
            }
            // Removal is a second pass because removing while iterating the key set would throw
            // ConcurrentModificationException.
            for (Iterator iterator = removeMe.iterator(); remove && iterator.hasNext();) {
                CacheEntry entry = (CacheEntry)iterator.next();
                instance.log.debug("regularExpressionSearch", "removing " + entry.cacheKey + " = " + instance.cache.get(entry).toString());
                instance.cache.remove(entry);
            }
            instance.log.exit("regularExpressionSearch - found " + temp.size() + " objects in the cache.");
        }
        // Values come back in ascending key order, because the backing map is a TreeMap.
        return temp;
    }

    /**
     * Traverses the cache to find stored data that has expired.
     * Stale data that meets the query criteria is removed
     * and returned.
     * @param query Used to match the cache key against.
     * @return A List of stale data.
     */
    private static List queryForStaleData(Pattern query) {
        List temp = null;
        synchronized (instance.cache) {
            temp = new ArrayList();
            List removeMe = new ArrayList();
            Set keys = instance.cache.keySet();
            long currentTime = System.currentTimeMillis();
            for (CacheEntry entry : (Set<CacheEntry>)keys) {
                // An entry is stale once its age is at least maxAge. Example: stored at 1 000 000
                // with maxAge 300 000, it is stale from 1 300 000. With a 10 000 ms cleaner, it
                // goes within 300 000 to 310 000 ms of storing.
                if ((currentTime - entry.accessTime) >= entry.maxAge && query.matcher(entry.cacheKey).matches()) {
                    temp.add(instance.cache.get(entry));
                    removeMe.add(entry);
                }
            }
            // Removal is separate from the scan, for the same ConcurrentModificationException
            // reason as in regularExpressionSearch.
            for (CacheEntry entry : (List<CacheEntry>)removeMe) {
                instance.log.debug("queryForStaleData", "removing " + entry.cacheKey + " = " + instance.cache.get(entry).toString());
                instance.cache.remove(entry);
            }
        }
        return temp;
    }

//  ---------------------------------------------------------------------------
//  Utility Classes  ----------------------------------------------------------

    /**
     * Class which holds the String key used to identify the thing
     * in the cache and which stores the time the thing was placed
     * in the cache.  A compareTo method is provided so that
     * we can store an entry using a String key but use some random
     * Object to do queries.
     */
    public class CacheEntry implements Comparable {
        /**
         * Ordering, and so identity inside the TreeMap, depends on cacheKey only. The TreeMap
         * never calls hashCode.
         */
        String cacheKey = "";
        long accessTime = 0l;
        long maxAge = -1l;
        
        public CacheEntry(String cacheKey, long accessTime, long maxAge) {
            this.cacheKey = cacheKey;
            this.accessTime = accessTime;
            this.maxAge = maxAge;
        }
        
        public int hashCode() {
            return cacheKey.hashCode();
        }
        
        public int compareTo(Object obj) {
            if (obj == null) {
                return -1;
            }
            else if (!(obj instanceof CacheEntry)) {
                String temp = obj.toString();
                return temp.compareTo(toString());
            }
            CacheEntry entry = (CacheEntry)obj;
            // Two entries with the same key compare as 0 whatever their times, so a lookup entry
            // built with zeros finds the stored one.
            return cacheKey.compareTo(entry.cacheKey);
        }
    }

//  ---------------------------------------------------------------------------
//  Inner Classes  ------------------------------------------------------------

    /**
     * Inner class which is run periodically to remove entries that
     * have passed their maximum age.
     */
    public class CacheCleaner extends TimerTask {
        public void run() {
            log.debug("run", "**************** RUNNING CACHE CLEANER ****************");
            // ".*+" matches every key, including the empty one, so every entry is age-checked. The
            // removed values are discarded.
            queryForStaleData(Pattern.compile(".*+"));
            log.debug("run", "************ FINISHED RUNNING CACHE CLEANER ***********");
        }
    }

//  ---------------------------------------------------------------------------
//  Auto Generated Code  ------------------------------------------------------

    static Class cacheManagerClass;
    /**
     * These fields have no initializer, so the values assigned while the singleton is built during
     * class initialisation are kept. Adding "= null" would reset them afterwards.
     */
    static Class essPathClass;
    static Class guiXmlResultClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so this can be called from field
            // initializers. The original exception is kept as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
