package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Asynchronous PPRC subordinate terminate failure event.
 *
 */
public interface NIAsyncPPRCSubordinateTermFailEvent extends NIAsyncPPRCEvent
{
    /**
     * 
     * @return The subordinate sequence number.
     */
    String getSubordinateSequenceNumber();
}
