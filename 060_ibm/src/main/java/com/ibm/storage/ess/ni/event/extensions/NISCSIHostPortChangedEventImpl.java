/*
 * An event holding a SCSI host port before and after a change. It is either built directly from
 * the two ports or parsed from a buffer that has a header followed by both port records back to
 * back. Listener types are cached statically, with the changed-event listener ahead of the
 * parent's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * This is the implementation class for HostPort changed event 
 */
public class NISCSIHostPortChangedEventImpl  extends NISCSIHostPortEventImpl implements
		NISCSIHostPortChangedEvent, NIEventExtractionConstants {
	
	public NISCSIHostPortChangedEventImpl() {
	}

	public NISCSIHostPortChangedEventImpl(NISCSIHostPort oldResource,
			NISCSIHostPort newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
		// When the event is built from objects, it is dated at the moment of construction.
		date = Calendar.getInstance().getTime();
	}

	private static final long serialVersionUID = 1L;
	private NISCSIHostPort oldResource;
	private NISCSIHostPort newResource;

	public void setData(byte[] data) {
		NIByteArray byteArray = new NIByteArray(data);
		// Header byte 0 sets the byte order, and it must be applied before any multi-byte value is
		// read.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);

		// sizes of the old and the new resource records
		int sizeOfFirstResource = byteArray.extractInt(4, true);
		byteArray.extractInt(8, true);
		// The flag at header offset 12 is passed unchanged to both record extractions.
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		oldResource = extractNISCSIHostPort(byteArray, 20,
				reef);
		// The new record starts right after the old one; for example, a first-record size of 500
		// places it at 20 + 500 = 520.
		newResource = extractNISCSIHostPort(byteArray, 20 + sizeOfFirstResource, reef);
	}

	public NISCSIHostPort getOldResource() {
		return oldResource;
	}

	public NISCSIHostPort getNewResource() {
		return newResource;
	}

	private static Class[] listenerTypes = null;

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISCSIHostPortChangedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

}
