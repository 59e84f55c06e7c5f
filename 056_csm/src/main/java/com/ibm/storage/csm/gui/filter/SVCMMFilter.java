/*
 * Builds the XML lists of storage devices and subsystems that a Metro Mirror session on SVC offers
 * for each host role, and tags the filter's parameters with the SVC device type. Both lookups take
 * the first MMSVCSequenceSpecifics found in the "sequence_info" array of the request. Its driver
 * type (1 intercluster, 2 intracluster) picks which clusters or which IO group are offered.
 * Devices are resolved by id through the CSMSystem singleton. Whenever the specifics, the role or
 * the device cannot be resolved, the work is handed to the MMFilter parent.
 */
package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.csm.common.results.query.MMSVCSequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceSpecifics;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.Hashtable;

/**
 * Only H1 and H2 roles get SVC-specific handling; every other role falls through to the inherited
 * MMFilter behaviour.
 */
public class SVCMMFilter extends MMFilter{

    public void setParameters(Hashtable hash)
    {
        super.setParameters(hash);
        // Runs after the parent has filled the inherited information table, so this entry is added
        // to, or overwrites, what the parent stored under "devicetype".
        information.put("devicetype", SVCECConstants.deviceTypeConstant());
    }
    
    /**
     * get StorageDevice Overview as XML
     * <p>
     * Returns XML overviews of the StorageDevices for the current role,
     * </br>taken from the MMSVCSequenceSpecifics in the paramsHash, or
     * defers to the parent when they cannot be determined.
     * </p>
     * 
     * @param paramsHash -
     *                a {@link java.util.Hashtable Hashtable} that may not be
     *                null.
     * 
     * @return a complete {@link com.ibm.storage.csm.gui.results.GUIXMLResult}
     */
    public GUIXMLResult getStorageDevices(Hashtable paramsHash)
    {
        log.entry("getStorageDevices(Hashtable)");
        log.debug("getStorageDevices(Hashtable)", paramsToString(paramsHash));

        // Default success result with key IWNG3500I and no inserts. Each deferral replaces it
        // whole with the parent's result rather than merging into it.
        GUIXMLResult response = new GUIXMLResult("IWNG3500I", new String[0]);

        String cRole = (String)paramsHash.get("role");
        String pRole = getPreviousRole();
        
        MMSVCSequenceSpecifics mms = null;
        // The first element that is an MMSVCSequenceSpecifics wins and the loop stops. A null
        // array, or one with no such element, leaves mms null.
        SequenceSpecifics[] placeholder = (SequenceSpecifics[])paramsHash.get("sequence_info");
        for(int idx = 0; (placeholder != null) && idx < placeholder.length; idx++)
        {
            if(placeholder[idx] instanceof MMSVCSequenceSpecifics)
            {
                mms = (MMSVCSequenceSpecifics)placeholder[idx];
                break;
            }
        }
        
        // Without SVC sequence specifics there are no cluster lists to narrow by, so the parent
        // decides. The role is not read in this case.
        if(mms == null)
        {
            log.debug("getStorageDevices(Hashtable)",
                "No MMSVCSequenceSpecifics found - deferring to parent.");
            response = super.getStorageDevices(paramsHash);
        }
        else if (cRole.equalsIgnoreCase("H1"))
        {
            // Role names are matched ignoring case, so "h1" is handled like "H1". Host 1 is always
            // offered the sequence's own clusters, whatever the driver type.
            log.debug("getStorageDevices(Hashtable)", 
                "Looking at the HOST1 role.");
            
            String[] cArray = mms.getClusters();
            if((cArray == null) || (cArray.length == 0))
            {
                log.debug("getStorageDevices(Hashtable)", 
                    "Did not find any HOST1 clusters.  Deferring to parent.");
                
                response = super.getStorageDevices(paramsHash);
            }
            else
            {
                response.setXMLData(getStorageDeviceInfoForClusters(cArray));
            }
        }
        else if (cRole.equalsIgnoreCase("H2"))
        {
            log.debug("getStorageDevices(Hashtable)", 
                "Looking at the HOST2 role.");
            
            // type 1 is an intercluster driver
            if(mms.getType() == 1)
            {
                log.debug("getStorageDevices(Hashtable)",
                    "Found an INTERCLUSTER driver.");
                
                // For an intercluster driver, host 2 sits on the target clusters, so its list
                // comes from getTgtClusters rather than getClusters.
                String[] cArray = mms.getTgtClusters();
                
                if((cArray == null) || (cArray.length == 0))
                {
                    log.debug("getStorageDevices(Hashtable)",
                        "Did not find any HOST2 clusters defined.  " +
                        "Deferring to parent.");
                    response = super.getStorageDevices(paramsHash);
                }
                else
                {
                    response.setXMLData(getStorageDeviceInfoForClusters(cArray));
                }
            }
            // type 2 is an intracluster driver
            else if (mms.getType() == 2)
            {
                log.debug("getStorageDevices(Hashtable)", 
                    "Found an INTRACLUSTER driver.");
                
                // For an intracluster driver both hosts share the same clusters, so host 2 is
                // offered the same getClusters list as host 1.
                String[] cArray = mms.getClusters();
                if((cArray == null) || (cArray.length == 0))
                {
                    log.debug("getStorageDevices(Hashtable)",
                        "Did not find any HOST1 clusters defined.  " +
                        "Deferring to parent.");
                    
                    response = super.getStorageDevices(paramsHash);
                }
                else
                {
                    response.setXMLData(getStorageDeviceInfoForClusters(cArray));
                }
            }
            else
            {
                // Any type other than 1 or 2 is only logged. The parent's result is used
                // unchanged.
                log.warn("getStorageDevices(Hashtable)", 
                    "Unknown driver type found in the MMSVCSequenceSpecifics object: " +
                    mms.getTypeStr(mms.getType()));
                    log.debug("getStorageDevices(Hashtable)", 
                        "Deferring to parent.");
                    response = super.getStorageDevices(paramsHash);
            }
        }
        else
        {
            // A non-null role other than H1 or H2 also ends with the parent's result.
            log.warn("getStorageDevices(Hashtable)", 
                "Current role specified is not available in SVC MM sessions: " + 
                cRole);
            log.debug("getStorageDevices(Hashtable)", 
                "Deferring to parent.");
            response = super.getStorageDevices(paramsHash);
        }
        
        log.exit("getStorageDevices(Hashtable)");
        return response;
    }
    
