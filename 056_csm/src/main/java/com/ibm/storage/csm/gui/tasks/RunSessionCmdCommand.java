/*
 * Runs a command against a named session through the session manager, then asks
 * StorageDeviceHandler for that session's systems. When that query reports type 0, it refreshes
 * path information on each listed element that is an ESS device. The command result is added only
 * after the refresh loop, so any exception in the query or the refresh drops it and records the
 * generic error result instead.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;

/**
 * This command runs a command against a session and afterwards refreshes
 * the path information of the session's ESS storage devices.
 */
public class RunSessionCmdCommand extends Command
{
    private String session = null;
    private String cmd = "";
    
    public RunSessionCmdCommand(String session, String cmd)
    {
        this.session = session;
        this.cmd = cmd;
    }

    /**
     * Run the session command and add the result to the results
     * vector.
     */
    public void doWork()
    {
        logger.entry("doWork");
        CSMClient client = getClient();
        // A missing client is recorded as an error result and the method returns early, which also
        // skips the exit log.
        if (client == null)
        {
            addException(new IllegalArgumentException("client is null"));
            return;
        }
        try
        {
            RMCmdResult result = client.getSessionMgr().runCommand(session, cmd);
            HWQueryResult queryresult = StorageDeviceHandler.getSystems( session );
            // Result type 0 is INFO
            if( queryresult.getResultType() == 0)
            {
                String[] elements = queryresult.getElementIDs();
                for(int i=0; i<elements.length; i++ )
                {
                    // IDs with no matching device yield null, which fails the instanceof test and
                    // is skipped.
                    StorageDevice device = csmSystem.getStorageDevice(elements[i]);
                    if( device instanceof ESSStorageDevice )
                    {
                        logger.debug("doWork", "Refreshing path information on " + elements[i] );
                        ((ESSStorageDevice)device).refreshPathInfo();
                    }
                }
            }
            addResult(result);
            // Output is cleared on success, and the added command result carries the outcome.
            setOutput("");
        }
        catch (CSMException e)
        {
            logger.error("doWork", "CSM Client error occurred.", e);
            addException(e);
        }
        catch (Exception e)
        {
            logger.error("doWork", "An error occurred while running " + cmd, e);
            addException(e);
        }
        logger.exit("doWork");
    }
}
