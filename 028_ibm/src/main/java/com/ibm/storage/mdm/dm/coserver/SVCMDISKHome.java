/*
 * Remote home through which clients obtain an SVCMDISK session using a no-argument create().
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SVCMDISKHome extends EJBHome
{
    public SVCMDISK create() throws CreateException, RemoteException;

}
