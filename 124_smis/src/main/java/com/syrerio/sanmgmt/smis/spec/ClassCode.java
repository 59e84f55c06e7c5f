/*
 * Maps CIM and ITSANM class names to small integer codes. Each supported name has one public int
 * constant. The CIM_ group takes 1 to 59 and the ITSANM_ group takes 60 to 95, each numbered in
 * alphabetical order of the class names, and CIM_NOTSUPPORT is -1. getCode turns a class-name
 * string into one of these codes by exact comparison against a chain of literals, and falls back
 * to -1 when nothing matches. The constants and the literal chain must be kept in step, because a
 * constant with no matching branch is never returned by getCode.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ClassCode.java
 */

public class ClassCode {
  /**
   * Sentinel for any name getCode does not recognise, and also the value the method starts from.
   * An unknown name, a name that differs only in letter case, and the literal string
   * CIM_NOTSUPPORT all yield -1. No supported class maps to 0, so 0 never comes back from getCode.
   */
  public static final int CIM_NOTSUPPORT = -1;
  /**
   * The CIM_ codes run without gaps from 1 here to 59 at CIM_ZONESET, in alphabetical order of the
   * class names. Because the values follow that order, inserting a new name in its alphabetical
   * place and renumbering the rest would change the code getCode returns for every later name.
   */
  public static final int CIM_ACTIVECONNECTION = 1;
  public static final int CIM_ADMINDOMAIN = 2;
  /**
   * Some CIM_ names, such as this one, CIM_Collection and CIM_Controller, have no ITSANM_
   * counterpart in this table. The two groups are therefore not parallel lists: there are 59 CIM_
   * codes against 36 ITSANM_ codes.
   */
  public static final int CIM_CAPABILITIES = 3;
  public static final int CIM_COLLECTION = 4;
  public static final int CIM_COMPONENT = 5;
  public static final int CIM_COMPUTERSYSTEM = 6;
  public static final int CIM_COMPUTERSYSTEMPACKAGE = 7;
  public static final int CIM_CONNECTIVITYCOLLECTION = 8;
  public static final int CIM_CONNECTIVITYMEMBERSHIPSETTINGDATA = 9;
  public static final int CIM_CONTROLLEDBY = 10;
  public static final int CIM_CONTROLLER = 11;
  public static final int CIM_DEPENDENCY = 12;
  public static final int CIM_DEVICECONNECTION = 13;
  public static final int CIM_DEVICESAPIMPLEMENTATION = 14;
  public static final int CIM_DEVICESOFTWARE = 15;
  public static final int CIM_ELEMENTLOCATION = 16;
  public static final int CIM_ELEMENTSETTINGDATA = 17;
  public static final int CIM_ENABLEDLOGICALELEMENT = 18;
  public static final int CIM_FCPORT = 19;
  public static final int CIM_HOSTEDACCESSPOINT = 20;
  public static final int CIM_HOSTEDCOLLECTION = 21;
  public static final int CIM_HOSTEDSERVICE = 22;
  public static final int CIM_INSTALLEDSOFTWAREELEMENT = 23;
  public static final int CIM_LOCATION = 24;
  public static final int CIM_LOGICALDEVICE = 25;
  public static final int CIM_LOGICALELEMENT = 26;
  public static final int CIM_LOGICALPORT = 27;
  public static final int CIM_LOGICALPORTGROUP = 28;
  public static final int CIM_MANAGEDELEMENT = 29;
  public static final int CIM_MANAGEDSYSTEMELEMENT = 30;
  public static final int CIM_MEMBEROFCOLLECTION = 31;
  public static final int CIM_NAMEDADDRESSCOLLECTION = 32;
  public static final int CIM_NETWORKPORT = 33;
  public static final int CIM_PHYSICALELEMENT = 34;
  public static final int CIM_PHYSICALELEMENTLOCATION = 35;
  public static final int CIM_PHYSICALPACKAGE = 36;
  public static final int CIM_PORTCONTROLLER = 37;
  public static final int CIM_PROTOCOLENDPOINT = 38;
  public static final int CIM_REALIZES = 39;
  public static final int CIM_REFERENCEDPROFILE = 40;
  public static final int CIM_REGISTEREDPROFILE = 41;
  public static final int CIM_REGISTEREDSUBPROFILE = 42;
  public static final int CIM_REMOTESERVICEACCESSPOINT = 43;
  /**
   * The string that getCode compares for this code keeps the mixed capitals of the class name,
   * CIM_SAPSAPDependency. A caller that passes the all-uppercase spelling of the constant's name
   * gets -1.
   */
  public static final int CIM_SAPSAPDEPENDENCY = 44;
  public static final int CIM_SERVICE = 45;
  public static final int CIM_SERVICEACCESSPOINT = 46;
  public static final int CIM_SETTINGDATA = 47;
  public static final int CIM_SOFTWAREELEMENT = 48;
  public static final int CIM_SUBPROFILEREQUIRESPROFILE = 49;
  public static final int CIM_SYSTEM = 50;
  public static final int CIM_SYSTEMCOMPONENT = 51;
  public static final int CIM_SYSTEMDEVICE = 52;
  public static final int CIM_SYSTEMPACKAGING = 53;
  public static final int CIM_SYSTEMSPECIFICCOLLECTION = 54;
  /**
   * The five zoning codes, 55 to 59, close the CIM_ group, and CIM_ZONESET at 59 is its highest
   * value.
   */
  public static final int CIM_ZONE = 55;
  public static final int CIM_ZONECAPABILITIES = 56;
  public static final int CIM_ZONEMEMBERSHIPSETTINGDATA = 57;
  public static final int CIM_ZONESERVICE = 58;
  public static final int CIM_ZONESET = 59;
  /**
   * The ITSANM_ codes continue from 60 but do not sit at a fixed offset from their CIM_ namesakes.
   * ITSANM_ACTIVECONNECTION is 60 against CIM_ACTIVECONNECTION 1, a gap of 59, while
   * ITSANM_COMPONENT is 63 against CIM_COMPONENT 5, a gap of 58, because ITSANM_CIMOM sits in
   * between. Converting between the two groups therefore needs the names, not arithmetic.
   */
  public static final int ITSANM_ACTIVECONNECTION = 60;
  public static final int ITSANM_ADMINDOMAIN = 61;
  /**
   * ITSANM_CIMOM is the only ITSANM_ code without a CIM_ namesake in this table. Its class in this
   * package extends BaseSpecClass directly rather than a CIM_ class.
   */
  public static final int ITSANM_CIMOM = 62;
  public static final int ITSANM_COMPONENT = 63;
  public static final int ITSANM_COMPUTERSYSTEM = 64;
  public static final int ITSANM_COMPUTERSYSTEMPACKAGE = 65;
  public static final int ITSANM_CONNECTIVITYCOLLECTION = 66;
  public static final int ITSANM_CONTROLLEDBY = 67;
  public static final int ITSANM_DEVICESAPIMPLEMENTATION = 68;
  public static final int ITSANM_DEVICESOFTWARE = 69;
  public static final int ITSANM_ELEMENTSETTINGDATA = 70;
  public static final int ITSANM_FCPORT = 71;
  public static final int ITSANM_HOSTEDACCESSPOINT = 72;
  public static final int ITSANM_HOSTEDCOLLECTION = 73;
  public static final int ITSANM_HOSTEDSERVICE = 74;
  public static final int ITSANM_INSTALLEDSOFTWAREELEMENT = 75;
  public static final int ITSANM_LOCATION = 76;
  public static final int ITSANM_LOGICALPORTGROUP = 77;
  public static final int ITSANM_MEMBEROFCOLLECTION = 78;
  public static final int ITSANM_NAMEDADDRESSCOLLECTION = 79;
  public static final int ITSANM_PHYSICALELEMENTLOCATION = 80;
  public static final int ITSANM_PHYSICALPACKAGE = 81;
  public static final int ITSANM_PORTCONTROLLER = 82;
  public static final int ITSANM_PROTOCOLENDPOINT = 83;
  public static final int ITSANM_REALIZES = 84;
  public static final int ITSANM_REGISTEREDPROFILE = 85;
  public static final int ITSANM_REGISTEREDSUBPROFILE = 86;
  public static final int ITSANM_REMOTESERVICEACCESSPOINT = 87;
  public static final int ITSANM_SOFTWAREELEMENT = 88;
  public static final int ITSANM_SUBPROFILEREQUIRESPROFILE = 89;
  public static final int ITSANM_SYSTEMDEVICE = 90;
  public static final int ITSANM_ZONE = 91;
  public static final int ITSANM_ZONECAPABILITIES = 92;
  public static final int ITSANM_ZONEMEMBERSHIPSETTINGDATA = 93;
  public static final int ITSANM_ZONESERVICE = 94;
  /**
   * 95 is the largest code, so getCode only returns -1 or a value from 1 to 95. A new class can
   * take 96 or above and leave every existing value unchanged.
   */
  public static final int ITSANM_ZONESET = 95;
  
  
  /**
   * Tests className against each supported literal in turn with String.equals and keeps the code
   * of the single literal that matches. Each literal appears once. The test is exact and
   * case-sensitive: CIM_FCPort gives 19 and ITSANM_FCPort gives 71, but cim_fcport, or a name with
   * a trailing space, gives -1. className is the receiver of every equals call, so a null argument
   * throws NullPointerException. Matching is linear: ITSANM_ZoneSet, the last literal, takes 96
   * comparisons before 95 comes back.
   */
  public static int getCode(String className) {
    // Starting from the sentinel means a name that matches no branch leaves the chain with -1,
    // since there is no final else.
    int classCode = CIM_NOTSUPPORT;
    // This branch assigns the same -1 that the variable already holds. As a result, passing
    // CIM_NOTSUPPORT cannot be told apart from passing an unknown name.
    if (className.equals("CIM_NOTSUPPORT")) classCode = CIM_NOTSUPPORT;
    else if (className.equals("CIM_ActiveConnection")) classCode = CIM_ACTIVECONNECTION;
    else if (className.equals("CIM_AdminDomain")) classCode = CIM_ADMINDOMAIN;
    else if (className.equals("CIM_Capabilities")) classCode = CIM_CAPABILITIES;
    else if (className.equals("CIM_Collection")) classCode = CIM_COLLECTION;
    else if (className.equals("CIM_Component")) classCode = CIM_COMPONENT;
    else if (className.equals("CIM_ComputerSystem")) classCode = CIM_COMPUTERSYSTEM;
    else if (className.equals("CIM_ComputerSystemPackage")) classCode = CIM_COMPUTERSYSTEMPACKAGE;
    else if (className.equals("CIM_ConnectivityCollection")) classCode = CIM_CONNECTIVITYCOLLECTION;
    else if (className.equals("CIM_ConnectivityMembershipSettingData")) classCode = CIM_CONNECTIVITYMEMBERSHIPSETTINGDATA;
    else if (className.equals("CIM_ControlledBy")) classCode = CIM_CONTROLLEDBY;
    else if (className.equals("CIM_Controller")) classCode = CIM_CONTROLLER;
    else if (className.equals("CIM_Dependency")) classCode = CIM_DEPENDENCY;
    else if (className.equals("CIM_DeviceConnection")) classCode = CIM_DEVICECONNECTION;
    else if (className.equals("CIM_DeviceSAPImplementation")) classCode = CIM_DEVICESAPIMPLEMENTATION;
    else if (className.equals("CIM_DeviceSoftware")) classCode = CIM_DEVICESOFTWARE;
    else if (className.equals("CIM_ElementLocation")) classCode = CIM_ELEMENTLOCATION;
    else if (className.equals("CIM_ElementSettingData")) classCode = CIM_ELEMENTSETTINGDATA;
    else if (className.equals("CIM_EnabledLogicalElement")) classCode = CIM_ENABLEDLOGICALELEMENT;
    else if (className.equals("CIM_FCPort")) classCode = CIM_FCPORT;
    else if (className.equals("CIM_HostedAccessPoint")) classCode = CIM_HOSTEDACCESSPOINT;
    else if (className.equals("CIM_HostedCollection")) classCode = CIM_HOSTEDCOLLECTION;
    else if (className.equals("CIM_HostedService")) classCode = CIM_HOSTEDSERVICE;
    else if (className.equals("CIM_InstalledSoftwareElement")) classCode = CIM_INSTALLEDSOFTWAREELEMENT;
    else if (className.equals("CIM_Location")) classCode = CIM_LOCATION;
    else if (className.equals("CIM_LogicalDevice")) classCode = CIM_LOGICALDEVICE;
    else if (className.equals("CIM_LogicalElement")) classCode = CIM_LOGICALELEMENT;
    else if (className.equals("CIM_LogicalPort")) classCode = CIM_LOGICALPORT;
    else if (className.equals("CIM_LogicalPortGroup")) classCode = CIM_LOGICALPORTGROUP;
    else if (className.equals("CIM_ManagedElement")) classCode = CIM_MANAGEDELEMENT;
    else if (className.equals("CIM_ManagedSystemElement")) classCode = CIM_MANAGEDSYSTEMELEMENT;
    else if (className.equals("CIM_MemberOfCollection")) classCode = CIM_MEMBEROFCOLLECTION;
    else if (className.equals("CIM_NamedAddressCollection")) classCode = CIM_NAMEDADDRESSCOLLECTION;
    else if (className.equals("CIM_NetworkPort")) classCode = CIM_NETWORKPORT;
    else if (className.equals("CIM_PhysicalElement")) classCode = CIM_PHYSICALELEMENT;
    else if (className.equals("CIM_PhysicalElementLocation")) classCode = CIM_PHYSICALELEMENTLOCATION;
    else if (className.equals("CIM_PhysicalPackage")) classCode = CIM_PHYSICALPACKAGE;
    else if (className.equals("CIM_PortController")) classCode = CIM_PORTCONTROLLER;
    else if (className.equals("CIM_ProtocolEndpoint")) classCode = CIM_PROTOCOLENDPOINT;
    else if (className.equals("CIM_Realizes")) classCode = CIM_REALIZES;
    else if (className.equals("CIM_ReferencedProfile")) classCode = CIM_REFERENCEDPROFILE;
    else if (className.equals("CIM_RegisteredProfile")) classCode = CIM_REGISTEREDPROFILE;
    else if (className.equals("CIM_RegisteredSubProfile")) classCode = CIM_REGISTEREDSUBPROFILE;
    else if (className.equals("CIM_RemoteServiceAccessPoint")) classCode = CIM_REMOTESERVICEACCESSPOINT;
    else if (className.equals("CIM_SAPSAPDependency")) classCode = CIM_SAPSAPDEPENDENCY;
    else if (className.equals("CIM_Service")) classCode = CIM_SERVICE;
    else if (className.equals("CIM_ServiceAccessPoint")) classCode = CIM_SERVICEACCESSPOINT;
    else if (className.equals("CIM_SettingData")) classCode = CIM_SETTINGDATA;
    else if (className.equals("CIM_SoftwareElement")) classCode = CIM_SOFTWAREELEMENT;
    else if (className.equals("CIM_SubProfileRequiresProfile")) classCode = CIM_SUBPROFILEREQUIRESPROFILE;
    else if (className.equals("CIM_System")) classCode = CIM_SYSTEM;
    else if (className.equals("CIM_SystemComponent")) classCode = CIM_SYSTEMCOMPONENT;
    else if (className.equals("CIM_SystemDevice")) classCode = CIM_SYSTEMDEVICE;
    else if (className.equals("CIM_SystemPackaging")) classCode = CIM_SYSTEMPACKAGING;
    else if (className.equals("CIM_SystemSpecificCollection")) classCode = CIM_SYSTEMSPECIFICCOLLECTION;
    else if (className.equals("CIM_Zone")) classCode = CIM_ZONE;
    else if (className.equals("CIM_ZoneCapabilities")) classCode = CIM_ZONECAPABILITIES;
    else if (className.equals("CIM_ZoneMembershipSettingData")) classCode = CIM_ZONEMEMBERSHIPSETTINGDATA;
    else if (className.equals("CIM_ZoneService")) classCode = CIM_ZONESERVICE;
    else if (className.equals("CIM_ZoneSet")) classCode = CIM_ZONESET;
    else if (className.equals("ITSANM_ActiveConnection")) classCode = ITSANM_ACTIVECONNECTION;
    else if (className.equals("ITSANM_AdminDomain")) classCode = ITSANM_ADMINDOMAIN;
    else if (className.equals("ITSANM_CIMOM")) classCode = ITSANM_CIMOM;
    else if (className.equals("ITSANM_Component")) classCode = ITSANM_COMPONENT;
    else if (className.equals("ITSANM_ComputerSystem")) classCode = ITSANM_COMPUTERSYSTEM;
    else if (className.equals("ITSANM_ComputerSystemPackage")) classCode = ITSANM_COMPUTERSYSTEMPACKAGE;
    else if (className.equals("ITSANM_ConnectivityCollection")) classCode = ITSANM_CONNECTIVITYCOLLECTION;
    else if (className.equals("ITSANM_ControlledBy")) classCode = ITSANM_CONTROLLEDBY;
    else if (className.equals("ITSANM_DeviceSAPImplementation")) classCode = ITSANM_DEVICESAPIMPLEMENTATION;
    else if (className.equals("ITSANM_DeviceSoftware")) classCode = ITSANM_DEVICESOFTWARE;
    else if (className.equals("ITSANM_ElementSettingData")) classCode = ITSANM_ELEMENTSETTINGDATA;
    else if (className.equals("ITSANM_FCPort")) classCode = ITSANM_FCPORT;
    else if (className.equals("ITSANM_HostedAccessPoint")) classCode = ITSANM_HOSTEDACCESSPOINT;
    else if (className.equals("ITSANM_HostedCollection")) classCode = ITSANM_HOSTEDCOLLECTION;
    else if (className.equals("ITSANM_HostedService")) classCode = ITSANM_HOSTEDSERVICE;
    else if (className.equals("ITSANM_InstalledSoftwareElement")) classCode = ITSANM_INSTALLEDSOFTWAREELEMENT;
    else if (className.equals("ITSANM_Location")) classCode = ITSANM_LOCATION;
    else if (className.equals("ITSANM_LogicalPortGroup")) classCode = ITSANM_LOGICALPORTGROUP;
    else if (className.equals("ITSANM_MemberOfCollection")) classCode = ITSANM_MEMBEROFCOLLECTION;
    else if (className.equals("ITSANM_NamedAddressCollection")) classCode = ITSANM_NAMEDADDRESSCOLLECTION;
    else if (className.equals("ITSANM_PhysicalElementLocation")) classCode = ITSANM_PHYSICALELEMENTLOCATION;
    else if (className.equals("ITSANM_PhysicalPackage")) classCode = ITSANM_PHYSICALPACKAGE;
    else if (className.equals("ITSANM_PortController")) classCode = ITSANM_PORTCONTROLLER;
    else if (className.equals("ITSANM_ProtocolEndpoint")) classCode = ITSANM_PROTOCOLENDPOINT;
    else if (className.equals("ITSANM_Realizes")) classCode = ITSANM_REALIZES;
    else if (className.equals("ITSANM_RegisteredProfile")) classCode = ITSANM_REGISTEREDPROFILE;
    else if (className.equals("ITSANM_RegisteredSubProfile")) classCode = ITSANM_REGISTEREDSUBPROFILE;
    else if (className.equals("ITSANM_RemoteServiceAccessPoint")) classCode = ITSANM_REMOTESERVICEACCESSPOINT;
    else if (className.equals("ITSANM_SoftwareElement")) classCode = ITSANM_SOFTWAREELEMENT;
    else if (className.equals("ITSANM_SubProfileRequiresProfile")) classCode = ITSANM_SUBPROFILEREQUIRESPROFILE;
    else if (className.equals("ITSANM_SystemDevice")) classCode = ITSANM_SYSTEMDEVICE;
    else if (className.equals("ITSANM_Zone")) classCode = ITSANM_ZONE;
    else if (className.equals("ITSANM_ZoneCapabilities")) classCode = ITSANM_ZONECAPABILITIES;
    else if (className.equals("ITSANM_ZoneMembershipSettingData")) classCode = ITSANM_ZONEMEMBERSHIPSETTINGDATA;
    else if (className.equals("ITSANM_ZoneService")) classCode = ITSANM_ZONESERVICE;
    else if (className.equals("ITSANM_ZoneSet")) classCode = ITSANM_ZONESET;
    // The method keeps no state, so repeated calls with the same name always return the same code.
    return classCode;
  }
}
