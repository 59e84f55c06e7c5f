package com.ibm.gem.cache;

import com.ibm.gem.cache.ResourceQueryStatus.QueryState;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base for containers that hold one core DSResource. It tracks a query status for each resource
 * class, and that status decides whether the class counts as populated.
 */
public abstract class DSContainer {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DSContainer.class.toString();
	
	protected DSResource core; // could be various types (e.g. storage image, storage complex, box, system, ...)
	protected NIResourceID niResourceID;

	/**
	 * Created lazily in getQueryStatusMap. The no-argument constructor skips setupQueryStatusMap
	 * and still gets a usable empty map.
	 */
	private Map<Class<?>,ResourceQueryStatus> queryStatusMap = null;

	private Class<?> currentPopulatingResource = null;
	private int currentPopulatingResourceCompletePercent = 0;

	/**
	 * Constructor
	 * @param core DSResource
	 */
	public DSContainer( DSResource core ) {
		// setCore runs first, so the core already points back at this container.
		// setupQueryStatusMap then runs inside the base constructor, before any subclass field
		// initializers, so overrides must not depend on subclass fields.
		setCore( core );
		setupQueryStatusMap();
	}
	
	/**
	 * Constructor
	 */
	public DSContainer() {
		this.core = null;
	}
	
	/**
	 * Get the DSResource (core)
	 * @return DSResource
	 */
	public DSResource getCore() {
		return core;
	}
	
	/**
	 * Set the DSResource (core)
	 * @param core DSResource
	 */
	public void setCore( DSResource core ) {
		this.core = core;
		if (core != null) {
			core.setContainer( this ); // Especially in the case of a deep copy, the contained object will need to populate it's references !!
		}
	}
	
	/**
	 * Get the NIResourceID reference. Can be null
	 * @return NIResourceID or null
	 */
	public NIResourceID getNIResourceID() {
		return niResourceID;
	}
	
	/**
	 * Sets the NIResourceID.
	 * @param resourceID NIResourceID
	 */
	public void setNIResourceID(NIResourceID resourceID) {
		this.niResourceID = resourceID;
	}
	
	
	public abstract void clearLinks();

	public String toString() {
		return "" + getCore();
	}
	
	/**
	 * Contains the available resources for a given model instance.
	 * TO BE OVERRIDEN/ADDED INSIDE SPECIFIC CONTAINER CLASSES !!!
	 * (This is executed in the base class constructor)
	 */
	protected abstract void setupQueryStatusMap();
	
	protected Map<Class<?>,ResourceQueryStatus> getQueryStatusMap() {
		if( queryStatusMap == null ) {
			queryStatusMap = Collections.synchronizedMap(new HashMap<Class<?>, ResourceQueryStatus>());
		}
		return queryStatusMap;
	}
	
	/**
	 * Combines the query states of all resources: failed if any failed, pending if any is pending,
	 * success otherwise.
	 */
	public ResourceQueryStatus getPopulateState() {
		boolean failed = false;
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		int pendingCount = 0;
		
		// The accounting must only be done inside getPopulateState(), as the isPopulated() can be called ***while populating***
		// ** especially ** for queued and lost resources !! Depends on timing 
		for( Class<?> cls : getQueryStatusMap().keySet() ) {
			ResourceQueryStatus status = getQueryStatusMap().get(cls);
			if (status.isFailed()){
				failed = true;
				List failedExceptions = status.getFailedExceptions();
				if (failedExceptions != null && failedExceptions.size() > 0 ) {
					mie.addException (failedExceptions);
				}
				
              log.log(CLASSNAME, "Populated state is failed", "resource="+cls);
			} else if (status.isPending()) {
			  log.log(CLASSNAME, "Populated state is pending", "resource="+cls);
			  pendingCount++;
			}
			// Not counting successful !!
		}
		// Failed wins over pending, and pending wins over success. An empty map gives success. For
		// example, one failed class and two pending classes give failed, and the result carries
		// the exceptions of every failed class that reported any.
		ResourceQueryStatus status = new ResourceQueryStatus(pendingCount > 0 ? ResourceQueryStatus.QueryState.pending 
				: ResourceQueryStatus.QueryState. success);
		if (failed) {
			status.setCurrentQueryStatus(ResourceQueryStatus.QueryState.failed, mie);
		}
		
		return status;
	}
	
