package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Implementation of NIArraySiteEvent.
 *
 * 
 */
public class NIArraySiteEventImpl extends NIEventImpl implements NIArraySiteEvent, NIEventExtractionConstants {

    /**
     * Serial version id.
     */
    static final private long serialVersionUID = 1L;
    
    /**
     * This is just a cache of listener types for this event.
     */
    static private volatile Class[] listenerTypes = null;
    
    /**
     * Returns the listener types that can be subscribed to this event
     */
    @Override
    public Class[] getListenerTypes() {
        if (NIArraySiteEventImpl.listenerTypes == null) {
            this.buildListenerTypes();
        }
        return NIArraySiteEventImpl.listenerTypes;
    }
    
    /**
     * Do the actual building of the listener types
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        Class[] types = new Class[parentListeners.length + 1];
        types[0] = NIArraySiteEventListener.class;
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        NIArraySiteEventImpl.listenerTypes = types;
    }
    
    /**
     * Extracts a NIArraySite from the NIByteArray buffer.
     * @param byteArray The NIByteArray to extract the resource from.
     * @param base The base byte position into byteArray to start the extraction.
     * @param reef Not used by this extraction.
     * @return The extracted NIArraySite.
     */
    protected NIArraySite extractNIArraySite(NIByteArray byteArray, int base, boolean reef) {
        NIArraySite resource = null;
        int offset = 0;
        
        // skip the 18-byte storage facility MTMS
        offset += 18;
        
        // The ID is built from the second 18-byte MTMS at base+18. Site ID is at 36, serial
        // numbers at 40-175, DA pair at 176. The record ends at 229.
        String storageFacilityImageMTMS = byteArray.extractString((base+offset), 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        NIArraySiteID arraySite = new NIArraySiteID(essID, byteArray.extractInt(base+offset));
        offset += 4;

        //  following 136 bytes contain up to eight 17-byte serial numbers
        int serialNumberCount = 0;
        String[] serialNumberTemp = new String[8]; //  can be max 8
        boolean serialNumbersDone = false;
        // Collection stops at the first empty slot. Later non-empty slots are ignored and the
        // count stays below 8.
        for (int i = 0; i < 8; i++) {
            if (!serialNumbersDone &&          //  use this serialNumber only if all previous are valid
                    (byteArray.extractString((base+offset+17*i), 17))
                    .compareTo("") != 0) {
                serialNumberCount++;
                serialNumberTemp[i] =
                    byteArray.extractString((base+offset+17*i), 17);
            }
            else {
                serialNumbersDone = true;
            }
        }
        
        String[] diskSerialNumbers = new String[serialNumberCount];
        for (int i = 0; i < serialNumberCount; i++) {
            diskSerialNumbers[i] = serialNumberTemp[i];
        }
        
        // Always advances the full 136 bytes (8 x 17), however many serial numbers were found.
        offset += 136;
        
        int daPair = byteArray.extractInt(base+offset);
        offset += 4;
        
        int diskCapacity = byteArray.extractInt(base+offset);
        offset += 4;
        
        int diskRPM = byteArray.extractInt(base+offset);
        offset += 4;
        
        String diskInterfaceType = byteArray.extractString((base+offset), 9);
        offset += 9;
        
        int diskInterfaceRate = byteArray.extractInt(base+offset);
        offset += 4;
        
        int numberOfRequiredSpares = byteArray.extractInt(base+offset);
        offset += 4;
        
        int status = byteArray.extractInt(base+offset);
        offset += 4;
        
        NIArrayID array = new NIArrayID(essID,(byteArray.extractInt(base+offset)));
        offset += 4; 

        int arrayPosition = (byteArray.extractInt(base+offset));
        offset += 4;

        // skip two unused 4-byte fields
        offset += 4;
        offset += 4;

        int diskFormFactor = byteArray.extractInt(base+offset);
        offset += 4;
        
        // The -1, false, 0 and 0 arguments are constants and are not read from the buffer.
        resource = new NIArraySiteImpl(arraySite, array, diskSerialNumbers, daPair, diskCapacity, diskRPM,
                                       diskInterfaceType, diskInterfaceRate, -1, numberOfRequiredSpares, status,
                                       arrayPosition, false , diskFormFactor, 0, 0);

        return resource;
    }
}
