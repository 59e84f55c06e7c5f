package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;

/**
 * Concrete implementation of <code>NIExtentSummaryAuxVolResult</code>
 * interface
 * 
 */
public class NIExtentSummaryAuxVolResultImpl
        extends NIResultImpl
        implements NIExtentSummaryAuxVolResult, Serializable {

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

    private NIAuxVolumeID auxVolume;
    private NIExtentType extentType;
    private int volumeDataState;
    private int volumeConfigurationState;
    /**
     * No relation between the total, real and virtual counts is checked here; each count is
     * reported exactly as received.
     */
    private long numExtents;
    private long numRealExtents;
    private long numVirtualExtents;
    /**
     * The constructor assigns every field, so these defaults are always replaced; a null volume
     * type passed in stays null.
     */
    private NIAuxVolumeType auxVolumeType = null;
    private int storageAllocMethod = 0;

    /**
     * constructor
     * 
     * @param success
     * @param errorcode
     * @param auxVolume
     * @param extentType
     * @param volumeDataState
     * @param volumeConfigurationState
     * @param numExtents
     * @param numRealExtents
     * @param numVirtualExtents
     * @param auxVolumeType
     * @param storageAllocMethod
     */
    public NIExtentSummaryAuxVolResultImpl(boolean success, long errorcode,
                                           NIAuxVolumeID auxVolume,
                                           NIExtentType extentType,
                                           int volumeDataState,
                                           int volumeConfigurationState,
                                           long numExtents,
                                           long numRealExtents,
                                           long numVirtualExtents,
                                           NIAuxVolumeType auxVolumeType,
                                           int storageAllocMethod) {
        // The success flag and error code are kept by the base class; every other value is stored
        // as given, with no range or null check.
        super(success, errorcode);
        this.auxVolume = auxVolume;
        this.extentType = extentType;
        this.volumeDataState = volumeDataState;
        this.volumeConfigurationState = volumeConfigurationState;
        this.numExtents = numExtents;
        this.numRealExtents = numRealExtents;
        this.numVirtualExtents = numVirtualExtents;
        this.auxVolumeType = auxVolumeType;
        this.storageAllocMethod = storageAllocMethod;
    }

    /**
     * Get the auxiliary volume.
     * 
     * @return auxiliary volume ID object
     */
    public NIAuxVolumeID getAuxVolume() {
        return auxVolume;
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
    public int getAuxVolumeDataState() {
        return volumeDataState;
    }

    /**
     * Get the configuration state of this volume
     * 
     * @return configuration state
     */
    public int getAuxVolumeConfigurationState() {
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
        // Through string concatenation a null volume, extent type or volume type prints as "null"
        // rather than failing.
        return super.toString()
                + "; Auxiliary Volume: " + auxVolume
                + "; Extent type: " + extentType
                + "; Vol data state: " + volumeDataState
                + "; Vol config state: " + volumeConfigurationState
                + "; # extents: " + numExtents
                + "; # real extents: " + numRealExtents
                + "; # virtual extents: " + numVirtualExtents
                + "; Volume Type: " + auxVolumeType
                + "; allocation method: " + storageAllocMethod;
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
     * Get auxiliary volume type
     * 
     * @return auxiliary volume type
     */
    public NIAuxVolumeType getAuxVolumeType() {
        return auxVolumeType;
    }
}
