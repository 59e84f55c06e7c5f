/*
 * Remote ESS session interface that adds storage-unit queries to StorageController. Most calls
 * take a wwn string to pick the unit and return volumes, LSSs, network addresses, attribute tables
 * or a collection-complete flag. Each method declares RemoteException because callers reach it
 * through the EJB remote layer.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public interface ESS extends StorageController {

  /**
   * getAll is the only method declared here that takes no wwn.
   */
  public Vector getAll() throws RemoteException;

  public Vector getVolumes(String wwn) throws RemoteException;

  public Vector getLSSs(String wwn) throws RemoteException;

  public Vector getAllUsedBySVC(String wwn) throws RemoteException;

  public StringArrayResult getAllUsedBySFS(String wwn) throws RemoteException;

  public String getIP(String wwn) throws RemoteException;

  public String getCIMOM(String wwn) throws RemoteException;

  public Hashtable getAttributes(String wwn) throws RemoteException;
  
  /**
   * Returns a primitive boolean, so the result carries no separate value for an unknown wwn.
   */
  public boolean getCollectionComplete(String wwn) throws RemoteException;
  
  public HashtableResult getMOAttributes(String wwn) throws RemoteException;
}
