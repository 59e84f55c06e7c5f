package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This custom code action checks the installed db2 versions against the
 * required version, on linux/unix and windows.
 * 
 *
 */
public class CheckDB2Version extends LogCustomCodeAction {

	private float versionRequired = (float)9.0;

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {

		getLogger().add("Retieving information about system's IBM DB2 installation...", Logger.MsgType.DBG);
		// $CHK_DB2_VERSION$ must parse as a float. Float.valueOf throws on a non-numeric value and
		// throws NullPointerException when the variable is unset.
		versionRequired = Float.valueOf(getVariable("$CHK_DB2_VERSION$"));

		String versionCheck = "false";

		// not on windows, assume linux
		if (!OSHelper.osWin){
			// "-1" is the not-found result from both lookup helpers.
			String db2Installations = getDB2Installations();
			if (!db2Installations.equals("-1")) {
				versionCheck = "true";
			}
			// Here $DB2_VERSION_OK$ is always written. On Windows it is written only when the
			// check succeeds, otherwise it keeps its prior value.
			setVariable("$DB2_VERSION_OK$", versionCheck);
			setVariable("$DB2INSTALLATIONS$", db2Installations);
		}
		// on windows
		else {
			String db2Dir = getDB2InstallPathWin();
			if (!db2Dir.equals("-1")) {
				// check for version
				if (checkVersionForWin())
					setVariable("$DB2_VERSION_OK$", "true");
			}			
			setVariable("$DB2INSTALLATIONS$", db2Dir);
			// for windows we do not need to user to select the install dir
			setVariable("$USER_MAGIC_FOLDER_3$", db2Dir);
			setVariable("$DB2_INST_SELECTED$", db2Dir);
		}
	}

	/**
	 * Check all the available db2 installations (for each of them the version) and collect them.
	 * @return A comma separated list of the db2 installation paths, or "-1" if none was found. 
	 */
	private String getDB2Installations() {
		// Drops the db2ls header line containing PATH and keeps the first colon-separated field,
		// the install path.
		String preCommand = "/usr/local/bin/db2ls -c | grep -v PATH | awk -F: '{ print $1 }'";
		String[] command = { "/bin/"+OSHelper.getScriptExtension(), "-c", preCommand };

		final StringBuilder result = new StringBuilder();
		getLogger().add("IBM DB2 version required: " + versionRequired);

		Process task = null;
		try {
			task = Runtime.getRuntime().exec(command);

			// Wait until process is finished
			int exitVal = task.waitFor();
			
			// Get a stream to read from the process
			InputStream stdinDir = task.getInputStream();

			InputStreamReader isrDir = new InputStreamReader(stdinDir);
			BufferedReader brDir = new BufferedReader(isrDir);
			String db2Inst = "";		
			if (exitVal == 0) {
				while ((db2Inst = brDir.readLine()) != null) {
					final String curDB2InstPath = db2Inst.trim();
					String commandInt = curDB2InstPath + "/adm/db2licm -v";
					getLogger().add("Current DB2 instance: " + curDB2InstPath);
					// Each path runs its own db2licm -v. A path is appended with a trailing comma
					// when a reported version is at least the required one, e.g. "/opt/db2,".
					ProcessReader.readProcessOutput(commandInt, new ProcessReaderCallback() {

						@Override
						public boolean onLineRead(String line) {
							// Blank lines are skipped because Float.valueOf throws on "".
							if(line.equals(""))
								return true;
							getLogger().add("DB2 version found: " + line);
							if (Float.valueOf(line) >= (versionRequired))	{				
								getLogger().add("DB2 installation added to list: " + curDB2InstPath);
								result.append(curDB2InstPath.trim() + ",");					
							}
				  			return true;
						}
					
					}, getLogger());

				}			
			}
			else {
				getLogger().add("Couldn't get information on your IBM DB2 installations. " +
						"Execution of\n" +
						"/bin/"+OSHelper.getScriptExtension() + " -c " + preCommand + "\n" +
						"returned exitcode: " + exitVal, Logger.MsgType.ERROR);		
				return "-1";
			}
			// An empty list is reported as "-1", so callers only test for that sentinel.
			if (result.length() == 0) {
				getLogger().add("Found no (running) DB2 installation!", Logger.MsgType.ERROR);
				return "-1";
			}
			getLogger().add("Found IBM DB2 installations: "+  result);
			return result.toString();
		 

		} catch (Exception e) {
			// Any exception reaching here also results in "-1".
			getLogger().add("Couldn't get information about your DB2 installations:", Logger.MsgType.ERROR);
			getLogger().add(e);
		} finally {
			if (task != null) {
				try {
					task.getInputStream().close();
					task.getErrorStream().close();
				} catch (IOException e) {
					getLogger().add(e);
				}
			}
		}
		return "-1";
	}

	/**
	 * Check the version of db2 if it is assuported for windows.
	 * @return True if supported version. 
	 */
	private boolean checkVersionForWin() {
		String cmd = "cmd.exe /c db2cmd /c /w /i db2licm -v";
		final Boolean[] result = new Boolean[1];
		result[0] = false;
		
		getLogger().add("IBM DB2 version required: " + versionRequired);

		ProcessReader.readProcessOutput(cmd, new ProcessReaderCallback() {
			
			@Override
			public boolean onLineRead(String line) {
				if(line.equals(""))
					return true;
				getLogger().add("DB2 version found: " + line);
				// Lower versions keep reading. The first line meeting the requirement stops it.
				if (!(Float.valueOf(line) >= (versionRequired))) {
					return true;
				}
				else {
					result[0] = true;
					return false;
				}
		}
		}, getLogger());
		
		return result[0];
	}

	/**
	 * Retrieve the path for db2 installation on windows.
	 * @return The path for db2 installation. 
	 */
	private String getDB2InstallPathWin() {
		String cmd = "cmd.exe /c db2cmd /c /w /i db2level";
		// Takes the first of two double-quoted values on a line that has DB2 between them and
		// exactly one character after the last quote.
		final String pattern = "^.*\"(.*)\".*DB2.*\"(.*)\".$";
		final Pattern p = Pattern.compile(pattern);
		
		final String[] result = new String[1];
		// Stays "-1" when no output line matches.
		result[0] = "-1"; 
		
		ProcessReader.readProcessOutput(cmd, new ProcessReaderCallback() {
			
			@Override
			public boolean onLineRead(String line) {
				Matcher m = p.matcher(line.trim());
				if (m.matches()) {
					result[0] = m.group(1);
					return false;
				}
				else return true;
			}
		}, getLogger());
		
		getLogger().add("Found IBM DB2 installation: "+  result[0]);
		return result[0];
	}
}
