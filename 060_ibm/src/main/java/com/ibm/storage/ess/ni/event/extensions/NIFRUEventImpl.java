/*
 * Turns the fixed-layout FRU records carried in an event notification into FRU resource objects,
 * and reports which listener types receive this event. extractNIFRU picks a per-class extractor
 * from a class code. Each extractor walks its record from base with a running offset, reading
 * fixed-width strings and, where needed, 4-byte ints in a fixed order and skipping the fields it
 * does not keep. From the facility and enclosure text it builds an NIESSID, an NIEnclosureID and
 * an NIFRUID, then constructs the matching Impl, using a longer constructor when reef is true for
 * the battery, device adapter, storage device and host adapter types. The listener-type array is
 * built once from the parent's list and cached in a static field shared by every instance.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFRUEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUEventListener;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NISFPFRU;
import com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.resource.NIBatteryFRUImpl;
import com.ibm.storage.ess.ni.resource.NIDeviceAdapterFRUImpl;
import com.ibm.storage.ess.ni.resource.NIFrontOpPanelFRUImpl;
import com.ibm.storage.ess.ni.resource.NIHostAdapterFRUImpl;
import com.ibm.storage.ess.ni.resource.NIPSFFRUImpl;
import com.ibm.storage.ess.ni.resource.NIRearOpPanelFRUImpl;
import com.ibm.storage.ess.ni.resource.NISFPFRUImpl;
import com.ibm.storage.ess.ni.resource.NISlotBaffleFRUImpl;
import com.ibm.storage.ess.ni.resource.NIStorageDeviceFRUImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 ********************************************************************************
 * Implementation of a NIFRUEvent
 ********************************************************************************
 *
 */
