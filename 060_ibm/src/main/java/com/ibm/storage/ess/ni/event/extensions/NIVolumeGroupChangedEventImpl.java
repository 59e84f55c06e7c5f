/*
 * Carries a volume group change as an old and a new NIVolumeGroup, either passed to the
 * constructor or parsed from a raw event buffer by setData, which reads a short header and hands
 * each record's offset to the inherited extractNIVolumeGroup. getListenerTypes builds one listener
 * array per class on first use. The change listener is placed first and the parent's listeners
 * follow, so the most specific listener comes before the broader ones.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * 
 * @see com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEventListener
 */
public class NIVolumeGroupChangedEventImpl extends NIVolumeGroupEventImpl implements
		NIVolumeGroupChangedEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	
    // data extracted from the event
	private NIVolumeGroup oldResource;
	private NIVolumeGroup newResource;
	
	// optimization for not having to rebuild classlist each time
	private static Class[] listenerTypes = null;
	
	public NIVolumeGroupChangedEventImpl() {
		super();
	}

	public NIVolumeGroupChangedEventImpl(NIVolumeGroup oldResource,
			NIVolumeGroup newResource) {
		super();
		this.oldResource = oldResource;
		this.newResource = newResource;
		// date is inherited; only events built in memory are stamped with the current time here,
		// because setData does not set it.
		this.date = Calendar.getInstance().getTime();
	}

	public void setData(byte[] data) {
		int base, offset, size;
		boolean flag;
		NIByteArray byteArray = new NIByteArray(data);
		// check byte order of event data
		flag = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(flag);
		
		// Layout after the byte-order flag at 0: record size at 4, a skipped int at 8, the reef
		// server flag at 12, and the first record at 20.
		base = 4;
		
		// size of the first resource
		size = byteArray.extractInt(base, true);
		
		// not used
		byteArray.extractInt(base += 4, true);
		
		// reef server
		flag = byteArray.extractBooleanZeroTrue(base += 4);
		
		// remember base
		base += 8;
		offset = 0;

		oldResource = extractNIVolumeGroup(byteArray, base + offset, flag);
		// The second record starts right after the first, so with a size of 8300 the new resource
		// is read from 20 + 8300 = 8320.
		offset += size;
		
		newResource = extractNIVolumeGroup(byteArray, base + offset, flag);
	}

	public NIVolumeGroup getOldResource() {
		return oldResource;
	}

	public NIVolumeGroup getNewResource() {
		return newResource;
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
		listenerTypes[0] = NIVolumeGroupChangedEventListener.class;
		System.arraycopy(parentListeners, 0, 
				listenerTypes, 1, parentListeners.length);
	}

}
