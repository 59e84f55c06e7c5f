package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
  * This is command execution action representation for PPRC Suspend pair request
  */
public class NIPPRCSuspendAction extends NIPPRCAction
{
// ---------------------------------------------------------------------------------------------
// Private Variables  
// ---------------------------------------------------------------------------------------------
private static final Logger logger = NILoggerFactory.getLogger(NIPPRCSuspendAction.class);
private static final long serialVersionUID        = 1L;

/**
  * Array of input volumes
  */
private NIResourceIDPair[] volumes;
  
/**
  *  Array of input options
 * @see com.ibm.storage.ess.ni.option.NIPPRCSuspend
 */
private NIPPRCSuspend[] options;

/**
 * Array of results
 */
private NICopyResult[] results;

/**
 *   Action for PPRC Suspend Pair request
 *   @param volumes -  array of volume id pairs.
 *   @param options -  array of  NIPPRCSuspend options
 */
public NIPPRCSuspendAction(NIResourceIDPair[] volumes,
    NIPPRCSuspend[] options)
{
    this.volumes = volumes;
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

public NICopyResult[] getResults()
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
    StringBuffer sb = new StringBuffer();
    sb.append("volumes: ");
    if (volumes == null)
        sb.append(volumes);
    else
        for (int i = 0; i < volumes.length; i++)
            sb.append('\n').append(volumes[i]);

    sb.append("\noptions: ");
    if (options == null)
        sb.append(options);
    else
        for (int i = 0; i < options.length; i++)
            sb.append('\n').append(options[i]);

    sb.append("\nresults: ");
    if (results == null)
        sb.append(results);
    else
        for (int i = 0; i < results.length; i++)
            sb.append('\n').append(results[i]);

    return sb.toString();
}

}
