package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
*  This is command execution action for refresh ESCON connectivity
 */
public class NIRefreshESCONConnectivity extends NIAction
{
// ---------------------------------------------------------------------------------------------
// Private Variables
// ---------------------------------------------------------------------------------------------

private static final Logger logger = NILoggerFactory.getLogger(NIRefreshESCONConnectivity.class);
private static final long serialVersionUID        = 1L;


/**
 * Execution results
 */
private NIResult results;

/**
 *  Action for refresh ESCON connectivity
 */
public NIRefreshESCONConnectivity()
{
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

public NIResult getResults()
{
    return results;
}

/**
 * Get string representation of this object
 * @return string representation
 */
@Override
public String toStringImpl()
{
    return results == null ? "null" : results.toString();
}
}
