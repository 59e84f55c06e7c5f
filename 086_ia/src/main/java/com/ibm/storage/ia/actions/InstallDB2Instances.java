/*
 * Runs the setup script once for each instance named in the comma-separated variable
 * $DB2_INSTANCES_SELECTED$, installing into that instance's home directory plus /sqllib. For each
 * name, getHomeDir looks the user up in /etc/passwd through a shell. doInstall then runs the setup
 * script through the same shell, scans its stdout for failure markers, and hands the captured
 * stdout and stderr to createLogFile as install_<name>.log and install_<name>.errlog in the
 * install directory. Results collect in one vector whose toString form is stored in
 * $DB2_INSTANCES_RESULT$.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger.MsgType;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallDB2Instances extends LogCustomCodeAction {

	/**
	 * Instance names for the current doInstall call; it is emptied before refilling so a repeated
	 * call does not keep names from an earlier run.
	 */
	private final Vector<String> choices = new Vector<String>();

	@Override
	protected void doInstall(final InstallerProxy ip) throws InstallException {
		String targetDir = "";
		final String DB2_INSTANCES_SELECTED = getVariable("$DB2_INSTANCES_SELECTED$");
		final String instDir = getVariable("$USER_INSTALL_DIR$");
		final String setupFile = getVariable("$SETUP_SH$");
		String preCommand = "";
		final String command[] = { "", "", "" };
		String logData = "";
		String logDataErr = "";
		String resultMsg = "";
		final Vector<String> installResults = new Vector<String>();
		// StringTokenizer skips empty tokens, so "a,,b" gives two instances and an empty value
		// gives none, which leaves the result variable as "[]".
		final StringTokenizer choiceList = new StringTokenizer(DB2_INSTANCES_SELECTED, ",");
		this.getLogger().add("Selected DB2 instances: " + DB2_INSTANCES_SELECTED, MsgType.MSG);
		this.choices.removeAllElements();
		while (choiceList.hasMoreTokens()) {
			this.choices.addElement(choiceList.nextToken());
		}
		try {
			for (int i = 0; i < this.choices.size(); i++) {
				// Reset per instance so each log file holds only that instance's output.
				logData = "";
				logDataErr = "";
				// get instance home dir
				targetDir = this.getHomeDir(this.choices.get(i).toString()) + "/sqllib";

				// Only the target is passed through shellQuote. If getHomeDir finds no passwd
				// entry, the home is empty and targetDir is just "/sqllib".
				preCommand = "cd " + instDir + ";" + "./" + setupFile + " -a install -d " + shellQuote(targetDir);
				// The shell path is /bin/ plus OSHelper.getScriptExtension(), so that value must
				// name an executable in /bin.
				command[0] = "/bin/" + OSHelper.getScriptExtension();
				command[1] = "-c";
				command[2] = preCommand;
				this.getLogger().add("## # # # # # # # # # # # # # # # # # # #", MsgType.NONE);
				this.getLogger().add("Current DB2 instance: " + this.choices.get(i), MsgType.MSG);
				this.getLogger().add("Execute command: " + command[0] + " " + command[1] + " " + command[2],
						MsgType.MSG);
				final Process task = Runtime.getRuntime().exec(command);

				final InputStream stdin = task.getInputStream();
				final InputStreamReader isr = new InputStreamReader(stdin);
				final BufferedReader br = new BufferedReader(isr);

				final InputStream stderr = task.getErrorStream();
				final InputStreamReader errsr = new InputStreamReader(stderr);
				final BufferedReader errbr = new BufferedReader(errsr);

				String line = null;
				resultMsg = "";
				// Stdout is read to its end before stderr. Each line containing FAILED (exact
				// case) or aborting (any case) appends another failure note, so two matching lines
				// give the note twice.
				while ((line = br.readLine()) != null) {
					this.getLogger().add(line, MsgType.MSG);
					logData += line + "\n";
					if (line.indexOf("FAILED") >= 0 || line.toLowerCase().indexOf("aborting") >= 0) {
						resultMsg = resultMsg.concat(" FAILED ! Have a look at 'install_" + this.choices.get(i).toString() + ".log' and 'install_" + this.choices.get(i).toString() + ".errlog'");
					}
				}
				line = null;
				while ((line = errbr.readLine()) != null) {
					this.getLogger().add(line, MsgType.MSG);
					logDataErr += line + "\n";
				}
				final int exitVal = task.waitFor();
				// A nonzero exit with no marker lines logs an empty error text, and the status
				// stored below stays the empty string rather than SUCCESSFUL.
				if (exitVal != 0 || resultMsg.length() > 0) {
					this.getLogger().add(resultMsg, MsgType.ERROR);
				}
				final String logFile = instDir + "/install_" + this.choices.get(i).toString() + ".log";
				this.createLogFile(logFile, logData);
				final String logFileErr = instDir + "/install_" + this.choices.get(i).toString() + ".errlog";
				this.createLogFile(logFileErr, logDataErr);
				this.getLogger().add("Execution returns: " + exitVal, MsgType.MSG);
				this.getLogger().add(logData, MsgType.MSG);
				this.getLogger().add(logDataErr, MsgType.MSG);
                
                if (exitVal == 0 && resultMsg.length() == 0)
                    resultMsg = "SUCCESSFUL";
				
				// Each instance adds three entries in the order name, targetDir/acs, status, so
				// the result list is read in groups of three.
				installResults.add(this.choices.get(i).toString());
                installResults.add(targetDir+"/acs"); // add the ACS path
				installResults.add(resultMsg);
			}
			// set result vector
			setVariable("$DB2_INSTANCES_RESULT$", installResults.toString());
		} catch (final Exception e) {
			// Any exception, including one from getHomeDir or from starting the process, skips the
			// remaining instances and the result variable. It is only logged, so doInstall returns
			// normally.
			this.getLogger().add(e);
		}
	}

	/**
	 * Overwrites the file (append is false). An IOException is only printed to standard error, so
	 * a missing directory loses the log while the caller goes on.
	 */
	private void createLogFile(final String filename, final String data) {
		try {
			final BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filename), false));
			bw.write(data);
			bw.flush();
			bw.close();
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Puts the value in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen), so the shell sees one literal word; o'k becomes 'o'\''k'.
	 */
	private static String shellQuote(final String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * Only the first line that grep prints for the quoted name followed by a colon is used. No
	 * match gives an empty line and so an empty home. Errors from starting or waiting on the
	 * process are rethrown to doInstall.
	 */
	private String getHomeDir(final String instance) throws Exception {
		String dirtemp = "";
		final String preCommand = "grep ^" + shellQuote(instance) + ": /etc/passwd";
		final String[] preCommands = { "/bin/" + OSHelper.getScriptExtension(), "-c", preCommand };
		this.getLogger().add("getHomeDir --> trying to execute: /bin/" + OSHelper.getScriptExtension() + " -c " +preCommand, MsgType.MSG);
		try {
			final Process task = Runtime.getRuntime().exec(preCommands);
			final InputStream stdin = task.getInputStream();
			final InputStreamReader isr = new InputStreamReader(stdin);
			final BufferedReader br = new BufferedReader(isr);
			dirtemp = br.readLine();
			if (dirtemp == null) {
				dirtemp = "";
			}
			br.close();
			task.getErrorStream().close();
			task.getOutputStream().close();
			task.waitFor();
		} catch (final Exception e) {
			throw e;
		}
		// The greedy groups backtrack so that the captured group is the text between the last two
		// colons; for inst1:x:1001:1001::/home/inst1:/bin/sh it is /home/inst1.
		final Pattern p = Pattern.compile(".*:.*:.*:.*:.*:(.*):.*");
		final Matcher m = p.matcher(dirtemp);
		this.getLogger().add("Passwd line: " + dirtemp);
		String homedir = "";
		if (m.find()) {
			homedir = m.group(1);
			this.getLogger().add("extracted home dir: " + homedir);
		} else {
			this.getLogger().add("homedir patter does not match!");
		}
		return homedir;
	}
}
