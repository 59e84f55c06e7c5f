package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyStatusEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyStatusEventListener;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyChangedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes a status change of a FlashCopy relationship by keeping both the earlier and the
 * current relationship. The current one is passed to the parent and read back with
 * getRelationship; the earlier one comes from getOldRelationship. Its listener list is this
 * class's listener type followed by the parent FlashCopy list, cached once per class.
 * convertTo2107 builds the extensions changed-event from the date, the earlier relationship's
 * attributes and the current relationship.
 */
public class NIFlashCopyStatusEventImpl extends NIFlashCopyEventImpl implements NIFlashCopyStatusEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyStatusEventImpl.class);

	private static Class[] listenerTypes = null;

	/**
	 * Stays null when the no-arg constructor is used.
	 */
	private NIRelationship oldStatusRelationship;

	public NIFlashCopyStatusEventImpl() {
		// empty constructor, no code required.
	}

	public NIFlashCopyStatusEventImpl(Date eventDate, NIRelationship oldStatusRelationship,
			NIRelationship newStatusRelationship) {
		super(eventDate, newStatusRelationship);
		this.oldStatusRelationship = oldStatusRelationship;
	}

	@Override
	public Class[] getListenerTypes() {

		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	@Override
	public NIRelationship getOldRelationship() {
		return oldStatusRelationship;
	}

	private void buildListenerTypes() {
		// add this classes listener, and prepend
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyStatusEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		// Requires a non-null earlier relationship whose attributes are a NIFlashCopyAttribute,
		// otherwise this throws; the old attributes come before the new relationship here, the
		// reverse of the order in the PPRC status conversion.
		return new NIFlashCopyChangedEventImpl(date, (NIFlashCopyAttribute)oldStatusRelationship.getAttributes(),
				this.getRelationship());
	}
}
