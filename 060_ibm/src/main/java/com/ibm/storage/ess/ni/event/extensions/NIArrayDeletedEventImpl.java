/*
 * Reports a deleted array. It holds one NIArray, either passed to the constructor (which dates the
 * event now) or decoded by setData from the record that follows a 20-byte header. The byte order
 * comes from byte 0 and a flag from byte 12. The listener list is the deleted listener followed by
 * the types from NIArrayEventImpl, cached statically after the first call.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIArrayDeletedEventImpl extends NIArrayEventImpl implements
        NIArrayDeletedEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Left null by the no-argument constructor until setData runs.
     */
    private NIArray resource;

    private static Class[] listenerTypes = null;

    public NIArrayDeletedEventImpl() {
        super();
    }

    /**
     * Dates the event at creation time, since this path has no payload to take a date from.
     */
    public NIArrayDeletedEventImpl(NIArray resourceID) {
        super();
        this.resource = resourceID;
        date = Calendar.getInstance().getTime();
    }

    @Override
    public void setData(byte[] data) {
        int base, base_offset, firstOffset;

        NIByteArray byteArray = new NIByteArray(data);
        // The byte order has to be applied before extractNIArray reads any multi-byte value.
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        byteArray.setBigEndian(bigEndian);
        boolean reef = byteArray.extractBooleanZeroTrue(12);

        // A single record follows the header, so it always starts at offset 20.
        base = 20;
        base_offset = 0;
        firstOffset = base + base_offset;
        resource = extractNIArray(byteArray, firstOffset, reef);
    }

    @Override
    public NIArray getResourceID() {
        return resource;
    }

    @Override
    public Class[] getListenerTypes() {
        Class[] retVal;

        if (listenerTypes == null) {
            buildListenerTypes();
        }
        retVal = listenerTypes;

        return retVal;
    }

    private void buildListenerTypes() {
        // The deleted listener takes index 0 and the parent's types are copied in from index 1
        // onward.
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIArrayDeletedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                parentListeners.length);
    }

}
