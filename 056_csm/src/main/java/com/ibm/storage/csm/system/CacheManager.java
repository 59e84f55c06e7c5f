package com.ibm.storage.csm.system;

import com.ibm.csm.util.thread.ThreadService;
import com.ibm.storage.csm.gui.event.CacheBulkEvent;
import com.ibm.storage.csm.gui.event.CacheElementAddedEvent;
import com.ibm.storage.csm.gui.event.CacheElementChangedEvent;
import com.ibm.storage.csm.gui.event.CacheElementRemovedEvent;
import com.ibm.storage.csm.gui.event.CacheEvent;
import com.ibm.storage.csm.gui.event.EventListener;
import com.ibm.storage.csm.gui.event.EventService;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The CacheManager stores Serializable objects in memory under String keys.
 * <br><br>
 * The Cache is accessed by every thread so it must be totally thread safe.
 * <br><br>
 * A memory manager is built into this as well to estimate the number of bytes each
 * time a new object is cached.  A cleaner runs periodically: if the cache's share of the
 * JVM's total memory has reached the designated threshold it removes the older half of
 * the entries, otherwise it removes the entries that have outlived their maximum age.
 * <br><br>
 * This is a singleton class.
 */
public final class CacheManager 
{
  /**
   * instance is the only instance of this class that is allowed in the JVM.  
   * All the fields and methods are accessible via the static methods.
   */
  private static CacheManager instance = new CacheManager();
  
  
  /**
   * arrayOut & out streams are for determining the size of an object in bytes.
   */
  private ByteArrayOutputStream arrayOut = null;
  private ObjectOutputStream out = null;
  /**
   * Initial capacity only; the buffer grows for larger objects.
   */
  private static final int SIZE_OF_CACHE_BUFFER_LEN = 1000;  
  
	  
	/**
	 * List of cache listeners to fire events to if needed.
	 */
	private final static Hashtable registeredListeners = new Hashtable();
	
	/**
	 * log handles all the logging activities
	 */
	private Logger log = LoggerFactory.getLogger("CacheLogger", CacheManager.class);
	
	/**
	 * Where all the cached objects are contained.
	 */
	private Map cache = Collections.synchronizedMap(new TreeMap());

	/**
	 * second constant in millis
	 */
	private static final long SECOND = 1000;
	
	/**
	 * minute constant in millis
	 */
	private static final long MINUTE = 60000;
		
	/**
	 * Config key for the memory threshold, given as a whole percentage between 5 and 80.
	 */
	private static final String CACHE_THRESHOLD_KEY = "cache.memory.threshold";
	
	/**
	 * Default threshold if none is set, this is NOT a percentage it is a decimal number.  This is 20%.
	 */
	private static final float DEFAULT_THRESHOLD = 2.0F / 10.0F;
	
	/**
	 * entryQueue holds the entries in the order they were stored.  reduceCacheMemoryUsage removes
	 * entries from the front of this queue.
	 */
	private LinkedList entryQueue = new LinkedList();
	
	/**
	 * The threshold for memory utilization
	 */
	private float threshold = DEFAULT_THRESHOLD;
	
	/**
	 * Flag to monitor whether memory utilization has been reached
	 */
	private boolean reachedMemoryThreshold = false;
	
	/**
	 * The lock object for synchronizing memory utlization.
	 */
	private Object cacheMemoryLock = new Object();	
	/**
	 * Keeps track of the memory usage of this cache.
	 */
	private long cacheMemoryUsed = 0;	
		
	/**
	 * Contains the String representations of Java Classes and their sizes.
	 */
	private static Hashtable objectSizes = new Hashtable();
	
	/**
	 * Cache cleaner thread for cleaning up stale objects in the cache.	 
	 * Runs by default every minute.
	 */
	private final static long DEFAULT_CACHE_CLEANER_PERIOD = MINUTE;
	
    /**
     * Maximum cache entry age in milliseconds defaults to 5 minutes.
     */
    private final static long DEFAULT_MAX_CACHE_ENTRY_AGE = 5*MINUTE;

	/**
	 * Cache cleaner period in millis.
	 * Defaults to 1 minute or = to { DEFAULT_CACHE_CLEANER_PERIOD }
	 */
    private long cacheCleanerPeriod = DEFAULT_CACHE_CLEANER_PERIOD;   
        
    /**
     * The default global for the maximum age of any object in the cache.  After this many milliseconds pass this
     * object will be marked as stale.
     * Defaults to 5 minutes or = to { DEFAULT_MAX_CACHE_ENTRY_AGE }
     */
    private long maximumCacheEntryAge = DEFAULT_MAX_CACHE_ENTRY_AGE;
    
	
	/**
	 * Constant number of bytes in a Kilobyte, good for calculation
	 */
	private static final long BYTES_IN_KILOBYTE = 1024;
	
	/**
	 * Constant number of bytes in a Megabyte, good for calculation
	 */
	private static final long BYTES_IN_MEGABYTE = 1024 * BYTES_IN_KILOBYTE;	
		
    /**
     * Cache cleaner timer for cleaning up the cache periodically.
     */
    private Timer cacheCleanerTimer = null;
    
    /**
     * cacheProperties is the Properties object for the cache.  It is constructed with the 
     * properties/csmGuiCache.properties file.  
     */
    private Properties cacheProperties = new Properties();
        
