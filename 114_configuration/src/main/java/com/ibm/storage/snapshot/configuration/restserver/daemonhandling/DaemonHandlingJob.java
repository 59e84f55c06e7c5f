package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/*
 * Encapsulates the functionality of daemon handling to daemons 
 * which are handled by a job scheduling system
 * 
 * this class is actually an helper class to bundle common functions
 * which are used for all job handling system
 */
public abstract class DaemonHandlingJob extends DaemonHandling {
	private static final ExtLogger logger = ExtLogger.create(DaemonHandlingJob.class);

	/**
	 * Install daemons specific to job scheduling system into OS
	 * @param daemons list of all daemons to be installed
	 * @throws DaemonHandlingException
	 */
	public abstract void installDaemons(List<Daemon> daemons) throws DaemonHandlingException;

	/**
	 *  Uninstall daemons specific to job scheduling system from OS
	 * @param daemons list of all daemons to be un-installed
	 * @throws DaemonHandlingException
	 */
	public abstract void uninstallDaemons(List<Daemon> daemons) throws DaemonHandlingException;
	
	/**
	 * Start specified list of daemons handled by job schedule system
	 * @param daemons list of all daemons to be started
	 * @throws DaemonHandlingException
	 */
	public abstract void startDaemons(List<Daemon> daemons) throws DaemonHandlingException;
	
	/**
	 * Stops specified list of daemons handled by job schedule system
	 * @param daemons list of all daemons to be stopped 
	 * @throws DaemonHandlingException
	 */
	public abstract void stopDaemons(List<Daemon> daemons) throws DaemonHandlingException;

	/**
	 * Returns the status of a daemon  handled by job schedule system
	 * @param daemon the daemon for which we need its status
	 * @return DaemonState the status of the daemon
	 * @throws DaemonHandlingException
	 */
	public abstract Daemon.DaemonState  getStateOfDaemon(Daemon daemon) throws DaemonHandlingException;
	
