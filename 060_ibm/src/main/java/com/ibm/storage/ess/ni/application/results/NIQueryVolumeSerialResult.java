package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NILSSID;
import java.util.Vector;

/**
 * Implementation of the NIQueryVolumeSerialResult interface.
 */
public interface NIQueryVolumeSerialResult extends NIResult
{
    /**
     * Returns the LSS ID.
     */
    public NILSSID getLSSID();

    /**
     * Returns the volume serial descriptors.
     */
    public Vector getVolumeSerialDescriptors();
}
