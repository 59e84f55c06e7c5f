package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Encapsulates the functionality of daemon handling to daemons 
 * which are handled by systemd
 */
public class DaemonHandlingSystemd extends DaemonHandlingJob {
	private static final String SYSTEMD_SCRIPT_TEMPLATE = "scripts/systemd_template.service";
	private static final ExtLogger logger = ExtLogger.create(DaemonHandlingSystemd.class);
	
	/**
	 * Install daemons specific to systemd job scheduling system into OS
	 * @param daemons list of all daemons to be installed
	 */
	@Override
	public void installDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String installFunction = "INSTALL_SYSTEMD_JOB";
		// Only install rejects an empty or null list. The other operations hand the list straight
		// to the helpers.
		if (daemons == null ||  daemons.isEmpty())
		{
			logger.exit();
			throw new DaemonHandlingException("daemon list is empty or null");
		}
		super.installDaemonsHelper(daemons, installFunction);
		logger.exit();
	}
	
	/**
	 *  Uninstall daemons specific to systemd job scheduling system from OS
	 * @param daemons list of all daemons to be un-installed
	 */
	@Override
	public void uninstallDaemons(List<Daemon> daemons) throws DaemonHandlingException  {
		logger.entry();
		String uninstallFunction = "UNINSTALL_SYSTEMD_JOB";
		super.uninstallDaemonsHelper(daemons, uninstallFunction);
		logger.exit();		
	}
	
	/**
	 * Start specified list of daemons handled by systemd
	 * @param daemons list of all daemons to be started
	 */
	@Override
	public void startDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String startFunction = "START_SYSTEMD_JOB";
		super.startDaemonsHelper(daemons, startFunction);
		logger.exit();		
	}

	/**
	 * Stops specified list of daemons handled by systemd
	 * @param daemons list of all daemons to be stopped 
	 */
	@Override
	public void stopDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String stopFunction = "STOP_SYSTEMD_JOB";
		super.stopDaemonsHelper(daemons, stopFunction);
		logger.exit();
	}
	
	/**
	 * Returns the status of a daemon handled by systemd
	 * @param daemon daemon for which we need its status
	 * @return DaemonState the status of the daemon
	 * @throws DaemonHandlingException 
	 */
	@Override
	public Daemon.DaemonState getStateOfDaemon(Daemon daemon) throws DaemonHandlingException {
		logger.entry();
		String stateOutput = null;
		Daemon.DaemonState retState = Daemon.DaemonState.UNDEF;
		String statusFunction = "GET_SYSTEMD_JOB_STATUS";

		try
		{
			stateOutput = host.callCommand(getSpsBinDir() + "/" + "fcmutil" +
					" -f " + statusFunction  + " -j " + daemon.getName());
			// Only this exact text means RUNNING, and only then is the PID read. Output without
			// it, from a call that did not fail, leaves the state UNDEF.
			if (stateOutput.contains("Active: active (running)")) {
				retState = Daemon.DaemonState.RUNNING;
				daemon.setPid(getPidOfDaemonFromStatusOutPut(stateOutput));
			}
		} catch (CommandFailedException e) {
			// A failed status call is classified by its message text. Inactive and unknown units
			// count as STOPPED. A unit still activating counts as RUNNING, but its PID is not set.
			// Anything else throws with only the daemon name as the message.
			if (e.getMessage().contains("Active: inactive") || 
					e.getMessage().contains("Loaded: not-found") || 
					e.getMessage().contains("could not be found") ) {
				retState = Daemon.DaemonState.STOPPED;
			} else if(e.getMessage().contains("Active: activating"))
			{
				retState = Daemon.DaemonState.RUNNING;
			}
			else {
				logger.error("stateOutput = " + stateOutput);
				logger.error("could not get status of daemon: " + daemon.getName());
				logger.error(e.toString());
				throw new DaemonHandlingException(daemon.getName());
			}
		}
		logger.trace("daemon status: " + retState.toString());
		logger.exit();
		return retState;
	}

	/**
	 * Extract PID from result of command systemctl daemon status
	 * @param stateOutput the command systemctl daemon status which holds PID of daemon
	 * @return PIDof daemon
	 */	
	protected long getPidOfDaemonFromStatusOutPut(String stateOutput) {
		logger.entry();
		// Matches a line like "Main PID: 1234 (name)", giving group 2 = "1234". Whitespace must
		// follow the digits, so a line ending right after the number does not match.
		final String pattern="(\\s*Main PID:\\s+)([0-9]+)(\\s+.*)";
		final Pattern r = Pattern.compile(pattern);
		// 0 is returned when no line matches, or when the first matching number does not fit a
		// long.
		long pid = 0;
		boolean foundPID = false;

		// Lines are split on the line separator of this JVM.
		final String[] splitOut = stateOutput.split(System.lineSeparator()); 
		
		String lineOut;
		try {
			// If several lines match, the last one wins. A parse failure stops the scan and keeps
			// the PID found before it, or 0.
			for (int i = 0; i < splitOut.length; i++ ) {
				lineOut = splitOut[i];
				final Matcher m = r.matcher(lineOut);
				if (m.find()) {
					logger.trace("Found value: " + m.group(0) ); 
					logger.trace("Found value: " + m.group(1) );  
					logger.trace("Found value (PID line): " + m.group(2) );  
					logger.trace("Found value: " + m.group(3) );   
					pid =Long.parseLong(m.group(2));
					foundPID = true;
				}
			} //end for
		}
		catch (NumberFormatException e)
		{
			logger.error("Not able to convert PID line into int:" + e.getMessage() );  
		}
		if (!foundPID)
		{
			logger.trace("no PID found: PID=" + pid);
		}

		logger.trace("PID=" + pid);
		logger.exit();
		return pid;
	}

	/**
	 * Create systemd script which needs to be executed by fcmUtil for install, 
	 * this script is actually copied from this module to a given location
	 * in order to be executed by fcmUtil
	 * @param daemon daemon for which a systemd script needs to be generated
	 * @return script path
	 * @throws IOException
	 */
	@Override
	protected Path crateJobScript(Daemon daemon) throws IOException {
		logger.entry();
		// This is a relative path, resolved against the working directory of the process.
		Path pathTemplate = Paths.get(SYSTEMD_SCRIPT_TEMPLATE);
		// E.g. daemon "foo" with java.io.tmpdir "/tmp" gives "/tmp/foo.service". An existing file
		// there is overwritten.
		Path pathSystemdScripts = Paths.get(System.getProperty("java.io.tmpdir") + "/" 
				+ daemon.getName() + ".service");
		Charset charset = StandardCharsets.UTF_8;

		String content = new String(Files.readAllBytes(pathTemplate), charset);
		String binaryCommand = daemon.getBinaryPath().toAbsolutePath().toString();
		// The parameter is appended after one space, e.g. "/opt/d/bin/foo -v". It is left out when
		// null or empty.
		if (daemon.getDaemonParameter() != null && !daemon.getDaemonParameter().isEmpty())
		{
			binaryCommand += " " + daemon.getDaemonParameter();
		}
		// Every placeholder is replaced literally, so a "$" or "\" in the command is
		// written as is.
		content = content.replace("%%BIN_PATH%%",binaryCommand);
		Files.write(pathSystemdScripts, content.getBytes(charset));
		logger.trace("script is temorary written to: " + pathSystemdScripts.toAbsolutePath().toString());
		logger.exit();

		return pathSystemdScripts;
	}
}
