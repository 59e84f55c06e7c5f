/*
 * Represents the removal of a FlashCopy relationship as an event; the date and the removed
 * relationship are kept by the parent. The listener list places this class's listener type before
 * the parent FlashCopy list and is built once per class. convertTo2107 maps the event to the
 * extensions package's deleted-event with the same date and relationship.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyWithdrawEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyWithdrawEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyDeletedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIFlashCopyWithdrawEventImpl extends NIFlashCopyEventImpl
		implements NIFlashCopyWithdrawEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyWithdrawEventImpl.class);

	private static Class[] listenerTypes = null;

	public NIFlashCopyWithdrawEventImpl() {
		// empty constructor, no code required.
	}

	public NIFlashCopyWithdrawEventImpl(Date eventDate, NIRelationship newDeletedRelationship) {
		super(eventDate, newDeletedRelationship);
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
		// Slot 0 gets the withdraw listener type and the parent's entries follow unchanged, so a
		// parent list of 2 types yields 3; each class level adds exactly one entry this way.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyWithdrawEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		return new NIFlashCopyDeletedEventImpl(date, getRelationship());
	}
}
