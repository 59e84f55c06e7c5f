package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import java.util.Vector;

/**
 * Holds one NIPPRCPairChangedEventData per changed pair; constructors and each setData call
 * append, nothing removes.
 */
public interface NIPPRCPairChangedEvent extends NIPPRCPairEvent
{
    public void setData(byte[] data);

    /**
     * set data
     *
     * @param offset int
     * @param data byte[]
     */
    public void setData(int offset, byte[] data);

    /**
     * getPPRCPairChangedEventData
     *
     * get the array of changed pair data
     * @return NIPPRCPairChangedEventData[]
     */
    public NIPPRCPairChangedEventData[] getPPRCPairChangedEventData();

    /**
     * Returns the inherited trap list itself, not a copy.
     */
    public Vector getSnmpTraps();
}
