/*
 * Sends an updated hardware mapping for one storage device to the server, with a new site location
 * in it. When the server's result type is 0, it also replaces that device in the local model with
 * a rebuilt copy that carries the location. doWork looks the device up by its cluster addresses
 * and chooses an ESS or an ICAT branch based on its runtime type. Each branch calls
 * getHardwareDefinitionArray, which builds the request arguments and, as a side effect, stores a
 * matching hardware discovery command in updateCommand. On a CSMException the exception and any
 * result are recorded, and that stored discovery command is queued with the task manager.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.SiteLocation;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.Cluster;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.system.CSMSystem;

/**
 * Task to modify a Site Location via a CSM Command
 */
public class ModifyLocationTask extends Command
{
    private CSMSystem mSystem;
    private String mDeviceName;
    /**
     * Location used to build the local SiteLocation; null means the rebuilt device gets no
     * location at all.
     */
    private String mLocationName;
    /**
     * Location text placed in the last slot of the definition array sent to the server; it becomes
     * an empty string when no location is wanted.
     */
    private String mCommandLocationName;
    
    private final static String UNKNOWN = "UNKNOWN";
    
    // This is the stored for the possible updateCommand Command object
    private HardwareDiscoveryCommand updateCommand = null;
    
    // Delay handed to the hardware discovery command
    private final static long DISCOVERY_COMMAND_DELAY = 45000;
    
    
    /**
     * locationName must not be null because equals is called on it; the literal text "null" is how
     * no location is requested.
     */
    public ModifyLocationTask(CSMSystem system, String deviceName, String locationName)
    {
        mSystem = system;
        mDeviceName = deviceName;
        mLocationName = locationName;
        mCommandLocationName = locationName;
        // Example: "null" leaves mLocationName null and mCommandLocationName "", while "Site 2"
        // sets both fields to "Site 2".
        if(mLocationName.equals("null"))
        {
            mLocationName = null;
            mCommandLocationName = "";
        }
    }
    
