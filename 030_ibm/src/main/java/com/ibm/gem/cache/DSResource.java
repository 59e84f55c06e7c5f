package com.ibm.gem.cache;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is the base for the storage resources. 
 * This is "extended" by all resource objects (complex, box, sub pool...)
 */
public abstract class DSResource extends JSONAble {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to a baseline with no related event, stamped with the time this object was created.
	 */
	private EventInfo baseline_eventInfo = EventInfo.createBaselineEventInfo();
	private final static String BASELINE_FIELD_NAME = "baseline_eventInfo";

	public DSReference reference;

	protected DSContainer container;
	
	private long niResource_timeStamp = 0;
  
	public DSResource() {
		
	}
	
	/**
	 * Constructor
	 * @param container DSContainer
	 */
	public DSResource( DSContainer container ) {
		this.container = container;
	}
	
	public DSReference getReference() {
		// Built on first request and then cached. setReference replaces the cached value; passing
		// null makes the next call build it again.
		if( null == reference ) {
			reference = this.constructReference();
		}
		return reference;
	}
	
	public void setReference( DSReference reference ) {
		this.reference = reference;
	}

	/**
	 * Abstract method used to construct a reference that most closely represents a given object.
	 * @return the newly created reference.
	 */
	protected abstract DSReference constructReference();
	
	
	/**
	 * Sets the DSContainer for an instance of DSResource
	 * @param container DSContainer
	 */
	public void setContainer( DSContainer container ) {
		this.container = container;
	}
	
	/**
	 * Returns the DSContainer for an instance of DSResource
	 * @return DSContainer
	 */
	public DSContainer getContainer() {
		return container;
	}
	
	public StorageImageContainer getStorageImageContainer(){
		return ((StorageImageContainer)container);
	}
	
	public StorageComplexContainer getStorageComplexContainer(){
		return ((StorageComplexContainer)container);
	}
	
	
	
	/**
	 * Get the storage image key from the container
	 * @return the key used to hash the storage image
	 */
	public String getStorageImageKey() {
		String imageKey = null;
		// Returns null when there is no container or the container is of another type. The casting
		// getters above would throw ClassCastException for another type.
		if( container != null && container instanceof StorageImageContainer ) {
			imageKey = getStorageImageContainer().getStorageImage().getStorageImageKey();
		}
		return imageKey;
	}
	