    /**
     * The cache config file location.
     */
    private final static String CACHE_CONFIG_FILE = "properties/csmGuiCache.properties";
	 
    
	/** decimal format Object for displaying percentages in a nice format in the logs */
	private static final DecimalFormat decForm = new DecimalFormat("00.00%");
    
    /**
     * Private constructor; loads the cache configuration and starts the cache cleaner.
     */
    private CacheManager()
    {
		// This constructor runs from the initializer of instance, before registeredListeners,
		// objectSizes and decForm further down are assigned, so it must not touch them. These two
		// classes get Long.MAX_VALUE as maximum age and so never pass the staleness test; they are
		// put before load so the config file can still override them.
		cacheProperties.put(com.ibm.storage.csm.gui.hw.ESSPath.class.getName(), "" + Long.MAX_VALUE);
        cacheProperties.put(com.ibm.storage.csm.gui.results.GUIXMLResult.class.getName(), "" + Long.MAX_VALUE);
        
		try 
	      {
	        // The path is relative to the working directory.
	        FileInputStream in = new FileInputStream(CACHE_CONFIG_FILE);
	        try {
	          cacheProperties.load(in);
	        } finally {
	          in.close();
	        }
	      } 
	      catch (IOException ioEx) 
	      {
	        // Config file missing or unreadable: the defaults stay in use.
	      }
	      // Both values are in milliseconds; a missing or non-numeric value leaves the default.
	      cacheCleanerPeriod = getLongValueFromConfig("cache.cleaner.period", DEFAULT_CACHE_CLEANER_PERIOD);
	      maximumCacheEntryAge 	= getLongValueFromConfig("cache.entry.maxage", DEFAULT_MAX_CACHE_ENTRY_AGE);	
	      
	      try
	      {	      	
	      	String value = cacheProperties.getProperty(CACHE_THRESHOLD_KEY);
	      	if (value != null)
	      	{
				// Whole percentages only: "25" becomes 0.25. Values outside 5 to 80 are ignored
				// without a log entry, and "25.5" throws, is logged and leaves the default.
				int threshold = Integer.parseInt(value);
				if (threshold >= 5 && threshold <= 80)
				{
					this.threshold = (float)threshold / (float)100;
					log.debug("CacheManager()","Loaded threshold as: " + this.threshold);
				}
	      	}
	      }
	      catch (Exception e)
	      {
	      	log.error("CacheManager()", "Unable to load custom cache threshold - using default of " + DEFAULT_THRESHOLD,e);
	      }
	      
	      log.debug("CacheManager()","CacheCleanerPeriod = " + cacheCleanerPeriod + ", MaximumCacheEntryAge = " + maximumCacheEntryAge);
	      // new Timer() runs on a non-daemon thread, which keeps the JVM alive until
	      // stopCacheCleaner is called. A period of zero or below makes scheduleAtFixedRate throw,
	      // failing class initialization.
	      cacheCleanerTimer = new Timer(); 
	      cacheCleanerTimer.scheduleAtFixedRate(new CacheCleaner(),
	        cacheCleanerPeriod, cacheCleanerPeriod);	                        
	}
    
    /**
     * getLongValueFromConfig(String) will return the long value defined by <code>key</code>.  If 
     * this feature is not found, or if it is not properly formatted, a long of default value is returned.
     * @param key The key in the config file to retrieve the long value for.
     * @param defaultValue The default value to return in case this method is not able to retrieve the long value.
     * @return long from the configuration file.
     */
    private long getLongValueFromConfig(String key, long defaultValue)
    {
        try
        {
            // A missing key gives parseLong a null, which throws NumberFormatException and falls
            // back to the default.
            long returnValue = Long.parseLong(cacheProperties.getProperty(key));
            return returnValue;
        }
        catch (Exception nfEx)
        {
            return defaultValue;  
        }        
    }
    
    /**
     * getMaximumEntryAge determines the maximum entry age for a {java.lang.Class} Object from the
     * config file entry named after the class, falling back to { DEFAULT_MAX_CACHE_ENTRY_AGE }.
     * <br><br>
     * 
     * @param clazz The object returned from <code>Object.getClass()</code>
     */
    private long getMaximumEntryAge(Class clazz)
    {
        // Looks up the exact class name; subclasses do not inherit a superclass's setting, and a
        // class with no own key gets the general maximum entry age.
        return getLongValueFromConfig(clazz.getName(), maximumCacheEntryAge);
    }
	
    /**
     * Stops the cache cleaner if there was ever the need to do so.
     */
	public static void stopCacheCleaner()
	{
		// A cancelled Timer cannot be scheduled again, so the cleaner cannot be restarted.
		instance.cacheCleanerTimer.cancel();
	}
	
	public static Object requestLockObject()
	{
		// Callers can synchronize on this to make several cache calls atomic; it is the same
		// monitor every method here locks.
		return instance.cache;
	}
	/**
	 * store caches an object and assigns it a time2live based on the maximum
	 * age assigned to that Object using the class.  This call calls { store(String, Serializable, long) }
	 * with the system.currentTimeMillis() value.
	 * @param key
	 * @param o
	 */
	public static void store(String key, Serializable o)
	{
        store(key, o, System.currentTimeMillis());
	}
    
