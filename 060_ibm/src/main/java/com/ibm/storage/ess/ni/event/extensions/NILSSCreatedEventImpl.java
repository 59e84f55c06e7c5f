/*
 * Represents the creation of one LSS, given directly or decoded by setData from a payload whose
 * header holds a byte-order flag and the reef flag at offset 12. Only one resource follows the
 * header, so no size field is read. Listener types are the creation listener followed by the
 * parent's, cached per class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NILSSCreatedEventImpl extends NILSSEventImpl implements NILSSCreatedEvent {

    private static final long serialVersionUID = 1L;

    private NILSS resource;

    private static Class[] listenerTypes = null;

    public NILSSCreatedEventImpl() {
    }

    public NILSSCreatedEventImpl(NILSS resource) {
        this.resource = resource;
        // Sets the inherited date to the moment of construction; the no-arg constructor and
        // setData leave it untouched.
        date = Calendar.getInstance().getTime();
    }

    public void setData(byte[] data) {
        NIByteArray byteArray = new NIByteArray(data);
        // first byte tells whether the data is big endian
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        byteArray.setBigEndian(bigEndian);
        // Read after the byte order is set, then passed to extractNILSS together with the start
        // offset.
        boolean reef = byteArray.extractBooleanZeroTrue(4 + 4 + 4);
        // the resource follows the 20 byte header
        resource = extractNILSS(byteArray, 20, reef);

    }

    public NILSS getResourceID() {
        return resource;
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
        listenerTypes[0] = NILSSCreatedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
