package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This class represents PPRC path data between a local/secondary Logical Sub System.
 * It holds the primary port, the secondary port and the status of the path.
 */
public interface NILogicalPPRCPathData
{
    /**
     * Returns the primary port ID of the logical path.
     *
     * @return primary port number
     */
    public NIHostPortID getPrimaryPortID();

    /**
     * Returns the secondary port ID of the logical path.
     *
     * @return destination port number
     */
    public NIResourceID getSecondaryPortID();

    /**
     * Returns the status of the logical path.
     *
     * @return status of the logical path
     */
    public NILogicalPPRCPathStatus getPPRCPathStatus();
}