    /**
     * store caches an object and assigns it a time to live based on the class's maximum
     * assigned age defaulted in the config file.
     * @param key
     * @param o
     * @param time
     */
    public static void store(String key, Serializable o, long time)
    {
        // Maximum age comes from the config entry named after the object's exact class. o must not
        // be null, since getClass is called on it.
        long maxAge = instance.getMaximumEntryAge(o.getClass());
        // Sized outside the lock; classes seen before are answered from objectSizes without
        // serializing.
        int size = sizeOf(o);
        CacheEntry entry = instance.new CacheEntry(key, time, maxAge, size);
        instance.log.debug("store", key);
        Serializable old = null;
        // requestLockObject returns the synchronized map, whose own monitor guards its methods.
        // Holding it makes the put, the counter update and the queue append one step for every
        // other method that locks the map.
        synchronized(CacheManager.requestLockObject())
        {
        	// The map compares entries by key only, so an existing entry for the key is removed first,
        	// letting the new key object carry the new access time and maximum age, and its queue
        	// entry is dropped before the new one is appended to entryQueue.
        	old = (Serializable)instance.cache.remove(entry);
        	instance.cache.put(entry,o);
        	instance.malloc(size);        	
            if (old != null)
              instance.entryQueue.remove(entry);
            instance.entryQueue.addLast(entry);    //EntryQueue needs to be modified in a thread safe manner.
        }          
        // Events are fired after the lock is released. A replaced value is credited back at its
        // own class's remembered size.
        if (old != null)
        {
          instance.free(sizeOf(old));
          fireEvent(new CacheElementChangedEvent(old, o));
        }
        else
        {
        	fireEvent(new CacheElementAddedEvent(o));
        }
    }
	
	/**
	 * store caches an array of objects of the same type (hopefully) and assigns a time2live
	 * based on the maximum age assigned to that Object using the class. 
     * <br><br>
     * This call is only more efficient when the array of Objects are of the same type.
     * 
	 * @param key
	 * @param o
	 */
	public static void store(String[] key, Serializable[] o)
	{
      store(key, o, System.currentTimeMillis());
	}
    
    /**
     * store caches an array of objects of the same type (hopefully) and assigns a time2live
     * based on the maximum age assigned to that Object using the class specified in the config file.
     * <br><br>
     * This call is only more efficient when the array of Objects are of the same type.
     * 
     * @param key
     * @param o
     */
    public static void store(String[] key, Serializable[] o, long time)
    {
        // Null, empty or differently sized arrays store nothing and fire no event.
        if (o == null || o.length == 0 || key == null || key.length == 0 || key.length != o.length)
        {
          return;	
        }
      
        // Maximum age and size come from o[0] only and are applied to every element, so an array
        // of mixed types is counted at the first element's size.
        long maxAge = instance.getMaximumEntryAge(o[0].getClass());
        ArrayList eventList = new ArrayList(o.length);
        
        // All Objects are the same type, so size is the same
        int objectSize = sizeOf(o[0]);
        Serializable old = null;
        synchronized(CacheManager.requestLockObject())
        {
	        for (int i = 0; i < o.length; i++)
	        {
	            CacheEntry entry = instance.new CacheEntry(key[i], time, maxAge, objectSize);
	            // old is reassigned on each pass, so each element's event is built from its own
	            // previous value.
	            old = (Serializable)instance.cache.remove(entry);
	            instance.cache.put(entry,o[i]);
	        	instance.malloc(objectSize);
	            if (old != null)
	              instance.entryQueue.remove(entry);
	            instance.entryQueue.addLast(entry);     //EntryQueue needs to be modified in a thread safe manner.
	            if (old != null)
	            {
                    instance.free(sizeOf(old));	                
                    eventList.add(new CacheElementChangedEvent(old, o[i]));
	            }
	            else
	            {
	            	eventList.add(new CacheElementAddedEvent(o[i]));
	            }
	        }
        }
        if (!eventList.isEmpty())
        {
          // All added and changed events go out as one bulk event, after the lock is released.
          fireEvent(new CacheBulkEvent(eventList));
        }
    }
    
	/**
	 * getObject(String) returns the Object stored under the String key.
	 * <br><br>
	 * In some cases it may be useful to search for data in the cache that we do not know if
	 * it is in the cache.  This way the user can catch a null reponse rather than an exception
	 * from not finding it.
	 * @param key
	 * @return
	 */
	public static Object getObject(String key)
	{
		// Only cacheKey takes part in compareTo and equals, so a probe entry with zero times and
		// size -1 finds the stored entry. Reading does not change the stored entry's access time.
		CacheEntry entry = instance.new CacheEntry(key,0,0,-1);
		return instance.cache.get(entry);
	}
	
	/**
	 * queryForAll(String) returns a java.util.List containing all the objects in the cache with 
	 * the regular expression of <code>regExp</code> in their key string.  The <code>regExp</code> is
	 * a regular expression used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * <br><br>
	 * This method will not alter the last access time of an object in the cache.
	 * @param regExp
	 * @return
	 */
	public static List queryForAll(String regExp)
	{	
		// Pattern.compile throws PatternSyntaxException on a malformed expression before the cache
		// is locked.
		return (regularExpressionSearch(Pattern.compile(regExp), null, false));
	}

	/**
	 * queryForAll(Pattern) returns a java.util.List containing all the objects in the cache with 
	 * the <code>pattern</code> in their key string.  The <code>pattern</code> is
	 * a regular expression used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * <br><br>
	 * This method will not alter the last access time of an object in the cache.
	 * @param pattern
	 * @return
	 */
	public static List queryForAll(Pattern pattern)
	{
		return (regularExpressionSearch(pattern, null, false));
	}
	
