package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCLogicalPathEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCLogicalPathEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a change to a PPRC logical path. It carries only a date, passed up to the path-event
 * parent. The listener list puts this class's listener type before the parent path list and is
 * cached per class. convertTo2107 produces the extensions package's path event with the same date.
 */
public class NIPPRCLogicalPathEventImpl extends NIPPRCPathEventImpl
		implements NIPPRCLogicalPathEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCLogicalPathEventImpl.class);

	/**
	 * Filled on the first getListenerTypes call and shared by every instance of this class
	 * afterward.
	 */
	private static Class[] listenerTypes = null;

	public NIPPRCLogicalPathEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCLogicalPathEventImpl(Date eventDate) {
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
		listenerTypes[0] = NIPPRCLogicalPathEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		// Uses the fully qualified name because the simple name NIPPRCPathEventImpl in this
		// package means the superclass, not the extensions class.
		return new com.ibm.storage.ess.ni.event.extensions.NIPPRCPathEventImpl(date);
	}
}
