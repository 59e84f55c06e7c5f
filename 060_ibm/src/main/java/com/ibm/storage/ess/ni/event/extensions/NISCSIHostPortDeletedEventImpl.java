/*
 * An event for a deleted SCSI host port. It is either built from the port object or parsed from a
 * buffer with a 20-byte header and a single port record. Listener types are cached statically,
 * with the deleted-event listener ahead of the parent's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * implementation class for HostPort Deleted event, extends NISCSIHostPortEventImpl.java
 */
public class NISCSIHostPortDeletedEventImpl  extends NISCSIHostPortEventImpl implements
		NISCSIHostPortDeletedEvent {

	public NISCSIHostPortDeletedEventImpl() {
	}

	public NISCSIHostPortDeletedEventImpl(NISCSIHostPort resource) {
		this.resource = resource;
		// The event date is set at construction when the event is built from the port.
		date = Calendar.getInstance().getTime();
	}

	private static final long serialVersionUID = 1L;
	private NISCSIHostPort resource;

	public void setData(byte[] data) {
		NIByteArray byteArray = new NIByteArray(data);
		// Byte 0 of the header chooses the byte order used for every later integer in the record.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);

		// Since there is only one record, the flag at offset 12 and the record at offset 20 are
		// all that is read.
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		resource = extractNISCSIHostPort(byteArray, 20,
				reef);
	}

	public NISCSIHostPort getResourceID() {
		return resource;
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
		listenerTypes[0] = NISCSIHostPortDeletedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

}
