/*
 * Decides whether shared components need updating by comparing the version reported by vmcli with
 * $COMMON_COMP_VERSION$. doInstall runs the tool, extracts a four-part version and feeds the parts
 * in order to compare, which sets the shared fields continueChecking and updateCommon;
 * $FORCE_UPDATE_COMMON_COMP$ equal to true overrides the result.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateCommonComponents extends LogCustomCodeAction {

	/**
	 * Written by compare; doInstall resets continueChecking to true before each comparison run.
	 */
	boolean continueChecking;
	String pathRegClients;
	boolean updateCommon;
	FileWriter fstream;

	@Override
	public void doInstall(InstallerProxy ip) throws InstallException {

		continueChecking = true;
		pathRegClients = getVariable("$PATH_REG_CLIENTS$");
		String newVersion = getVariable ("$COMMON_COMP_VERSION$");
		System.out.println("New Version Common Components: "+newVersion);
		String forceUpdate = getVariable("$FORCE_UPDATE_COMMON_COMP$");

		String username = getVariable("$USERNAME$");

		String pathVmcli = "/opt/tivoli/tsm/tdpvmware/common/scripts/vmcli";

		File f = new File(pathVmcli);

		String commonCompVersion = "";
		boolean installed = false;
		if (f.exists()) {
			// user name is passed as a separate argument, not through a shell
			String[] command = {"sudo", "-u", username, "/opt/tivoli/tsm/tdpvmware/common/scripts/vmcli", "-version"};


			// Output is read only on a zero exit status; when no line contains VmcliVersion,
			// installed stays false and no update decision is set unless forced.
			try {
				// Execute vmcli version command
				Process task = Runtime.getRuntime().exec(command);	
				// Wait for the command to finish
				int exitVal = task.waitFor();

				// connects outputstream from spawned process to possible BufferedReader
				InputStream stdinDir = task.getInputStream();
				InputStreamReader isrDir = new InputStreamReader(stdinDir);
				BufferedReader brDir = new BufferedReader(isrDir);
				if(exitVal == 0){
					String line;
					while( (line = brDir.readLine()) != null)  {
						if (line.contains("VmcliVersion")){
							// When several lines match, the last one is kept.
							commonCompVersion = line;
							installed = true;
							setVariable("$COMMON_INSTALLED$","1");
						}

					}
				}
				brDir.close();
				task.getErrorStream().close();
				task.getOutputStream().close();

			}
			catch(Exception e)
			{
				getLogger().add("vmcli installed but does not return version information");
				System.out.println("vmcli installed but does not return version information");
				e.printStackTrace();

			}
		}else{
			System.out.println("vmcli not yet installed");
			// A missing tool means the update is needed.
			setVariable("$UPDATE_COMMON$", "true");
			setVariable("$COMMON_INSTALLED$","0");
		}


		if (installed){
			Pattern p = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
			Matcher m = p.matcher(commonCompVersion);

			String version="";

			while (m.find())
				version=m.group();

			String oldVersionNumber = version;
			System.out.println("Currently installed common components version: " + oldVersionNumber);
			getLogger().add("Currently installed common components version: " + oldVersionNumber);

			StringTokenizer oldVersionNumbers = new StringTokenizer(oldVersionNumber,".");
			StringTokenizer newVersionNumbers = new StringTokenizer(newVersion,".");

			// Missing parts stay 0; a fifth part throws ArrayIndexOutOfBoundsException and a
			// non-numeric part throws NumberFormatException.
			int[] oldV = new int[4];
			int[] newV = new int[4];
			int i=0;
			while(oldVersionNumbers.hasMoreTokens()) {
				oldV[i]= new Integer(oldVersionNumbers.nextToken());
				i++;
			}

			int j=0;
			while(newVersionNumbers.hasMoreTokens()) {
				newV[j]= new Integer(newVersionNumbers.nextToken());
				j++;
			}

			/*
			 *	Checks the version of the common components and compares to new version
			 *	returns updateCommon bool true or false
			 */
			for(int k=0;k<4;k++){
				if (continueChecking)
					compare(oldV[k], newV[k]);
			}

			if (updateCommon){
				setVariable("$UPDATE_COMMON$", "true");
				System.out.println("update true");
			}else{
				setVariable("$UPDATE_COMMON$", "false");
				System.out.println("update false");
			}
		}

		// Applied last so it overrides both the missing-tool and comparison results.
		if (forceUpdate.equals("true")){
			System.out.println("forcing update of common components to version "+newVersion);
			getLogger().add("forcing update of common components to version "+newVersion);
			setVariable("$UPDATE_COMMON$", "true");
		}

	}

	/**
	 * Exactly one branch applies: a newer part requests the update, an older part refuses it, both
	 * stop checking; an equal part clears updateCommon and keeps checking.
	 */
	public void compare(int oldVersion, int newVersion){

		if(newVersion > oldVersion){
			continueChecking = false;
			updateCommon = true;
		}
		if(newVersion == oldVersion){
			continueChecking = true;
			updateCommon = false;
		}
		if(newVersion < oldVersion){
			continueChecking = false;
			updateCommon = false;
		}		
	}

}
