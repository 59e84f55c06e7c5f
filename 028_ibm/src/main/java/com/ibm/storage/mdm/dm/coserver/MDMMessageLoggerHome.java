/*
 * Home interface that creates MDMMessageLogger remote beans; create takes no arguments and may
 * fail with CreateException or RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Home interface for Enterprise Java Bean: MDMMessageLogger</p>
 *
 *
 */
public interface MDMMessageLoggerHome extends EJBHome 
{
  public com.ibm.storage.mdm.dm.coserver.MDMMessageLogger create()
    throws CreateException,
      RemoteException;

}
