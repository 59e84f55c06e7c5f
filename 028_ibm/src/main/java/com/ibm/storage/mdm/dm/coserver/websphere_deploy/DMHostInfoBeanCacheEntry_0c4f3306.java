/*
 * Describes a serializable record that puts host, privilege, storage collection and assigned
 * volume details into one flat set of getter and setter pairs. Unlike the sibling entries it has
 * no foreign-key fields and no key getters, so controller and volume references are held only as
 * plain String values.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMHostInfoBeanCacheEntry_0c4f3306
	extends java.io.Serializable {

  /**
   * The primary key is a boxed Long rather than a String, so it can be null, and code comparing
   * keys must use equals rather than ==.
   */
  public Long getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.Long value);

  public String getPrivilegeID();

  public void setPrivilegeID(java.lang.String value);

  public String getPrivilegeName();

  public void setPrivilegeName(java.lang.String value);

  public String getPrivilegeCaption();

  public void setPrivilegeCaption(java.lang.String value);

  public boolean getPrivilegeGranted();

  public void setPrivilegeGranted(boolean value);

  public int getActivities();

  public void setActivities(int value);

  public String getHostID();

  public void setHostID(java.lang.String value);

  public String getHostCaption();

  public void setHostCaption(java.lang.String value);

  public String getHostElementName();

  public void setHostElementName(java.lang.String value);

  public String getStorageID();

  public void setStorageID(java.lang.String value);

  public int getIdType();

  public void setIdType(int value);

  public String getCollectionID();

  public void setCollectionID(java.lang.String value);

  public String getCollectionName();

  public void setCollectionName(java.lang.String value);

  public String getCollectionCaption();

  public void setCollectionCaption(java.lang.String value);

  public String getCollectionOperationalStatus();

  public void setCollectionOperationalStatus(java.lang.String value);

  /**
   * Path counts use long, so they allow values past 2147483647, the int limit of fields such as
   * activities and idType.
   */
  public long getCollectionPathCount();

  public void setCollectionPathCount(long value);

  public long getCollectionMaxPathCount();

  public void setCollectionMaxPathCount(long value);

  public String getAssignedStorageController();

  public void setAssignedStorageController(java.lang.String value);

  public String getAssignedVolume();

  public void setAssignedVolume(java.lang.String value);

  public String getControllerCOP();

  public void setControllerCOP(java.lang.String value);

  public String getVolumeDeviceNumber();

  public void setVolumeDeviceNumber(java.lang.String value);

}
