package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Default implementation of the NIStoragePlexChangedEvent interface
 * 
 */
public class NIStoragePlexChangedEventImpl extends NIStoragePlexEventImpl implements NIStoragePlexChangedEvent,
        NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;
    private NIStoragePlex oldResource;
    private NIStoragePlex newResource;
    /**
     * Cached once per class and shared by every instance; filled on the first getListenerTypes
     * call.
     */
    private static Class[] listenerTypes = null;

    /**
     * create a new NIStoragePlexChangedEvent implementation
     */
    public NIStoragePlexChangedEventImpl() {
        super();
    }

    /**
     * 
     * @param oldResource 
     * @param newResource 
     */
    public NIStoragePlexChangedEventImpl(NIStoragePlex oldResource, NIStoragePlex newResource) {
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
        // at 8, REEF flag at 12. The records begin at byte 20.
        NIByteArray byteArray = new NIByteArray(data);
        // is network order big endian?
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        // The byte order must be set before any multi-byte field is read.
        byteArray.setBigEndian(bigEndian);

        // get the 'size' of the first "resource"
        int sizeOfFirstResource = byteArray.extractInt(4, true);

        // get the 'size' of the second "resource"
        // don't worry about this value since sizeOfFirstResource is still an accurate offset
        // to where the second resource starts
        byteArray.extractInt(8, true);

        // get whether this is a REEF level
        boolean reef = byteArray.extractBooleanZeroFalse(12);

        this.oldResource = extractNIStoragePlex(byteArray, 20, reef);
        // The new record directly follows the old one, so it starts at 20 plus the first size. The
        // size at 8 is never needed.
        this.newResource = extractNIStoragePlex(byteArray, 20 + sizeOfFirstResource, reef);
    }

    /**
     * @return the oldResource
     */
    public NIStoragePlex getOldResource() {
        return oldResource;
    }

    /**
     * @return the newResource
     */
    public NIStoragePlex getNewResource() {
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
        listenerTypes[0] = NIStoragePlexChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
