/*
 * If the path in $CREATEDSMOPT_INPUTDSMICONFIG$ ends with dsm.opt, creates an empty dsm.opt there,
 * or, when dsm.opt already exists, an empty sibling dsm.opt.new in its place, so the existing file
 * is never touched. It then writes a server options file in the same directory, named after
 * $CREATEDSMOPT_INPUTSERVER$, that sets that server address, TCPIP and port 1500. For any other
 * path it only logs. An IOException is logged and not rethrown, so the installer goes on.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/*
 ******* Create an empty dsm.opt (or dsm.opt.new if dsm.opt exists) ******** 
 ******* Create serverID.opt file with TCPserveraddress inputServer ******** 
 */

public class CreateDSMOpt extends LogCustomCodeAction {

	/**
	 * Both fields are read from installer variables at the start of each doInstall call.
	 */
	private String inputDSMIConfig;
	private String inputServer;

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		try {
			boolean isValid = false;

			inputDSMIConfig = getVariable("$CREATEDSMOPT_INPUTDSMICONFIG$");
			getLogger().add("inputDSMIConfig = " + inputDSMIConfig,	Logger.MsgType.DBG);

			inputServer = getVariable("$CREATEDSMOPT_INPUTSERVER$");
			getLogger().add("inputServer = " + inputServer,	Logger.MsgType.DBG);
			// check whether inputDSMIConfig end with "dsm.opt" or not
			if (inputDSMIConfig.endsWith("dsm.opt")) {
				// fileHandle1 first names dsm.opt and is reassigned to dsm.opt.new when dsm.opt
				// exists, so the later truncation hits whichever file was just created.
				File fileHandle1 = new File(inputDSMIConfig);
				isValid = fileHandle1.exists();

				if (isValid) {
					getLogger().add("inputDSMIConfig already exists", Logger.MsgType.DBG);

					fileHandle1 = new File(inputDSMIConfig + ".new");
					if (fileHandle1.exists()) {
						getLogger().add("Deleting " + inputDSMIConfig + ".new...", Logger.MsgType.DBG);
						// The result of delete is ignored; if the old .new file remains,
						// createNewFile below returns false and only the error is logged.
						fileHandle1.delete();
					}

					isValid = fileHandle1.createNewFile();
					if (isValid) {
						getLogger().add(inputDSMIConfig + ".new created successfully!", Logger.MsgType.DBG);

					} else {
						getLogger().add("Can't create " + inputDSMIConfig + ".new", Logger.MsgType.ERROR);
					}

				} else {
					getLogger().add("inputDSMIConfig doesn't exist, creating " + inputDSMIConfig,	Logger.MsgType.DBG);
					isValid = fileHandle1.createNewFile();
				}

				// Opening a FileWriter and closing it at once leaves the file at zero length.
				if (isValid) {
					FileWriter fileObj = new FileWriter(fileHandle1);
					fileObj.close();
				}
				// Create inputServer opt file
				String serveropt = inputDSMIConfig.substring(0, Math.max(inputDSMIConfig.lastIndexOf('\\'),
						inputDSMIConfig.lastIndexOf('/')) + 1) + inputServer + ".opt";

				// serveropt keeps everything up to and including the last backslash or slash, e.g.
				// C:\tsm\dsm.opt with server SRV1 gives C:\tsm\SRV1.opt; with no separator
				// max(-1,-1)+1 is 0, so the result is the bare name SRV1.opt.
				getLogger().add("Create serveropt file = " + serveropt, Logger.MsgType.DBG);
				File fileHandle2 = new File(serveropt);

				// This file is written whether or not the dsm.opt step succeeded, and FileWriter
				// replaces any earlier content.
				FileWriter fileObj = new FileWriter(fileHandle2);

				getLogger().add("Write into file: TCPServeraddress " + inputServer
						+ " / COMMmethod TCPIP / TCPPort 1500", Logger.MsgType.DBG);

				fileObj.write("TCPServeraddress   " + inputServer + OSHelper.lineSeparator);
				fileObj.write("COMMmethod         TCPIP" + OSHelper.lineSeparator);
				fileObj.write("TCPPort            1500" + OSHelper.lineSeparator);
				fileObj.close();

			} else {
				getLogger().add("inputDSMIConfig doesn't end with dsm.opt (do nothing)", Logger.MsgType.DBG);
			}

		} catch (IOException se) {
			getLogger().add(se);
		}

	}

}
