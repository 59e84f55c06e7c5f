package com.ibm.csm.server.hw;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.StorageIdentification;
import com.ibm.csm.server.db.SessionDBCmdHandler;
import com.ibm.csm.server.log.HWLog;
import com.ibm.csm.util.thread.ThreadService;
import com.ibm.csm.util.thread.Work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The base class for all <code><i>ElementCatalogPopulator</i></code>'s (i.e., classes that populate
 * the ElementCatalog with all of the physical components); there is a
 * one-to-one mapping of a <code><i>ElementCatalogPopulator</i></code> to
 * a <code><i>HardwareClient</i></code> object.
 * <p>
 * The population work is run through the thread service and may be
 * rescheduled periodically.
 */
public abstract class ElementCatalogPopulator implements Work, IElementCatalogListener{
	//===================================
	//
	//   Class Data
	//
	//===================================
	public final static String SEPARATOR = StorageIdentification.SEPARATOR;
	
	public final static int DEFAULT_TIMEOUT_VALUE_SECS = 86400;  // 24 hours as a default
	public final static int DEFAULT_REFRESH_INTERVAL_SECS = 3600;  // Every hour as a default
	
	private final Object LOCK_SCHEDULER = new Object();
	private java.util.Timer scheduler = null;
	
	/**
	 * Multiplied by 1000 where used, giving a 30000 ms wait after a failed refresh.
	 */
	private final static int WAIT_UNTIL_RESTART = 30;  // 30 seconds
	
	//===================================
	//
	//   Instance Data
	//
	//===================================
	private final HardwareClient hardwareClient;
	/**
	 * Cleared only by stopThread. Once it is false, work() returns at once and never requeues
	 * itself.
	 */
	private boolean threadRunning = true;
	private boolean hasStarted = false;
	
	/**
	 * True while a work item is queued or running. refresh and reinitialize queue new work only
	 * when this is false; otherwise they set isRefreshCached so that work() requeues itself once
	 * when it finishes.
	 */
	private boolean isWorking = false;
	private boolean isRefreshCached = false;
	
	/**
	 * Keyed by element ID. It is seeded with the elements already in the catalog, and IDs reported
	 * as removed or replaced are taken out. After a good refresh, whatever remains is sent as dead
	 * and the map is emptied.
	 */
	private final Map elementCemetary;
	
	//===================================
	//
	//   Construction
	//
	//===================================
	/**
	 * Create a new <code><i>ElementCatalogPopulator</i></code> object
	 * with the <code><i>HWClient</i></code> object it is associated to
	 * 
	 * @param hardwareClient, the <code><i>HWClient</i></code> object
	 */
	public ElementCatalogPopulator(HardwareClient hardwareClient){
		this.hardwareClient = hardwareClient;
		
		threadRunning = true;
		elementCemetary = new HashMap(1024);
		
		// Set right before the first item is queued, so a refresh arriving before that item runs is
		// cached rather than queueing a second item.
		isWorking = true;
		ThreadService.getThreadService("CSMSEC", HWLog.log).addWork(this);
	}
	
	/**
	 * Get the interval (in seconds) that the HardwareClient is to be refreshed by the scheduling
	 * service, 0 or less if not to be run on a schedule.
	 */
	protected abstract int getSchedulingIntervalSecs();
	
	private final void cancelSchedulingService(){
		synchronized(LOCK_SCHEDULER){
			if(scheduler!=null){
				scheduler.cancel();
				scheduler = null;
			}
		}
	}
	
	/**
	 * The timer fires once, not repeatedly: after the delay its task calls refresh. The next work
	 * run cancels the timer and starts a fresh one when it ends. For example, an interval of 3600
	 * gives a delay of 3,600,000 ms; an interval of 0 or less starts no timer.
	 */
	private final void startSchedulingService(){
		synchronized(LOCK_SCHEDULER){
			// Re-entering LOCK_SCHEDULER here is allowed, and cancelling first keeps at most one
			// live timer.
			cancelSchedulingService();
			
			final int ecRefreshIntervalSecs = getSchedulingIntervalSecs();
			if(ecRefreshIntervalSecs>0){
				scheduler = new java.util.Timer();
				scheduler.schedule(
					new ECRefreshScheduleTask(ecRefreshIntervalSecs),
					ecRefreshIntervalSecs*1000L
				);
			}
		}
	}
	
	/**
	 * Get the hardware location that this populator is for.
	 */
	protected final String getHardwareLocation(){ return(hardwareClient.getHardwareLocation()); }
	
	/**
	 * Stop this thread nicely
	 */
	public final synchronized void stopThread(){
		// Cleared before refresh is called, so the refresh and any running work() see the stop.
		// The notifyAll in refresh ends a work() that is waiting after a failed refresh.
		this.threadRunning = false;
		
		specificStopThread();
		
		// Force it to go.
		this.refresh();
		
		cancelSchedulingService();
	}
	protected abstract void specificStopThread();
		
