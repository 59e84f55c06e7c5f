package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.HashMap;

/**
 * Implementation of the NIRank interface. All getter methods return the
 * member information from the interface definition.
 */
public class NIRankImpl extends NIResourceImpl implements NIRank {

	private static final long serialVersionUID = 1L;

	protected NIRankID id;
	protected NIExtentPoolID extentPoolID;
	protected String rankSerial;
	protected NIArrayID[] arrayIDs;
	protected int rankGroup;
	protected NIExtentType extentType;
	protected NIRaidType raidType;
	protected long numWideArrays;
	protected long numNarrowArrays;
	protected long trackSize;
	protected long stripSize;
	protected long sizeOfStripe;
	protected long extentSize;
	protected int dataState;
	protected int configurationState;
	protected long numExtents;
	protected long numUsedExtents;
	protected HashMap volumeMap;    
	protected long errorCode;
	protected NIEncryptionGroupID egID;
	protected int saturation;
	protected int pendingAction;
	protected NIExtentPoolID targetExtentPool;
	protected NIMArrayID[] marrayIDs;
	

    /**
     * Arrays and the volume map are stored by reference, not copied. numUsedExtents always starts
     * at 0 and volumeMap at a new empty map. errorCode and marrayIDs are not parameters, so they
     * stay 0 and null until their setters run. No assignment here goes through addChangedMethod.
     */
    public NIRankImpl(NIRankID id, NIArrayID[] arrayIDs, NIExtentType extentType, NIExtentPoolID extentPoolID,
			String rankSerial, int rankGroup,
			NIRaidType raidType, long numWideArrays,
			long numNarrowArrays, long trackSize, long stripSize,
			long sizeOfStripe, long extentSize, int dataState,
			int configurationState, long numExtents, NIEncryptionGroupID egID, int saturation, 
			int pendingAction, NIExtentPoolID targetExtentPool) {

		this.arrayIDs = arrayIDs;
		this.extentType = extentType;
		this.id = id;
		this.extentPoolID = extentPoolID;
		this.rankSerial = rankSerial;
		this.arrayIDs = arrayIDs;
		this.rankGroup = rankGroup;
		this.raidType = raidType;
		this.numWideArrays = numWideArrays;
		this.numNarrowArrays = numNarrowArrays;
		this.trackSize = trackSize;
		this.stripSize = stripSize;
		this.sizeOfStripe = sizeOfStripe;
		this.extentSize = extentSize;
		this.dataState = dataState;
		this.configurationState = configurationState;
		this.numExtents = numExtents;
		this.numUsedExtents = 0;
		this.egID = egID;
		this.volumeMap = new HashMap();
		this.saturation = saturation;
		this.pendingAction = pendingAction;
		this.targetExtentPool = targetExtentPool;
    }
    
	/**
	 * Leaves every field at its Java default, so volumeMap, arrayIDs and the IDs are null until
	 * set. Callers of getVolumeMap must allow for null.
	 */
	public NIRankImpl() {		
	}

	/**
	 * Sets the NI ID for this NIRankImpl. 
	 *
	 * @param id
	 *            the id to set
	 */
	public void setID(NIResourceID id) {
		// The argument must be an NIRankID or the cast throws ClassCastException. Unlike the other
		// setters, this one does not call addChangedMethod.
		this.id = (NIRankID) id;   
	}

	/**
	 * Sets the rankSerial for this NIRankImpl. 
	 *
	 * @param rankSerial
	 *            the rankSerial to set
	 */
	public void setRankSerial(String rankSerial) {
		// Each setter calls addChangedMethod with its own name before storing the value. Values
		// set through the constructor or by direct field access are not recorded this way.
		addChangedMethod("setRankSerial");
		this.rankSerial = rankSerial;
	}

	/**
	 * Sets the arrayIDs for this NIRankImpl. 
	 *
	 * @param arrayIDs
	 *            the arrayIDs to set
	 */
	public void setArrayIDs(NIArrayID[] arrayIDs) {
		addChangedMethod("setArrayIDs");
		this.arrayIDs = arrayIDs;
	}

