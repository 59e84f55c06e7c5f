/*
 * Declares the remote session calls for reading an ESS volume's capacity, its units, and its
 * enabled and requested status, each keyed by the volume's repository key.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

/** Session bean interface for ESS volume operations.
 */
 
public interface ESSVOL extends BaseSession {

  public float getCapacity(String EJBPK)		throws RemoteException;
  public String getUnits(String EJBPK)			throws RemoteException;
  public int getEnabledStatus(String EJBPK)		throws RemoteException;
  public int getRequestedStatus(String EJBPK)	throws RemoteException;
}
