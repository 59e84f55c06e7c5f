package com.syrerio.agent.utils;

import java.rmi.RemoteException;

/**
 * A service that offers commands to the agent's command line.
 */
public interface CLIProvider {

    /** @return the lines of output of the command. */
    String[] handleCLICommand(String cmd, String[] args, String locale) throws RemoteException;

    /** @return the usage of the command, or of all commands when cmd is null. */
    String[] handleCLIHelp(String cmd) throws RemoteException;
}
