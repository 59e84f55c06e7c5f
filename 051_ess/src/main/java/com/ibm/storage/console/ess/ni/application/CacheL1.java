/*
 * Adds to the inherited cache a single storage plex image that plex changed and deleted listeners
 * keep current. setStoragePlex swaps the plex under this cache's own monitor and re-registers both
 * listeners, and those listeners call setStoragePlex themselves, so each plex event also
 * re-registers them. clear empties the inherited maps and then sets the plex to null.
 */
package com.ibm.storage.console.ess.ni.application;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;

/**
 * The CacheL1 object is a local cache object containing L1 information such as the storage plex.
 */
public class CacheL1 extends Cache {
	
	/**
	 * Null until setStoragePlex receives a plex, and null again after a deleted event or clear.
	 */
	private NIStoragePlex storagePlex;
	private StoragePlexChangedEventListener spChangedEventListener;
	private StoragePlexDeletedEventListener spDeletedEventListener;
	
	public CacheL1( NIServices services,
		 		 	String     mainThreadName  ) {
		super( services, mainThreadName);
	}
			
	public void setStoragePlex( NIStoragePlex storagePlex ) {
		
		String methodName = "setStoragePlex( NIStoragePlex )";
		LogUtilities.logEntry( this, methodName, "storagePlex="+storagePlex );
		
		// Synchronize on the cache
		synchronized ( this ) {

			// Remove listeners from old cache
			this.removeListener( this.getStoragePlexChangedEventListener() );
			this.removeListener( this.getStoragePlexDeletedEventListener() );
					
			// Set storage plex
			this.storagePlex = storagePlex;
			
			// Registration happens even when the new plex is null, so after clear or a deleted
			// event the cache still receives plex events.
			this.addListener( this.getStoragePlexChangedEventListener()  );
			this.addListener( this.getStoragePlexDeletedEventListener()  );

		}
		
		LogUtilities.logExit( this, methodName, "" );
	}
	public NIStoragePlex getStoragePlex() {
		return this.storagePlex;
	}
	/**
	 * Created lazily and reused, so removeListener finds the instance that was registered.
	 */
	public StoragePlexChangedEventListener getStoragePlexChangedEventListener() {
		if ( null == this.spChangedEventListener ) {
			this.spChangedEventListener = new StoragePlexChangedEventListener();
		}
		return this.spChangedEventListener;
	}	
	public StoragePlexDeletedEventListener getStoragePlexDeletedEventListener() {
		if ( null == this.spDeletedEventListener ) {
			this.spDeletedEventListener = new StoragePlexDeletedEventListener();
		}
		return this.spDeletedEventListener;
	}
	
	/**
	 * This method clears out all of the cache data from storage plex, storage facility, sfis, and ess images.
	 */
	public synchronized void clear() {
		
		String methodName = "clear(  )";
		LogUtilities.logEntry( this, methodName, "Clearing all cache.." );
		
		// Java monitors are reentrant, so calling the synchronized super.clear while already
		// holding this object's lock does not block.
		super.clear();

		this.setStoragePlex( null );
		
		LogUtilities.logExit( this, methodName, "All cache empty." );
	}
	
// INNER CLASSES ====================================================================================
	
	private class StoragePlexChangedEventListener implements NIStoragePlexChangedEventListener {

	    public void process( NIEvent event ) {
	    	
	    	String methodName = "process( NIEvent )";
	    	LogUtilities.logEntry( this, methodName, "event="+event );
	    	
	        /** Set the thread name to match the main thread **/
	        Thread.currentThread().setName( CacheL1.this.getMainThreadName() );
	       
	        // STORAGEPLEX
	        synchronized( CacheL1.this ) {
	        	// setStoragePlex takes the same cache lock again, which the reentrant monitor
	        	// allows; the event's new resource replaces the held plex.
	        	setStoragePlex( ( (NIStoragePlexChangedEvent)event).getNewResource() );
	        }

	        LogUtilities.logExit( this, methodName, "" );
	    }

	}
		
	private class StoragePlexDeletedEventListener implements NIStoragePlexDeletedEventListener {

	    public void process( NIEvent event ) {
	    	
	    	String methodName = "process( NIEvent )";
	    	LogUtilities.logEntry( this, methodName, "event="+event );
	    	
	        Thread.currentThread().setName( CacheL1.this.getMainThreadName() );
	       
	        // STORAGEPLEX
	        synchronized( CacheL1.this ) {
	        	// Empties the plex while setStoragePlex still leaves both plex listeners
	        	// registered.
	        	setStoragePlex( null );
	        }

	        LogUtilities.logExit( this, methodName, "" );
	    }

	}
	
}