	/**
	 * Create script which needs to be executed by fcmUtil for install, 
	 * this script is actually copied from this module to a given location
	 * in order to be executed by fcmUtil
	 * @param daemon daemon for which a script needs to be generated
	 * @return script path
	 * @throws IOException
	 */
	protected abstract Path crateJobScript(Daemon daemon) throws IOException;
	
	
	/**
	 * Install daemons specific to job scheduling system into OS
	 * @param daemons list of all daemons to be installed
	 * @param installFunction Name of function to be executed within fcmUtil to install job 
	 * @throws DaemonHandlingException
	 */
	protected void installDaemonsHelper(List<Daemon> daemons, String installFunction) throws DaemonHandlingException{
		// Each daemon is handled on its own. A failure is logged, the daemon's name is collected,
		// and the loop carries on. Only after every daemon has been tried is a single
		// DaemonHandlingException thrown. Its message lists the failed names separated by spaces,
		// e.g. "a b ". An empty list installs nothing and returns normally.
		logger.entry();
		String commandOutpt;
		Path scriptPath;
		String daemonsInstalled = ""; 
		String daemonsNotInstalled = "";
		for (Daemon daemon : daemons) {
			logger.trace(daemon);
			try {
				scriptPath = crateJobScript(daemon);
				// The script is written to the local temp directory. On a remote host it is copied
				// to the same path, so the -d argument names a file that exists where fcmutil
				// runs.
				if (host instanceof RemoteHost) {
					host.copy(scriptPath, scriptPath);
				}
				logger.trace(getSpsBinDir() + "/" + "fcmutil" +
						" -f " + installFunction + " -j " + daemon.getName() + " -d "
						+ scriptPath.toAbsolutePath().toString());
				
				commandOutpt = host.callCommand(getSpsBinDir() + "/" + "fcmutil" +
						" -f " + installFunction + " -j " + daemon.getName() + " -d "
						+ scriptPath.toAbsolutePath().toString());
				logger.trace(commandOutpt);
				daemonsInstalled += daemon.getName() + " ";
			} catch (IOException e) {
				// A template that cannot be read or a script that cannot be written lands here,
				// and the daemon counts as not installed.
				logger.error("could not create job script for job: " + daemon.getName());
				logger.error(e.toString());
				daemonsNotInstalled += daemon.getName() + " ";
			} catch (CommandFailedException e) {
				// Both a failed copy and a failed fcmutil call land here.
				logger.error("copy script failed for job: " + daemon.getName());
				logger.error(e.toString());
				daemonsNotInstalled += daemon.getName() + " ";
			} 
		}
		
		logger.info("The following daemons are installed: " + daemonsInstalled);
		
		// Daemons installed earlier in the loop are kept even when others failed.
		if (!daemonsNotInstalled.isEmpty()) {
			logger.error("The following daemons are not installed:\n " + daemonsNotInstalled);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotInstalled);
		}
		logger.exit();
		
	}
	
	/**
	 *  Uninstall daemons specific to job scheduling system from OS
	 * @param daemons list of all daemons to be un-installed
	 * @param uninstallFunction Name of function to be executed within fcmUtil to uninstall job
	 * @throws DaemonHandlingException
	 */
	protected void uninstallDaemonsHelper(List<Daemon> daemons, String uninstallFunction) throws DaemonHandlingException{
		// Uses the same collect-then-throw scheme as install.
		logger.entry();
		String daemonsNotUnInstalled = "";
		String daemonsUnInstalled = "";
		
		for (Daemon daemon : daemons){
			try {
				// A running daemon is never uninstalled; it is reported as a failure instead. A
				// DaemonHandlingException from the status query is not caught here. It ends the
				// loop, skips the remaining daemons and skips the summary below.
				if (getStateOfDaemon(daemon) != Daemon.DaemonState.RUNNING) {
					host.callCommand(getSpsBinDir() + "/" + "fcmutil" + 
							" -f " +  uninstallFunction  + " -j " + daemon.getName());
					daemonsUnInstalled += daemon.getName() + " ";
				}
				else
				{
					logger.error("uninstall of job "+ daemon.getName() + " failed, job is running" );
					daemonsNotUnInstalled += daemon.getName() + " ";
				}
				
			} catch (CommandFailedException e) {
				logger.error("uninstall of job " + daemon.getName() + " failed" );
				logger.error(e.toString());
				daemonsNotUnInstalled += daemon.getName() + " ";
			}
		}
		logger.info("The following daemons are uninstalled: " + daemonsUnInstalled);
		if (!daemonsNotUnInstalled.isEmpty()) {
			logger.error("The following daemons are not uninstalled:\n " + daemonsNotUnInstalled);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotUnInstalled);
		}
		logger.exit();
	}
	
	/**
	 * Start specified list of daemons handled by job schedule system
	 * @param daemons list of all daemons to be started
	 * @param startFunction Name of function to be executed within fcmUtil to start daemon
	 * @throws DaemonHandlingException
	 */
	protected void startDaemonsHelper(List<Daemon> daemons, String startFunction) throws DaemonHandlingException{
		// Uses the same collect-then-throw scheme as install. A DaemonHandlingException from the
		// status query propagates at once and leaves the later daemons untouched.
		logger.entry();
		String daemonsNotStarted = "";
		String daemonsStarted = "";
		
		for (Daemon daemon : daemons){
			try {
				// An already running daemon gets no start command but still counts as started.
				// Every other state, including UNDEF, leads to a start followed by a wait.
				if (getStateOfDaemon(daemon) != Daemon.DaemonState.RUNNING) {
					host.callCommand(getSpsBinDir() + "/" + "fcmutil" +
							" -f " + startFunction  + " -j " + daemon.getName());
					waitForDaemonsStart(daemon);
				}
				daemonsStarted += daemon.getName() + " ";
				
			} catch (CommandFailedException e) {
				logger.error("start of job " + daemon.getName() + " failed" );
				logger.error(e.toString());
				daemonsNotStarted += daemon.getName() + " ";
			}
		}
		logger.info("The following daemons are started: " + daemonsStarted);
		
		if (!daemonsNotStarted.isEmpty())
		{
			logger.error("The following daemons are not started:\n " + daemonsNotStarted);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotStarted);
		}
		logger.exit();
	}
	
	/**
	 * Stops specified list of daemons handled by job schedule system
	 * @param daemons list of all daemons to be stopped 
	 * @param stopFunction Name of function to be executed within fcmUtil to stop daemon
	 * @throws DaemonHandlingException
	 */
	protected void stopDaemonsHelper(List<Daemon> daemons, String stopFunction) throws DaemonHandlingException{
		// Uses the same collect-then-throw scheme as start. A status query failure propagates at
		// once.
		logger.entry();
		String daemonsNotStopped = "";
		String daemonsStopped = "";
		Daemon.DaemonState daemonState;
		for (Daemon daemon : daemons){
			try {
				daemonState = getStateOfDaemon(daemon);
				// STOPPED and UNDEF mean there is nothing to stop, and the daemon counts as
				// stopped. Every other state gets the stop command followed by a wait.
				if (daemonState != Daemon.DaemonState.STOPPED && 
						daemonState != Daemon.DaemonState.UNDEF) {
					host.callCommand(getSpsBinDir() + "/" + "fcmutil" +
							" -f " + stopFunction  + " -j " + daemon.getName());
					waitForDaemonsStop(daemon);
				}
				daemonsStopped += daemon.getName() + " ";
				
			} catch (CommandFailedException e) {
				logger.error("stop of job " + daemon.getName() + " failed" );
				logger.error(e.toString());
				daemonsNotStopped += daemon.getName() + " ";
			}
		}
		logger.info("The following daemons are stopped: " + daemonsStopped);
		
		if (!daemonsNotStopped.isEmpty())
		{
			logger.error("The following daemons are not stopped:\n " + daemonsNotStopped);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotStopped);
		}
		logger.exit();
	}

}