	/**
	 * The condition that this thread was reawakened so that it can refresh the element catalog
	 */
	public final synchronized void refresh(){
		HWLog.log.trace(this, "refresh()",new StringBuffer("(").append(getHardwareLocation()).append(") Element Catalog Populator Refresh has been issued for ").append(threadName()).append("; isWorking=").append(isWorking).toString());
		
		// Wake up the runner...
		this.notifyAll();
		
		elementCatalogEvent();
		
		try{
			specificRefresh();
		} catch(Exception e){
			HWLog.log.exception(this, "refresh()", e);
		}

		// If we are working right now we are going to cache
		// this one so that it gets run later; otherwise,
		// we have to fire one off to load new elements into the
		// Element Catalog.
		if(isWorking) isRefreshCached = true;
		else{
			ThreadService.getThreadService("CSMSEC", HWLog.log).addWork(this);
			isRefreshCached = false; 
			// Set under the same lock as the check above, so concurrent callers queue at most one
			// work item.
			isWorking = true;
		}
	}
	protected abstract void specificRefresh();
	
	/**
	 * Reinitialize this populator; if refreshCacheNow is true a refresh is
	 * also started, or cached if work is already in progress.
	 */
	public final synchronized void reinitialize(boolean refreshCacheNow){
		HWLog.log.trace(this, "reinitialize()",new StringBuffer("(").append(getHardwareLocation()).append(") Element Catalog Populator Reinitialize has been issued for ").append(threadName()).append("; refreshCacheNow=").append(refreshCacheNow).append(", isWorking=").append(isWorking).toString());
		
		if(refreshCacheNow){
			// Wake up the runner...
			this.notifyAll();
			
			elementCatalogEvent();
			
			// If we are working right now we are going to cache
			// this one so that it gets run later; otherwise,
			// we have to fire one off to load new elements into the
			// Element Catalog.
			if(isWorking) isRefreshCached = true;
			else{
				ThreadService.getThreadService("CSMSEC", HWLog.log).addWork(this);
				isRefreshCached = false; 
				isWorking = true;
			}
		}
		
		try{
			specificReinitialize();
		} catch(Exception e){
			HWLog.log.exception(this, "reinitialize()", e);
		}
	}
	protected abstract void specificReinitialize();
	
	/**
	 * Used by subclasses to signify that the work has already been started
	 * so there shouldn't be an attempt to recache work items...
	 */
	protected final synchronized void clearRefreshCache(){
		isRefreshCached = false;
	}
	
	/**
	 * Element catalog event hook; currently does nothing.
	 */
	public final void elementCatalogEvent(){
	}
	protected abstract void specificElementCatalogEvent();
	
	/**
	 * Get the condition of this object to see if it is currently running or not.
	 * 
	 * @return true if it is running, false otherwise
	 */
	public final synchronized boolean isRunning(){ return(this.threadRunning); }
	
	/**
	 * Get a Map of all elements that are in the Element Catalog, specific to the 
	 * runner that implements this method.  Note that the elements inside of the 
	 * Map are the same identically instanced elements that are in the Element 
	 * Catalog (i.e., modifying any element will affect both the Element in the 
	 * Map as well as the Element Catalog instance of that element).
	 * 
	 * @return a map with all of the specific elements in the Element Catalog (for the runner type)
	 */
	protected abstract Map getAllElementsFromEC();
	
