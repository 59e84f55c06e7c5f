/*
 * Records an array's state before and after a change. setData decodes a 20-byte header, then two
 * array records located by the size field at byte 4, and hands each one to the inherited
 * extractNIArray. The other constructor accepts both NIArray values directly and stamps the
 * current time. The listener list prepends the changed-event listener to the inherited types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIArrayChangedEventImpl extends NIArrayEventImpl implements
        NIArrayChangedEvent, NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;

    /**
     * This and newResource stay null after the no-argument constructor until setData fills them.
     */
    private NIArray oldResource;

    private NIArray newResource;

    private static Class[] listenerTypes = null;

    public NIArrayChangedEventImpl() {
        super();
    }

    /**
     * Uses the current time as the event date, because no payload is decoded on this path.
     */
    public NIArrayChangedEventImpl(NIArray oldResource, NIArray newResource) {
        super();
        this.oldResource = oldResource;
        this.newResource = newResource;
        date = Calendar.getInstance().getTime();
    }

    @Override
    public void setData(byte[] data) {
        int base, base_offset, firstOffset, secondOffset;

        NIByteArray byteArray = new NIByteArray(data);
        // Byte 0 fixes the byte order, and every later integer read depends on it.
        boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
        byteArray.setBigEndian(bigEndian);
        // Bytes 4 to 7 give the length of the first record, which determines where the second
        // record starts.
        int sizeOfFirstResource = byteArray.extractInt(4, true);
        int sizeOfSecondResource = byteArray.extractInt(8, true);
        boolean reef = byteArray.extractBooleanZeroTrue(12);

        base = 20;
        base_offset = 0;
        firstOffset = base + base_offset;
        oldResource = extractNIArray(byteArray, firstOffset, reef);

        // The second record follows the first directly. For example, a first size of 30 places it
        // at 20 + 30 = 50.
        base = 20 + sizeOfFirstResource;
        base_offset = 0;
        secondOffset = base + base_offset;
        newResource = extractNIArray(byteArray, secondOffset, reef);
     }

    @Override
    public NIArray getOldResource() {
        return oldResource;
    }

    @Override
    public NIArray getNewResource() {
        return newResource;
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
        // Result is the changed listener at index 0, followed by all of the parent's types in
        // their original order.
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIArrayChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                parentListeners.length);
    }

}
