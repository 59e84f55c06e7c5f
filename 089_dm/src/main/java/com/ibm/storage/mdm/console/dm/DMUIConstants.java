/*
 * Holds shared console constants: package-name prefixes, message and label keys, managed-object
 * and CIM property keys, and the resource file, data group and control names of the CIMOM list,
 * property and create panels, plus product identifiers. Because it extends CMNConstants, any
 * implementer also inherits those common constants.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.CMNConstants;

//common constants
/**
 * This interface defines the static constants used by the
 * other classes
 */
public interface DMUIConstants extends CMNConstants {
    //package names
    public static final String PACKAGENAME_DM_PANELS = "com.ibm.storage.mdm.console.dm.";
    /**
     * Both prefixes end with a dot, so appending a simple class name gives a fully qualified name;
     * each *_FILE value below equals PACKAGENAME_AUIML plus its panel name, for example
     * PACKAGENAME_AUIML + "DmCIMOMList" gives CIMOM_LIST_FILE.
     */
    public static final String PACKAGENAME_AUIML = "com.ibm.storage.mdm.console.dm.auiml.";

    //message keys
    public static final String COMMON_INTERNAL_ERROR = "COMMON_INTERNAL_ERROR";

    /**
     * The constant name carries a MSG_KEY prefix but the key itself is just RUNTIME_EXCEPTION, so
     * search resource bundles by value, not by constant name.
     */
    public static final String MSG_KEY_RUNTIME_EXCEPTION =
        "RUNTIME_EXCEPTION";

    public static final String LABEL_KEY_YES_BUTTON = "YES_BUTTON";

    public static final String LABEL_KEY_NO_BUTTON = "NO_BUTTON";

    public static final int HOST_TYPE_STANDARD = 2;

    /**
     * These label keys carry no LABEL_KEY prefix, unlike the yes and no buttons, and each value
     * equals its constant name.
     */
    public static final String APPLY = "APPLY";
    public static final String COMPLETE = "COMPLETE";
    public static final String CANCEL = "CANCEL";
    public static final String COMMIT_BUTTON = "COMMIT_BUTTON";
    public static final String CLOSE_BUTTON = "CLOSE_BUTTON";
    public static final String LIST_SEPARATOR = "LIST_SEPARATOR";
    
    public static final String MSG_DM_NO_SOAP_URL = "DM_NO_SOAP_URL";

    public static final String MSG_KEY_CANT_LOAD_PANEL_ERROR =
        "CANT_LOAD_PANEL_ERROR";

    /**
     * Keys have the form prefix.property; the CIM ones name a CIM class before the dot.
     */
    public static final String MANAGED_OBJECT_NAME = "MO.name";
    public static final String MANAGED_OBJECT_VPD = "MDM.VPD";
    public static final String MANAGED_OBJECT_DMTYPE = "MDM.DMType";
    public static final String MANAGED_OBJECT_DMTYPESTRING =
        "MDM.DMTypeString";
    public static final String CIM_REMOTESERVICEACCESSPOINT =
        "MDM.CIM_RemoteServiceAccessPoint";
    public static final String CIM_SERVICENAME = "MDM.CIM_ServiceName";
    public static final String CIM_COMPUTERSYSTEM_ELEMENTNAME =
        "CIM_ComputerSystem.ElementName";
    public static final String CIM_COMPUTERSYSTEM_NAME =
        "CIM_ComputerSystem.Name";
    public static final String CIM_CLUSTER_ELEMENTNAME =
        "CIM_Cluster.ElementName";
    /**
     * A colon-separated qualifier after the property makes distinct keys from one property, as
     * CIM_Cluster.Name:IP and CIM_Cluster.Name:ID show.
     */
    public static final String CIM_CLUSTER_NAME_IP = "CIM_Cluster.Name:IP";
    public static final String CIM_CLUSTER_NAME_ID = "CIM_Cluster.Name:ID";

    public static final String CIM_COMPUTERSYSTEM_MODEL =
        "CIM_ComputerSystem.Model";

