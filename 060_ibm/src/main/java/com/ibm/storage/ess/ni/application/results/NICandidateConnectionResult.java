package com.ibm.storage.ess.ni.application.results;

/**
 * This class holds the result from the query function getCandidateConnection.
 */
public interface NICandidateConnectionResult extends NIResult
{
    /**
     * Returns list of candidates for an ESS pair, that may potentially be
     * socket connected
     *
     * @return list of PPRC candidate objects
     */
    public NIPPRCCandidateConnection[] getPPRCCandidates();

    /**
     * Returns list of candidates for an ESS pair, that may potentially be
     * socket connected
     *
     * @return list of ESCON candidate objects
     */
    public NIESCONCandidateConnection[] getESCONCandidates();

    /**
     * Returns list of candidates for an ESS pair, that may potentially be
     * socket connected
     *
     * @return list of FCP candidate objects
     */
    public NIFCPCandidateConnection[] getFCPCandidates();

    /**
     * @return the size of the array list
     */
    public int getSize();
}
