/*
 * Picks the init system of a host and offers shared helpers that subclasses use to find a daemon's
 * PID and wait for it to start or stop. The factory probes systemd, then upstart, then inittab
 * through Host commands and returns the first matching subclass with the host set. The wait
 * helpers poll once per second for up to 30 tries, so a daemon's PID must be recorded before a
 * stop is awaited.
 */
package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.List;

public abstract class DaemonHandling implements DaemonHandlingInterface {
	
	protected static final String INITCTL_BIN = "/sbin/initctl";
	protected static final String SYSTEMCTL_BIN = "/usr/bin/systemctl";
	protected static final String INITTAB_LOCATION = "/etc/inittab";
	protected static final String PATH_TO_SCRIPT_DIR = "scripts/";
	protected static final String FCMUTIL = "fcmutil";
	/**
	 * Directory of the fcmutil helper; the factory does not set it, so it must be set before a
	 * subclass builds fcmutil commands from it.
	 */
	private String spsBinDir;

	protected Host host;

	public Host getHost() {
		return host;
	}

	public void setHost(Host host) {
		this.host = host;
	}

	public String getSpsBinDir() {
		return spsBinDir;
	}

	public void setSpsBinDir(String spsBinDir) {
		this.spsBinDir = spsBinDir;
	}


    private static final ExtLogger logger = ExtLogger.create( DaemonHandling.class );

    /**
     * Each probe relies on callCommand throwing CommandFailedException when a command fails; the
     * first probe pair that succeeds decides the subclass, so a host with both systemd and upstart
     * gets the systemd handler.
     */
    public static DaemonHandling createDaemonhandling(Host host) throws DaemonHandlingException {
        logger.entry();
        try {
            host.callCommand("ls " + SYSTEMCTL_BIN);
            host.callCommand(SYSTEMCTL_BIN + " --version");
            logger.info("running on a host that supports systemd");
            DaemonHandling retDaemonHandling = new DaemonHandlingSystemd();
            retDaemonHandling.setHost(host);
            logger.exit();
            return retDaemonHandling;
        } catch ( CommandFailedException e ) {
            logger.info("host do not support systemd");
            try {
				host.callCommand("ls " + INITCTL_BIN);
				host.callCommand(INITCTL_BIN + " list");
				logger.info("running on a host that supports upstart");
				DaemonHandling retDaemonHandling = new com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandlingUpstart();
				retDaemonHandling.setHost(host);
				logger.exit();
				return retDaemonHandling;
			} catch (CommandFailedException e1) {
                logger.info("host do not support uptsrtat");
                // use inittab
                try {
                    host.callCommand("ls " + INITTAB_LOCATION);
                    
                    String inittabContent = "";
                    inittabContent = host.callCommand("cat " + INITTAB_LOCATION);
                    //count lines
                    int inittabLength = inittabContent.trim().isEmpty() ? 0 : inittabContent.split( System.getProperty( "line.separator" ) ).length;
                    logger.info("inittab length = " +  inittabLength);
                    // An existing but empty inittab is rejected instead of being taken as the init
                    // system.
                    if ( inittabLength <= 0 ) {
                    	logger.exit();
                    	throw new DaemonHandlingException(INITTAB_LOCATION + " is empty, so it seams to be no inittab");
                    }
                    DaemonHandling retDaemonHandling = new com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandlingInittab();
                    retDaemonHandling.setHost(host);
    				logger.exit();
                    return retDaemonHandling;
                } catch (CommandFailedException e2) {
                    logger.info("host do not support inittab");
                }
                // Reached only when listing or reading inittab fails after the systemd and upstart
                // probes have failed.
                logger.error("either systemd, upstart or initttab is supoorted on host");
                logger.exit();
                throw new DaemonHandlingException("either systemd, upstart or initttab is supoorted on host");
            }
        }
    }
	
