package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * This custom code action checks the installed db2-editions for ese. 
 * It sets the variable $DB2_LICENSE$ to "ese", if an ESE-Edition is installed
 * or "wse" otherwise.
 * 
 *
 */
public class CheckDB2License extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {	 
		getLogger().add("Getting license information for your DB2 installation...", Logger.MsgType.DBG);
		String command ="";
		// if on windows
		if (OSHelper.osWin){
			// On Windows db2licm runs inside a db2cmd environment. Elsewhere it is called by path
			// under $DB2_INSTALLDIR$/adm.
			command = "db2cmd /c /w /i db2licm -l";		
		} 
		else {
			String db2Installation = getVariable("$DB2_INSTALLDIR$");
			if (db2Installation == null) {
				getLogger().add("Found no DB2 installations!", Logger.MsgType.ERROR);
			}
			command = db2Installation + "/adm/db2licm -l";
		}
		
		// this will store the result
		final String result[] = new String[1];
		// defualt value
		result[0] = "wse";
		
		// A one-element array lets the anonymous callback write the result. The default "wse"
		// stays if no line matches.
		ProcessReader.readProcessOutput(command, new ProcessReaderCallback() {

			@Override
			public boolean onLineRead(String line) {
		  		// Compares the first double-quoted value on a "Product identifier" line with
		  		// db2ese. Returning false stops reading further output.
		  		if ((line.toLowerCase().indexOf("Product identifier".toLowerCase()) >= 0)
						&& line.split("\"")[1].equalsIgnoreCase("db2ese")) {
					getLogger().add("DB2 license found: ese");
					result[0] = "ese";
					// return false as we have found what
					// we want to know
					return false;
				}
				return true;
			}
		
		}, getLogger());
		
		// store the result in our variable
		setVariable("$DB2_LICENSE$", result[0]);
		return;
	}
}
