/*
 * Adds the Global Mirror calls to the session commands it inherits, so an implementation must also
 * answer manageSession and manageSessionMember. One command acts on the session through a master
 * LSS, and four queries read its state. Every call is remote and may throw RemoteException.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;

import java.rmi.RemoteException;

/**
 * Global Mirror (asynchronous PPRC) commands and queries of the ESS hardware layer, with the
 * session commands they rest on.
 */
public interface IAsyncPPRC extends ISessionCommands {

    /**
     * The master LSS is addressed by box name, LSS number and SSID, the same triple the inherited
     * session commands take.
     */
    CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int sessionNumber, String masterESS, int masterLSS,
            int masterSSID, AsyncPPRCControlPaths controlPath, int consistencyGroupInterval,
            int maxXDCCoordinationTime, int maxConsistencyGroupDrain) throws RemoteException;

    /**
     * The four queries share one parameter shape (flags, session number, then the addressed LSS)
     * and differ only in the result type they return.
     */
    QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags flags, int sessionNumber,
            String essName, int lssNumber, int ssid) throws RemoteException;

    QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags flags, int sessionNumber, String essName,
            int lssNumber, int ssid) throws RemoteException;

    QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(SessionFlags flags, int sessionNumber, String essName,
            int lssNumber, int ssid) throws RemoteException;

    QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags flags, int sessionNumber, String essName,
            int lssNumber, int ssid) throws RemoteException;
}
