package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * Class which implements the NIVirtualRank interface.
 */
public interface NIVirtualRank extends NIResource
{
    public void setID(NIResourceID id);

    public void setAuxVolumeID(NIAuxVolumeID auxVol);

    public void setRankGroup(int rankGroup);

    public void setExtentType(NIExtentType extentType);

    public void setNumExtents(long numExtents);

    public void setTrackSize(long trackSize);

    public void setExtentSize(long extentSize);

    public void setDataState(int dataState);

    public void setConfigurationState(int configurationState);

    public NIAuxVolumeID getAuxiliaryVolume();

    public NIExtentPoolID getExtentPoolID();

    public void setExtentPoolID(NIExtentPoolID segPoolID);

    /**
     * @return what is the rank group number of the Virtual Rank
     */
    public int getRankGroup();

    /**
     * @return the extent type
     */
    public NIExtentType getExtentType();

    /**
     * @return the total number of extents in this rank
     */
    public long getNumExtents();

    /**
     * @return the size of the dynamic track in this rank
     */
    public long getTrackSize();

    /**
     * @return the size of the extent in this rank
     */
    public long getExtentSize();

    /**
     * @return the data state of this rank
     */
    public int getDataState();

    /**
     * @return the configuration state of this rank
     */
    public int getConfigurationState();

    /**
     * @return the error code set for this rank
     */
    public int getErrorCode();

    /**
     * @param errorCode the error code for this rank
     */
    public void setErrorCode(long errorCode);
}
