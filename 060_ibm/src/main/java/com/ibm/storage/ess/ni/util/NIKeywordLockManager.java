/*
 * Hands out one shared object per key for callers to synchronize on, counting acquisitions so the
 * entry is dropped from the map once releases match them; both methods synchronize on the manager.
 */
package com.ibm.storage.ess.ni.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is to manage  lock
 * for different key word
 *
 */
public class NIKeywordLockManager {
	
	private Map locks = new HashMap();
	
	public synchronized Object acquireLock( String key){
		
		if( locks.containsKey(key) == false){
			locks.put(key, new NILock());
		}
		
		NILock lock = (NILock)locks.get(key);
		lock.increase();
		return lock;
		
	}
	
	public synchronized void releaseLock(String key){
		// Releasing a key with no entry does nothing.
		if( locks.containsKey(key))
		{
			NILock lock = (NILock)locks.get(key);
			if( lock.decrease() == 0)
			{
				locks.remove(key);
			}
		}
		
	}
	
	class NILock{
		protected int reference = 0;
		
		public NILock(){
		}
		
		public int increase(){
			return ++reference;
		}
		
		public int decrease(){
			return --reference;
		}
	}
}
