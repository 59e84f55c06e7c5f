package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
  * This class provides constructor to a session manage action.
  */
public class NISessionManageAction extends NISessionAction
{
// ---------------------------------------------------------------------------------------------
// Private Variables  
// ---------------------------------------------------------------------------------------------

private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);
private static final long serialVersionUID        = 1L;
/**
  * LSS of the session
  */
private NILSSID LSS;

/**
  * Session ID 
  */
private NISessionID sessionID;

/**
  * array of session options
  * @see com.ibm.storage.ess.ni.option.NISession
  */
private NISession[] options;

/**
 *   result
 */
private NISessionResult results;


/**
  *   Action for session manage request
  *   @param LSS -  LSS of the session. 
  *   @param sessionID     -  Session ID (NISessionID)
  *   @param options -  array of  NISession options. 
  */
public NISessionManageAction(NILSSID LSS, NISessionID sessionID,
    NISession[] options)
{
    this.LSS = LSS;
    this.sessionID = sessionID;
    this.options = options;
}


@Override
  public void execute(NIServer server, NIClientInterface commandInterface)
{
}

@Override
  public NIResourceID[] getResources()
{
    return null;
}

public NISessionResult getResults()
{
    return results;
}

public NISessionID getSessionID()
{
    return sessionID;
}

/**
 * Get string representation of this object
 * @return string representation
 */
@Override
public String toStringImpl()
{
    StringBuffer sb = new StringBuffer();
    sb.append(LSS).append(":").append(sessionID).append('\n');
    sb.append("options: ");
    if (options == null)
        sb.append(options);
    else
        for (int i = 0; i < options.length; i++)
            sb.append('\n').append(options[i]);
    sb.append("\nresults: ").append(results);
    return sb.toString();
}

}
