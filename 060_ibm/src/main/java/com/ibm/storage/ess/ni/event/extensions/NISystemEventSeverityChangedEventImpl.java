package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEventListener;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

/**
 * Records a severity change of a system event, keeping both the old and the new value.
 */
public class NISystemEventSeverityChangedEventImpl extends NISystemEventEventImpl
	implements NISystemEventSeverityChangedEvent, NIEventExtractionConstants
{
	private static final long serialVersionUID = 1L;

	public NISystemEventSeverityChangedEventImpl()
	{
		super();
	}

	/**
	 * Leaves changedBy at 0.
	 */
	public NISystemEventSeverityChangedEventImpl(NISystemEventID id, int old, int latest)
	{
		super(id);
		this.oldSeverity = old;
		this.newSeverity = latest;
	}
	
	/**
	 * Same as above, plus who made the change.
	 */
	public NISystemEventSeverityChangedEventImpl(NISystemEventID id, int old, int latest, int changedBy)
	{
		super(id);
		this.oldSeverity = old;
		this.newSeverity = latest;
		this.changedBy = changedBy;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	/**
	 * {@inheritDoc}.
	 */
	public int getNewSeverity()
	{
		return this.newSeverity;
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getOldSeverity()
	{
		return this.oldSeverity;
	}
	
	/**
	 * Returns 0 when the event was built with the no-argument or three-argument constructor.
	 */
	public int getChangedBy()
	{
		return this.changedBy;
	}

	private int oldSeverity;
	private int newSeverity;
	private int changedBy;

	/**
	 * Returns an array of <code>Class</code> objects that represent listener types
	 * that are of interest for this event.  The array is built once
	 * and cached.
	 *
	 * @return array of <code>Class</code> objects that represent the listener types
	 *		of interest to this <code>NIEvent</code>.
	 */
	public Class[] getListenerTypes()
	{
		// Cached per class in a static field; the first call builds it.
		if(listenerTypes==null)
			buildListenerTypes();
		return listenerTypes;
	}

	/**
	 * Build up the list of listener types.
	 * Call into super to include its listener types in our list.
	 */
	private void buildListenerTypes()
	{
		// The parent list comes from NISystemEventEventImpl, so this listener comes first, then
		// NISystemEventEventListener, then the NIEventImpl entries.
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];

		//Add our listener first to the list so that it gets called
		//before anyone else
		listenerTypes[0] = NISystemEventSeverityChangedEventListener.class;

		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

	// **********************************************************************	
	// static data
	// **********************************************************************

	/**
	 * MIOG GetListenerTypesKeepComment "Find out what this <code>NISystemEventSeverityChangedEvent</code> uses for listener types."
	 */
	private static Class[] listenerTypes = null;

	
}
