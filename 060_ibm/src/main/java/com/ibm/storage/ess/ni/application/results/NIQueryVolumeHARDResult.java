/*
 * Result that carries the NIVolumeHARDData of a volume query, read back through getVolumeHARD.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;

/**
 * Implementation of NIQueryVolumeHARDResult.
 */
public interface NIQueryVolumeHARDResult extends NIResult
{
    public NIVolumeHARDData getVolumeHARD();
}
