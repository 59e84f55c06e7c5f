/*
 * Supplies Korean display labels as a ListResourceBundle, the _ko variant that
 * ResourceBundle.getBundle picks under the DMLocalization base name for a Korean locale. All of
 * the data is one static table of key/value pairs, which getContents passes to the superclass to
 * build its lookup map. Unlike the Japanese table, its keys are grouped under the IBMTSESS_,
 * IBMTSSVC_, LSISSI_ and STC_ class prefixes, so a key found in one of the two tables may be
 * missing from the other.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * All lookup behaviour is inherited from ListResourceBundle. The _ko suffix and the package must
 * stay as they are, or ResourceBundle will not find this variant for Korean locales.
 */
public class DMLocalization_ko extends ListResourceBundle
{
   /**
    * Each row is a {key, value} pair whose value is a String literal, so getString works on every
    * key. Keys are compared exactly and case-sensitively. Anything after a colon is part of the
    * key, so IBMTSSVC_Cluster.Name, IBMTSSVC_Cluster.Name:IP and IBMTSSVC_Cluster.Name:ID are
    * three separate entries. The existing divider comments only group rows for the reader and have
    * no effect on lookup. The mo.1 to mo.3 values are the same Latin text used in the Japanese
    * table.
    */
   private static final Object[][] contents =
   {
        {"MDM.VPD"             , "\uD575\uC2EC \uC81C\uD488 \uC815\uBCF4"},
        {"MDM.CIM_Namespace"   , "CIMOM \uC774\uB984 \uACF5\uAC04"},
        {"MDM.CIM_ServiceName" , "CIMOM \uC11C\uBE44\uC2A4 \uC774\uB984"},
        {"MDM.CIM_RemoteServiceAccessPoint", "\uC6D0\uACA9 \uC561\uC138\uC2A4 \uC9C0\uC810"},
        {"MDM.DMType"          , "\uC720\uD615"},
        {"MDM.DMTypeString"    , "\uC720\uD615 \uC774\uB984"},
        {"IBMTSESS_StorageSystem.codelevel"         , "\uCF54\uB4DC \uB808\uBCA8"},
        {"IBMTSESS_StorageSystem.Model"             , "\uBAA8\uB378"},
        {"IBMTSESS_StorageSystem.ElementName"       , "\uBCC4\uBA85"},
        {"IBMTSESS_StorageSystem.Name"              , "\uC77C\uB828 \uBC88\uD638"},
        {"IBMTSESS_Product.Version"             , "\uBC84\uC804"},
        {"IBMTSESS_Product.Vendor"              , "\uC81C\uC870\uC5C5\uCCB4"},
        {"IBMTSESS_Product.identifyingNumber"   , "\uC77C\uB828 \uBC88\uD638"},
        {"IBMTSESS_RemoteServiceAccessPoint.SystemName", "\uC77C\uB828 \uBC88\uD638"},
        {"IBMTSESS_RemoteServiceAccessPoint.AccessInfo", "URL \uC561\uC138\uC2A4"},
        {"IBMTSESS_StorageSystem.OtherIdentifyingInfo:IP", "IP \uC8FC\uC18C"},
        //---------------------Cluster
        {"IBMTSSVC_RemoteServiceAccessPoint.AccessInfo", "URL \uC561\uC138\uC2A4"},
        {"IBMTSSVC_Cluster.ElementName", "\uBCC4\uBA85"},
        {"IBMTSSVC_Cluster.Name:IP", "\uD074\uB7EC\uC2A4\uD130 IP"},
        {"IBMTSSVC_Cluster.Name:ID", "\uD074\uB7EC\uC2A4\uD130 ID"},
        {"IBMTSSVC_Cluster.TimeZone", "\uC2DC\uAC04\uB300"},
        {"IBMTSSVC_Cluster.RequiredMemory", "\uD544\uC218 \uBA54\uBAA8\uB9AC"},
        {"IBMTSSVC_Cluster.CodeLevel", "\uCF54\uB4DC \uB808\uBCA8"},
        {"IBMTSSVC_Cluster.FcPortSpeed", "FC \uD3EC\uD2B8 \uC18D\uB3C4"},
        {"IBMTSSVC_Cluster.SNMPSetting", "SNMP \uC124\uC815"},
        {"IBMTSSVC_Cluster.SNMPCommunity", "SNMP \uCEE4\uBBA4\uB2C8\uD2F0"},
        {"IBMTSSVC_Cluster.SNMPServerIP", "SNMP \uC11C\uBC84 IP"},
        {"IBMTSSVC_Cluster.EmailSetting", "\uC804\uC790 \uC6B0\uD3B8 \uC124\uC815"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "\uC11C\uBE0C\uB137 \uB9C8\uC2A4\uD06C"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "\uAE30\uBCF8 \uAC8C\uC774\uD2B8\uC6E8\uC774"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "\uC11C\uBE44\uC2A4 IP"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "\uC11C\uBE0C\uB137 \uB9C8\uC2A4\uD06C"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "\uAE30\uBCF8 \uAC8C\uC774\uD2B8\uC6E8\uC774"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "\uC11C\uBE44\uC2A4 IP"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "\uC11C\uBE0C\uB137 \uB9C8\uC2A4\uD06C"},
        {"IBMTSSVC_Cluster.Name", "\uD074\uB7EC\uC2A4\uD130 \uC774\uB984"},
        {"IBMTSSVC_Cluster.BackendstorageCapacity", "\uBC31\uC5D4\uB4DC \uC800\uC7A5\uC601\uC5ED \uC6A9\uB7C9"},
        {"IBMTSSVC_Cluster.PoolCapacity", "\uD480 \uC6A9\uB7C9"},
        {"IBMTSSVC_Cluster.AllocatedCapacity", "\uD560\uB2F9\uB41C \uC6A9\uB7C9"},
        {"IBMTSSVC_Cluster.AvailableCapacity", "\uC0AC\uC6A9 \uAC00\uB2A5 \uC6A9\uB7C9"},
        {"IBMTSSVC_RemoteCluster.PartnershipStatus", "\uD30C\uD2B8\uB108\uC27D \uC0C1\uD0DC"},
        {"IBMTSSVC_RemoteCluster.PartnershipBandwidth", "\uD30C\uD2B8\uB108\uC27D \uB300\uC5ED\uD3ED"},
        //---------------------LSI
        {"LSISSI_StorageSystem.ElementName", "\uBCC4\uBA85"},
        {"LSISSI_StorageSystem.NVSRAMVersion", "NVS \uBC84\uC804"},
        {"LSISSI_StorageSystem.Name", "ID"},
        {"LSISSI_RemoteServiceAccessPoint.SystemName", "ID"},
        {"LSISSI_RemoteServiceAccessPoint.AccessInfo", "URL \uC561\uC138\uC2A4"},
        {"LSISSI_Chassis.ElementName", "\uC774\uB984 "},
        {"LSISSI_Chassis.Tag", "ID"},
        {"LSISSI_Chassis.Model", "\uBAA8\uB378"},
        {"LSISSI_Chassis.Manufacturer", "\uC81C\uC870\uC5C5\uCCB4"},
        {"LSISSI_Chassis.SerialNumber", "\uC77C\uB828 \uBC88\uD638"},
        {"LSISSI_ComputerSystemSoftwareElement.VersionString", "\uC800\uC7A5\uC601\uC5ED \uB9E4\uB2C8\uC800 \uBC84\uC804"},
        {"LSISSI_StorageProduct.SKUNumber", "\uC77C\uB828 \uBC88\uD638"},
        {"LSISSI_StorageProduct.Vendor", "\uACF5\uAE09\uC5C5\uCCB4"},
        {"LSISSI_StorageSystem.ProductID", "\uBAA8\uB378"},
        {"STC_Cluster.ClusterId", "\uD074\uB7EC\uC2A4\uD130 ID"},
        {"STC_Cluster.Caption", "\uBCC4\uBA85"},
        {"STC_MasterService.CurrentVersion", "\uC18C\uD504\uD2B8\uC6E8\uC5B4 \uBC84\uC804"},
        {"STC_Cluster.ConfiguredNumberOfNodes", "\uC11C\uBC84 \uC218"},
        {"STC_RemoteServiceAccessPoint.AccessInfo", "\uC561\uC138\uC2A4 \uC815\uBCF4"},
        {"STC_Container.counter", "\uD30C\uC77C \uC138\uD2B8 \uC218"},
        {"STC_StoragePool.counter", "\uC800\uC7A5\uC601\uC5ED \uD480 \uC218"},
        {"STC_Volume.counter", "\uBCFC\uB968 \uC218"},
        {"STC_AvailableLUNs.counter", "LUN \uC218"},
        {"STC_ComputerSystem.counter", "\uC5D4\uC9C4 \uC218"},
        {"STC_Custom.ActivePolicyName", "\uD65C\uC131 Policy \uC774\uB984"},
        {"STC_Custom.TotalCapacity", "\uCD1D \uC6A9\uB7C9"},
        {"STC_Custom.FreeSpace", "\uC5EC\uC720 \uACF5\uAC04"},
        {"mof.name", "\uC800\uC7A5\uC601\uC5ED \uB514\uBC14\uC774\uC2A4"},
        {"mo.0", "\uAE30\uD0C0"},
        {"mo.1", "ESS"},
        {"mo.2", "SANVC"},
        {"mo.3", "FastT"},
        {"WAS.SRTWND.TITLE", "IBM WebSphere Application Server \uC2DC\uC791 \uC911.... \uB2EB\uC9C0 \uB9C8\uC2ED\uC2DC\uC624!"
        }
    };
    /**
     * Called by ListResourceBundle when it first needs a key, to fill its lookup map. Later
     * lookups use that map, not this array.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array directly rather than building a new one on each call.
        return contents;
    }

}
