/*
 * Keeps in-memory maps of ESS images and storage facility images keyed by their ids, plus a map
 * from each facility id to a list of the ESS images on that facility, and keeps all three current
 * from event service notifications. setEssImages and setStorageFacilities swap in a new map and
 * re-register the matching created, changed and deleted listeners. Those listeners then edit the
 * maps on the event thread while holding the map's monitor. The ESS listeners keep the
 * per-facility lists in step with the ESS map, and the facility listeners drop a facility's list
 * on delete or on an id change. Batch lookups answer null unless every requested id is cached.
 */
package com.ibm.storage.console.ess.ni.application;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Local cache of ESS images and storage facility (SF) images, directly accessible through hash tables.
 * Event listeners registered with the event service keep the cached images up-to-date when ESSes or
 * storage facilities are created, changed or deleted.
 */
public abstract class Cache {

	/**
	 * ESS images keyed by ESS id; the created listener stores each image under ess.getID(), and
	 * setEssImages replaces the whole map.
	 */
	private Map essImages = new HashMap();
	/**
	 * Maps a storage facility id to a List of the NIESS images on that facility; entries come from
	 * setSfToSfiMap or from the ESS created listener, which starts a Vector when the facility has
	 * none.
	 */
	private Map sfToSfiMap = new HashMap();
	/**
	 * Storage facility images keyed by facility id; setStorageFacilities replaces the whole map.
	 */
	private Map storageFacilities = new HashMap();
	private NIServices services; 
	private String mainThreadName;
	/**
	 * The six listener fields are created lazily by their getters and then reused, so
	 * removeListener hands the event service the same instance that addListener registered
	 * earlier.
	 */
	private EssChangedEventListener essChangedEventListener;
	private EssCreatedEventListener essCreatedEventListener;
	private EssDeletedEventListener essDeletedEventListener;
	private StorageFacilityChangedEventListener sfChangedEventListener;
	private StorageFacilityCreatedEventListener sfCreatedEventListener;
	private StorageFacilityDeletedEventListener sfDeletedEventListener;

    /**
     * Only stores the arguments; no listener is registered until setEssImages or
     * setStorageFacilities is called.
     */
    public Cache( NIServices services,
    		      String     mainThreadName ) {
		this.services       = services;
		this.mainThreadName = mainThreadName;
    }

// ESSIMAGES =========================================================================================

    public NIESS getEss( NIESSID essid ) {
    	
    	String methodName = "getEss( NIESSID )";
    	LogUtilities.logEntry( this, methodName, "essid="+essid );
    	
		NIESS ess = null;

		// A missing id yields null, and so does a key whose stored value is null.
		if ( this.essImages.containsKey( essid ) ) {
			ess = (NIESS)this.essImages.get( essid );
		}

    	LogUtilities.logExit( this, methodName, "ess="+ess );
		
		return ess;
	}
    
	public void setEssImages( Map essImages ) {

		String methodName = "setEssImages( Map )";
		LogUtilities.logEntry( this, methodName, "essImages="+essImages );

		// Locks the map being replaced, which the ESS listeners also lock, so the swap waits for
		// any listener that is already updating it.
		synchronized ( this.getEssImages() ) {

			// Remove listeners from old cache
			this.removeListener( this.getEssCreatedEventListener() );
			this.removeListener( this.getEssChangedEventListener() );
			this.removeListener( this.getEssDeletedEventListener() );
			
			// Reset cache
			this.essImages = essImages;
			
			// Add listeners to new cache
			this.addListener( this.getEssCreatedEventListener() );
			this.addListener( this.getEssChangedEventListener() );
			this.addListener( this.getEssDeletedEventListener() );
			
		}

		LogUtilities.logExit( this, methodName, "" );
	}
	public Map getEssImages() {
		return this.essImages;
	}	

