/*
 * Decodes one array resource from a fixed-layout event buffer and declares NIArrayEventListener as
 * a subscriber type for this event. extractNIArray reads the fields in order, advancing a running
 * offset by each field's width, and hands them all to the NIArrayImpl constructor. The listener
 * types are built once on the first getListenerTypes call and kept in a static array that later
 * calls return directly.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Implementation of NIArrayEvent.
 * 
 */
public class NIArrayEventImpl extends NIEventImpl implements NIArrayEvent, NIEventExtractionConstants {
    
    /**
     * Serial version id.
     */
    static final private long serialVersionUID = 1L;
    
    /**
     * This is just a cache of listener types for this event.
     */
    static private Class[] listenerTypes = null;
    
    /**
     * Returns the listener types that can be subscribed to this event
     */
    @Override
    public Class[] getListenerTypes() {
        // A null cache means no instance has asked yet, so the array is built now and shared by
        // every later instance.
        if (NIArrayEventImpl.listenerTypes == null) {
            this.buildListenerTypes();
        }
        return NIArrayEventImpl.listenerTypes;
    }
    
    /**
     * Do the actual building of the listener types
     */
    private void buildListenerTypes() {
        // The parent's types are fetched first so their count sizes the new array.
        Class[] parentListeners = super.getListenerTypes();
        // One extra slot holds this event's own listener, which goes first; the parent's types
        // follow from index 1.
        NIArrayEventImpl.listenerTypes = new Class[parentListeners.length + 1];
        NIArrayEventImpl.listenerTypes[0] = NIArrayEventListener.class;
        System.arraycopy(parentListeners, 0, NIArrayEventImpl.listenerTypes, 1, parentListeners.length);
    }
    
    /**
     * Extracts a NIArray from the NIByteArray buffer.
     * @param byteArray The NIByteArray to extract the resource from.
     * @param base The base byte position into byteArray to start the extraction.
     * @param reef Not used by this extraction.
     * @return The extracted NIArray.
     */
    protected NIArray extractNIArray(NIByteArray byteArray, int base, boolean reef) {
        NIArray resource = null;
        int offset = 0;
        
        // The layout from base is fixed: MTMS 0–17, array number 18, serial 22, RAID type 39, site
        // configurations 48, site IDs 82, daPair 90, then the disk fields. The record is 164 bytes
        // in all.
        String storageFacilityImageMTMS = byteArray.extractString((base+offset), 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        NIArrayID array = new NIArrayID(essID, byteArray.extractInt(base+offset));
        offset += 4;
        
        String serialNumber = byteArray.extractString((base+offset), 17);
        offset += 17;
        
        NIRaidType raidType = NIOptionConverter.toNIRaidType(byteArray.extractString((base+offset),9));
        offset+=9;
        
        //  following 34 bytes should contain two 17-byte null-terminated strings
        int siteConfigurationCount = 0;
        // Two 17-byte slots are read. Counting stops at the first empty string, so only a leading
        // run of non-empty slots is kept. If slot 0 is empty and slot 1 is not, the count is 0.
        String[] siteConfigurationTemp = new String[2];
        boolean siteConfigurationsDone = false;

        for (int i = 0; i < 2; i++) {
            if (!siteConfigurationsDone &&          //  use this siteConfiguration only if all previous are valid
                (byteArray.extractString((base+offset+17*i), 17))
                .compareTo("") != 0) {
                siteConfigurationCount++;
                siteConfigurationTemp[i] =
                    byteArray.extractString((base+offset+17*i), 17);
            }
            else {
                siteConfigurationsDone = true;
            }
        }   
        
        // Only the first siteConfigurationCount entries were filled, so the converter never sees a
        // null slot.
        NIArraySiteConfiguration[] arraySiteConfigurations = new NIArraySiteConfiguration[siteConfigurationCount];
        for (int i = 0; i < siteConfigurationCount; i++) {
            arraySiteConfigurations[i] = NIMiscConverter.toNIArraySiteConfiguration(siteConfigurationTemp[i]);
        }  
        
        // The full 34 bytes are skipped whatever the count, so the next field stays at a fixed
        // position.
        offset += 34;
        
        //  following 8 bytes should contain two 4-byte arraySiteIDs
        int siteCount = 0;
        // Both IDs are read, but -1 ends the list. If the values are 5 and -1, siteCount is 1; if
        // they are -1 and 7, siteCount is 0 and the 7 is ignored.
        int[] siteIdValues = new int[2];
        boolean sitesDone = false;
        for (int i = 0; i < 2; i++) {
            siteIdValues[i] = (byteArray.extractInt(base+offset+4*i));
            if (!sitesDone && (siteIdValues[i] != -1)) {  //  use this siteID only if all previous are valid
                siteCount++;
            }
            else if (siteIdValues[i] == -1) {
                sitesDone = true;
            }
        }
        
        // Only the counted leading IDs become NIArraySiteIDs, each tied to the same essID.
        NIArraySiteID[] arraySites = new NIArraySiteID[siteCount];
        for (int i = 0; i < siteCount; i++) {
            arraySites[i] = new NIArraySiteID(essID, siteIdValues[i]);
        }
        
        // The fixed 8-byte skip keeps the daPair field at base+90.
        offset += 8;
        
        int daPair = byteArray.extractInt(base+offset);
        offset += 4;
        
        int diskCapacity = (byteArray.extractInt(base+offset));
        offset += 4;
        
        int diskRPM = (byteArray.extractInt(base+offset));
        offset += 4;
        
        String diskInterfaceType = (byteArray.extractString((base+offset), 9));
        offset += 9;
        
        int diskInterfaceRate = (byteArray.extractInt(base+offset));
        offset += 4;
        
        int status = (byteArray.extractInt(base+offset));
        offset += 4;
        
        // The rank number is wrapped with the same essID as the array and the sites.
        NIRankID rank = new NIRankID(essID,(byteArray.extractInt(base+offset)));
        offset += 4;

        int rankPosition = (byteArray.extractInt(base+offset));
        offset += 4;

        int dataState = byteArray.extractInt(base+offset);
        offset += 4;

        int diskClass = byteArray.extractInt(base+offset);
        offset += 4;
        
        // skip 9 unused bytes
        offset += 9;

        // Any non-zero 4-byte value means encryption is supported.
        boolean encryptionSupported = byteArray.extractInt(base+offset) != 0;
        offset += 4;
        int daPairType = byteArray.extractInt(base+offset);
        offset += 4;
        int diskFormFactor = byteArray.extractInt(base+offset);
        offset += 4;
        int pendingAction = byteArray.extractInt(base+offset);
        offset += 4;
        int enduranceValue = byteArray.extractInt(base+offset);
        offset += 4;
        // The constructor's argument order differs from the read order: diskClass is passed before
        // status, and diskFormFactor before daPairType.
        resource = new NIArrayImpl(array, rank, serialNumber, raidType, arraySiteConfigurations, arraySites, daPair, diskCapacity,
                                   diskRPM, diskInterfaceType, diskInterfaceRate, diskClass, status, rankPosition, dataState, encryptionSupported,
                                   diskFormFactor, daPairType, pendingAction, enduranceValue);

        return resource;
    }
}
