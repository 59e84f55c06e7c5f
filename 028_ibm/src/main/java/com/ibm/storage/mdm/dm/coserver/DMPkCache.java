package com.ibm.storage.mdm.dm.coserver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * DMPkCache implements a singleton pattern that caches the primary keys for
 * DeviceManagement objects.  It is used to allow the business
 * logic to quickly obtain the key for a specific DM object, such that it
 * doesn't need to dynamically search for it.  <p>
 *
 * The cache is held per thread and holds the <jobId + key, pk> pairs.  <p>
 * (1) the jobId is combined with the key so that one job cannot override
 * another job's cache information. <p>
 * (2) While the interface contains static and instance methods, for internal use,
 * use the static versions only.
 */
public final class DMPkCache {

  /**
   * Interface: obtaining a DMPkCache object.
   */
  public static DMPkCache getInstance() {
    // Each thread needs its own map and list. The constructor fills them only for the thread that
    // built the instance, so other threads get theirs here on first use.
    if (stSingletonInstance != null) {
      synchronized(stSingletonInstance) {
        if (stSingletonInstance.cPrimaryKeys.get() == null)
          stSingletonInstance.cPrimaryKeys.set(new HashMap());
        if (stSingletonInstance.cSCPrimaryKeys.get() == null)
          stSingletonInstance.cSCPrimaryKeys.set(new LinkedList());
      }
      return stSingletonInstance;
    }

    // No instance exists yet to lock on, so the class object serves as the lock.
    synchronized(DMPkCache.class) {
      if (stSingletonInstance == null)
        stSingletonInstance = new DMPkCache();
    }
    return getInstance();
  }

  /**
   * If a single thread completes a job, it must reset the cache
   * to ensure the thread can use it for the next job.
   */
  public void resetCache() {
    // Clears only the calling thread's entries; other threads keep theirs.
    if (cPrimaryKeys != null) {
      Map l = (Map)cPrimaryKeys.get();
      if (l != null)
        l.clear();
    }

    if (cSCPrimaryKeys != null) {
      List l = (List)cSCPrimaryKeys.get();
      if (l != null)
        l.clear();
    }
  }

  /**
   * Interface: Place (inserting) a key in the cache (non-static).
   */
  public String putKey(String jobId,
                       String key,
                       String pk)
  {
    // The key is the plain concatenation of jobId and key, e.g. "job1" + "ctrl" gives "job1ctrl".
    // Returns the previous pk, or null. The calling thread must have passed through getInstance
    // first, or its map is null.
    return (String)((Map)cPrimaryKeys.get()).put(jobId + key, pk);
  }

  /**
   * Interface: Get a key from the cache (non-static).
   */
  public String getKey(String jobId,
                       String key)
  {
    return (String)((Map)cPrimaryKeys.get()).get(jobId + key);
  }

  /**
   * Interface: Place (inserting) a key in the cache (static version).
   */
  public static String put(String jobId,
                           String key,
                           String pk)
  {
    // Going through getInstance guarantees this thread's map exists before use.
    return getInstance().putKey(jobId, key, pk);
  }

  /**
   * Interface: Get a key from the cache (static version).
   */
  public static String get(String jobId,
                           String key)
  {
    return getInstance().getKey(jobId, key);
  }

  /**
   * Interface: Add a key to the cache.
   */
  public void addSCKey(String key) {
    ((List)cSCPrimaryKeys.get()).add(key);
  }

  /**
   * Interface: Return a copy of the list.
   */
  public List getSCKeyList() {
    // Returns a copy, so callers can change it without altering the cached list.
    return new LinkedList((List)cSCPrimaryKeys.get());
  }

  /**
   * Interface: Static version of add
   */
  public static void addSC (String key) {
    getInstance().addSCKey(key);
  }

  /**
   * Interface: Static version of get.
   */
  public static List getSCList() {
    return getInstance().getSCKeyList();
  }

  private DMPkCache() {
    cPrimaryKeys = new ThreadLocal();
    cPrimaryKeys.set(new HashMap());

    cSCPrimaryKeys = new ThreadLocal();
    cSCPrimaryKeys.set(new LinkedList());
  }


  private ThreadLocal cPrimaryKeys = null;
  private ThreadLocal cSCPrimaryKeys = null;

  private static volatile DMPkCache stSingletonInstance = null;
}
