/*
 * Carries a deleted SCSI host as one NISCSIHost. The host is set either by the one-argument
 * constructor, which also stamps the inherited date with the current time, or by setData. setData
 * picks the byte order from byte 0 and decodes the record at byte 20 with the inherited
 * extractNISCSIHost. Listener types are built once per class, with NISCSIHostDeletedEventListener
 * ahead of the parent's types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 *  NISCSIHostDeletedEventImpl is an implementation of the
 *  NISCSIHostDeletedEvent
 */
public class NISCSIHostDeletedEventImpl extends NISCSIHostEventImpl
		implements NISCSIHostDeletedEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	
	private NISCSIHost resource;
	
    private static Class[] listenerTypes = null;

    /**
     * The resource stays null and the date unset until setData is called.
     */
    public NISCSIHostDeletedEventImpl() {
    }
    
    public NISCSIHostDeletedEventImpl(NISCSIHost resource) {
        this.resource = resource;
        this.date = Calendar.getInstance().getTime();
    }
    
	@Override
	public void setData(byte[] data) {
        NIByteArray byteArray = new NIByteArray(data);
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        // Byte order has to be set before extractNISCSIHost reads multi-byte fields.
        byteArray.setBigEndian(bigEndian);
        resource = extractNISCSIHost(byteArray, 20);
	}

	@Override
	public NISCSIHost getResourceID() {
		return resource;
	}
    
	/**
	 * The list is cached in a static field and shared by every instance.
	 */
	@Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }
    
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];

        listenerTypes[0] = NISCSIHostDeletedEventListener.class;

        System.arraycopy(parentListeners,// source array 
                 0,                    // source index 
                 listenerTypes,        // destination array
                 1,                    // destination index 
                 parentListeners.length        // number of elements to copy
                );
    }
}
