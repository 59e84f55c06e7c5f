/*
 * Remote ESSLSS session interface, extending BaseSession, with per-wwn queries for float capacity
 * and free space, a volume list and count, and redundancy and status strings.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.util.Vector;

public interface ESSLSS extends BaseSession {

  public float getCapacity(String wwn) throws RemoteException;

  public float getFree(String wwn) throws RemoteException;

  public Vector getVolumes(String wwn) throws RemoteException;

  public int getVolumeCount(String wwn) throws RemoteException;

  public String getRedundancy(String wwn) throws RemoteException;

  public String getStatus(String wwn) throws RemoteException;

}
