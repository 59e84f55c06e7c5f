package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCPhysicalPathEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCPhysicalPathEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a change to a PPRC physical path, carrying only a date held by the path-event parent.
 * The listener list is this class's listener type followed by the parent path list, built once per
 * class. convertTo2107 produces the same extensions path event as the logical-path class, with the
 * same date.
 */
public class NIPPRCPhysicalPathEventImpl extends NIPPRCPathEventImpl
		implements NIPPRCPhysicalPathEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPhysicalPathEventImpl.class);

	/**
	 * Built lazily on first request and reused by all instances of this class; the parent path
	 * class keeps its own separate list.
	 */
	private static Class[] listenerTypes = null;

	public NIPPRCPhysicalPathEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCPhysicalPathEventImpl(Date eventDate) {
		super(eventDate);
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
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIPPRCPhysicalPathEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		// The package name has to be written out because NIPPRCPathEventImpl on its own would
		// refer to this class's superclass.
		return new com.ibm.storage.ess.ni.event.extensions.NIPPRCPathEventImpl(date);
	}
}
