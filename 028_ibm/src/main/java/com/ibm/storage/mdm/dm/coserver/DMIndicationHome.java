/*
 * Remote EJB home whose create call hands out a DMIndication session for processing indications.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DMIndicationHome extends EJBHome {

   public DMIndication create() throws CreateException, RemoteException;
}
