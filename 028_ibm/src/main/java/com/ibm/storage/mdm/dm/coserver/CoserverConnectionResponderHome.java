/*
 * Home interface whose create method returns a remote reference to the CoServer connection
 * responder session bean.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/*
 * A CoServer session bean home declaration.
 */
public interface CoserverConnectionResponderHome extends EJBHome { 
  public CoserverConnectionResponder create() throws CreateException, RemoteException; 
}
