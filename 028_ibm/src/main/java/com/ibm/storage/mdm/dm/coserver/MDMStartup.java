/*
 * Remote interface for the startup bean, with one call that passes a host name, user credentials
 * and a SOAP URL and returns a CmdResult.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.RemoteException;

/**
 * <p>Remote interface for Enterprise Java Bean: MDMStartup</p>
 *
 *
 */
public interface MDMStartup extends BaseSession 
{

  public CmdResult setAccessInfo(
      java.lang.String directorHostName,
      java.lang.String userName,
      java.lang.String password,
      java.lang.String dmCoServerSOAPURL)
    throws RemoteException;

}
