/*
 * PPRC terminate event; adds only convertTo2107 to the inherited relationship.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIPPRCTerminateEvent extends NIPPRCEvent
{
    public NIEvent convertTo2107();
}
