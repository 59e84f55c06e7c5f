/*
 * Manages daemons as inittab jobs by calling the fcmutil helper in the configured binary directory
 * with a function name and the daemon's full command line as the job. Each list operation catches
 * command failures per daemon, goes on with the rest, and after the loop throws one
 * DaemonHandlingException naming the failed ones. Start and stop first ask getStateOfDaemon, which
 * also stores the PID that the base class stop wait polls.
 */
package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.List;

public class DaemonHandlingInittab extends DaemonHandling {


    private static final ExtLogger logger = ExtLogger.create( DaemonHandlingInittab.class );

	@Override
	public void installDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();

		// The job string passed with -j is the daemon's absolute binary path plus parameters in
		// double quotes, so the same Daemon must produce the same command for install, start, stop
		// and uninstall to address one job.
		final String installFunction = "INSTALL_INITTAB_JOB";
		String daemonsInstalled = "";
		String daemonsNotInstalled = "";

		// Loop all over all daemons
		if ( daemons != null && ! daemons.isEmpty() ) {
            for (Daemon daemon : daemons) {
                logger.trace(daemon);
                try {
                    String binaryCommand = daemon.createDaemonCommand();
    				String commandOutpt = this.host.callCommand( "" + this.getSpsBinDir() + "/" + FCMUTIL + " -f " + installFunction + " -j \"" + binaryCommand + "\""  );
                    logger.trace(commandOutpt);
                    daemonsInstalled += daemon.getName() + " ";
                } catch (CommandFailedException e) {
                    logger.error("add daemon to " + INITTAB_LOCATION + " failed for job: " + daemon.getName());
                    logger.error(e.toString());
					daemonsNotInstalled += daemon.getName() + " ";
                }
            }
            logger.info("The following daemons are installed: " + daemonsInstalled);
			if (!daemonsNotInstalled.isEmpty()) {
                logger.error("The following daemons are not installed:\n " + daemonsNotInstalled);
                logger.exit();
				// The message is the space-separated names of the failed daemons, for example "a b
				// " when two of them failed.
				throw new DaemonHandlingException(daemonsNotInstalled);
			}
			logger.exit();
		} else {
			logger.exit();
			throw new DaemonHandlingException("daemon list is empty or null");
		}
	}

	@Override
	public void uninstallDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
	
		final String uninstallFunction = "UNINSTALL_INITTAB_JOB";
		String daemonsUninstalled = "";
		String daemonsNotUninstalled = "";
	
		// Same null and empty rule as install; command failures are collected per daemon, so one
		// failed job does not keep the others from being removed.
		if ( daemons != null && ! daemons.isEmpty() ) {
			for (Daemon daemon : daemons) {
				logger.trace(daemon);
				
				String binaryCommand = daemon.createDaemonCommand();
				try {
					String commandOutpt = this.host.callCommand( "" + this.getSpsBinDir() + "/" + FCMUTIL + " -f " + uninstallFunction + " -j \"" + binaryCommand + "\""  );
					logger.trace(commandOutpt);
					daemonsUninstalled += daemon.getName() + " ";
				} catch (CommandFailedException e) {
					logger.error("remove daemon from " + INITTAB_LOCATION + " failed for job: " + binaryCommand);
					logger.error(e.toString());
					daemonsNotUninstalled += daemon.getName() + " ";
				}
			}
			logger.info("The following daemons are uninstalled: " + daemonsUninstalled);
			if (!daemonsNotUninstalled.isEmpty()) {
				logger.error("The following daemons are not uninstalled:\n " + daemonsNotUninstalled);
				logger.exit();
				throw new DaemonHandlingException(daemonsNotUninstalled);
			}
			logger.exit();
		} else {
			logger.exit();
			throw new DaemonHandlingException("daemon list is empty or null");
		}
	}

	@Override
	public void startDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();

		final String startFunction = "START_INITTAB_JOB";
		String daemonsNotStarted = "";
		String daemonsStarted = "";
		// Loop over all daemon
		for (Daemon daemon : daemons) {
			try {
				String binaryCommand = daemon.createDaemonCommand();
				// A daemon already running is counted as started without a new start command;
				// otherwise the start is followed by up to 30 seconds of polling for its PID.
				if (this.getStateOfDaemon(daemon) != Daemon.DaemonState.RUNNING) {
					this.host.callCommand( "" + this.getSpsBinDir() + "/" + FCMUTIL + " -f " + startFunction + " -j \"" + binaryCommand + "\""  );
					this.waitForDaemonsStart(daemon);
				}
				daemonsStarted += daemon.getName() + " ";
			} catch ( CommandFailedException e ) {
				logger.error("start of job " + daemon.getName() + " failed");
				logger.error(e.toString());
				daemonsNotStarted += daemon.getName() + " ";
			}
		}// daemon loop
		logger.info("The following daemons are started: " + daemonsStarted);
		if ( !daemonsNotStarted.isEmpty() ) {
			logger.error("The following daemons are not started:\n " + daemonsNotStarted);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotStarted);
		}
		logger.exit();
	}

	@Override
	public void stopDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();

		String daemonsNotStopped = "";
		String daemonsStopped = "";
		
		// the inittab job is identified by the binary command including its parameters
		final String stopFunction = "STOP_INITTAB_JOB";
		for (Daemon daemon : daemons) {
			try {

				String binaryCommand = daemon.createDaemonCommand();
				Daemon.DaemonState daemonState = this.getStateOfDaemon(daemon); 
				// Only a RUNNING state leads to a stop command, since getStateOfDaemon here
				// returns only RUNNING or STOPPED; a RUNNING result has also stored the PID that
				// waitForDaemonsStop then polls.
				if ( daemonState != Daemon.DaemonState.STOPPED && daemonState != Daemon.DaemonState.UNDEF) {
					this.host.callCommand( "" + this.getSpsBinDir() + "/" + FCMUTIL + " -f " + stopFunction + " -j \"" + binaryCommand + "\""  );
					// .. and wait for it
					this.waitForDaemonsStop(daemon);
				}
				daemonsStopped += daemon.getName() + " ";
			} catch (CommandFailedException e) {
				logger.error("stop of job " + daemon.getName() + " failed");
				logger.error(e.toString());
				daemonsNotStopped += daemon.getName() + " ";
			}
		}//daemon loop
		logger.info("The following daemons are stopped: " + daemonsStopped);
		if (!daemonsNotStopped.isEmpty()) {
			logger.error("The following daemons are not stopped:\n " + daemonsNotStopped);
			logger.exit();
			throw new DaemonHandlingException(daemonsNotStopped);
		}
		logger.exit();
	}

	@Override
	public Daemon.DaemonState getStateOfDaemon(Daemon daemon) throws DaemonHandlingException {
		logger.entry();
			Daemon.DaemonState retState = Daemon.DaemonState.UNDEF;
			try {
				// Any PID above zero means RUNNING and is stored on the daemon; -1 from a missing
				// or failed lookup means STOPPED, so UNDEF is never returned. A lookup error is
				// rethrown with only the daemon name.
				int pid = this.getPidOfDaemon(daemon);
				if ( pid > 0 ) { 
					retState = Daemon.DaemonState.RUNNING;
					daemon.setPid(pid);
				} else {
					retState = Daemon.DaemonState.STOPPED;
				}
			} catch (DaemonHandlingException e) {
				throw new DaemonHandlingException(daemon.getName());
			}
			logger.trace("daemon status: " + retState.toString() );
			logger.exit();
		return retState;
	}

}
