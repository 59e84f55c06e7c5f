package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Snapshot of one extent pool: real and virtual extent limits, thresholds and counts, tier count,
 * Easy Tier flag, ESE settings and monitor status. A custom readObject lets streams that lack some
 * of these fields still load.
 */
public class NIExtentAvailabilityResultImpl extends NIResultImpl implements
		NIExtentAvailabilityResult, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIAsyncPPRCMasterInfoImpl.class);
	/**
	 * readObject's tolerance for missing fields only helps while this value matches. A mismatch
	 * makes deserialization fail before readObject runs.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 
	 * Extent pool ID
	 */
	private NIExtentPoolID extentPool;
	/**
	 * 
	 * Extent availability limit enabled
	 */
	private boolean isExtentLimitEnabled;
	/**
	 * 
	 * Extent availability limit
	 */
	private float extentLimit;
	/**
	 * 
	 * Extent availability threshold
	 */
	private float extentThreshold;
	/**
	 * 
	 * Extent availability status
	 */
	private int status;
	/**
	 * 
	 * Percent of extents allocated in pool
	 */
	private float percentExtentsAllocated;
	/**
	 * 
	 * Percent of free extents available in pool
	 */
	private float percentExtentsAvailable;
	/**
	 * 
	 * Number of extents in pool
	 */
	private int numExtents;
	/**
	 * 
	 * Maximum number of extents allowed by limit
	 */
	private int numExtentsAllowed;
	/**
	 * 
	 * Number of allocated extents
	 */
	private int numExtentsAllocated;
	/**
	 * 
	 * Number of reserved extents
	 */
	private int numExtentsReserved;
	/**
	 * 
	 * Number of available free extents in pool as limited by extent limit
	 */
	private int numExtentsAvailable;
	/**
	 * 
	 * Virtual extent availability limit enabled
	 */
	private boolean isVirtualExtentLimitEnabled;
	/**
	 * 
	 * Virtual extent availability limit
	 */
	private float virtualExtentLimit;
	/**
	 * 
	 * Virtual extent availability threshold
	 */
	private float virtualExtentThreshold;
	/**
	 * 
	 * Virtual extent availability status
	 */
	private int virtualExtentStatus;
	/**
	 * 
	 * Percent of virtual extents allocated in pool
	 */
	private float percentVirtualExtentsAllocated;
	/**
	 * 
	 * Percent of free virtual extents available in pool
	 */
	private float percentVirtualExtentsAvailable;
	/**
	 * 
	 * Number of virtual extents in pool
	 */
	private int numVirtualExtents;
	/**
	 * 
	 * Maximum number of virtual extents allowed by limit
	 */
	private int numVirtualExtentsAllowed;
	/**
	 * 
	 * Number of allocated virtual extents
	 */
	private int numVirtualExtentsAllocated;
	/**
	 * 
	 * Number of reserved virtual extents
	 */
	private int numVirtualExtentsReserved;
	/**
	 * 
	 * Number of available free virtual extents in pool as limited by extent limit
	 */
	private int numVirtualExtentsAvailable;
	/**
	 * 
	 * Number of Tiers
	 */
	private int numTiers;
	/**
	 * 
	 * Managed by Easy Tier
	 */
	private boolean isManagedByEasyTier;
	/**
	 * 
	 * ESE maximum limit
	 */
	private float eseMaxLimit;
	/**
	 * 
	 * ESE minimum limit
	 */
	private float eseMinLimit;
	/**
	 * 
	 * ESE threshold
	 */
	private float eseThreshold;
	/**
	 * 
	 * ESE status
	 */
	private int eseStatus;

	/**
	 * 
	 * Monitor Status
	 */
	private int monitorStatus;

	/**
	 * Constructor for NIExtentAvailabilityResultImpl
	 * 
	 * @param success
	 * @param errorcode
	 * @param extentPool
	 * @param extentLimitEnabled
	 * @param extentLimit
	 * @param extentThreshold
	 * @param status
	 * @param percentExtentsAllocated
	 * @param percentExtentsAvailable
	 * @param realExtents
	 * @param realExtentsAllowed
	 * @param realExtentsAllocated
	 * @param realExtentsReserved
	 * @param realExtentsAvailable
	 * @param virtualExtentLimitEnabled
	 * @param virtualExtentLimit
	 * @param virtualExtentThreshold
	 * @param virtualExtentStatus
	 * @param percentVirtualExtentsAllocated
	 * @param percentVirtualExtentsAvailable
	 * @param virtualExtents
	 * @param virtualExtentsAllowed
	 * @param virtualExtentsAllocated
	 * @param virtualExtentsReserved
	 * @param virtualExtentsAvailable
	 * @param numTiers
	 * @param managedByEasyTier
	 * @param eseMaxLimit
	 * @param eseMinLimit
	 * @param eseThreshold
	 * @param eseStatus
	 */
	public NIExtentAvailabilityResultImpl(boolean success, long errorcode,
			NIExtentPoolID extentPool, boolean extentLimitEnabled,
			float extentLimit, float extentThreshold, int status,
			float percentExtentsAllocated, float percentExtentsAvailable,
			int realExtents, int realExtentsAllowed,
			int realExtentsAllocated, int realExtentsReserved,
			int realExtentsAvailable, boolean virtualExtentLimitEnabled,
			float virtualExtentLimit, float virtualExtentThreshold,
			int virtualExtentStatus, float percentVirtualExtentsAllocated,
			float percentVirtualExtentsAvailable, int virtualExtents,
			int virtualExtentsAllowed, int virtualExtentsAllocated,
			int virtualExtentsReserved, int virtualExtentsAvailable,
			int numTiers, boolean managedByEasyTier, float eseMaxLimit,
			float eseMinLimit, float eseThreshold, int eseStatus) {
		// Leaves monitorStatus at 0. Only deserializing a stream without that field gives -1, so
		// callers cannot use -1 to tell which constructor was used.
		super(success, errorcode);
		this.extentPool = extentPool;
		this.isExtentLimitEnabled = extentLimitEnabled;
		this.extentLimit = extentLimit;
		this.extentThreshold = extentThreshold;
		this.status = status;
		this.percentExtentsAllocated = percentExtentsAllocated;
		this.percentExtentsAvailable = percentExtentsAvailable;
		this.numExtents = realExtents;
		this.numExtentsAllowed = realExtentsAllowed;
		this.numExtentsAllocated = realExtentsAllocated;
		this.numExtentsReserved = realExtentsReserved;
		this.numExtentsAvailable = realExtentsAvailable;
		this.isVirtualExtentLimitEnabled = virtualExtentLimitEnabled;
		this.virtualExtentLimit = virtualExtentLimit;
		this.virtualExtentThreshold = virtualExtentThreshold;
		this.virtualExtentStatus = virtualExtentStatus;
		this.percentVirtualExtentsAllocated = percentVirtualExtentsAllocated;
		this.percentVirtualExtentsAvailable = percentVirtualExtentsAvailable;
		this.numVirtualExtents = virtualExtents;
		this.numVirtualExtentsAllowed = virtualExtentsAllowed;
		this.numVirtualExtentsAllocated = virtualExtentsAllocated;
		this.numVirtualExtentsReserved = virtualExtentsReserved;
		this.numVirtualExtentsAvailable = virtualExtentsAvailable;
		this.numTiers = numTiers;
		this.isManagedByEasyTier = managedByEasyTier;
		this.eseMaxLimit = eseMaxLimit;
		this.eseMinLimit = eseMinLimit;
		this.eseThreshold = eseThreshold;
		this.eseStatus = eseStatus;
	}
	
	public NIExtentAvailabilityResultImpl(boolean success, long errorcode,
			NIExtentPoolID extentPool, boolean extentLimitEnabled,
			float extentLimit, float extentThreshold, int status,
			float percentExtentsAllocated, float percentExtentsAvailable,
			int realExtents, int realExtentsAllowed,
			int realExtentsAllocated, int realExtentsReserved,
			int realExtentsAvailable, boolean virtualExtentLimitEnabled,
			float virtualExtentLimit, float virtualExtentThreshold,
			int virtualExtentStatus, float percentVirtualExtentsAllocated,
			float percentVirtualExtentsAvailable, int virtualExtents,
			int virtualExtentsAllowed, int virtualExtentsAllocated,
			int virtualExtentsReserved, int virtualExtentsAvailable,
			int numTiers, boolean managedByEasyTier, float eseMaxLimit,
			float eseMinLimit, float eseThreshold, int eseStatus, int monitorStatus) {
		// Delegates so every other field is set exactly as by the shorter constructor.
		// monitorStatus is then the only addition.
		this(success, errorcode, extentPool, extentLimitEnabled, extentLimit,
				extentThreshold, status, percentExtentsAllocated,
				percentExtentsAvailable, realExtents, realExtentsAllowed,
				realExtentsAllocated, realExtentsReserved,
				realExtentsAvailable, virtualExtentLimitEnabled,
				virtualExtentLimit, virtualExtentThreshold,
				virtualExtentStatus, percentVirtualExtentsAllocated,
				percentVirtualExtentsAvailable, virtualExtents,
				virtualExtentsAllowed, virtualExtentsAllocated,
				virtualExtentsReserved, virtualExtentsAvailable,
				numTiers, managedByEasyTier, eseMaxLimit,
				eseMinLimit, eseThreshold, eseStatus);
		// Here 0 is a real value passed in by the caller, unlike the -1 that readObject sets when
		// the field is absent.
		this.monitorStatus = monitorStatus;
	}

	/**
	 * Returns extent pool ID
	 * 
	 * @return extent pool ID
	 */
	public NIExtentPoolID getExtentPoolID() {
		return extentPool;
	}

	/**
	 * Determines if extent limit is enabled
	 * 
	 * @return <code>true</code> if extent limit is enabled.
	 */
	public boolean isExtentLimitEnabled() {
		return isExtentLimitEnabled;
	}

	/**
	 * Returns extent availability limit
	 * 
	 * @return limit of available extents
	 */
	public float getExtentLimit() {
		return extentLimit;
	}

	/**
	 * Returns extent availability threshold
	 * 
	 * @return threshold of available extents
	 */
	public float getExtentThreshold() {
		return extentThreshold;
	}

	/**
	 * Returns extent status value
	 * 
	 * @return status value
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Returns percentage of extents allocated
	 * 
	 * @return percentage of extents allocated
	 */
	public float getPercentExtentsAllocated() {
		return percentExtentsAllocated;
	}

	/**
	 * Returns percentage of extents available
	 * 
	 * @return percentage of extents available
	 */
	public float getPercentExtentsAvailable() {
		return percentExtentsAvailable;
	}

	/**
	 * Returns number of extents
	 * 
	 * @return number of extents
	 */
	public int getNumExtents() {
		return numExtents;
	}

	/**
	 * Returns number of allowed extents
	 * 
	 * @return number of allowed extents
	 */
	public int getNumAllowedExtents() {
		return numExtentsAllowed;
	}

	/**
	 * Returns number of allocated extents
	 * 
	 * @return number of allocated extents
	 */
	public int getNumAllocatedExtents() {
		return numExtentsAllocated;
	}

	/**
	 * Returns number of reserved extents
	 * 
	 * @return number of reserved extents
	 */
	public int getNumReservedExtents() {
		return numExtentsReserved;
	}

	/**
	 * Returns number of available extents
	 * 
	 * @return number of available extents
	 */
	public int getNumAvailableExtents() {
		return numExtentsAvailable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Appended after the superclass text. Fields set to -1 by readObject print as -1 or -1.0,
		// so absent values show up in the log rather than as zeros.
		return super.toString() + "; Extent pool: " + extentPool
				+ "; Extent limit enabled: " + isExtentLimitEnabled
				+ "; Extent limit: " + extentLimit + "; Extent threshold: "
				+ extentThreshold + "; Status: " + status
				+ "; % extents allocated: " + percentExtentsAllocated
				+ "; % extents available: " + percentExtentsAvailable
				+ "; # extents: " + numExtents + "; # extents allowed: "
				+ numExtentsAllowed + "; # extents allocated: "
				+ numExtentsAllocated + "; # extents reserved: "
				+ numExtentsReserved + "; # extents available: "
				+ numExtentsAvailable + "; Virtual Extent limit enabled: "
				+ isVirtualExtentLimitEnabled + "; Virtual Extent limit: "
				+ virtualExtentLimit + "; Virtual Extent threshold: "
				+ virtualExtentThreshold + "; Virtual Extent Status: "
				+ virtualExtentStatus + "; % virtual extents allocated: "
				+ percentVirtualExtentsAllocated
				+ "; % virtual extents available: "
				+ percentVirtualExtentsAvailable + "; # virtual extents: "
				+ numVirtualExtents + "; # virtual extents allowed: "
				+ numVirtualExtentsAllowed + "; # virtual extents allocated: "
				+ numVirtualExtentsAllocated + "; # virtual extents reserved: "
				+ numVirtualExtentsReserved
				+ "; # virtual extents available: "
				+ numVirtualExtentsAvailable + "; # number of tiers: "
				+ numTiers + "; Managed by Easy-Tier: "
				+ isManagedByEasyTier + "; # ese max limit:" + eseMaxLimit
				+ "; # ese min limit:" + eseMinLimit + "; # ese threshold:"
				+ eseThreshold + "; # ese status:" + eseStatus
				+ "; # monitor status:" + monitorStatus;
	}

	/**
	 * Returns <i>true</i> if virtual extent limit is enabled
	 * 
	 * @return <i>true</i> if virtual extent limit is enabled
	 */
	public boolean isVirtualExtentLimitEnabled() {
		return isVirtualExtentLimitEnabled;
	}

	/**
	 * Returns virtual extent availability limit
	 * 
	 * @return limit of available virtual extents
	 */
	public float getVirtualExtentLimit() {
		return virtualExtentLimit;
	}

	/**
	 * Returns virtual extent availability threshold
	 * 
	 * @return threshold of available virtual extents
	 */
	public float getVirtualExtentThreshold() {
		return virtualExtentThreshold;
	}

	/**
	 * Returns virtual extent status value
	 * 
	 * @return virtual extent status value
	 */
	public int getVirtualExtentStatus() {
		return virtualExtentStatus;
	}

	/**
	 * Returns percentage of virtual extents allocated
	 * 
	 * @return percentage of virtual extents allocated
	 */
	public float getPercentVirtualExtentsAllocated() {
		return percentVirtualExtentsAllocated;
	}

	/**
	 * Returns percentage of virtual extents available
	 * 
	 * @return percentage of virtual extents available
	 */
	public float getPercentVirtualExtentsAvailable() {
		return percentVirtualExtentsAvailable;
	}

	/**
	 * Returns number of virtual extents
	 * 
	 * @return number of virtual extents
	 */
	public int getNumVirtualExtents() {
		return numVirtualExtents;
	}

	/**
	 * Returns number of allowed virtual extents
	 * 
	 * @return number of allowed virtual extents
	 */
	public int getNumAllowedVirtualExtents() {
		return numVirtualExtentsAllowed;
	}

	/**
	 * Returns number of allocated virtual extents
	 * 
	 * @return number of allocated virtual extents
	 */
	public int getNumAllocatedVirtualExtents() {
		return numVirtualExtentsAllocated;
	}

	/**
	 * Returns number of reserved virtual extents
	 * 
	 * @return number of reserved virtual extents
	 */
	public int getNumReservedVirtualExtents() {
		return numVirtualExtentsReserved;
	}

	/**
	 * Returns number of available virtual extents
	 * 
	 * @return number of available virtual extents
	 */
	public int getNumAvailableVirtualExtents() {
		return numVirtualExtentsAvailable;
	}

	/**
	 * Returns number of Tiers
	 * 
	 * @return number of tiers
	 */
	public int getNumTiers() {
		return numTiers;
	}

	/**
	 * Determines if the pool is managed by Easy-Tier
	 * 
	 * @return <code>true</code> if managed by Easy-Tier.
	 */
	public boolean isManagedByEasyTier() {
		return isManagedByEasyTier;
	}

	/**
	 * Returns ESE threshold max limit
	 * @return maximum threshold limit
	 */
	public float getEseMaxLimit() {
		return eseMaxLimit;
	}
	
	/**
	 * Returns ESE threshold min limit
	 * @return minimum threhold limit
	 */
	public float getEseMinLimit() {
		return eseMinLimit;
	}
	
	/**
	 * Returns ESE threshold for the pool
	 * @return ESE threshold settings
	 */
	public float getEseThreshold() {
		return eseThreshold;
	}
	
	/**
	 * Returns the ESE status of the pool 
	 * @return ESE status
	 */
	public int getEseStatus() {
		return eseStatus;
	}
	/**
	 * Returns the Monitor status of the pool 
	 * @return Monitor status
	 */	
	public int getMonitorStatus() {
		return monitorStatus;
	}

	/**
	 * Reads the stream fields by name and assigns each declared field by reflection. A field
	 * missing from the stream gets its type's default instead of failing the whole read. Fields
	 * inherited from NIResultImpl are not listed by getDeclaredFields and are restored by the
	 * superclass's own handling.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {

		Field[] reflectFields = null;
		ObjectInputStream.GetField gets;

		// Consumes this class's serialized fields from the stream. It must run before any get or
		// defaulted call on the result.
		gets = in.readFields();
		// Includes static members such as logger and serialVersionUID. Those are not serializable
		// fields, so get throws IllegalArgumentException for them and the catch below skips them.
		reflectFields = getClass().getDeclaredFields();

		for (int i = 0; i < reflectFields.length; i++) {

			// The fields are private; without this, each set call would throw
			// IllegalAccessException and every field would be skipped.
			reflectFields[i].setAccessible(true);

			try {
				// Each branch must use the get overload that matches the field's declared type. A
				// mismatched overload throws IllegalArgumentException, and that field silently
				// keeps its Java default. The second argument is the value used when the stream
				// lacks the field.
				if (reflectFields[i].getType() == int.class) {
					reflectFields[i].setInt(this,
							gets.get(reflectFields[i].getName(), 0));
				} else if (reflectFields[i].getType() == long.class) {
					reflectFields[i].setLong(this,
							gets.get(reflectFields[i].getName(), 0L));
				} else if (reflectFields[i].getType() == boolean.class) {
					reflectFields[i].setBoolean(this,
							gets.get(reflectFields[i].getName(), false));
				} else if (reflectFields[i].getType() == short.class) {
					reflectFields[i].setShort(this,
							gets.get(reflectFields[i].getName(), (short) 0));
				} else if (reflectFields[i].getType() == char.class) {
					reflectFields[i].setChar(this,
							gets.get(reflectFields[i].getName(), '\0'));
				} else if (reflectFields[i].getType() == double.class) {
					reflectFields[i].setDouble(this,
							gets.get(reflectFields[i].getName(), 0.0));
				} else if (reflectFields[i].getType() == byte.class) {
					reflectFields[i].setByte(this,
							gets.get(reflectFields[i].getName(), (byte) 0));
				} else if (reflectFields[i].getType() == float.class) {
					reflectFields[i].setFloat(this,
							gets.get(reflectFields[i].getName(), 0.0F));
				} else {
					// Covers object fields such as extentPool. A missing one is set to null.
					reflectFields[i].set(this,
							gets.get(reflectFields[i].getName(), null));
				}
			} catch (IllegalArgumentException IAE) {
				// fields not in the stream or not settable are skipped
			} catch (IllegalAccessException IAEx) {
				// fields not in the stream or not settable are skipped
			}
		}
		
		// Must come after the loop, which has already written 0 into these fields; running first
		// would have the loop overwrite the -1. The -1 marks a field as absent from the stream so
		// it is not mistaken for a real 0. For example, a stream without monitorStatus makes
		// getMonitorStatus() return -1.
		if(gets.defaulted("numTiers")) {
		    numTiers = -1;
		}
        if (gets.defaulted("eseMaxLimit")) {
            eseMaxLimit = -1;
        }
        if (gets.defaulted("eseMinLimit")) {
            eseMinLimit = -1;
        }
        if (gets.defaulted("eseStatus")) {
            eseStatus = -1;
        }
        if (gets.defaulted("eseThreshold")) {
            eseThreshold = -1;
        }
        if (gets.defaulted("monitorStatus")) {
        	monitorStatus = -1;
        }
	}
}
