package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Enumeration;

/**
 * XDC session and device status of an LSS, parsed from the raw query data.
 */
public interface NIXDCSessionStatus extends NIXDCResult
{
    /**
     * Rebuilds the byte form from the int array, then clears objectsPopulated so the next getter
     * parses again. Nothing happens when rawData is null.
     */
    public void updateFrom2105Data();

    /**
     * Get the raw data of this response.
     *
     * @return Raw data bytes which represent this response.
     */
    public byte[] getRawData();

    /**
     * Are the session data for this status command accessible?
     *
     * @return true if the sessions data are inaccessible, false otherwise.
     */
    public boolean inaccessibleData();

    /**
     * Is this volume got data written in a Multi Target  PPRC format?
     *
     * @return true if the volume is multi target PPRC format, false otherwise
     */
    public boolean isMultiTargetPPRCFormat();

    /**
     * Get the number of sessions that are in this LSS.
     *
     * @return Correct number of sessions that are in this LSS
     */
    public int getNumSessions();

    /**
     * Get the session infos of the sessions in this LSS.
     *
     * @return The enumeration of session infos.
     */
    public Enumeration getXDCSessionInfoEnumeration();

    /**
     * Get the session info of the given session.
     *
     * @return The session info, or null if the session is not in this LSS
     */
    public NIXDCSessionInfo getXDCSessionInfo(NISessionID sessionID);

    public Enumeration getSessionIDs();

    public NIESSID getEssID();

    public void setEssID(NIESSID essID);
}