	/**
	 * queryForAll(String,Class) returns a java.util.List containing all the objects in the cache with 
	 * the regular expression of <code>regExp</code> in their key string and an instance of type <code>objDType</code>.  
	 * The <code>regExp</code> is a regular expression used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * <br><br>
	 * This method will not alter the last access time of an object in the cache.
	 * @param regExp
	 * @param objDType
	 * @return
	 */
	public static List queryForAll(String regExp, Class objDType)
	{	
		return (regularExpressionSearch(Pattern.compile(regExp), objDType, false));
	}
	
	/**
	 * queryForAll(Pattern,Class) returns a java.util.List containing all the objects in the cache with 
	 * the regular expression of <code>pattern</code> in their key string and an instance of type <code>objDType</code>.  
	 * The <code>pattern</code> is a regular expression used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * <br><br>
	 * This method will not alter the last access time of an object in the cache.
	 * @param pattern
	 * @param objDType
	 * @return
	 */
	public static List queryForAll(Pattern pattern, Class objDType)
	{
		return (regularExpressionSearch(pattern, objDType, false));
	}	
	
	/**
	 * removeAll(String) removes all the objects in the cache with 
	 * the regular expression of <code>regExp</code> in their key string.  The <code>regExp</code> is
	 * a regular expression used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * @param regExp
	 * @return
	 */
	public static List removeAll(String regExp)
	{	
		instance.log.entry("removeAll(String) - regex = " + regExp);
		List returnList = (regularExpressionSearch(Pattern.compile(regExp), null, true));
		instance.log.exit("removeAll(String) - regex = " + regExp);
		return returnList;
	}

	/**
	 * removeAll(String, Class) removes all the objects in the cache with 
	 * the regular expression of <code>regExp</code> in their key string.  The <code>regExp</code> is
	 * a regular expression used in the java.util.regex package. Caution, the returned list may be empty 
     * if there are no entries found in the guiCache.
	 * <br><br>
	 * The returned list will have references to the objects in the cache.
	 * @param regExp
	 * @return
	 */
	public static List removeAll(String regExp, Class objDType)
	{	
		instance.log.entry("removeAll(String, Class) - regex = " + regExp);
		List returnList = (regularExpressionSearch(Pattern.compile(regExp), objDType, true));
		instance.log.exit("removeAll(String, Class) - regex = " + regExp);
		return returnList;
	}
	
	/**
	 * removeAll(Pattern) removes all the objects in the cache with 
	 * the pattern of <code>pat</code> in their key string.  The <code>pat</code> is
	 * a Pattern used in the java.util.regex package.
	 * <br><br>
	 * The returned list will have references to the objects that are removed in the cache.
	 * @param pat
	 * @return
	 */
	public static List removeAll(Pattern pat)
	{
		instance.log.entry("removeAll(Pattern) - pattern = " + pat.toString());
		List returnList = (regularExpressionSearch(pat, null, true));
		instance.log.exit("removeAll(Pattern) - pattern = " + pat.toString());
		return returnList;
	}
	
	/**
	 * removeAll(Pattern, Class) removes all the objects in the cache with 
	 * the pattern of <code>pat</code> in their key string and an instance of type <code>objDType</code>.  The <code>pat</code> is
	 * a Pattern used in the java.util.regex package. Caution, the returned list may be empty if there 
     * are no entries found in the guiCache.
	 * <br><br>
	 * The returned list will have references to the objects that are removed in the cache.
	 * @param pat
	 * @return
	 */
	public static List removeAll(Pattern pat, Class objDType)
	{
		instance.log.entry("removeAll(Pattern, Class) - pattern = " + pat.toString());
		List returnList = (regularExpressionSearch(pat, objDType, true));		
		instance.log.exit("removeAll(Pattern, Class) - pattern = " + pat.toString());
		return returnList;
	}
	
	/**
	 * get(key) returns the Object in the cache that equals the key <br>
     * or null if no such object exists.
	 * @param key
	 * @return
	 */
	public static Object get(String key)
	{
	  // Same probe lookup as getObject; returns null for an absent key.
	  return instance.cache.get(instance.new CacheEntry(key,0,0,-1));
	}
    
    /**
     * remove(String) removes the object that equals key from the cache and returns it.
     * @param key
     * @return object matching the key specified, null otherwise 
     */
    public static Object remove(String key)
    {
      // A removed event is fired only when something was actually stored under the key.
      Object object = remove_NoEvents(key);
      if (object != null)
      	fireEvent(new CacheElementRemovedEvent(object));
      
      return object;
    }
    
