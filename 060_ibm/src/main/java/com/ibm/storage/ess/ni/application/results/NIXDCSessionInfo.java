package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.Enumeration;

/**
 * One XDC session as parsed from status data: the session ID, a status code and a table of
 * per-volume info keyed by volume ID.
 */
public interface NIXDCSessionInfo extends NIResult
{
    public NISessionID getSessionID();

    /**
     * The parser only produces status 0, 1 or 2; for any other value all three of these checks
     * return false.
     */
    public boolean isXDCNormal();

    public boolean isXDCIncrementPending();

    public boolean isXDCInProgress();

    public int getNumVolumes();

    public boolean hasNoActiveVolumes();

    public Enumeration getXDCSessionVolumeInfoEnumeration();

    public NIXDCSessionVolumeInfo getXDCSessionVolumeInfo(NIVolumeID volumeID);

    /**
     * This method returns the status of the XDC session:
     * 0 for normal, 1 for increment pending, 2 for in progress.
     *
     * @return int  It returns the status of session in int format.
     */
    public int getSessionStatus();
}
