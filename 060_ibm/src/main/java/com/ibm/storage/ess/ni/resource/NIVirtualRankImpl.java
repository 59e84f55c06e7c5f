package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVirtualRank;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * Class which implements the NIVirtualRank interface.
 *
 */

public class NIVirtualRankImpl extends NIResourceImpl implements NIVirtualRank 
{

	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = 1L;
	protected NIVirtualRankID id;
	protected NIExtentPoolID extentPoolID;
	protected int rankGroup;
	protected NIExtentType extentType;
	protected long trackSize;
	protected long extentSize;
	protected int dataState;
	protected int configurationState;
	protected long numExtents;
	/**
	 * Not set by the constructor; stays 0 until setErrorCode is called.
	 */
	protected long errorCode;
	protected NIAuxVolumeID auxVolumeID;

	/**
	 * Constructor to build a VirtualRankImpl
	 */

	public NIVirtualRankImpl(NIVirtualRankID id, 
							NIExtentType extentType, 
							NIExtentPoolID extentPoolID, 
							int rankGroup, 
							long trackSize, 
							long extentSize, 
							int dataState, 
							int configurationState,
							long numExtents, 
							NIAuxVolumeID auxVolumeID)
	{
		// The parameter order differs from the field order: extentType comes second, before
		// extentPoolID.
		this.extentType = extentType;
		this.id = id;
		this.extentPoolID = extentPoolID;
		this.rankGroup = rankGroup;
		this.trackSize = trackSize;
		this.extentSize = extentSize;
		this.dataState = dataState;
		this.configurationState = configurationState;
		this.numExtents = numExtents;
		this.auxVolumeID = auxVolumeID;
	} 
  
   	/**
   	 * Leaves object fields null and numbers 0 until the setters fill them in.
   	 */
   	public NIVirtualRankImpl() 
   	{
   	}
	
	public void setID(NIResourceID id) {
		// Throws ClassCastException if the id is not an NIVirtualRankID.
		this.id = (NIVirtualRankID) id;
	}

	public void setAuxVolumeID(NIAuxVolumeID auxVol) {
		auxVolumeID = auxVol;
	}	
	
	public void setRankGroup(int rankGroup) {
		this.rankGroup = rankGroup;
	}
	
	public void setExtentType(NIExtentType extentType) {
		this.extentType = extentType;
	}

	public void setNumExtents(long numExtents) {
		this.numExtents = numExtents;
	}
	
	public void setTrackSize(long trackSize) {
		this.trackSize = trackSize;
	}

	public void setExtentSize(long extentSize) {
		this.extentSize = extentSize;
	}
	
	public void setDataState(int dataState) {
		this.dataState = dataState;
	}
	
	public void setConfigurationState(int configurationState) {
		this.configurationState = configurationState;
	}

	// Accessor methods
	public NIResourceID getID()
	{
		return id;
	}

	public NIAuxVolumeID getAuxiliaryVolume()
	{
		return auxVolumeID;
	}
	
	public NIExtentPoolID getExtentPoolID() 
	{
		return extentPoolID;
	}
	
	public void setExtentPoolID(NIExtentPoolID segPoolID) {
		extentPoolID = segPoolID;
	}
	
	/**
	 * @return what is the rank group number of the Virtual Rank
	 */
	public int getRankGroup() 
	{
		return rankGroup;
	}

	/**
	 * @return the extent type
	 */
	public NIExtentType getExtentType() 
	{
		return extentType;
	}

	/**
	 * @return the total number of extents in this rank
	 */
	public long getNumExtents() 
	{
		return numExtents;
	}

	/**
	 * @return the size of the dynamic track in this rank
	 */
	public long getTrackSize() 
	{
		return trackSize;
	}

	/**
	 * @return the size of the extent in this rank
	 */
	public long getExtentSize() 
	{
		return extentSize;
	}

	/**
	 * @return the data state of this rank
	 */
	public int getDataState()
	{
		return dataState;
	}

	/**
	 * @return the configuration state of this rank
	 */
	public int getConfigurationState() 
	{
		return configurationState;
	}

	/**
	 * @return the error code set for this rank
	 */
	public int getErrorCode()
	{
		// Stored as a long but returned as an int. Values outside the int range keep only their
		// low 32 bits.
		return (int)errorCode;
	}

	/**
	 * @param errorCode the error code for this rank
	 */
	public void setErrorCode(long errorCode)
	{
		this.errorCode = errorCode;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIVirtualRank: [");
		buffer.append("id = " + id + ", ");
		buffer.append("extentType = " + extentType + ", ");
		buffer.append("extentPoolID = " + extentPoolID + ", ");
		buffer.append("rankGroup = " + rankGroup + ", ");
		buffer.append("trackSize = " + trackSize + ", ");
		buffer.append("extentSize = " + extentSize + ", ");
		buffer.append("dataState = " + dataState + ", ");
		buffer.append("configurationState = " + configurationState + ", ");
		buffer.append("numExtents = " + numExtents + ", ");
		buffer.append("auxVolumeID = " + auxVolumeID + ", ");
		buffer.append("errorCode = " + errorCode + "]");

		return buffer.toString();
	}
}
