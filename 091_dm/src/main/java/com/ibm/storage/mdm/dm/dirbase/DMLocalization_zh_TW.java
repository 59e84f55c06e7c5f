/*
 * Supplies Traditional Chinese display labels for the device-management keys, as a
 * ListResourceBundle that ResourceBundle.getBundle picks for the zh_TW locale. Its rows use the
 * same keys in the same order as the Simplified Chinese bundle, with only the label text
 * differing, so a key added to one table needs a matching row here. The JDK reads the pairs
 * through getContents on the first lookup. A missing key is searched for in the parent bundle from
 * locale fallback, and if no bundle has it, getObject throws MissingResourceException.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Used in time of localization support
 */

public class DMLocalization_zh_TW extends ListResourceBundle {

	/**
	 * Rows are {String key, String value} pairs, and a null in either slot makes
	 * ListResourceBundle throw NullPointerException when it loads the table. A lookup matches the
	 * full key text, including any colon suffix such as "Name:IP" or
	 * "OtherIdentifyingInfo:SubnetMask". The repeated OtherIdentifyingInfo rows hold the same
	 * text, so the label returned does not depend on which duplicate the map keeps. Some values,
	 * for example "ID", "ESS" and "SANVC", are kept in Latin script.
	 */
	private static final Object[][] contents = { 
	
	{ "MDM.VPD" , "重要產品資訊" },
	{ "MDM.CIM_Namespace" , "CIMOM 命名空間" },
	{ "MDM.CIM_ServiceName" , "CIMOM 服務名稱" },
	{ "MDM.CIM_RemoteServiceAccessPoint" , "遠端存取點" },
    { "MDM.DMType" , "類型" },
    { "MDM.DMTypeString" , "類型名稱" },
    { "IBMTSESS_StorageSystem.codelevel" , "程式碼層次" },
    { "IBMTSESS_StorageSystem.Model" , "機型" },
    { "IBMTSESS_StorageSystem.ElementName" , "別名" },
    { "IBMTSESS_StorageSystem.Name" , "序號" },
    { "IBMTSESS_Product.Version" , "版本" },
    { "IBMTSESS_Product.Vendor" , "製造商" },
    { "IBMTSESS_Product.identifyingNumber" , "序號" },
    { "IBMTSESS_RemoteServiceAccessPoint.SystemName" , "序號" },
    { "IBMTSESS_RemoteServiceAccessPoint.AccessInfo" , "存取 URL" },
    { "IBMTSESS_StorageSystem.OtherIdentifyingInfo:IP" , "IP 位址" },
    { "IBMTSSVC_RemoteServiceAccessPoint.AccessInfo" , "存取 URL" },
    { "IBMTSSVC_Cluster.ElementName" , "別名" },
    { "IBMTSSVC_Cluster.Name:IP" , "叢集 IP" },
    { "IBMTSSVC_Cluster.Name:ID" , "叢集 ID" },
    { "IBMTSSVC_Cluster.TimeZone" , "時區" },
    { "IBMTSSVC_Cluster.RequiredMemory" , "需要的記憶體" },
    { "IBMTSSVC_Cluster.CodeLevel" , "程式碼層次" },
    { "IBMTSSVC_Cluster.FcPortSpeed" , "FC 埠速度" },
    { "IBMTSSVC_Cluster.SNMPSetting" , "SNMP 設定" },
    { "IBMTSSVC_Cluster.SNMPCommunity" , "SNMP 群體" },
    { "IBMTSSVC_Cluster.SNMPServerIP" , "SNMP 伺服器 IP" },
    { "IBMTSSVC_Cluster.EmailSetting" , "電子郵件設定" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子網路遮罩" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway" , "預設閘道" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP" , "服務 IP" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子網路遮罩" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway" , "預設閘道" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP" , "服務 IP" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子網路遮罩" },
    { "IBMTSSVC_Cluster.Name" , "叢集名稱" },
    { "IBMTSSVC_Cluster.BackendstorageCapacity" , "後端儲存體容量" },
    { "IBMTSSVC_Cluster.PoolCapacity" , "儲存區容量" },
    { "IBMTSSVC_Cluster.AllocatedCapacity" , "已配置的容量" },
    { "IBMTSSVC_Cluster.AvailableCapacity" , "可用的容量" },
    { "IBMTSSVC_RemoteCluster.PartnershipStatus" , "夥伴關係狀態" }, 
    { "IBMTSSVC_RemoteCluster.PartnershipBandwidth" , "夥伴關係頻寬" },
      
    { "LSISSI_StorageSystem.ElementName" , "別名" },
    { "LSISSI_StorageSystem.NVSRAMVersion" , "NVS 版本" },
    { "LSISSI_StorageSystem.Name" , "ID" },
    { "LSISSI_RemoteServiceAccessPoint.SystemName" , "ID" },
    { "LSISSI_RemoteServiceAccessPoint.AccessInfo" , "存取 URL" },
    { "LSISSI_Chassis.ElementName" , "名稱" },
    { "LSISSI_Chassis.Tag" , "ID" },
    { "LSISSI_Chassis.Model" , "機型" },
    { "LSISSI_Chassis.Manufacturer" , "製造商" },
    { "LSISSI_Chassis.SerialNumber" , "序號" },
    { "LSISSI_ComputerSystemSoftwareElement.VersionString" , "Storage Manager 版本" },
    { "LSISSI_StorageProduct.SKUNumber" , "序號" },
    { "LSISSI_StorageProduct.Vendor" , "供應商" },
    { "LSISSI_StorageSystem.ProductID" , "機型" },
 
    { "STC_Cluster.ClusterId" , "叢集 ID" },
    { "STC_Cluster.Caption" , "別名" },
    { "STC_MasterService.CurrentVersion" , "軟體版本" },
    { "STC_Cluster.ConfiguredNumberOfNodes" , "伺服器數量" },
    { "STC_RemoteServiceAccessPoint.AccessInfo" ,"存取資訊" },
    { "STC_Container.counter" , "檔案集數量" },
    { "STC_StoragePool.counter" , "儲存體儲存區數量" },
    { "STC_Volume.counter" , "磁區數目" },
    { "STC_AvailableLUNs.counter" , "LUN 數量" },
    { "STC_ComputerSystem.counter" , "引擎數量" },
    { "STC_Custom.ActivePolicyName" , "作用中原則名稱" },
    { "STC_Custom.TotalCapacity" , "總容量" },
    { "STC_Custom.FreeSpace" , "可用空間" },

	{ "mof.name" , "儲存裝置" }, 
	{ "mo.0" ,"其他" }, 
	{ "mo.1" , "ESS" }, 
 	{ "mo.2" , "SANVC" }, 
	{ "mo.3" , "FastT" }, 
 
	
	{ "WAS.SRTWND.TITLE","正在啟動 IBM WebSphere Application Server.... 請勿關閉！" },
	};
	
	 /**
	  * ListResourceBundle calls this hook to get its entries and caches the result in its own map
	  * after the first lookup. Changing a label therefore means editing the contents table.
	  */
	 public Object[][] getContents() {
	        // Returns the shared static table itself on every call, because the base class only
	        // reads the pairs while building its lookup map.
	        return contents;
	    }


}
