/*
 * A remote home interface whose no-argument create method returns an ESSLSS session.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ESSLSSHome extends EJBHome
{
    public ESSLSS create() throws CreateException, RemoteException;
}