	/**
	 * Answers null when essIds is null or any id is uncached; for example ids {A, B} with only A
	 * cached gives null rather than a list holding A. An empty array passes containsAll and yields
	 * an empty Vector. Found images come back in the order of essIds.
	 */
	public List getEssImages( NIESSID[] essIds ) {
    	
		String methodName = "getEssImages( NIESSID[] )";
		LogUtilities.logEntry( this, methodName, "essIds: "+EssUtilities.toString( essIds ) );
    	
        List essList = null;
        
    	if ( ( essIds != null ) && ( this.containsAll( essIds ) ) ) {
    		essList = new Vector();
	        for ( int i=0; i < essIds.length; i++ ) {
	        	if ( this.getEssImages().containsKey( essIds[ i ] ) ) {
	        		essList.add( this.getEssImages().get( essIds[ i ] ) );
	        	}
	        }
    	}
		
    	LogUtilities.logExit( this, methodName, "essList: "+EssUtilities.toString( essIds ) );
        
		return essList;
	}

	/**
	 * True once at least one ESS image is held; an empty map, including one emptied by clear,
	 * reports false.
	 */
	public boolean isEssImagesCached() {
		
		boolean result = this.essImages.size() > 0;
		
		String methodName = "isEssImagesCached(  )";
		LogUtilities.log(this, methodName, "isEssImagesCached="+result );
		
		return result;
	}
	
// MISC =============================================================================================

    public String getMainThreadName() {
		return this.mainThreadName;
	}
    
	public NIServices getServices() {
		return this.services;
	}
	
// SFIMAGES =======================================================================================

	public NIStorageFacility getSf( NIStorageFacilityID sfid ) {
		
		String methodName = "getSf( NIStorageFacilityID )";
		LogUtilities.logEntry( this, methodName, "SFID="+sfid );
		
		NIStorageFacility sf = null;

		if ( this.storageFacilities.containsKey( sfid ) ) {
			sf = (NIStorageFacility)this.storageFacilities.get( sfid );
		}
		
		LogUtilities.logExit( this, methodName, "SF="+sf );
		return sf;
	}
	
	public boolean isSfCached() {
		
		String methodName = "isSfCached(  )";
		boolean isSfCached = this.storageFacilities.size() > 0;
		LogUtilities.log(this, methodName, "isSfCached="+isSfCached );

		return isSfCached;
	}

	/**
	 * An entry whose list is empty still counts as cached; only an absent key or a null value
	 * counts as not cached.
	 */
	public boolean isSfToSfiCached( NIStorageFacilityID sfid ) {
		
		String methodName = "isSfToSfiCached(  )";
		boolean isSfToSfiCached = this.sfToSfiMap.get( sfid ) != null;
		LogUtilities.log(this, methodName, "isSfToSfiCached="+isSfToSfiCached );

		return isSfToSfiCached;
	}
	
	public void setSfToSfiMap( Map sfToSfiMap ) {
		this.sfToSfiMap = sfToSfiMap;
	}
	/**
	 * Recreates an empty HashMap when setSfToSfiMap was given null, so callers that go through
	 * this getter get a map.
	 */
	public Map getSfToSfiMap() {
		if ( this.sfToSfiMap == null ) {
			this.sfToSfiMap = new HashMap();
		}
		return this.sfToSfiMap;
	}
	
	/**
	 * Returns the list object stored in the map, so callers and the ESS listeners edit the cached
	 * list itself; null when the facility has no entry.
	 */
	public List getSfi( NIStorageFacilityID sfid ) {
		
		String methodName = "getSfi( NIStorageFacilityID )";
		LogUtilities.logEntry( this, methodName, "SFID="+sfid );
		
		List sfiList = null;

		Object sfiListObject = this.sfToSfiMap.get( sfid );
		
		if ( sfiListObject != null ) {
			sfiList = (List)sfiListObject;
		}
		
		LogUtilities.logExit( this, methodName, "SFIs="+sfiList );
		return sfiList;
	}
	