	/**
	 * The map is new, but the status objects in it are the same ones this container holds.
	 */
	public Map<Class<?>,ResourceQueryStatus> getPopulateStateDetail() {
		Map<Class<?>,ResourceQueryStatus> result = new HashMap<Class<?>,ResourceQueryStatus>();

		for( Class<?> cls : getQueryStatusMap().keySet() ) {
			ResourceQueryStatus status = getQueryStatusMap().get(cls);
			result.put(cls,status);
		}
		
		return result;
	}
	
	
	/**
	 * A requested class with no status entry is still put in the result, with a null value.
	 */
	public Map<Class<?>,ResourceQueryStatus> getPopulateStateDetail(List<Class<?>> resourceTypes) {
		Map<Class<?>,ResourceQueryStatus> result = new HashMap<Class<?>,ResourceQueryStatus>();

		for( Iterator<Class<?>> rIter = resourceTypes.iterator(); rIter.hasNext(); ){
			Class<?> resourceType = rIter.next();
			ResourceQueryStatus status = getQueryStatusMap().get(resourceType);
			result.put(resourceType,status);
		}
		return result;
	}
		
	
	
	/**
	 * Utility method to set the populate state for the given resource type.
	 * 
	 * @param cls
	 * @param state
	 */
	public void setPopulateState( Class<?> cls, QueryState state ) {
		setPopulateState( cls, state, null );
	}
	
	/**
	 * Utility method to set the populate state for the given resource type.  If the 
	 * given QueryState is failed then mie should be provided.
	 * 
	 * @param cls
	 * @param state
	 * @param mie
	 */
	public void setPopulateState( Class<?> cls, QueryState state, MultipleInternalExceptions mie ) {
		log.logEntry(CLASSNAME, "setPopulateState", "resource="+cls.getName()+", state="+state);
		ResourceQueryStatus status = getQueryStatusMap().get( cls );
		if( status == null ) {
			status = new ResourceQueryStatus( QueryState.pending );
			getQueryStatusMap().put( cls, status );
		}
		log.logCache(CLASSNAME, "setPopulateState", "Setting current status query as '"+status.toString()+" for resource '"+cls.getName()+"'.");

		status.setCurrentQueryStatus( state, mie );
		log.logExit(CLASSNAME, "setPopulateState");
	}
		
	
	/**
	 * Records which class is being populated and how far along it is. The one-argument form starts
	 * at 0 percent.
	 */
	public void updateCurrentPopulatingResource( Class<?> cls, int queryCompletePercent ) {
		setCurrentPopulatingResource( cls );
		setCurrentPopulatingResourceCompletePercent( queryCompletePercent );
	}
	
	public void updateCurrentPopulatingResource( Class<?> cls ) {
		updateCurrentPopulatingResource(cls, 0);
	}

	
	/**
	 * Determines whether all of the given resource types have been populated successfully
	 * @param resourceTypes List of resources types
	 * @return true if populated, false if not populated
	 */
	public boolean isPopulated(List<Class<?>> resourceTypes) {
		// Not-initialized classes are logged and skipped, so they never make the result false. A
		// class with no status entry counts as not populated. The first class that is not
		// populated stops the scan. An empty list gives true.
		boolean isPopulated = true;
		for( Iterator<Class<?>> rIter = resourceTypes.iterator(); rIter.hasNext(); ){
			Class<?> resourceType = rIter.next();
			if( isNotInitialized( resourceType )) {
				log.log(CLASSNAME, "isNotInitialized", "Resource "+resourceType.getName()+" is not initialized.");
			} else  if( isPopulated( resourceType ) == false) {
				log.log(CLASSNAME, "isPopulated", "Resource "+resourceType.getName()+" is not yet populated");
				isPopulated = false;
				break;
			}
		}
		return isPopulated;
	}
	
	/**
	 * Determines whether all resource types of this DSContainer are populated.
	 */
	public boolean isFullyPopulated() {
		// Checks every class that has a status entry. With no entries the result is true.
		return isPopulated( new ArrayList<Class<?>>(getQueryStatusMap().keySet() ));
	}

	
	/**
	 * Determines whether the given resource type has been populated successfully.
	 * @param cls
	 * @return true if populated, false if not populated
	 */
	public boolean isPopulated( Class<?> cls ) {
		// A class with no entry is not populated. Only a status whose isSuccess is true counts.
		return getQueryStatusMap().containsKey( cls ) && 
			   getQueryStatusMap().get( cls ).isSuccess()? true : false;
	}
	
	/**
	 * Determines whether the given resource type is not initialized.
	 * @param cls
	 * @return true if not initialized, false otherwise
	 */
	public boolean isNotInitialized( Class<?> cls ) {
		return getQueryStatusMap().containsKey( cls ) && 
			   getQueryStatusMap().get( cls ).isNotInitialized()? true : false;
	}
	
	/**
	 * Determines whether the given resource type is still pending.
	 * @param cls
	 * @return true if pending, false otherwise
	 */
	
	private boolean isPopulating( Class<?> cls ) {
		return getQueryStatusMap().containsKey( cls ) && 
			   getQueryStatusMap().get( cls ).isPending()? true : false;
	}
		
