package com.ibm.storage.hw.interfaces.ess;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the ESS hardware session bean.
 */
public interface ESSHardwareHome extends EJBHome {

    ESSHardware create() throws CreateException, RemoteException;
}
