package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

/**
 * <p>This class encapsulate the attributes of DMESSLSSBean.  The WebSphere CMP
 * persister uses it to cache the instance state of the bean type.</p>
 */
public interface DMESSLSSBeanCacheEntry_3b322f32 extends Serializable {

	// Declaration of all the public and protected (accessible to transactional business methods) attribute's accessors.
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public java.lang.String getDmPrimaryKey();
	
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public void setDmPrimaryKey(java.lang.String dm0id);
	
	/**
	 * Returns the size of all the space managed by the Storage Pool (in bytes).
	 */
	public java.lang.Long getTotalManagedSpace();
	
	/**
	 * Returns the size of all the space managed by the Storage Pool (in bytes).
	 */
	public void setTotalManagedSpace(java.lang.Long totalManagedSpace);
	
	/**
	 * PoolID of a LocalStoragePool.
	 */
	public java.lang.String getPoolID();
	
	/**
	 * PoolID of a LocalStoragePool.
	 */
	public void setPoolID(java.lang.String poolID);
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public java.lang.String getCimObjectPath();
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath);
	
	/**
	 * the capacity of a local storage pool
	 */
	public float getCapacity();
	
	/**
	 * the capacity of a local storage pool
	 */
	public void setCapacity(float capacity);
	
	/**
	 * the free space of a local storage pool
	 */
	public float getFree();
	
	/**
	 * the free space of a local storage pool
	 */
	public void setFree(float free);
	
	/**
	 * Returns the Id of this LSS.
	 */
	public java.lang.String getId();
	
	/**
	 * Returns the Id of this LSS.
	 */
	public void setId(java.lang.String id);
	
	/**
	 * Returns the Status for this LSS.
	 */
	public java.lang.String getStatus();
	
	/**
	 * Returns the Status for this LSS.
	 */
	public void setStatus(java.lang.String status);
	
	/**
	 * The number of volumes on a LSS.
	 */
	public int getVolumes();
	
	/**
	 * The number of volumes on a LSS.
	 */
	public void setVolumes(int volumes);
	
	/**
	 * Returns a boolean indicating if the Pool is a primordial pool.
	 */
	public boolean getPrimordial();
	
	/**
	 * Returns a boolean indicating if the Pool is a primordial pool.
	 */
	public void setPrimordial(boolean primordial);
	
	/**
	 * Indicates the remaining managed space (estimated - in bytes) left in the Storage Pool
	 */
	public long getRemainingManagedSpace();
	
	/**
	 * Indicates the remaining managed space (estimated - in bytes) left in the Storage Pool
	 */
	public void setRemainingManagedSpace(long remainingManagedSpace);
	
	/**
	 * Returns a user-friendly name of this LSS.
	 */
	public java.lang.String getElementName();
	
	/**
	 * Returns a user-friendly name of this LSS.
	 */
	public void setElementName(java.lang.String elementName);
	
	/**
	 * StorageSetting Capabilities: minimum percent redundancy.
	 */
	public java.lang.Integer getDataRedMin();
	
	/**
	 * StorageSetting Capabilities: minimum percent redundancy.
	 */
	public void setDataRedMin(java.lang.Integer dataRedMin);
	
	/**
	 * StorageSetting Capabilities: maximum percent redundancy.
	 */
	public java.lang.Integer getDataRedMax();
	
	/**
	 * StorageSetting Capabilities: maximum percent redundancy.
	 */
	public void setDataRedMax(java.lang.Integer dataRedMax);
	
	/**
	 * StorageSetting Capabilities: default percent redundancy.
	 */
	public java.lang.Integer getDataRedDefault();
	
	/**
	 * StorageSetting Capabilities: default percent redundancy.
	 */
	public void setDataRedDefault(java.lang.Integer dataRedDefault);
	
	/**
	 * StorageSetting Capabilities: minimum package redundancy.
	 */
	public java.lang.Integer getPackageRedMin();
	
	/**
	 * StorageSetting Capabilities: minimum package redundancy.
	 */
	public void setPackageRedMin(java.lang.Integer packageRedMin);
	
	/**
	 * StorageSetting Capabilities: maximum package redundancy.
	 */
	public java.lang.Integer getPackageRedMax();
	
	/**
	 * StorageSetting Capabilities: maximum package redundancy.
	 */
	public void setPackageRedMax(java.lang.Integer packageRedMax);
	
	/**
	 * StorageSetting Capabilities: default package redundancy.
	 */
	public java.lang.Integer getPackageRedDefault();
	
	/**
	 * StorageSetting Capabilities: default package redundancy.
	 */
	public void setPackageRedDefault(java.lang.Integer packageRedDefault);
	
	/**
	 * StorageSetting Capabilities: minimum percent delta reservation.
	 */
	public java.lang.Integer getDeltaResMin();
	
	/**
	 * StorageSetting Capabilities: minimum percent delta reservation.
	 */
	public void setDeltaResMin(java.lang.Integer deltaResMin);
	
	/**
	 * StorageSetting Capabilities: maximum percent delta reservation.
	 */
	public java.lang.Integer getDeltaResMax();
	
	/**
	 * StorageSetting Capabilities: maximum percent delta reservation.
	 */
	public void setDeltaResMax(java.lang.Integer deltaResMax);
	
	/**
	 * StorageSetting Capabilities: default percent delta reservation.
	 */
	public java.lang.Integer getDeltaResDefault();
	
	/**
	 * StorageSetting Capabilities: default percent delta reservation.
	 */
	public void setDeltaResDefault(java.lang.Integer deltaResDefault);
	
	/**
	 * An unsigned 16-bit integer enumerating the element type of the managed element.
	 */
	public java.lang.Integer getElementType();
	
	/**
	 * An unsigned 16-bit integer enumerating the element type of the managed element.
	 */
	public void setElementType(java.lang.Integer elementType);
	
	/**
	 * User-friendly name.
	 */
	public java.lang.String getCapabilitiesElementName();
	
	/**
	 * User-friendly name.
	 */
	public void setCapabilitiesElementName(java.lang.String capabilitiesElementName);
	
	/**
	 * Rank ID is held as text, so a missing value can be stored as null.
	 */
	public java.lang.String getRankID();
	
	/**
	 * The setters in this group take a parameter named simply string.
	 */
	public void setRankID(java.lang.String string);
	
	/**
	 * This redundancy value is free text. It is separate from the Integer DataRed and PackageRed
	 * capability fields above, and those can also be null.
	 */
	public java.lang.String getRedundancy();
	
	public void setRedundancy(java.lang.String string);
	
	/**
	 * Lss is stored as an ordinary attribute, apart from the relationship key fields declared
	 * below.
	 */
	public java.lang.String getLss();
	
	public void setLss(java.lang.String string);
	
	public java.lang.String getBasedon();
	
	public void setBasedon(java.lang.String string);
	
	public java.lang.String getStoragetype();
	
	public void setStoragetype(java.lang.String string);
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public java.lang.String getDmstoragecontroller_dmPrimaryKey();
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public void setDmstoragecontroller_dmPrimaryKey(java.lang.String dmstoragecontroller_dm0id);
	
	/**
	 * No setter is declared here, unlike the paired dmstoragecontroller_dmPrimaryKey accessors.
	 */
	public java.lang.String getDmstoragecontrollerKey();
	
}