	/**
	 * Sets the rankGroup for this NIRankImpl. 
	 *
	 * @param rankGroup
	 *            the rankGroup to set
	 */
	public void setRankGroup(int rankGroup) {
		addChangedMethod("setRankGroup");
		this.rankGroup = rankGroup;
	}

	/**
	 * Sets the extentType for this NIRankImpl. 
	 *
	 * @param extentType
	 *            the extentType to set
	 */
	public void setExtentType(NIExtentType extentType) {
		addChangedMethod("setExtentType");
		this.extentType = extentType;
	}

	/**
	 * Sets the numExtents for this NIRankImpl. 
	 *
	 * @param numExtents
	 *            the numExtents to set
	 */
	public void setNumExtents(long numExtents) {
		addChangedMethod("setNumExtents");
		// No check ties this to numUsedExtents, so the used count can end up larger than the
		// total.
		this.numExtents = numExtents;   
	}

	/**
	 * Sets the numUsedExtents for this NIRankImpl. 
	 *
	 * @param numUsedExtents
	 *            the numUsedExtents to set
	 */
	public void setNumUsedExtents(long numUsedExtents) {
		addChangedMethod("setNumUsedExtents");
		this.numUsedExtents = numUsedExtents;   
	}

	/**
	 * Sets the raidType for this NIRankImpl. 
	 *
	 * @param raidType
	 *            the raidType to set
	 */
	public void setRAIDType(NIRaidType raidType) {
		addChangedMethod("setRAIDType");
		this.raidType = raidType;
	}

	/**
	 * Sets the numWideArrays for this NIRankImpl. 
	 *
	 * @param numWideArrays
	 *            the numWideArrays to set
	 */
	public void setNumWideArrays(long numWideArrays) {
		addChangedMethod("setNumWideArrays");
		this.numWideArrays = numWideArrays;
	}

	/**
	 * Sets the numNarrowArrays for this NIRankImpl. 
	 *
	 * @param numNarrowArrays
	 *            the numNarrowArrays to set
	 */
	public void setNumNarrowArrays(long numNarrowArrays) {
		addChangedMethod("setNumNarrowArrays");
		this.numNarrowArrays = numNarrowArrays;
	}

	/**
	 * Sets the trackSize for this NIRankImpl. 
	 *
	 * @param trackSize
	 *            the trackSize to set
	 */
	public void setTrackSize(long trackSize) {
		addChangedMethod("setTrackSize");
		this.trackSize = trackSize;
	}

	/**
	 * Sets the stripSize for this NIRankImpl. 
	 *
	 * @param stripSize
	 *            the stripSize to set
	 */
	public void setStripSize(long stripSize) {
		addChangedMethod("setStripSize");
		this.stripSize = stripSize;
	}

	/**
	 * Sets the sizeOfStripe for this NIRankImpl. 
	 *
	 * @param sizeOfStripe
	 *            the sizeOfStripe to set
	 */
	public void setSizeOfStripe(long sizeOfStripe) {
		addChangedMethod("setSizeOfStripe");
		this.sizeOfStripe = sizeOfStripe;
	}

	/**
	 * Sets the extentSize for this NIRankImpl. 
	 *
	 * @param extentSize
	 *            the extentSize to set
	 */
	public void setExtentSize(long extentSize) {
		addChangedMethod("setExtentSize");
		this.extentSize = extentSize;
	}

	/**
	 * Sets the dataState for this NIRankImpl. 
	 *
	 * @param dataState
	 *            the dataState to set
	 */
	public void setDataState(int dataState) {
		addChangedMethod("setDataState");
		this.dataState = dataState;
	}

	/**
	 * Sets the configurationState for this NIRankImpl. 
	 *
	 * @param configurationState
	 *            the configurationState to set
	 */
	public void setConfigurationState(int configurationState) {
		addChangedMethod("setConfigurationState");
		this.configurationState = configurationState;
	}

