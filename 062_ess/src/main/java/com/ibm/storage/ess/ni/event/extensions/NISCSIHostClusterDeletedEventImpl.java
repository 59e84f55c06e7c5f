/*
 * Event for a deleted SCSI host cluster. The cluster is either passed to the constructor or
 * decoded from a raw byte record by setData. setData first sets the byte order and then calls the
 * cluster parser inherited from the parent class. Listener types are built once per class and list
 * the deleted-cluster listener ahead of the parent's listeners.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NISCSIHostClusterDeletedEventImpl extends
		NISCSIHostClusterEventImpl implements
		NISCSIHostClusterDeletedEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	private NISCSIHostCluster resource = null;
	private static Class[] listenerTypes = null;

	public NISCSIHostClusterDeletedEventImpl(){
		super();
	}

	public NISCSIHostClusterDeletedEventImpl(NISCSIHostCluster resource) {
		super();
		this.resource = resource;
		// Only this constructor sets the event time from the current clock. The no-argument
		// constructor leaves resource null until setData runs.
		date = Calendar.getInstance().getTime();
	}

	public void setData(byte[] data) {
		NIByteArray byteArray = new NIByteArray(data);
		// the first byte tells the byte order of the data
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		// The cluster record starts 20 bytes into the data. The bytes between the order flag and
		// that point are not read.
		resource = extractNISCSIHostCluster(byteArray, 20);
	}
	/**
	 * Returns the cluster that was deleted
	 * @return NISCSIHostCluster	The cluster that was deleted
	 */
	public NISCSIHostCluster getResourceID() {
		return resource;
	}


	public Class[] getListenerTypes(){
		if (listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;	
	}

	private void buildListenerTypes(){
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISCSIHostClusterDeletedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

}