    /**
     * This method removes the <code>key</code> from the cache and from the entry queue and returns
     * the removed object, without notifying any listeners.
     * @param key
     * @return Object if found
     */
    private static Object remove_NoEvents(String key)
    {
        Object old = null;
        // Callers that already hold the map lock re-enter it here.
        synchronized(instance.cache)
        {
          CacheEntry entry = instance.new CacheEntry(key,0,0,-1);
          old = instance.cache.remove(entry);
          // Every queue entry equal to the key is dropped.
          while (instance.entryQueue.remove(entry));       
          if (old != null)
        	instance.free(sizeOf((Serializable)old));          
        }
        
        return old;
    }
	/**
	 * regularExpressionSearch returns a java.util.List containing all the objects in the cache with 
	 * the pattern in their key string that are instances of <code>objDType</code> (any type if null).
	 * If <code>removeThem</code> is set, the found objects are also removed from the cache.
	 * <br><br>
	 * This method will not alter the last access time of an object in the cache.
	 * @param pattern
	 * @return
	 */
	private static List regularExpressionSearch(Pattern pattern, Class objDType, boolean removeThem)
	{		  		
		instance.log.entry("regularExpressionSearch - querying cache using query: " + pattern.pattern());		
		List searchResults;
		synchronized (instance.cache)
		{
			searchResults = new ArrayList();
			// The key set of a synchronized map must be iterated while holding the map's lock,
			// which the block above does; keys come out in key order.
			Set keySet = instance.cache.keySet();
			
			// List which will hold the CacheEntrys that match the regex.
			List entriesToRemove = new ArrayList();
			
			for (Iterator keyIter = keySet.iterator(); keyIter.hasNext();)
			{
				CacheEntry entry = (CacheEntry)keyIter.next();
				// matches requires the pattern to cover the whole key, not just part of it: "abc"
				// matches key "abc" but not "xabc".
				if (pattern.matcher(entry.cacheKey).matches())
				{					
					Object ele = instance.cache.get(entry);
					// A null objDType accepts every value.
					if ((objDType != null && objDType.isInstance(ele)) || objDType == null)
					{
						searchResults.add(ele);
						// Matches are only collected here; removing from the map while iterating
						// its key set would make the iterator throw
						// ConcurrentModificationException.
						entriesToRemove.add(entry);
					}					
				}
			}
		    List cacheObjectsToRemove = new ArrayList(entriesToRemove.size());
			Iterator entryIter = entriesToRemove.iterator();
			// When removeThem is false the loop body never runs and the search only reads.
			while (removeThem && entryIter.hasNext())
			{
				CacheEntry entry = (CacheEntry)entryIter.next();
				Object o = instance.cache.get(entry);
				instance.log.debug("regularExpressionSearch","removing " + entry.cacheKey + " = " + o.toString());
				remove_NoEvents(entry.cacheKey);
				cacheObjectsToRemove.add(new CacheElementRemovedEvent(o));
			}
            if (!cacheObjectsToRemove.isEmpty())
            {
              // One bulk event for all removed objects, fired while the map lock is still held.
              fireEvent(new CacheBulkEvent(cacheObjectsToRemove));
            }
			instance.log.exit("regularExpressionSearch - found " + searchResults.size() + " objects in the cache.");
		}
		return searchResults;
	}

    /**
     * queryForStaleData(Pattern) has an identicle algorithm to that of { regularExpressionSearch }
     * except that this method will only return objects which qualify as being stale (The object's last
     * access time subtracted from the current time is greater than or equal to the objects maximum entry age).
     * <br><br>
     * If the object has not been accessed for it's maximum entry age (or greater) and it has a key which 
     * matches the regular expression associated with {pattern}, then that object is on the
     * return list.  The objects however, are removed from the cache before they are returned.
     * @param pattern
     * @return
     */
    private static List queryForStaleData(Pattern pattern)
    {
        List staleEntries;
        synchronized (instance.cache)
        {            
            staleEntries = new ArrayList();
            Set keySet = instance.cache.keySet();
            long time = System.currentTimeMillis();

            // List which will hold the CacheEntrys that match the regex.
            List entriesToRemove 		= new ArrayList();            
            
            for (Iterator keyIter = keySet.iterator(); keyIter.hasNext();)
            {
              CacheEntry entry = (CacheEntry)keyIter.next();
              // accessTime is set only when the entry is stored, so age counts from the store, not
              // from the last read. Example: stored at 1,000,000 ms with maxAge 300,000, the entry
              // is stale from 1,300,000 on.
              long timeDiff = time - entry.accessTime;
              // Check the last time the object was retrieved. (in milliseconds)
              if (timeDiff >= entry.maxAge)
              {
                // Make sure that this object is a stale one.
                if (pattern.matcher(entry.cacheKey).matches())
                {                  
                  Object ele = instance.cache.get(entry);                  
                  staleEntries.add(ele);
                  // Collected first and removed after the loop, for the same iterator reason as in
                  // regularExpressionSearch.
                  entriesToRemove.add(entry);
                }                         
              }
            }
           
            
            //  Remove the stale entries and notify the listeners
            
            List cacheObjectsToRemove = new ArrayList(entriesToRemove.size());
            
            for (Iterator I = entriesToRemove.iterator(); I.hasNext(); )
            {
              CacheEntry entry = (CacheEntry)I.next();
              Object o = instance.cache.get(entry);
              instance.log.debug("queryForStaleData","removing " + entry.cacheKey + " = " + o.toString());
              remove_NoEvents(entry.cacheKey);
              cacheObjectsToRemove.add(new CacheElementRemovedEvent(o,true));
            }
            
            if (!cacheObjectsToRemove.isEmpty())
            {                
              fireEvent(new CacheBulkEvent(cacheObjectsToRemove));
            }
        }
        // Returns the removed values, not their CacheEntry keys.
        return staleEntries;
    }
    
