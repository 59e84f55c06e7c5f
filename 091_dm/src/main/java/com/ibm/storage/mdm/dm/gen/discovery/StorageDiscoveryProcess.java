/*
 * Discovers the storage devices behind one CIMOM and turns them into DMStorageSystem objects.
 * collectStorageDevices first calls handleCIMOM. That method uses collectCIMOMData to read the
 * object manager linked to a Server registered profile and gather the namespaces it manages, then
 * asks ProcessPluginFactory for a plugin that fits those properties. That plugin collects raw
 * StorageDeviceData over the namespaces, and mapDeviceType hands each entry to a mapping plugin
 * chosen per device. The CIM client is created lazily and cached in a field; the properties and
 * namespace set are shared fields that handleCIMOM resets at the start of each run.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.ibm.storage.mdm.dm.tools.Utilities;
import com.syrerio.twg.libs.TWGString;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * This class starts and manages the discovery process of a storage system.
 * 
 */
public class StorageDiscoveryProcess implements DiscoveryConstants {

    /**
     * Source of the namespace, user name, password, IP address and SLP attributes used throughout
     * the discovery run.
     */
    DMExtendedCIMOM cCIMOMData = null;

    /**
     * Cached client, built by getCIMClientInternal on first use and reused for every later CIM
     * request; it stays null while creation fails.
     */
    CIMClient cCIMClient = null;

    /**
     * Plugin picked by handleCIMOM; it is null when no Server profile was found or collecting the
     * CIMOM failed, and in that case collectStorageDevices returns an empty Vector.
     */
    DiscoveryProcessPlugin cDiscoveryProcessPlugin = null;

    /**
     * Mapping plugin of the device mapped last; mapDeviceType replaces it for each device.
     */
    DeviceMappingPlugin cMappingPlugin = null;
    
    /**
     * Object manager properties from collectCIMOMData; mapDeviceType reads them again to pick a
     * mapping plugin, so handleCIMOM must run before any mapping.
     */
    Properties cCIMOMProperties = null;

    // storage for originally registered namespaces to a CIMOM 
    Set cNameSpaceList = null;

    /**
     * Creates a discovery process for the given CIMOM.
     */
    public StorageDiscoveryProcess(DMExtendedCIMOM pCIMOM) {
        cCIMOMData = pCIMOM;
    }

    /** private help method to handle CIMOM and connect to it
     * 
     */
    private void handleCIMOM() {

        try {
            // Reset first so that a failed or empty run keeps no plugin from an earlier call.
            cDiscoveryProcessPlugin = null;
            // A fresh set for each run, filled by collectCIMOMData, so namespaces from an earlier
            // run don't carry over.
            cNameSpaceList = new HashSet();
            cCIMOMProperties = collectCIMOMData();
            // Null means no object manager was found under any Server profile, so the plugin stays
            // null.
            if (cCIMOMProperties == null) {
                DMRASLogger.debug("StorageDiscoveryProcess : no Server Profile found");
                return;
            }
            // The plugin is chosen from the object manager properties and works through the same
            // cached client.
            cDiscoveryProcessPlugin = ProcessPluginFactory.getProcessPlugin(cCIMOMProperties, getCIMClientInternal());
        } catch (DiscoveryException de) {
            // The failure is only logged; because the plugin is still null, the caller finds no
            // devices.
            DMRASLogger.debug("StorageDiscoveryProcess : unable to collect CIMOM ");
        }
        return;
    }

