/*
 * Shared string names for the discovery classes, inherited by implementing the interface: CIM
 * class names, profile names, path fragments and property keys. Fragments are concatenated into
 * lookup paths for StorageDeviceData. For example, SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR
 * + IPV4 gives /OtherIdentifyingInfo:IPAddressV4, and PRODUCT + SEPARATOR + VENDOR gives
 * product/Vendor.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

/** 
 * 
 * This is an interface that contains all relevant constants 
 * for the discovery classes.
 * 
 */
public interface DiscoveryConstants {

    // CIM class names used for the information extracted from the CIMOM
    public static final String CIM_REGISTERED_PROFILE = "CIM_RegisteredProfile";
    public static final String CIM_ELEMENTCONFORMSTOPROFILE = "CIM_ElementConformsToProfile";
    public static final String CIM_OBJECTMANAGER = "CIM_ObjectManager";
    public static final String CIM_NAMESPACE_IN_MANAGER = "CIM_NamespaceInManager";
    public static final String CIM_SYSTEMPACKAGING = "CIM_SystemPackaging";
    public static final String CIM_PHYSICALPACKAGE = "CIM_PhysicalPackage";
    public static final String CIM_PRODUCTPHYSICALCOMPONENT = "CIM_ProductPhysicalComponent";
    public static final String CIM_PRODUCT = "CIM_Product";
    public static final String CIM_COMPONENTCS = "CIM_ComponentCS";
    /**
     * Also the replacement target for the old ESS and LSI system class names in
     * DMManagedObjectMigration.
     */
    public static final String CIM_COMPUTERSYSTEM = "CIM_ComputerSystem";
    public static final String CIM_INSTALLEDSOFTWAREIDENTITY = "CIM_InstalledSoftwareIdentity";
    public static final String CIM_SOFTWAREIDENTITY = "CIM_SoftwareIdentity";
    public static final String CIM_SUBPROFILEREQUIRESPROFILE = "CIM_SubProfileRequiresProfile";
    public static final String CIM_REGISTERED_PROFILESUBPROFILE = "CIM_RegisteredSubProfile";
    public static final String CIM_SAPAVAILABLEFORELEMENT = "CIM_SAPAvailableForElement";
    /**
     * Used by GenSMISMapPlugin, along with CIM_NAMESPACE and CIM_SERVICENAME, as the name of an
     * MDM property rather than as a class to query.
     */
    public static final String CIM_REMOTESERVICEACCESSPOINT = "CIM_RemoteServiceAccessPoint";
    public static final String CIM_NAMESPACE = "CIM_Namespace";
    public static final String CIM_SERVICENAME = "CIM_ServiceName";

    
    // profiles to be discovered
    public static final String PROF_SERVER = "Server";
    public static final String PROF_ARRAY = "Array";
    public static final String PROF_INBAND = "In Band Virtualization";
    public static final String PROF_CLUSTER = "Cluster";
    public static final String PROF_SW = "Software";
    /**
     * Singular and plural forms are separate constants, so a comparison against one does not match
     * the other.
     */
    public static final String PROF_SAP = "Access Point";
    public static final String PROF_SAPS = "Access Points";
    
    // special text used in the discovery classes
    public static final String PRODUCT = "product";
    /**
     * These prefixes name the element a path reads from: product/Version reads Version from the
     * product element, and accessPoint/AccessInfo reads from the remote access point.
     */
    public static final String SOFTWARE = "software";
    public static final String ACCESSPOINT = "accessPoint";
    public static final String ROOT_PATH = "";
	public static final String NODE = "node_";  
	public static final String CHASSIS = "chassis_";  
	public static final String REMOTECLUSTER = "remoteCluster";
    
	public static final String REGISTEREDNAME = "RegisteredName";
	public static final String REGISTEREDVERSION = "RegisteredVersion";
	/**
	 * SEPARATOR divides the prefix from the property, and KEYSEPARATOR divides the property from
	 * an entry inside it. VPD_SPLIT joins the VPD parts, e.g. 2107-<serial>-<vendor>.
	 */
	public static final String SEPARATOR = "/";
	public static final String KEYSEPARATOR = ":";
    public static final String VPD_SPLIT = "-";
    public static final String ERROR = "ERROR"; 

