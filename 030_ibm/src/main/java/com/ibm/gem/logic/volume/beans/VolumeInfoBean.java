package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.volume.VolumeUsageMap;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Data bean for one volume. Fields keep these defaults (empty strings, unknown enum values, pool
 * -1, zero counts) until a setter or the volume constructor replaces them.
 */
public class VolumeInfoBean extends JSONAble 
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	@JSONSerializable //The volume's ID
	private String id = "";
	@JSONSerializable //The volume's name
	private String name = "";
	@JSONSerializable //The state of the volume
	private Volume.State state = Volume.State.unknown;
	@JSONSerializable //The type of storage which backs this volume
	private Constants.StorageType storageType = Constants.StorageType.unknown;
	
	@JSONSerializable //The detailed capacity of the volume
	private long volumeCapacity = 0;
	
	/**
	 * Stays -1 when the bean comes from the no-arg constructor and setPoolNum is never called.
	 */
	@JSONSerializable //The pool to which the volume is assigned
	private int poolNum = -1;
	@JSONSerializable //The Storage Allocation Method of the volume
	private Volume.SAM sam = Volume.SAM.unknown;
	@JSONSerializable //The Extent Allocation Method of the volume
	private Volume.EAM eam = Volume.EAM.unknown;
	@JSONSerializable //The MTM of the volume
	private Volume.MTM mtm = Volume.MTM.unknown;
	@JSONSerializable //The Data Type of the volume
	private Volume.DataType dataType = Volume.DataType.unknown;
	
	@JSONSerializable //Flag to indicate if this volume is an Alias volume
	private boolean isAlias = false;
	@JSONSerializable //The number of alias volumes that this volume has 
	private int aliasVolumeNum = 0;
	@JSONSerializable //The volume count of the volume's LSS
	private int volumeNumInLSS =0;
	
	
	/**
	 * Leaves every field at its declared default.
	 */
	public VolumeInfoBean(){}
	
	/**
	 * Create a new VolumeInfoBean from a volume in the passed in StorageImageContainer.
	 * No information or state is altered in the passed in object.
	 * @param suc    The StorageImageContainer to which the volume belongs
	 * @param volume The Volume whose info we should use for this bean
	 */
	public VolumeInfoBean(StorageImageContainer suc, Volume volume)
	{
		// The ID is stored lower-cased, so anything that compares against getId() must use
		// lower-case IDs too.
		this.id = volume.getVolumeId().toLowerCase();
		this.name = volume.getName();
		this.storageType = volume.getStorageType();
		this.state = volume.getState();
		
		this.volumeCapacity = volume.getDetailedCapacity();
		
		this.poolNum = volume.getPoolNumber();
		this.sam = volume.getStorageAllocationMethod();
		this.eam = volume.getExtentAllocationMethod();
		// This count comes from the container rather than the volume, which is why suc is
		// required. A new VolumeUsageMap over suc is built on every call of this constructor.
		this.volumeNumInLSS = new VolumeUsageMap(suc).volumeNumInLSS(volume.getLSSNumber());
		
		// The alias flag and the alias count are read separately from the volume and are not
		// checked against each other.
		this.isAlias = volume.isAlias();
		this.aliasVolumeNum = volume.getAliases();
		this.dataType = volume.getDataType();
		this.mtm = volume.getMTM();
		volume.getVolumeType();
	}
	
	
	public String getId() 
	{
		return id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public Volume.State getState() 
	{
		return state;
	}

	public void setState(Volume.State state) 
	{
		this.state = state;
	}

	public Constants.StorageType getStorageType() 
	{
		return storageType;
	}

	public void setStorageType(Constants.StorageType storageType) 
	{
		this.storageType = storageType;
	}

	public long getVolumeCapacity()
	{
		return volumeCapacity;
	}
	public void setVolumeCapacity(long volumeCapacity)
	{
		this.volumeCapacity = volumeCapacity;
	}
	
	public int getPoolNum() 
	{
		return poolNum;
	}

	public void setPoolNum(int poolNum) 
	{
		this.poolNum = poolNum;
	}

	public Volume.SAM getSam() 
	{
		return sam;
	}

	public void setSam(Volume.SAM sam) 
	{
		this.sam = sam;
	}

	public Volume.EAM getEam() 
	{
		return eam;
	}

	public void setEam(Volume.EAM eam) 
	{
		this.eam = eam;
	}

	public Volume.MTM getMtm() 
	{
		return mtm;
	}

	public void setMtm(Volume.MTM mtm) 
	{
		this.mtm = mtm;
	}

	public Volume.DataType getDataType() 
	{
		return dataType;
	}

	public void setDataType(Volume.DataType dataType) 
	{
		this.dataType = dataType;
	}

	/**
	 * Named getIsAlias rather than isAlias, so the bean property name derived from this getter is
	 * "isAlias".
	 */
	public boolean getIsAlias() 
	{
		return isAlias;
	}

	public void setIsAlias(boolean isAlias) 
	{
		this.isAlias = isAlias;
	}
	public int getAliasVolumeNum()
	{
		return this.aliasVolumeNum;
	}
	
	
	public void setAliasVolumeNum(int num)
	{
		this.aliasVolumeNum = num;
	}

	

	public int getVolumeNumInLSS() {
		return volumeNumInLSS;
	}


	public void setVolumeNumInLSS(int volumeNumInLSS) {
		this.volumeNumInLSS = volumeNumInLSS;
	}


	/**
	 * Static. Returns the class-wide constant, not per-bean state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public static GemLogger getLog() {
		return log;
	}
	
	
	
}