    /** private help method to collect the CIMOM Data of the manager
     *  CIM_ObjectManager information
     * 
     * @return Properties
     */
    private Properties collectCIMOMData() throws DiscoveryException {
        DMRASLogger.entry("collectCIMOMData collectCIMOMData ()");
        Enumeration listOfServers = null;
        Enumeration listOfObjectMgr = null;
        CIMInstance serverProfileInstance = null;
        CIMInstance objectMgrInstance = null;
        Properties collectedProperties = null;

        try {
            // Registered profiles are looked up in the namespace the client itself connects to.
            CIMObjectPath profilePath = new CIMObjectPath("CIM_RegisteredProfile", getCIMClientInternal()
                .getNameSpace().getNameSpace());
            listOfServers = getCIMClientInternal().enumInstances(profilePath, true,
                    false,
                    true);
            while (listOfServers.hasMoreElements()) {
                serverProfileInstance = (CIMInstance) listOfServers.nextElement();
                // Only profiles whose RegisteredName is exactly Server are followed; all other
                // profiles are skipped.
                if ("Server".equals((String) Utilities.getCIMProperyValue(serverProfileInstance, "RegisteredName"))) {
                    // Found a  Server Profile, get the associated ObjectManager
                    CIMObjectPath serverPath = new CIMObjectPath(serverProfileInstance, getCIMClientInternal()
                        .getNameSpace().getNameSpace());
                    // Follows CIM_ElementConformsToProfile from the Server profile to its
                    // CIM_ObjectManager instances.
                    listOfObjectMgr = getCIMClientInternal().associators(serverPath, "CIM_ElementConformsToProfile",
                            "CIM_ObjectManager", null, null, true, false, null);
                    while (listOfObjectMgr.hasMoreElements()) {
                        // A new Properties object is built for each object manager, so when
                        // several are found the returned set holds only the last one's values,
                        // while namespaces keep accumulating across all of them.
                        collectedProperties = new Properties();
                        objectMgrInstance = (CIMInstance) listOfObjectMgr.nextElement();

                        // get and collect properties of the object manager
                        putIfSet(collectedProperties, "Name", Utilities.getCIMProperyValue(objectMgrInstance, "Name"));
                        putIfSet(collectedProperties, "SystemName", Utilities.getCIMProperyValue(objectMgrInstance,
                            "SystemName"));
                        putIfSet(collectedProperties, "ElementName", Utilities.getCIMProperyValue(objectMgrInstance,
                            "ElementName"));
                        putIfSet(collectedProperties, "Description", Utilities.getCIMProperyValue(objectMgrInstance,
                            "Description"));

                        // the SLP attributes are taken from the CIMOM data
                        collectedProperties.put("SlpAttributes", (cCIMOMData.getSlpAttributes() != null) ? cCIMOMData
                            .getSlpAttributes()
                                : "");
                        // for this objectManager find all namespace Instances
                        CIMObjectPath objectPath = new CIMObjectPath(objectMgrInstance, getCIMClientInternal()
                            .getNameSpace().getNameSpace());
                        // Follows CIM_NamespaceInManager to each CIM_Namespace this object manager
                        // serves and records its Name.
                        Enumeration nameSpaces = getCIMClientInternal().associators(objectPath,
                                "CIM_NamespaceInManager", "CIM_Namespace", null, null, true, false, null);
                        while (nameSpaces.hasMoreElements()) {
                            CIMInstance nameSpaceInstance = (CIMInstance) nameSpaces.nextElement();
                            // The set drops duplicates, so a namespace reached through two object
                            // managers is kept once.
                            cNameSpaceList.add(Utilities.getCIMProperyValue(nameSpaceInstance, "Name"));
                        }
                        // add the interface namespace also to the list
                        if (!cNameSpaceList.contains(getCIMClientInternal().getNameSpace().getNameSpace())) {
                            // Added for each object manager processed, so the plugin also searches
                            // the client's own namespace even when the object manager does not
                            // list it.
                            cNameSpaceList.add(getCIMClientInternal().getNameSpace().getNameSpace());
                        }
                            
                    } // all ObjectManager for this server
                }
                // no else part
            } // sever profiles 
        } catch (CIMException ce) {
            DMRASLogger.debug("collectCIMOMData collectCIMOMData () Unable to retrieve properties of ");
            // CIM errors are wrapped so that handleCIMOM can log them; the finally block still
            // logs the exit.
            throw new DiscoveryException(ce);
        } finally {
            DMRASLogger.exit("collectCIMOMData collectCIMOMData ()");
        }
        // whatever was collected is returned
        return collectedProperties;
    }

    /**
     * Skips null values, because Properties is a Hashtable and put throws NullPointerException on
     * a null value.
     */
    private static void putIfSet(Properties pProps, String pKey, Object pValue) {
        if (pValue != null) {
            pProps.put(pKey, pValue);
        }
    }

