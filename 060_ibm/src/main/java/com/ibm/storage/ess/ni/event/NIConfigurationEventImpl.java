/*
 * A configuration event whose listener types are NIConfigurationEventListener followed by the base
 * event's types, computed on the first request and cached for every instance of this class.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIConfigurationEvent;
import com.ibm.storage.ess.ni.application.event.NIConfigurationEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NIConfigurationEvent
 */

public class NIConfigurationEventImpl extends NIEventImpl implements NIConfigurationEvent, Serializable
{

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIConfigurationEventImpl.class);

	/**
	 * Volatile so that an array cached by one thread is seen by the others.
	 */
	private static volatile Class[] listenerTypes = null;

	/**
	 * Default constructor.
	 */
	public NIConfigurationEventImpl()
	{
		super();
	}

	/**
	 * Constructor.
	 */
	public NIConfigurationEventImpl(Date eventDate)
	{
		super(eventDate);
	}


	/**
	 * @see NIEvent#getListenerTypes()
	 */
	public Class[] getListenerTypes()
	{
		if (listenerTypes == null)
			buildListenerTypes();

		return listenerTypes;
	}


	/**
	 * Build up the listener types array.
	 */
	private void buildListenerTypes()
	{
		Class[] parentListeners = super.getListenerTypes();
		// The array is filled in a local before it is published, so no reader sees an empty slot;
		// with the base class's one entry it holds two.
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NIConfigurationEventListener.class;

		System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
		listenerTypes = types;
	}

}
