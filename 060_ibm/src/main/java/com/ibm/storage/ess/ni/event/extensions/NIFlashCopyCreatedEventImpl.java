/*
 * Represents a copy-relationship creation event whose single relationship, when one is given, goes
 * into the parent's relationship list. Its listener types are the creation listener followed by
 * the parent's types, built on the first request and cached per class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

import java.util.Date;

public class NIFlashCopyCreatedEventImpl extends NIFlashCopyEventImpl implements NIFlashCopyCreatedEvent {
	private static final long serialVersionUID = 1L;
	
	private static Class[] listenerTypes = null;
	
	public NIFlashCopyCreatedEventImpl(){}
	
	public NIFlashCopyCreatedEventImpl(Date eventDate, NIRelationship newRelationship){
		// Stores newRelationship as the only entry of the parent's list.
		super(eventDate, newRelationship);
	}
	
	public Class[] getListenerTypes() {
		if ( listenerTypes == null ) buildListenerTypes();
		return listenerTypes;
	}

	private void buildListenerTypes() {		
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyCreatedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
		
	public String toString() {
		// Adds an empty bracket pair after the parent's text, which already lists the
		// relationships.
		StringBuffer buffer = new StringBuffer( super.toString() + " [ ");
		buffer.append(" ]");
		return buffer.toString();
	}
}
