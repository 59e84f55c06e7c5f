/*
 * Holds one FC port entry's serializable field values behind getter and setter pairs, with
 * portType as a primitive int and every other field as a String. Two foreign keys tie a port to a
 * storage controller and to a Dmssistorageprocessorsystem, each kept as its own String field.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMFCPortBeanCacheEntry_3efd00be
	extends java.io.Serializable {

  public String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  public int getPortType();

  public void setPortType(int value);

  public String getPermanentAddress();

  public void setPermanentAddress(java.lang.String value);

  public String getDeviceID();

  public void setDeviceID(java.lang.String value);

  public String getStatus();

  public void setStatus(java.lang.String value);

  public String getName();

  public void setName(java.lang.String value);

  public String getSystemName();

  public void setSystemName(java.lang.String value);

  public String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

  /**
   * Key of the related storage controller, the same kind of value that
   * findDmFCPortsByDmStorageControllerKey_Local takes.
   */
  public String getDmStorageController_dmPrimaryKey();

  public void setDmStorageController_dmPrimaryKey(java.lang.String newDmStorageController_dmPrimaryKey);

  public String getDmssistorageprocessorsystem_dmPrimaryKey();

  public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String newDmssistorageprocessorsystem_dmPrimaryKey);

  /**
   * Neither key getter below has a setter; only the _dmPrimaryKey pairs above can be written
   * through this interface.
   */
  java.lang.String getDmStorageControllerKey();

  java.lang.String getDmssistorageprocessorsystemKey();

}
