package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

/**
 * DM fabric home interface
 *
 *
 */
public interface DMFabricHome extends EJBHome
{


   /**
    * Create a remote EJB
    *
    * @exception   RemoteException
    * @exception   javax.ejb.CreateException
    */
   public DMFabric create() throws javax.ejb.CreateException, RemoteException;


}
