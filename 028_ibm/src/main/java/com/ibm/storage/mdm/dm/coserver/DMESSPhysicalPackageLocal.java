/*
 * Local view of a physical package, adding location, disk capacity, speed and rank ID to the
 * generic package view.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMESSPhysicalPackageLocal
  extends DMPhysicalPackageLocal {

  public String getLocation();
  public void setLocation(String l);

  public float getDdmCap();
  public void setDdmCap(float ddm);

  public String getDdmSpeed();
  public void setDdmSpeed(String ddmspeed);

  public String getRankID();
  public void setRankID(String rankID);

}
