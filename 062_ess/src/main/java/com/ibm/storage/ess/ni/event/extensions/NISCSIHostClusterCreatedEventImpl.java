package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Describes a created event for a SCSI host cluster
 */

public class NISCSIHostClusterCreatedEventImpl
    extends NISCSIHostClusterEventImpl
    implements NISCSIHostClusterCreatedEvent, NIEventExtractionConstants
{
	
	private static final long serialVersionUID = 1L;
	
	private NISCSIHostCluster resource;
	
	/**
	 * Shared by every instance of this class and built once, on first use.
	 */
	private static Class[] listenerTypes = null;

    /* Zero-argument constructor */
    public NISCSIHostClusterCreatedEventImpl() { }
	
	public NISCSIHostClusterCreatedEventImpl(NISCSIHostCluster resource)
	{
		this.resource = resource;
		// The event date is the time of construction.
		date = Calendar.getInstance().getTime();
	}
	
	/**
	 * Sets the data in this event to the extraction of the values	 
	 * from the byte array passed in.
	 * 
	 * @param data the byte array to extract data from
	 */	
	@Override
	public void setData( byte[] data )
	{
		// Byte 0 selects the byte order. A single cluster record starts at 20, and no size field
		// is read.
		NIByteArray byteArray = new NIByteArray( data );
		boolean bigEndian = byteArray.extractBooleanZeroTrue( 0 );
		
		byteArray.setBigEndian( bigEndian );
		
		resource = extractNISCSIHostCluster( byteArray, 20 );
	}

	/**
	 * Return the newly created host cluster.
	 */
    @Override
    public NISCSIHostCluster getResourceID()
	{
		return resource;
	}

	/**
	 * returns the listener type, forcing a rebuild if we have changed the listener types
	 */
	@Override
	public Class[] getListenerTypes()
	{
		if ( listenerTypes == null )
			buildListenerTypes();
		return listenerTypes;
	}
	
	/**
	 * Constructs the listenertypes by inserting subclass listeners at the front
	 * of the listeners of the superclass.
	 */
	private void buildListenerTypes()
	{
		// get the listeners from the superclass
		Class[] parentListeners = super.getListenerTypes();
		
		// add the extra listener types
		listenerTypes = new Class[parentListeners.length + 1];
		// This class's listener comes first, ahead of the superclass listeners.
		listenerTypes[0] = NISCSIHostClusterCreatedEventListener.class;
		
		// add the listeners from the superclass
		System.arraycopy( parentListeners, 0, listenerTypes, 1, parentListeners.length );
	}

}
