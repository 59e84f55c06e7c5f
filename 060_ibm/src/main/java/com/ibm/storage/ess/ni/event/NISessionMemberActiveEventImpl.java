package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NISessionMemberActiveEvent;
import com.ibm.storage.ess.ni.application.event.NISessionMemberActiveListener;
import com.ibm.storage.ess.ni.event.extensions.NISessionMemberEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a volume becoming active in a session. It carries a date, volume and session, all
 * stored by the session-event parent. The listener list puts this class's listener type ahead of
 * the parent session list and is built once per class. convertTo2107 maps the event to the
 * extensions package's session member event with the same date, session and volume.
 */
public class NISessionMemberActiveEventImpl extends NISessionEventImpl
		implements NISessionMemberActiveEvent, Serializable {

	/**
	 * Filled on the first getListenerTypes call and reused by every instance of this class; the
	 * parent session class keeps its own list.
	 */
	private static Class[] listenerTypes = null;
	private static final long serialVersionUID = 1L;

	public NISessionMemberActiveEventImpl() {
		// empty constructor, no code required.
	}

	public NISessionMemberActiveEventImpl(Date eventDate, NIVolumeID volume, NISessionID sessionID) {
		super(eventDate, volume, sessionID);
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
		listenerTypes[0] = NISessionMemberActiveListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart, with member event code 4
	@Override
	public NIEvent convertTo2107() {
		// The session comes before the volume here, the reverse of this class's constructor, which
		// takes the volume first.
		return new NISessionMemberEventImpl(date, getSession(), getVolume(), 4);
	}
}
