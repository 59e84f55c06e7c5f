package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Copy services event for a session, carrying the session ID, the LSS and the state.
 */
public interface NISessionEvent extends NICopyServicesEvent
{
    /**
     * Sets the data for this event extracted from the internal server event.
     * Specific to the concrete event class.
     *
     * @param data
     *            the byte array of data for this class
     */
    public void setData(byte[] data);

    public NILSSID getLSSID();

    public NISessionID getSessionID();

    public int getState();
}
