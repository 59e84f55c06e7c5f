package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCTerminateEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCTerminateEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairDeletedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents the ending of a PPRC relationship as an event; the date and the ended relationship
 * are kept by the PPRC parent. The listener list places this class's listener type in front of the
 * parent's list and is built once per class. convertTo2107 returns the extensions package's
 * pair-deleted event with the same date and relationship.
 */
public class NIPPRCTerminateEventImpl extends NIPPRCEventImpl
		implements NIPPRCTerminateEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCTerminateEventImpl.class);

	private static Class[] listenerTypes = null;

	public NIPPRCTerminateEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCTerminateEventImpl(Date eventDate, NIRelationship newDeletedRelationship) {
		super(eventDate, newDeletedRelationship);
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
		// One slot longer than the parent list: slot 0 gets the terminate listener type and the
		// parent's entries follow in order, so a parent list of 2 gives 3.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIPPRCTerminateEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		return new NIPPRCPairDeletedEventImpl(date, getRelationship());
	}
}
