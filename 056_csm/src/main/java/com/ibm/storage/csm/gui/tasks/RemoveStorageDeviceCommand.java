/*
 * Removes a registered storage device from the server and then from local state. doWork asks the
 * ESS manager to remove the hardware mapping for an ESSStorageDevice, or the SVC manager for an
 * ICATServer, using the device's server key; other device kinds issue nothing. Only when the
 * result type is 0 does it drop the device from the system, expire its path cache data, evict
 * cache entries whose keys contain the device's box name, and queue an SVC hardware discovery
 * task.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.PathHandler;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.CacheManager;

import java.util.Locale;

public class RemoveStorageDeviceCommand extends Command {

    private StorageDevice device = null;
    
    public RemoveStorageDeviceCommand(StorageDevice device) {
        super();
        this.device = device;
    }

    public void doWork()  {
        logger.entry("doWork");
        
        logger.debug("doWork","about to issue command");
        
        ServerMappingResult result = null;
        try {
            if(device instanceof ESSStorageDevice){
                result = getClient().getESSMgr().removeHardwareMapping(device.getServerKey());
            }
            else if(device instanceof ICATServer){      
                result = getClient().getSVCMgr().removeHardwareMapping(device.getServerKey());
            }
            else{
                logger.debug("doWork","Don't know what kind of command to issue");
            }
            
            //If the result is not null, then we probably issued the command.
            if(result != null && result.getResultType() == 0){
                logger.debug("doWork",MessageProvider.getMessageAsXML(result,Locale.getDefault()));
                csmSystem.removeStorageDevice_Internal(device);
                PathHandler.expireCacheData(device.getElementID());
                
                // The box name sits between wildcards, so a box name B gives the pattern .*(B).*
                // and every cache key containing B is removed.
                CacheManager.removeAll(new StringBuffer(".*(").append(ElementIdUtils.getBoxName(device.getElementID())).append(").*").toString());
                
                SVCHardwareDiscoveryCommand svcDiscoveryCommand = new SVCHardwareDiscoveryCommand(100L);
                CSMSystem.getTaskManager().addThreadToPool(svcDiscoveryCommand);
            }
            
            
        } catch (CSMException e) {
            addException(e);
        }

        // A result is recorded whenever one came back, whether or not its type is 0; an unknown
        // device kind or a thrown CSMException leaves it null, so nothing is added.
        if(result != null){
            addResult(result);
        }

    }

}
