/*
 * Holds one Dmsfs volume's serializable fields as getter and setter pairs: capacity and units,
 * status codes, names, a long state, the allocated size, redundancy values, name format and the
 * assigned flag. Two foreign keys tie it to a Dmsfs and to a storage pool, each also readable
 * through a setter-less key getter.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSFSVolumeBeanCacheEntry_c4b8b526
	extends java.io.Serializable {

  public java.lang.String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  public float getCapacity();

  public void setCapacity(float value);

  public java.lang.String getUnits();

  public void setUnits(java.lang.String value);

  public int getEnabledStatus();

  public void setEnabledStatus(int value);

  public int getRequestedStatus();

  public void setRequestedStatus(int value);

  public java.lang.String getName();

  public void setName(java.lang.String value);

  public java.lang.String getElementName();

  public void setElementName(java.lang.String value);

  public long getState();

  public void setState(long value);

  /**
   * SizeAllocated is a float like capacity, with no units field of its own in this interface.
   */
  public float getSizeAllocated();

  public void setSizeAllocated(float value);

  public java.lang.String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

  public int getPackageRedundancy();

  public void setPackageRedundancy(int value);

  public int getDataRedundancy();

  public void setDataRedundancy(int value);

  public int getNameFormat();

  public void setNameFormat(int value);

  public boolean getIsAssigned();

  public void setIsAssigned(boolean value);

  public java.lang.String getDmsfs_dmPrimaryKey();

  public void setDmsfs_dmPrimaryKey(java.lang.String newDmsfs_dmPrimaryKey);

  public java.lang.String getDmstoragepool_dmPrimaryKey();

  public void setDmstoragepool_dmPrimaryKey(java.lang.String newDmstoragepool_dmPrimaryKey);

  /**
   * Neither key getter has a matching setter in this interface.
   */
  java.lang.String getDmsfsKey();

  java.lang.String getDmstoragepoolKey();

}
