/*
 * Event carrying integer agent statuses for Lpar0 and Lpar1, together with the identifier of their
 * ESS.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIEssAgentStatusChangedEvent extends NIEvent
{
    public int getLpar0Status();

    public int getLpar1Status();

    public NIESSID getEss();
}
