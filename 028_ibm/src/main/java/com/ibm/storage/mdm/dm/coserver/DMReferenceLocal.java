/*
 * Local client view of the reference entity. It exposes read access, the collection flags and some
 * descriptive setters, but no setters for VPD, URL, type, IP address or namespace. Clients
 * therefore change the last four only through update(), and the VPD is never changed.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBLocalObject;

public interface DMReferenceLocal extends EJBLocalObject
{

  public String getVpd();

  public String getUrl();

  public String getType();

  public String getIpaddress();
  
  /**
   * Kept separately from the host and RAID bits returned by getExtCollectionStatus().
   */
  public boolean getCollectionComplete();
  
  public void setCollectionComplete(boolean value);

  public DMCIMOMLocal getDmcimom();

  public void setDmcimom(DMCIMOMLocal value);

  public Vector getAttributeIDs();

  public Hashtable getAttributes();
  
  public boolean isHostInfoCollectionComplete();
  
  public boolean isRAIDInfoCollectionComplete();

  public void setHostInfoCollectionComplete(boolean value);
  
  public void setRAIDInfoCollectionComplete(boolean value);
  
  public boolean isRAIDInfoCollectionRunning();
  
  public void setRAIDInfoCollectionRunning(boolean value);
  
  public boolean isHostInfoCollectionRunning();
  
  public void setHostInfoCollectionRunning(boolean value);  
  
  public void setSmisVersion(String value);

  public void setSubprofile(String value);
  
  public void setModel(String value);

  public void setProfile(String value);

  public void setManufacturer(String value);

  public void setCodeLevel(String value);

  public String getSubprofile();

  public String getSmisVersion();

  public String getProfile();

  public String getModel();

  public String getManufacturer();

  public String getCodeLevel();
  
  /**
   * Raw bitmask: bits 0 and 1 mean complete and bits 4 and 5 mean running. No setter is exposed,
   * so clients change it only through the four flag setters.
   */
  public short getExtCollectionStatus();
  
  /**
   * Null arguments leave fields unchanged, and the vpd argument is ignored.
   */
  public void update(String vpd, String url, String type, String ipAddress, String profile, String subProfile,
      String smisVersion, String codeLevel, String manufacturer, String model, String namespace);

  public String getNamespace();
}
