/*
 * Exercises the console's device classification from attribute tables: UIDevice.getDeviceType
 * picks a type from the type string and model, UIDiskArray.isDiskArray decides disk-array
 * membership, getDMPrimaryKey reads the VPD entry, and UIESSVolume turns a megabyte capacity into
 * gigabytes. One helper builds each table, so the cases differ only in the values that matter.
 */
package com.ibm.storage.mdm.console.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Which managed objects the console treats as disk arrays, and under which device type.
 */
public class UIDiskArrayTest {

    /**
     * Builds a device's attribute table. A null type string is left out rather than stored, since
     * Hashtable rejects null values. The VPD embeds the model, so the keys differ by type.
     */
    private static Hashtable device(String typeString, String type) {
        Hashtable attributes = new Hashtable();
        if (typeString != null) {
            attributes.put("MDM.DMTypeString", typeString);
        }
        attributes.put("MDM.DMType", type);
        attributes.put("MDM.VPD", "IBM-" + type + "-12345");
        return attributes;
    }

    @Test
    public void essModelsAreDiskArraysOfTheirOwnType() throws Exception {
        assertEquals("DS6000", UIDevice.getDeviceType(device("ESS", "1750")));
        assertEquals("DS8000", UIDevice.getDeviceType(device("ESS", "2107")));
        assertEquals("ESS", UIDevice.getDeviceType(device("ESS", "2105")));
        assertTrue(UIDiskArray.isDiskArray(device("ESS", "2107")));
        assertTrue(UIDiskArray.isDiskArray(device("SSI", "1742")));
    }

    @Test
    public void virtualizersAndUntypedObjectsAreNoDiskArrays() throws Exception {
        assertFalse(UIDiskArray.isDiskArray(device("SVC", "2145")));
        assertFalse(UIDiskArray.isDiskArray(device(null, "2105")));
        assertNull(UIDevice.getDeviceType(device(null, "2105")));
    }

    @Test
    public void theDeviceKeyIsItsVPD() {
        assertEquals("IBM-2105-12345", UIDevice.getDMPrimaryKey(device("ESS", "2105")));
        // An empty table has no VPD entry, so the key comes back null rather than failing.
        assertNull(UIDevice.getDMPrimaryKey(new Hashtable()));
    }

    @Test
    public void aVolumeSizeInMegabytesIsShownInGigabytes() throws Exception {
        Hashtable attributes = new Hashtable();
        attributes.put("Id", "1000");
        attributes.put("Capacity", Float.valueOf(5000f));
        attributes.put("Units", "MB");

        assertEquals(5.0, new UIESSVolume("2105.12345-1000", attributes, null).getSize(), 0.0);
    }
}
