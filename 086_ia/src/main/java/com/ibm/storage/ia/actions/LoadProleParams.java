/*
 * Reads the first line of the file named in $LOADPROLEPARAMS_FILETOLOAD$, expects name:port, and
 * stores the two parts in $LOADPROLEPARAMS_AANAME$ and $LOADPROLEPARAMS_AAPORT$. Both are set to
 * empty strings when the file is missing, empty, unreadable or malformed.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger.MsgType;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class LoadProleParams extends LogCustomCodeAction {
	
	@Override
	protected void doInstall(final InstallerProxy ip) throws InstallException {
		String line = null;
		String[] array;
		BufferedReader br;
		FileReader frr;
		
		final String fileToRead = this.getVariable("$LOADPROLEPARAMS_FILETOLOAD$").toString();
		String aaName = "";
		String aaPort = "";
		
		final File fr = new File(fileToRead);
		// A missing file is not logged; the variables below still receive empty values.
		if (fr.exists()) {
			try {
				frr = new FileReader(fr);
				br = new BufferedReader(frr);
				
				try {
					line = br.readLine();
					if (line != null) {
						// split drops trailing empty parts, so "host:" gives one part and is
						// rejected, "host:1:2" gives three and is rejected, and ":1" passes with
						// an empty name.
						array = line.split(":");
						
						if (array.length == 2) {
							aaName = array[0];
							aaPort = array[1];
							this.getLogger().add("Information about AA name and port loaded", MsgType.DBG);
						}
						else {
							this.getLogger().add(fileToRead+" doesn't exist or it's format is incorrect", MsgType.ERROR);
						}
					}
				} catch (final Exception e) {
					this.getLogger().add(e);
				} finally {
					frr.close();
					br.close();
				}
			} catch (final Exception e) {
				this.getLogger().add(e);
			}
		}
		
		//finally set the Prole IA variables
		this.setVariable("$LOADPROLEPARAMS_AANAME$", aaName);
		this.setVariable("$LOADPROLEPARAMS_AAPORT$", aaPort);
	}
}
