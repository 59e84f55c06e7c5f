/*
 * Serves as the base for the address-group events: it supplies the address-group listener type and
 * a decoder that turns one fixed-layout record in an NIByteArray into an NIAddressGroupImpl.
 * Subclasses read the payload header, set the byte order and pass each record's start offset to
 * extractNIAddressGroup. Their listener arrays build on this class's array, which in turn builds
 * on NIEventImpl's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.resource.NIAddressGroupImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIAddressGroupEventImpl extends NIEventImpl implements
        NIAddressGroupEvent, NIEventExtractionConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Per-class cache, separate from the subclasses' own static fields, so each level keeps its
     * own list.
     */
    private static Class[] listenerTypes = null;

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
        // Subclasses call this level's getListenerTypes through super, so they end up with their
        // own listener, then this one, then the NIEventImpl types.
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIAddressGroupEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                parentListeners.length);
    }

    /**
     * Reads a 41-byte record: 18 + 2 + 4 + 5 + 4 + 4 + 4. For example, with base 20 the identifier
     * text sits at 20 to 37, the group number at 38 to 39, the device type at 40 to 43, the base
     * volume at 44 to 48 and the three counts at 49, 53 and 57, so the record ends at offset 61.
     */
    protected NIAddressGroup extractNIAddressGroup(NIByteArray byteArray,
            int base, boolean reef) {
        NIAddressGroup resource = null;

        int offset = 0;

        String storageFacilityImageMTMS = byteArray.extractString(base + offset,
                18);
        offset += 18;

        NIESSID essID = new NIESSID(storageFacilityImageMTMS);

        String addressGroupNumberString = byteArray.extractString(base + offset,
                2);
        // The two characters are parsed as hexadecimal, so "1A" gives group 26. Text that is not
        // valid hex makes Integer.parseInt throw a NumberFormatException, which escapes the
        // method.
        NIAddressGroupID addressGroup = new NIAddressGroupID(essID,
                Integer.parseInt(addressGroupNumberString, 16));
        offset += 2;

        NIDeviceType deviceType = NIOptionConverter.toNIDeviceType(byteArray.extractString(base
                + offset, 4));
        offset += 4;

        String baseLogicalVolumeNumber = byteArray.extractString(base + offset,
                5);
        offset += 5;

        // These three integers follow the byte order the caller set on byteArray.
        int numberLogicalVolumeNumbers = byteArray.extractInt(base + offset);
        offset += 4;

        int numberConfiguredLogicalSubsystems = byteArray.extractInt(base + offset);
        offset += 4;

        int numberConfiguredDevices = byteArray.extractInt(base + offset);
        offset += 4;

        // The five-character base volume text is also parsed as hexadecimal. For example, "000FF"
        // gives 255. Invalid text throws a NumberFormatException here.
        int baseVolNum = Integer.parseInt(baseLogicalVolumeNumber, 16);
        resource = new NIAddressGroupImpl(addressGroup, deviceType,
                baseVolNum, numberLogicalVolumeNumbers, numberConfiguredLogicalSubsystems,
                numberConfiguredDevices);

        return resource;
    }
}
