package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCStatusEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCStatusEventListener;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairChangedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes a status change of a PPRC relationship by keeping both the earlier and the current
 * relationship. The current one goes to the PPRC parent and is read with getRelationship; the
 * earlier one comes from getOldRelationship. Its listener list puts this class's listener type
 * before the parent PPRC list, cached per class. convertTo2107 builds the extensions pair-changed
 * event from the date, the current relationship and the earlier relationship's attributes.
 */
public class NIPPRCStatusEventImpl extends NIPPRCEventImpl implements NIPPRCStatusEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCStatusEventImpl.class);

	private static Class[] listenerTypes = null;

	/**
	 * Stays null when the no-arg constructor is used.
	 */
	private NIRelationship oldStatusRelationship;

	public NIPPRCStatusEventImpl() {
		// empty constructor, no code required.
	}

	public NIPPRCStatusEventImpl(Date eventDate, NIRelationship oldStatusRelationship,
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
		listenerTypes[0] = NIPPRCStatusEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	// converts this event to its 2107 extension counterpart
	@Override
	public NIEvent convertTo2107() {
		// Requires a non-null earlier relationship whose attributes are a NIPPRCAttribute,
		// otherwise this throws; here the new relationship comes before the old attributes, the
		// reverse of the FlashCopy status conversion.
		return new NIPPRCPairChangedEventImpl(date, this.getRelationship(),
				(NIPPRCAttribute) this.getOldRelationship().getAttributes());
	}
}
