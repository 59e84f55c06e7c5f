package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Default implementation of the NIStorageFacilityChangedEvent interface
 * 
 */
public class NIStorageFacilityChangedEventImpl extends NIStorageFacilityEventImpl implements NIStorageFacilityChangedEvent,
        NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;
    private NIStorageFacility oldResource;
    private NIStorageFacility newResource;
    /**
     * Cached once per class and shared by every instance; filled on the first getListenerTypes
     * call.
     */
    private static Class[] listenerTypes = null;

    /**
     * create a new NIStorageFacilityChangedEvent implementation
     */
    public NIStorageFacilityChangedEventImpl() {
        super();
    }

    /**
     * 
     * @param oldResource 
     * @param newResource 
     */
    public NIStorageFacilityChangedEventImpl(NIStorageFacility oldResource, NIStorageFacility newResource) {
        super();
        this.oldResource = oldResource;
        this.newResource = newResource;
        // Only this constructor stamps the event with the current time; setData does not set date.
        this.date = Calendar.getInstance().getTime();
    }

    /**
     * extract data from passed byte array and apply to this object
     * set data from a byte array
     * @param data the byte array
     */
    public void setData(byte[] data) {
        // Header layout: byte-order flag at 0, size of the old record at 4, size of the new record
        // at 8, REEF flag at 12. The records themselves begin at byte 20.
        NIByteArray byteArray = new NIByteArray(data);
        // is network order big endian?
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        // The byte order must be set before any multi-byte field is read, so this step comes
        // first.
        byteArray.setBigEndian(bigEndian);

        // get the 'size' of the first "resource"
        int sizeOfFirstResource = byteArray.extractInt(4, true);

        // get the 'size' of the second "resource"
        // don't worry about this value since sizeOfFirstResource is still an accurate offset
        // to where the second resource starts
        byteArray.extractInt(8, true);

        // get whether this is a REEF level
        boolean reef = byteArray.extractBooleanZeroFalse(12);

        this.oldResource = extractNIStorageFacility(byteArray, 20, reef);
        // The new record directly follows the old one, so it starts at 20 plus the first size. For
        // example, a first size of 576 puts it at byte 596.
        this.newResource = extractNIStorageFacility(byteArray, 20 + sizeOfFirstResource, reef);
    }

    /**
     * @return the oldResource
     */
    public NIStorageFacility getOldResource() {
        return oldResource;
    }

    /**
     * @return the newResource
     */
    public NIStorageFacility getNewResource() {
        return newResource;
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
        listenerTypes[0] = NIStorageFacilityChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
