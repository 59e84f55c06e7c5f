package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;

/**
 * Event for a created PPRC path. It reads the same layout at the same offset as the changed and
 * deleted path events, with changedEvent set to false.
 */
public interface NIPPRCPathCreatedEvent extends NIPPRCPathEvent
{
    /**
     * This routine performs the data parsing for the unsolicited event.
     *
     * @param byte[] data - The Copy Services common event brick data.
     */
    public void setData(byte[] data);

    /**
     * This method returns the logical Path Event resource associated with this event object.
     *
     * @return NILogicalPPRCPath - The PPRC path event data.
     */
    public NILogicalPPRCPath getPPRCPathEventData();
}