	/**
	 * Polls ps -p on the PID stored in the daemon, taking empty output, or a failure message that
	 * does not mention the PID, as proof it has stopped, and then resets the PID to 0. Each try
	 * sleeps one second, so after 30 failed tries, about 30 seconds, it throws with the daemon
	 * name.
	 */
	protected void waitForDaemonsStop(Daemon daemon) throws DaemonHandlingException {
		logger.entry();
		
		int count = 0;
		String resultRunning = "";
		do {
			if ( daemon.getPid() != 0 ) {
					try {
						logger.trace("Daemon PID = " + daemon.getPid());
						resultRunning = this.host.callCommand("ps -p "+ daemon.getPid());
						resultRunning = resultRunning.trim();
						if ( resultRunning.isEmpty() ) {
							daemon.setPid(0);
							logger.exit();
							return;
						}
					} catch (CommandFailedException eCommand ) {
						String errorMessage =  eCommand.getMessage().trim();
						logger.trace(errorMessage);
						if ( ! errorMessage.contains(""+daemon.getPid()) ) {
							daemon.setPid(0);
							logger.exit();
							return;
						}
					}
				}
			// daemon.getPid() == 0 or daemon is still running
			this.sleepOneSecond();
		} while ( ++count != 30 ); // 30 seconds
		logger.trace("Daemon not stopped after 30 seconds, give up: " + daemon.getName());
		logger.exit();
		throw new DaemonHandlingException(daemon.getName());
	}
	
	/**
	 * Up to 30 one-second polls of getPidOfDaemon, where any PID above zero counts as started. A
	 * lookup error is rethrown at once with the daemon name and command, while a timeout throws
	 * with the name only.
	 */
	protected void waitForDaemonsStart(Daemon daemon) throws DaemonHandlingException {
		logger.entry();
		int count = 0;
		do {
  		   try {
				long pid = this.getPidOfDaemon(daemon);
				if ( pid > 0 ) {
				logger.exit();
				   return;
				}
			} catch (DaemonHandlingException e) {
				throw new DaemonHandlingException("waitForDaemonsStart failed for daemon " + daemon.getName() + " " + daemon.createDaemonCommand());
			}
			// daemon is not running, it is time to wait
			this.sleepOneSecond();
		} while ( ++count != 30 ); // 30 seconds
		logger.error("Daemons that could not be started: " + daemon.getName());
		logger.exit();
		throw new DaemonHandlingException(daemon.getName());
	}

	/**
	 * An interruption is logged and the sleep ends early, so the calling loop moves on to its next
	 * try.
	 */
	private void sleepOneSecond() {
		logger.entry();
		 try {
			   Thread.sleep(1000);
			} catch (InterruptedException e) {
			   logger.error("Thread.sleep does not work");
			   e.printStackTrace();
			}
		logger.exit();
	}
	
	// The search uses the daemon command including the DaemonParameter of the Daemon class.
	protected int getPidOfDaemon(Daemon daemon) throws DaemonHandlingException {
		logger.entry();
		String daemonCommand = daemon.createDaemonCommand();
		logger.trace("daemonCommand: " + daemonCommand);
		String resultCommand = "";
		int pid = 0;
		try {
			// Lists all processes, keeps lines matching the command line as an extended regular
			// expression, drops the grep lines themselves and prints the PID column. Empty output
			// or a failed pipeline yields -1, one match yields its PID, and output such as
			// "12\n34" from two matches fails to parse and is raised as DaemonHandlingException.
			resultCommand = this.host.callCommand("ps -ef | egrep '" + daemonCommand + "'|grep -v grep | awk '{print $2}'");

			logger.trace(resultCommand);
			if ( resultCommand.trim().isEmpty() ) {
				pid = -1;
			} else {
				pid = Integer.parseInt(resultCommand.trim());
			}
		} catch ( CommandFailedException eCommand ) {
			logger.trace(resultCommand);
			logger.trace(eCommand.getMessage());
			logger.trace("process is not runnig");
			pid = -1;
		} catch ( NumberFormatException eNumber ) {
			logger.trace("sometinh is wrong with the output, parsinf PID failed");
			logger.trace("resultCommand = " + resultCommand );
			logger.trace(eNumber);
			throw new DaemonHandlingException("Could not get PID of Daemon " + daemonCommand);
		}
		logger.trace("PID=: " + pid);
		logger.exit();
		return pid;
	}
	
    /**
     * Protected so instances come from createDaemonhandling or from subclasses.
     */
    protected DaemonHandling() {
    }

}
