/*
 * Remote EJB home for the workload profile session: clients call create() first, then use the
 * returned WorkloadProfileSession to store, fetch, delete and analyze profiles.
 */
package com.ibm.storage.mdm.pm.workload;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WorkloadProfileSessionHome extends EJBHome
{

    /**
     * @return WorkloadProfileSession
     * @throws CreateException
     * @throws RemoteException
     */
    public WorkloadProfileSession create() throws CreateException,
            RemoteException;

}