    /**
     * Takes an array of strings representing clusters and creates a single
     * XML String from the overviews of those clusters.  This calls
     * getStorageDevice against each cluster specified.
     * @param clusters the ids of the clusters to look up
     * @return the concatenated overview XML of the clusters found
     */
    private String getStorageDeviceInfoForClusters(String[] clusters)
    {
        log.entry("getStorageDevicesInfoForClusters(String[])");
        
        // Collects the overview XML fragments back to back, with no wrapping element, in the order
        // of the input array.
        StringBuffer retVal = new StringBuffer();
        StorageDevice cTemp = null;
        
        int hitCount = 0;
        // For example, with ids {A, B, C} where B is unknown, the result is A's overview followed
        // by C's, and hitCount ends at 2.
        for(int idx = 0; idx < clusters.length; idx++)
        {
            log.debug("getStorageDevicesInfoForClusters(Hashtable)", "Fetching "+clusters[idx]);
            // A null from the system lookup means the id is not known. That cluster is skipped
            // rather than failing the whole list.
            cTemp = CSMSystem.getInstance().getStorageDevice(clusters[idx]);
            if(cTemp != null)
            {
                retVal.append(cTemp.getOverviewAsXML());
                hitCount++;
            }
        }
        
        // With no hits the empty string is still returned. The caller sets it as XML data, so the
        // success key stays with no devices listed.
        if(hitCount == 0)
        {
            log.warn("getStorageDevicesInfoForClusters(Hashtable)", "Didn't fetch any clusters from the storage subsystem.");
        }
        
        log.exit("getStorageDevicesInfoForClusters(String[])");
        return retVal.toString();
    }
    