	/**
	 * The actual call to goto the HMC/ESS/SAN to determine the current
	 * physical components 
	 */
	public final void work(){
		// Cancelled first so the timer cannot fire a refresh during this run. A new timer is
		// started at the end only when no further work is queued.
		this.cancelSchedulingService();
		
		HWLog.log.entry(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") EC populator work has been started for ").append(threadName()).toString());
		if(!isRunning()){
			HWLog.log.exit(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") EC populator finished work for ").append(threadName()).toString());
			return;
		}
		synchronized(this){ isWorking = true; }
		
		// First run only. It polls every 5 s until the state monitor exists or the populator is
		// stopped, then seeds the cemetary so that catalog elements no refresh reports become
		// dead.
		if(hasStarted==false){
			HWLog.log.debug(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") EC populator is being started for the first time for ").append(threadName()).toString());
			
			this.threadRunning = true;
			
			// First, wait until the StateMonitor reference has been created...
			while(isRunning() && hardwareClient.getStateMonitor()==null){
				HWLog.log.warning(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") The StateMonitor reference was null; will try again..").toString());
				try{ Thread.sleep(5000); }catch(InterruptedException ie){}
			}
			
			// Now..prepopulate the elements previously stored in the EC...
			final Map previousElements = getAllElementsFromEC();
			synchronized(elementCemetary){
				elementCemetary.putAll(previousElements);
			}
			hasStarted = true;
		}
		
		// Send update info...
		boolean goodRefresh = false;
		final List removedElements = new ArrayList();  
		final List replacedElements = new ArrayList();
		ArrayList addedElements = new ArrayList();
		
		try{
			// An exception counts as a failed refresh. The lists may be partly filled and are
			// still sent, but no elements are declared dead.
			goodRefresh = populateElementCatalog(removedElements,replacedElements,addedElements);
		} catch(Exception e){
			HWLog.log.exception(this, "run():Exception with populateElementCatalog(..)", e);
		}
		
		// Determine if we are still running or not...
		if(isRunning()){
			// We may have had some elements that didn't get loaded into the EC yet,
			// but their ElementID was the same as an element that was being removed or
			// replaced in the EC...
			synchronized(elementCemetary){
				// Added elements go in first and removed or replaced ones come out after, so an ID
				// that appears in both ends up absent.
				addAllElementsToCemetary(elementCemetary,addedElements);
				if(!removedElements.isEmpty()) removeAllElementsFromCemetary(elementCemetary,removedElements);
				if(!replacedElements.isEmpty()) removeAllElementsFromCemetary(elementCemetary,replacedElements);
			}
			
			// Handle dead elements...
			final List deadElements;
			if(goodRefresh){
				// On a good refresh, everything left in the cemetary is sent as dead, including
				// elements just put in from addedElements. addedElements is replaced with an empty
				// list so those elements are not also sent as added.
				synchronized(elementCemetary){
					// All of the remaining elements in the cemetary are dead elements after
					// this last round of processing...
					deadElements = new ArrayList(elementCemetary.values());
					
					// Purge the original list...
					addedElements = new ArrayList();
					
					// Start the next round with an empty cemetary...
					elementCemetary.clear();
				}
				
				if(!deadElements.isEmpty()){
					HWLog.log.info(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") Found ").append(deadElements.size()).append(" elements that no longer existed").toString());
				}
			} else{
				// After a failed refresh nothing is declared dead, and the cemetary carries over
				// to the next round.
				deadElements = new ArrayList();
			}
			
			hardwareClient.getStateMonitor().sendElementsToEC(removedElements,replacedElements,addedElements,deadElements);
			
			synchronized(this){
				boolean refreshScheduled = false;
				
				// Check again.
				if(isRunning()){
					// After a failed refresh, wait before trying again...
					if(!goodRefresh){
						// wait releases this object's monitor, so refresh and stopThread can run
						// during the 30000 ms and end the wait early.
						try{ this.wait(WAIT_UNTIL_RESTART*1000); }catch(InterruptedException ie){}
					}
					
					// A cached refresh or a failed one requeues the work at once. isWorking then
					// stays true, so refresh calls made meanwhile are cached and do not add items.
					if(isRunning() && (isRefreshCached || !goodRefresh)){
						// Schedule the work for later (if they want it that is)
						ThreadService.getThreadService("CSMSEC", HWLog.log).addWork(this);
						refreshScheduled = true;
						isRefreshCached = false;
					} else if(isRunning()){
						this.startSchedulingService();
					}
				}
				
				// If we are not working then go to bed; otherwise, start over again after
				// we finish the next work item
				if(!refreshScheduled) isWorking = false;
			}
		}
		HWLog.log.exit(this, "run()", new StringBuffer("(").append(getHardwareLocation()).append(") EC populator finished work for ").append(threadName()).toString());
	}
	
	/**
	 * Add all of the elements in the list to the element cemetary map
	 */
	private static final void addAllElementsToCemetary(Map cemetary, List listElements){
		// A later element with the same ID replaces an earlier one. The caller already holds this
		// lock, which Java lets it take again.
		synchronized(cemetary){
			final int size = listElements.size();
			Element element;
			for(int i=0;i<size;i++){
				element = (Element)listElements.get(i);
				cemetary.put(element.getElementID(), element);
			}
		}
	}
	
	/**
	 * Remove all of the elements passed into this method from the specified element cemetary
	 */
	private static final void removeAllElementsFromCemetary(Map cemetary, List listElements){
		synchronized(cemetary){
			final int size = listElements.size();
			for(int i=0;i<size;i++){
				cemetary.remove(((Element)listElements.get(i)).getElementID());
			}
		}
	}
	
	/**
	 * Remove the specific element from the element cemetary
	 * 
	 * @param element, the element to remove
	 * @param verbose, true if logging messages will be written, false for no logging
	 */
	protected final void removeElementFromCemetary(Element element, boolean verbose){
		synchronized(elementCemetary){
			if(elementCemetary.containsKey(element.getElementID())){
				elementCemetary.remove(element.getElementID());
				if(verbose) HWLog.log.info(this, "removeElementFromCemetary(Element)", new StringBuffer("(").append(getHardwareLocation()).append(") Removed ").append(element.getElementID()).append(" from the element cemetary").toString());
			} else if(verbose){
				HWLog.log.debug(this, "removeElementFromCemetary(Element)", new StringBuffer("(").append(getHardwareLocation()).append(") Element ").append(element.getElementID()).append(" was not found in the element cemetary").toString());
			}
		}
	}
	
	/**
	 * This method, for specific runners, requests information from the 
	 * underlying service (HMC/ESS/SAN)
	 */
	protected abstract boolean populateElementCatalog(List removedElements, List replacedElements, List addedElements);

	/**
	 * Check to see if the initialization of this populator is complete.
	 */
	public final boolean hasInitializationCompleted(){
		return(checkInitialization());
	}
	protected abstract boolean checkInitialization();
	
	/**
	 * Reset the initialization state, e.g. when the hardware location is reset.
	 */
	protected abstract void resetInitialization();
	
	/**
	 * Get the associated hardware client
	 */
	protected final HardwareClient getHardwareClient(){ return(hardwareClient); }
	
	/**
	 * The given element is being removed and it needs to get wiped out of the bitmap
	 */
	protected abstract void removeFromBitmap(Element element);
	
	/**
	 * Check for removed elements by looking at all existing elements and
	 * comparing them to the ones that are found on storageserver...if in the 
	 * existing list but absent in the server list then mark the element 
	 * as removed, unless it is in a copy set.
	 * 
	 * @param existingElements, a Map with the current elements
	 * @param serverElements, a Map of the elements found on the server
	 */
	protected final Element[] checkForRemovedElements(Map existingElements, Map serverElements){
		// Modifies existingElements. Dead entries are removed only after the key loop ends,
		// because removing during iteration would break the iterator. Keys must equal
		// getElementID() of their element for that removal to work. Elements in a copy set stay
		// and are not returned.
		Element element;
		final List removedElements = new ArrayList();
		final Iterator keyIter = existingElements.keySet().iterator();
		while(keyIter.hasNext()){
			final String componentID = (String)keyIter.next();
			element = (Element)existingElements.get(componentID);
			// Elements missing on the server are removed unless they belong to a copy set
			if(!serverElements.containsKey(componentID)){
				if(isInCopySet(element)){
					HWLog.log.info(this, "checkForRemovedElements(Map,Map) (" + getHardwareLocation() + ")", "ElementID: " + componentID + " is in a copy set and will not be removed.");
				}
				else {
					HWLog.log.info(this, "checkForRemovedElements(Map,Map)",new StringBuffer("(").append(getHardwareLocation()).append(") ElementID: ").append(componentID).append(" is dead").toString());
					removeFromBitmap(element);
					removedElements.add(element);					
				}
			}
		}
		
		// Remove all of the elements from the existing list that were found to be removed...
		final int size = removedElements.size();
		for(int i=0;i<size;i++){
			existingElements.remove(((Element)removedElements.get(i)).getElementID());
		}
		
		return(
			(Element[])removedElements.toArray(
				new Element[size]
			)
		);
	}

	protected boolean isInCopySet (Element element) {
		// Any point found for the element ID in the session data counts as membership in a copy
		// set.
		return (!SessionDBCmdHandler.findPoint(element.getElementID()).isEmpty());
	}
	
	/**
	 * Provides the name of this element catalog populator; it is used by
	 * toString, equals and hashCode.
	 * @return A string identifying this populator.
	 */
	protected abstract String threadName();
	
	/** The string representation of a populator is its thread name. */
	public final String toString(){ return(threadName()); }
	/**
	 * Two populators with the same threadName are equal even if their classes differ, and so is
	 * any object whose toString matches.
	 */
	public final boolean equals(Object o){
		if(o==null) return(false);
		else return(toString().equals(o.toString()));
	}
	/** 
	 * The hash code is derived from the string representation, consistent with equals.
	 */
	public final int hashCode(){ return(toString().hashCode()); }
	
	
	//===================================
	//
	//   Inner class.
	//
	//===================================
	private final class ECRefreshScheduleTask extends java.util.TimerTask{
		private final int intervalTimeSecs;
		protected ECRefreshScheduleTask(int intervalTimeSecs){
			this.intervalTimeSecs = intervalTimeSecs;
		}
		
		/**
		 * Runs on the Timer's thread. refresh is synchronized, so it waits for any synchronized
		 * call in progress on this populator.
		 */
		public final void run(){
			HWLog.log.trace(this, "ECRefreshScheduleTask.run()", new StringBuffer("(").append(getHardwareLocation()).append(") EC population scheduler task has been issued; intervalTimeSecs=").append(intervalTimeSecs).toString());
			refresh();
		}
	}
}
