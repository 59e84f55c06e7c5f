/*
 * Represents an event about a logical subsystem and turns a fixed-layout byte record into an NILSS
 * resource. On first call, getListenerTypes builds a static array with NILSSEventListener ahead of
 * the types returned by the superclass, and later calls from any instance return that same array.
 * extractNILSS walks the record with a running offset, converting text fields from hexadecimal and
 * wrapping them, scoped by the storage facility ID, into identifier objects before building an
 * NILSSImpl.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILSSEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NILSSEventImpl  extends NIEventImpl
  implements NILSSEvent,NIEventExtractionConstants {

    /** So we do not get the Compiler warning. */
    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances of this class; stays null until the first getListenerTypes call
     * fills it.
     */
    private static Class[] listenerTypes = null;

    @Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null){
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        //  this returns the parent's list!!!!!
        Class[] parentListeners = super.getListenerTypes();
        // One slot longer than the superclass list, so this class's listener sits at index 0 and
        // the inherited types shift to index 1 onward; a superclass list of 2 gives 3 entries.
        listenerTypes = new Class[parentListeners.length+1];
        listenerTypes[0] = NILSSEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
    }

    /**
     * Reads an 81-byte record starting at base, reading each field at base plus the running
     * offset, so with base 100 the final resource group integer is read at 177.
     */
    protected NILSS extractNILSS(NIByteArray byteArray, int base,
                                 boolean reef) {

        NILSS resource = null;
        int offset = 0;

        String storageFacilityImageMTMS =
            byteArray.extractString(base+offset, 18);
        offset += 18;
        // Every identifier built below, including the address group and resource group, is scoped
        // by this storage facility ID.
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        String logicalSubsystem =
            byteArray.extractString(base+offset, 3);
        offset += 3;

        // 4 bytes - unused

        offset += 4;

        // Two hexadecimal characters, so "0F" gives address group 15; text that is not hexadecimal
        // makes parseInt throw NumberFormatException out of this method.
        String addressGroupNumberString =
            byteArray.extractString(base+offset, 2);
        NIAddressGroupID addressGroup =
            new NIAddressGroupID(essID,
                                 Integer.parseInt(addressGroupNumberString,
                                                  16));
        offset += 2;
        NIDeviceType deviceType = NIOptionConverter.
        toNIDeviceType(byteArray.extractString(base+offset, 4));
        offset += 4;
        int numberConfiguredDevices = byteArray.extractInt(base+offset);
        offset += 4;
        String subsystemIdentifier = byteArray.extractString(base+offset, 5);
        offset += 5;
        NICKDBaseCUType ckdBaseCUType ;
        ckdBaseCUType = NIOptionConverter.
        toNICKDBaseCUType(byteArray.extractInt(base+offset));
        offset += 4;
        int ccSessionTimeout = byteArray.extractInt(base+offset);
        offset += 4;
        int xrcSessionTimeout = byteArray.extractInt(base+offset);
        offset += 4;
        boolean criticalModeEnabled = byteArray.extractBooleanZeroFalse(base+
                                                                        offset);
        offset += 4;
        boolean extendedLongBusyEnabled =
            byteArray.extractBooleanZeroFalse(base+offset);
        offset += 4;
        int extendedLongBusyTime = byteArray.extractInt(base+offset);
        offset += 4;

        // 4 bytes - unused
        offset += 4;

        // 9 bytes - skipped

        offset += 9;
        int resourceGroup = byteArray.extractInt(base+offset);
        offset += 4;

        // The 3-character LSS and 5-character subsystem fields are also hexadecimal, so an LSS of
        // "01A" becomes 26.
        NILSSID lssID =
            new NILSSID(essID, Integer.parseInt(logicalSubsystem, 16),
                        Integer.parseInt(subsystemIdentifier, 16));

        resource =
            new NILSSImpl(lssID,
                          deviceType,
                          addressGroup,
                          numberConfiguredDevices,
                          ckdBaseCUType,
                          criticalModeEnabled,
                          extendedLongBusyEnabled,
                          extendedLongBusyTime,
                          ccSessionTimeout,
                          xrcSessionTimeout,
                          new NIResourceGroupID(essID,
                                                resourceGroup));
        return resource;
    }

}
