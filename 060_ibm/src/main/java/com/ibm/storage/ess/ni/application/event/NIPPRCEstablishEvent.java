/*
 * PPRC event that adds only convertTo2107 to the inherited relationship.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIPPRCEstablishEvent extends NIPPRCEvent
{
    public NIEvent convertTo2107();
}