    /**
     * reduceCacheMemoryUsage() will examine the entryQueue and remove the oldest half of its entries,
     * plus any following entries whose access time equals that of the last entry of that half.  This is
     * based on memory usage, not age.  Registered listeners are notified of the removal.
     * @return List - the removed cache entries.
     */
    private static List reduceCacheMemoryUsage()
    {
        List entriesToRemove;
        synchronized (instance.cache)
        {
            instance.log.debug("reduceCacheMemoryUsage", "Removing at least 1/2 entries in entry queue.");
            entriesToRemove = new ArrayList();
            
            // Example: 7 queued entries give halfOfEntries 3. The first three are taken, then any
            // directly following entries with the same access time as the third.
            int halfOfEntries = instance.entryQueue.size() / 2;
                        
            int count = 0;
            long time = -1;
            CacheEntry entry = null;            
            
            instance.log.debug("reduceCacheMemoryUsage", "Found " + instance.entryQueue.size() + " elements with " + 
              halfOfEntries + " being 1/2 way");
            
            // entryQueue is in store order, so this walks the oldest stores first; that can differ
            // from access time order when callers pass their own time.
            Iterator I = instance.entryQueue.iterator();
            for (; count < halfOfEntries; count++)
            {
              if (I.hasNext())
              {
                entry = (CacheEntry)I.next();
                time = entry.accessTime;
                entriesToRemove.add(entry);
              }                          
            }
            
            instance.log.debug("reduceCacheMemoryUsage", "Looking for additional timestamps that match the last entry...");
          
            // This reads one entry past the run of equal times; that entry is not removed.
            entry = I.hasNext() ? (CacheEntry)I.next() : null;
            // With 0 or 1 queued entries halfOfEntries is 0 and time stays -1, so nothing is
            // removed unless an entry was stored with time -1.
            while (entry != null && entry.accessTime == time)
            {
              entriesToRemove.add(entry);            
              entry = I.hasNext() ? (CacheEntry)I.next() : null;
            }
            
            instance.log.debug("reduceCacheMemoryUsage", "Determined which ones to remove, now removing them...");
            
            List cacheObjectsToRemove = new ArrayList(entriesToRemove.size());
            
            for (ListIterator LI = entriesToRemove.listIterator(); LI.hasNext(); )
            {
               entry = (CacheEntry)LI.next();                
                         
               if (entry != null && entry.cacheKey != null)
               {
                 Object obj = instance.cache.get(entry);               
                 // Removal is by key, so it also drops the map entry when the queued entry is an
                 // older duplicate of a re-stored key.
                 remove_NoEvents(entry.cacheKey);
                 cacheObjectsToRemove.add(new CacheElementRemovedEvent(obj,true));
               }
            }
            if (!cacheObjectsToRemove.isEmpty())
            {
              fireEvent(new CacheBulkEvent(cacheObjectsToRemove));
            }
            instance.log.debug("reduceCacheMemoryUsage", "Now done flushing cache...");
        }
        // Returns the CacheEntry objects taken from the queue, not the cached values; the cleaner
        // only uses the count.
        return entriesToRemove;
    }
    
      
    /**
     * fireEvent(CacheEvent) posts the event to all the listeners registered for a class that
     * the event's element is an instance of.
     * @param cacheEvent
     */
    private static void fireEvent(CacheEvent cacheEvent) 
    {
        long startTime = System.currentTimeMillis();
              
        // Throws NullPointerException before any lookup if the event has no element.
        cacheEvent.getElement().getClass();
        ArrayList eventListenerList = new ArrayList(10);
        for (Enumeration E = registeredListeners.keys(); E.hasMoreElements(); )
        {
        	Class cls = (Class)E.nextElement();        	
        	// isInstance lets a listener registered for a superclass or interface receive events
        	// for subtypes. A listener registered under several matching classes appears once per
        	// class and gets the event that many times.
        	if (cls.isInstance(cacheEvent.getElement()))
        	{
        		eventListenerList.addAll((List)registeredListeners.get(cls));
        	}
        }
        EventService.postEvent((EventListener[])eventListenerList.toArray(new EventListener[0]),cacheEvent);    
        instance.log.debug("fireEvent","Time to fire event: " + (System.currentTimeMillis() - startTime) + " ms");
    } 
    /**
     * addCacheListener(EventListener, Class) registers a listener for cache events on objects of
     * the given type.  This listener should be removed when the listener is no longer needed.
     * <br><br>
     * The registeredListeners is a Hashtable of listener lists keyed by class.
     * @param listener
     */
    public static void addCacheListener(EventListener listener, Class objType)
    {
        synchronized (registeredListeners)
        {
        List eventListenerList = (List)registeredListeners.get(objType);
        if(eventListenerList == null) 
        {
          eventListenerList = Collections.synchronizedList(new ArrayList());
          registeredListeners.put(objType, eventListenerList);	
        }
                
        eventListenerList.add(listener);
        }
    }
    
    /**
     * removeCacheListener(EventListener) removes the listener from all the lists of registered listeners.
     * @param listener
     */
    public static void removeCacheListener(EventListener listener)
    {
    	for (Enumeration E = registeredListeners.elements(); E.hasMoreElements(); )
    	{
    		((List)E.nextElement()).remove(listener);
    	}
    }
    
