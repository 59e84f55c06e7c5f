/*
 * Logical path event; adds only convertTo2107, with no path data of its own.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIPPRCLogicalPathEvent extends NIPPRCPathEvent
{
    public NIEvent convertTo2107();
}
