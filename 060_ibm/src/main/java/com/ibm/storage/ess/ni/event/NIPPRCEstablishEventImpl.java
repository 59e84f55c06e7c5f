package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairCreatedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents the creation of a PPRC relationship as an event; the date and the new relationship
 * are held by the PPRC parent. The listener list starts with this class's listener type and
 * continues with the parent's list. convertTo2107 yields the extensions package's pair-created
 * event with the same date and relationship.
 */
public class NIPPRCEstablishEventImpl extends NIPPRCEventImpl
		implements NIPPRCEstablishEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCEstablishEventImpl.class);

	/**
	 * Built lazily on the first getListenerTypes call and reused by every instance of this class
	 * afterward; the parent's list is held in a separate field of its own.
	 */
	private static Class[] listenerTypes = null;

	public NIPPRCEstablishEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCEstablishEventImpl(Date eventDate, NIRelationship newCreatedRelationship) {
		super(eventDate, newCreatedRelationship);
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
		// One slot longer than the parent's list: index 0 gets this class's type, then the
		// parent's entries follow in their original order.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIPPRCEstablishEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		return new NIPPRCPairCreatedEventImpl(date, getRelationship());
	}
}