	/**
	 * Determines whether the given resource type failed to be populated.
	 * @param cls
	 * @return true if failed, false if otherwise
	 */
	private boolean isFailed( Class<?> cls ) {
		return getQueryStatusMap().containsKey( cls ) && 
			   getQueryStatusMap().get( cls ).isFailed()? true : false;
	}

	/**
	 * Get the resource type currently being populated from this DSContainer.
	 * @return Class the class representing the resource that's being populated, null if none are being populated
	 */
	public Class<?> getCurrentPopulatingResource() {
		return currentPopulatingResource;
	}
	
	/**
	 * Set the resource type currently being populated for this DSContainer.
	 * @param cls
	 */
	public void setCurrentPopulatingResource( Class<?> cls ) {
		this.currentPopulatingResource = cls;

	}

	public int getCurrentPopulatingResourceCompletePercent() {
		return currentPopulatingResourceCompletePercent;
	}

	public void setCurrentPopulatingResourceCompletePercent(
			int currentPopulatingResourcePercent) {
		this.currentPopulatingResourceCompletePercent = currentPopulatingResourcePercent;
	}

	/**
	 * Get a list of resources which are not yet populated for this DSContainer
	 * @return A list of resources yet to be populated, empty list if none are remaining
	 */
	public List<Class<?>> getNotPopulatedResourceTypes() {
		List<Class<?>> notPopulated = new ArrayList<Class<?>>();
		for( Iterator<Class<?>> i=getQueryStatusMap().keySet().iterator(); i.hasNext(); ) {
			Class<?> cls = i.next();
			if( isPopulated( cls ) == false ) {
				notPopulated.add( cls );
			}
		}
		return notPopulated;
	}
	
	/**
	 * Get a list of intended resource type which are not yet populated for this DSContainer
	 * @return A list of resources yet to be populated as requested, empty list if none are remaining
	 */
	public List<Class<?>> getNotPopulatedResourceTypes(List<Class<?>> resourceTypes) {
		List<Class<?>> notPopulated = new ArrayList<Class<?>>();
		for( Iterator<Class<?>> rIter = resourceTypes.iterator(); rIter.hasNext(); ){
			Class<?> resourceType = rIter.next();
			if( isPopulated( resourceType ) == false ) {
				notPopulated.add( resourceType );
			}
		}
		
		return notPopulated;
	}
	
	/**
	 * Resets the states of each queued resource to pending so that they're not orphaned indefinitely.
	 */
	public void resetQueuedResourcesToPending( List<Class<?>> resourceTypes ) {
		for( Class<?> resourceType : resourceTypes  ){
			// Classes that are successful, failed or not initialized keep their state. Every other
			// class passes this test and is set to pending, including a class with no status
			// entry.
			if(  (isPopulated( resourceType ) == false )  && 
				 (isFailed( resourceType ) == false) && 
				 (isNotInitialized( resourceType ) == false) 
				) {
				log.log(CLASSNAME, "resetQueuedResourcesToPending", 
						"resourceType '"+resourceType.getClass()+"' will be marked as pending.");
				setPopulateState( resourceType, QueryState.pending );
			}
		}
	}

	/**
	 * Sets the state of each given resource to queued.
	 */
	public void setResourcesToQueued( List<Class<?>> resourceTypes ) {
		for( Class<?> resourceType : resourceTypes  ){
			setPopulateState( resourceType, QueryState.queued );
		}
	}
	
	/**
	 * Resets all resources to pending disregarding the previous state. 
	 */
	public void resetAllResourcesToPending( ) {
		// Every class with a status entry is set to pending whatever its current state, including
		// success and failed.
		for( Class<?> resourceType : getQueryStatusMap().keySet()  ){
			setPopulateState( resourceType, QueryState.pending );
		}
	}

	
	/**
	 * Performs a copy of the references inside
	 * @param template
	 */
	public void copy (DSContainer template) {
		// Only public fields are copied, inherited public ones included, and each is copied by
		// reference. A field that cannot be set is reported on standard error and skipped.
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				fields[i].set(this, fields[i].get(template));
			} catch (IllegalArgumentException e) {  System.err.println("Field: " + fields[i].getName()); 
			} catch (IllegalAccessException e) {  System.err.println("Field: " + fields[i].getName()); }
		}
	}	
	
		
	/**
	 * Clones each element into a new list in the same order. Null elements are kept as null rather
	 * than cloned.
	 */
	public <T extends DSDeepCloneable> List<T> getClonedArrayList(Collection<T> collection) {
		List<T> newList = new ArrayList<T>();
		for (T objCurr : collection) {
			if (objCurr != null) {
				newList.add ( (T) objCurr.clone() );
			} else {
				newList.add (objCurr);
			}
		}
		return newList;
	}

}
