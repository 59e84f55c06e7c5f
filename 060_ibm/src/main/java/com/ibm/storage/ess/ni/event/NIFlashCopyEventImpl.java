/*
 * Keeps the relationship shared by FlashCopy events, while the copy-services base class stores the
 * date. Its listener list is the FlashCopy listener type followed by the base class's types. That
 * list is cached in a static field on first request. Subclasses get it through super and use it as
 * the tail of their own lists. toString appends the relationship to the base text.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIFlashCopyEventImpl extends NICopyServicesEventImpl implements NIFlashCopyEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEventImpl.class);

	private NIRelationship newRelationship;

	private static Class[] listenerTypes = null;

	public NIFlashCopyEventImpl() {
		// Left null here, so getRelationship returns null and toString prints "null" until a
		// relationship-taking constructor is used instead.
		newRelationship = null;
	}
	public NIFlashCopyEventImpl(Date eventDate, NIRelationship newRelationship) {
		super(eventDate);
		this.newRelationship = newRelationship;
	}

	@Override
	public NIRelationship getRelationship() {
		return newRelationship;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(" ").append(this.getRelationship());
		return sb.toString();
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
		listenerTypes[0] = NIFlashCopyEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}
