package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * The impl of the event related to Enclosure.
 */
public class NIEnclosureEventImpl extends NIEventImpl implements NIEnclosureEvent {
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	// ______________________________________________________________________________________
	// private class members
	/**
	 * The reference to the list of Listeners
	 */
	private static Class[] listenerTypes = null;

	/**
	 * Get the listener Types.
	 *
	 * @return the Types.
	 */
	public Class[] getListenerTypes() {
		// Built once on the first call and shared by all instances. NIEnclosureEventListener sits
		// at index 0 and the parent's types follow, so a parent list of 3 gives 4 entries.
		if (listenerTypes == null) {
			this.buildListenerTypes();
		}
		return listenerTypes;
	}

	/**
	 * Builds the Listener Types.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIEnclosureEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

}
