/*
 * Represents a copy-relationship deletion event that keeps its one relationship, when supplied, in
 * the parent's list. getListenerTypes returns the deletion listener followed by the parent's
 * types, computed on the first call and then reused from this class's static field.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

import java.util.Date;

public class NIFlashCopyDeletedEventImpl extends NIFlashCopyEventImpl implements NIFlashCopyDeletedEvent {
	private static final long serialVersionUID = 1L;
	private static Class[] listenerTypes = null;
	
	public NIFlashCopyDeletedEventImpl(){}
	
	public NIFlashCopyDeletedEventImpl(Date eventDate, NIRelationship newRelationship){
		// The parent constructor makes newRelationship the list's single entry.
		super(eventDate, newRelationship);
	}
	
	public Class[] getListenerTypes() {
		if ( listenerTypes == null ) buildListenerTypes();
		return listenerTypes;
	}

	private void buildListenerTypes() {		
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyDeletedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
	
	public String toString() {
		// Only appends an empty bracket pair; the relationships are already printed by the
		// parent's toString.
		StringBuffer buffer = new StringBuffer( super.toString() + " [ ");
		buffer.append(" ]");
		return buffer.toString();
	}
}
