package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Home interface for Enterprise Java Bean: ESSVOL</p>
 *
 *
 */
public interface ESSVOLHome extends EJBHome 
{
  /**
   * This hands out a remote ESSVOL reference and takes no key argument.
   */
  public com.ibm.storage.mdm.dm.coserver.ESSVOL create()
    throws CreateException,
      RemoteException;

}