    /**
     * removeCacheListener(EventListener,Class) removes the listener from the list of registered listeners
     * of an event.
     * @param listener
     */
    public static void removeCacheListener(EventListener listener, Class objClass)
    {
        List eventListenerList = (List)registeredListeners.get(objClass);
        if (eventListenerList == null)
        {
          return;	
        }
        else
        {
          eventListenerList.remove(listener);
          return;	
        }

    }
    
    
    /**
     * <code>sizeOf</code> will return the number of bytes in the array output stream that the object will take up.
     * Sizes are remembered per class name.
     * <br>
     * This costs computationally, so use it sparingly and in appropriate circumstances.
     * <br>
     * NOTE: The buffer will be cleared before it is passed back.  The out stream will not be reset().
     * if a reset() was used then the out stream's pointer for bytesWritten will be reset to 0.  
     * <br>
     * @param e The Object (Serializable Object) 
     * @return int (number of bytes in the stream)
     */
    private static synchronized int sizeOf(Serializable e)
    {    	
    	// Null Object
    	if (e == null)
    	{
    		return 0;
    	}
    	
        long time = System.currentTimeMillis();		

        // Hashtable contains size for class
    	Integer size = (Integer)objectSizes.get(e.getClass().getName());
    	// Sizes are remembered per class name, so every later instance of a class is counted at
    	// the size of the first one measured, whatever its contents.
    	if (size != null)
        {
    		instance.log.debug("sizeOf", e.getClass().getName() + " has size of: " + size.intValue() + " (cached)");
    		return size.intValue();    			
        }
        	
        int sizeOfStream = -1;
	    try {
	    	
			if (instance.arrayOut == null)
			{
			  instance.arrayOut = new ByteArrayOutputStream(SIZE_OF_CACHE_BUFFER_LEN);
			}
			// Created once; the ObjectOutputStream constructor writes its stream header into
			// arrayOut at this point.
			if (instance.out == null)
			{
			  instance.out = new ObjectOutputStream(instance.arrayOut);
			}
			
			// out is never reset, so it remembers what it has written. The first measurement
			// includes the stream header, and later ones leave out class descriptors already
			// written and record an object written before as a short back-reference.
			instance.out.writeObject(e);
			sizeOfStream = instance.arrayOut.toByteArray().length;
			objectSizes.put(e.getClass().getName(),new Integer(sizeOfStream));
			
	    	instance.log.debug("sizeOf", e.getClass().getName() + " has size of: " + sizeOfStream);
	        long time2 = System.currentTimeMillis(); 
	        instance.log.debug("sizeOf", "Took " + (time2 - time) + " ms.");			
			
			// Clears only the bytes, so the next measurement counts just that object's output.
			instance.arrayOut.reset();		    	
	    }
	    catch(Exception ex) {
	    	instance.log.error("sizeOf", "Encountered the following error while determining ojbect size: ",ex);
	    }    	
	    // -1 when serialization fails; nothing is remembered, so the next object of that class is
	    // measured again.
	    return sizeOfStream;    	
    }
    
    /**
     * malloc will allocate memory and increase the memoryUsed variable for the size of the object 
     * @param objectSize
     */
    private void malloc(int objectSize)
    {
        synchronized(cacheMemoryLock)
        {
          // A running total of estimated serialized sizes, not of heap use. cacheMemoryLock guards
          // it apart from the map lock, so free can run outside the map lock.
          cacheMemoryUsed += objectSize;
        }
    }
    
    
    /**
     * free will deallocate memory and decrease the memoryUsed variable for the size of the object 
     * @param objectSize
     */
    private void free(int objectSize)
    {
    	synchronized(cacheMemoryLock)
    	{    		
    	  cacheMemoryUsed -= objectSize;
    	}
    }
    
    /**
     * getCurrentMemoryUsage() returns the currently allocated memory.
     * <br><br>
     * The cacheMemoryUsed variable is incremented any time an object is 
     * stored in the cache.  
     */
    private long getCurrentMemoryUsage()
    {
      synchronized(cacheMemoryLock)
      {
        return this.cacheMemoryUsed;
      }
    }
    
