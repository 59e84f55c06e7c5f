/*
 * Marks a copy-relationship completion event that adds no data of its own, only a listener type
 * placed ahead of the parent's list and a toString suffix.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEventListener;

public class NIFlashCopyCompletedEventImpl extends NIFlashCopyEventImpl implements NIFlashCopyCompletedEvent {
	private static final long serialVersionUID = 1L;
	
	private static Class[] listenerTypes = null;
	
	public Class[] getListenerTypes() {
		if ( listenerTypes == null ) buildListenerTypes();
		return listenerTypes;
	}

	private void buildListenerTypes() {		
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyCompletedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
	
	public String toString() {
		// Appends an empty " [  ]" after the parent's text, which already ends with its own
		// bracketed relationship list.
		StringBuffer buffer = new StringBuffer( super.toString() + " [ ");
		buffer.append(" ]");
		return buffer.toString();
	}
}
