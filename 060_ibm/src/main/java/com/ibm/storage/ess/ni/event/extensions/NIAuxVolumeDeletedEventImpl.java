package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Aux volume deletion event. The volume comes either from the constructor or from setData.
 */
public class NIAuxVolumeDeletedEventImpl extends NIAuxVolumeEventImpl implements NIAuxVolumeDeletedEvent
{
    private static final long serialVersionUID = 1L; 

    /** The deleted NIAuxVolume */
	private NIAuxVolume resource;
	
    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;
    
    public NIAuxVolumeDeletedEventImpl()
    {
        super();
    }
    
	public NIAuxVolumeDeletedEventImpl(NIAuxVolume aux)
	{
		super();
		resource = aux;
		// Only this constructor stamps the event date, using the current time.
		date = Calendar.getInstance().getTime();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setData(byte[] data)
	{
		// Create a new NIByteArray object.
		NIByteArray byteArray = new NIByteArray(data);
		
		// Get the endianess and set the endianess on the NIByteArray object.
		boolean reef = byteArray.extractBooleanZeroTrue(0);
		// Byte order must be set before any multi-byte read, including the reads inside
		// extractNIAuxVolume. The volume record starts at byte 20.
		byteArray.setBigEndian(reef);
		
		/*
		 *  extractNIAuxVolume is a helper method for extracting the resource portion of the event data.
		 */
		resource = extractNIAuxVolume(byteArray, 20, false);
	}
	
	/**
	 * The deleted NIAuxVolume identifier.
	 * 
	 * @return The NIAuxVolume that was deleted.
	 */
	public NIAuxVolume getResourceID()
	{
		// Null if setData found a volume number that is not valid hex.
		return resource;
	}
	 
    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes()
    {
    	// Cached in a static field, so it is built once per class, not once per event.
    	if (listenerTypes == null)
    		buildListenerTypes();
    	
    	return listenerTypes;
    }
    
    /**
     * buildListenerTypes
     *
     * Initialize the NIEventListener of this type.
     */
    private void buildListenerTypes()
    {
    	// The deleted-event listener comes first, then the parent chain.
    	Class[] parentListeners = super.getListenerTypes();

    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIAuxVolumeDeletedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
    
    /** 
     * {@inheritDoc}
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        
        buffer.append("aux volume resource: " + resource + "] ");

        return buffer.toString();
    }
}
