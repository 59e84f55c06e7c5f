/*
 * Holds one device's fields as strings, with cluster and IP kept as two-element arrays that can be
 * read or written whole or by index. The selected and verify flags default to "N" and the selected
 * cluster to "1"; no setter checks its input.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
* This bean holds all the fields shown in the Device Setup Wizard
* for processing by the business logic.
* 
*/
public class PMDeviceInfoBean implements Serializable { 
  private String deviceIndex = null;
  private String deviceId = null;
  private String deviceName = null; 
  private String deviceUserID = null; 
  private String devicePassword = null;
  /**
   * Both arrays start with two null slots, so indexed access accepts 0 or 1 until an array setter
   * replaces them with an array of another length.
   */
  private String[] deviceCluster = new String[2];
  private String[] deviceIP = new String[2];
  private String selected = "N";
  private String selectedCluster = "1";
  private String verify = "N";
  
  private static final String copyright =
    "(c) Copyright Acme Systems  2002";
  
  
  /** getter methods **/
    public String getDeviceIndex()  { return deviceIndex;  }
    public String getDeviceId() 	{ return deviceId;  }
    public String getDeviceName() 	{ return deviceName;  }
    public String getDeviceUserID()	{ return deviceUserID;  }
    public String getDevicePassword() 	{ return devicePassword;  }
    public String[] getDeviceCluster() { return deviceCluster; }        
    /**
     * Indexed accessors go through the current array, so an index outside its bounds throws
     * ArrayIndexOutOfBoundsException, and a null array set earlier makes them throw
     * NullPointerException.
     */
    public String getDeviceCluster(int i) 	{ return getDeviceCluster()[i]; }
    public String[] getDeviceIP() { return deviceIP; }
    public String getDeviceIP(int i)    { return getDeviceIP()[i]; }
    public String getSelected()     { return selected; }
    public String getSelectedCluster() { return selectedCluster; }
    public String getVerify()     { return verify; }

 
  /** setter methods **/
    public void setDeviceIndex(String p) 	{ this.deviceIndex = p; }
    public void setDeviceId(String p) 	{ this.deviceId = p; }
    public void setDeviceName(String p) 	{ this.deviceName = p; }
    public void setDeviceUserID(String p)	{ this.deviceUserID = p; }
    public void setDevicePassword(String p) 	{ this.devicePassword = p; }
    /**
     * The array setters keep the caller's array reference, so later indexed sets write into that
     * same array.
     */
    public void setDeviceCluster(String[] p) { this.deviceCluster = p; }
    public void setDeviceCluster(int i, String p) 	{ deviceCluster[i] = p; }
    public void setDeviceIP(String[] p) { this.deviceIP = p; }
    public void setDeviceIP(int i, String p)    { deviceIP[i] = p; }
    public void setSelected(String p)    { this.selected = p; }
    public void setSelectedCluster(String p)    { this.selectedCluster = p; }
    public void setVerify(String p)     { this.verify=p; }
    
		
  
}