    /**
     * get SubSystems as XML
     * <p>
     * Returns a list of XML representing the SubSystems on the 
     * </br>{@link com.ibm.csm.common.hw.Storage Storage} device specified in 
     *  the information (under the key of the current role) =
     * {@link com.ibm.csm.common.results.XMLResult XMLResult}
     * </p>
     * 
     * @param paramsHash -
     *                a {@link java.util.Hashtable Hashtable} that may not be
     *                null.
     * 
     * @return a complete {@link com.ibm.csm.common.results.XMLResult}
     */
    public GUIXMLResult getSubsystems(Hashtable paramsHash)
    {
        log.entry("getSubsystems(Hashtable)");
        log.debug("getSubsystems(Hashtable)", paramsToString(paramsHash));
        
        // Starts as a success result. Later branches either set XML data on it, switch it to an
        // error key, or replace it.
        GUIXMLResult retVal = new GUIXMLResult("IWNG3500I", new String[0]);
        StringBuffer sb = new StringBuffer();
        
        // Unlike getStorageDevices, the current role comes from the inherited information table,
        // not from paramsHash.
        String cRole = (String)information.get("role");
        // The device chosen for the current role is stored in information under the role name
        // itself, for example under "H2".
        String device = (String)information.get(cRole);
        Session session = (Session)information.get("session");
        String pRole = getPreviousRole();
        
        // When the previous role is missing, an empty string is used instead. The paramsHash
        // lookup below then reads the entry keyed by "".
        if(pRole == null || pRole.equals(""))
        {
            log.error("getSubsystems(Hashtable)", "Previous role is not defined.  Current role is: " + cRole);
            pRole="";
        }
        
        // The element picked in the previous role is read from paramsHash under that role's name.
        // It may be a subsystem id or a volume id.
        String initialDevice = (String)paramsHash.get(pRole);
        String overrideIOGroup = null;
        
        MMSVCSequenceSpecifics mms = null;
        // Same first-match scan as in getStorageDevices. Only the first MMSVCSequenceSpecifics is
        // used.
        SequenceSpecifics[] placeholder = (SequenceSpecifics[])paramsHash.get("sequence_info");
        for(int idx = 0; (placeholder != null) && idx < placeholder.length; idx++)
        {
            if(placeholder[idx] instanceof MMSVCSequenceSpecifics)
            {
                mms = (MMSVCSequenceSpecifics)placeholder[idx];
                break;
            }
        }
        
        if(mms != null)
        {
            // type 2 is an intracluster driver, type 1 an intercluster driver
            if(mms.getType() == 2)
            {
                log.debug("getSubsystems(Hashtable)", "Found INTRACLUSTER driver type.");
                // An intracluster driver confines the offer to the sequence's own IO group. It is
                // kept non-null only for type 2, and that value selects the narrowed branch below.
                overrideIOGroup = mms.getIoGroup();
            }
            else if(mms.getType() == 1)
            {
                log.debug("getSubsystems(Hashtable)", 
                    "Found an INTERCLUSTER driver type.");
            }
            else
            {
                log.warn("getSubsystems(Hashtable)", 
                    "Unknown driver type of: " + mms.getTypeStr(mms.getType()));
            }
            
            // Only the device part of the current role's element id is used to find the cluster.
            String key = ElementIdUtils.getDeviceId(device);
            
            log.debug("getSubsystems(Hashtable)",
                "Using clusterKey of " + key + " to get the cluster.");
            
            StorageDevice cluster = CSMSystem.getInstance().getStorageDevice(key);
            
            if (cluster == null)
            {
                // report the missing device in the result
                log.error("getSubsystems(Hashtable)", key + " was not found.");
                
                // The success key is swapped for IWNG3003E with the missing key as its insert. No
                // XML data is set.
                retVal.setMsgKey("IWNG3003E");
                retVal.setInserts(new String[]{key});
                
            }
            else if(overrideIOGroup != null)
            {
                // Needs getClusters to hold at least one name, and that name must split on ":"
                // into at least three parts. Otherwise an index exception is thrown.
                String clusterName = mms.getClusters()[0];
                String[] tempSplit = clusterName.split(":");
                
                // For example, a cluster name "a:b:c" with IO group "g" gives the subsystem id
                // "a:IOGROUP:c:g". The middle part is replaced and the group is appended.
                String iogroupStr = tempSplit[0] + ":IOGROUP:" + tempSplit[2] + ":" + overrideIOGroup;
                
                retVal.setXMLData(cluster.subsystemsToXML(new String[]{iogroupStr}));
            }
            else
            {
                // For intercluster or unknown driver types, every logical subsystem of the cluster
                // is offered.
                retVal.setXMLData(cluster.getLogicalSubsystemsAsXML());
            }
        }
        else if (cRole.equalsIgnoreCase("H2"))
        {
            // Handles host 2 when there are no SVC sequence specifics. The previous role's
            // selection is compared with this role's device.
            log.debug("getSubsystems(Hashtable)", "Role is the HOST2 role");
            
            if(pRole == null)
            {
                log.error("getSubsystems(Hashtable)", "No previous role could be found... weird - will call parent to handle.");
                retVal = super.getSubsystems(paramsHash);
            }
            else if(ElementIdUtils.getDeviceId(device).equalsIgnoreCase(ElementIdUtils.getDeviceId(initialDevice)))
            {
                // This branch is reached only when both roles point at the same device. Host 2
                // must then be limited to the IO group that host 1's choice lies in.
                String tempIoGroup = null;
                if(ElementIdUtils.isSubsystemId(initialDevice))
                {
                    log.error("getSubsystems(Hashtable)", "The previous role only selected an IOGROUP.  Cannot match to the same IOGROUP as it will fail.");
                    // The whole result is replaced by error IWNG3501E, and tempIoGroup stays null,
                    // so no XML follows.
                    retVal = new GUIXMLResult("IWNG3501E", new String[0]);
                }
                else if(ElementIdUtils.isVolumeId(initialDevice))
                {
                    // The IO group is taken from the volume id chosen in the previous role, so
                    // host 2 is offered only that group.
                    tempIoGroup = ElementIdUtils.getSubsystemIdFromVolumeId(initialDevice);
                }
                else
                {
                    log.error("getSubsystems(Hashtable)",
                        "PreviousDevice '" + initialDevice + 
                        "' is neither a subsystem nor volume id.");
                    tempIoGroup = null;
                }
                
                log.debug("getSubsystems(Hashtable)", "iogroup = "+tempIoGroup);
                
                // When tempIoGroup is null, retVal keeps its earlier value. For an id that is
                // neither kind, that is the initial success result with no XML data.
                if(tempIoGroup != null)
                {
                    // By the branch condition, this device id equals that of the current role's
                    // device.
                    String key = ElementIdUtils.getDeviceId(initialDevice);
                    
                    StorageDevice cluster = CSMSystem.getInstance().getStorageDevice(key);
                    
                    if(cluster == null)
                    {
                        log.error("getSubsystems(Hashtable)", "Could not find storage device "+key+"!  Deferring to parent.");
                        retVal = super.getSubsystems(paramsHash);
                    }
                    else
                    {
                        log.debug("getSubsystems(Hashtable)", 
                            "Found an intracluster attempt - " +
                            "must be on same IOGROUP...");
                        retVal = new GUIXMLResult("IWNG3500I", new String[0]);
                        
                        // Only the one IO group derived from host 1's volume is serialised for
                        // host 2.
                        retVal.setXMLData(cluster.subsystemsToXML(new String[]{tempIoGroup}));
                    }
                }
            }
            else
            {
                log.debug("getSubsystems(Hashtable)", ElementIdUtils.getDeviceId(device)+", and "+ElementIdUtils.getDeviceId((String)paramsHash.get(pRole)));
                // The two roles are on different devices, so no IO group restriction applies and
                // the parent builds the list.
                retVal = super.getSubsystems(paramsHash);
            }
        }
        else
        {
            log.warn("getSubsystems(Hashtable)", 
                "Role is not HOST1 or HOST2 - only " +
                "H1-H2 roles are understood for SVC MM session types.");
            retVal = super.getSubsystems(paramsHash);
        }
        
        // retVal starts non-null, and every other assignment creates a new object. It can
        // therefore only be null here if a super.getSubsystems call returned null.
        if(retVal == null)
        {
            log.debug("getSubsystems(Hashtable)", 
                "The devices are not the same or we are not looking at HOST 2");
            
            StorageDevice cluster =
                CSMSystem.getInstance().getStorageDevice(ElementIdUtils.getDeviceId(device));
            
            if(cluster != null)
            {
                log.debug("getSubsystems(Hashtable)", "Retrieving IOGROUPS from device...");
                retVal = new GUIXMLResult("IWNG3500I", new String[0]);
                
                // In this fallback, all logical subsystems of the current role's device are
                // offered under a fresh success result.
                retVal.setXMLData(cluster.getLogicalSubsystemsAsXML());
            }
            else
            {
                log.error("getSubsystems(Hashtable)", "Couldn't find device "+ElementIdUtils.getDeviceId(initialDevice));
                log.error("getSubsystems(Hashtable)", "deferring decision to parent...");
                // If the current device cannot be found either, the parent's result is returned as
                // it is, even if that is null.
                retVal = super.getSubsystems(paramsHash);
            }
        }
        
        log.exit("getSubsystem(Hashtable)");
        return retVal;
    }
}
