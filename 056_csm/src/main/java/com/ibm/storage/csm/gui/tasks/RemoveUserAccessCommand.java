/*
 * Revokes the access of one user or group through the user manager of the task's client, and
 * records the server's command result. A null user gets a local result with a fixed message key
 * and no server call. A CSMException is logged and becomes the generic error result through
 * addException.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.iface.UserMgrInterface;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.security.CSMGroupPrincipal;
import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.storage.csm.system.User;

/**
 * Command that revokes the access of a user or group.
 */
public class RemoveUserAccessCommand extends Command
{
    /**
     * Set only by the constructor and may be null; doWork checks it before any server call.
     */
    private User user;

    public RemoveUserAccessCommand(User user)
    {
        this.user = user;
    }
    
    public void doWork()
    {
        CmdResult result;
        CSMClient client = getClient();
        if (user == null)
        {
            result = new CmdResult();
            result.setMsgKey("IWNG6007E");
            addResult(result);
            return;
        }
        try
        {
            logger.entry("RemoveUserAccessCommand");
            UserMgrInterface userMgr = client.getUserMgr();
            userMgr.getAccessControlList().getRole(user.getName());
            logger.debug("RemoveUserAccessCommand", "Removing user: " + user);
            
            // Classification 1 denotes a group
            if (user.getClassification() == 1)
            	result = userMgr.revokeAccess( 
            			new CSMGroupPrincipal(user.getName()));
            else
            	result = userMgr.revokeAccess( 
            			new CSMPrincipal(user.getName()));
            // addResult ignores null, so a null from revokeAccess leaves no result at all.
            addResult(result);
            logger.exit("RemoveUserAccessCommand");
        }
        catch (CSMException e)
        {
            logger.error("doWork", "An error occurred while removing user: " + user, e);
            addException(e);
        }
    }
}
