package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;

/**Class that holds all information required
 *to create a set of Volumes in a DSCS.
 */
public class CreateVolumeSetBean extends JSONAble {
	
 /**
  * Serialization version of this class; changing it makes instances serialized under the old value
  * incompatible.
  */
 private static final long serialVersionUID = 1L;          
 
  // namePrefix - volume name
 @JSONSerializable
 private String namePrefix;
 
  // extent pool
 @JSONSerializable
 private int extentPool;
 
  // LSS (i.e. LCU)
 @JSONSerializable
 private int lss;
 
 @JSONSerializable
 private LSS.LSSType cuBaseType;
 
  // SSID
 @JSONSerializable
 private int ssid;
 
  // Volume numbers, aliases
 @JSONSerializable
 private int numOfAliases;
 
 /**
  * Alias and base volume numbers are kept in separate arrays, and nothing here ties the length of
  * this one to numOfAliases; callers must keep the two consistent.
  */
 @JSONSerializable
 private int[] aliasVolNumbers;
 
  // Volume numbers of base volumes 
 @JSONSerializable
 private int[] volNumbers;
 
 @JSONSerializable
 private Constants.StorageType storageType;
 
 @JSONSerializable
 private Volume.DataType dataType;
 
 //Type of Volume to create
 @JSONSerializable
 private Volume.VolumeType volumeType;
 

 //Capacity of the volume
 @JSONSerializable
 private long capacity;
 
 @JSONSerializable
 private Volume.SAM sam;
 
 @JSONSerializable
 private Volume.EAM eam;

 // Host cluster ID
 @JSONSerializable
 private String hostClusterId;
//  Host ID
 @JSONSerializable
 private int hostId = -1;
 
 /**
  * The volume ID array is stored and returned as the caller's own array, not a copy, so later
  * changes to it by either side are visible here.
  */
 @JSONSerializable
 private String []volumeId;

 public String[] getVolumeId() {
	return volumeId;
 }

 public void setVolumeId(String[] volumeId) {
	this.volumeId = volumeId;
 }

// The maximum amount of storage reserved for change recording information.
 @JSONSerializable
 private float capacitySafeguarded;
 
 /**
  * @return the namePrefix
  */
 public String getNamePrefix() {
	 return namePrefix;
 }

 /**
  * @param namePrefix the namePrefix to set
  */
 public void setNamePrefix(String namePrefix) {
	 this.namePrefix = namePrefix;
 }

 /**
  * @return the extentPool
  */
 public int getExtentPool() {
	 return extentPool;
 }

 /**
  * @param extentPool the extentPool to set
  */
 public void setExtentPool(int extentPool) {
	 this.extentPool = extentPool;
 }

 /**
  * @return the lss
  */
 public int getLss() {
	 return lss;
 }

 /**
  * @param lss the lss to set
  */
 public void setLss(int lss) {
	 this.lss = lss;
 }

 /**
  * @return the cuBaseType
  */
 public LSS.LSSType getCuBaseType() {
	 return cuBaseType;
 }

 /**
  * @param cuBaseType the cuBaseType to set
  */
 public void setCuBaseType(LSS.LSSType cuBaseType) {
	 this.cuBaseType = cuBaseType;
 }

 /**
  * @return the ssid
  */
 public int getSsid() {
	 return ssid;
 }

 /**
  * @param ssid the ssid to set
  */
 public void setSsid(int ssid) {
	 this.ssid = ssid;
 }

 /**
  * @return the numOfAliases
  */
 public int getNumOfAliases() {
	 return numOfAliases;
 }

 /**
  * @param numOfAliases the numOfAliases to set
  */
 public void setNumOfAliases(int numOfAliases) {
	 this.numOfAliases = numOfAliases;
 }

 /**
  * @return the aliasVolNumbers
  */
 public int[] getAliasVolNumbers() {
	 return aliasVolNumbers;
 }

 /**
  * @param aliasVolNumbers the aliasVolNumbers to set
  */
 public void setAliasVolNumbers(int[] aliasVolNumbers) {
	 // Keeps the caller's array itself, as volumeId does; a null is accepted and returned
	 // unchanged.
	 this.aliasVolNumbers = aliasVolNumbers;
 }
 
 /**
  * @return the volNumbers
  */
 public int[] getVolNumbers() {
	 return volNumbers;
 }

 /**
  * @param volNumbers the volNumbers to set
  */
 public void setVolNumbers(int[] volNumbers) {
	 // Same sharing as aliasVolNumbers: the array is not copied on set or get.
	 this.volNumbers = volNumbers;
 }

 /**
  * @return the storageType
  */
 public Constants.StorageType getStorageType() {
	 return storageType;
 }

 /**
  * @param storageType the storageType to set
  */
 public void setStorageType(Constants.StorageType storageType) {
	 this.storageType = storageType;
 }

 public Volume.DataType getDataType() {
	 return dataType;
 }

 public void setDataType(Volume.DataType dataType) {
	 this.dataType = dataType;
 }
 
 public Volume.VolumeType getVolumeType() {
	 return volumeType;
 }

 public void setVolumeType(Volume.VolumeType volumeType) {
	 this.volumeType = volumeType;
 }

/**
 * @return the capacity
 */
public long getCapacity() {
	return capacity;
}

/**
 * @param capacity the capacity to set
 */
public void setCapacity(long capacity) {
	this.capacity = capacity;
}

/**
 * @return the sam
 */
public Volume.SAM getSam() {
	return sam;
}

/**
 * @param sam the sam to set
 */
public void setSam(Volume.SAM sam) {
	this.sam = sam;
}

/**
 * @return the eam
 */
public Volume.EAM getEam() {
	return eam;
}

/**
 * @param eam the eam to set
 */
public void setEam(Volume.EAM eam) {
	this.eam = eam;
}

/**
 * @return the hostClusterId
 */
public String getHostClusterId() {
	return hostClusterId;
}

/**
 * @param hostClusterId the hostClusterId to set
 */
public void setHostClusterId(String hostClusterId) {
	this.hostClusterId = hostClusterId;
}

/**
 * @return the hostId
 */
public int getHostId() {
	// Returns -1 until a host ID is set, whereas the other int fields start at 0.
	return hostId;
}

/**
 * @param hostId the hostId to set
 */
public void setHostId(int hostId) {
	this.hostId = hostId;
}
 /**
  * @return the capacitySafeguarded
	 */
 public float getCapacitySafeguarded() {
	 return capacitySafeguarded;
 }

 /**
  * @param capacitySafeguarded the capacitySafeguarded to set
	 */
 public void setCapacitySafeguarded(float capacitySafeguarded) {
	 this.capacitySafeguarded = capacitySafeguarded;
 }

}
