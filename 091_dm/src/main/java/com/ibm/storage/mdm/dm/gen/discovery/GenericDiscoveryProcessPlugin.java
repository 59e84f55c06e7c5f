/*
 * Discovers storage devices through a CIM client. collectDeviceData enumerates
 * CIM_RegisteredProfile instances in each given namespace and keeps those accepted by
 * isUsedProfile. It follows CIM_ElementConformsToProfile to the conforming computer systems and
 * builds one StorageDeviceData per system. A second pass adds physical packages and products,
 * remote access points, cluster nodes and installed software to each record, then calls the
 * subclass hooks getSpecificDataForDevice and getSpecificDataForNode. The access point, software
 * and cluster steps run only when the profile's comma-separated subprofile string contains the
 * matching name. Every query goes through the cCIMClient field, so it must be set through the
 * one-argument constructor before collectDeviceData is called.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.tools.Utilities;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class GenericDiscoveryProcessPlugin implements DiscoveryProcessPlugin, DiscoveryConstants {

  /**
   * used to access CIM instances
   */
  protected CIMClient cCIMClient = null;

  /**
   * separator between the subprofile names
   */
  private String SEPARATOR = ",";


  /**
   * default constructor
   */
  public GenericDiscoveryProcessPlugin() {
    // empty
  }

  /**
   * Constructor that set the CIMClient
   * 
   * @param cCIMClient
   *          CIMClient
   */
  public GenericDiscoveryProcessPlugin(CIMClient cCIMClient) {
    // The no-argument constructor leaves this field null, and every query method below calls it,
    // so that instance cannot run discovery as it stands.
    this.cCIMClient = cCIMClient;
  }

  /**
   * Get the registered profiles of the passed namespace, and add them to the return List
   * 
   * @param namespace
   *          String
   * @return List of registered profiles in the passed namespace
   * @throws DiscoveryException  
   */

  protected List getStorageProfiles(String namespace) throws DiscoveryException {
	  DMRASLogger.entry("GenericDiscoveryProcessPlugin getStorageProfiles()");
	    Vector aprofileV = new Vector();
	    CIMObjectPath path = null;
	    Enumeration perofileE = null;
	    try {
	    	CIMObjectPath cimopath = new CIMObjectPath("CIM_RegisteredProfile", namespace);
	    	perofileE = cCIMClient.enumInstances(cimopath,true,false,true);
	      while (perofileE.hasMoreElements()) {
	    	  CIMInstance aprofileI = (CIMInstance) perofileE.nextElement();
	        DMRASLogger.debugH("Adding StorageProfiles :" + new CIMObjectPath(aprofileI).toString());
	        aprofileV.add(aprofileI);
	      }
	    } catch (CIMException e) {
	    	// A CIMException is only logged here and not rethrown, so the caller gets the profiles
	    	// added before the failure, possibly none, and collectDeviceData goes on with the
	    	// other namespaces.
	    	DMRASLogger.error("GenericDiscoveryProcessPlugin getStorageProfiles throws a CIMException");
	    }
	    DMRASLogger.exit("GenericDiscoveryProcessPlugin getStorageProfiles()");  
	    return aprofileV;
  }
  /**
   * Returns the CIM_ComputerSystem instances linked to the profile through
   * CIM_ElementConformsToProfile, in the order the server returns them; an empty list means
   * collectDeviceData creates no device record for this profile.
   */
  protected List getSystemsForProfile(CIMInstance aProfileInstance) throws DiscoveryException {

    Vector aSystemV = new Vector();
    CIMObjectPath path = null;
    Enumeration systemE = null;
    DMRASLogger.entry("GenericDiscoveryProcessPlugin getSystemsForProfile()");
    try {
      path = new CIMObjectPath(aProfileInstance);
      systemE =
          cCIMClient.associators(path,
                        "CIM_ElementConformsToProfile",
                        "CIM_ComputerSystem",
                        null,
                        null,
                        true,
                        false,
                        null);
      while (systemE.hasMoreElements()) {
        CIMInstance aSystemI = (CIMInstance) systemE.nextElement();
        DMRASLogger.debugH("Adding SystemsForProfile :" + new CIMObjectPath(aSystemI).toString());
        aSystemV.add(aSystemI);
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getSystemsForProfile throws a CIMException");
      DMRASLogger.debug("getSystemsForProfile: throws a CIMException ");
      // Unlike getStorageProfiles, a failure here is rethrown, and collectDeviceData does not
      // catch DiscoveryException, so the whole discovery run stops.
      throw new DiscoveryException(e);
    }
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getSystemsForProfile()");  

    return aSystemV;
  }

  /**
   * get the packages and products that are on the System and add them to the passed device data
   * 
   * @param aSystemInstance
   *          CIMInstance
   * @param aSystem
   *          StorageDeviceData
   * @throws DiscoveryException  
   */
  protected void getProductOfSystem(CIMInstance aSystemInstance, StorageDeviceData aSystem)
      throws DiscoveryException {

    DMRASLogger.entry("GenericDiscoveryProcessPlugin getProductOfSystem()");
    Enumeration productE = null;
    Enumeration componentE = null;
    CIMObjectPath path = null;
    // Counts packages within this call only: the first package goes under chassis_1, the third
    // under chassis_3. A later call for a cluster node on the same record starts again at
    // chassis_1.
    int cindex = 0;
    CIMInstance aProductI = null;
    String superClassStr = null;
    String prodSuperClassStr = null;
    try {
      path = new CIMObjectPath(aSystemInstance);
      Object nOne = null;
      productE = cCIMClient.associators(path,
                                        "CIM_SystemPackaging",
                                        "CIM_PhysicalPackage",
                                        null,
                                        null,
                                        true,
                                        false,
                                        null);
      while (productE.hasMoreElements()) {
    	aProductI = (CIMInstance) productE.nextElement();
        // The superclass name is looked up once, from the first package, and reused for the rest,
        // costing one getClass call per system instead of one per package.
        if (superClassStr == null) {
          superClassStr = getSuperClassName(aProductI);
        }
        DMRASLogger.debugH("Found PackageInstance :" + new CIMObjectPath(aProductI).toString());
        aSystem.setDataFromInstance("chassis_" + ++cindex,aProductI,superClassStr);

        // path now points at the package, so the nested query walks CIM_ProductPhysicalComponent
        // from that package to its CIM_Product instances.
        path = new CIMObjectPath(aProductI);
        componentE =
            cCIMClient.associators(path,
                          "CIM_ProductPhysicalComponent",
                          "CIM_Product",
                          null,
                          null,
                          false,
                          false,
                          null);
        while (componentE.hasMoreElements()) {
        	aProductI = (CIMInstance) componentE.nextElement();
          // Each product replaces the XML and namespace set by the product before it, so the
          // record keeps the last product's values, while every product is still written under the
          // "product" prefix.
          aSystem.setProductCIMInstance(aProductI.toXml(new CIMObjectPath(aProductI)));
          aSystem.setNameSpace(aProductI.getNameSpace());
          if (prodSuperClassStr == null ) {
            prodSuperClassStr = getSuperClassName(aProductI);
          }
          DMRASLogger.debugH("Adding Product :" + new CIMObjectPath(aProductI).toString());
          aSystem.setDataFromInstance("product", aProductI, prodSuperClassStr);
        }
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getProductOfSystem throws a CIMException");
      throw new DiscoveryException(e);
    } catch (MalformedURLException mue) {
      DMRASLogger
          .error("GenericDiscoveryProcessPlugin getProductOfSystem throws a MalformedURLException");
      // Both CIM and URL failures reach the caller as DiscoveryException, which ends the discovery
      // run.
      throw new DiscoveryException(mue);
    }
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getProductOfSystem()");  

  }

  /**
   * Get the Nodes of this cluster and add to return List
   * 
   * @param aCluster
   *          CIMInstance
   * @return List The list of nodes of this Cluster
   * @throws DiscoveryException  
   */
  protected List getNodesOfCluster(CIMInstance aCluster) throws DiscoveryException {
    DMRASLogger.entry("GenericDiscoveryProcessPlugin getNodesOfCluster()");
    Enumeration fabricE = null;
    CIMObjectPath path = null;
    Vector aNodeV = new Vector();

    try {
      path = new CIMObjectPath(aCluster);
      // Nodes are the CIM_ComputerSystem instances joined to the cluster system by
      // CIM_ComponentCS. The list is returned as is, and collectDeviceData merges each node into
      // the cluster's record.
      fabricE =
          cCIMClient.associators(path,
                        "CIM_ComponentCS",
                        "CIM_ComputerSystem",
                        null,
                        null,
                        true,
                        false,
                        null);
      while (fabricE.hasMoreElements()) {
        CIMInstance aFabricI = (CIMInstance) fabricE.nextElement();
        DMRASLogger.debugH("Adding NodeOfCluster :" + new CIMObjectPath(aFabricI).toString());
        aNodeV.add(aFabricI);
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getNodesOfCluster throws a CIMException ");
      throw new DiscoveryException(e);
    }
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getNodesOfCluster()");
    return aNodeV;
  }


  /**
   * Get Software of the passed system and add it to the passed device data
   * 
   * @param aSystem
   *          CIMInstance
   * @param aDevice
   *          StorageDeviceData
   * @throws DiscoveryException  
   */
  protected void getSoftwareOfDevice(CIMInstance aSystem, StorageDeviceData aDevice)
      throws DiscoveryException {
    DMRASLogger.entry("GenericDiscoveryProcessPlugin getSoftwareOfDevice()");
    // Software is queried only when the subprofile string contains "Software" as a substring;
    // otherwise the method returns without any CIM call.
    if (!supportsSubProfile(aDevice.getSubProfile(), "Software")) {
      return;
    }

    Enumeration assoCSE = null;
    CIMObjectPath path = null;
    String superClassStr = null;
    try {
      path = new CIMObjectPath(aSystem);
      assoCSE =
          cCIMClient.associators(path,
                        "CIM_InstalledSoftwareIdentity",
                        "CIM_SoftwareIdentity",
                        null,
                        null,
                        false,
                        false,
                        null);

      while (assoCSE.hasMoreElements()) {
    	CIMInstance aAssIP = (CIMInstance) assoCSE.nextElement();
        if (superClassStr == null) {
          superClassStr = getSuperClassName(aAssIP);
        }
        DMRASLogger.debugH("Adding SoftwareOfDevice :" + new CIMObjectPath(aAssIP).toString());

        // Every software identity goes under the same "software" prefix, which SSIMapPlugin reads
        // back as software/VersionString.
        aDevice.setDataFromInstance("software", aAssIP, superClassStr);
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getSoftwareOfDevice throws a CIMException ");
      throw new DiscoveryException(e);
    }
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getSoftwareOfDevice()");
  }

  /**
   * Returns e.g. StorageVirtualizer,Array,..,..
   * 
   * @param aProfile
   *          CIMInstance
   * @return The subprofiles of this profile in a comma separated String (the registered names
   *         of the associated CIM_RegisteredSubProfile instances)
   * @throws DiscoveryException  
   * 
   */
  protected String getSubProfileString(CIMInstance aProfile) throws DiscoveryException {
	  DMRASLogger.entry("GenericDiscoveryProcessPlugin getSubProfileString()");
	  
	Enumeration assoprofileE = null;
	CIMObjectPath path = null;
    StringBuffer sb = new StringBuffer();
    CIMInstance aSubProfileI = null;
    try {
      path = new CIMObjectPath(aProfile);
      assoprofileE =
          cCIMClient.associators(path,
                        "CIM_SubProfileRequiresProfile",
                        "CIM_RegisteredSubProfile",
                        null,
                        null,
                        false,
                        false,
                        null);

      while (assoprofileE.hasMoreElements()) {
    	aSubProfileI = (CIMInstance) assoprofileE.nextElement();
        // Each registered name is followed by a comma; for example, subprofiles Cluster and
        // Software build "Cluster,Software,".
        sb.append((String) Utilities.getCIMProperyValue(aSubProfileI,"RegisteredName") + SEPARATOR);
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getSubProfileString throws a CIMException ");
      throw new DiscoveryException(e);
    }
    String aSubprofileS = sb.toString();
    // Drops the trailing separator, so "Cluster,Software," becomes "Cluster,Software"; with no
    // subprofiles the result is the empty string.
    if (aSubprofileS.endsWith(SEPARATOR)) {
      aSubprofileS = aSubprofileS.toString().substring(0, aSubprofileS.length() - 1);
    }
    DMRASLogger.debug(aSubprofileS);
    DMRASLogger.debugH("SubProfileString :" + aSubprofileS);
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getSubProfileString()");
    return aSubprofileS;
  }

  /**
   * get the Access points of this system and add them to the passed device data
   * 
   * @param aSystem
   *          CIMInstance
   * @param aDevice
   *          StorageDeviceData
   * @throws DiscoveryException  
   */
  protected void getSAPForSystem(CIMInstance aSystem, StorageDeviceData aDevice)
      throws DiscoveryException {
    DMRASLogger.entry("GenericDiscoveryProcessPlugin getSAPForSystem()");
    // Access points are queried only when the subprofile string names Access Point or Access
    // Points; otherwise the method returns without any CIM call.
    if (!supportsSubProfile(aDevice.getSubProfile(), "Access Point")
        && !supportsSubProfile(aDevice.getSubProfile(), "Access Points")) {
      return;
    }

    Enumeration ipE = null;
    CIMObjectPath path = null;
    String superClassStr = null;
    try {
      path = new CIMObjectPath(aSystem);

      ipE =
          cCIMClient.associators(path,
                        "CIM_SAPAvailableForElement",
                        "CIM_RemoteServiceAccessPoint",
                        null,
                        null,
                        false,
                        false,
                        null);

      while (ipE.hasMoreElements()) {
    	CIMInstance aAssIP = (CIMInstance) ipE.nextElement();
        if (superClassStr == null) {
          superClassStr = getSuperClassName(aAssIP);
        }
        DMRASLogger.debugH("Adding SAPForSystem:" + new CIMObjectPath(aAssIP).toString());

        // All remote access points share the "accessPoint" prefix and the superclass name taken
        // from the first one.
        aDevice.setDataFromInstance("accessPoint", aAssIP, superClassStr);
      }
    } catch (CIMException e) {
      DMRASLogger.error("GenericDiscoveryProcessPlugin getSAPForSystem throws a CIMException ");
      throw new DiscoveryException(e);
    }
    DMRASLogger.exit("GenericDiscoveryProcessPlugin getSAPForSystem()");
  }

   /* (non-Javadoc)
   * @see com.ibm.storage.mdm.dm.gen.discovery.DiscoveryProcessPlugin#collectDeviceData(com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM, java.util.Set)
   */
  public List collectDeviceData(DMExtendedCIMOM cimom, Set namespaces) throws DiscoveryException {
    DMRASLogger.entry("GenericDiscoveryProcessPlugin collectDeviceData()");
	  List aProfileL = new LinkedList();
	List systemL = new LinkedList();
	List returnData = new LinkedList();
	
	// Phase one: profiles from all namespaces are pooled before any is examined, and a namespace
	// whose enumeration fails adds nothing.
	Iterator iter = namespaces.iterator();
	List registeredProfiles = new Vector();
	while (iter.hasNext()) {
		registeredProfiles.addAll(this.getStorageProfiles((String) iter.next()));
	}
	
	iter = registeredProfiles.iterator();

	CIMInstance aSystemI = null;
	CIMInstance aProfileI = null;
	// The system and each cluster node are stored through the setDataFromInstance overload that
	// also takes these two property names.
	String sys_props[] = {"OtherIdentifyingInfo", "IdentifyingDescriptions"};
	Object nOne = null;
	try {
      String subprofileS = null;
      while (iter.hasNext()) {
    	  aProfileI = (CIMInstance) iter.next();
        if (isUsedProfile(aProfileI)) {
          List aSystemL = getSystemsForProfile(aProfileI);
          // Reset for each profile, so the subprofile string is fetched lazily on the profile's
          // first system and a profile without systems costs no query. An empty result is fetched
          // again for the next system.
          subprofileS = null;
          Iterator eSystem = aSystemL.iterator();
          // Cached per profile from its first system, so later systems of the same profile reuse
          // that superclass name.
          String superClassStr = null;
          while (eSystem.hasNext()) {
        	  aSystemI = (CIMInstance) eSystem.next();
            if (subprofileS == null || subprofileS.length() <= 0) {
              subprofileS = getSubProfileString(aProfileI);
            }
            StorageDeviceData sdata = new StorageDeviceData();
            if (superClassStr == null) {
              superClassStr = getSuperClassName(aSystemI);
            }
            // The system itself is stored with an empty prefix, unlike the chassis_, product,
            // software, accessPoint and node_ entries added later.
            sdata.setDataFromInstance("",aSystemI,sys_props, superClassStr);
            // The record is queued together with its source instance so phase two can query around
            // the system. The setters after this line still reach the queued record, because the
            // list holds the same object.
            systemL.add(new Object[] {sdata,aSystemI});
            sdata.setSubProfile(subprofileS);
            sdata.setProfile((String) Utilities.getCIMProperyValue(aProfileI,"RegisteredName"));
            sdata.setSMISVersion((String) Utilities.getCIMProperyValue(aProfileI,"RegisteredVersion"));
            sdata.setStorageSystemCIMInstance(aSystemI.toXml(new CIMObjectPath(aSystemI)));
          }
        }
      }

      // Phase two runs only after every profile is processed, so records are enriched in the order
      // their systems were found.
      Iterator iSystem = systemL.iterator();
      while (iSystem.hasNext()) {
    	Object[] oSystem = (Object[]) iSystem.next();
        getProductOfSystem((CIMInstance) oSystem[1], (StorageDeviceData) oSystem[0]);
        
        getSAPForSystem((CIMInstance) oSystem[1], (StorageDeviceData) oSystem[0]);
        
        // For a cluster, each node's packages, access points, software and hook data are merged
        // into the cluster's own record, not into a separate one.
        if (supportsSubProfile(((StorageDeviceData) oSystem[0]).getSubProfile(), "Cluster")) {
          List aSystemL1 = getNodesOfCluster((CIMInstance) oSystem[1]);
          // Pre-incremented, so the first node is stored as node_1, the prefix SSIMapPlugin reads
          // the IP address from.
          int nodeNr = 0;
          String superClassStr1 = null;
          Iterator eNodes = aSystemL1.iterator();
          while (eNodes.hasNext()) {
        	CIMInstance aSystemI1 = (CIMInstance) eNodes.next();
            if (superClassStr1 == null) {
              superClassStr1 = getSuperClassName(aSystemI1);
            }
            getProductOfSystem(aSystemI1, (StorageDeviceData) oSystem[0]);
            
            getSAPForSystem(aSystemI1, (StorageDeviceData) oSystem[0]);
            
            getSoftwareOfDevice(aSystemI1, (StorageDeviceData) oSystem[0]);
            
            getSpecificDataForNode(aSystemI1, (StorageDeviceData) oSystem[0]);
           
            ((StorageDeviceData) oSystem[0]).setDataFromInstance("node_" + ++nodeNr, 
            		aSystemI1, sys_props, superClassStr1);
          }
        }

        // Software and the device hook run after the nodes, so the hook sees node data already
        // merged into the record.
        getSoftwareOfDevice((CIMInstance) oSystem[1], (StorageDeviceData) oSystem[0]);
        
        getSpecificDataForDevice((CIMInstance) oSystem[1], (StorageDeviceData) oSystem[0]);
        
        // A record is added only after every step for it has finished. A DiscoveryException from
        // any helper leaves this method, and the list built so far is not returned.
        returnData.add((StorageDeviceData) oSystem[0]);
      }
    } catch (CIMException e) {
      // Errors raised directly in this method, for example by getSuperClassName, are logged with
      // their stack trace and rethrown wrapped.
      DMRASLogger.errorTrace(e);
      throw new DiscoveryException(e);
    } catch (MalformedURLException mue) {
      DMRASLogger.errorTrace(mue);
      throw new DiscoveryException(mue);
    }
    DMRASLogger.debug("GenericDiscoveryProcessPlugin with " +returnData.size()+" entries");
    DMRASLogger.exit("GenericDiscoveryProcessPlugin collectDeviceData()");

    return returnData;
  }

 /**
   * Hook called for every discovered system. Subclasses can add
   * device specific information to the passed DeviceData.
   * 
   * @param aSystem
   *          CIMInstance
   * @param aDevice
   *          StorageDeviceData
   * @throws DiscoveryException
   */
  protected void getSpecificDataForDevice(CIMInstance aSystem, StorageDeviceData aDevice)
      throws DiscoveryException {

  }
  
  /**
   * Hook called for every node of a discovered cluster. Subclasses can add
   * node specific information to the passed DeviceData.
   * 
   * @param aSystem
   *          CIMInstance
   * @param aDevice
   *          StorageDeviceData
   * @throws DiscoveryException
   */
  protected void getSpecificDataForNode(CIMInstance aSystem, StorageDeviceData aDevice)
      throws DiscoveryException {

  }

  /**
   * @param aProfile
   *          A RegisteredProfile to check for its use
   * @return true if this profile is used, false if this profile must not be used
   */
  protected boolean isUsedProfile(CIMInstance aProfile) {
    String name = (String) Utilities.getCIMProperyValue(aProfile,"RegisteredName");
    String version = (String)  Utilities.getCIMProperyValue(aProfile,"RegisteredVersion");
    
    DMRASLogger.debug("GenericDiscoveryProcessPlugin used profile: " + name);
    // Because && binds tighter than ||, a profile is rejected when its name contains neither
    // "Array" nor "In Band Virtualization", or when its version starts with "1.1." whatever the
    // name. So "Array" at 1.1.0 is skipped, while "Array" at 1.0.2 is kept.
    if (name.indexOf("Array") < 0 && name.indexOf("In Band Virtualization") < 0 || version.startsWith("1.1.")) {
      return false;
    }

    return true;
  }

  /**
   * @param aSubProfileS
   * @param aNeedSubProfile
   * @return true if this string already contains aNeedSubProfile as a substring
   */
  protected boolean supportsSubProfile(String aSubProfileS, String aNeedSubProfile) {
	  
    // A plain substring test: "Cluster,Software" supports "Software", and a null string supports
    // nothing.
    if (aSubProfileS == null || aSubProfileS.indexOf(aNeedSubProfile) < 0) {
      return false;
    }
    DMRASLogger.debug("GenericDiscoveryProcessPlugin supportsSubProfile: "+aNeedSubProfile);
    return true;
  }

  /**
   * @param aInstance
   *          i
   * @return String
   * @throws CIMException
   *           Cim Exception
   */
  protected String getSuperClassName(CIMInstance aInstance) throws CIMException {
    CIMObjectPath path = new CIMObjectPath(aInstance);
    // Asks the server for the instance's class. The superclass name is returned when a class comes
    // back, otherwise the instance's own class name; callers pass this value on as the last
    // argument of setDataFromInstance.
    CIMClass aCIMClass = cCIMClient.getClass(path,true);
    if (aCIMClass != null) {
      return aCIMClass.getSuperClass();
    } else {
      return aInstance.getClassName();
    }
  }
}
