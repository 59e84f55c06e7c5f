package com.ibm.storage.mdm.pm.advisor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; clients obtain a AdvisorSession reference only through this no-argument create().
 */
public interface AdvisorSessionHome extends EJBHome
{
    AdvisorSession create() throws CreateException, RemoteException;
}
