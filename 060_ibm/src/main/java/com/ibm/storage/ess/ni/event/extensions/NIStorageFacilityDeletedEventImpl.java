package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Default implementation of the NIStorageFacilityDeletedEvent interface
 * 
 */
public class NIStorageFacilityDeletedEventImpl extends NIStorageFacilityEventImpl implements NIStorageFacilityDeletedEvent {
    private static final long serialVersionUID = 1L;
    private NIStorageFacility resource;
    /**
     * Cached once per class and shared by every instance; filled on the first getListenerTypes
     * call.
     */
    private static Class[] listenerTypes = null;

    /**
     * create a new NIStorageFacilityDeletedEvent implementation
     */
    public NIStorageFacilityDeletedEventImpl() {
        super();
    }

    /**
     * 
     * @param resource 
     */
    public NIStorageFacilityDeletedEventImpl(NIStorageFacility resource) {
        super();
        this.resource = resource;
        // Only this constructor stamps the event with the current time; setData does not set date.
        this.date = Calendar.getInstance().getTime();
    }

    /**
     * extract data from passed byte array and apply to this object
     * set data from a byte array
     * @param data the byte array
     */
    public void setData(byte[] data) {
        // This event carries a single record, so only the byte-order flag at 0 and the REEF flag
        // at 12 are read. The record starts at byte 20.
        NIByteArray byteArray = new NIByteArray(data);
        // is network order big endian?
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        // The byte order must be set before any multi-byte field is read.
        byteArray.setBigEndian(bigEndian);

        // get whether this is a REEF level
        boolean reef = byteArray.extractBooleanZeroFalse(12);

        this.resource = extractNIStorageFacility(byteArray, 20, reef);
    }

    /**
     * @return the resource
     */
    public NIStorageFacility getResourceID() {
        return resource;
    }

    /**
     * get the list of listener class types
     * @return array of classes
     */
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    /**
     * This class's own listener goes at index 0, followed by the parent's list, so the most
     * specific type comes first.
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIStorageFacilityDeletedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
