/*
 * Async PPRC copy services event, separate from the same-named event-package interface, taking a
 * raw byte message through setData.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Vector;

public interface NIAsyncPPRCEvent extends NICopyServicesEvent
{
    public Class[] getListenerTypes();

    public void setData(byte[] data);

    public NIESSID getMasterESSID();

    public NISessionID getSessionID();

    public int getEventType();

    public int getAsyncPPRCState();

    public NIAsyncPPRCCGFailureInfo getMostRecentCGFailureInfo();

    /**
     * Raw Vector, so the element type is undeclared and callers must cast.
     */
    public Vector getSnmpTraps();
}