	public void setStorageFacilities( Map storageFacilities ) {
		
		String methodName = "setStorageFacilities( Map )";
		LogUtilities.logEntry( this, methodName, "storageFacilities="+storageFacilities );
		
		// Same swap pattern as setEssImages, using the storage facility listeners and the facility
		// map's monitor.
		synchronized ( this.getStorageFacilities() ) {

			// Remove listeners from old cache
			this.removeListener( this.getSfCreatedEventListener() );
			this.removeListener( this.getSfChangedEventListener() );
			this.removeListener( this.getSfDeletedEventListener() );
			
			// Reset cache
			this.storageFacilities = storageFacilities;
			
			// Add listeners to new cache
			this.addListener( this.getSfCreatedEventListener() );
			this.addListener( this.getSfChangedEventListener() );
			this.addListener( this.getSfDeletedEventListener() );
			
		}
		
		LogUtilities.logExit( this, methodName, "" );
	}
	
	/**
	 * Answers null when sfIds is null or any id is missing, so the loop never sees a null array;
	 * for {S1, S2} with only S1 cached the result is null. Matches come back in the order of
	 * sfIds.
	 */
	public List getStorageFacilities( NIStorageFacilityID[] sfIds ){
		
		String methodName = "getStorageFacilities( NIStorageFacilityID[] )";
		LogUtilities.logEntry( this, methodName, "sfIds="+sfIds );
		
		List sfList = null;

        if ( this.containsAll( sfIds ) ) {
        	sfList = new Vector();
	        for ( int i=0; i < sfIds.length; i++ ) {
	        	if ( this.getStorageFacilities().containsKey( sfIds[ i ] ) ) {
	        		sfList.add( this.getStorageFacilities().get( sfIds[ i ] ) );
	        	}
	        }
        }
        
        LogUtilities.logExit( this, methodName, "sfList="+sfList );
        
		return sfList;
	}
	public Map getStorageFacilities() {
		return this.storageFacilities;
	}
	
// LOCAL ============================================================================================
	
	/**
	 * This method clears out all of the cache data storage facility, sfis, and ess images.
	 */
	public synchronized void clear() {
		
		// Empties the maps in place instead of replacing them, so the registered listeners keep
		// updating the same map objects afterwards.
		String methodName = "clear(  )";
		LogUtilities.logEntry( this, methodName, "Clearing generic cache" );

		// storage facilities
		synchronized ( this.getStorageFacilities() ) {
			this.getStorageFacilities().clear();
		}
		
		// The ESS listeners update sfToSfiMap while holding the essImages monitor
		synchronized ( this.getEssImages() ) {
			// storage facility to SFI map
			synchronized ( this.getSfToSfiMap() ) {
				this.getSfToSfiMap().clear();
			}
			
			// ESSIMAGES
			this.getEssImages().clear();
		}
		
		LogUtilities.logExit( this, methodName, "Clearing generic cache" );
	}

	protected void addListener( NIEventListener listener ) {
		
		try {
        	// Registration happens only when checkConnection reports true; otherwise the listener
        	// is skipped without any log entry.
        	if ( this.getServices().checkConnection() ) {
        		this.getServices().getEventService().addListener( listener );
        	}
		} catch ( Exception e ){
			// Failures are logged as a fatal ConsoleException and not rethrown, so callers such as
			// setEssImages carry on with the swap.
			LogUtilities.logError( this, "addListener( NIEventListener )", new ConsoleException(  ConsoleConstants.FATAL_ERROR, e ) );
		}

	}
	
	/**
	 * Mirrors addListener: skipped when checkConnection is false, and errors are only logged.
	 */
	protected void removeListener( NIEventListener listener ) {
		try {
        	if ( this.getServices().checkConnection() ) {
                this.getServices().getEventService().removeListener( listener );
        	}
		} catch ( Exception e ){
			LogUtilities.logError( this, "removeListener( NIEventListener )", new ConsoleException( ConsoleConstants.FATAL_ERROR, e ) );
		}
	}
	
