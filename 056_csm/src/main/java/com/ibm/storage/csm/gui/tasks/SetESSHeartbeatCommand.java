package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.CacheManager;

/**
 * The Heartbeat toggle calls this command.
 * It turns the heartbeat on or off at the session manager and
 * clears the cached heartbeat results.
 */
public class SetESSHeartbeatCommand extends Command
{
    private boolean heartbeat = true;

    public SetESSHeartbeatCommand( boolean heartbeat )
    {
        this.heartbeat = heartbeat;
    }

    public void doWork()
    {
        logger.entry( "doWork - heartbeat = " + heartbeat );
        try
        {
            // The cache is cleared only after setHeartbeat returns; on CSMException the failure is
            // only logged, and no result is recorded.
            addResult(getClient().getSessionMgr().setHeartbeat( heartbeat ));
            // Drops cached heartbeat results under key RM_HEARTBEAT, so later reads fetch the new
            // state.
            CacheManager.removeAll("RM_HEARTBEAT", GUIXMLResult.class);
        }
        catch ( CSMException e )
        {
            logger.error("doWork", "Failed to set the heartbeat due to: ", e );
        }
    }
}
