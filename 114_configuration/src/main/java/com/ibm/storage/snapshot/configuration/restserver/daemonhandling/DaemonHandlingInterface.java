package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;

import java.util.List;

/**
 * Implementations are picked per init system by DaemonHandling.createDaemonhandling. The inittab
 * variant throws for install and uninstall on a null or empty list, and names the daemons that
 * failed in the exception.
 */
public interface DaemonHandlingInterface {
    /** installs a list of daemons
     *
     * @param daemonsToStart   a list of deamons
     * @throws DaemonHandlingException
     */
    public  void installDaemons(List<Daemon> daemonsToStart) throws DaemonHandlingException;
	
    /** uninstalls a list of daemons
     *
     * @param daemonsToStart   a list of deamons
     * @throws DaemonHandlingException
     */
    public  void uninstallDaemons(List<Daemon> daemonsToStart) throws DaemonHandlingException;
	
    /** start a list of daemons
     *
     * @param daemonsToStart   a list of deamons
     * @throws DaemonHandlingException
     */
    public  void startDaemons(List<Daemon> daemonsToStart) throws DaemonHandlingException;

    /** stop a list of daemons
     *
     * @param daemonsToStop   a list of deamons
     * @throws DaemonHandlingException
     */
    public void stopDaemons(List<Daemon> daemonsToStop) throws DaemonHandlingException;

	/**
	 * 
	 * @param daemon object Daemon
	 * @return DaemonState
	 * @throws DaemonHandlingException
	 */
	public Daemon.DaemonState getStateOfDaemon(Daemon daemon) throws DaemonHandlingException;

}
