/*
 * Local view of the logical-subsystem pool. It exposes the persistent fields read-only, except the
 * LSS, based-on and storage-type setters, and addVol.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMESSLSSLocal extends DMStoragePoolLocal {

  public float getCapacity();
  public float getFree();
  public int getVolumes();
  public String getRedundancy();
  public String getStatus();
  public void addVol(DMESSVOLLocal vol);
  public String getRankID();
  
  public String getLss();
  public void setLss(String lss);
  
  public String getBasedon();
  public void setBasedon(String basedon);

  public String getStoragetype();
  public void setStoragetype(String s);
}