	/**
	 * Returns the ID.
	 *
	 * @return NIResourceID
	 */
	@Override
	public NIResourceID getID() {
		return id;
	}

	/**
	 * Returns the extentPoolID.
	 *
	 * @return NIExtentPoolID
	 */
	@Override
	public NIExtentPoolID getExtentPoolID() {
		return extentPoolID;
	}
	
	/**
	 * Sets the segPoolID for this NIRankImpl. 
	 *
	 * @param segPoolID
	 *            the segPoolID to set
	 */
	public void setExtentPoolID(NIExtentPoolID segPoolID) {
		addChangedMethod("setExtentPoolID");
		// The parameter is named segPoolID but is stored as extentPoolID.
		this.extentPoolID = segPoolID;
	}
	
	/**
	 * Returns the rankSerial.
	 *
	 * @return String
	 */
	@Override
	public String getRankSerial() {
		return rankSerial;
	}

	/**
	 * Returns the arrayIDs.
	 *
	 * @return NIArrayID[]
	 */
	@Override
	public NIArrayID[] getArrayIDs() {
		// Returns the stored array itself. Changes a caller makes to its elements show up here
		// without any addChangedMethod call.
		return arrayIDs;
	}

	/**
	 * Returns the rankGroup.
	 *
	 * @return int
	 */
	@Override
	public int getRankGroup() {
		return rankGroup;
	}

	/**
	 * Returns the extentType.
	 *
	 * @return NIExtentType
	 */
	@Override
	public NIExtentType getExtentType() {
		return extentType;
	}

	/**
	 * Returns the numExtents.
	 *
	 * @return long
	 */
	@Override
	public long getNumExtents() {
		return numExtents;
	}

	/**
	 * Returns the numUsedExtents.
	 *
	 * @return long
	 */
	public long getNumUsedExtents() {
		return numUsedExtents;
	}

	/**
	 * Returns the raidType.
	 *
	 * @return NIRaidType
	 */
	@Override
	public NIRaidType getRAIDType() {
		return raidType;
	}

	/**
	 * Returns the numWideArrays.
	 *
	 * @return long
	 */
	@Override
	public long getNumWideArrays() {
		return numWideArrays;
	}

	/**
	 * Returns the numNarrowArrays.
	 *
	 * @return long
	 */
	@Override
	public long getNumNarrowArrays() {
		return numNarrowArrays;
	}

	/**
	 * Returns the trackSize.
	 *
	 * @return long
	 */
	@Override
	public long getTrackSize() {
		return trackSize;
	}

	/**
	 * Returns the stripSize.
	 *
	 * @return long
	 */
	@Override
	public long getStripSize() {
		return stripSize;
	}

	/**
	 * Returns the sizeOfStripe.
	 *
	 * @return long
	 */
	@Override
	public long getSizeOfStripe() {
		return sizeOfStripe;
	}

	/**
	 * Returns the extentSize.
	 *
	 * @return long
	 */
	@Override
	public long getExtentSize() {
		return extentSize;
	}

	/**
	 * Returns the dataState.
	 *
	 * @return int
	 */
	@Override
	public int getDataState() {
		return dataState;
	}
	
	/**
	 * Returns the configurationState.
	 *
	 * @return int
	 */
	@Override
	public int getConfigurationState() {
		return configurationState;
	}

	/**
	 * Returns the volumeMap.
	 *
	 * @return HashMap
	 */
	public HashMap getVolumeMap() {
		// Returns the live map, not a copy. Puts and removes made through it are not recorded by
		// addChangedMethod.
		return volumeMap;
	}

	/**
	 * Sets the volumeMap.
	 *
	 * @param map
	 *            the volumeMap to set
	 */
	public void setVolumeMap(HashMap map) {
		addChangedMethod("setVolumeMap");
		this.volumeMap = map;
	}
	
	/**
	 * Returns the errorCode.
	 *
	 * @return int
	 */
	@Override
	public int getErrorCode() {
		// errorCode is a long narrowed to int, which keeps only the low 32 bits. For example,
		// 4294967301L (2^32 + 5) is returned as 5.
		return (int)errorCode;
	}

