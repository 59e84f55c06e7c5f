/*
 * Runs the setup script in two phases for the directory in $ORACLE_HOME_FOLDER$: install, and only
 * if that succeeds, enable. Each phase runs through /bin/<script extension> -c with stderr merged
 * into stdout. Its output is scanned for failure markers and appended to one buffer, which
 * createLogFile writes to install_<logName>.log in the install directory. The outcome of the last
 * phase run goes to $ORACLE_INSTANCE_RESULT$: SUCCESSFUL, the failure note, or an empty string on
 * a nonzero exit without marker lines.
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

public class InstallOracleInstance extends LogCustomCodeAction {
	@Override
	protected void doInstall(final InstallerProxy ip) throws InstallException {
		final String targetDir = this.getVariable("$ORACLE_HOME_FOLDER$");
		// Turns the path into a file-name part: /u01/app/db becomes _u01_app_db, and any double
		// quotes are then removed.
		String logName = targetDir.replace("/", "_");
		logName = logName.replace("\"", "");
		final String instDir = this.getVariable("$USER_INSTALL_DIR$");
		final String setupFile = this.getVariable("$SETUP_SH$");
		// The value 0 selects the variant that adds -t with the path from $ORA_RAC_INSTALL_PATH$
		// to the install command.
		final boolean isOraRac = this.getVariable("$IS_ORA_RAC$").equalsIgnoreCase("0"); // 0=yes
		final String oraRacInstallPath = this.getVariable("$ORA_RAC_INSTALL_PATH$");
		final String scriptExtension = OSHelper.getScriptExtension();
		String preCommand = "";
		final String command[] = { "", "", "" };
		String resultMsg = "";
		String logData = "";
		try {
			if (isOraRac) {
				// targetDir goes in as read, so double quotes removed from logName stay in the
				// command for the shell to interpret.
				preCommand = "cd " + instDir + "; " + "./" + setupFile + " -a install -d " + targetDir + " -t " + oraRacInstallPath;
			} else {
				preCommand = "cd " + instDir + "; " + "./" + setupFile + " -a install -d " + targetDir;
			}
			command[0] = "/bin/" + scriptExtension;
			command[1] = "-c";
			command[2] = preCommand;
			this.getLogger().add("Execute command : " + command[0] + " " + command[1] + " " + command[2], MsgType.MSG);
			// Merging stderr into stdout lets this single reading loop see all output, which is
			// why there is no separate errlog here.
			final Process task = new ProcessBuilder(command).redirectErrorStream(true).start();
			int exitVal;

			final InputStream stdin = task.getInputStream();
			final InputStreamReader isr = new InputStreamReader(stdin);
			final BufferedReader br = new BufferedReader(isr);

			String line = null;
			resultMsg = "";
			this.getLogger().add(setupFile + " - install called", MsgType.MSG);
			while ((line = br.readLine()) != null) {
				this.getLogger().add(line, MsgType.MSG);
				logData += line + "\n";
				if (line.indexOf("FAILED") >= 0 || line.toLowerCase().indexOf("aborting") >= 0) {
					resultMsg = resultMsg.concat(" FAILED ! Have a look at 'install_" + logName + ".log'");
				}
			}
			exitVal = task.waitFor();
			if (exitVal != 0 || resultMsg.length() > 0) {
				this.getLogger().add(resultMsg, MsgType.ERROR);
			}
			this.getLogger().add("Exit code: " + exitVal, MsgType.MSG);

			// execute enable phase if install was successful
			if (exitVal == 0 && resultMsg.length() == 0) {
				// The enable command never carries the -t option, even when install used it.
				preCommand = "cd " + instDir + ";" + "./" + setupFile + " -a enable -d " + targetDir;
				command[0] = "/bin/" + scriptExtension;
				command[1] = "-c";
				command[2] = preCommand;
				this.getLogger().add("Execute command : " + command[0] + " " + command[1] + " " + command[2], MsgType.MSG);
				final Process task2 = new ProcessBuilder(command).redirectErrorStream(true).start();

				final InputStream stdin2 = task2.getInputStream();
				final InputStreamReader isr2 = new InputStreamReader(stdin2);
				final BufferedReader br2 = new BufferedReader(isr2);

				line = null;
				// resultMsg is reset, so the final status reflects only the enable phase, while
				// logData keeps growing and the log holds both phases.
				resultMsg = "";
				this.getLogger().add(setupFile + " - enable called", MsgType.MSG);
				while ((line = br2.readLine()) != null) {
					this.getLogger().add(line, MsgType.MSG);
					logData += line + "\n";
					if (line.indexOf("FAILED") >= 0 || line.toLowerCase().indexOf("aborting") >= 0) {
						resultMsg = resultMsg.concat(" FAILED ! Have a look at 'install_" + logName + ".log'");
					}
				}
				exitVal = task2.waitFor();
				if (exitVal != 0 || resultMsg.length() > 0) {
					this.getLogger().add(resultMsg, MsgType.ERROR);
				}
				this.getLogger().add("Exit code: " + exitVal, MsgType.MSG);
			}

			// The log is written even when install failed and enable was skipped.
			final String logFile = instDir + "/install_" + logName + ".log";
			this.createLogFile(logFile, logData);
			// exitVal is from the enable phase if it ran, otherwise from install.
			if (exitVal == 0 && resultMsg.length() == 0) {
				resultMsg = "SUCCESSFUL";
			}
			// set result
			setVariable("$ORACLE_INSTANCE_RESULT$", resultMsg);
		} catch (final IOException e) {
			// On an I/O or interrupt error the result variable is not set at all.
			this.getLogger().add(e);
		} catch (final InterruptedException e) {
			this.getLogger().add(e);
		}
	}

	/**
	 * Overwrites the file; an IOException is printed to standard error and otherwise ignored.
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
}
