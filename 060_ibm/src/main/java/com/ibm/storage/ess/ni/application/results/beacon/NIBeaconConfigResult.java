package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This is the implementation class for NIBeaconConfigResult interface.
 * This class implements the result of an NI Beacon config operation.
 */
public interface NIBeaconConfigResult extends NIResult
{
    /**
     * Returns whether the Config operation was accepted; same as
     * isSuccessful().
     *
     * @return true if the Config operation succeeded on the given extent.
     */
    public boolean isAccepted();

    /**
     * Return the extent number corresponding to this result.
     *
     * @return The extent number.
     */
    public int getExtentNumber();

    /**
     * Return the resource ID corresponding to this result.
     *
     * @return The resource ID.
     */
    public NIResourceID getResourceID();
}
