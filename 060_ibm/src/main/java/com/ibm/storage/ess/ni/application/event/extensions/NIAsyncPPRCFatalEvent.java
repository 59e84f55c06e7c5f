package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This object holds an ASYNC_PPRC_FATAL ESS message. This event is
 * implemented to provide a default representation of an ASYNC_PPRC_FATAL
 * message from the ESS.  The setData() method
 * will extract and re-construct all pertinent data from the ESS message
 * in order to provide the attached listener(s) with a populated object.
 * </font>
 */
public interface NIAsyncPPRCFatalEvent extends NIAsyncPPRCEvent
{
    /**
     * <font size="1" face="Arial, Helvetica, sans-serif"><b>
     * This method will obtain the reason for the fatal error.
     * </b></font>
     *
     * @return The reason code for the fatal error.
     */
    public int getFatalReason();
}
