/*
 * Supplies English display labels for device properties as a list-based resource bundle, where
 * each row pairs a lookup key with its text. Most keys take the form ClassName.Property, sometimes
 * followed by a colon and a qualifier. A few keys stand alone, such as the numbered mo.0 to mo.3
 * entries and a window title. The class name has no locale suffix, so the standard ResourceBundle
 * lookup uses it as the last parent for the _es and _fr variants.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written. Key lookup, the key set and parent fallback all come from
 * ListResourceBundle.
 */
public class DMLocalization extends ListResourceBundle
{
    /**
     * Each inner array must hold a String key first and a non-null value second, or
     * ListResourceBundle throws NullPointerException when it builds its lookup map. Several keys
     * share one label; for example, four OtherIdentifyingInfo IP address variants all map to the
     * same text.
     */
    private static final Object[][] contents = new Object[][]{
        {"MDM.VPD", "Vital Product Information"},
        {"MDM.CIM_Namespace", "CIMOM Namespace"},
        {"MDM.CIM_ServiceName", "CIMOM Service Name"},
        {"MDM.CIM_RemoteServiceAccessPoint", "Remote Access Point"},
        {"MDM.DMType", "Type"},
        {"MDM.DMTypeString", "Type Name"},

        {"CIM_ComputerSystem.codelevel", "Code Level"},
        {"CIM_ComputerSystem.Model", "Model"},
        {"CIM_ComputerSystem.ElementName", "Nick Name"},
        {"CIM_ComputerSystem.Name", "Serial Number"},

        {"CIM_Product.Version", "Version"},
        {"CIM_Product.Vendor", "Manufacturer"},
        {"CIM_Product.identifyingNumber", "Serial Number"},

        {"CIM_RemoteServiceAccessPoint.SystemName", "Serial Number"},
        {"CIM_RemoteServiceAccessPoint.AccessInfo", "Access URL"},

        {"CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC", "IP Address"},
        {"CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC", "IP Address"},
        {"CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4", "IP Address"},
        {"CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A", "IP Address"},

        {"CIM_Cluster.ElementName", "Nick Name"},
        {"CIM_Cluster.Name:IP", "Cluster IP"},
        {"CIM_Cluster.Name:ID", "Cluster ID"},
        {"CIM_Cluster.TimeZone", "Time Zone"},
        {"CIM_Cluster.RequiredMemory", "Required Memory"},
        {"CIM_Cluster.CodeLevel", "Code Level"},
        {"CIM_Cluster.FcPortSpeed", "FC Port Speed"},
        {"CIM_Cluster.SNMPSetting", "SNMP Setting"},
        {"CIM_Cluster.SNMPCommunity", "SNMP Community"},
        {"CIM_Cluster.SNMPServerIP", "SNMP Server IP"},
        {"CIM_Cluster.EmailSetting", "Email Setting"},
        {"CIM_Cluster.OtherIdentifyingInfo:Default Gateway", "Default Gateway"},
        {"CIM_Cluster.OtherIdentifyingInfo:Service IP Address", "Service IP"},
        {"CIM_Cluster.OtherIdentifyingInfo:Subnet Mask", "Subnet Mask"},
        {"CIM_Cluster.Name", "Cluster Name"},
        {"CIM_Cluster.BackendstorageCapacity", "Backend Storage Capacity"},
        {"CIM_Cluster.PoolCapacity", "Pool Capacity"},
        {"CIM_Cluster.AllocatedCapacity", "Allocated Capacity"},
        {"CIM_Cluster.AvailableCapacity", "Available Capacity"},

        {"CIM_LogicalElement.PartnershipStatus", "Partnership Status"},
        {"CIM_LogicalElement.PartnershipBandwidth", "Partnership Bandwidth"},

        {"CIM_ComputerSystem.NVSRAMVersion", "NVS Version"},

        {"CIM_Chassis.ElementName", "Name"},
        {"CIM_Chassis.Tag", "ID"},
        {"CIM_Chassis.Model", "Model"},
        {"CIM_Chassis.Manufacturer", "Manufacturer"},
        {"CIM_Chassis.SerialNumber", "Serial Number"},
        {"CIM_Product.SKUNumber", "Serial Number"},
        {"CIM_ComputerSystem.ProductID", "Model"},

        {"STC_Cluster.ClusterId", "Cluster ID"},
        {"STC_Cluster.Caption", "Nick Name"},

        {"STC_MasterService.CurrentVersion", "Software Version"},

        {"STC_Cluster.ConfiguredNumberOfNodes", "Number of Servers"},

        {"STC_RemoteServiceAccessPoint.AccessInfo", "Access Info"},

        {"STC_Container.counter", "Number of Filesets"},
        {"STC_StoragePool.counter", "Number of Storage Pools"},
        {"STC_Volume.counter", "Number of Volumes"},
        {"STC_AvailableLUNs.counter", "Number of LUNs"},

        {"STC_ComputerSystem.counter", "Number of Engines"},

        {"STC_Custom.ActivePolicyName", "Active Policy Name"},
        {"STC_Custom.TotalCapacity", "Total Capacity"},
        {"STC_Custom.FreeSpace", "Free Space"},

        {"mof.name", "Storage Devices"},
        {"mo.0", "Other"},
        {"mo.1", "ESS"},
        {"mo.2", "SANVC"},
        {"mo.3", "FastT"},

        {"WAS.SRTWND.TITLE", "Starting IBM WebSphere Application Server.... DO NOT CLOSE!"}

    };

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this once per
     * bundle instance to fill its key map, so changes made to the array after the first lookup are
     * not seen.
     */
    public Object[][] getContents()
    {
        // A key missing here, such as the IBMTSESS_ and LSISSI_ keys that only the locale variants
        // define, makes getString on this bundle throw MissingResourceException, because the root
        // bundle has no parent.
        return contents;
    }
}
