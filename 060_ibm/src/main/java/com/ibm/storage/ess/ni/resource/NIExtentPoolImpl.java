/*
 * Holds the configuration and capacity figures of one extent pool: its ID, rank group, extent
 * type, counts of ranks, volumes and extents, and three sets of limits, for real extents, virtual
 * extents and extent space-efficient (ESE) capacity. Most setters pass their own name to
 * addChangedMethod before storing the value, so the inherited change record lists which settings a
 * caller has modified, while getters only read fields. The long constructor fills every field and
 * then sends each non-zero limit or threshold, and a true virtual limit flag, through its setter
 * so that those values are also recorded. The short constructor supplies zeros for everything
 * beyond real extents.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

public class NIExtentPoolImpl extends NIResourceImpl implements NIExtentPool {
	private static final long serialVersionUID = 1L;
	protected int extentStatus;
	protected int numVolumes;
	protected NIExtentPoolID id;
	protected String userName;
	protected int rankGroup;
	protected int numRanks;
	protected long numExtents;
	protected boolean extentLimitEnabled;
	protected float extentLimit;
	protected float extentThreshold;
	protected NIEncryptionGroupID egID;
	protected NIExtentType type;
	protected int segmentSizeFlags;
	protected int poolOpRatioThreshold;
	/**
	 * Setter names passed to addChangedMethod. setExtentLimit and the three ESE setters pass these
	 * constants, and the other setters pass string literals; setExtentThreshold's literal has the
	 * same text as this field's value.
	 */
	public static String SET_EXTENT_THRESHOLD_METHOD_NAME = "setExtentThreshold";

	public static final String SET_ESE_EXTENT_MAX_LIMIT_METHOD_NAME 
		= "setEseMaxLimit";
	public static final String SET_ESE_EXTENT_THRESHOLD_METHOD_NAME 
		= "setEseThreshold";
	public static final String SET_ESE_EXTENT_MIN_LIMIT_METHOD_NAME 
		= "setEseMinLimit";
	public static final String SET_EXTENT_LIMIT_METHOD_NAME 
		= "setExtentLimit";

	
	
	/**
	 * A pool with real extents only: no virtual ranks, auxiliary volumes, virtual extents,
	 * encryption group or extent space-efficient limits.
	 */
	public NIExtentPoolImpl( NIExtentPoolID locId, int locRankGroup, NIExtentType locType, String locUserName,
			int locNumRanks, int locNumVolumes, long locNumExtents, boolean extentLimitEnabled,
			float locExtentLimit, float extentThreshold, int extentStatus) {
		// Every added argument is zero, false or null, so the long constructor assigns each one
		// directly and records none of them. Only a non-zero locExtentLimit, say 80.0f, goes
		// through setExtentLimit and is recorded; 0.0f records nothing.
		this(locId, locRankGroup, locType, locUserName, locNumRanks, 0, locNumVolumes, 0, locNumExtents, 0L,
				extentLimitEnabled, false, locExtentLimit, 0.0f, extentThreshold, 0.0f, extentStatus, 0, null,
				0.0f, 0.0f, 0.0f, 0);
	}

	/**
	 * The real-extent counts, status, limit flag and threshold, and egID, are stored directly here
	 * and are never recorded as changes, whatever their value.
	 */
	public NIExtentPoolImpl( NIExtentPoolID locId, int locRankGroup, 
			NIExtentType locType, String locUserName,
            int locNumRanks, int locNumVirtualRanks,
            int locNumVolumes, int locNumAuxVolumes,
			long locNumExtents, long locNumVirtualExtents,
				boolean extentLimitEnabled, 
				boolean locVirtualExtentLimitEnabled, float locExtentLimit,
				float locVirtualExtentLimit, float extentThreshold, 
				float locVirtualExtentThreshold,
				int extentStatus, int virtualExtentStatus, 
				NIEncryptionGroupID egID,
				float locEseMaxLimit, float locEseMinLimit, 
				float locEseThreshold, int locEseStatus) {

        id = locId;
        rankGroup = locRankGroup;
        type = locType;
        userName = locUserName;
        id = locId;
        numRanks = locNumRanks;
        numVirtualRanks = locNumVirtualRanks;

        numVolumes = locNumVolumes;
        numAuxiliaryVolumes = locNumAuxVolumes;

        numExtents = locNumExtents;
        numVirtualExtents = locNumVirtualExtents;
        this.extentLimitEnabled = extentLimitEnabled;
        // Assigned unconditionally first; a non-zero limit is stored again through setExtentLimit
        // below, which adds the change record.
        extentLimit = locExtentLimit;
        this.extentThreshold = extentThreshold;

        this.extentStatus = extentStatus;
        this.virtualExtentStatus = virtualExtentStatus;
        this.egID = egID;
        // non-default values go through the setters so they are recorded as changed
        if (locExtentLimit == 0.0f) {
            this.extentLimit = locExtentLimit;
        } else {
            this.setExtentLimit(locExtentLimit);

        }
        // For the flag only true counts as non-default, so false is stored silently and true is
        // recorded through the setter.
        if (!locVirtualExtentLimitEnabled) {
            this.virtualExtentLimitEnabled = locVirtualExtentLimitEnabled;
        } else {
            this.setVirtualExtentLimitEnabled(locVirtualExtentLimitEnabled);
        }

        if (locVirtualExtentLimit == 0.0f) {
            this.virtualExtentLimit = locVirtualExtentLimit;
        } else {
            this.setVirtualExtentLimit(locVirtualExtentLimit);
        }

        if (locVirtualExtentThreshold == 0.0f) {
            this.virtualExtentThreshold = locVirtualExtentThreshold;
        } else {
            this.setVirtualExtentThreshold(locVirtualExtentThreshold);
        }

        if (locEseMaxLimit == 0.0f) {
            eseMaxLimit = locEseMaxLimit;
        } else {
            this.setEseMaxLimit(locEseMaxLimit);

        }

        if (locEseMinLimit == 0.0f) {
            eseMinLimit = locEseMinLimit;
        } else {
            this.setEseMinLimit(locEseMinLimit);
        }

        if (locEseThreshold == 0.0f) {
            eseThreshold = locEseThreshold;
        } else {
            this.setEseThreshold(locEseThreshold);
        }

        // eseStatus has no setter, so it is always assigned directly and never recorded.
        eseStatus = locEseStatus;
    }
	
    /**
     * Leaves every field at its Java default, including a null id. getEncryptionGroupID still
     * works on such an instance and builds its ID with a null ESS.
     */
    public NIExtentPoolImpl() {
        
    }

    
    public NIResourceID getID() {
        return id;
    }
    
    /**
     * The cast makes any other NIResourceID subtype throw ClassCastException, while null is
     * accepted. This setter is not recorded as a change.
     */
    public void setID(NIResourceID id) {
        this.id = (NIExtentPoolID) id;
    }

    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        addChangedMethod("setUserName");
        this.userName = userName;
    }
    
    public int getRankGroup(){
        return(rankGroup);
    }
    
    public int getNumRanks(){
        return(numRanks);
    }
    
    public int getNumVolumes(){
        return(numVolumes);
    }
    
    public NIExtentType getExtentType(){
        return(type);
    }

    public long getNumExtents(){
        return(numExtents);
    }
	
	public boolean isExtentLimitEnabled() {
		return extentLimitEnabled;
	}
	
	public void setExtentLimitEnabled(boolean extentLimitEnabled) {
		addChangedMethod("setExtentLimitEnabled");
		this.extentLimitEnabled = extentLimitEnabled;
	}
	
	public float getExtentLimit() {
		return extentLimit;
	}
	
	public void setExtentLimit(float extentLimit) {
		addChangedMethod(SET_EXTENT_LIMIT_METHOD_NAME);
		this.extentLimit = extentLimit;
	}
	
	public float getExtentThreshold() {
		return extentThreshold;
	}
	
	public void setExtentThreshold(float extentThreshold) {
		addChangedMethod("setExtentThreshold");
		this.extentThreshold = extentThreshold;
	}
	
	public void setRankGroup(int rankGroup) {
		addChangedMethod("setRankGroup");
		this.rankGroup = rankGroup;
	}

	public void setNumRanks(int numRanks) {
		addChangedMethod("setNumRanks");
		this.numRanks = numRanks;
	}

	public void setNumVolumes(int numVolumes) {
		addChangedMethod("setNumVolumes");
		this.numVolumes = numVolumes;
	}

	public void setExtentType(NIExtentType extentType) {
		addChangedMethod("setExtentType");
		this.type = extentType;
	}

	public void setNumExtents(long numExtents) {
		addChangedMethod("setNumExtents");
		this.numExtents = numExtents;
	}

	public int getExtentStatus() {
		return extentStatus;
	}

	// virtual extents
	protected long numVirtualExtents;

	protected int numVirtualRanks;
	protected int numAuxiliaryVolumes;
	protected int virtualExtentStatus;
	protected boolean virtualExtentLimitEnabled;
	protected float virtualExtentLimit;
	protected float virtualExtentThreshold;

	public long getNumVirtualExtents() {
		return numVirtualExtents;
	}

	/**
	 * This setter and the other count and status setters in this block skip addChangedMethod, so
	 * their updates leave no change record, unlike the virtual limit setters below.
	 */
	public void setNumVirtualExtents(long numVirtualExtents) {
		this.numVirtualExtents = numVirtualExtents;
	}

	public int getNumVirtualRanks() {
		return numVirtualRanks;
	}

	public void setNumVirtualRanks(int numVRs) {
		this.numVirtualRanks = numVRs;
	}

	public int getNumAuxiliaryVolumes() {
		return numAuxiliaryVolumes;
	}

	public void setNumAuxiliaryVolumes(int numVols) {
		this.numAuxiliaryVolumes = numVols;
	}

	public int getVirtualExtentStatus() {
		return virtualExtentStatus;
	}

	public void setVirtualExtentStatus(int status) {
		this.virtualExtentStatus = status;
	}

	public boolean isVirtualExtentLimitEnabled() {
		return virtualExtentLimitEnabled;
	}

	public void setVirtualExtentLimitEnabled(boolean virtualExtentLimitEnabled) {
		addChangedMethod("setVirtualExtentLimitEnabled");
		this.virtualExtentLimitEnabled = virtualExtentLimitEnabled;
	}

	public float getVirtualExtentLimit() {
		return virtualExtentLimit;
	}

	public void setVirtualExtentLimit(float virtualExtentLimit) {
		addChangedMethod("setVirtualExtentLimit");
		this.virtualExtentLimit = virtualExtentLimit;
	}

	public float getVirtualExtentThreshold() {
		return virtualExtentThreshold;
	}

	public void setVirtualExtentThreshold(float virtualExtentThreshold) {
		addChangedMethod("setVirtualExtentThreshold");
		this.virtualExtentThreshold = virtualExtentThreshold;
	}

	/**
	 * Lists the real-extent, virtual-extent and ESE fields in that order.
	 * numSpaceEfficientVolumes, segmentSizeFlags and poolOpRatioThreshold are not printed.
	 */
	public String toString () {
		StringBuffer buff = new StringBuffer ("NIExtentPool: [");
		buff.append ("id = " + this.id + ", ");
		buff.append ("rankGroup = " + this.rankGroup + ", ");
		buff.append ("type = " + this.type + ", ");
		buff.append ("userName = " + this.userName + ", ");
		buff.append ("numRanks = " + this.numRanks + ", ");
		buff.append ("numVolumes = " + this.numVolumes + ", ");
		buff.append ("numExtents = " + this.numExtents + ", ");
		buff.append ("extentStatus = " + this.extentStatus + ", ");
		buff.append ("extentLimitEnabled = " + this.extentLimitEnabled + ", ");
		buff.append ("extentLimit = " + this.extentLimit + ", ");
		buff.append ("extentThreshold = " + this.extentThreshold + ", ");
		
		buff.append ("numVirtualExtents = " + this.numVirtualExtents + ", ");
		buff.append ("numVirtualRanks = " + this.numVirtualRanks + ", ");
		buff.append ("numAuxiliaryVolumes = " + this.numAuxiliaryVolumes + ", ");
		buff.append ("virtualExtentStatus = " + this.virtualExtentStatus + ", ");
		buff.append ("virtualExtentLimitEnabled = " + this.virtualExtentLimitEnabled + ", ");
		buff.append ("virtualExtentLimit = " + this.virtualExtentLimit + ", ");
		buff.append ("virtualExtentThreshold = " + this.virtualExtentThreshold + ", ");
		
		// Reads egID directly instead of calling getEncryptionGroupID, so printing never creates
		// the default ID, and a null egID prints as 0.
		buff.append ("egID = " + ((this.egID==null) ? 0 : this.egID.getID()) + ", ");
		buff.append ("eseMaxLimit = " + this.eseMaxLimit + ", ");
		buff.append ("eseMinLimit = " + this.eseMinLimit + ", ");
		buff.append ("eseThreshold = " + this.eseThreshold + ", ");
		buff.append ("eseStatus = " + this.eseStatus + "]");

		return buff.toString();
	}

	/**
	 * Builds the ID lazily on the first call when none was given: group 0 on the pool's ESS, or on
	 * a null ESS if the pool has no id. The new ID is kept in egID, so later calls and toString
	 * see that same object.
	 */
	public NIEncryptionGroupID getEncryptionGroupID() {
		if (egID == null) {
			egID = new NIEncryptionGroupID(id == null ? null : id.getESS(), 0);
		}
		return egID;
	}

	protected float eseMaxLimit;
	protected float eseMinLimit;
	protected float eseThreshold;

	protected int eseStatus;
	protected int numSpaceEfficientVolumes;

	public void setNumSpaceEfficientVolumes(int numSEVols) {
		this.numSpaceEfficientVolumes = numSEVols;
	}

	public int getNumSpaceEfficientVolumes() {
		return this.numSpaceEfficientVolumes;
	}
	
	public float getEseMaxLimit() {
		return eseMaxLimit;
	}

	public void setEseMaxLimit(float eseMaxLimit) {
		addChangedMethod(SET_ESE_EXTENT_MAX_LIMIT_METHOD_NAME);
		this.eseMaxLimit = eseMaxLimit;
	}

	public float getEseMinLimit() {
		return eseMinLimit;
	}

	public void setEseMinLimit(float eseMinLimit) {
		addChangedMethod(SET_ESE_EXTENT_MIN_LIMIT_METHOD_NAME);
		this.eseMinLimit = eseMinLimit;
	}

	public float getEseThreshold() {
		return eseThreshold;
	}

	public void setEseThreshold(float eseThreshold) {
		addChangedMethod(SET_ESE_EXTENT_THRESHOLD_METHOD_NAME);
		this.eseThreshold = eseThreshold;
	}

	public int getEseStatus() {
		return eseStatus;
	}

	/**
	 * Nothing in this class assigns segmentSizeFlags, so an instance built by these constructors
	 * reports 0.
	 */
	public int getSegmentSizeFlags() {
		return segmentSizeFlags;
	}

	/**
	 * No constructor here sets this value, so it starts at 0 until this recorded setter is called.
	 */
	public void setPoolOpRatioThreshold(int configuredRatio) {
		addChangedMethod("setPoolOpRatioThreshold");
		this.poolOpRatioThreshold = configuredRatio;
	}

	public int getPoolOpRatioThreshold() {
		return poolOpRatioThreshold;
	}
}
