/*
 * Lists DB2 instances by running setup_db2.sh -a list from the install directory and publishes
 * them as the comma-separated $DB2_INSTANCES$ variable, or -1 when the script exits non-zero.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.util.Iterator;
import java.util.Vector;

public class GetDB2Instances extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy aInstallerProxy) throws InstallException {

		String userInstallDir = getVariable("$USER_INSTALL_DIR$");

		String command = userInstallDir + "/setup_db2.sh -a list";

		final Vector<String> db2InstanceVector = new Vector<String>();
		ProcessReaderCallback callback = new ProcessReaderCallback() {
			@Override
			public boolean onLineRead(String line) {

				String tr = line.trim();

				// A line counts as an instance name only when, trimmed, it is non-empty and has no
				// space; duplicates are dropped in first-seen order. Example: output db2inst1,
				// "Instances found: 2", db2inst1, db2inst2 gives db2inst1,db2inst2.
				if (tr.length() > 0 && tr.indexOf(" ") == -1 && tr.indexOf("found ") == -1 ) {
					getLogger().add("Adding instance from line: " + tr);
					if (!db2InstanceVector.contains(tr)) {
						db2InstanceVector.add(tr);
					}
				} else {
					getLogger().add("Ignoring line: " + tr);
				}

				return true;
			}
		};
		int exitVal = ProcessReader.readProcessOutput(command, callback, getLogger());

		StringBuilder db2Instances = new StringBuilder();

		// A zero exit with no accepted lines leaves the variable empty, unlike the -1 failure
		// marker.
		if (exitVal == 0) {
			Iterator<String> instIt = db2InstanceVector.iterator();
			while (instIt.hasNext()) {
				String inst = instIt.next();
				db2Instances.append(db2Instances.length() > 0 ? "," : "");
				db2Instances.append(inst);
			}
		} else {
			db2Instances.append("-1");
		}

		setVariable("$DB2_INSTANCES$", db2Instances.toString());

	}
}
