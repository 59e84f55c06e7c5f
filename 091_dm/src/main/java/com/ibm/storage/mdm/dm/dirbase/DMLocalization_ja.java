/*
 * Supplies Japanese display labels for the storage-device fields as a ListResourceBundle, the
 * locale-suffixed variant that ResourceBundle.getBundle picks for a Japanese locale under the
 * DMLocalization base name. The only data is one static key/value table, and getContents hands
 * that table to the ListResourceBundle superclass, which builds its lookup map from it on first
 * use. Any key not found here is looked up next in the parent bundle chain that ResourceBundle
 * resolves.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own: getString, getObject and getKeys all come from
 * ListResourceBundle, driven by the table that getContents returns. The class name must keep its
 * _ja suffix and its package, because ResourceBundle finds locale variants by appending the locale
 * code to the base name.
 */
public class DMLocalization_ja extends ListResourceBundle
{

   /**
    * Each row is a two-element {key, value} pair, and every value here is a String literal, so
    * callers can use getString without a ClassCastException. Keys are matched as exact,
    * case-sensitive strings. For example, "CIM_Product.identifyingNumber" with a lowercase i is a
    * different key from an upper-case spelling, and
    * "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A" matches only that whole
    * text, semicolon included. Several keys share a Class.Property stem but differ after a colon,
    * such as CIM_Cluster.Name, CIM_Cluster.Name:IP and CIM_Cluster.Name:ID, and each one carries
    * its own label. The mo.1 to mo.3 values are plain Latin text, not escapes, so they read the
    * same in every locale.
    */
   private static final Object[][] contents =
   {
        {
            "MDM.VPD",
            "\u91CD\u8981\u30D7\u30ED\u30C0\u30AF\u30C8\u60C5\u5831"
        },
        {
            "MDM.CIM_Namespace",
            "CIMOM \u30CD\u30FC\u30E0\u30FB\u30B9\u30DA\u30FC\u30B9"
        },
        {
            "MDM.CIM_ServiceName",
            "CIMOM \u30B5\u30FC\u30D3\u30B9\u540D"
        },
        {
            "MDM.CIM_RemoteServiceAccessPoint",
            "\u30EA\u30E2\u30FC\u30C8\u30FB\u30A2\u30AF\u30BB\u30B9\u30FB\u30DD\u30A4\u30F3\u30C8"
        },
        {
            "MDM.DMType",
            "\u30BF\u30A4\u30D7"
        },
        {
            "MDM.DMTypeString",
            "\u30BF\u30A4\u30D7\u540D"
        },
        {
            "CIM_ComputerSystem.codelevel"         , "\u30B3\u30FC\u30C9\u30FB\u30EC\u30D9\u30EB"
        },
        {
            "CIM_ComputerSystem.Model"             , "\u30E2\u30C7\u30EB"
        },
        {
            "CIM_ComputerSystem.ElementName"       , "\u30CB\u30C3\u30AF\u30CD\u30FC\u30E0"
        },
        {
            "CIM_ComputerSystem.Name"       , "\u30B7\u30EA\u30A2\u30EB\u756A\u53F7"
        },
        {
            "CIM_Product.Version"             , "\u30D0\u30FC\u30B8\u30E7\u30F3"
        },
        {
            "CIM_Product.Vendor"         , "\u88FD\u9020\u30E1\u30FC\u30AB\u30FC"
        },
        {
            "CIM_Product.identifyingNumber"                   , "\u30B7\u30EA\u30A2\u30EB\u756A\u53F7"
        },
        {
            "CIM_RemoteServiceAccessPoint.SystemName", "\u30B7\u30EA\u30A2\u30EB\u756A\u53F7"
        },
        {
            "CIM_RemoteServiceAccessPoint.AccessInfo", "\u30A2\u30AF\u30BB\u30B9 URL"
        },
        {
            "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC", "IP \u30A2\u30C9\u30EC\u30B9"
        },
        {
            "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC", "IP \u30A2\u30C9\u30EC\u30B9"
        },
        {
            "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4", "IP \u30A2\u30C9\u30EC\u30B9"
        },
        {
            "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A", "IP \u30A2\u30C9\u30EC\u30B9"
        },
        {
            "CIM_Cluster.ElementName", "\u30CB\u30C3\u30AF\u30CD\u30FC\u30E0"
        },
        {
            "CIM_Cluster.Name:IP", "\u30AF\u30E9\u30B9\u30BF\u30FC IP"
        },
        {
            "CIM_Cluster.Name:ID", "\u30AF\u30E9\u30B9\u30BF\u30FC ID"
        },
        {
            "CIM_Cluster.TimeZone", "\u6642\u9593\u5E2F"
        },
        {
            "CIM_Cluster.RequiredMemory", "\u5FC5\u8981\u30E1\u30E2\u30EA\u30FC\u91CF"
        },
        {
            "CIM_Cluster.CodeLevel", "\u30B3\u30FC\u30C9\u30FB\u30EC\u30D9\u30EB"
        },
        {
            "CIM_Cluster.FcPortSpeed", "FC \u30DD\u30FC\u30C8\u901F\u5EA6"
        },
        {
            "CIM_Cluster.SNMPSetting", "SNMP \u8A2D\u5B9A"
        },
        {
            "CIM_Cluster.SNMPCommunity", "SNMP \u30B3\u30DF\u30E5\u30CB\u30C6\u30A3\u30FC"
        },
        {
            "CIM_Cluster.SNMPServerIP", "SNMP \u30B5\u30FC\u30D0\u30FC IP"
        },
        {
            "CIM_Cluster.EmailSetting", "E \u30E1\u30FC\u30EB\u8A2D\u5B9A"
        },
        {
            "CIM_Cluster.OtherIdentifyingInfo:Default Gateway", "\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30B2\u30FC\u30C8\u30A6\u30A7\u30A4"
        },
        {
            "CIM_Cluster.OtherIdentifyingInfo:Service IP Address", "\u30B5\u30FC\u30D3\u30B9 IP"
        },
        {
            "CIM_Cluster.OtherIdentifyingInfo:Subnet Mask", "\u30B5\u30D6\u30CD\u30C3\u30C8\u30FB\u30DE\u30B9\u30AF"
        },
        {
            "CIM_Cluster.Name", "\u30AF\u30E9\u30B9\u30BF\u30FC\u540D"
        },
        {
            "CIM_Cluster.BackendstorageCapacity", "\u30D0\u30C3\u30AF\u30A8\u30F3\u30C9\u30FB\u30B9\u30C8\u30EC\u30FC\u30B8\u5BB9\u91CF"
        },
        {
            "CIM_Cluster.PoolCapacity", "\u30D7\u30FC\u30EB\u5BB9\u91CF"
        },
        {
            "CIM_Cluster.AllocatedCapacity", "\u5272\u308A\u632F\u3089\u308C\u305F\u5BB9\u91CF"
        },
        {
            "CIM_Cluster.AvailableCapacity", "\u4F7F\u7528\u53EF\u80FD\u306A\u5BB9\u91CF"
        },
        {
            "CIM_LogicalElement.PartnershipStatus", "\u5354\u529B\u95A2\u4FC2\u306E\u72B6\u6CC1"
        },
        {
            "CIM_LogicalElement.PartnershipBandwidth", "\u5354\u529B\u95A2\u4FC2\u306E\u5E2F\u57DF\u5E45"
        },
        {
            "CIM_ComputerSystem.NVSRAMVersion", "NVS \u30D0\u30FC\u30B8\u30E7\u30F3"
        },
        {
            "CIM_Chassis.ElementName", "\u540D\u524D"
        },
        {
            "CIM_Chassis.Tag", "ID"
        },
        {
            "CIM_Chassis.Model", "\u30E2\u30C7\u30EB"
        },
        {
            "CIM_Chassis.Manufacturer", "\u88FD\u9020\u30E1\u30FC\u30AB\u30FC"
        },
        {
            "CIM_Chassis.SerialNumber", "\u30B7\u30EA\u30A2\u30EB\u756A\u53F7"
        },
        {
            "CIM_Product.SKUNumber", "\u30B7\u30EA\u30A2\u30EB\u756A\u53F7"
        },
        {
            "CIM_ComputerSystem.ProductID", "\u30E2\u30C7\u30EB"
        },
        {
            "STC_Cluster.ClusterId", "\u30AF\u30E9\u30B9\u30BF\u30FC ID"
        },
        {
            "STC_Cluster.Caption", "\u30CB\u30C3\u30AF\u30CD\u30FC\u30E0"
        },
        {
            "STC_MasterService.CurrentVersion", "\u30BD\u30D5\u30C8\u30A6\u30A7\u30A2\u30FB\u30D0\u30FC\u30B8\u30E7\u30F3"
        },
        {
            "STC_Cluster.ConfiguredNumberOfNodes", "\u30B5\u30FC\u30D0\u30FC\u6570"
        },
        {
            "STC_RemoteServiceAccessPoint.AccessInfo", "\u30A2\u30AF\u30BB\u30B9\u60C5\u5831"
        },
        {
            "STC_Container.counter", "\u30D5\u30A1\u30A4\u30EB\u30BB\u30C3\u30C8\u6570"
        },
        {
            "STC_StoragePool.counter", "\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30D7\u30FC\u30EB\u6570"
        },
        {
            "STC_Volume.counter", "\u30DC\u30EA\u30E5\u30FC\u30E0\u6570"
        },
        {
            "STC_AvailableLUNs.counter", "LUN \u6570"
        },
        {
            "STC_ComputerSystem.counter", "\u30A8\u30F3\u30B8\u30F3\u6570"
        },
        {
            "STC_Custom.ActivePolicyName", "\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30DD\u30EA\u30B7\u30FC\u540D"
        },
        {
            "STC_Custom.TotalCapacity", "\u5408\u8A08\u5BB9\u91CF"
        },
        {
            "STC_Custom.FreeSpace", "\u30D5\u30EA\u30FC\u30FB\u30B9\u30DA\u30FC\u30B9"
        },
        {
            "mof.name", "\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30C7\u30D0\u30A4\u30B9"
        },
        {
            "mo.0", "\u305D\u306E\u4ED6"
        },
        {
            "mo.1", "ESS"
        },
        {
            "mo.2", "SANVC"
        },
        {
            "mo.3", "FastT"
        },
        {
            "WAS.SRTWND.TITLE", "IBM WebSphere Application Server \u3092\u59CB\u52D5\u3057\u3066\u3044\u307E\u3059.... \u9589\u3058\u306A\u3044\u3067\u304F\u3060\u3055\u3044\u3002"
        }
    };

    /**
     * ListResourceBundle calls this method to load its lookup map when the first key is requested,
     * not on every lookup, so a change to the table takes effect only in a newly loaded bundle.
     */
    public Object[][] getContents()
    {
        // Returns the static field itself, so every instance of this bundle shares the same array.
        return contents;
    }

}