	private EssChangedEventListener getEssChangedEventListener() {
		if ( null == this.essChangedEventListener ) {
			this.essChangedEventListener = new EssChangedEventListener();
		}
		return this.essChangedEventListener;
	}
	private EssCreatedEventListener getEssCreatedEventListener() {
		if ( null == this.essCreatedEventListener ) {
			this.essCreatedEventListener = new EssCreatedEventListener();
		}
		return this.essCreatedEventListener;
	}
	private EssDeletedEventListener getEssDeletedEventListener() {
		if ( null == this.essDeletedEventListener ) {
			this.essDeletedEventListener = new EssDeletedEventListener();
		}
		return this.essDeletedEventListener;
	}
	
	private StorageFacilityChangedEventListener getSfChangedEventListener() {
		if ( null == this.sfChangedEventListener ) {
			this.sfChangedEventListener = new StorageFacilityChangedEventListener();
		}
		return this.sfChangedEventListener;
	}
	private StorageFacilityCreatedEventListener getSfCreatedEventListener() {
		if ( null == this.sfCreatedEventListener ) {
			this.sfCreatedEventListener = new StorageFacilityCreatedEventListener();
		}
		return this.sfCreatedEventListener;
	}
	private StorageFacilityDeletedEventListener getSfDeletedEventListener() {
		if ( null == this.sfDeletedEventListener ) {
			this.sfDeletedEventListener = new StorageFacilityDeletedEventListener();
		}
		return this.sfDeletedEventListener;
	}
	
	/**
	 * An empty array counts as fully contained (true) and a null array as not (false); the scan
	 * stops at the first missing id.
	 */
	private boolean containsAll( NIESSID[] essIds ) {
		
		String methodName = "containsAll( NIESSID[] )";
		LogUtilities.logEntry( this, methodName, "essIds="+essIds );
    
    	boolean contains = true;
        
    	if ( essIds != null ) {
	        for ( int i=0; i < essIds.length; i++ ) {
	        	if ( !this.getEssImages().containsKey( essIds[ i ] ) ) {
	        		contains = false;
	        		break;
	        	}
	        }
    	} else {
    		contains = false;
    	}
		
        LogUtilities.logExit( this, methodName, "containsAll="+contains );
        
		return contains;

	}

	/**
	 * Same rule as the ESS overload, checked against the storage facility map.
	 */
	private boolean containsAll( NIStorageFacilityID[] sfIds ) {
    	
		String methodName = "containsAll( NIStorageFacilityID[] )";
		LogUtilities.logEntry( this, methodName, "sfIds="+sfIds );
    
    	boolean contains = true;
        
    	if ( sfIds != null ) {
	        for ( int i=0; i < sfIds.length; i++ ) {
	        	if ( !this.getStorageFacilities().containsKey( sfIds[ i ] ) ) {
	        		contains = false;
	        		break;
	        	}
	        }
    	} else {
    		contains = false;
    	}
		
    	LogUtilities.logExit( this, methodName, "containsAll="+contains );

		return contains;

	}

// EVENT LISTENERS ==================================================================================
        
	class EssChangedEventListener implements NIESSChangedEventListener  {
		
