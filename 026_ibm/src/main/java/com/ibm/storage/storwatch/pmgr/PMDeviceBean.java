/*
 * Holds one device's index, id, name, login credentials, cluster and IP address as strings, each
 * with a getter and setter that store or return the value unchanged.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
* This bean holds all the fields shown in the Device Setup Wizard
* for processing by the business logic.
* 
*/
public class PMDeviceBean implements Serializable { 
  private String deviceIndex = null;
  private String deviceId = null;
  private String deviceName = null; 
  private String deviceUserID = null; 
  private String devicePassword = null;
  private String deviceCluster = null;
  private String deviceIP = null;
  /**
   * Only field with a non-null default; getDeviceVerify returns "N" until setDeviceVerify stores
   * another value.
   */
  private String verify = "N";
 
  private static final String copyright =
    "(c) Copyright Acme Systems 2002";
 
  /** getter methods **/
	public String getDeviceIndex() 	{ return deviceIndex;  }
	public String getDeviceId() 	{ return deviceId;  }
	public String getDeviceName() 	{ return deviceName;  }
    public String getDeviceUserID()	{ return deviceUserID;  }
    public String getDevicePassword() 	{ return devicePassword;  }
    public String getDeviceCluster() 	{ return deviceCluster;  }
    /**
     * The verify field is exposed under the property name DeviceVerify, so bean tools see
     * getDeviceVerify and setDeviceVerify rather than getVerify.
     */
    public String getDeviceIP()     { return deviceIP; }
    public String getDeviceVerify() { return verify; }
 
  /** setter methods **/
    public void setDeviceIndex(String p) 	{ this.deviceIndex = p; }
	public void setDeviceId(String p) 	{ this.deviceId = p; }
	public void setDeviceName(String p) 	{ this.deviceName = p; }
    public void setDeviceUserID(String p)	{ this.deviceUserID = p; }
    public void setDevicePassword(String p) 	{ this.devicePassword = p; }
    public void setDeviceCluster(String p) 	{ this.deviceCluster = p; }
    public void setDeviceIP(String p) 	{ this.deviceIP = p; }
    public void setDeviceVerify(String p)	{ this.verify=p; }    
  
  
}
