/*
 * Holds the old and new state of an array site, either passed in directly or decoded from an event
 * buffer that carries two site records one after the other. Its listener list puts the
 * changed-event listener ahead of the parent's types, built once into a static cache.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIArraySiteChangedEventImpl extends NIArraySiteEventImpl
		implements NIArraySiteChangedEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	private NIArraySite oldResource;
	private NIArraySite newResource;
	
	
	public NIArraySiteChangedEventImpl() {

	}

	/**
	 * The inherited date field is stamped with the current time.
	 */
	public NIArraySiteChangedEventImpl(NIArraySite oldResource, NIArraySite newResource) {

		this.oldResource = oldResource;
		this.newResource = newResource;
		date = Calendar.getInstance().getTime();

	}

	public void setData(byte[] data) {

		NIByteArray byteArray = new NIByteArray(data);

		// Byte 0 sets the byte order, and this must be done before any multi-byte value is read.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		
		// The length of the first record locates the second one; the int at offset 8 is read but
		// discarded.
		int sizeOfFirstResource = byteArray.extractInt(4, true);
		byteArray.extractInt(8, true);

		boolean reef = byteArray.extractBooleanZeroTrue(12);
		// Records begin at offset 20, so a first record of length 200 puts the new state at offset
		// 220.
		oldResource = extractNIArraySite(byteArray, 20, reef);
		newResource = extractNIArraySite(byteArray, 20 + sizeOfFirstResource, reef);

	}

	public NIArraySite getOldResource() {
		return oldResource;
	}
	
	public NIArraySite getNewResource() {
		return newResource;
	}

	/** The listener types [] */
	private static Class[] listenerTypes = null;

	/**
	 * Load the array of listener types.
	 * 
	 * @return listenerTypes
	 */

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}

		return listenerTypes;

	}

	/**
	 * Build the array of listener types
	 */

	private void buildListenerTypes() {

		Class[] parentListeners = super.getListenerTypes();

		// Index 0 holds this class's listener, followed by the parent's types.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIArraySiteChangedEventListener.class;

		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);

	}


}
