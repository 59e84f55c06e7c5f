package com.ibm.storage.ess.ni.agent.cache.wrapper;

import com.ibm.storage.cache.MethodCacheSet;
import com.ibm.storage.cache.basic.MethodCacheSetBasic;

/**
 * Class for the general LL (Low Level e.g. hardware info) cache
 */
public  class NIGeneralLLCache {
    private static NIGeneralLLCache instance = null;
    private NIGeneralLLCache() {}
    /**
     * Created lazily. The method is synchronized so that concurrent first calls still end up with
     * a single instance.
     */
    public static synchronized NIGeneralLLCache getInstance() {
        if (instance == null) {
            instance = new NIGeneralLLCache();
        }
        return instance;    
    }    
    public synchronized void clear(){
    	caches.clear();
    }
    public synchronized  void preload() {
    	/* nothing is preloaded */
    }
    /*
     * Called by each wrapper on construction to add it to the cache set.
     */
    public synchronized void registerWrapper(NICacheWrapper<?> wrapper) {
    	caches.addMethodCache(wrapper);
    }
    
    
    /**
     * Only touched inside synchronized methods of this object, so all changes to the set share one
     * lock.
     */
    private MethodCacheSet caches = new MethodCacheSetBasic();
}
