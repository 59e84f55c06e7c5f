package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

/**
 * Describes a candidate link for a PPRC connection, starting at a source
 * physical port.
 */
public interface NIPPRCCandidateConnection
{
    /**
     * Returns the source physical port for this connection.
     *
     * @return a NIHostPortID object describing the source port
     */
    public NIHostPortID getSourcePort();
}
