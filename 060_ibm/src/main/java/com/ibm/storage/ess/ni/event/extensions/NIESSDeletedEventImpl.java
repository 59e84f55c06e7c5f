package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * <code>NIESSDeletedEventImpl</code> represents a notification
 * event that is produced by the deletion of an existing NIESS.
 * 
 * <p>
 * The NIESS that was deleted can be retrieved through the
 * <code>getResourceID</code> method.
 */
public class NIESSDeletedEventImpl extends NIESSEventImpl implements
        NIESSDeletedEvent
{
    private static final long serialVersionUID = 1L; 
    
    /** The deleted ESS */
	private NIESS resource;
	
    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;

	/**
     * Constructs a <code>NIESSDeletedEventImpl</code> object.
     */
    public NIESSDeletedEventImpl()
    {
        super();
    }
    
    /**
     * Constructs a <code>NIESSDeletedEventImpl</code> object with the 
     * <code>NIESS</code> object that was deleted.
     * <p>
     * A <code>java.util.Date</code> object will be generated to signify
     * when the event was constructed.
     * 
     * @param resource The <code>NIESS</code> object that was deleted.
     */
    public NIESSDeletedEventImpl(NIESS resource)
	{
		super();
		this.resource = resource;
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
		// Must run before any multi-byte read. Byte 12 carries its own order flag for
		// extractNIESS, separate from byte 0, and the resource begins at byte 20.
		byteArray.setBigEndian(reef);

        // Byte order flag passed on to the resource extraction
        boolean reef2 = byteArray.extractBooleanZeroTrue(12);
		
		/*
		 *  extractNIESS is a helper method for extracting the resource portion of the event data.
		 */
		resource = extractNIESS(byteArray, 20, reef2);
	}
	
	/**
	 * The deleted ESS identifier.
     * 
     * @return The NIESS that was deleted.
	 */
	public NIESS getResourceID()
	{
		// Null until it is set by the one-argument constructor or by setData.
		return resource;
	}
	
    /**
     * {@inheritDoc}
     */
    public Class[] getListenerTypes()
    {
    	// Built once on first call and shared by all deleted events.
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
    	// The deleted-event listener comes first, then the parent's listener chain.
    	Class[] parentListeners = super.getListenerTypes();

    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIESSDeletedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
