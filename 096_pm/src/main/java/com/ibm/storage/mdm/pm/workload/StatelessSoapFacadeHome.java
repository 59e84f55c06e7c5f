/*
 * Remote EJB home whose create() gives clients the StatelessSoapFacade reference needed before any
 * facade request can be made.
 */
package com.ibm.storage.mdm.pm.workload;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface StatelessSoapFacadeHome extends EJBHome
{

    /**
     * @return StatelessSoapFacade
     * @throws CreateException
     * @throws RemoteException
     */
    StatelessSoapFacade create() throws CreateException, RemoteException;

}