	/**
	 * Performs a copy of the references inside objects
	 * @param template
	 */
	public void copy (DSResource template) {
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				fields[i].set(this, fields[i].get(template));
			} catch (IllegalArgumentException e) {  System.err.println("Field: " + fields[i].getName()); 
			} catch (IllegalAccessException e) {  System.err.println("Field: " + fields[i].getName()); }
		}
	}


    /**
     * Holds the newest EventInfo for each event class. A class with no entry reads as a fresh
     * EventInfo with timestamp 0, and that fresh object is not stored.
     */
    private Map<Class,EventInfo> eventInfos = new HashMap<Class,EventInfo> ();
    
    public EventInfo getEventInfo (Class eventClass) {
    	EventInfo eventInfo = eventInfos.get (eventClass);
    	return eventInfo == null ? EventInfo.createEventInfo () : eventInfo;
    }

    /**
     * 
     * Stores the eventinfo by class type;
     * <B>If an old event, it will not store it</B>
     * 
     * @param eventClass
     * @param eventInfo
     */
	public void setEventInfo (Class eventClass, EventInfo eventInfo) {
		// Stored only when the current timestamp is less than or equal to the new one, so an equal
		// timestamp replaces the entry and a null eventInfo is never stored. For example, a stored
		// 2000 is replaced by 2000 or 3000 but not by 1500.
		if (getEventInfo (eventClass).isOlder (eventInfo)) {
			eventInfos.put (eventClass, eventInfo);
		}
	}
	
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		
		result.append( getClass().getName() + ": [" );
		// Lists only public fields, so non-public state such as the container and the event infos
		// is left out.
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			result.append( fields[i].getName() + "=" );
			try {
				result.append( fields[i].get(this)+", " );
			} catch (IllegalArgumentException e) {
				result.append( "<IllegalArgumentException>, ");
			} catch (IllegalAccessException e) {
				result.append( "<IllegalAccessException>, ");
			}
		}
		result.append( "]"); 
		
		return result.toString();
	}

	public static class EventInfo {
		private static final int NO_RELATED_EVENT = -1;
        /**
         * Fixed once, when the EventInfo class is initialized, not on each call.
         */
        public static final long NO_RELATED_EVENT_TIMESTAMP = System.currentTimeMillis();
		private long timeStamp;
		private int eventNumber = -1;

		private EventInfo() {
			
		}

		private EventInfo (int eventNumber, long timeStamp) {
			this.eventNumber = eventNumber;
			this.timeStamp = timeStamp;
		}

		public static EventInfo createEventInfo() {
			return createEventInfo(null);
		}

		public static EventInfo createBaselineEventInfo() {
			return new EventInfo (NO_RELATED_EVENT, System.currentTimeMillis());
		}

		/**
		 * Sets the EventInfo from the specified time as a baseline.
		 * @param timeMillis the time for the baseline event
		 * @return the newly created event info baseline to the given time specified.
		 */
		public static EventInfo createBaselineEventInfo(long timeMillis) {
			return new EventInfo (NO_RELATED_EVENT, timeMillis);
		}

		public static EventInfo createEventInfo(NISystemEvent event) {
			if (event != null) {
				return new EventInfo(event.getID().getEventNumber(),event.getTime().getTimeInMillis());
			}
			// Without an event the timestamp is 0, so isOlder reports it as older than or equal to
			// any non-negative time.
			return new EventInfo(NO_RELATED_EVENT, 0);
			
		}
		
		public static EventInfo createEventInfo (NISystemEvent event, long timeInMillis) {
			if (event != null) {
				return new EventInfo(event.getID().getEventNumber(),timeInMillis);
			}
			return new EventInfo(NO_RELATED_EVENT, 0);
		}

		public boolean noRelatedEvent () {
			return NO_RELATED_EVENT == eventNumber;
		}
		
		public long getTimeStamp() {
			return timeStamp;
		}
		
		public int getEventNumber() {
			return eventNumber;
		}

		public boolean isOlder(NISystemEvent niSystemEvent) {
			return niSystemEvent != null && getTimeStamp() <= niSystemEvent.getTime().getTimeInMillis();
        }
		
		public boolean isOlder(EventInfo eventInfo) {
			return eventInfo != null && getTimeStamp() <= eventInfo.getTimeStamp();
        }
		
		public boolean isOlder(long timeInMillis) {
			return getTimeStamp() <= timeInMillis;
		}
		
		@Override
		public String toString() {
			StringBuilder result = new StringBuilder();
			// super.toString gives the default class name and identity hash, and the event fields
			// follow it.
			result.append(super.toString());
			result.append(", EventInfo: [eventNumber:" + eventNumber + ",");
			result.append("timeStamp:" + timeStamp + ",");
			result.append( "]");
			return result.toString();
		}
    }

    public int compareTo(Object o) {
    	int result = -1;
    	// A null or an object of another class compares as -1, so equals returns false for it.
    	// Resources of the same class compare by their references.
    	if (o == null || (this.getClass() != o.getClass()) ) {
    		return result;
    	}
    	result = this.getReference().compareTo( ((DSResource)o).getReference());
    	return result;
    }
    
    /* 
     * Equal when compareTo returns 0.
     */
    @Override
    public boolean equals(Object o) {
    	return compareTo(o) == 0;
    }

	/**
	 * Sets the baseline event information
	 * @param eventInfo the newly created baseline
	 */
	protected void setBaseline_eventInfo(EventInfo eventInfo) {
		baseline_eventInfo = eventInfo;
	}

	/**
	 * Used to track when a resource was created.
	 * @return the event information that describes the creation of this resource
	 */
	public EventInfo getBaseline_eventInfo() {
		return baseline_eventInfo;
	}
	
	public long getNiResource_timeStamp() {
		return niResource_timeStamp;
	}

	public void setNIResource_timeStamp(long niResource_timeStamp) {
		this.niResource_timeStamp = niResource_timeStamp;
	}

}
