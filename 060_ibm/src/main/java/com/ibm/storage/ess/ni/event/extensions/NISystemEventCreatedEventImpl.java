package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

/**
 * Event for a newly created system event; it carries the event object as well as the ID taken from
 * it.
 */
public class NISystemEventCreatedEventImpl extends NISystemEventEventImpl
	implements NISystemEventCreatedEvent
{

	private static final long serialVersionUID = 1L;

	public NISystemEventCreatedEventImpl()
	{
		super();
	}

	/**
	 * The event must not be null, because its ID is read before anything is stored.
	 */
	public NISystemEventCreatedEventImpl(NISystemEvent event)
	{
		super(event.getID());
		this.systemEvent = event;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	public NISystemEvent getSystemEvent()
	{
		return this.systemEvent;
	}

	private NISystemEvent systemEvent;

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
		// Static cache shared by every instance of this class; each subclass keeps its own.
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
		// A super call is not virtual, so this reaches the parent's cached list instead of
		// recursing into this method.
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];

		//Add our listener first to the list so that it gets called
		//before anyone else
		listenerTypes[0] = NISystemEventCreatedEventListener.class;

		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

	// **********************************************************************	
	// static data
	// **********************************************************************

	/**
	 * MIOG GetListenerTypesKeepComment "Find out what this <code>NISystemEventCreatedEvent</code> uses for listener types."
	 */
	private static Class[] listenerTypes = null;

	
}
