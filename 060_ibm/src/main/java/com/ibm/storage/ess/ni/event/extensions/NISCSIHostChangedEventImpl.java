/*
 * Carries a SCSI host change as an old and a new NISCSIHost. The pair is filled either by the
 * two-argument constructor, which also stamps the inherited date with the current time, or by
 * setData from a packet. setData sets the byte order from byte 0, reads the first record's size at
 * offset 4, and decodes both records with the inherited extractNISCSIHost. getListenerTypes puts
 * NISCSIHostChangedEventListener ahead of the parent's listener types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 *  NISCSIHostChangedEventImpl is an implementation of the
 *  NISCSIHostChangedEvent
 */
public class NISCSIHostChangedEventImpl extends NISCSIHostEventImpl
		implements NISCSIHostChangedEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	
	private NISCSIHost oldResource;
	private NISCSIHost newResource;
	
    private static volatile Class[] listenerTypes = null;

    /**
     * Leaves both hosts null until setData is called.
     */
    public NISCSIHostChangedEventImpl() {
    }
    
    public NISCSIHostChangedEventImpl(NISCSIHost oldResource, NISCSIHost newResource) {
        this.oldResource = oldResource;
        this.newResource = newResource;
        this.date = Calendar.getInstance().getTime();
    }
    
	@Override
	public void setData(byte[] data) {
        NIByteArray byteArray = new NIByteArray(data);
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        byteArray.setBigEndian(bigEndian);
        
        int sizeOfFirstResource = byteArray.extractInt(4, true);
        oldResource = extractNISCSIHost(byteArray, 20);
        // The second record starts right after the first. If offset 4 holds 300, the new host is
        // read from byte 320.
        newResource = extractNISCSIHost(byteArray, 20 + sizeOfFirstResource);
	}

	@Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }
    
    /**
     * Fills a local array and publishes it to the volatile field only once it is complete, so a
     * thread that sees a non-null value sees every entry. Two racing first calls may each build a
     * list, but the contents are the same.
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();

        Class[] types = new Class[parentListeners.length + 1];

        types[0] = NISCSIHostChangedEventListener.class;

        System.arraycopy(parentListeners,// source array 
                 0,                    // source index 
                 types,        // destination array
                 1,                    // destination index 
                 parentListeners.length        // number of elements to copy
                );
        listenerTypes = types;
    }

	@Override
	public NISCSIHost getOldResource() {
		return this.oldResource;
	}

	@Override
	public NISCSIHost getNewResource() {
		return this.newResource;
	}
}
