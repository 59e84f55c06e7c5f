/*
 * Records an address group's state before and after a change. setData decodes both states from one
 * payload: a 20-byte header followed by two address-group records, each decoded by the inherited
 * extractNIAddressGroup. Instances can instead be built directly from two NIAddressGroup objects,
 * in which case the date is stamped with the current time. The listener list adds the
 * changed-event listener ahead of the inherited types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIAddressGroupChangedEventImpl extends NIAddressGroupEventImpl
implements NIAddressGroupChangedEvent, NIEventExtractionConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Both fields are null after the no-argument constructor until setData fills them.
     */
    private NIAddressGroup oldResource;
    private NIAddressGroup newResource;
    
	private static Class[] listenerTypes = null;

	public NIAddressGroupChangedEventImpl()
	{
		super();
	}

    /**
     * Stamps the creation time, because no payload supplies a date on this path.
     */
    public NIAddressGroupChangedEventImpl(NIAddressGroup oldResource, NIAddressGroup newResource)
    {
        super();
    	this.oldResource = oldResource;
    	this.newResource = newResource;
    	date = Calendar.getInstance().getTime();
    }
	
    public void setData(byte[] data)
    {
		int base;
		int base_offset;
		int firstOffset;
		int secondOffset;
		
		NIByteArray byteArray = new NIByteArray(data);
		// The flag at byte 0 selects the byte order, and it must be set before any multi-byte
		// value below is read.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		// The first record's length, read from bytes 4 to 7, is needed to find where the second
		// record begins.
		int sizeOfFirstResource = byteArray.extractInt(4,true);
		int sizeOfSecondResource = byteArray.extractInt(8,true);
		// The flag at byte 12 is passed unchanged into every record extraction.
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		
		base = 20;
		base_offset = 0;
		firstOffset = base + base_offset;
		oldResource = extractNIAddressGroup(byteArray,firstOffset,reef);
		
		// The second record starts right after the first one. For example, a first size of 41
		// places it at offset 20 + 41 = 61.
		base = 20 + sizeOfFirstResource;
		base_offset = 0;
		secondOffset = base + base_offset;
		newResource = extractNIAddressGroup(byteArray,secondOffset,reef);
    }

	public NIAddressGroup getOldResource()
	{
		return oldResource;
	}
	
	public NIAddressGroup getNewResource()
	{
		return newResource;
	}
	
	public Class[] getListenerTypes()
	{
		Class[] retVal;

		if (listenerTypes == null)
		{
			buildListenerTypes();
		}
		retVal = listenerTypes;

		return retVal;
	}
		
	/**
	 * Index 0 holds the changed listener and the parent's types follow, so the array is one entry
	 * longer than the parent's.
	 */
	private void buildListenerTypes()
	{
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIAddressGroupChangedEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}
}
