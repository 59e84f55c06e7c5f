/*
 * Expired-system-event notification that can carry several IDs. The first ID is also passed to the
 * parent so that getSystemEventID still works. The full array backs getSystemEventIDs and
 * toString, and listener types put the expired listener ahead of the system-event ones.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEventListener;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

public class NISystemEventExpiredEventImpl extends
		NISystemEventEventImpl implements NISystemEventExpiredEvent {

	private static final long serialVersionUID = 1L;
	private static Class[] listenerTypes = null;
	private NISystemEventID[] ids = null;
	
	public NISystemEventExpiredEventImpl() {
		super();
	}
	public NISystemEventExpiredEventImpl(NISystemEventID systemEventID) {
		super(systemEventID);
		ids = new NISystemEventID[]{systemEventID};
	}
	public NISystemEventExpiredEventImpl(NISystemEventID[] systemEventIDs) {
		// The first element goes to the parent, so an empty array throws
		// ArrayIndexOutOfBoundsException and a null array throws NullPointerException. The
		// caller's array is stored as given, not copied.
		super(systemEventIDs[0]);
		ids = systemEventIDs;
	}

	/**
	 * Returns the system event's unique ID
	 * 
	 * @return NISystemEventID the unique ID
	 */
	public NISystemEventID getSystemEventID() {
		return super.getSystemEventID();
	}
	
	public NISystemEventID[] getSystemEventIDs() {
		// This returns null after the no-argument constructor, whereas the parent returns a
		// one-element array.
		return ids;
	};

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISystemEventExpiredEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Expired Event: id = (");
		// With null ids the loop is skipped and the output is "Expired Event: id = ()".
		for (int i = 0; ids != null && i < ids.length; i++) {
			sb.append(ids[i]);
			if (i != (ids.length - 1))
				sb.append(", ");
		}
		sb.append(")");
		return sb.toString();
	}
}
