package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NISessionEvent;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Base for session events: it stores a volume and a session identifier alongside the date held by
 * the copy-services base class. Both values are read back unchanged through getVolume and
 * getSession. The listener list is the session listener type followed by the base class's types.
 * That list is cached in a static field and reused by subclasses through super.
 */
public class NISessionEventImpl extends NICopyServicesEventImpl
implements NISessionEvent, Serializable {

	private NIVolumeID volume;
	private NISessionID sessionID;
	private static Class[] listenerTypes = null;

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NISessionEventImpl.class);

	public NISessionEventImpl() {
		// Both identifiers stay null here, so getVolume and getSession return null for such an
		// instance.
		sessionID = null;
		volume = null;
	}
	public NISessionEventImpl(Date eventDate, NIVolumeID volume, NISessionID sessionID) {
		super(eventDate);
		this.volume = volume;
		this.sessionID = sessionID;
	}
	@Override
	public NIVolumeID getVolume() {
		return volume;
	}

	@Override
	public NISessionID getSession() {
		return sessionID;
	}

	@Override
	public Class[] getListenerTypes() {

		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		// add this classes listener, and prepend
		Class[] parentListeners = super.getListenerTypes();
		// One slot longer than the base list; the session listener type goes first, and the base
		// types follow in their original order.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISessionEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}
