/*
 * Reports a newly created address group. setData reads the byte order from byte 0 and a flag from
 * byte 12, then decodes one address-group record starting just after the 20-byte header. The other
 * constructor takes an already built NIAddressGroup and stamps the current time. getListenerTypes
 * adds the created-event listener ahead of the inherited types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIAddressGroupCreatedEventImpl extends NIAddressGroupEventImpl
implements NIAddressGroupCreatedEvent
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Null until the resource constructor or setData assigns it, and returned unchanged by
     * getResourceID.
     */
    private NIAddressGroup resource;
    
	private static Class[] listenerTypes = null;

	public NIAddressGroupCreatedEventImpl()
	{
		super();
	}
    
	/**
	 * Takes the current time as the event date, since no payload supplies one here.
	 */
	public NIAddressGroupCreatedEventImpl(NIAddressGroup resource)
	{
		super();
		this.resource = resource;
		date = Calendar.getInstance().getTime();
	}

    public void setData(byte[] data)
    {
		int base;
		int base_offset;
		int firstOffset;
		
		NIByteArray byteArray = new NIByteArray(data);
		// The byte order must be set before any multi-byte field is read, so this step comes
		// first.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		
		// Unlike the changed event, there is only one record, so the header's size fields are not
		// read. The record always starts at offset 20.
		base = 20;
		base_offset = 0;
		firstOffset = base + base_offset;
		resource = extractNIAddressGroup(byteArray,firstOffset,reef);
    }

	public NIAddressGroup getResourceID()
	{
		return resource;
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
		
	private void buildListenerTypes()
	{
		// Prepends the created listener, so an array of n inherited types becomes n + 1 entries.
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIAddressGroupCreatedEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}
}
