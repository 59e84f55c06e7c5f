package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

public interface NIExtentSummaryAuxVolResult extends NIResult
{
    /**
     * Get the auxiliary volume.
     *
     * @return auxiliary volume ID object
     */
    public NIAuxVolumeID getAuxVolume();

    /**
     * Get the extent type
     *
     * @return extent type object
     */
    public NIExtentType getExtentType();

    /**
     * Get the data state of this volume
     *
     * @return data state
     */
    public int getAuxVolumeDataState();

    /**
     * Get the configuration state of this volume
     *
     * @return configuration state
     */
    public int getAuxVolumeConfigurationState();

    /**
     * Get the number of extents
     *
     * @return number of extents
     */
    public long getNumExtents();

    /**
     * Get the number of real extents
     *
     * @return number of real extents
     */
    public long getNumRealExtents();

    /**
     * Get the number of virtual extents
     *
     * @return number of virtual extents
     */
    public long getNumVirtualExtents();

    /**
     * Get the storage allocation method
     *
     * @return storage allocation method
     */
    public int getStorageAllocMethod();

    /**
     * Get auxiliary volume type
     *
     * @return auxiliary volume type
     */
    public NIAuxVolumeType getAuxVolumeType();
}
