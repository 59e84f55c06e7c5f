package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Describes a changed Event for a SCSI host cluster
 */

public class NISCSIHostClusterChangedEventImpl
    extends NISCSIHostClusterEventImpl
    implements NISCSIHostClusterChangedEvent, NIEventExtractionConstants
{
	
	private static final long serialVersionUID = 1L;
    private NISCSIHostCluster oldResource;
    private NISCSIHostCluster newResource;
	/**
	 * Shared by every instance of this class and built once, on first use.
	 */
	private static Class[] listenerTypes = null;

    /* Zero-argument constructor */
    public NISCSIHostClusterChangedEventImpl() { }
	
	public NISCSIHostClusterChangedEventImpl(NISCSIHostCluster oldResource, NISCSIHostCluster newResource)
	{
		this.oldResource = oldResource;
		this.newResource = newResource;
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
		// Byte 0 selects the byte order. The int at 4 is the old cluster's record size, and the
		// old record starts at 20.
		NIByteArray byteArray = new NIByteArray( data );
		boolean bigEndian = byteArray.extractBooleanZeroTrue( 0 );
		
		byteArray.setBigEndian( bigEndian );

		int sizeOfFirstResource = byteArray.extractInt( 4, true );

		oldResource = extractNISCSIHostCluster( byteArray, 20 );
		// The new record follows the old one, so a size of 120 puts it at 140.
		newResource = extractNISCSIHostCluster( byteArray, 20 + sizeOfFirstResource );		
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
		listenerTypes[0] = NISCSIHostClusterChangedEventListener.class;
		
		// add the listeners from the superclass
		System.arraycopy( parentListeners, 0, listenerTypes, 1, parentListeners.length );
	}
	

    
	/**
	 * Return the old resource before the change occurred.
	 */
    @Override
    public NISCSIHostCluster getOldResource()
    {
        return oldResource;
    }
    
    /**
     * Return the new resource
     */
    @Override
    public NISCSIHostCluster getNewResource()
    {
        return newResource;
    }
}
