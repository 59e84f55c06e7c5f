/*
 * Holds the old and new state of an LSS, either passed in directly or decoded from a byte payload
 * by setData. The payload has a 20-byte header followed by both resources. The header gives the
 * byte order, the size of the first resource and the reef flag, which extractNILSS receives for
 * each resource. Listener types are this class's listener followed by the parent's, built once per
 * class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NILSSChangedEventImpl extends NILSSEventImpl implements NILSSChangedEvent, NIEventExtractionConstants {

    private static final long serialVersionUID = 1L;

    private NILSS oldResource;

    private NILSS newResource;

    private static Class[] listenerTypes = null;

    public NILSSChangedEventImpl() {
    }

    public NILSSChangedEventImpl(NILSS oldResource, NILSS newResource) {
        this.oldResource = oldResource;
        this.newResource = newResource;
        // Stamps the inherited date field with the current time; the no-arg constructor does not
        // set it, and neither does setData.
        date = Calendar.getInstance().getTime();
    }

    public void setData(byte[] data) {
        NIByteArray byteArray = new NIByteArray(data);
        // first byte tells whether the data is big endian
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        byteArray.setBigEndian(bigEndian);
        int sizeOfFirstResource = byteArray.extractInt(4, true);
        byteArray.extractInt(4 + 4, true);
        // The flag at offset 12 is passed to extractNILSS for both resources.
        boolean reef = byteArray.extractBooleanZeroTrue(4 + 4 + 4);
        // the resources follow the 20 byte header back to back
        oldResource = extractNILSS(byteArray, 20, reef);
        // The second resource starts right after the first, so with a first size of 64 it begins
        // at byte 84.
        newResource = extractNILSS(byteArray, 20 + sizeOfFirstResource, reef);
    }

    public NILSS getOldResource() {
        return oldResource;
    }

    public NILSS getNewResource() {
        return newResource;
    }

    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NILSSChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
