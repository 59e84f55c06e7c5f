/*
 * Joins IPPRC, IFlashCopy, IQuery, IAsyncPPRC, IHardwareInterfaces and IHardwareMapping into one
 * EJB remote view, which clients obtain from ESSHardwareHome.create().
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.IHardwareInterfaces;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.ess.interfaces.IAsyncPPRC;
import com.ibm.storage.hw.ess.interfaces.IFlashCopy;
import com.ibm.storage.hw.ess.interfaces.IPPRC;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the ESS hardware session bean.
 */
public interface ESSHardware extends EJBObject, IPPRC, IFlashCopy, IQuery, IAsyncPPRC, IHardwareInterfaces,
        IHardwareMapping {

    /**
     * This is the only method declared here rather than inherited, and like every remote call it
     * may throw RemoteException.
     */
    ESSDetailsResult queryEssDetails(String essName) throws RemoteException;
}
