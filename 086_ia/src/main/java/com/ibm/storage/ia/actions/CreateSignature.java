package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Creates a file with a name like: 'TIVTSMC7000.SYS2' and write it into '$USER_INSTALL_DIR$/tivinv'
 *
 */
public class CreateSignature extends LogCustomCodeAction {

	String component;
	String dir;
	String filename;

	/**
	 * Compile properties to create the directory and the name of the file that should be created 
	 * 
	 */
	private void initialize() {
		// get version and release 
		String[] arrProductVersionNumber = getVariable("$PRODUCT_VERSION_NUMBER$").split("\\.");
		// The version needs at least two dot-separated parts; "7" alone throws
		// ArrayIndexOutOfBoundsException.
		String version = arrProductVersionNumber[0];
		String release = arrProductVersionNumber[1];
		// pad single digit version and release to two digits
		if (version.length() == 1) {
			version = "0"+version;
		}
		if (release.length() == 1) {
			release = "0"+release;
		}
		
		// get component ID
		component = getVariable("$CREATE_SIGNATURE_COMPONENT$");
		 
		// $USER_INSTALL_DIR$/tivinv gets created to hold signature files in
		dir = getVariable("$USER_INSTALL_DIR$") + OSHelper.fileSeparator + "tivinv";
		
		// prefix for file naming
		String prefix = getVariable("$CREATE_SIGNATURE_PREFIX$");
		// fallback
		if (prefix == null || prefix.length() == 0) {
			prefix = "TIVTSM";
		}
		
		// format filename like "TIVTSM70008.SYS2"
		filename = prefix + component + version + release + ".SYS2";
		
	}

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {

		initialize();
		// This list is separate from $CREATE_SIGNATURE_PREFIX$. Every regular file whose name
		// starts with one of these prefixes is deleted before the new file is written, so the new
		// file survives.
		String[] prefixes = getVariable("$CREATE_SIGNATURE_PREFIXES$").split(",");
		
		FileService fs;
		try {
			fs = (FileService) ip.getService(FileService.class);

			boolean isDir = fs.fileExists(dir);
			if (!isDir) {
				fs.createDirectory(dir);
			} else {  // delete all files which start with a prefix of prefixes[]
				File invDir = new File(dir);
			    String[] files = invDir.list();
			    for (int i = 0; i < files.length; i++) {
			    	for (int j = 0; j < prefixes.length; j++) {
			    		if (files[i].startsWith(prefixes[j])) {
			    			File curFile = new File(dir + OSHelper.fileSeparator + files[i]);
			    			if (curFile.isFile()) {
			    				curFile.delete();
			    			}
			    		}
			    	}
			    }
			}
			
			String filePath = dir + OSHelper.fileSeparator + filename;
			createFile(filePath);

			if (!OSHelper.osWin) { 
				FileAttributes myAttr = fs.getFileAttributes(filePath);
				// The three bits are OR-ed into the current attributes, so bits already set are
				// kept.
				myAttr.setAttributes(myAttr.getAttributes() | 4 | 0x20 | 0x100);
				fs.setFileAttributes(filePath,myAttr);
            }

		} catch (ServiceException se) {
			getLogger().add(se);
		}
	}
	
	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException {
		initialize();
		// delete created file and dir this way (directory must be empty!):
		getLogger().add("Deleting file " + dir+OSHelper.fileSeparator+filename + ": " + (new File(dir+OSHelper.fileSeparator+filename).delete()?"successful":"failed"), Logger.MsgType.DBG);
		// File.delete removes a directory only when it is empty, so the directory stays if other
		// files remain.
		getLogger().add("Deleting directory " + dir + ": " + (new File(dir).delete()?"successful":"failed"), Logger.MsgType.DBG);
	}

	/**
	 * Creates a file filled with 50 blanks.
	 * @param filename
	 */
	private void createFile(String filename) {
		// create the contents of the file
		char contents [] = new char[50];
		for (int i=0; i<contents.length; i++) {
			contents[i] = ' ';
		}
		try {
			// FileWriter replaces an existing file, leaving exactly 50 spaces.
			BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filename)));
			bw.write(contents);
			bw.flush();
			bw.close();
		}
		catch (IOException ioe) {
			getLogger().add(ioe);
		}
	}
}
