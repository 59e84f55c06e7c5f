/*
 * Carries a deleted volume group, either given to the constructor or parsed from a raw event
 * buffer by setData. setData uses the same header layout as the created event and the inherited
 * extractNIVolumeGroup. The listener array is built once per class, with the deleted-event
 * listener first and the parent's listeners after it.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIVolumeGroupDeletedEventImpl extends NIVolumeGroupEventImpl implements
		NIVolumeGroupDeletedEvent {

	private static final long serialVersionUID = 1L;
	
	// data extracted from the event
	private NIVolumeGroup resource;
	
	// optimization for not having to rebuild classlist each time
	private static Class[] listenerTypes = null;

	public NIVolumeGroupDeletedEventImpl() {
		super();
	}

	public NIVolumeGroupDeletedEventImpl(NIVolumeGroup resourceID) {
		super();
		this.resource = resourceID;
		this.date = Calendar.getInstance().getTime();
	}

	public void setData(byte[] data) {
		int base;
		boolean flag;
		NIByteArray byteArray = new NIByteArray(data);
		// check byte order of event data
		flag = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(flag);
				
		// Skips the bytes between the byte-order flag and offset 12, where the reef server flag is
		// read; the record itself starts 8 bytes later, at 20.
		base = 12;
		
		// reef server
		flag = byteArray.extractBooleanZeroTrue(base);
		
		// remember base
		base += 8;

		resource = extractNIVolumeGroup(byteArray, base, flag);
	}

	/**
	 * Returns null for an instance made with the no-argument constructor until setData has run.
	 */
	public NIVolumeGroup getResourceID() {
		return resource;
	}
	
	/**
	 * 
	 * @see com.ibm.storage.ess.ni.application.event.NIEvent#getListenerTypes()
	 */
	public Class[] getListenerTypes() {
		if (listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
	}

	
	private void buildListenerTypes() {
		Class [] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIVolumeGroupDeletedEventListener.class;
		System.arraycopy(parentListeners, 0, 
				listenerTypes, 1, parentListeners.length);
	}

}