    /** collect the list of Devices
     * 
     * @return Vector
     */
    public Vector collectStorageDevices() {
        DMRASLogger.entry("collectCIMOMData collectStorageDevices()");
        List collectedData = null;
        DMStorageSystem currentDevice = null;
        Vector devices = new Vector();

        // CIMOM havs to be analysed first, to determine the kind of storage device 
        try {
            // Must run first: it fills the plugin, the properties and the namespace set that the
            // steps below read.
            handleCIMOM();
            if (cDiscoveryProcessPlugin != null) {
                // get all the devices separated by Bean classes
                collectedData = cDiscoveryProcessPlugin.collectDeviceData(cCIMOMData, cNameSpaceList);
                if (collectedData != null) {
                    Iterator elementsIter = collectedData.iterator();
                    while (elementsIter.hasNext()) {
                        StorageDeviceData temp = (StorageDeviceData) elementsIter.next();
                        DMRASLogger.debug("collectStorageDevices : " + temp.getDebugString());
                        // map the collected Data onto the MDM classes 
                        currentDevice = mapDeviceType(temp);
                        // Devices that fail to map come back as null and are left out, so one bad
                        // device does not stop the rest.
                        if (currentDevice != null) {
                            devices.add(currentDevice);
                        } //no else part   
                    } // check all elements of a device
                }
            } // no else part - in this case do nothing  
        } catch (DiscoveryException de) {
            // serverInfo becomes the CIMOM's IP address, or unknown when no CIMOM data was given,
            // and is the only parameter of the HWN030004E event.
            String serverInfo = "";
            serverInfo += (cCIMOMData == null) ? "unknown " : cCIMOMData.getIpAddress() + " ";
            DMRASLogger.debug("collectStorageDevices : Unable to collect Devices on " + serverInfo + " "
                    + de.getMessage());
            
            TWGString[] parameters = new TWGString[1];
            parameters[0] = new TWGString(serverInfo);
                    DMRASLogger.createEvent("HWN030004E",
                            java.util.Locale.getDefault(),
                            parameters,
                            DMEventConstants.SEVERITY_ERROR,
                            DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);
                    
        } catch (Exception e) {
            // Other failures get the same log entry and event, for example a NullPointerException
            // from handleCIMOM when no CIM client could be created.
            String serverInfo = "";
            serverInfo += (cCIMOMData == null) ? "unknown " : cCIMOMData.getIpAddress();
            DMRASLogger.debug("collectStorageDevices : Unable to collect Devices on " + serverInfo + " "
                    + e.getMessage());
            
            TWGString[] parameters = new TWGString[1];
            parameters[0] = new TWGString(serverInfo);
                    DMRASLogger.createEvent("HWN030004E",
                            java.util.Locale.getDefault(),
                            parameters,
                            DMEventConstants.SEVERITY_ERROR,
                            DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);            
            
        } finally {
            DMRASLogger.exit("collectCIMOMData collectStorageDevices()");
            // Returning from finally hands back whatever devices were added before a failure and
            // keeps any throwable from leaving this method.
            return devices;
        }
    }

    /** map the collected Devices onto the MDM classes
     * 
     * @param deviceData
     * @return the mapped storage system, or null
     */
    private DMStorageSystem mapDeviceType(StorageDeviceData deviceData) {
        DMRASLogger.entry("collectCIMOMData mapDeviceType()");
        DMStorageSystem currentManagedObject = null;
        try {
            // A mapping plugin is chosen for each device from both the object manager properties
            // and that device's own data.
            cMappingPlugin = MappingPluginFactory.getMappingPlugin(cCIMOMProperties, deviceData);
            // On any failure the result stays null, and collectStorageDevices skips a null result.
            currentManagedObject = cMappingPlugin.mapDeviceData(deviceData, cCIMOMData);

        } catch (DiscoveryException de) {
            String serverInfo = "";
            serverInfo += (cCIMOMData == null) ? "unknown " : cCIMOMData.getIpAddress();
            DMRASLogger.debug("mapDeviceType : Unable to Unable to map Devices " + serverInfo + " " + de.getMessage());
            
            TWGString[] parameters = new TWGString[1];
            parameters[0] = new TWGString(serverInfo);
                    DMRASLogger.createEvent("HWN030004E",
                            java.util.Locale.getDefault(),
                            parameters,
                            DMEventConstants.SEVERITY_ERROR,
                            DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);                    
        } catch (Exception e) {
            DMRASLogger.debugH("collectCIMOMData mapDeviceType() Unable to map Devices" + e.getMessage());
            String serverInfo = "";
            serverInfo += (cCIMOMData == null) ? "unknown " : cCIMOMData.getIpAddress();
            DMRASLogger.debug("mapDeviceType : Unable to Unable to map Devices " + serverInfo + " " + e.getMessage());
            
            TWGString[] parameters = new TWGString[1];
            parameters[0] = new TWGString(serverInfo);
                    DMRASLogger.createEvent("HWN030004E",
                            java.util.Locale.getDefault(),
                            parameters,
                            DMEventConstants.SEVERITY_ERROR,
                            DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);            
        } finally {
            DMRASLogger.exit("collectCIMOMData mapDeviceType()");
            // As in collectStorageDevices, returning from finally means no exception leaves this
            // method.
            return currentManagedObject;
        }
    }
    

    /**
     * Method to get CIM Client, creating it on first use.
     * 
     * @return the CIM client, or null if it could not be created
     */
    private CIMClient getCIMClientInternal() {
        try {
            // Created only once; while creation keeps failing the field stays null and each call
            // tries again.
            if (cCIMClient == null) {
                cCIMClient = new CIMClient(cCIMOMData.getCimNameSpace(), cCIMOMData.getUsername(), cCIMOMData
                    .getPassword());
            }
        } catch (CIMException e) {
            // The error is only logged, so the caller receives null.
            DMRASLogger.debug("collectCIMOMData getCIMClient() Unable to create a CIMClient");
        }
        return cCIMClient;
    }

    /**
     * Method to get CIM Client.
     * 
     * @return the CIM client
     */
    public CIMClient getCIMClient() {
        // Returns the cached client without creating it, so it is null until a discovery run has
        // needed one.
        return cCIMClient;
    }

    /**
     * Method to set CIM Client.
     * 
     * @param client
     */
    private void setCIMClient(CIMClient client) {
        cCIMClient = client;
    }
}
