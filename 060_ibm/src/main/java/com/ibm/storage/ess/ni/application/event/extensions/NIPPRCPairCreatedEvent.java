package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

/**
 * Holds one NIRelationship per created pair, in the order added; entries accumulate and are never
 * removed.
 */
public interface NIPPRCPairCreatedEvent extends NIPPRCPairEvent
{
    /**
     * set data
     *
     * @param data byte[]
     */
    public void setData(byte[] data);

    /**
     * set data
     *
     * @param offset int
     * @param data byte[]
     */
    public void setData(int offset, byte[] data);

    public NIRelationship[] getRelationships();
}
