package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

/**
 * Default implementation of the NIStorageFacilityEvent interface
 * 
 */
public class NIStorageFacilityEventImpl extends NIEventImpl implements NIStorageFacilityEvent, NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;
    /**
     * This field is separate from each subclass's own cache; it holds only this class's list and
     * the lists above it.
     */
    private static Class[] listenerTypes = null;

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
     * NIStorageFacilityEventListener goes first, followed by the parent's list. Subclasses put
     * their own type in front of this array.
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIStorageFacilityEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }

    /**
     * 
     * @param byteArray 
     * @param base 
     * @param reef is the event being received by a REEF object?
     * @return a new NIStorageFacility object
     */
    protected NIStorageFacility extractNIStorageFacility(NIByteArray byteArray, int base, boolean reef) {
        // Reads one fixed-layout record starting at base. Every field, including the skipped ones,
        // advances offset in order, so dropping or resizing any step shifts every later read. The
        // record is 576 bytes for REEF and 580 otherwise.
        NIStorageFacility resource = null;

        // Offsets are relative to base: MTMS at 0, user name at 54, description at 87, WWNN at
        // 344, manufacturer at 361.
        int offset = 0;

        // - 18=--"MTMSElementCreation", offset in response: 0,
        String storageFacilityMTMS = byteArray.extractString(base + offset, 18);
        // extract the model from the mtms
        String model = new NIMtmsParser(storageFacilityMTMS).getModel();
        offset += 18;
        // - 18=--"DisplayIDCreation", offset in response: 1,
        offset += 18;

        // - 18=--"ACValid", offset in response: 2,
        offset += 18;

        // - 33=--"UserNameUserName", offset in response: 3,
        String userName = byteArray.extractString(base + offset, 33);
        offset += 33;

        // - 257=--"UserDescriptionUserDescription", offset in response: 4,
        String userDescription = byteArray.extractString(base + offset, 257);
        offset += 257;

        // - 17=WWNN as hex string
        String wwnnString = byteArray.extractString(base + offset, 17);
        // parseLong takes at most 7FFFFFFFFFFFFFFF. Larger or non-hex text throws
        // NumberFormatException out of setData.
        long wwnn = Long.parseLong(wwnnString, 16);
        offset += 17;

        // - 17=manufacturer
        String manufacturer = byteArray.extractString(base + offset, 17);
        offset += 17;

        // padding for non-REEF levels
        if (!reef) {
            // With this padding, configuration is at 380; without it (REEF), it is at 378.
            offset += 2;
        }

        // - 0=StorPlxConfiguration, offset in response: 7,
        int configuration = byteArray.extractInt(base + offset);
        offset += 4;

        // - 0=--"Reserved", offset in response: 8, --> skip
        offset += 4;

        // - 0=--"Reserved", offset in response: 9, --> skip
        offset += 4;

        // scheduled power on times, one 9 byte string per day;
        // REEF levels only send the first one
        String[] powerOnTimes = new String[7];
        // REEF copies day 0 into days 1 to 6, but offset still moves 9 per day, so the layout
        // keeps seven 63-byte slots. On-times start at 390 for REEF and 392 otherwise.
        for (int i = 0; i < 7; i ++ ) {
            if (reef && i > 0) {
                powerOnTimes[i] = powerOnTimes[0];
            } else {
                powerOnTimes[i] = byteArray.extractString(base + offset, 9);
            }
            offset += 9;
        }

        // scheduled power off times, one 9 byte string per day;
        // REEF levels only send the first one
        String[] powerOffTimes = new String[7];
        for (int i = 0; i < 7; i ++ ) {
            if (reef && i > 0) {
                powerOffTimes[i] = powerOffTimes[0];
            } else {
                powerOffTimes[i] = byteArray.extractString(base + offset, 9);
            }
            offset += 9;
        }

        // skip padding for non-REEF levels
        if (!reef) {
            // This second padding puts the remote power flag at 520; for REEF it is at 516.
            offset += 2;
        }

        // - 0=--"Reserved", offset in response: 
        // 11, --> RemoteZSeriesPowerControlSupported
        boolean remoteZSeriesPowerControlSupported = byteArray.extractBooleanZeroFalse(base + offset);
        offset += 4;

        // - 0=--"StorPlxPowerControlMode", 
        // offset in response: 12,
        NISFPowerControlMode powerControlMode = NIOptionConverter.toNISFPowerControlMode(byteArray.extractInt(base + offset));
        offset += 4;

        // - 0=--"StorPlxRequestedPowerControlMode", 
        // offset in response: 13,
        NISFPowerControlMode requestedPowerControlMode = NIOptionConverter.toNISFPowerControlMode(byteArray.extractInt(base + offset));
        offset += 4;

        // - 0=--"StorPlxPowerState", offset in response: 14,
        int powerState = byteArray.extractInt(base + offset);
        // After this step, the five reserved words and the 11, 8 and 1 skipped bytes add 40,
        // putting ExtendedPowerState at 572 for REEF and 576 otherwise.
        offset += 4;

        // - 0=--"Reserved", offset in response: 15, --> skip
        offset += 4;

        // - 0=--"Reserved", offset in response: 16, --> skip
        offset += 4;

        // - 0=--"Reserved", offset in response: 17, --> skip
        offset += 4;
        
        // - 0=--"Reserved", offset in response: 18, --> skip
        offset += 4;
        
        // - 0=--"Reserved", 
        // offset in response: 19, --> skip
        offset += 4;

        // skip 11 bytes
        offset += 11;

        // skip 8 bytes
        offset += 8;

        // skip 1 byte
        offset++;
        
        // - 0=--"ExtendedPowerState", read but not used
        byteArray.extractInt(base + offset);
        // Fields the record does not carry are passed below as zero, empty string or null, and -1
        // for the installed host attachment count.
        offset += 4;
        

        //
        // now create our resource
        //

        // create NIStorageFacilityID for resource
        NIStorageFacilityID resourceID = new NIStorageFacilityID(storageFacilityMTMS, wwnn);

        // create new resource with the extracted values
        resource = new NIStorageFacilityImpl(
                resourceID,
                model,
                userName,
                userDescription,
                configuration,
                powerControlMode,
                requestedPowerControlMode,
                powerState,
                powerOnTimes,
                powerOffTimes,
                remoteZSeriesPowerControlSupported,
                manufacturer,  //manufacturer
                0,  //MaximumNumberOfHardwareArenas
                "",  //productNumber
                null,  //label
                null,  //statusSummary
                0,  //nvsSize
                0,  //prodctionDate
                0L,  //capacity
                null,  //configurationState
                0,  //installedStorageCapacity
                -1  //NumberOfInstalledHostAttachments
                );

        return resource;
    }
}
