package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIPPRCPathEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCPathEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Base for PPRC path events: it holds no data beyond the date kept by the copy-services base
 * class. Its listener list is the path listener type followed by the base class's types. The
 * logical-path and physical-path subclasses call this list through super and put their own type in
 * front of it.
 */
public class NIPPRCPathEventImpl extends NICopyServicesEventImpl implements NIPPRCPathEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathEventImpl.class);

	/**
	 * Volatile and assigned only once the array is complete, so any thread reading it sees either
	 * null or a fully filled array.
	 */
	private static volatile Class[] listenerTypes = null;

	public NIPPRCPathEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCPathEventImpl(Date eventDate) {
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
		// Filled in a local array first and published to the field only on the last line, so the
		// field never holds a partly filled array.
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NIPPRCPathEventListener.class;
		System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
		listenerTypes = types;
	}
}
