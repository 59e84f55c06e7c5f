package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

/**
 * Base for the system event events; it holds only the system event ID. Subclasses put their own
 * listener ahead of this class's list.
 */
public class NISystemEventEventImpl extends NIEventImpl
	implements NISystemEventEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the ID null.
	 */
	public NISystemEventEventImpl()
	{
		super();
	}

	public NISystemEventEventImpl(NISystemEventID systemEventID)
	{
		this.id = systemEventID;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************


	public NISystemEventID getSystemEventID()
	{
		return this.id;
	}

	private NISystemEventID id;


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
		// This resolves to the NIEventImpl list, so the result is that list with
		// NISystemEventEventListener in front.
		Class[] parentListeners = super.getListenerTypes();
		// One slot more than the parent's list, for this class's listener at index 0.
		listenerTypes = new Class[parentListeners.length + 1];

		//Add our listener first to the list so that it gets called
		//before anyone else
		listenerTypes[0] = NISystemEventEventListener.class;

		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

	// **********************************************************************	
	// static data
	// **********************************************************************

	/**
	 * MIOG GetListenerTypesKeepComment "Find out what this <code>NISystemEventEvent</code> uses for listener types."
	 */
	private static Class[] listenerTypes = null;

	
}
