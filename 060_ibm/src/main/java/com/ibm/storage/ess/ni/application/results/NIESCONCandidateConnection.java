/*
 * Marker type that groups ESCON candidate connections under the PPRC candidate connection type.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIESCONCandidateConnection extends NIPPRCCandidateConnection
{
}
