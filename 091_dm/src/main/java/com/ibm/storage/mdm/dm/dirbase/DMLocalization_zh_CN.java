/*
 * Supplies Simplified Chinese display labels for the device-management keys, as a
 * ListResourceBundle that ResourceBundle.getBundle picks for the zh_CN locale. Each key joins a
 * CIM class name and a property, sometimes with a colon-separated sub-part such as ":IP", and its
 * value is the label shown for that property. The JDK calls getContents on the first lookup and
 * builds its key map from the pairs. A key absent here is then searched for in the parent bundle
 * that getBundle chains in by locale fallback.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Used in time of localization support
 */

public class DMLocalization_zh_CN extends ListResourceBundle {

	/**
	 * Each row is a {String key, String value} pair, and ListResourceBundle throws
	 * NullPointerException on a null key or value when it loads the table. Keys match exactly and
	 * case-sensitively, so "IBMTSESS_StorageSystem.codelevel" and "IBMTSSVC_Cluster.CodeLevel" are
	 * different keys. The OtherIdentifyingInfo keys appear several times with identical text, so
	 * whichever row the map keeps, getString returns the same label. Values such as "ESS" or
	 * "FastT" are left as they are and shown untranslated.
	 */
	private static final Object[][] contents = { 
	
	{ "MDM.VPD" , "重要产品信息" },
	{ "MDM.CIM_Namespace" , "CIMOM 名称空间" },
	{ "MDM.CIM_ServiceName" , "CIMOM 服务名称" },
	{ "MDM.CIM_RemoteServiceAccessPoint" , "远程访问点" },
    { "MDM.DMType" , "类型" },
    { "MDM.DMTypeString" , "类型名称" },
    { "IBMTSESS_StorageSystem.codelevel" , "代码级别" },
    { "IBMTSESS_StorageSystem.Model" , "型号" },
    { "IBMTSESS_StorageSystem.ElementName" , "昵称" },
    { "IBMTSESS_StorageSystem.Name" , "序列号" },
    { "IBMTSESS_Product.Version" , "版本" },
    { "IBMTSESS_Product.Vendor" , "制造商" },
    { "IBMTSESS_Product.identifyingNumber" , "序列号" },
    { "IBMTSESS_RemoteServiceAccessPoint.SystemName" , "序列号" },
    { "IBMTSESS_RemoteServiceAccessPoint.AccessInfo" , "访问 URL" },
    { "IBMTSESS_StorageSystem.OtherIdentifyingInfo:IP" , "IP 地址" },
    { "IBMTSSVC_RemoteServiceAccessPoint.AccessInfo" , "访问 URL" },
    { "IBMTSSVC_Cluster.ElementName" , "昵称" },
    { "IBMTSSVC_Cluster.Name:IP" , "群集 IP" },
    { "IBMTSSVC_Cluster.Name:ID" , "群集标识" },
    { "IBMTSSVC_Cluster.TimeZone" , "时区" },
    { "IBMTSSVC_Cluster.RequiredMemory" , "必需内存" },
    { "IBMTSSVC_Cluster.CodeLevel" , "代码级别" },
    { "IBMTSSVC_Cluster.FcPortSpeed" , "FC 端口速度" },
    { "IBMTSSVC_Cluster.SNMPSetting" , "SNMP 设置" },
    { "IBMTSSVC_Cluster.SNMPCommunity" , "SNMP 共用" },
    { "IBMTSSVC_Cluster.SNMPServerIP" , "SNMP 服务器 IP" },
    { "IBMTSSVC_Cluster.EmailSetting" , "电子邮件设置" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子网掩码" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway" , "缺省网关" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP" , "服务 IP" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子网掩码" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway" , "缺省网关" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP" , "服务 IP" },
    { "IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask" , "子网掩码" },
    { "IBMTSSVC_Cluster.Name" , "群集名称" },
    { "IBMTSSVC_Cluster.BackendstorageCapacity" , "后端存储器容量" },
    { "IBMTSSVC_Cluster.PoolCapacity" , "池容量" },
    { "IBMTSSVC_Cluster.AllocatedCapacity" , "已分配容量" },
    { "IBMTSSVC_Cluster.AvailableCapacity" , "可用容量" },
    { "IBMTSSVC_RemoteCluster.PartnershipStatus" , "合作状态" }, 
    { "IBMTSSVC_RemoteCluster.PartnershipBandwidth" , "合作带宽" },
 
    { "LSISSI_StorageSystem.ElementName" , "昵称" },
    { "LSISSI_StorageSystem.NVSRAMVersion" , "NVS 版本" },
    { "LSISSI_StorageSystem.Name" , "标识" },
    { "LSISSI_RemoteServiceAccessPoint.SystemName" , "标识" },
    { "LSISSI_RemoteServiceAccessPoint.AccessInfo" , "访问 URL" },
    { "LSISSI_Chassis.ElementName" , "名称" },
    { "LSISSI_Chassis.Tag" , "标识" },
    { "LSISSI_Chassis.Model" , "型号" },
    { "LSISSI_Chassis.Manufacturer" , "制造商" },
    { "LSISSI_Chassis.SerialNumber" , "序列号" },
    { "LSISSI_ComputerSystemSoftwareElement.VersionString" , "存储管理器版本" },
    { "LSISSI_StorageProduct.SKUNumber" , "序列号" },
    { "LSISSI_StorageProduct.Vendor" , "供应商" },
    { "LSISSI_StorageSystem.ProductID" , "型号" },
 
    { "STC_Cluster.ClusterId" , "群集标识" },
    { "STC_Cluster.Caption" , "昵称" },
    { "STC_MasterService.CurrentVersion" , "软件版本" },
    { "STC_Cluster.ConfiguredNumberOfNodes" , "服务器的数量" },
    { "STC_RemoteServiceAccessPoint.AccessInfo" ,"访问信息" },
    { "STC_Container.counter" , "文件集的数量" },
    { "STC_StoragePool.counter" , "存储池的数量" },
    { "STC_Volume.counter" , "卷的数量" },
    { "STC_AvailableLUNs.counter" , "LUN 的数量" },
    { "STC_ComputerSystem.counter" , "引擎的数量" },
    { "STC_Custom.ActivePolicyName" , "活动策略名称" },
    { "STC_Custom.TotalCapacity" , "总容量" },
    { "STC_Custom.FreeSpace" , "可用空间" },

	{ "mof.name" , "存储设备" }, 
	{ "mo.0" ,"其它" }, 
	{ "mo.1" , "ESS" }, 
 	{ "mo.2" , "SANVC" }, 
	{ "mo.3" , "FastT" }, 
 
	
	{ "WAS.SRTWND.TITLE","正在启动 IBM WebSphere Application Server.... 不要关闭！" },
	};
	
	 /**
	  * ListResourceBundle needs this method as its only source of entries. The base class reads
	  * the table once and keeps its own lookup map, so a label is changed by editing contents, not
	  * by altering what this method returns later.
	  */
	 public Object[][] getContents() {
	        // The same static array is handed back on every call, because the base class only
	        // reads from it while building its map.
	        return contents;
	    }


}
