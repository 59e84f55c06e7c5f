/*
 * Declares the serializable state of one DMESSVOL entry as getter and setter pairs, one pair per
 * field, so an implementing object can hold a row's values and be serialized as a whole. Capacity,
 * the status codes, the redundancy values, nameFormat and volnumber are primitives and so can
 * never be null, while the String fields can. The storage pool link is kept as a key field of its
 * own beside the entry's dmPrimaryKey.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSVOLBeanCacheEntry_a6c25691
	extends java.io.Serializable {

  public String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  public float getCapacity();

  public void setCapacity(float value);

  public String getUnits();

  public void setUnits(java.lang.String value);

  public int getEnabledStatus();

  public void setEnabledStatus(int value);

  public int getRequestedStatus();

  public void setRequestedStatus(int value);

  public java.lang.String getId();

  public void setId(java.lang.String value);

  public java.lang.String getVs();

  public void setVs(java.lang.String value);

  public java.lang.String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

  public int getPackageRedundancy();

  public void setPackageRedundancy(int value);

  public int getDataRedundancy();

  public void setDataRedundancy(int value);

  public java.lang.String getName();

  public void setName(java.lang.String value);

  public int getNameFormat();

  public void setNameFormat(int value);

  public boolean getIsAssigned();

  public void setIsAssigned(boolean value);

  public java.lang.String getElementName();

  public void setElementName(java.lang.String value);

  public java.lang.String getLss();

  public void setLss(java.lang.String value);

  public int getVolnumber();

  public void setVolnumber(int value);

  /**
   * Holds the related storage pool's dmPrimaryKey as a String; it is the same kind of value the
   * findDmvolumeByDmstoragepoolKey_Local finders take as foreignKeyPrimaryKeyValue.
   */
  public java.lang.String getDmstoragepool_dmPrimaryKey();

  public void setDmstoragepool_dmPrimaryKey(java.lang.String newDmstoragepool_dmPrimaryKey);

  /**
   * Read-only key view with no matching setter in this interface; it lacks the public modifier,
   * but interface methods are public anyway.
   */
  java.lang.String getDmstoragepoolKey();

}
