/*
 * Carries one deleted array site, either given directly or decoded from an event buffer, and
 * reports its listeners with the deleted-event listener first. setData decodes a single record
 * with the parent's extractor.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIArraySiteDeletedEventImpl extends NIArraySiteEventImpl implements NIArraySiteDeletedEvent {

	private static final long serialVersionUID = 1L;
	private NIArraySite resource;
	
	public NIArraySiteDeletedEventImpl() {

	}

	/**
	 * The inherited date field is stamped with the current time.
	 */
	public NIArraySiteDeletedEventImpl(NIArraySite resource) {

		this.resource = resource;
		date = Calendar.getInstance().getTime();

	}

	public void setData(byte[] data) {

		NIByteArray byteArray = new NIByteArray(data);

		// Byte 0 gives the byte order and is applied before the multi-byte reads.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		// The flag comes from byte 12, and the single record starts at offset 20.
		resource = extractNIArraySite(byteArray, 20, reef);

	}

	/**
	 * Despite the name, this returns the whole site object.
	 */
	public NIArraySite getResourceID() {
		return resource;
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

		// The static list is built once, with this listener at index 0 and the parent types after
		// it.
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIArraySiteDeletedEventListener.class;

		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);

	}


}
