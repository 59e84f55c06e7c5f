package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * <code>NIESSChangedEventImpl</code> represents a notification event 
 * that is produced by a change to an existing NIESS.
 * 
 * <p>
 * The NIESS before and after the change can be retrieved through the
 * <code>getOldResource</code> and <code>getNewResource</code> methods.
 */
public class NIESSChangedEventImpl extends NIESSEventImpl implements
        NIESSChangedEvent, NIEventExtractionConstants
{
    private static final long serialVersionUID = 1L;

    /** The NIESS entity before the change. */
    private NIESS oldResource;
    
    /** The NIESS entity after the change. */
    private NIESS newResource;

    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;

    /**
     * Constructs a <code>NIESSChangedEventImpl</code> object.
     */
    public NIESSChangedEventImpl()
    {
        super();
    }

    /**
     * Constructs a <code>NIESSChangedEventImpl</code> object with the
     * <code>NIESS</code> objects before and after the change.
     * <p>
     * A <code>java.util.Date</code> object will be generated to signify when
     * the event was constructed.
     * 
     * @param oldResource
     *            The <code>NIESS</code> object before the change.
     * @param newResource
     *            The <code>NIESS</code> object after the change.
     */
    public NIESSChangedEventImpl(NIESS oldResource, NIESS newResource)
    {
        super();

        this.oldResource = oldResource;
        this.newResource = newResource;
        // Only this constructor sets the date, using the current time.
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
        // Byte 0 sets order for the array reads. Sizes sit at bytes 4 and 8, byte 12 holds a
        // separate order flag for extractNIESS, and resources start at byte 20.
        byteArray.setBigEndian(reef);

        // size of the first NIESS object in event
        int sizeOfFirstResource = byteArray.extractInt(4,
                true);

        // size of the second NIESS object in event
        int sizeOfSecondResource = byteArray.extractInt(8,
                true);
        
        // Byte order flag passed on to the resource extraction
        boolean reef2 = byteArray.extractBooleanZeroTrue(12);
        
        /*
         * extractNIESS is a helper method for extracting the resource portion
         * of the event data.
         */
        oldResource = extractNIESS(byteArray, 20, reef2);
        // The new resource follows the old one directly. For example, a first size of 200 puts it
        // at byte 220, so a wrong size misreads every field after it.
        newResource = extractNIESS(byteArray, 20 + sizeOfFirstResource, reef2);
    }
    
	/**
	 * Null until it is set by the two-argument constructor or by setData.
	 */
	public NIESS getOldResource() {
		return oldResource;
	}
	
    public NIESS getNewResource() {
		return newResource;
	}
    
    /**
     * {@inheritDoc}
     */
    public Class[] getListenerTypes()
    {
        // Built on first call and shared by all instances of this class.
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
        // The changed-event listener comes first, then the ESS listener chain inherited from the
        // parent.
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIESSChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                parentListeners.length);
    }
}
