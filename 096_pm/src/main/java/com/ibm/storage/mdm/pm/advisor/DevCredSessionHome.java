package com.ibm.storage.mdm.pm.advisor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; clients obtain a DevCredSession reference only through this no-argument create().
 */
public interface DevCredSessionHome extends EJBHome
{
    DevCredSession create() throws CreateException, RemoteException;
}
