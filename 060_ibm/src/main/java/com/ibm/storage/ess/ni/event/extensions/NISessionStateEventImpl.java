/*
 * A session event for a change in a session's state. It adds no fields and leaves all parsing to
 * the parent; it differs only in its listener type and its toString suffix.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISessionStateEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionStateEventListener;

/** 
 *
 *Session event relating to a change in the session's state.
 */

public class NISessionStateEventImpl extends NISessionEventImpl implements
		NISessionStateEvent {

	private static final long serialVersionUID = 1L;

	public NISessionStateEventImpl() {
	}

	/** 
	 * listener for NISessionStateEvent.java
	 */
	private static Class[] listenerTypes = null;

	/**
	 * On the first call, this builds a static array with NISessionStateEventListener ahead of the
	 * parent's listener types.
	 */
	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISessionStateEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * The parent decodes everything: the state at OFFSET + 12, the session id, and the LSS.
	 */
	public void setData(byte[] data) {
		super.setData(data);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		// Adds only an empty bracket pair after the parent's text.
		buffer.append(" ]");
		return buffer.toString();
	}

}
