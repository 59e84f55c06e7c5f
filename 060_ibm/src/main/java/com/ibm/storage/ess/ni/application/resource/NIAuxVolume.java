package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;

/**
 * Auxiliary volume resource. Only setUserName, setLogicalTrackThreshold and setCapacityRequested
 * call addChangedMethod. The capacity-usable, capacity-allocated, data-state, config-state,
 * virtual-rank, error-code and ID setters store the value without recording it.
 */
public interface NIAuxVolume extends NIResource
{
    /**
     *  getID
     *  This method returns the NIResourceID object that identifies the NIAuxVolume object.
     *  return      NIResourceID    the object itself
     */
    public NIResourceID getID();

    /**
     *  getUserName
     *  This method returns the name by which this NIAuxVolume object is known in the user interface
     *  return      String name by which this NIAuxVolume object is known in the user interface
     */
    public String getUserName();

    /**
     *  getExtentPool
     *  This method returns the extentPool that contains this auxVolume.
     *  return      NIExtentPoolID extentPool NIExtentPoolID
     */
    public NIExtentPoolID getExtentPool();

    /**
     *  getStorageAllocMethod
     *  This method returns the storage allocation method
     *  return      int     the storage allocation method
     */
    public int getStorageAllocMethod();

    /**
     *  getAuxVolumeType
     *  This method returns the aux volume type.
     *  return      NIAuxVolumeType the aux volume type
     */
    public NIAuxVolumeType getAuxVolumeType();

    /**
     *  getCapacityUsable
     *  This method returns the capacity available to be allocated to this NIAuxVolume object.
     *  return      long    the capacity available to be allocated to this NIAuxVolume object
     */
    public long getCapacityUsable();

    /**
     *  getCapacityAllocated
     *  This method returns the capacity allocated to the NIAuxVolume object.
     *  return      long    the capacity allocated to this NIAuxVolume object
     */
    public long getCapacityAllocated();

    /**
     *  getCapacityRequested
     *  This method returns the requested capacity.
     *  return      long    the requested capacity
     */
    public long getCapacityRequested();

    /**
     *  getDataState
     *  This method returns the data state of the auxiliary volume
     *  return      int     the data state of the auxiliary volume
     */
    public int getDataState();

    /**
     *  getLogicalTrackThreshold
     *  This method returns the number of logical tracks at which the
     *  NIAuxVolume object can be trimmed.
     *  return      int     the current threshold
     */
    public int getLogicalTrackThreshold();

    /**
     *  setLogicalTrackThreshold
     *  This method sets the number of logical tracks at which the
     *  NIAuxVolume object can be trimmed.
     *  param       int     the current logical track threshold
     */
    public void setLogicalTrackThreshold(int logicalTrackThreshold);

    /**
     *  getLogicalTrackStatus
     *  This method returns the logical track status of the NIAuxVolume object.
     *  return      int     the logical track status
     */
    public int getLogicalTrackStatus();

    /**
     *  getConfigState
     *  This method returns the config state of the NIAuxVolume object.
     *  return      int     the config state.
     */
    public int getConfigState();

    /**
     * getVirtualRank
     * This method returns the virtual rank of this auxiliary volume.
     * @return      NIVirtualRankID     the virtual rank
     */
    public NIVirtualRankID getVirtualRank();

    /**
     *  setUserName
     *   This method sets the name by which this NIAuxVolume object is known in the user interface
     */
    public void setUserName(String name);

    /**
     *  setID
     *  This method sets the unique ID associated with the NIAuxVolume.
     */
    public void setID(NIResourceID id);

    /**
     *  setCapacityUsable
     *  This method sets the capacity available to be allocated to this NIAuxVolume object.
     *  param       long    the capacity available to be allocated to this NIAuxVolume object
     */
    public void setCapacityUsable(long capacityUsable);

    /**
     *  setCapacityAllocated
     *  This method sets the capacity allocated to the NIAuxVolume object.
     *  param       long    the capacity allocated to the NIAuxVolume object
     */
    public void setCapacityAllocated(long capacityAllocated);

    /**
     *  setCapacityRequested
     *  This method sets the requested capacity.
     *  param       long    the requested capacity
     */
    public void setCapacityRequested(long capacityRequested);

    /**
     *  setDataState
     *  This method sets the data state of the auxiliary volume
     *  param       int     the data state of the auxiliary volume
     */
    public void setDataState(int dataState);

    /**
     *  setConfigState
     *  This method sets the config state of the NIAuxVolume object.
     *  param       int     the config state.
     */
    public void setConfigState(int configState);

    /**
     * setVirtualRank
     * This method sets the virtual rank of this auxiliary volume.
     * @param virtualRank     the virtual rank
     */
    public void setVirtualRank(NIVirtualRankID virtualRank);

    /**
     * The stored long is narrowed to int, keeping only the low 32 bits. For example, 4294967297
     * (2^32 + 1) returns 1, and 2147483648 returns -2147483648.
     */
    public int getErrorCode();

    /**
     * The full long is kept here and printed by toString; only getErrorCode narrows it.
     */
    public void setErrorCode(long errorCode);
}