    // commonly used strings during device data collection
    public static final String OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    public static final String IDENTIFYINGDESCRIPTION = "IdentifyingDescriptions";
    public static final String OPERATIONALSTATUS = "OperationalStatus";
    public static final String STATUSDESCRIPTION = "StatusDescriptions";
    /**
     * IdentifyingNumber and Vendor, read under the product prefix, give the serial number and
     * manufacturer parts of the VPD.
     */
    public static final String IDENTIFYINGNUMBER = "IdentifyingNumber";
    public static final String VENDOR = "Vendor";
    public static final String VERSION = "Version";
    public static final String VERSIONSTRING = "VersionString";
    /**
     * The 2105, 2107 and 1750 ESS subclasses return these as DMType, so each also appears first in
     * their VPD string.
     */
    public static final String VER_2145 = "2145";
    public static final String VER_2105 = "2105";
    public static final String VER_2107= "2107";
    public static final String VER_1750 = "1750";
    public static final String MODEL = "Model"; 
    public static final String CODELEVEL = "CodeLevel";
    public static final String NAME = "Name";
    public static final String SYSTEMNAME = "SystemName";
    public static final String ELEMENTNAME = "ElementName";
    public static final String DESCRIPTION = "Description";
    public static final String IPV4 = "IPAddressV4";
    /**
     * One key holding both names joined by a semicolon. ESSMapPlugin reads
     * /OtherIdentifyingInfo:IPAddressV4;IPAddressV4A as a single path when the plain IPAddressV4
     * entry yields no value.
     */
    public static final String IPV4A = "IPAddressV4;IPAddressV4A";
    /**
     * The SMC form is read by the 1750 plugin and the HMC form by the 2107 plugin, each with no
     * fallback.
     */
    public static final String IPV4SMC = "IPAddressV4SMC";
    public static final String IPV4HMC = "IPAddressV4HMC";
    public static final String IP_ADDRESS = "IP Address";
    public static final String ACCESSINFO = "AccessInfo";
    public static final String PRODUCT_ID = "ProductID";
    public static final String NVSRAMVERSION = "NVSRAMVersion";
    
    // extracted vendor specific items from OtherIdentifyingInfo
    public static final String SUBNETMASK = "Subnet Mask";
    public static final String DEFAULTGATEWAY = "Default Gateway";
    public static final String SERVICEIP = "Service IP Address";
    public static final String REQUIREDMEMORY = "RequiredMemory";
    public static final String SNMPSETTING = "SNMPSetting";
    public static final String SNMPCOMMUNITY = "SNMPCommunity";
    public static final String SNMPSERVERIP = "SNMPServerIP";
    public static final String TIMEZONE = "TimeZone";
    
    public static final String BACKENDSTORAGECAPACITY = "BackendstorageCapacity";
    public static final String POOLCAPACITY = "PoolCapacity";
    public static final String ALLOCATEDCAPACITY = "AllocatedCapacity";
    public static final String AVAILABLECAPACITY = "AvailableCapacity";
    public static final String EMAILSETTING = "EmailSetting";
    public static final String FCPORTSPEED = "FcPortSpeed";
    public static final String SKUNUMBER =  "SKUNumber";
    
    public static final String ID = "ID";
    public static final String PARTNERSHIPSTATUS = "PartnershipStatus";
    public static final String PARTNERSHIPBANDWIDTH = "PartnershipBandwidth";
    public static final String STATUS = "Status";
    public static final String CLUSTER_IP_ADDRESS = "Cluster IP Address";
    
    // SLP Specific string
    public static final String SLPATTRIBUTES = "SlpAttributes";
    
    // specific properties added to the storage system
    public static final String MDM = "MDM";
    public static final String DMTYPESTRING = "DMTypeString";
    public static final String DMTYPE = "DMType";
    public static final String VPD = "VPD";
    public static final String NAME_IP = "Name:IP";
    public static final String NAME_ID = "Name:ID";
    
    public static final int MAX_CIM_VALUE = 20;
}
