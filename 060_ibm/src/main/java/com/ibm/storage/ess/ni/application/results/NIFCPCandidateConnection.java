/*
 * FCP candidate connection that adds the attached FCP port to the PPRC candidate connection data.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;

public interface NIFCPCandidateConnection extends NIPPRCCandidateConnection
{
    public NIFCPPortID getAttachedPort();
}
