/*
 * Async PPRC session event that also carries a master NIESSID.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIAsyncPPRCStatusEvent extends NIAsyncPPRCEvent
{
    public NIESSID getMasterESSID();
}
