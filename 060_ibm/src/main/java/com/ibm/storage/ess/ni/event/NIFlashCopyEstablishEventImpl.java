/*
 * Represents the creation of a FlashCopy relationship as an event. The date and the new
 * relationship are stored by the parent class. The listener list puts this class's listener type
 * in front of the parent's list. convertTo2107 turns the event into the extensions package's
 * created-event, carrying the same date and relationship.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCreatedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIFlashCopyEstablishEventImpl extends NIFlashCopyEventImpl
		implements NIFlashCopyEstablishEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEstablishEventImpl.class);

	/**
	 * Filled on the first getListenerTypes call and then shared by every instance of this class;
	 * the parent keeps its own separate cache in its own private static field.
	 */
	private static Class[] listenerTypes = null;

	public NIFlashCopyEstablishEventImpl() {
		// empty constructor, no code required.
	}

	public NIFlashCopyEstablishEventImpl(Date eventDate, NIRelationship newCreatedRelationship) {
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
		// One slot longer than the parent's list so the parent entries can follow index 0 in their
		// original order; a parent list of 2 types gives 3.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyEstablishEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		return new NIFlashCopyCreatedEventImpl(date, getRelationship());
	}
}
