/*
 * Represents an event whose kind was not recognised and carries only a date. Its listener list
 * puts NIUnknownEventListener before the types inherited from NIEventImpl, so handlers for the
 * unknown-event interface and for the more general interfaces can all receive it.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIUnknownEvent;
import com.ibm.storage.ess.ni.application.event.NIUnknownEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIUnknownEventImpl
	extends NIEventImpl
	implements NIUnknownEvent, Serializable
{
	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIUnknownEventImpl.class);

	/**
	 * Built on the first getListenerTypes call, then returned unchanged to every later caller of
	 * any instance.
	 */
	private static Class[] listenerTypes = null;
	
	public NIUnknownEventImpl()
	{
		super();
	}
	
	public NIUnknownEventImpl(Date eventDate)
	{
		super(eventDate);
	}

	public Class[] getListenerTypes()
	{
		Class[] retVal;

		if (listenerTypes == null)
		{
			buildListenerTypes();
		}
		retVal = listenerTypes;

		return retVal;
	}
		
	private void buildListenerTypes()
	{
		// Our listener takes index 0 and the inherited entries follow from index 1, keeping the
		// parent's order.
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIUnknownEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

}
