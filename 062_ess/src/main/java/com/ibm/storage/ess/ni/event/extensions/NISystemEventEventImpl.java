/*
 * Event that announces a change to one system event, identified by its ID. Listener types are
 * built lazily and put the system-event listener ahead of the parent's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

public class NISystemEventEventImpl extends NIEventImpl implements
NISystemEventEvent {

	private static final long serialVersionUID = 1L;
	private static Class[] listenerTypes = null;
	private NISystemEventID id;

	public NISystemEventEventImpl() {
		super();
	}
	public NISystemEventEventImpl(NISystemEventID id) {
		super();
		this.id = id;
	}

	/**
	 * Returns the system event's unique ID
	 * 
	 * @return NISystemEventID the unique ID
	 */
	public NISystemEventID getSystemEventID() {
		return (id);
	}
	public NISystemEventID[] getSystemEventIDs() {
		// A new one-element array is built on each call. After the no-argument constructor it
		// holds a single null.
		return new NISystemEventID[] {id};
	}

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISystemEventEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}
}
