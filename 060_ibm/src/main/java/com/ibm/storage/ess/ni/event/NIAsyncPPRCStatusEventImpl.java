/*
 * An asynchronous PPRC status event that adds the master ESS ID to the session event. Its listener
 * list is built the same way as its parent's, with NISessionEventListener put before the parent's
 * array and the result cached in this class's own static field.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusEvent;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NIAsyncPPRCStatusEvent
 */
public class NIAsyncPPRCStatusEventImpl extends NIAsyncPPRCEventImpl implements NIAsyncPPRCStatusEvent, Serializable
{

	/**
	 * Null when the default constructor is used.
	 */
	private NIESSID masterESS = null;

	private static Class[] listenerTypes = null;

	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusEventImpl.class);

	/**
	 * Default constructor.
	 */
	public NIAsyncPPRCStatusEventImpl()
	{
		super();
	}

	/**
	 * Constructor.
	 */
	public NIAsyncPPRCStatusEventImpl(Date eventDate, NISessionID sessionID, NIESSID masterESSID)
	{
		super(eventDate, sessionID);
		masterESS = masterESSID;
	}

	/**
	 * @see NIAsyncPPRCStatusEvent#getMasterESSID ()
	 */
	public NIESSID getMasterESSID ()
	{
		return masterESS;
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
		// The parent returns two entries, so this array holds three: NISessionEventListener, then
		// the parent's NISessionEventListener and NIEventListener.
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISessionEventListener.class;

		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}
