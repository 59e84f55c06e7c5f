/*
 * Local view of the available-LUN entity for callers inside the container, exposing the link to
 * its SFS and its identifying strings; here state can only be read and capacity is not offered.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSFSAvailableLUNLocal extends DMVolumeLocal 
{
   /*================================================================================================*/
  /* Getters/Setters                                                                                */
  /*================================================================================================*/
  public DMSFSLocal getDmsfs();
  public void setDmsfs(DMSFSLocal dmsfs);

  public String getLunID();
  public void setLunID(String lunID); 

  public String getNodeWWN ();
  public void setNodeWWN (String nodeWWN);

  public String getPortWWN ();
  public void setPortWWN (String portWWN);

  public String getVendor ();
  public void setVendor (String vendor);

  public String getProduct ();
  public void setProduct (String product);

  public long getState ();
}
