/*
 * Physical path event; its only member of its own is convertTo2107.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIPPRCPhysicalPathEvent extends NIPPRCPathEvent
{
    public NIEvent convertTo2107();
}
