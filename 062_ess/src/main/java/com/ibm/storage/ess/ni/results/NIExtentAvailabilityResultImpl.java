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
 * This class implements the NIExtentAvailabilityResult interface.
 *
 */
public class NIExtentAvailabilityResultImpl extends NIResultImpl implements NIExtentAvailabilityResult, Serializable
{
	
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);
	
	/**
	 * Kept fixed so that streams lacking some of the fields below still match this class;
	 * readObject fills in whatever is absent.
	 */
	private static final long serialVersionUID = 1L;
	private NIExtentPoolID extentPool;
	private boolean isExtentLimitEnabled;
	private float extentLimit;
	private float extentThreshold;
	private int status;
	private float percentExtentsAllocated;
	private float percentExtentsAvailable;
	private int numExtents;
	private int numExtentsAllowed;
	private int numExtentsAllocated;
	private int numExtentsReserved;
	private int numExtentsAvailable;
	
	/**
	 * The virtual-extent fields mirror the real-extent fields above one for one.
	 */
	private boolean isVirtualExtentLimitEnabled;
	private float virtualExtentLimit;
	private float virtualExtentThreshold;
	private int virtualExtentStatus;
	private float percentVirtualExtentsAllocated;
	private float percentVirtualExtentsAvailable;
	private int numVirtualExtents;
	private int numVirtualExtentsAllowed;
	private int numVirtualExtentsAllocated;
	private int numVirtualExtentsReserved;
	private int numVirtualExtentsAvailable;
	private int numTiers;
	private boolean isManagedByEasyTier;
	private float eseMaxLimit;
	private float eseMinLimit;
	private float eseThreshold;
	private int eseStatus;
	private int monitorStatus;
    /**
     * The capacity fields and segmentSizeFlag are set only by the longest constructor; the other
     * two constructors leave them at 0. readObject also leaves them at 0 when the stream lacks
     * them, and never marks them with -1.
     */
    private long totalCap;
    private long allowCap;  
	private long availCap;  
	private long allocatedCap;
	private long reservedCap;
    private long migrSrcCapacity;
    private long migrTgtCapacity;
	private long eseAllocCapacity;
	private int segmentSizeFlag;
	
	/**
	 * Construct an NIExtentAvailabilityResult object.  
	 * 
	 * @param success {@code true} if the operation succeeded, {@code false} otherwise
	 * @param errorcode if greater than 0, this is the error code for the operation
	 * @param extentPool ID of the extent pool 
	 * @param extentLimitEnabled {@code true} if a limit is set on the total number of allowable extents, {@code false} otherwise
	 * @param extentLimit if measured in extents, the limit on the total number extents, otherwise a percentage indicating the 
	 * percent of real extents that can be allocated when measured in storage size 
	 * @param extentThreshold the extent usage threshold percentage
	 * @param status a bit mask representing the status of the real extents in the extent pool
	 * @param percentExtentsAllocated the percent of extents allocated
	 * @param percentExtentsAvailable the percent of extents available
	 * @param realExtents the total number of real extents in the extent pool
	 * @param realExtentsAllowed the total number of real extents allowed
	 * @param realExtentsAllocated the total number of real extents allocated
	 * @param realExtentsReserved the total number of real extents reserved
	 * @param realExtentsAvailable the total number of real extents available
	 * @param virtualExtentLimitEnabled {@code true} if a limit is set on the total number of allowable virtual extents, {@code false} otherwise
	 * @param virtualExtentLimit if measured in extents, the limit on the total number extents, otherwise a percentage indicating the 
	 * percent of virtual real extents that can be allocated when measured in storage size 
	 * @param virtualExtentThreshold the extent usage threshold percentage
	 * @param virtualExtentStatus a bit mask representing the status of the virtual extents in the extent pool
	 * @param percentVirtualExtentsAllocated the percent of virtual extents allocated
	 * @param percentVirtualExtentsAvailable the percent of virtual extents available
	 * @param virtualExtents the total number of virtual real extents in the extent pool
	 * @param virtualExtentsAllowed the total number of virtual real extents allowed
	 * @param virtualExtentsAllocated the total number of virtual real extents allocated
	 * @param virtualExtentsReserved the total number of virtual real extents reserved
	 * @param virtualExtentsAvailable the total number of virtual real extents available
	 * @param numTiers the number of tiers in the extent pool
	 * @param managedByEasyTier {@code true} if the extent pool is managed by Easy Tier, {@code false} otherwise
	 * @param eseMaxLimit the ese max limit
	 * @param eseMinLimit the ese min limit
	 * @param eseThreshold the ese threshold
	 * @param eseStatus the ese status
	 */
	public NIExtentAvailabilityResultImpl(boolean success, long errorcode, NIExtentPoolID extentPool, boolean extentLimitEnabled,
			float extentLimit, float extentThreshold, int status, float percentExtentsAllocated, float percentExtentsAvailable,
			int realExtents, int realExtentsAllowed, int realExtentsAllocated, int realExtentsReserved, int realExtentsAvailable,
			boolean virtualExtentLimitEnabled, float virtualExtentLimit, float virtualExtentThreshold, int virtualExtentStatus,
			float percentVirtualExtentsAllocated, float percentVirtualExtentsAvailable, int virtualExtents, int virtualExtentsAllowed, 
			int virtualExtentsAllocated, int virtualExtentsReserved, int virtualExtentsAvailable, 
			int numTiers, boolean managedByEasyTier,float eseMaxLimit,float eseMinLimit,float eseThreshold,int eseStatus) 
	{
		// Fields not in this parameter list keep the Java default of 0. These are monitorStatus,
		// the capacity values and segmentSizeFlag.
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
		this.eseMaxLimit=eseMaxLimit;
		this.eseMinLimit=eseMinLimit;
		this.eseThreshold=eseThreshold;
		this.eseStatus=eseStatus;
	}
	
	/**
	 * Construct an NIExtentAvailabilityResult object.  
	 * 
	 * @param success {@code true} if the operation succeeded, {@code false} otherwise
	 * @param errorcode if greater than 0, this is the error code for the operation
	 * @param extentPool ID of the extent pool 
	 * @param extentLimitEnabled {@code true} if a limit is set on the total number of allowable extents, {@code false} otherwise
	 * @param extentLimit if measured in extents, the limit on the total number extents, otherwise a percentage indicating the 
	 * percent of real extents that can be allocated when measured in storage size 
	 * @param extentThreshold the extent usage threshold percentage
	 * @param status a bit mask representing the status of the real extents in the extent pool
	 * @param percentExtentsAllocated the percent of extents allocated
	 * @param percentExtentsAvailable the percent of extents available
	 * @param realExtents the total number of real extents in the extent pool
	 * @param realExtentsAllowed the total number of real extents allowed
	 * @param realExtentsAllocated the total number of real extents allocated
	 * @param realExtentsReserved the total number of real extents reserved
	 * @param realExtentsAvailable the total number of real extents available
	 * @param virtualExtentLimitEnabled {@code true} if a limit is set on the total number of allowable virtual extents, {@code false} otherwise
	 * @param virtualExtentLimit if measured in extents, the limit on the total number extents, otherwise a percentage indicating the 
	 * percent of virtual real extents that can be allocated when measured in storage size 
	 * @param virtualExtentThreshold the extent usage threshold percentage
	 * @param virtualExtentStatus a bit mask representing the status of the virtual extents in the extent pool
	 * @param percentVirtualExtentsAllocated the percent of virtual extents allocated
	 * @param percentVirtualExtentsAvailable the percent of virtual extents available
	 * @param virtualExtents the total number of virtual real extents in the extent pool
	 * @param virtualExtentsAllowed the total number of virtual real extents allowed
	 * @param virtualExtentsAllocated the total number of virtual real extents allocated
	 * @param virtualExtentsReserved the total number of virtual real extents reserved
	 * @param virtualExtentsAvailable the total number of virtual real extents available
	 * @param numTiers the number of tiers in the extent pool
	 * @param managedByEasyTier {@code true} if the extent pool is managed by Easy Tier, {@code false} otherwise
	 * @param eseMaxLimit the ese max limit
	 * @param eseMinLimit the ese min limit
	 * @param eseThreshold the ese threshold
	 * @param eseStatus the ese status
	 * @param monitorStatus the monitor status
	 */
	public NIExtentAvailabilityResultImpl(boolean success, long errorcode, NIExtentPoolID extentPool, boolean extentLimitEnabled,
			float extentLimit, float extentThreshold, int status, float percentExtentsAllocated, float percentExtentsAvailable,
			int realExtents, int realExtentsAllowed, int realExtentsAllocated, int realExtentsReserved, int realExtentsAvailable,
			boolean virtualExtentLimitEnabled, float virtualExtentLimit, float virtualExtentThreshold, int virtualExtentStatus,
			float percentVirtualExtentsAllocated, float percentVirtualExtentsAvailable, int virtualExtents, int virtualExtentsAllowed, 
			int virtualExtentsAllocated, int virtualExtentsReserved, int virtualExtentsAvailable, 
			int numTiers, boolean managedByEasyTier,float eseMaxLimit,float eseMinLimit,float eseThreshold,int eseStatus,int monitorStatus) 
	{
		// All shared fields are delegated first, because a this() call must be the first
		// statement; monitorStatus can only be assigned afterwards.
		this(success, errorcode, extentPool, extentLimitEnabled, extentLimit, extentThreshold, status, 
				percentExtentsAllocated, percentExtentsAvailable, realExtents, realExtentsAllowed, realExtentsAllocated,
				realExtentsReserved, realExtentsAvailable, virtualExtentLimitEnabled, virtualExtentLimit, 
				virtualExtentThreshold, virtualExtentStatus, percentVirtualExtentsAllocated, percentVirtualExtentsAvailable, 
				virtualExtents,virtualExtentsAllowed,virtualExtentsAllocated,virtualExtentsReserved,
				virtualExtentsAvailable,numTiers,managedByEasyTier,eseMaxLimit,eseMinLimit,eseThreshold,eseStatus);
		this.monitorStatus = monitorStatus;
	}
	
	/**
	 * This is the longest form: every value of the previous constructor plus eight capacity values
	 * and segmentSizeFlag. migSrcCap, migTgtCap and eseAllocCap are stored in migrSrcCapacity,
	 * migrTgtCapacity and eseAllocCapacity.
	 */
	public NIExtentAvailabilityResultImpl(boolean success, long errorcode, NIExtentPoolID extentPool, boolean extentLimitEnabled,
			float extentLimit, float extentThreshold, int status, float percentExtentsAllocated, float percentExtentsAvailable,
			int realExtents, int realExtentsAllowed, int realExtentsAllocated, int realExtentsReserved, int realExtentsAvailable,
			boolean virtualExtentLimitEnabled, float virtualExtentLimit, float virtualExtentThreshold, int virtualExtentStatus,
			float percentVirtualExtentsAllocated, float percentVirtualExtentsAvailable, int virtualExtents, int virtualExtentsAllowed, 
			int virtualExtentsAllocated, int virtualExtentsReserved, int virtualExtentsAvailable, 
			int numTiers, boolean managedByEasyTier,float eseMaxLimit,float eseMinLimit,float eseThreshold,int eseStatus,int monitorStatus, 
			long totalCap, long allowCap, long availCap, long allocatedCap, long reservedCap, long migSrcCap, long migTgtCap, long eseAllocCap,
			int segmentSizeFlag) 
	{
		// This chains to the first constructor, not the second, so monitorStatus has to be
		// assigned here as well.
		this(success, errorcode, extentPool, extentLimitEnabled, extentLimit, extentThreshold, status, 
				percentExtentsAllocated, percentExtentsAvailable, realExtents, realExtentsAllowed, realExtentsAllocated,
				realExtentsReserved, realExtentsAvailable, virtualExtentLimitEnabled, virtualExtentLimit, 
				virtualExtentThreshold, virtualExtentStatus, percentVirtualExtentsAllocated, percentVirtualExtentsAvailable, 
				virtualExtents,virtualExtentsAllowed,virtualExtentsAllocated,virtualExtentsReserved,
				virtualExtentsAvailable,numTiers,managedByEasyTier,eseMaxLimit,eseMinLimit,eseThreshold,eseStatus);
		this.monitorStatus = monitorStatus;
        this.totalCap = totalCap;
        this.allowCap = allowCap;
        this.availCap = availCap;
        this.allocatedCap = allocatedCap;
        this.reservedCap = reservedCap;
        this.migrSrcCapacity = migSrcCap;
        this.migrTgtCapacity = migTgtCap;
        this.eseAllocCapacity = eseAllocCap;
		this.segmentSizeFlag = segmentSizeFlag;
	}
	
	/**
	 * Obtain the Extent Pool ID of this result.
	 * 
	 * @return the ID of an extent pool
	 */
	@Override
	public NIExtentPoolID getExtentPoolID() 
	{
		return extentPool;
	}

	/**
	 * Determine if a limit has been set on the total number of allowable real extents.
	 * 
	 * @return true if a limit has been set on the total number of allowable real extents; false otherwise
	 */
	@Override
	public boolean isExtentLimitEnabled() 
	{
		return isExtentLimitEnabled;
	}

	/**
	 * Obtain the limit on the total number of allowable real extents.
	 * 
	 * @return the limit on the total number of allowable real extents
	 */
	@Override
	public float getExtentLimit() 
	{
		return extentLimit;
	}

	/**
	 * Obtain the threshold percentage for space availability on the set of 
	 * real extents.
	 * 
	 * @return the threshold percentage for space availability on the set of 
	 * 		real extents
	 */
	@Override
	public float getExtentThreshold() 
	{
		return extentThreshold;
	}

	/**
	 * Obtain the status of the set of real extents.
	 * 
	 * @return the status of the set of real extents
	 */
	@Override
	public int getStatus() 
	{
		return status;
	}

	/**
	 * Obtain the percentage of real extents whose space has been allocated.
	 * 
	 * @return the percentage of real extents whose space has been allocated
	 */
	@Override
	public float getPercentExtentsAllocated() 
	{
		return percentExtentsAllocated;
	}

	/**
	 * Obtain the percentage of available real extents.
	 * 
	 * @return the percentage of available real extents
	 */
	@Override
	public float getPercentExtentsAvailable() 
	{
		return percentExtentsAvailable;
	}

	/**
	 * Obtain the number of real extents.
	 * 
	 * @return the number of real extents
	 */
	@Override
	public int getNumExtents() 
	{
		return numExtents;
	}

	/**
	 * Obtain the number of allowable real extents.
	 * 
	 * @return the number of allowable real extents
	 */
	@Override
	public int getNumAllowedExtents() 
	{
		return numExtentsAllowed;
	}

	/**
	 * Obtain the number of real extents that have been allocated.
	 * 
	 * @return the number of real extents that have been allocated
	 */
	@Override
	public int getNumAllocatedExtents() 
	{
		return numExtentsAllocated;
	}

	/**
	 * Obtain the number of real extents which have been reserved
	 * and cannot be used for any new allocations.
	 * 
	 * @return the number of real extents which are reserved
	 */
	@Override
	public int getNumReservedExtents() 
	{
		return numExtentsReserved;
	}

	/**
	 * Obtain the number of real extents which are available for
	 * new allocations.
	 * 
	 * @return the number of real extents which are available for
	 * 		new allocations
	 */
	@Override
	public int getNumAvailableExtents() 
	{
		return numExtentsAvailable;
	}


	/**
	 * Get a printable representation of this {@code NIExtentAvailabilityResult} object.
	 * 
	 * @return a printable representation of this Extent Availability Result
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		// Every field is printed whether or not the operation succeeded. Fields the chosen
		// constructor did not set show as 0.
		return super.toString()
				+ "; Extent pool: " + extentPool
				+ "; Extent limit enabled: " + isExtentLimitEnabled
				+ "; Extent limit: " + extentLimit
				+ "; Extent threshold: " + extentThreshold
				+ "; Status: " + status
				+ "; % extents allocated: " + percentExtentsAllocated
				+ "; % extents available: " + percentExtentsAvailable
				+ "; # extents: " + numExtents
				+ "; # extents allowed: " + numExtentsAllowed
				+ "; # extents allocated: " + numExtentsAllocated
				+ "; # extents reserved: " + numExtentsReserved
				+ "; # extents available: " + numExtentsAvailable
				+ "; Virtual Extent limit enabled: " + isVirtualExtentLimitEnabled
				+ "; Virtual Extent limit: " + virtualExtentLimit
				+ "; Virtual Extent threshold: " + virtualExtentThreshold
				+ "; Virtual Extent Status: " + virtualExtentStatus
				+ "; % virtual extents allocated: " + percentVirtualExtentsAllocated
				+ "; % virtual extents available: " + percentVirtualExtentsAvailable
				+ "; # virtual extents: " + numVirtualExtents
				+ "; # virtual extents allowed: " + numVirtualExtentsAllowed
				+ "; # virtual extents allocated: " + numVirtualExtentsAllocated
				+ "; # virtual extents reserved: " + numVirtualExtentsReserved
				+ "; # virtual extents available: " + numVirtualExtentsAvailable
				+ "; # number of tiers: " + numTiers
				+ "; Managed by Easy-Tier: " + isManagedByEasyTier
				+"; # ese max limit:" + eseMaxLimit
				+"; # ese min limit:" + eseMinLimit
				+"; # ese threshold:" + eseThreshold
				+"; # ese status:" + eseStatus
				+"; # monitor status:" + monitorStatus
                +"; # total capacity: " + totalCap
				+"; # allow capacity: " + allowCap
				+"; # available capacity: " +availCap
				+"; # allocated capacity: " + allocatedCap
				+"; # reserved capacity: " + reservedCap
				+"; # migrate src capacity: " + migrSrcCapacity
				+"; # migrate tgt capacity: " + migrTgtCapacity
				+"; # ese allocated capacity: " + eseAllocCapacity
				+"; # segment size flag: " + segmentSizeFlag;
	}

	/**
	 * Determine if a limit has been set on the total number of allowable virtual extents.
	 *
	 * @return true if a limit has been set on the total number of allowable virtual extents; false otherwise
	 */
	@Override
	public boolean isVirtualExtentLimitEnabled()
	{
		return isVirtualExtentLimitEnabled;
	}

	/**
	 * Obtain the limit on the total number of allowable virtual extents.
	 *
	 * @return the limit on the total number of allowable virtual extents
	 */
	@Override
	public float getVirtualExtentLimit()
	{
		return virtualExtentLimit;
	}

	/**
	 * Obtain the threshold percentage for space availability on the set of
	 * virtual extents.
	 *
	 * @return the threshold percentage for space availability on the set of
	 * 		virtual extents
	 */
	@Override
	public float getVirtualExtentThreshold()
	{
		return virtualExtentThreshold;
	}

	/**
	 * Obtain the status of the set of virtual extents.
	 *
	 * @return the status of the set of virtual extents
	 */
	@Override
	public int getVirtualExtentStatus()
	{
		return virtualExtentStatus;
	}

	/**
	 * Obtain the percentage of virtual extents whose space has been allocated.
	 *
	 * @return the percentage of virtual extents whose space has been allocated
	 */
	@Override
	public float getPercentVirtualExtentsAllocated()
	{
		return percentVirtualExtentsAllocated;
	}

	/**
	 * Obtain the percentage of available virtual extents.
	 *
	 * @return the percentage of available virtual extents
	 */
	@Override
	public float getPercentVirtualExtentsAvailable()
	{
		return percentVirtualExtentsAvailable;
	}

	/**
	 * Obtain the number of virtual extents.
	 *
	 * @return the number of virtual extents
	 */
	@Override
	public int getNumVirtualExtents()
	{
		return numVirtualExtents;
	}

	/**
	 * Obtain the number of allowable virtual extents.
	 *
	 * @return the number of allowable virtual extents
	 */
	@Override
	public int getNumAllowedVirtualExtents()
	{
		return numVirtualExtentsAllowed;
	}

	/**
	 * Obtain the number of virtual extents that have been allocated.
	 *
	 * @return the number of virtual extents that have been allocated
	 */
	@Override
	public int getNumAllocatedVirtualExtents()
	{
		return numVirtualExtentsAllocated;
	}

	/**
	 * Obtain the number of virtual extents which have been reserved
	 * and cannot be used for any new allocations.
	 *
	 * @return the number of virtual extents which are reserved
	 */
	@Override
	public int getNumReservedVirtualExtents()
	{
		return numVirtualExtentsReserved;
	}

	/**
	 * Obtain the number of virtual extents which are available for
	 * new allocations.
	 *
	 * @return the number of virtual extents which are available for
	 * 		new allocations
	 */
	@Override
	public int getNumAvailableVirtualExtents()
	{
		return numVirtualExtentsAvailable;
	}

	/**
	 * Returns -1 when the object was read from a stream that carried no numTiers value.
	 */
	@Override
	public int getNumTiers()
	{
		return numTiers;
	}
	@Override
	public boolean isManagedByEasyTier()
	{
		return isManagedByEasyTier;
	}

	/**
	 * Returns -1.0 when read from a stream lacking eseMaxLimit; getEseMinLimit and getEseThreshold
	 * use the same marker for their fields.
	 */
	@Override
	public float getEseMaxLimit() {
		return eseMaxLimit;
	}

	@Override
	public float getEseMinLimit() {
		return eseMinLimit;
	}

	@Override
	public float getEseThreshold() {
		return eseThreshold;
	}

	/**
	 * Returns -1 when read from a stream lacking eseStatus.
	 */
	@Override
	public int getEseStatus() {
		return eseStatus;
	}

	/**
	 * Returns 0 when built by the first constructor and -1 when read from a stream lacking
	 * monitorStatus.
	 */
	@Override
	public int getMonitorStatus() {
		return monitorStatus;
	}
	
	/*
	 * Restores each declared field from the stream; fields missing from older
	 * serialized forms are marked with -1.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// readFields consumes only the data written for this class; the superclass part of the
		// object is handled separately.
		ObjectInputStream.GetField fields = in.readFields();
		// This lists only this class's own declared fields, static ones included. logger and
		// serialVersionUID are not serial fields, so get() throws IllegalArgumentException for
		// them before any set call, and the empty catch leaves them untouched.
		Field[] reflectFields = this.getClass().getDeclaredFields();
		for(int i=0;i<reflectFields.length;i++){
			// The fields are private, so access must be enabled before any reflective write.
			reflectFields[i].setAccessible(true);
			try {
				// The type of the default value picks the GetField.get overload, and it must match
				// the field's declared type. A mismatch throws IllegalArgumentException, which the
				// empty catch swallows, so that field would silently keep its current value. A
				// field absent from the stream gets the default given here: 0, false or null.
				if(reflectFields[i].getType() == int.class ){
					
					reflectFields[i].setInt(this, fields.get(reflectFields[i].getName(), 0));
				}else if(reflectFields[i].getType() == long.class ){
					reflectFields[i].setLong(this, fields.get(reflectFields[i].getName(), 0L));
				}else if(reflectFields[i].getType() == boolean.class ){
					reflectFields[i].setBoolean(this, fields.get(reflectFields[i].getName(), false));
				}else if(reflectFields[i].getType() == short.class ){
					reflectFields[i].setShort(this, fields.get(reflectFields[i].getName(), (short) 0));
				}else if(reflectFields[i].getType() == char.class ){
					reflectFields[i].setChar(this, fields.get(reflectFields[i].getName(), (char) 0));
				}else if(reflectFields[i].getType() == double.class ){
					reflectFields[i].setDouble(this, fields.get(reflectFields[i].getName(), 0D));
				}else if(reflectFields[i].getType() == byte.class ){
					reflectFields[i].setByte(this, fields.get(reflectFields[i].getName(), (byte) 0));
				}else if(reflectFields[i].getType() == float.class ){
					reflectFields[i].setFloat(this, fields.get(reflectFields[i].getName(), 0.0F));
				}else {
					// Reference fields such as extentPool take this branch and become null when
					// absent from the stream.
					reflectFields[i].set(this, fields.get(reflectFields[i].getName(), null));
				}
			} catch (IllegalArgumentException e) {
				
			} catch (IllegalAccessException e) {
				
			}
		}
		// defaulted() is true when the stream carried no value for the name. These six fields then
		// get -1 instead of 0, so callers can tell a missing value from a real zero. The names are
		// literal strings, so renaming a field without updating them makes defaulted() throw
		// IllegalArgumentException.
		if(fields.defaulted("numTiers"))
			numTiers = -1;
		if(fields.defaulted("eseMaxLimit"))
			eseMaxLimit =-1.0f;
		if(fields.defaulted("eseMinLimit"))
			eseMinLimit =-1.0f;
		if(fields.defaulted("eseStatus"))
			eseStatus =-1;
		// The int literal -1 widens to -1.0f for this float field.
		if(fields.defaulted("eseThreshold"))
			eseThreshold =-1;
		if(fields.defaulted("monitorStatus"))
			monitorStatus =-1;
	}
	
	/**
	 * This and the other capacity getters return 0 when the object came from a shorter constructor
	 * or from a stream without these fields.
	 */
	@Override
	public long getTotalCapacity() {
		return totalCap;
	}

	@Override
	public long getAvailableCapacity() {
		return availCap;
	}

	@Override
	public long getAllocatedCapacity() {
		return allocatedCap;
	}

	@Override
	public long getReservedCapacity() {
		return reservedCap;
	}

	@Override
	public long getMigrSrcCapacity() {
		return migrSrcCapacity;
	}

	@Override
	public long getMigrTgtCapacity() {
		return migrTgtCapacity;
	}

	@Override
	public long getEseAllocCapacity() {
		return eseAllocCapacity;
	}

	@Override
	public int getSegmentSizeFlag() {
		return this.segmentSizeFlag;
	}

	@Override
	public long getAllowCapacity() {
		return this.allowCap;
	}

}
