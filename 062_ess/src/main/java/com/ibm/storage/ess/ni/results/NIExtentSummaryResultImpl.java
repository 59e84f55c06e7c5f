/*
 * Carries one volume's extent summary as a result object. The success flag and error code go to
 * NIResultImpl, and every other value is copied into a field by one of two constructors and
 * returned unchanged by its getter. No method here changes a field after construction, so once
 * built the object is a read-only snapshot. The shorter constructor leaves the three capacities
 * and the backup type at 0, so a reader cannot tell an unset capacity from a real zero.
 */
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
 * Returns the Extent summary (total and virtual number of extents) along with the data state
 * and various related information for the specified volume
 *
 */
public class NIExtentSummaryResultImpl extends NIResultImpl implements NIExtentSummaryResult, Serializable {

    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);
    /**
     * Held at 1 so that serialized instances stay readable; changing it makes Java reject streams
     * written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private NIVolumeID volume;
    private NIExtentType extentType;
    /**
     * Raw state codes kept as given; nothing here checks their range or interprets them.
     */
    private int volumeDataState;
    private int volumeConfigurationState;
    /**
     * The three extent counts are stored independently; no sum or consistency between them is
     * computed or enforced here.
     */
    private long numExtents;
    private long numRealExtents;
    private long numVirtualExtents;
    /**
     * Both constructors overwrite this, so it ends up as whatever the caller passed, which may be
     * null.
     */
    private NIVolumeType volumeType = null;
    private int storageAllocMethod = 0;
    private int numExtentsMigrating = 0;
    /**
     * Kept by reference, not copied, so later changes the caller makes to the array show through
     * getExtentPoolsMigratingFrom.
     */
    private NIExtentPoolID[] extentPoolsMigratingFrom;
    /**
     * The three capacities and backupType are set only by the longer constructor and stay 0
     * otherwise.
     */
    private long totalCap;
    private long realCap;
    private long migratingCap;
    private int backupType;

    /**
     * Builds a summary without capacity or backup data; use the longer constructor when those
     * values are known.
     */
    public NIExtentSummaryResultImpl(boolean success,
            long errorcode,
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

        // Must come first; NIResultImpl keeps the success flag and error code that toString prints
        // as its prefix.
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
     * Constructor that also takes the capacity values and the backup type.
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
     * @param totalCap
     * @param realCap
     * @param migratingCap
     * @param backupType
     */
    public NIExtentSummaryResultImpl(boolean success,
            long errorcode,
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
            NIExtentPoolID[] extentPoolsMigratingFrom,
            long totalCap,
            long realCap,
            long migratingCap,
            int backupType) {

        // Same assignments as the shorter constructor, plus the three capacities and the backup
        // type.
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
        this.totalCap = totalCap;
        this.realCap = realCap;
        this.migratingCap = migratingCap;
        this.backupType = backupType;

    }

    @Override
    public NIVolumeID getVolume() {

        return volume;

    }

    @Override
    public NIExtentType getExtentType() {

        return extentType;

    }

    @Override
    public int getVolumeDataState() {

        return volumeDataState;

    }

    @Override
    public int getVolumeConfigurationState() {

        return volumeConfigurationState;

    }

    @Override
    public long getNumExtents() {

        return numExtents;

    }

    @Override
    public long getNumRealExtents() {

        return numRealExtents;

    }

    @Override
    public long getNumVirtualExtents() {

        return numVirtualExtents;

    }

    @Override
    public String toString() {

        // Starts with NIResultImpl's text, then appends each field; null objects print as "null",
        // and capacities print as 0 when the shorter constructor was used.
        return super.toString()
               + "; Volume: "
               + volume
               + "; Extent type: "
               + extentType
               + "; Vol data state: "
               + volumeDataState
               + "; Vol config state: "
               + volumeConfigurationState
               + "; # extents: "
               + numExtents
               +
               "; # real extents: " + numRealExtents + "; # virtual extents: " + numVirtualExtents + "; Volume Type: " + volumeType + "; allocation method: " + storageAllocMethod + "; number of extents in migration: " + numExtentsMigrating +
               "; total capacity: " + totalCap +
               "; real capacity: " + realCap +
               "; migrating capacity: " + migratingCap +
               "; backup type: " + backupType;

    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult#getStorageAllocMethod()
     */
    @Override
    public int getStorageAllocMethod() {

        return storageAllocMethod;

    }

    @Override
    public NIVolumeType getVolumeType() {

        return volumeType;
    }

    @Override
    public int getNumExtentsMigrating() {

        return numExtentsMigrating;

    }

    @Override
    public NIExtentPoolID[] getExtentPoolsMigratingFrom() {
        // Returns the stored array itself, so callers that modify it change this result too.
        return extentPoolsMigratingFrom;
    }

    @Override
    public long getCapacity() {
        // Returns totalCap, which is 0 for an object built by the shorter constructor.
        return totalCap;
    }

    @Override
    public long getRealCapacity() {
        return realCap;
    }

    @Override
    public long getCapacityMigrating() {
        return migratingCap;
    }

    /**
     * Returns 0 unless the longer constructor supplied a backup type.
     */
    public int getBackupType() {
        return backupType;
    }

}
