/*
 * Asks the server to refresh the hardware configuration for a location string, choosing the
 * manager by the kind of device found at that location. The location is matched against cluster
 * addresses on the local server. An ICATServer is refreshed through the SVC manager with its port
 * appended, while any other device, or an unmatched location, goes to the ESS manager with every
 * ';' replaced by ':'. The mapping result is recorded with addResult, and a CSMException is logged
 * and recorded instead.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.StorageDevice;

public class RefreshDeviceConfiguration extends Command {

    private String location = "";
    
    public RefreshDeviceConfiguration(String location) {
        super();
        this.location = location;
    }

    public void doWork() {
        
        logger.entry("doWork - location = " + location);
        try {
            ServerMappingResult result = null;
    
            StorageDevice device = csmSystem.getLocalCSMServer().getStorageDeviceByClusterAddresses(location);
            // An unrecognised location is refreshed through the ESS manager.
            if(device == null){
                logger.debug("doWork", "null device - sending blindly against ess hwl.");
                result = getClient().getESSMgr().refreshHardwareConfig(this.location.replaceAll(";", ":"));
            }
            else if(device instanceof ICATServer){
                ICATServer svc = (ICATServer)device;
                // The field itself is changed, so the exit log shows the port too; "host" with
                // port 1234 becomes "host:1234", and unlike the other branches semicolons are left
                // in place.
                location = location + ":" + svc.getPort();
                logger.debug("doWork", "Refreshing hardware for SVC location: " + location);
                result = getClient().getSVCMgr().refreshHardwareConfig(location);
            }
            else {
                logger.debug("doWork", "Refreshing hardware for location: " + location);
                String loc = this.location.replaceAll(";", ":");
                result = getClient().getESSMgr().refreshHardwareConfig(loc);
            }
            
            addResult(result);
        }
        catch (CSMException e) {
            logger.error("doWork - location = " + this.location, "Error occurred while refreshing the hardware configuration.", e);
            addException(e);
        }
    
        logger.exit("doWork - location = " + this.location);
    }

}
