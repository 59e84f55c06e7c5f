package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Home interface for Enterprise Java Bean: MDMStartup</p>
 *
 *
 */
public interface MDMStartupHome extends EJBHome 
{
  /**
   * This hands out a remote MDMStartup reference and takes no arguments.
   */
  public com.ibm.storage.mdm.dm.coserver.MDMStartup create()
    throws CreateException,
      RemoteException;

}
