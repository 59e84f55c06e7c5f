/*
 * Strips entries from two files under $NOVELL_INSTALL_DRIVE_ROOT$, SYSTEM\Autoexec.ncf and
 * ETC\Java.cfg. install builds both paths and passes them to cleanSystemConfiguration, which runs
 * removeLinesFromFile once per file. Each file is rewritten line by line into a sibling .tmp file,
 * which then replaces the original.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class NovellSystemConfiguration extends CustomCodeAction {
	
	/**
	 * The same text marks both the start and the end of the block removed from Autoexec.ncf.
	 */
	private static final String DSCLIKEY = "# DS CLI";
	
	private static final String INSTALL = "INSTALL";
	public NovellSystemConfiguration() {
		
	}

	public void install(InstallerProxy ip) throws InstallException {
		String NOVELL_INSTALL_DRIVE_ROOT = ip.substitute("$NOVELL_INSTALL_DRIVE_ROOT$");
	
		// No separator is inserted after the root, so the root value must carry its own trailing
		// one.
		String AutoexecNcfLocation = new StringBuffer(String.valueOf(NOVELL_INSTALL_DRIVE_ROOT))
			.append("SYSTEM")
			.append("\\")
			.append("Autoexec.ncf")
			.toString();
	
		String JavaCfgLocation = new StringBuffer(String.valueOf(NOVELL_INSTALL_DRIVE_ROOT))
			.append("ETC")
			.append("\\")
			.append("Java.cfg")
			.toString();
		
		cleanSystemConfiguration(AutoexecNcfLocation, JavaCfgLocation);
	}
	
	public void cleanSystemConfiguration(String autoexecNcfLocation, 
			String javaCfgLocation) {
		// clean Autoexec.ncf
		removeLinesFromFile(autoexecNcfLocation, DSCLIKEY, DSCLIKEY);

		// clean Java.cfg
		removeLinesFromFile(javaCfgLocation, INSTALL, "");
	}
	
	/**
	 * A non-empty endStr selects block mode: the line whose trimmed text starts with startStr and
	 * every line through the next one starting with endStr are dropped, so "a", "# DS CLI", "load
	 * x", "# DS CLI", "b" leaves "a", "b". A null or empty endStr drops only matching lines; a
	 * block with no end line drops the rest of the file.
	 */
	public void removeLinesFromFile(String file, 
			String startStr, String endStr) {
		try {
			File inFile = new File(file);
	
			// A missing path or a directory leaves nothing to clean, and no temp file is created.
			if (!inFile.isFile()) {
				return;
			}
	
			File tempFile = new File(
					new StringBuffer(
							inFile.getAbsolutePath()).append(".tmp").toString());
	
			BufferedReader bReader = new BufferedReader(new FileReader(file));
			PrintWriter pWriter = new PrintWriter(new FileWriter(tempFile));
	
			String line = null;
			boolean isRangeMatch = false;
	
			if (endStr != null && endStr.length() != 0) {
				isRangeMatch = true;
			}
	
			while ((line = bReader.readLine()) != null) {
				boolean isStartKeyFound = line.trim().startsWith(startStr);
	
				if (!isStartKeyFound) {
					pWriter.println(line);
					pWriter.flush();
				}
	
				if (isStartKeyFound && isRangeMatch) {
	
					boolean isEndKeyFound = false;
					while ((line = bReader.readLine()) != null) {
						isEndKeyFound = line.trim().startsWith(endStr);
						if (isEndKeyFound) {
							break;
						}
					}
				}
			}
			pWriter.close();
			bReader.close();
			// The original must be gone before renameTo; if deletion fails, the original stays and
			// the .tmp copy remains beside it.
			if (!inFile.delete()) {
				return;
			}
			tempFile.renameTo(inFile);
	
		} catch (FileNotFoundException e) {
	
		} catch (IOException e) {
	
		}
	
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
	
	public static void main(String[] args) {
		NovellSystemConfiguration test = new NovellSystemConfiguration();
		test.removeLinesFromFile("C:\\temp\\Autoexec.ncf",
				DSCLIKEY, DSCLIKEY);
		test.removeLinesFromFile("C:\\temp\\Java.cfg", 
				INSTALL, "");
	}

}
