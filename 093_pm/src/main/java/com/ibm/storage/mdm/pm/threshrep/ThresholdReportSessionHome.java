package com.ibm.storage.mdm.pm.threshrep;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; clients obtain a ThresholdReportSession reference only through this
 * no-argument create().
 */
public interface ThresholdReportSessionHome extends EJBHome
{
    ThresholdReportSession create() throws CreateException, RemoteException;
}
