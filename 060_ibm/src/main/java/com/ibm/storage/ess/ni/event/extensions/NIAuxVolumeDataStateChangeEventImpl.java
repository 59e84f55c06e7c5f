package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDataStateChangeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDataStateChangeEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Event reporting a data-state change for a block of aux volumes: a volume bitmap plus the new and
 * old state byte for each of 256 entries.
 */
public class NIAuxVolumeDataStateChangeEventImpl extends NIAuxVolumeEventImpl implements NIAuxVolumeDataStateChangeEvent 
{
    private static final long serialVersionUID = 1L; 

	/** The volume bitmap. */
	private int[] volumeBitmap;
	
    /** The new volume data state. */
	private byte newVolumeDataState[];
	
    /** The old volume data state. */
	private byte oldVolumeDataState[];
	
	/** The ESS ID which generated the event */
	private NIESSID essID;

    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;
    
    public NIAuxVolumeDataStateChangeEventImpl()
    {
        super();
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
		byteArray.setBigEndian(reef);
		
		// Event fields start at byte 20. Byte 0 only selects byte order, and the same base of 20
		// is used by the other events in this package.
		int offset = 20;

		// The facility ID is an 18-character string, which moves the offset from 20 to 38.
		String storageFacilityImageMTMS = byteArray.extractString(offset, 18);
		offset += 18;
		
		essID = new NIESSID(storageFacilityImageMTMS);
		
		// Get the volume bitmap
		volumeBitmap = new int[8];
		// Eight 4-byte ints fill offsets 38 to 69, which is 256 bits, one bit for each entry of
		// the state arrays below.
		for (int i=0; i<8; i++)
		{
			volumeBitmap[i] = byteArray.extractInt(offset, reef);
			offset += 4;
		}
		
		// New states fill offsets 70 to 325 and old states fill 326 to 581, so data must be at
		// least 582 bytes long.
		newVolumeDataState = new byte[256];
		// get the new data state for the volumes
		for (int i=0; i<256; i++)
		{
			newVolumeDataState[i] = byteArray.extractByte(offset);
			offset += 1;
		}
		
		oldVolumeDataState = new byte[256];
		// get the old data state for the volumes
		for (int i=0; i<256; i++)
		{
			oldVolumeDataState[i] = byteArray.extractByte(offset);
			offset += 1;
		}
		
	}
	
    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes()
    {
    	// Built on the first call and then shared by every instance of this class.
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
    	// This class's listener goes first, followed by the parent's listeners in their existing
    	// order.
    	Class[] parentListeners = super.getListenerTypes();

    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIAuxVolumeDataStateChangeEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
	
    /** 
     * {@inheritDoc}
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        
        buffer.append("essID: " + essID + ", ");
        buffer.append("volumeBitmap: " + volumeBitmap + ", ");
        buffer.append("newVolumeDataState: " + newVolumeDataState + ", ");
        buffer.append("oldVolumeDataState: " + oldVolumeDataState + "] ");
        
        return buffer.toString();
    }

}