	/**
	 * Neither this setter nor setMarrayIDs calls addChangedMethod.
	 */
	public void setErrorCode(long errorCode) {
		this.errorCode = errorCode;
	}

	public void setMarrayIDs(NIMArrayID[] marrayIDs) {
		this.marrayIDs = marrayIDs;
	}
	
	//
	// Object Overrides.
	//
		
	@Override
	public String toString() {
		// arrayIDs
		StringBuffer sbArrayIDs = new StringBuffer("{ ");
		// A null array prints as "{ }", the same as an empty one. Each element must be non-null,
		// or getArrayNumber throws NullPointerException. Array numbers 3 and 7 print as "{ 3 7 }".
		if (this.arrayIDs != null){
			for (int i = 0; i < this.arrayIDs.length; i++) {
				sbArrayIDs.append(arrayIDs[i].getArrayNumber() + " ");
			}
		}
		sbArrayIDs.append("}");
		// marrayIDs
		StringBuffer sbMArrayIDs = new StringBuffer("{ ");
		if (this.marrayIDs != null){
			for (int i = 0; i < this.marrayIDs.length; i++) {
				sbMArrayIDs.append(marrayIDs[i].getMArrayNumber() + " ");
			}
		}
		sbMArrayIDs.append("}");

		StringBuffer sb = new StringBuffer();
		sb.append("NIRank: [");
		sb.append("id = " + id + ", ");
		sb.append("arrayIDs = " + sbArrayIDs + ", "); 
		sb.append("extentType = " + extentType + ", ");
		sb.append("extentPoolID = " + extentPoolID + ", ");
		sb.append("rankSerial = " + rankSerial + ", ");
		sb.append("rankGroup = " + rankGroup + ", ");
		sb.append("raidType = " + raidType + ", ");
		sb.append("numWideArrays = " + numWideArrays + ", ");
		sb.append("numNarrowArrays = " + numNarrowArrays + ", ");
		sb.append("trackSize = " + trackSize + ", ");
		sb.append("stripSize = " + stripSize + ", ");
		sb.append("sizeOfStripe = " + sizeOfStripe + ", ");
        sb.append("extentSize = " + extentSize + ", ");
        sb.append("dataState = " + dataState + ", ");
        sb.append("configurationState = " + configurationState + ", ");
        sb.append("numExtents = " + numExtents + ", ");
        sb.append("numUsedExtents = " + numUsedExtents + ", ");
        sb.append("errorCode = " + errorCode + ", ");
        sb.append("volumeMap = " + volumeMap + ", ");
        // Reads egID directly rather than through getEncryptionGroupID, so toString never creates
        // the default group. An unset group prints as 0.
        sb.append("egID = " + (this.egID == null ? 0 : this.egID.getID()) + ",");
        sb.append("Saturation = " + saturation + ", ");
        sb.append("pendingAction = " + pendingAction + ", ");
        sb.append("targetExtentPool = " + targetExtentPool + ", ");
        sb.append("marrayIDs = " + sbMArrayIDs + "] ");
		
		return sb.toString();
	}

	@Override
	public NIEncryptionGroupID getEncryptionGroupID() {
		// Lazily creates group 0 under the rank ID's ESS, or under a null ESS when there is no ID
		// yet. The result is cached, so later calls return the same instance even after setID
		// changes the ID. Creating it does not call addChangedMethod.
		if(null == egID) egID = new NIEncryptionGroupID(this.id != null ? id.getESS() : null, 0);
		return egID;
	}
	
	@Override
	public int getRankSaturation() {
		return saturation;
	}

	@Override
	public int getPendingAction() {
		return pendingAction;
	}

	@Override
	public NIExtentPoolID getTargetExtentPool() {
		return targetExtentPool;
	}

	@Override
	public NIMArrayID[] getMarrayIDs() {
		return marrayIDs;
	}

}
