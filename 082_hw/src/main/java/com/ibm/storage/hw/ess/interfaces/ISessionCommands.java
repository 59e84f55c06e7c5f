/*
 * Declares the two session commands on one LSS, addressed by box name, LSS number and SSID: one
 * acts on the session itself, the other on a list of its member volumes.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.results.CommandResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Commands on the sessions of an LSS and their member volumes.
 */
public interface ISessionCommands extends Remote {

    CommandResult manageSession(ManageSessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    CommandResult manageSessionMember(ManageSessionMemberFlags flags, int sessionNumber, String essName,
            int lssNumber, int ssid, int[] volumeNumbers) throws RemoteException;
}