    public void doWork()
    {
        logger.entry("doWork");
        // Without a client the task returns at once, so no request is sent and no result or
        // exception is recorded.
        CSMClient client = getClient();
        if(client == null)
        {
            logger.error("doWork", "Unable to get a valid connection to the CSM Server.");
            return;
        }
        
        // mDeviceName is used as the cluster-address key; the device found here supplies every
        // value for the request and for the rebuilt copy.
        StorageDevice deviceToModify = mSystem.getLocalCSMServer().getStorageDeviceByClusterAddresses(mDeviceName);
        ServerMappingResult smr = null;
        
        try
        {
            // The ESS branch reads clusterList[0] and clusterList[1], so an ESS device needs two
            // clusters; the ICAT branch reads only clusterList[0].
            Cluster[] clusterList = deviceToModify.getClusters();
            
            if(deviceToModify instanceof ESSStorageDevice)
            {
                logger.debug("doWork", "Issuing update ess command for " + mDeviceName);
                // Calling getHardwareDefinitionArray here also leaves an ESS discovery command in
                // updateCommand for the failure path.
                smr = client.getESSMgr().updateHardwareMapping(getHardwareDefinitionArray(deviceToModify));
                
                // Only result type 0 updates the local model; any other type is still reported
                // through addResult further down.
                if(smr.getResultType() == 0)
                {   
                    // Create the SiteLocation in case there is a location for it
                    SiteLocation modificationLocation = null;
                    if(mLocationName != null)
                    {
                        modificationLocation = new SiteLocation(-1, mLocationName);
                    }
                    
                    // The rebuilt config copies the name, element ID and state of the existing
                    // device, plus the hostname, port and username of each cluster, and adds the
                    // new location; passwords are not carried over.
                    ESSServerConfig config = new ESSServerConfig(deviceToModify.getDeviceName(),
                                                                 deviceToModify.getElementID(),
                                                                 clusterList[0].getHostname(),
                                                                 clusterList[0].getPort(),
                                                                 clusterList[0].getUsername(),
                                                                 deviceToModify.getIntState(),
                                                                 clusterList[1].getHostname(),
                                                                 clusterList[1].getPort(),
                                                                 clusterList[1].getUsername(),
                                                                 deviceToModify.getIntState(),
                                                                 modificationLocation);
                    ESSStorageDevice modifiedDevice = new ESSStorageDevice(config);
                                      
                    // The old device is swapped for the rebuilt one in both the local server's
                    // storage list and the system's internal device list.
                    csmSystem.getLocalCSMServer().replaceStorageSystem(deviceToModify, modifiedDevice);
                    csmSystem.replaceStorageDevice_Internal(deviceToModify, modifiedDevice);
                }
            }
            else if(deviceToModify instanceof ICATServer)
            {
                logger.debug("doWork", "Issuing update svc command for " + mDeviceName);
                smr = client.getSVCMgr().updateHardwareMapping(getHardwareDefinitionArray(deviceToModify));
                
                if(smr.getResultType() == 0)
                {   
                    // Create the SiteLocation in case there is a location for it
                    SiteLocation modificationLocation = null;
                    if(mLocationName != null)
                    {
                        modificationLocation = new SiteLocation(-1, mLocationName);
                    }
                    
                    // The ICAT config passes cluster 0's hostname as both of its first two
                    // arguments.
                    SVCServerConfig config = new SVCServerConfig(clusterList[0].getHostname(),
                                                                 clusterList[0].getHostname(),
                                                                 deviceToModify.getIntState(),
                                                                 clusterList[0].getUsername(),
                                                                 clusterList[0].getPort(),
                                                                 modificationLocation);
                    ICATServer modifiedDevice = new ICATServer(config);
                                      
                    csmSystem.getLocalCSMServer().replaceStorageSystem(deviceToModify, modifiedDevice);
                    csmSystem.replaceStorageDevice_Internal(deviceToModify, modifiedDevice);
                }
            }
            
            // smr stays null when the device is neither ESS nor ICAT, so in that case no result is
            // added.
            if(smr != null)
            {
                addResult(smr);
            }           
        }
        catch(CSMException ce)
        {
            addException(ce);
            
            if(smr != null)
            {
                addResult(smr);
            }
            
            if(updateCommand != null)
            {
                // This runs only when the exception comes after getHardwareDefinitionArray has set
                // updateCommand.
                CSMSystem.getTaskManager().addTask(updateCommand);
            }
            
            logger.exit("doWork");
        }
    }
    
    /**
     * Builds the positional argument array for updateHardwareMapping and sets updateCommand to a
     * discovery command of the same device type, using DISCOVERY_COMMAND_DELAY.
     */
    private String[] getHardwareDefinitionArray(StorageDevice device)
    {
        String[] defArray = null;
        
        if(device instanceof ESSStorageDevice)
        {
            Cluster[] clusterList = device.getClusters();
            // The layout is host, port, user and password for cluster 0, then the same four for
            // cluster 1, then a null slot and the location text, ten entries in all.
            defArray = new String[] {clusterList[0].getHostname(),
                                     clusterList[0].getPort()+"",
                                     clusterList[0].getUsername(),
                                     clusterList[0].getPassword(),
                                     clusterList[1].getHostname(),
                                     clusterList[1].getPort()+"",
                                     clusterList[1].getUsername(),
                                     clusterList[1].getPassword(),
                                     null,
                                     mCommandLocationName};
            
            updateCommand = new ESSHardwareDiscoveryCommand(DISCOVERY_COMMAND_DELAY);
        }
        else if(device instanceof ICATServer)
        {
            Cluster[] clusterList = device.getClusters();
            // The host and port are joined into one entry; for example, host "h1" with port 443
            // gives "h1:443", followed by the user, the password and the location.
            defArray = new String[] {clusterList[0].getHostname()+":"+clusterList[0].getPort(),
                                     clusterList[0].getUsername(),
                                     clusterList[0].getPassword(),
                                     mCommandLocationName};
            
            updateCommand = new SVCHardwareDiscoveryCommand(DISCOVERY_COMMAND_DELAY);
        }
        else
        {
            // Any other device type gets an empty array, and updateCommand is left unchanged.
            defArray = new String[0];
        }
        
        return defArray;
    }
    
    @Override
    public void shutDown()
    {
        // no processing
    }
}
