/*
 * Holds a Dmsfs entry's serializable fields as getter and setter pairs: vendor, type, model,
 * serial, two status codes, an IP address, element name, cimom and CIM object path. It declares no
 * foreign-key fields; its related LUNs, volumes and controller pieces are reached through the
 * finders on its local home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSFSBeanCacheEntry_3b898a04
	extends java.io.Serializable {

  public String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  public String getVendor();

  public void setVendor(java.lang.String value);

  public String getType();

  public void setType(java.lang.String value);

  public String getModel();

  public void setModel(java.lang.String value);

  public String getSerial();

  public void setSerial(java.lang.String value);

  public int getEnabledStatus();

  public void setEnabledStatus(int value);

  public int getRequestedStatus();

  public void setRequestedStatus(int value);

  public String getIpAddress();

  public void setIpAddress(java.lang.String value);

  public String getElementName();

  public void setElementName(java.lang.String value);

  /**
   * Cimom is a plain String here; the injector's ejbFindByCIMOM takes a String of the same name as
   * its lookup value.
   */
  public String getCimom();

  public void setCimom(java.lang.String value);

  public String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

}
