package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEventListener;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

/**
 * Signals that a system event expired; it adds no data beyond the inherited ID.
 */
public class NISystemEventExpiredEventImpl extends NISystemEventEventImpl
	implements NISystemEventExpiredEvent
{

	private static final long serialVersionUID = 1L;

	public NISystemEventExpiredEventImpl()
	{
		super();
	}

	public NISystemEventExpiredEventImpl(NISystemEventID systemEventID)
	{
		super(systemEventID);
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************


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
		// Built on the first call and kept in a static field shared by all instances of this
		// class.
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
		// Takes the NISystemEventEventImpl list, so the order is this listener, then
		// NISystemEventEventListener, then the NIEventImpl entries.
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];

		//Add our listener first to the list so that it gets called
		//before anyone else
		listenerTypes[0] = NISystemEventExpiredEventListener.class;

		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

	// **********************************************************************	
	// static data
	// **********************************************************************

	/**
	 * MIOG GetListenerTypesKeepComment "Find out what this <code>NISystemEventExpiredEvent</code> uses for listener types."
	 */
	private static Class[] listenerTypes = null;

	
}
