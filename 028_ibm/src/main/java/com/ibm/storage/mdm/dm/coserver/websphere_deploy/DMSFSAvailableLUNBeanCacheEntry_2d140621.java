/*
 * Holds one available LUN's serializable state as getter and setter pairs: capacity with its
 * units, status codes, the LunID, node and port WWNs, vendor and product text and a long state. It
 * shares most volume-style fields with the DMSFSVolume and DMESSVOL entries and adds two foreign
 * keys, one to a Dmsfs and one to a storage pool.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSFSAvailableLUNBeanCacheEntry_2d140621
	extends java.io.Serializable {

  public String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  /**
   * Capacity is a float whose unit sits apart in the units field, so comparing two capacities
   * means checking both fields.
   */
  public float getCapacity();

  public void setCapacity(float value);

  public String getUnits();

  public void setUnits(java.lang.String value);

  public int getEnabledStatus();

  public void setEnabledStatus(int value);

  public int getRequestedStatus();

  public void setRequestedStatus(int value);

  public String getLunID();

  public void setLunID(java.lang.String value);

  public String getNodeWWN();

  public void setNodeWWN(java.lang.String value);

  public String getPortWWN();

  public void setPortWWN(java.lang.String value);

  public String getVendor();

  public void setVendor(java.lang.String value);

  public String getProduct();

  public void setProduct(java.lang.String value);

  /**
   * State is a primitive long and so is never null.
   */
  public long getState();

  public void setState(long value);

  public String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

  public int getPackageRedundancy();

  public void setPackageRedundancy(int value);

  public int getDataRedundancy();

  public void setDataRedundancy(int value);

  public String getName();

  public void setName(java.lang.String value);

  public int getNameFormat();

  public void setNameFormat(int value);

  public boolean getIsAssigned();

  public void setIsAssigned(boolean value);

  public String getElementName();

  public void setElementName(java.lang.String value);

  /**
   * The Dmsfs link; findDmsfsavailablelunByDmsfsKey_Local on the local home takes a value of this
   * kind.
   */
  public String getDmsfs_dmPrimaryKey();

  public void setDmsfs_dmPrimaryKey(java.lang.String newDmsfs_dmPrimaryKey);

  public String getDmstoragepool_dmPrimaryKey();

  public void setDmstoragepool_dmPrimaryKey(java.lang.String newDmstoragepool_dmPrimaryKey);

  java.lang.String getDmsfsKey();

  java.lang.String getDmstoragepoolKey();

}