public class NIFRUEventImpl extends NIEventImpl
        implements NIFRUEvent,
        NIEventExtractionConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Class codes compared against the classID argument of extractNIFRU. Nine of them select an
     * extractor there; any other value, NI_EAI_CLASS_NO_CLASS included, makes extractNIFRU return
     * null.
     */
    private static final int NI_EAI_CLASS_NO_CLASS        = 0;
    private static final int NI_EAI_CLASS_DDM             = 0x00000010;
    private static final int NI_EAI_CLASS_ARRAY_SITE      = 0x00000011;
    private static final int NI_EAI_CLASS_ARRAY           = 0x00000012;
    private static final int NI_EAI_CLASS_RANK            = 0x00000013;
    private static final int NI_EAI_CLASS_EXTENT_POOL     = 0x00000014;
    private static final int NI_EAI_CLASS_VOLUME          = 0x00000015;
    private static final int NI_EAI_CLASS_VOLUME_GROUP    = 0x00000016;
    private static final int NI_EAI_CLASS_ADDRESS_GROUP   = 0x00000017;
    private static final int NI_EAI_CLASS_HOST_PORT       = 0x00000018;
    private static final int NI_EAI_CLASS_SCSI_HOST_PORT  = 0x00000019;
    private static final int NI_EAI_CLASS_SCSI_HOST       = 0x0000001A;
    private static final int NI_EAI_CLASS_STORAGE_PLEX    = 0x0000001B;
    private static final int NI_EAI_CLASS_STORAGE_FACILITY = 0x0000001C;
    private static final int NI_EAI_CLASS_STORAGE_FACILITY_IMAGE = 0x0000001D;
    private static final int NI_EAI_CLASS_SERVER          = 0x0000001E;
    private static final int NI_EAI_CLASS_LSS             = 0x0000001F;
    private static final int NI_EAI_CLASS_BATTERY         = 0x00000020;
    private static final int NI_EAI_CLASS_CRU_INFO        = 0x00000021;
    private static final int NI_EAI_CLASS_DA              = 0x00000022;
    private static final int NI_EAI_CLASS_FCIC            = 0x00000023;
    private static final int NI_EAI_CLASS_FICON_HOST      = 0x00000024;
    private static final int NI_EAI_CLASS_FRONT_OP_PANEL  = 0x00000025;
    private static final int NI_EAI_CLASS_HA              = 0x00000026;
    private static final int NI_EAI_CLASS_HA_PORT         = 0x00000027;
    private static final int NI_EAI_CLASS_LOCATION        = 0x00000028;
    private static final int NI_EAI_CLASS_NETWORK_PORT    = 0x00000029;
    private static final int NI_EAI_CLASS_PSF             = 0x0000002A;
    private static final int NI_EAI_CLASS_PROBLEM_CRU     = 0x0000002B;
    private static final int NI_EAI_CLASS_PROBLEM         = 0x0000002C;
    private static final int NI_EAI_CLASS_REAR_OP_PANEL   = 0x0000002D;
    private static final int NI_EAI_CLASS_SFP             = 0x0000002E;
    private static final int NI_EAI_CLASS_SLOT_BAFFLE     = 0x0000002F;
    private static final int NI_EAI_CLASS_SPARE_POOL      = 0x00000030;
    private static final int NI_EAI_CLASS_STORAGE_ENCLOSURE = 0x00000031;
    private static final int NI_EAI_CLASS_STORAGE_ENCLOSURE_MIDPLANE = 0x00000032;

    /**
     * Cached listener classes, shared by all instances because the field is static. It stays null
     * until the first getListenerTypes call. Being volatile, a fully built array assigned by one
     * thread is seen by the others.
     */
    private static volatile Class[] listenerTypes = null;

    /**
     ****************************************************************************
     * Gets the array of listeners for this event.
     *
     * @return The array of Class objects that represents the listeners for
     *  the event.
     ****************************************************************************
     */
    public Class[] getListenerTypes()
    {
        // Lazy build on first use. If two threads see null at the same moment, each builds its own
        // array from super.getListenerTypes() and assigns it; the last assignment is the one kept.
        if (listenerTypes == null)
        {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    //////////////////////////////////////////////////////////////////
    //  Private implementation
    //////////////////////////////////////////////////////////////////

    /**
     ****************************************************************************
     * Builds listenerTypes array
     ****************************************************************************
     */
    private void buildListenerTypes()
    {
        // get the parent's list
        Class[] parentListeners = super.getListenerTypes();

        // create appropriate size array for listeners
        Class[] types = new Class[parentListeners.length + 1];

        // NIFRUEventListener goes first and the parent's classes follow in their original order.
        // For example, a parent list [A, B] gives [NIFRUEventListener, A, B], of length 3.
        types[0] = NIFRUEventListener.class;
        // The parent's entries are copied starting at index 1 so slot 0, already filled, is not
        // overwritten.
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        listenerTypes = types;
    }

    /**
     ****************************************************************************
     * Extracts an NIFRU from an event notification. This method is designed to
     * be called by higher level factory methods.
     *
     * @param byteArray The NIByteArray containing the notification serialized
     *                  into it.
     * @param base The base offset in byteArray for beginning of extraction
     * @param reef Selects the extended form of the created FRU
     * @param classID The class of the FRU to extract
     * @return The NIFRU or null if the class is not a handled FRU class.
     ****************************************************************************
     */
    protected NIFRU extractNIFRU(NIByteArray byteArray, int base, boolean reef, int classID)
    {
        // local members
        NIFRU resource = null;

        // No default case exists, so an unmatched classID leaves resource null and null is
        // returned. Each case passes base and reef through unchanged to its extractor.
        switch (classID) 
        {
            //  Handle StorageDeviceFRU
            case NI_EAI_CLASS_DDM:
                resource = extractNIStorageDeviceFRU(byteArray, base, reef);
                break;
            // Handle BatteryFRU
            case NI_EAI_CLASS_BATTERY:
                resource = extractNIBatteryFRU(byteArray, base, reef);
                break;
            // Handle DeviceAdapter FRU
            case NI_EAI_CLASS_DA:
                resource = extractNIDeviceAdapterFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_FRONT_OP_PANEL:
                resource = extractNIFrontOpPanelFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_HA:
                resource = extractNIHostAdapterFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_PSF:
                resource = extractNIPSFFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_REAR_OP_PANEL:
                resource = extractNIRearOpPanelFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_SFP:
                resource = extractNISFPFRU(byteArray, base, reef);
                break;
            case NI_EAI_CLASS_SLOT_BAFFLE:
                resource = extractNISlotBaffleFRU(byteArray, base, reef);
                break;
        }

        return resource;
    }

    /**
     * Reads a battery record starting at base. Unlike most extractors here, the first 18-byte
     * field is read and used as the facility identity rather than skipped. The record spans 210
     * bytes: 18+18+17 = 53 before the location code, and 53+81+9+5+9+13+4+11+4+17+4 = 210 at the
     * end.
     */
    protected NIBatteryFRU extractNIBatteryFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIBatteryFRU resource = null;
        // Running position relative to base. Each read uses base + offset and is followed by an
        // increment of exactly that field's width, so the order of statements is the record layout
        // and must not be rearranged.
        int offset = 0;
        
        // extract StorageFacility : 0-18
        String storageFacilityMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // The storage facility identity is built from this first field and is later combined with
        // the enclosure text to form the NIEnclosureID inside the FRU ID.
        NIESSID essID = new NIESSID(storageFacilityMTMS);
        // extract StorageEnclosureMTMS : 18-36
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // skip Enclosure Number : 36-53
        offset += 17;
        // Extract LocationCode : 53
        String locationCode = byteArray.extractString(base + offset, 81);
        // Location code occupies 53 to 134. The 17 bytes skipped just above are why it starts at
        // 53 rather than 36.
        offset += 81;
        // Extract batteryBornOnDate 134
        String batteryBornOnDate = byteArray.extractString(base + offset, 9);
        offset += 9;
        // Extract remainingBatteryLife 143
        String remainingBatteryLife = byteArray.extractString(base + offset, 5);
        offset += 5;
        // extract partNumber : 148
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract serialNumber : 157
        String serialNumber = byteArray.extractString(base + offset, 13);
        // Serial number ends at 170; the 4 ignored bytes then move the offset to 174, where the EC
        // level starts.
        offset += 13;
        // Ignoring 4 bytes
        offset += 4;
        // extract EC Level : 174
        String ecLevel = byteArray.extractString(base + offset, 11);
        offset += 11;
        // get FRU.state. 185
        int state = byteArray.extractInt(base + offset);
        // extractInt is followed by a 4-byte advance, so state sits at 185 to 189.
        offset += 4;
        // Ignoring FRUGroupType : 189
        offset += 17;
        // skip serviceIndicator : 206
        offset += 4;

        // build FRU ID
        NIFRUID id = new NIFRUID(new NIEnclosureID(essID, enclosureMTMS), serialNumber, partNumber, locationCode, NIBatteryFRU.class);
        
        // reef chooses the longer constructor, which also receives the born-on date, remaining
        // life, part number, serial number and EC level. Otherwise only the ID, location code and
        // state are kept.
        if (reef)
        {
            // The zeros and nulls are literal arguments, not values from the record; only state,
            // the four strings and the ID come from the bytes.
            resource = new NIBatteryFRUImpl(id, locationCode, 0, state, 0, null, null, batteryBornOnDate, remainingBatteryLife, partNumber, serialNumber, ecLevel);
        } else
        {
            // The short form drops the other extracted fields; they are read only to keep the
            // offset aligned.
            resource = new NIBatteryFRUImpl(id, locationCode, 0, state);
        }
        return resource;
    }
    
    /**
     * Reads a device-adapter record. The first 18 bytes are skipped, and the second 18-byte field
     * supplies the NIESSID. The layout runs to 258: location code 54 to 135, firmware level 176 to
     * 209, server 214, four interface slots 218 to 234, then DA pair, state, power, service state,
     * fence and group type as 4-byte ints.
     */
    protected NIDeviceAdapterFRU extractNIDeviceAdapterFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIDeviceAdapterFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        // The facility identity comes from the image field at 18 to 36, not from the first field
        // as in the battery and PSF extractors.
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // extract partNumber : 135-144
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract serialNumber : 144-157
        String serialNumber = byteArray.extractString(base + offset, 13);
        offset += 13;
        // Extract DA Code : 157-165
        String logicalName = byteArray.extractString(base + offset, 8);
        offset += 8;
        // extract EC Level : 165-176
        String ecLevel = byteArray.extractString(base + offset, 11);
        offset += 11;
        // extract Firmware Level : 176-209
        String firmwareLevel = byteArray.extractString(base + offset, 33);
        offset += 33;
        // extract featureCode : 209-214
        String featureCode = byteArray.extractString(base + offset, 5);
        offset += 5;
        // extract serverID: 214-218
        int server = byteArray.extractInt(base + offset);
        offset += 4;
        
        // extract interfaceIdentifiers: 4 x 4 = 16 bytes, 218-234, up to the first -1
        int interfaceIdentifierCount = 0;
        // All four 4-byte slots are read whatever their values, so the offset always advances by
        // 16 after the loop.
        int[] tempInterfaceIdentifiers = new int[4];
        boolean doneReadingInterfaceIdentifiers = false;
        for (int i = 0; i < 4; i++)
        {
            tempInterfaceIdentifiers[i] = byteArray.extractInt(base + offset + (i*4));
            // Only the leading entries before the first -1 are counted; once a -1 has been seen,
            // later values are not counted even if they are not -1. For example, the slots [3, 7,
            // -1, 5] give a count of 2.
            if (!doneReadingInterfaceIdentifiers && tempInterfaceIdentifiers[i] != -1)
            {
                interfaceIdentifierCount++;
            }
            else if (tempInterfaceIdentifiers[i] == -1)
            {
                doneReadingInterfaceIdentifiers = true;
            }
        }
        // Copies the counted prefix, so the example [3, 7, -1, 5] becomes [3, 7]. Four values with
        // no -1 keep all four, and a -1 in the first slot gives an empty array.
        int[] interfaceIdentifiers = new int[interfaceIdentifierCount];
        for (int i = 0; i < interfaceIdentifierCount; i++)
        {
            interfaceIdentifiers[i] = tempInterfaceIdentifiers[i];
        }
        offset += 16;
        
        // The trimmed array is replaced by what NIMiscConverter.toInterfaceID returns, and that
        // result is what both constructors receive.
        interfaceIdentifiers = NIMiscConverter.toInterfaceID(interfaceIdentifiers);
        
        
        // extract DA Pair: 234-238
        int daPair = byteArray.extractInt(base + offset);
        offset += 4;
        
        // extract state: 238-242
        int state = byteArray.extractInt(base + offset);
        offset += 4;
        // extract power: 242-246
        int powerState = byteArray.extractInt(base + offset);
        offset += 4;
        // extract serviceState: 246-250
        int serviceState = byteArray.extractInt(base + offset);
        offset += 4;
        // Skip fenceState
        offset += 4;
        // Skipping FRUGroupType : 254-258
        offset += 4;
        
        // One NIEnclosureID is shared by the FRU ID and, in the reef form, the constructor itself.
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NIDeviceAdapterFRU.class);
        
        if (reef)
        {
            // The reef form takes enclosureID, EC level, firmware level and service state in
            // addition to the common fields.
            resource = new NIDeviceAdapterFRUImpl(id, locationCode, 0, 
                    state, 0, featureCode, 
                    server, interfaceIdentifiers, daPair, powerState, enclosureID, 
                    0, logicalName, ecLevel, firmwareLevel, serviceState);
        } else
        {
            // The non-reef form passes logicalName where the reef form passes enclosureID, and
            // ends with literal 0, null, null, so EC level, firmware level and service state are
            // read but not kept here.
            resource = new NIDeviceAdapterFRUImpl(id, locationCode, 0, 
                    state, 0, featureCode, 
                    server, interfaceIdentifiers, daPair, powerState, logicalName, 
                    0, null, null);
        }
        
        return resource;
    }
    
    /**
     * Reads a storage-device record of 392 bytes. It follows the same 54-byte header and 81-byte
     * location code as the device adapter, then many disk attributes as 17-, 9- and 11-byte
     * strings and 4-byte ints. The DDMName comment's 317 to 328 matches the running sum: 309 for
     * state, 313 for service state, then 317.
     */
    protected NIStorageDeviceFRU extractNIStorageDeviceFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIStorageDeviceFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // extract partNumber : 135-144
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract serialNumber : 144-157
        String serialNumber = byteArray.extractString(base + offset, 13);
        // Serial number ends at 157; the 4-byte skip that follows puts the EC level at 161.
        offset += 13;
        // skip inventoryInd : 157-161
        offset += 4;
        // extract EC Level : 161-172
        String ecLevel = byteArray.extractString(base + offset, 11);
        offset += 11;
        // extract Firmware Level : 172-205
        String firmwareLevel = byteArray.extractString(base + offset, 33);
        offset += 33;
        // extract DAPair : 205-209
        int DAPair = byteArray.extractInt(base + offset);
        offset += 4;
        // extract InterfaceID : base + 209
        int interfaceIdentifier = byteArray.extractInt(base + offset);
        // A single interface identifier is stored, at 209 to 213, and both constructors wrap it in
        // a one-element array.
        offset += 4;
        // extract dualLoop : base + 213
        int dualLoop = byteArray.extractInt(base + offset);
        offset += 4;
        // extract diskSerialNum: 217-234/17
        String diskSerialNum = byteArray.extractString(base + offset, 17);
        offset += 17;
        // extract diskManufacturer : 234-251/17
        String diskManufacturer = byteArray.extractString(base + offset, 17);
        offset += 17;
        // extract diskCapacity : 251-255
        int diskCapacity = byteArray.extractInt(base + offset);
        offset += 4;
        // extract diskRPM : 255-259
        int diskRPM = byteArray.extractInt(base + offset);
        offset += 4;
        // extract diskInterfaceType : 259-268 / 9
        String diskInterfaceType = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract diskInterfaceRate : 268-272
        int diskInterfaceRate = byteArray.extractInt(base + offset);
        offset += 4;
        // extract diskUsage
        int diskUsage = byteArray.extractInt(base + offset);
        offset += 4;
        // extract arraySiteID
        NIArraySiteID arraySite = new NIArraySiteID(essID, byteArray.extractInt(base + offset));
        offset += 4;
        // extract arraySitePosition
        int arraySitePosition = byteArray.extractInt(base + offset);
        offset += 4;
        // extract migrationDiskSerialNum
        String migrationDiskSerialNum = byteArray.extractString(base + offset, 17);
        offset += 17;
        // extract temperatureStatus
        int temperatureStatus = byteArray.extractInt(base + offset);
        offset += 4;
        // ignore storageBlockSize
        byteArray.extractInt(base + offset);
        offset += 4;
        // extract state
        int state = byteArray.extractInt(base + offset);
        offset += 4;
        // extract serviceState
        int serviceState = byteArray.extractInt(base + offset);
        offset += 4;
        // extract DDMName: 317-328
        String DDMName = byteArray.extractString(base + offset, 11);
        offset += 11;
        // extract timeIn
        String timeIn = byteArray.extractString(base + offset, 28);
        // timeIn and timeOut are 28-byte strings at 328 to 356 and 356 to 384. Only the reef
        // constructor receives them.
        offset += 28;
        // extract timeOut
        String timeOut = byteArray.extractString(base + offset, 28);
        offset += 28;
        // skip FRUGroupType
        offset += 4;
        // skip serviceIndicator
        offset += 4;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NIStorageDeviceFRU.class);
        
        if (reef)
        {
            // In the reef argument order enclosureID comes before the literal 0. The -1 is a
            // literal argument, not a value read from the record.
            resource = new NIStorageDeviceFRUImpl(id, locationCode, 0, 
                    state, enclosureID, 0, 
                    DAPair, new int[] { interfaceIdentifier }, diskCapacity, diskRPM, diskInterfaceType,
                    diskInterfaceRate, diskUsage, -1, arraySitePosition, arraySite, diskSerialNum,
                    dualLoop, migrationDiskSerialNum, temperatureStatus, serviceState, DDMName,
                    diskManufacturer, timeIn, timeOut, ecLevel, firmwareLevel);
        } else
        {
            // In the non-reef order the literal 0 comes before enclosureID. timeIn and timeOut are
            // left out, and the call ends with the literals false, -1 and 0.
            resource = new NIStorageDeviceFRUImpl(id, locationCode,  0, 
                    state,                 0, enclosureID, DAPair, 
                    new int[] { interfaceIdentifier }, diskCapacity, diskRPM, diskInterfaceType, 
                    diskInterfaceRate, diskUsage, -1, arraySitePosition, arraySite, 
                    diskSerialNum, dualLoop, migrationDiskSerialNum, temperatureStatus,
                    serviceState, DDMName, diskManufacturer, ecLevel, firmwareLevel, false, -1, 0);
        }
        
        return resource;
    }
    
    /**
     * Reads a front operator panel record of 152 bytes: location code 54 to 135 and part number
     * 135 to 144, then 4-byte state and group-type fields that are skipped. reef is not consulted,
     * so both modes build the same object.
     */
    protected NIFrontOpPanelFRU extractNIFrontOpPanelFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIFrontOpPanelFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // extract partNumber : 135-144
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // skip state : 144
        offset += 4;
        // skip group type : 148
        offset += 4;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        // No serial number is read for this FRU, so the ID is keyed with an empty serial string
        // alongside part number and location code.
        NIFRUID id = new NIFRUID(enclosureID, "", partNumber, locationCode, NIFrontOpPanelFRU.class);
        
        // State is passed as the literal 0 because the state field at 144 was skipped rather than
        // read.
        resource = new NIFrontOpPanelFRUImpl(id, locationCode, 0, 0,
                enclosureID, 0, partNumber, null);
        
        return resource;
    }
    
    /**
     * Reads a host-adapter record of 319 bytes. Several fields are skipped by width alone: adapter
     * name 13, firmware level 33, two boot addresses 11 and 25, and post code 17. The enclosure
     * number at 148 to 152 is a 4-character string that is later converted to an int.
     */
    protected NIHostAdapterFRU extractNIHostAdapterFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIHostAdapterFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // ignore adaptername : 135-148
        offset += 13;
        // extract enclosurenumber : 148-152
        String enclosureNumber = byteArray.extractString(base + offset, 4);
        offset += 4;
        // extract partNumber : 152-161
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract serialNumber : 161-174
        String serialNumber = byteArray.extractString(base + offset, 13);
        offset += 13;
        // skip ec level 174-185
        byteArray.extractString(base + offset, 11);
        offset += 11;
        // skip f/w level 185-218
        offset += 33;
        // Extract FEature code 218-223
        String featureCode = byteArray.extractString(base + offset, 5);
        offset += 5;
        // skip boot loadaddr : 223-234
        offset += 11;
        // skip next boot load addr. 234-259
        offset += 25;
        // extract number of ports. 259-261
        String numOfPorts = byteArray.extractString(base + offset, 2);
        offset += 2;
        // skip postcode. 261-278
        offset += 17;
        // extract mfg serial 278-295
        String mfgNumber = byteArray.extractString(base + offset, 17);
        offset += 17;
        // extract fast load support : 295
        boolean fastLoadSupported = byteArray.extractBooleanZeroFalse(base + offset);
        offset += 4;
        // extract cuirSupported : 299
        boolean cuirSupported = byteArray.extractBooleanZeroFalse(base + offset);
        offset += 4;
        // extract fenced : 303
        boolean fenced = byteArray.extractBooleanZeroFalse(base + offset);
        offset += 4;
        // extract state : 307
        int state = byteArray.extractInt(base + offset);
        offset += 4;
        // skip fru grouptype, serviceindicator 311-319
        offset += 4;
        // These two 4-byte skips cover the FRU group type and service indicator, bringing the
        // offset to 319.
        offset += 4;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NIHostAdapterFRU.class);
        
        if (reef)
        {
            // Integer.parseInt throws NumberFormatException if the extracted enclosure text is not
            // a decimal integer, and that exception leaves this method. The same applies in the
            // non-reef branch.
            resource = new NIHostAdapterFRUImpl(id, locationCode, 0, state, Integer.parseInt(enclosureNumber),
                    featureCode, null, numOfPorts, mfgNumber, fastLoadSupported, cuirSupported, fenced);
        } else
        {
            // The short form ends with null and an empty string where the reef form passes port
            // count, manufacturing serial and the three flags.
            resource = new NIHostAdapterFRUImpl(id, locationCode, 0, state, Integer.parseInt(enclosureNumber),
                    featureCode, null, "");
        }
        
        return resource;
    }
    
    /**
     * Reads a power-supply record of 206 bytes. Like the battery extractor, it takes the facility
     * identity from the first 18-byte field and has no leading skip, so the location code starts
     * at 36 rather than 54. reef is not consulted.
     */
    protected NIPSFFRU extractNIPSFFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIPSFFRU resource = null;
        int offset = 0;
        
        // extract StorageFacility : 0-18
        String storageFacilityMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityMTMS);
        
        // extract StorageEnclosureMTMS : 18-36
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        // Extract LocationCode : 36-117
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        
        // extract enclosure number : 117-121
        String enclosureNumber = byteArray.extractString(base + offset, 4);
        // The enclosure number is kept as a 4-character string and passed to the constructor as
        // text, unlike the host adapter and SFP extractors, which parse it.
        offset += 4;
        
        // extract partNumber : 121-130
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        
        // extract serialNumber : 130-143
        String serialNumber = byteArray.extractString(base + offset, 13);
        offset += 13;
        
        // skip mfgDate: 
        offset += 4;
        
        // extract ec level
        String ecLevel = byteArray.extractString(base + offset, 11);
        offset += 11;
        
       // extract firmware level
        String firmwareLevel = byteArray.extractString(base + offset, 11);
        // The firmware level here is 11 bytes wide, not the 33 used in the device-adapter and
        // storage-device records.
        offset += 11;
        
        // extract state
        int state = byteArray.extractInt(base + offset);
        offset += 4;
        
        // extract modulesInstalled
        int modulesInstalled = byteArray.extractInt(base + offset);
        offset += 4;
        
        // skip LSSName
        offset += 17;
        // skip FRUGroupType
        offset += 4;
        
        // skip 4 bytes
        offset += 4;
        
        // skip recoverystartmodule
        byteArray.extractInt(base + offset);
        // The value read just before this is discarded; the advance reaches 206, the end of the
        // record.
        offset += 4;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NIPSFFRU.class);
        
        // Built the same way whether reef is true or false; state and modulesInstalled are the
        // only ints taken from the record.
        resource = new NIPSFFRUImpl(id, locationCode, 0, state, enclosureID, enclosureNumber,
                modulesInstalled, firmwareLevel, ecLevel);

        return resource;
    }
    
    /**
     * Reads a rear operator panel record of 234 bytes. Serial number ends at 157, and the 4 bytes
     * skipped after it put the EC level at 161 to 172 and the firmware level at 172 to 205. reef
     * is not consulted.
     */
    protected NIRearOpPanelFRU extractNIRearOpPanelFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NIRearOpPanelFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // extract partNumber : 135-144
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        // extract serialNumber : 144-157
        String serialNumber = byteArray.extractString(base + offset, 13);
        offset += 13;
        // extract ec level. 161-172
        offset += 4;   // Ignoring first four bytes, this doesn't seem to be a text level

        String ecLevel = byteArray.extractString(base + offset, 11);
        offset += 11;
        
        // extract fw level.172-205
        String firmwareLevel = byteArray.extractString(base + offset, 33);
        // The 4-byte state at 205 is skipped, so the constructor receives literal 0 for state, and
        // logicalName is read from 209 to 217.
        offset += 33;
        
        // skip STATE
        offset += 4;
        
        // extract LogicalName.
        String logicalName = byteArray.extractString(base + offset, 8);
        offset += 8;
        
        // skip fru groupType
        offset += 17;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NIRearOpPanelFRU.class);
        
        // The part number, EC level, serial number and firmware level appear both in the ID and
        // again as separate constructor arguments.
        resource = new NIRearOpPanelFRUImpl(id, locationCode, 0, 0, 
                enclosureID, 0, logicalName, partNumber, ecLevel, 
                serialNumber, firmwareLevel);
        
        return resource;
    }
    
    /**
     * Reads an SFP record up to 180 bytes: location code 54 to 135, a 4-character enclosure number
     * at 135, part number at 139, serial number at 148, an 11-byte EC level that is skipped, and
     * an 8-byte logical name at 172. reef is not consulted.
     */
    protected NISFPFRU extractNISFPFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NISFPFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        
        String enclosureNumber = byteArray.extractString(base + offset, 4);
        offset += 4;
        
        // extract partNumber
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        
        // extract serialNumber
        String serialNumber = byteArray.extractString(base + offset, 13);
        offset += 13;
        
        // skip ec level
        offset += 11;
        
        String logicalName = byteArray.extractString(base + offset, 8);
        offset += 8;
        
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        NIFRUID id = new NIFRUID(enclosureID, serialNumber, partNumber, locationCode, NISFPFRU.class);
        // Integer.parseInt throws NumberFormatException if the enclosure text is not a decimal
        // integer. State is the literal 0, since no state field is read from this record.
        resource = new NISFPFRUImpl(id, locationCode, 0, 0, Integer.parseInt(enclosureNumber), logicalName, enclosureID);
        
        return resource;
    }
    
    /**
     * Reads a slot-baffle record of 164 bytes. After the part number at 135 to 144, three 4-byte
     * fields are skipped, so the only int kept is state at 156. reef is not consulted.
     */
    protected NISlotBaffleFRU extractNISlotBaffleFRU(NIByteArray byteArray, int base, boolean reef)
    {
        // local members
        NISlotBaffleFRU resource = null;
        int offset = 0;
        
        // Ignoring storage-facility-type
        offset += 18;
        // extract StorageFacilityImage : 18-36
        String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        // extract StorageEnclosureMTMS : 36-54
        String enclosureMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;
        // Extract LocationCode : 54-135
        String locationCode = byteArray.extractString(base + offset, 81);
        offset += 81;
        // extract partNumber : 135-144
        String partNumber = byteArray.extractString(base + offset, 9);
        offset += 9;
        offset += 4;
        offset += 4;
        offset += 4;
        // state 156
        int state = byteArray.extractInt(base + offset);
        offset += 4;
        offset += 4;
        
        NIEnclosureID enclosureID = new NIEnclosureID(essID, enclosureMTMS);
        // As with the front panel, no serial number is read, so the ID uses an empty serial string
        // with the part number and location code.
        NIFRUID id = new NIFRUID(enclosureID, "", partNumber, locationCode, NISlotBaffleFRU.class);
        // Only the ID, location code and state read at 156 reach the resource; the extracted part
        // number is kept only inside the ID.
        resource = new NISlotBaffleFRUImpl(id, locationCode, 0, state);
        
        return resource;
    }
}
