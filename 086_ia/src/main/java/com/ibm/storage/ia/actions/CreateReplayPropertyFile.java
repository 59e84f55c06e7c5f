/*
 * Writes one name=value line for each comma-separated variable name listed in $PROPERTIES$ to the
 * file named by $FILE$. It returns without writing anything when either variable is null or empty.
 * Any exception is logged as an error and not rethrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Creates a properties file containing the values of the listed installer variables in order to replay an installation.
 */

public class CreateReplayPropertyFile extends LogCustomCodeAction {
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		String fileName = getVariable("$FILE$");
		if (fileName == null || fileName.equals(""))
			return;
		String properties = getVariable("$PROPERTIES$");
		if (properties == null || properties.equals(""))
			return;
		File propertiesFile = new File(fileName);
		try {
			getLogger().add("Trying to create silent properties file " + propertiesFile.getAbsolutePath() + "...");
			propertiesFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(propertiesFile);
			String[] propArray = properties.split(",");
			for (int i = 0; i < propArray.length; i++) {
				// Names are used exactly as split, so "A, B" yields the names A and " B", and the
				// second is looked up as "$ B$".
				String value = ip.substitute("$" + propArray[i] + "$");
				// A null substitution writes no line for that name.
				if (value != null) {
					if (value.contains("\\"))
						value = value.replace("\\", "\\\\"); // Escape backslashes for the properties file format
					String valueToWrite = propArray[i] + "=" + value + OSHelper.lineSeparator;
					// getBytes uses the platform default charset.
					fos.write(valueToWrite.getBytes());
					
				}
			}
			fos.flush();
			fos.close();
			getLogger().add("Successfully created properties file: " + propertiesFile.getAbsolutePath());
		} catch (Exception e) {
			getLogger().add("Couldn't write properties file: " + propertiesFile.getAbsolutePath(), Logger.MsgType.ERROR);
			getLogger().add(e);
		}
	}


}