		/**
		 * Renames the delivering thread to the main thread name, a change that outlasts this call,
		 * then replaces the old image by the new one in the ESS map and moves it between
		 * per-facility lists; the two maps are locked one after the other, not together.
		 */
		public void process(NIEvent event) {
			
			String methodName = "process( NIEvent )";
			LogUtilities.logEntry( this, methodName, "event="+event );
			
			/** Set the thread name to match the main thread **/
			Thread.currentThread().setName( getMainThreadName() );
			
			NIESS oldEss = ((NIESSChangedEvent)event).getOldResource();
			NIESS newEss = ((NIESSChangedEvent)event).getNewResource();
			
			// ESSIMAGES
	        synchronized ( getEssImages() ) {
			
	        	// Removing under the old id first covers an event in which the ESS id changed;
	        	// with an unchanged id the put alone overwrites the entry.
	        	getEssImages().remove( oldEss.getID() );
				getEssImages().put( newEss.getID(), newEss );
				
	        }
	        
            // SFTOSFIMAP
            synchronized ( getSfToSfiMap() ) {
        	
            	// REMOVE
            	NIESSID  oldEssid = (NIESSID)oldEss.getID();
            	NIStorageFacilityID oldSfid = oldEssid.getStorageFacility();
            	
    			// Removal from the old facility's list uses the list's equals-based remove and
    			// does nothing when that facility has no list.
    			List essList = getSfi( oldSfid );
    			if ( null != essList ) {
    				
    				essList.remove( oldEss );
    			}
				
    			// ADD
				NIESSID  newEssid = (NIESSID)newEss.getID();
            	NIStorageFacilityID newSfid = newEssid.getStorageFacility();
            	
    			essList = getSfi( newSfid );
    			// The new image is added only when the new facility already has a list; for
    			// example an ESS moving from S1 to a facility with no entry leaves S1's list
    			// without it and creates no list for the new facility. The put stores the same
    			// list object back.
    			if ( null != essList ) {
    				
    				essList.add( newEss );
					getSfToSfiMap().put( newSfid, essList );
				}
    			
        	}
            
            LogUtilities.logExit( this, methodName, "" );
		}
	}
	
	class EssCreatedEventListener implements NIESSCreatedEventListener  {
		
		/**
		 * Stores the new image in the ESS map and appends it to its facility's list, creating a
		 * Vector when the facility has none; both maps are edited under the ESS map's monitor
		 * only.
		 */
		public void process(NIEvent event) {
			
			String methodName = "process( NIEvent )";
			LogUtilities.logEntry( this, methodName, "event="+event );
			
			/** Set the thread name to match the main thread **/
			Thread.currentThread().setName( getMainThreadName() );
			
			synchronized ( getEssImages() ) {
				NIESS ess = ((NIESSCreatedEvent)event).getResourceID();
				getEssImages().put( ess.getID(), ess );
				
				// Add to SfToSfiMap
				NIESSID  essid = (NIESSID)ess.getID();
				NIStorageFacilityID sfid = essid.getStorageFacility();
				List essList = getSfi( sfid );
				// The append does not check for an existing entry, so a second created event for
				// the same ESS adds it to the list twice.
				if ( null == essList ) {
					essList = new Vector();
				}
				essList.add( ess );
				getSfToSfiMap().put( sfid, essList );
				
			}
			
			LogUtilities.logExit( this, methodName, "" );
		}
	}
	
	class EssDeletedEventListener implements NIESSDeletedEventListener  {
		
		/**
		 * Removes the image by id from the ESS map and from its facility's list, all under the ESS
		 * map's monitor.
		 */
		public void process(NIEvent event) {
			
			String methodName = "process( NIEvent )";
			LogUtilities.logEntry( this, methodName, "event="+event );
			
			/** Set the thread name to match the main thread **/
			Thread.currentThread().setName( getMainThreadName() );
			
			synchronized ( getEssImages() ) {
				NIResourceID essidObj = ((NIESSDeletedEvent)event).getResourceID().getID();
				getEssImages().remove( essidObj );
				
				// Remove from SfToSfiMap
				NIESSID essid = (NIESSID)essidObj;
				NIStorageFacilityID sfid = essid.getStorageFacility();
				
        	    
				List essList = getSfi( sfid );
				if ( null != essList ) {
					Iterator essIter = essList.iterator();
					
					NIESS ess;
					NIESSID essidFromServer;
					while ( essIter.hasNext() ) {
						
						ess = (NIESS)essIter.next();
						
						essidFromServer = (NIESSID)ess.getID();
							
						// Matching is by ESS id rather than by image, so an entry whose other
						// fields differ from the deleted image is still found; the break stops
						// after the first match.
						if ( essidFromServer.equals( essid ) ) {
							essIter.remove();
							break;
						}
					}
				}
			}
			
			LogUtilities.logExit( this, methodName, "" );
		}
	}
	
