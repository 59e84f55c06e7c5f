package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;

/**
 * Purpose: This object represents the data returned from a delete
 * PPRC path unsolicited event.
 */
public interface NIPPRCPathDeletedEvent extends NIPPRCPathEvent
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