    /**
     * This key holds two qualifiers split by a semicolon, unlike the single-qualifier keys after
     * it, so code that splits these keys has to handle both forms.
     */
    public static final String CIM_COMPUTERSYSTEM_OTHERIDENTIFYINGINFO_IPADDRESSV4_IPADDRESSV4 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A";
    public static final String CIM_COMPUTERSYSTEM_OTHERIDENTIFYINGINFO_IPADDRESSV4 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4";
    public static final String CIM_COMPUTERSYSTEM_OTHERIDENTIFYINGINFO_IPADDRESSV4HMC = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC";
    public static final String CIM_COMPUTERSYSTEM_OTHERIDENTIFYINGINFO_IPADDRESSV4SMC = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC";

//------------------------- CIMOM List panel----------------------------------
    public static final String CIMOM_LIST_FILE =
        "com.ibm.storage.mdm.console.dm.auiml.DmCIMOMList";
    /**
     * The data group name equals the last segment of CIMOM_LIST_FILE; the property and create
     * panels keep the same pairing.
     */
    public static final String CIMOM_LIST_DATAGROUP = "DmCIMOMList";

    public static final String CIMOM_LIST_PANEL_CIMOMTABLE = "CIMOMTable";
    public static final String CIMOM_LIST_PANEL_PROPERTY_BUTTON =
        "PropertyButton";
    public static final String CIMOM_LIST_PANEL_DELETE_BUTTON = "DeleteButton";
    public static final String CIMOM_LIST_PANEL_CREATE_BUTTON = "CreateButton";
    public static final String CIMOM_LIST_PANEL_REFRESH_BUTTON =
        "RefreshButton";

//------------------------- CIMOM Property panel----------------------------------

    public static final String CIMOM_PROPERTY_FILE =
        "com.ibm.storage.mdm.console.dm.auiml.DmCIMOMProperty";
    public static final String CIMOM_PROPERTY_DATAGROUP = "DmCIMOMProperty";
    /**
     * Control names repeat across panels, IPAddress, Port, User and the rest having identical
     * values in the create panel, so a value identifies a control only together with its data
     * group.
     */
    public static final String CIMOM_PROPERTY_PANEL_IPADDRESS = "IPAddress";
    public static final String CIMOM_PROPERTY_PANEL_PORT = "Port";
    public static final String CIMOM_PROPERTY_PANEL_NAMESPACE = "Namespace";
    public static final String CIMOM_PROPERTY_PANEL_LEVEL = "Level";
    public static final String CIMOM_PROPERTY_PANEL_PROTOCOL = "Protocol";
    public static final String CIMOM_PROPERTY_PANEL_USER = "User";
    public static final String CIMOM_PROPERTY_PANEL_PASSWORD = "Password";
    public static final String CIMOM_PROPERTY_PANEL_TESTCONNECTION =
        "TestConnection";
    public static final String CIMOM_PROPERTY_PANEL_STATUSICON = "StatusIcon";
    public static final String CIMOM_PROPERTY_PANEL_STATUSTEXT = "StatusText";
    /**
     * Only the property panel has a status caption; the create panel defines no matching constant.
     */
    public static final String CIMOM_PROPERTY_PANEL_STATUSCAPTION = "StatusCaption";

//------------------------- CIMOM Create panel----------------------------------
    public static final String CIMOM_CREATE_FILE =
        "com.ibm.storage.mdm.console.dm.auiml.DmCIMOMCreate";
    public static final String CIMOM_CREATE_DATAGROUP = "DmCIMOMCreate";
    public static final String CIMOM_CREATE_PANEL_IPADDRESS = "IPAddress";
    public static final String CIMOM_CREATE_PANEL_PORT = "Port";
    public static final String CIMOM_CREATE_PANEL_NAMESPACE = "Namespace";
    public static final String CIMOM_CREATE_PANEL_LEVEL = "Level";
    public static final String CIMOM_CREATE_PANEL_PROTOCOL = "Protocol";
    public static final String CIMOM_CREATE_PANEL_USER = "User";
    public static final String CIMOM_CREATE_PANEL_PASSWORD = "Password";
    public static final String CIMOM_CREATE_PANEL_TESTCONNECTION =
        "TestConnection";
    public static final String CIMOM_CREATE_PANEL_STATUSICON = "StatusIcon";
    public static final String CIMOM_CREATE_PANEL_STATUSTEXT = "StatusText";

    /**
     * Product identifiers are held as strings, so compare them with equals rather than ==, which
     * tests identity for strings.
     */
    public static final String PRODUCTID_ESS = "2105";
    public static final String PRODUCTID_DS6000 = "1750";
    public static final String PRODUCTID_DS8000 = "2107";
    public static final String PRODUCTID_SVC = "2145";

    public static final String ESS_VOLUMESPACE_FORMAT_CKD = "CKD";
}
