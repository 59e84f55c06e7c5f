/*
 * Decodes a fixed-layout binary payload into the cloud name, cloud IP, CEC number and subtype
 * fields inherited from NITCTEventImpl, and reports NITCTChangedEventListener ahead of the
 * parent's listener types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NITCTChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NITCTChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NITCTEvent;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NITCTChangedEventImpl extends NITCTEventImpl implements NITCTChangedEvent,
        NIEventExtractionConstants {

    private static final long serialVersionUID = 1L;

    private static volatile Class[] listenerTypes;
    static{
        listenerTypes = null;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void setData(byte data[]) {

        NIByteArray eventData = new NIByteArray(data);

        // Fields are read back to back starting at byte 20: a 36-byte name at 20, a 26-byte IP at
        // 56, two pad bytes, the CEC number at 84 and the subtype code at 88.
        int eventDataPtr = 20;

        cloudName = eventData.extractString(eventDataPtr, 36);
        eventDataPtr += 36;

        cloudIP = eventData.extractString(eventDataPtr, 26);
        eventDataPtr += (26 + 2);/* skip 2 bytes pad */

        cecNumber = eventData.extractInt(eventDataPtr);
        eventDataPtr += 4;

        int subTypeAux = eventData.extractInt(eventDataPtr);
        eventDataPtr += 4;
        subType = NITCTEvtSubType.getChgEvtSubType(subTypeAux);

    }


    @Override
    public Class[] getListenerTypes() {
        // The list is built lazily on the first call and cached in a static that every instance of
        // this class shares.
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        Class[] types = new Class[parentListeners.length + 1];
        types[0] = NITCTChangedEventListener.class;
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        listenerTypes = types;
    }
}
