/*
 * Local view of a storage controller. The pool beans attach themselves through addLss and
 * addPrimordialPool, and the controller exposes identity and status getters and a settable mtms.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMESSLocal extends DMStorageControllerLocal {

  public void addLss(DMESSLSSLocal LSS);

  public String getVendor();
  public String getType();
  public String getModel();
  public String getSerial();
  public String getCodeLevel();
  public String getCache();
  public String getNvs();
  public int getEnabledStatus();
  public int getRequestedStatus();
  public String getWwn();
  public boolean getCollectionComplete();
  
  public void addPrimordialPool(DMESSPrimordialPoolLocal storagePool);
  public String getMtms();
  public void setMtms(String mtms);
}