    /**
     * has memory usage reached threshold will return true by looking at the Runtime JVM memory and seeing when the 
     * current memory usage is over the designated cache memory threshold set in the configuration file.
     * @return true if memory has reached the threshold
     */
    private boolean hasMemoryUsageReachedThreshold()
    {
    	boolean reachedThreshold = false;
    	
		long freeMem   		= Runtime.getRuntime().freeMemory();
    	long totalMem       = Runtime.getRuntime().totalMemory();        	
		
        long objectCacheUsage = getCurrentMemoryUsage();
        
		// Example: an estimate of 20 MB against a 128 MB heap gives 0.15625, below the default
		// 0.20. totalMemory is the heap currently reserved, not the maximum, so the ratio drops as
		// the heap grows.
		float result = (float)(objectCacheUsage/(totalMem * 1.0));
		log.debug("hasMemoryUsageReachedThreshold()", "totalMem = " + totalMem + ", cache = " + decForm.format(result) + 
		", threshold = " + decForm.format(threshold));
        			      																																																																																																						
        if (result >= threshold)
          reachedThreshold = true;
        
        return reachedThreshold;

    }    
	/**
	 * The <code>CacheCleaner</code> is a timer task that will be fired on the interval configured by the
	 * cache cleaner period.  It will run a query of stale data using
	 * the { queryForStaleData(Pattern) } method which will remove and store a list of the objects removed.  
	 * <br>
	 * The log will and should print out these statistics.
	 * <br><br>
     * CacheCleaner will also measure memory usage, if the usage is >= to a preset threshold, the
     * remove half the oldest entries method will run instead. 
     *      
	 */
    public class CacheCleaner extends TimerTask
	{
	   /**
		* The run method defines the action of a timer task.  The following code will run a check to 
        * hasMemoryUsageReachedThreshold, this will be TRUE or FALSE depending on parameters set in 
        * the config file.  If the reachedMemoryThreshold is TRUE, then the code will 
        * call the { reduceCacheMemoryUsage() } method, which will remove the oldest
        * half (no matter if the last access times are the same).
        * <br><br>
        * In the instance when the threshold is FALSE when this timer task runs, the { queryForStaleData(Pattern)}
        * method will remove stale entries based on the standards that are set in the config file.
		*/
	  	public void run()
	  	{
	  	  // Checked once per run. Above the threshold the oldest half is dropped and age is not
	  	  // checked this pass.
	  	  reachedMemoryThreshold = hasMemoryUsageReachedThreshold();	  	  
	  	  
	  	  log.debug("run", "reachedMemoryThreshold = " + reachedMemoryThreshold);
	      
	      long beforeSize = getCurrentMemoryUsage();	      
	      
	      log.debug("run","**************** RUNNING CACHE CLEANER ****************");
	      
	      List staleDataList = null;
	      if (reachedMemoryThreshold)
	      {
	        staleDataList = reduceCacheMemoryUsage();	        
	      }	      
	      else
	      {
	      	// ".*+" matches every key, including the empty one.
	      	staleDataList = queryForStaleData(Pattern.compile(".*+"));
	      }
	      long afterSize = getCurrentMemoryUsage();
	      // Other threads can store during the pass, so this is not only what the pass freed and
	      // can be negative.
	      long difference = beforeSize - afterSize;
	      String afterSizeStr = new Float((float)(afterSize / (BYTES_IN_MEGABYTE * 1.0))) + "";	  

		  log.debug("run", "Removed " + staleDataList.size());
	      log.debug("run","Thread Service Statistics:\n" + ThreadService.getThreadServiceStatistics());	    
	      log.debug("run","************ FINISHED RUNNING CACHE CLEANER *********** - CacheSize = " + 
	      afterSize + ", freed memory this pass = " + difference);
	      log.debug("run", "reachedMemoryThreshold = " + reachedMemoryThreshold);	      
	      
	      // Reset so the field reads false between runs.
	      reachedMemoryThreshold = false;	      
	  	}	  
	  }
    
	  /**
	   * <code>CacheEntry</code> is an internal object class for the Cache.  A CacheEntry logically represents a single
	   * object cached.  This inner class holds the key, last access time, max age and size of the cached object.
       * <br><br>
       * The object needs to implement the compareTo method so it can be used as a key in the sorted cache map.
	   */
	  public class CacheEntry implements Comparable
	  {
	  	/**
	  	 * cacheKey is the key for this cache entry
	  	 */
	  	String cacheKey = "";
	    /**
	     * accessTime is the time the entry was stored
	     */
	    long accessTime = 0;
	    /**
	     * maxAge is the maximum age that has been set for the entry once it was cached
	     */
	    long maxAge = -1;
	    /**
	     * size the memory size in bytes that this object takes up
	     */
	    int size = -1;	    
	    /**
	     * <code>CacheEntry</code> Contructor accepts the parameters <code>cacheKey</code>, <code>accessTime</code>,
         * <code>maxAge</code> and <code>size</code> which define the properties of the cache entry.
	     * @param cacheKey
	     * @param accessTime
	     * @param maxAge
	     * @param size
	     */	    		
	    public CacheEntry(String cacheKey, long accessTime, long maxAge, int size)
	    {
	      this.cacheKey = cacheKey;
	      this.accessTime = accessTime;
	      this.maxAge = maxAge;
	      this.size = size;
	    }
		    
	  	/* (non-Javadoc)
	  	 * @see java.lang.Object#hashCode()
	  	 */
	  	public int hashCode() 
	  	{
	  		// Consistent with equals, which also uses only cacheKey; a null cacheKey throws here.
	  		return cacheKey.hashCode();
	  	}
	  	
	  	/* (non-Javadoc)
	  	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	  	 */
	  	public int compareTo(Object o) 
	  	{
		  if (o == null)
		  {
		  	return -1;	
		  }  
		  else if (!(o instanceof CacheEntry))
		  {
		  	return (o.toString().compareTo(toString()));
		  }		  		  
	      else
	      {
	       // Key order sets the map's ordering and thus the order searches return results in.
	       return (cacheKey.compareTo(((CacheEntry)o).cacheKey));
	      }
	  	}
      
        /**
         * getSize() returns the size of the object held in this cache entry.
         * @return
         */
        public int getSize()
        {
        	return size;
        }
        
	  	/**
	  	 * equals overrides Object.equals and compares this Object with another by
	  	 * their cache keys.
	  	 * @param o
	  	 * @return
	  	 */
        public boolean equals(Object o)
        {
          if (o instanceof CacheEntry)
          {
          	CacheEntry c = (CacheEntry)o;
          	return cacheKey.equals(c.cacheKey);
          }
          else
          {
          	return false;
          }
        }	  	
	  }


}
