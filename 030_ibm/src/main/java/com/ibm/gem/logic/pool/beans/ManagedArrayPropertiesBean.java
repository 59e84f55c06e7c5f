/*
 * Builds a JSON property sheet for one managed array, resolving the array's pool through the
 * StorageImageContainer. A missing pool yields the global "none" text as pool name, unassigned set
 * to true and an empty storage type; otherwise the pool's nickname and a CKD or FB label are
 * stored. Encryption text comes from whether the array's encryption group id is positive, and the
 * drive number comes from PoolsLogic. raid, diskType and volCount are not set by the constructor
 * and stay null, 0 and 0 until their setters run.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.logic.pool.PoolsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ManagedArrayPropertiesBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the full class name, and this text is passed to
	 * the logger as the source.
	 */
	private static final String CLASSNAME = ManagedArrayPropertiesBean.class.toString();

	/**
	 * Constructor from managed array and system image cache objects
	 * 
	 * @param array
	 *            The <code>ManagedArray</code> object.
	 * @param suc
	 *            The container used to look up the array's extent pool.
	 */
	public ManagedArrayPropertiesBean(ManagedArray array,
			StorageImageContainer suc) {
		
		log.logEntry(CLASSNAME, "ManagedArrayPropertiesBean");
		
		this.id = array.getId();
		this.name = array.getIdentifier();

		int poolId = array.getPoolId();

		ExtentPool pool = null;

		// suc must be non-null; a null result here is treated as an array with no pool.
		pool = suc.getExtentPool(poolId);
		
		boolean isUnassigned = false;

		if (pool == null) {
			poolName = Bundles.getString(GemBundles.Global,
					"global.none");
			isUnassigned = true;
		} else {
			poolName = pool.getNickname();
				
		}
			

		this.unassigned = isUnassigned;
		boolean isCKD = false;

		// The unassigned check also guards the else branch, which is the only place pool.isCKD()
		// is called, so a null pool is never dereferenced.
		if (isUnassigned)
			this.storageType = "";
		else {
			if (pool.isCKD()){
				this.storageType = Bundles.getString(GemBundles.Global,
						"global.ckd");
				isCKD = true;
			} else {
				this.storageType = Bundles.getString(GemBundles.Global,
						"global.fb");
			}
		}
		
		this.sparingConfig = array.getSparingConfigText();
		
		// An encryption group id of 0 or below is reported as not encrypted.
		if (array.getEncryptionGroupId() > 0)
			this.encryption = Bundles.getString(GemBundles.Global,
					"global.encrypted");
		else
			this.encryption = Bundles.getString(GemBundles.Global,
					"global.notEncrypted");
		
		this.rankNum = array.getRankNumber();
		this.extentSize = array.getExtentSize();
		// The drive number is looked up by array id rather than read from the array.
		this.driveNumber = PoolsLogic.getDriveNumberByArrayId(array.getId());

	}

	@JSONSerializable
	public int id;
	@JSONSerializable
	public String name;
	@JSONSerializable
	public String poolName = "";
	@JSONSerializable
	public String storageType;
	@JSONSerializable
	public String raid;
	@JSONSerializable
	public String sparingConfig;
	@JSONSerializable
	public int diskType;
	@JSONSerializable
	public boolean unassigned;
	@JSONSerializable
	public int volCount = 0;
	@JSONSerializable
	public String encryption;
	@JSONSerializable
	public int rankNum;
	@JSONSerializable
	private int extentSize;
	@JSONSerializable
	private int driveNumber;
	
	//Getters Setters

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPoolName() {
		return poolName;
	}
	
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	
	public String getStorageType() {
		return storageType;
	}
	
	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}
	
	public String getRaid() {
		return raid;
	}
	
	public void setRaid(String raid) {
		this.raid = raid;
	}
	
	public String getSparingConfig() {
		return sparingConfig;
	}
	
	public void setSparingConfig(String sparingConfig) {
		this.sparingConfig = sparingConfig;
	}
	
	public int getDiskType() {
		return diskType;
	}
	
	
	public void setDiskType(int diskType) {
		this.diskType = diskType;
	}
	
	public int getVolCount() {
		return volCount;
	}
	
	public void setVolCount(int volCount) {
		this.volCount = volCount;
	}
	
	public String getEncryption() {
		return encryption;
	}
	
	
	public void setEncryption(String enc) {
		this.encryption = enc;
	}
	
	public int getRankNum() {
		return rankNum;
	}
	
	public void setRankNum(int rankNum) {
		this.rankNum = rankNum;
	}
	
	public int getExtentSize() {
		return extentSize;
	}

	public void setExtentSize(int extSize) {
		this.extentSize = extSize;
	}

	public boolean getUnassigned() {
		return unassigned;
	}
	
	public void setUnassigned(boolean unassigned) {
		this.unassigned = unassigned;
	}
	
	public int getDriveNumber() {
		return driveNumber;
	}

	public void setDriveNumber(int driveNumber) {
		this.driveNumber = driveNumber;
	}
	
	@Override
	public String toString() {
		// The text covers every field except encryption.
		return  "ManagedArrayPropertiesBean [id="+this.id+", "+"name="+this.name+", "+"poolName="+this.poolName+", "
				+"storageType="+this.storageType+", "+"raid="+this.raid+", "+"sparingConfig="+this.sparingConfig+", "
				+"diskType="+this.diskType+", "+"unassigned="+this.unassigned+", "
				+"volCount="+this.volCount+","+"rankNum="+this.rankNum+","
				+"extentSize="+this.extentSize+","+"driveNumber="+this.driveNumber+"]";
	}
}
