package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

import java.io.Serializable;

/**
 * Concrete implementation of <code>NIExtentSummaryResult</code>
 * interface
 * 
 */
public class NIExtentSummaryResultImpl
        extends NIResultImpl
        implements NIExtentSummaryResult, Serializable {

    /**
     * The logger is static and shared by all instances, so it is not part of the serialized state
     * of a result.
     */
    private static final Logger logger =
            NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);

    /**
     * The stream version stays fixed at 1, so changes to the instance fields below must stay
     * readable by anyone holding results serialized with the current field set.
     */
    private static final long serialVersionUID = 1L;

    private NIVolumeID volume;
    private NIExtentType extentType;
    private int volumeDataState;
    private int volumeConfigurationState;
    private long numExtents;
    private long numRealExtents;
    private long numVirtualExtents;
    /**
     * The constructor assigns every field, so these defaults are always replaced; a null volume
     * type passed in stays null.
     */
    private NIVolumeType volumeType = null;
    private int storageAllocMethod = 0;
    private int numExtentsMigrating = 0;
    /**
     * The array is kept as the same reference it was given, with no copy, and may be null.
     */
    private NIExtentPoolID[] extentPoolsMigratingFrom;

    /**
     * constructor
     * 
     * @param success
     * @param errorcode
     * @param volume
     * @param extentType
     * @param volumeDataState
     * @param volumeConfigurationState
     * @param numExtents
     * @param numRealExtents
     * @param numVirtualExtents
     * @param volumeType
     * @param storageAllocMethod
     * @param numExtentsMigrating
     * @param extentPoolsMigratingFrom
     */
    public NIExtentSummaryResultImpl(boolean success, long errorcode,
                                     NIVolumeID volume,
                                     NIExtentType extentType,
                                     int volumeDataState,
                                     int volumeConfigurationState,
                                     long numExtents,
                                     long numRealExtents,
                                     long numVirtualExtents,
                                     NIVolumeType volumeType,
                                     int storageAllocMethod,
                                     int numExtentsMigrating,
                                     NIExtentPoolID[] extentPoolsMigratingFrom) {
        // Values are stored as given with no range or null check; the migrating count is an int
        // while the other extent counts are long.
        super(success, errorcode);
        this.volume = volume;
        this.extentType = extentType;
        this.volumeDataState = volumeDataState;
        this.volumeConfigurationState = volumeConfigurationState;
        this.numExtents = numExtents;
        this.numRealExtents = numRealExtents;
        this.numVirtualExtents = numVirtualExtents;
        this.volumeType = volumeType;
        this.storageAllocMethod = storageAllocMethod;
        this.numExtentsMigrating = numExtentsMigrating;
        this.extentPoolsMigratingFrom = extentPoolsMigratingFrom;
    }

    /**
     * Get the volume.
     * 
     * @return volume object
     */
    public NIVolumeID getVolume() {
        return volume;
    }

    /**
     * Get the extent type
     * 
     * @return extent type object
     */
    public NIExtentType getExtentType() {
        return extentType;
    }

    /**
     * Get the data state of this volume
     * 
     * @return data state
     */
    public int getVolumeDataState() {
        return volumeDataState;
    }

    /**
     * Get the configuration state of this volume
     * 
     * @return configuration state
     */
    public int getVolumeConfigurationState() {
        return volumeConfigurationState;
    }

    /**
     * Get the number of extents
     * 
     * @return number of extents
     */
    public long getNumExtents() {
        return numExtents;
    }

    /**
     * Get the number of real extents
     * 
     * @return number of real extents
     */
    public long getNumRealExtents() {
        return numRealExtents;
    }

    /**
     * Get the number of virtual extents
     * 
     * @return number of virtual extents
     */
    public long getNumVirtualExtents() {
        return numVirtualExtents;
    }

    /**
     * results string
     * 
     * @return results string
     */
    public String toString() {
        // A null reference prints as "null" here; the pools migrating from are not included in
        // this text.
        return super.toString()
                + "; Volume: " + volume
                + "; Extent type: " + extentType
                + "; Vol data state: " + volumeDataState
                + "; Vol config state: " + volumeConfigurationState
                + "; # extents: " + numExtents
                + "; # real extents: " + numRealExtents
                + "; # virtual extents: " + numVirtualExtents
                + "; Volume Type: " + volumeType
                + "; allocation method: " + storageAllocMethod
                + "; number of extents in migration: " + numExtentsMigrating;
    }

    /**
     * Get the storage allocation method
     * 
     * @return storage allocation method
     */
    public int getStorageAllocMethod() {
        return storageAllocMethod;
    }

    /**
     * Get volume type
     * 
     * @return volume type
     */
    public NIVolumeType getVolumeType() {
        return volumeType;
    }

    /**
     * Get number of extents in migration
     * 
     * @return number of extents in migration
     */
    public int getNumExtentsMigrating() {
        return numExtentsMigrating;
    }

    /**
     * Get extent pools migrating from
     * 
     * @return extent pools migrating from
     */
    public NIExtentPoolID[] getExtentPoolsMigratingFrom() {
        // The stored array itself is returned, so a caller that changes its elements changes this
        // result as well.
        return extentPoolsMigratingFrom;
    }
}
