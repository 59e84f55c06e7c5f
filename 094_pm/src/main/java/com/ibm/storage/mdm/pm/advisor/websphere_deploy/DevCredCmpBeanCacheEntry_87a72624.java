package com.ibm.storage.mdm.pm.advisor.websphere_deploy;

import java.io.Serializable;

/**
 * This interface is implemented by the CacheEntry class of the DevCredCmpBean Bean.
 * Its methods give read and write access to the user's instance fields.
 */
public interface DevCredCmpBeanCacheEntry_87a72624 extends Serializable { 
 
  //
  // getters and setters for the 8 CMP fields.
  //
  public String getDeviceId();
  public void setDeviceId(String value);
  public String getDeviceType();
  public void setDeviceType(String value);
  public String getPrimAddr();
  public void setPrimAddr(String value);
  public String getSecAddr();
  public void setSecAddr(String value);
  /**
   * Ports are primitive ints, so unlike the String fields they can never hold null. A fresh cache
   * entry reads 0 until a value is set.
   */
  public int getPrimPort();
  public void setPrimPort(int value);
  public int getSecPort();
  public void setSecPort(int value);
  public String getUserName();
  public void setUserName(String value);
  public String getPassword();
  public void setPassword(String value);

}