	private class StorageFacilityChangedEventListener implements NIStorageFacilityChangedEventListener {

	    /**
	     * Replaces the facility image; if the id changed, the per-facility list under the old id
	     * is dropped instead of moved, so the new id has no list until an ESS created event or
	     * setSfToSfiMap supplies one.
	     */
	    public void process( NIEvent event ) {
	    	
	    	String methodName = "process( NIEvent )";
	    	LogUtilities.logEntry( this, methodName, "event="+event );
	    	
	        /** Set the thread name to match the main thread **/
	        Thread.currentThread().setName( getMainThreadName() );
	       
	        NIStorageFacility oldSf = ((NIStorageFacilityChangedEvent)event).getOldResource();
	        NIStorageFacility newSf = ((NIStorageFacilityChangedEvent)event).getNewResource();

	        // STORAGEFACILITIES
	        synchronized( getStorageFacilities() ) {

	        	// Replace the changed sf in the cache
	        	getStorageFacilities().remove( oldSf.getID() );
	        	getStorageFacilities().put( newSf.getID(), newSf );
	        	
	        }

	        // SFTOSFIMAP
	        synchronized ( getSfToSfiMap() ) {
	        	
	        	// Drop the SFI entry of the old id if the id changed
	        	NIStorageFacilityID oldSfid = (NIStorageFacilityID)oldSf.getID();
	        	NIStorageFacilityID newSfid = (NIStorageFacilityID)newSf.getID();
	        	
	        	// With an unchanged id the existing per-facility list stays as it is.
	        	if ( !newSfid.equals( oldSfid ) ) {
	        		getSfToSfiMap().remove( oldSfid );
	        	}
	        	
	        }

	        LogUtilities.logExit( this, methodName, "" );
	    }

	} // End of inner class.
		
	private class StorageFacilityCreatedEventListener implements NIStorageFacilityCreatedEventListener {

	    /**
	     * Adds or overwrites the facility image only; no per-facility list is created here, one
	     * appears when an ESS on the facility is created.
	     */
	    public void process( NIEvent event ) {
	    	
	    	String methodName = "process( NIEvent )";
	    	LogUtilities.logEntry( this, methodName, "event="+event );
	    	
	        /** Set the thread name to match the main thread **/
	        Thread.currentThread().setName( getMainThreadName() );
	       
	        synchronized( getStorageFacilities() ) {
	        	
	        	NIStorageFacility sf = ((NIStorageFacilityCreatedEvent)event).getResourceID();

	        	getStorageFacilities().put( sf.getID(), sf );
	        	
	        }
	        
	        LogUtilities.logExit( this, methodName, "" );
	    }

	} // End of inner class.
		    
	private class StorageFacilityDeletedEventListener implements NIStorageFacilityDeletedEventListener {

	    /**
	     * Removes the facility from both maps, each under its own monitor, using the id taken from
	     * the deleted image.
	     */
	    public void process( NIEvent event ) {
	    	
	    	String methodName = "process( NIEvent )";
	    	LogUtilities.logEntry( this, methodName, "event="+event );
	    	
	        /** Set the thread name to match the main thread **/
	        Thread.currentThread().setName( getMainThreadName() );
	       
	        NIStorageFacility sf = ((NIStorageFacilityDeletedEvent)event).getResourceID();
	        NIStorageFacilityID sfId = (NIStorageFacilityID)sf.getID();

	        // STORAGEFACILITIES
	        synchronized( getStorageFacilities() ) {

	        	getStorageFacilities().remove( sfId );
	        	
	        }
	        
	        // SFTOSFMAP
	        synchronized ( getSfToSfiMap() ) {

	        	getSfToSfiMap().remove( sfId );
	        	
	        }
	        
	        LogUtilities.logExit( this, methodName, "" );
	    }

	} // End of inner class.

} // End of outer class.
