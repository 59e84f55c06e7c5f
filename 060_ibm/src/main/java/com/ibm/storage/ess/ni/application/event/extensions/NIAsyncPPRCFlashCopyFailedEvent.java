package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * <b>This object is implemented to provide a default representation
 * of an ASYNC_PPRC_FLASH_COPY_FAILED event from the ESS. The
 * setData() method will extract and re-construct all pertinent data
 * from the ESS message.</b>
 */
public interface NIAsyncPPRCFlashCopyFailedEvent extends NIAsyncPPRCEvent
{
    /**
     * <font size="1" face="Arial, Helvetica, sans-serif"><b>
     * This method will obtain the subordinate sequence number associated with the Flash Copy
     * failure.
     * </b></font>
     *
     * @return The subordinate sequence number associated with the Flash Copy failure.
     */
    public String getSubordinateSequenceNumber();

    /**
     * This method will obtain the subordinate ESS' NIESSID.
     *
     * @return the subordinate ESS' NIESSID.
     */
    public NIESSID getSubordinateESSID();
}
