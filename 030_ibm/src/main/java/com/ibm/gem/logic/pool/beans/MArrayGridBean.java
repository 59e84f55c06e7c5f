/*
 * Builds a JSON grid row from a managed array: the constructor copies state, RAID, drive and
 * layout values, reads extent counts only for arrays in a pool, and looks up the drive number
 * through PoolsLogic. Three display strings are derived on demand: the drive capacity in GB or TB,
 * the drive class with its speed, and the capacity text from CapacityUtils. Each of those getters
 * writes its backing field before returning, so those fields hold text only after their getter has
 * run. poolName and metadata are not set by the constructor and stay null and 0 until their
 * setters are called.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.logic.pool.PoolsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;

import java.math.BigDecimal;

public class MArrayGridBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	public MArrayGridBean() {

	}

	/**
	 * Constructor from cache object
	 */
	public MArrayGridBean(ManagedArray mArray) {
		this.id = mArray.getId();
		this.poolId = mArray.getPoolId();
		this.name = mArray.getIdentifier();
		this.state = mArray.getArrayState();
		this.severity = mArray.getSeverity();
		this.configState = mArray.getConfigState();
		this.dataState =  mArray.getDataState();
		this.storageType = mArray.getStorageType();
		this.raidType = mArray.getRaidType();
		// getDriveType() must return a non-null value, since its capacity, RPM and class getters
		// are called directly.
		ManagedArray.DriveType drive = mArray.getDriveType();
		this.driveCapacity = drive.getDiskCapacity();
		this.diskRPM = drive.getDiskRPM();
		this.driveClass = drive.getDiskClass();
		this.numSpares = mArray.getNumSpares();
		this.numData = mArray.getNumData();
		this.numParity = mArray.getNumParity();
		this.daPair = mArray.getDaPairNumber();
		this.rankGroup = mArray.getRankGroup();
		// For an array whose poolId is negative, numExtents and numUsedExtents stay 0, so
		// getDisplayCapacity and the capacity text show zero for it.
		if(poolId >=0){ //Managed Arrays that are members of pools
			numExtents = mArray.getNumExtents();
			numUsedExtents = mArray.getNumExtentsAllocated();	
		}
		this.extentSize = mArray.getExtentSize();
		this.driveNumber = PoolsLogic.getDriveNumberByArrayId(mArray.getId());

	}

	@JSONSerializable
	public int id;
	@JSONSerializable
	public int poolId;
	@JSONSerializable
	public String poolName;
	@JSONSerializable
	public String name;
	@JSONSerializable
	public ManagedArray.ArrayState state;
	@JSONSerializable
	public int severity;
	@JSONSerializable
	public ManagedArray.ConfigState configState;
	@JSONSerializable
	public ManagedArray.DataState dataState;
	@JSONSerializable
	public Constants.StorageType storageType;
	@JSONSerializable
	public ManagedArray.RaidType raidType;
	@JSONSerializable
	public int driveCapacity;
	@JSONSerializable
	private String driveCapacityWithGBOrTB;
	@JSONSerializable
	public int diskRPM;
	@JSONSerializable
	public ManagedArray.DiskClass driveClass;
	@JSONSerializable
	private String customizedDriveClass;
	@JSONSerializable
	public int numSpares;
	@JSONSerializable
	public int numData;
	@JSONSerializable
	public int numParity;
	@JSONSerializable
	public int daPair;
	@JSONSerializable
	public int rankGroup;
	@JSONSerializable
	public int driveNumber;
	@JSONSerializable
	private long displayCapacity;
	@JSONSerializable
	private String displayCapacityWithUnitGiBOrMod1;
	@JSONSerializable
	private long numExtents = 0;
	@JSONSerializable
	private long numUsedExtents = 0;
	@JSONSerializable
	private int extentSize;
	@JSONSerializable
	private int metadata;

	
	/**
	 * @return the diskRPM
	 */
	public int getDiskRPM() {
		return this.diskRPM;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the poolId
	 */
	public int getPoolId() {
		return poolId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the state
	 */
	public ManagedArray.ArrayState getState() {
		return state;
	}

	/**
	 * @return the severity
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * @return the configState
	 */
	public ManagedArray.ConfigState getConfigState() {
		return configState;
	}

	/**
	 * @return the dataState
	 */
	public ManagedArray.DataState getDataState() {
		return dataState;
	}

	/**
	 * @return the storageType
	 */
	public Constants.StorageType getStorageType() {
		return storageType;
	}

	
	
	public int getMetadata() {
		return metadata;
	}

	/**
	 * @return the raidType
	 */
	public ManagedArray.RaidType getRaidType() {
		return raidType;
	}

	/**
	 * @return the driveCapacity
	 */
	public int getDriveCapacity() {
		return driveCapacity;
	}
	
	public String getDriveCapacityWithGBOrTB(){
		// Integer division drops the remainder: driveCapacity 600000 gives cap 600 and the GB text
		// with "600", while 1999 gives 1.
		int cap = this.driveCapacity/1000; //gb
		if(cap<1000){
		driveCapacityWithGBOrTB = GemBundles.getStringWithDefault(GemBundles.Global,
				"global.units.capacityWithGB", new String[] {
						"" + Integer.valueOf(cap)});
		return driveCapacityWithGBOrTB;
		}else{
			BigDecimal cap2 = new BigDecimal(cap);
			// Dividing by 1000 always ends in a finite decimal, so this divide without a scale
			// cannot throw; cap 1200 gives "1.2" and cap 2000 gives "2".
			BigDecimal cap3 = cap2.divide(new BigDecimal(1000));
			driveCapacityWithGBOrTB = GemBundles.getStringWithDefault(
					GemBundles.Global, "global.units.capacityWithTB",
					new String[] { cap3.toString() });
			return driveCapacityWithGBOrTB;
		}
	}


	/**
	 * @return the driveClass
	 */
	public ManagedArray.DiskClass getDriveClass() {
		return driveClass;
	}

	public String getCustomizedDriveClass() {
		String speed = "";
		// Flash classes get no speed text, so their label is the disk class alone.
		if (!ManagedArray.DiskClass.isFlash(this.driveClass)) {
			int scale;
			//if x% 1000<100, then scale=0
			//else its 1
			if ((diskRPM % 1000) < 100)
				scale = 0;
			else
				scale = 1;
			BigDecimal bigSpeed = new BigDecimal(diskRPM / 1000.0);
			bigSpeed = bigSpeed.setScale(scale, BigDecimal.ROUND_HALF_UP);
			speed = GemBundles.getStringWithDefault(GemBundles.Global,
					"global.units.krpm", new String[] { bigSpeed
							.toString() });
		}
		// The label key ends with the enum value of driveClass; a space and the speed are added
		// only when speed is non-empty, and trim removes any spaces at either end.
		customizedDriveClass = (GemBundles.getString(GemBundles.Pools,
				"marray.diskclass." + driveClass) + (speed
				.equals("") ? "" : " " + speed)).trim();
		return customizedDriveClass;

	}
	/**
	 * @return the numSpares
	 */
	public int getNumSpares() {
		return numSpares;
	}

	/**
	 * @return the numData
	 */
	public int getNumData() {
		return numData;
	}

	/**
	 * @return the numParity
	 */
	public int getNumParity() {
		return numParity;
	}

	/**
	 * @return the daPair
	 */
	public int getDaPair() {
		return daPair;
	}

	/**
	 * @return the rankGroup
	 */
	public int getRankGroup() {
		return rankGroup;
	}
	
	/**
	 * Returns the extent count itself, not a value multiplied by extent size.
	 */
	public long getDisplayCapacity(){
		return numExtents;
	}

	public String getDisplayCapacityWithUnitGiBOrMod1(){
		// numExtents is a long, so the product is computed as a long and avoids int overflow; the
		// storage type is passed so CapacityUtils can pick the text for it.
		displayCapacityWithUnitGiBOrMod1 = CapacityUtils.getGiBMod1CapacityText(this.getStorageType(), this.getNumExtents()*this.getExtentSize());
		return displayCapacityWithUnitGiBOrMod1;
	}

	public long getNumExtents() {
		return numExtents;
	}

	public long getNumUsedExtents() {
		return numUsedExtents;
	}

	public int getDriveNumber() {
		return driveNumber;
	}

	public void setNumUsedExtents(long numUsedExtents) {
		this.numUsedExtents = numUsedExtents;
	}

	public String getPoolName() {
		return poolName;
	}

	public int getExtentSize() {
		return extentSize;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	
	public void setMetadata(int metadata) {
		this.metadata = metadata;
	}


}
