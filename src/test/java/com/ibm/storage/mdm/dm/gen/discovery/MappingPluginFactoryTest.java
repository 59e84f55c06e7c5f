/*
 * Checks which mapping plug-in class the factory returns for a device, given a description
 * Properties and the device's collected data. The helpers build those two inputs, and pick reduces
 * the factory's answer to its class. Each assertion is one input case against one expected class.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import static org.junit.Assert.assertEquals;

import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.Properties;

import org.junit.Test;

/**
 * The discovery picks the mapping plug-in of a device from its SLP attributes and CIM
 * description, and an ESS-family plug-in from the model in the device's name.
 */
public class MappingPluginFactoryTest {

    /**
     * Builds the description the factory reads. ElementName is left out when null, but the other
     * three keys are always set, so they need non-null values because Properties.setProperty
     * rejects null.
     */
    private static Properties description(String slp, String elementName, String descr, String name) {
        Properties p = new Properties();
        p.setProperty("SlpAttributes", slp);
        if (elementName != null)
            p.setProperty("ElementName", elementName);
        p.setProperty("Description", descr);
        p.setProperty("Name", name);
        return p;
    }

    private static StorageDeviceData named(String name) {
        StorageDeviceData d = new StorageDeviceData();
        // The factory reads the device name from this /Name entry. A StorageDeviceData without it
        // is the no-name case in the last assertion below.
        d.setData("/Name", new DMproperty("CIM_StorageSystem", "Name", name, 8, true));
        return d;
    }

    private static Class pick(Properties p, StorageDeviceData d) throws Exception {
        return MappingPluginFactory.getMappingPlugin(p, d).getClass();
    }

    @Test
    public void deviceFamiliesSelectTheirPlugins() throws Exception {
        StorageDeviceData none = new StorageDeviceData();
        assertEquals(SVCMapPlugin.class, pick(description("(x=SVC)", null, "", ""), none));
        assertEquals(SVCMapPlugin.class, pick(description("", "IBM SVC cluster", "", ""), none));
        assertEquals(SSIMapPlugin.class, pick(description("", null, "LSI array", ""), none));
        // Here Description lacks the text that picked SSIMapPlugin in the case above, so the
        // prefix of Name alone selects SSIEngenioMapPlugin.
        assertEquals(SSIEngenioMapPlugin.class, pick(description("", null, "array", "LSI-1"), none));
        assertEquals(GenSMISMapPlugin.class, pick(description("", null, "other", "other"), none));
    }

    @Test
    public void essModelComesFromDeviceName() throws Exception {
        Properties ess = description("(x=ESS)", null, "", "");
        // With the same SLP attribute, the second dot-separated field of the name chooses the
        // plug-in. With no name entry at all, the factory falls back to the generic plug-in.
        assertEquals(ESS2105MapPlugin.class, pick(ess, named("IBM.2105.12345")));
        assertEquals(ESS2107MapPlugin.class, pick(ess, named("IBM.2107.75ABC")));
        assertEquals(ESS1750MapPlugin.class, pick(ess, named("IBM.1750.13XYZ")));
        assertEquals(GenSMISMapPlugin.class, pick(ess, new StorageDeviceData()));
    }
}
