/*
 * Refreshes the hardware configuration for one storage device location and records the outcome on
 * the command. doWork looks the location up among the local server's known devices by cluster
 * address and picks a manager from the result. If no device is found, or the device is not an
 * ICATServer, the ESS manager is used; an ICATServer goes to the SVC manager. A CSMException from
 * the lookup or the refresh is logged and stored with addException in place of a result.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.StorageDevice;

public class RefreshDeviceConfiguration extends Command{

//  ---------------------------------------------------------------------------
//  Private Data  -------------------------------------------------------------

    private String location = "";

//  ---------------------------------------------------------------------------
//  Constructor

    public RefreshDeviceConfiguration(String location) {
        this.location = location;
    }

//  ---------------------------------------------------------------------------
//  Command Methods -----------------------------------------------------------

    public void doWork(){
        logger.entry("doWork - location = " + location);
        
        try {
            ServerMappingResult info = null;
            StorageDevice tRed = csmSystem.getLocalCSMServer().getStorageDeviceByClusterAddresses(this.location);
            
            // The device is not known locally, so the refresh is sent to the ESS manager with the
            // location as given.
            if (tRed == null) {
                logger.debug("doWork", "null device - sending blindly against ess hwl.");
                info = this.getClient().getESSMgr().refreshHardwareConfig(this.location);
            }
            else if (tRed instanceof ICATServer) {
                ICATServer sd = (ICATServer) tRed;
                this.location = this.location + ":" + sd.getPort();
                logger.debug("doWork", "Refreshing hardware for SVC location: " + this.location);
                info = this.getClient().getSVCMgr().refreshHardwareConfig(this.location);
            }
            else // is an ESS
            {
                logger.debug("doWork", "Refreshing hardware for location: " + this.location);
                info = this.getClient().getESSMgr().refreshHardwareConfig(this.location);
            }
            
            this.addResult(info);
        } catch (CSMException ce) {
            logger.error("doWork - location = " + location, "Error occurred while refreshing the hardware configuration.", ce);
            // No result is added on this path, because the exception skips addResult.
            this.addException(ce);
        }
        
        logger.exit("doWork - location = " + location);
    }
}
