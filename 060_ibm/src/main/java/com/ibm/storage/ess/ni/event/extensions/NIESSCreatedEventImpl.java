package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * <code>NIESSCreatedEventImpl</code> represents a notification
 * event that is produced by the addition of a new NIESS.
 * 
 * <p>
 * The NIESS that was created can be retrieved through the
 * <code>getResourceID</code> method.
 */
public class NIESSCreatedEventImpl extends NIESSEventImpl implements
        NIESSCreatedEvent
{
    private static final long serialVersionUID = 1L; 
    
    /** The created NIESS */
	private NIESS resource;
	
    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;

    /**
     * Constructs a <code>NIESSCreatedEventImpl</code> object.
     */
    public NIESSCreatedEventImpl()
    {
        super();
    }
    
	/**
     * Constructs a <code>NIESSCreatedEventImpl</code> object with the 
     * <code>NIESS</code> object that was created.
     * <p>
     * A <code>java.util.Date</code> object will be generated to signify
     * when the event was constructed.
     * 
     * @param resource The <code>NIESS</code> object that was created.
	 */
	public NIESSCreatedEventImpl(NIESS resource)
	{
		super();
		this.resource = resource;
		// Only this constructor stamps the date, using the current time.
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
		// Byte 0 sets byte order for this array. Byte 12 is a separate flag, read independently,
		// that is passed to extractNIESS, so the two can differ. The resource begins at byte 20.
		byteArray.setBigEndian(reef);
		
        // Byte order flag passed on to the resource extraction
        boolean reef2 = byteArray.extractBooleanZeroTrue(12);
		
		/*
		 *  extractNIESS is a helper method for extracting the resource portion of the event data.
		 */
		resource = extractNIESS(byteArray, 20, reef2);
	}
	
    /**
     * Null until it is set by the one-argument constructor or by setData.
     */
    public NIESS getResourceID() {
		return resource;
	}
    
    /**
     * {@inheritDoc}
     */
    public Class[] getListenerTypes()
    {
    	// Built once on first call and reused by every created event.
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
    	// The created-event listener comes first, then the parent's listener types in their order.
    	Class[] parentListeners = super.getListenerTypes();

    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIESSCreatedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
