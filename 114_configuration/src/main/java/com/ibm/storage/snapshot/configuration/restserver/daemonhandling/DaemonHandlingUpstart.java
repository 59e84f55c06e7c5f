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
 * which are handled by upstart
 */
public class DaemonHandlingUpstart  extends DaemonHandlingJob {

	private static final String UPSTART_SCRIPT_TEMPLATE = "scripts/upstart_template.conf";
	private static final ExtLogger logger = ExtLogger.create(DaemonHandlingUpstart.class);

	/**
	 * Install daemons specific to upStart job scheduling system into OS
	 * @param daemons list of all daemons to be installed
	 */
	@Override
	public void installDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String installFunction = "INSTALL_UPSTART_JOB";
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
	 *  Uninstall daemons specific to upStart job scheduling system from OS
	 * @param daemons list of all daemons to be un-installed
	 */
	@Override
	public void uninstallDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String uninstallFunction = "UNINSTALL_UPSTART_JOB";
		super.uninstallDaemonsHelper(daemons, uninstallFunction);
		logger.exit();
	}

	/**
	 * Start specified list of daemons handled by upstart
	 * @param daemons list of all daemons to be started
	 */
	@Override
	public void startDaemons(List<Daemon> daemons) throws DaemonHandlingException {
		logger.entry();
		String startFunction = "START_UPSTART_JOB";
		super.startDaemonsHelper(daemons, startFunction);
		logger.exit();
	}

	/**
	 * Stops specified list of daemons handled by upstart
	 * @param daemons list of all daemons to be stopped 
	 */
	@Override
	public void stopDaemons(List<Daemon> daemons) throws DaemonHandlingException{
		logger.entry();
		String stopFunction = "STOP_UPSTART_JOB";
		super.stopDaemonsHelper(daemons, stopFunction);
		logger.exit();
	}

	/**
	 * Returns the status of a daemon handled by upstart
	 * @param daemon daemon for which we need its status
	 * @return DaemonState the status of the daemon
	 * @throws DaemonHandlingException
	 */
	@Override
	public Daemon.DaemonState getStateOfDaemon(Daemon daemon) throws DaemonHandlingException{
		logger.entry();
		String stateOutput = null;
		Daemon.DaemonState retState = Daemon.DaemonState.UNDEF;
		String statusFunction = "GET_UPSTART_JOB_STATUS";

		try
		{
			stateOutput = host.callCommand(getSpsBinDir() + "/" + "fcmutil" + 
					" -f "+statusFunction+" -j " + daemon.getName());
			// Both checks need the daemon name somewhere in the output. Output matching neither
			// leaves the state UNDEF. Only the running case reads the PID.
			if (stateOutput.contains(daemon.getName()) && stateOutput.contains("start/running")) {
				retState = Daemon.DaemonState.RUNNING;
				daemon.setPid(getPidOfDaemonFromStatusOutPut(stateOutput));
			}
			if (stateOutput.contains(daemon.getName()) && stateOutput.contains("stop/waiting")) {
				retState = Daemon.DaemonState.STOPPED;
			}
		} catch (CommandFailedException e) {
			// An unknown job counts as STOPPED. Any other failure throws with only the daemon name
			// as the message.
			if (e.getMessage().contains("Unknown job")) {
				retState = Daemon.DaemonState.STOPPED;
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
	 * Create upStart script which needs to be executed by fcmUtil for install, 
	 * this script is actually copied from this module to a given location
	 * in order to be executed by fcmUtil
	 * @param daemon daemon for which a upStart script needs to be generated
	 * @return script path
	 * @throws IOException
	 */
	@Override
	protected Path crateJobScript(Daemon daemon) throws IOException {
		logger.entry();	
		// This is a relative path, resolved against the working directory of the process.
		Path pathTemplate = Paths.get(UPSTART_SCRIPT_TEMPLATE);
		Charset charset = StandardCharsets.UTF_8;
		// E.g. daemon "foo" with java.io.tmpdir "/tmp" gives "/tmp/foo.conf". An existing file
		// there is overwritten.
		Path pathUpstartScripts = Paths.get(System.getProperty("java.io.tmpdir") + 
				"/" + daemon.getName() + ".conf");
		String binaryCommand = daemon.getBinaryPath().toAbsolutePath().toString();
		// The parameter is appended after one space, and only when it is neither null nor empty.
		if (daemon.getDaemonParameter() != null && 
				!daemon.getDaemonParameter().isEmpty()) {
			binaryCommand += " " + daemon.getDaemonParameter();
		}
		// A missing template throws IOException here, which the install helper records as a failed
		// daemon.
		String content = new String(Files.readAllBytes(pathTemplate), charset);
		// The replacement string is quoted for the regex API, so "$" or "\" in the command is
		// taken literally.
		content = content.replaceAll("%%BIN_PATH%%", Matcher.quoteReplacement(binaryCommand));
		Files.write(pathUpstartScripts, content.getBytes(charset));
		logger.trace("script is temorary written to: " + 
				pathUpstartScripts.toAbsolutePath().toString());

		logger.exit();
		return pathUpstartScripts;
	}

	/**
	 * Extract PID from result of command initctl daemon status
	 * @param stateOutput the output of initctl daemon status which holds PID of daemon
	 * @return PIDof daemon
	 */	
	protected long getPidOfDaemonFromStatusOutPut(String stateOutput) {
		logger.entry();
		// Matches a line like "foo start/running, process 1234", where group 3 is "1234". Some
		// text ending in whitespace must come before "start/running", so a line starting with it
		// does not match.
		final String pattern = "(.*\\s+)(start/running.*process\\s+)([0-9]+)";
		Pattern r = Pattern.compile(pattern);
		// 0 is returned when no line matches, or when the first matching number does not fit a
		// long.
		long pid = 0;
		boolean foundPID = false;

		// Splitting on runs of CR and LF handles both line-ending styles and drops empty lines.
		final String[] splitOut = stateOutput.split("[\\r\\n]+"); 
		String lineOut;

		logger.trace("stateOutput: " + stateOutput );
		try {
			// If several lines match, the last one wins. A parse failure stops the scan and keeps
			// the PID found before it, or 0.
			for (int i = 0; i < splitOut.length; i++ ) {
				lineOut = splitOut[i];
				final Matcher m = r.matcher(lineOut);


				if (m.find()) {
					logger.trace("Found value: " + m.group(0) ); 
					logger.trace("Found value: " + m.group(1) );  
					logger.trace("Found value: " + m.group(2) );  
					logger.trace("Found value (PID line): " + m.group(3) );   
					pid = Long.parseLong(m.group(3));
					foundPID = true;
				}
			} //end for
		} catch (NumberFormatException e) {
			logger.error("Not able to convert PID line into int:" + e.getMessage() );  
		}

		if (!foundPID) {
			logger.trace("no PID found: PID=" + pid);
		}
		logger.trace("PID=" + pid);

		logger.exit();
		return pid;
	}
}
