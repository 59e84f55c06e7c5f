/*
 * Works out whether the copy already in $USER_INSTALL_DIR$ came from this installer and how its
 * version compares with $PRODUCT_VERSION_NUMBER$, reporting through installer variables. install
 * sets defaults, copies lib/dscli.jar to the installer temp directory, checks for
 * _uninst/InstallScript.iap_xml, then reads VRMF from Version.properties in the copied jar with
 * getVersion and compares it in isPreviousVersionNewer. The step that stops the flow decides
 * whether $VERSION_CHECK_RESULT$ ends as noDSCLI, unknown, upLevel or downLevel.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.util.Properties;

public class UpdateCustomCodeAction extends CustomCodeAction {
	
	// path of jar, which is just jarred for DSCLI, is lib\dscli.jar
	private static final String DSCLI_JAR_FILE_NAME = "dscli.jar";
	private static final String VERSION_FILE_NAME_TEMP = "dscli.jar.temp";
	private static final String VERSION_JAR_PATH = 
		new StringBuffer("lib").append(File.separator).append(DSCLI_JAR_FILE_NAME).toString();
	
	private static final String IA_INSTALL_SPECIAL_FILE = 
		new StringBuffer("_uninst").append(File.separator).append("InstallScript.iap_xml").toString();
	
	private static final String VERSION_FILE_PATH = 
		"com/ibm/storage/ess/cli/meta/Version.properties";
	private static final String VERSION_ITEM_NAME = "VRMF";
	/**
	 * A version needs exactly four dot-separated numbers, such as 5.4.1.0.
	 */
	private static final int VERSION_ARRAY_LENGTH = 4;
	
	private static final String TRUESTR = ("true");
	private static final String FALSESTR = ("false");
	private static final String WRONG_FORMAT = ("Wrong format");
	private static final String FILE_NOT_EXIST = ("does not exist.");
	
	// the variable value which is for that previous version is noDSCLI
	private static final String PREVIOUS_VERSION_NO_DSCLI = ("noDSCLI");
	// the variable value which is for that previous version is newer than current
	private static final String PREVIOUS_VERSION_UPLEVEL = ("upLevel");
	// the variable value which is for that previous version is older than current  
	private static final String PREVIOUS_VERSION_DOWNLEVEL = ("downLevel");
	// InstallScript.iap_xml is missing or the version could not be determined
	private static final String PREVIOUS_VERSION_UNKNOWN = ("unknown");
	
	public UpdateCustomCodeAction(){
		
	}
	
	public void install(InstallerProxy ip) throws InstallException {
		String usrInstallDir = ip.substitute("$USER_INSTALL_DIR$");		
		String previousVersionStr = null;
		String newVersionStr = (String) ip.substitute("$PRODUCT_VERSION_NUMBER$");
		
		// Defaults assume this installer's own layout with no earlier copy; later steps overwrite
		// them, so an absent jar leaves noDSCLI.
		ip.setVariable("$IS_IA_INSTALL$", TRUESTR);
		ip.setVariable("$VERSION_CHECK_RESULT$", PREVIOUS_VERSION_NO_DSCLI);
		
		ip.setVariable("$PREVIOUS_VERSION_STR$", "");
		ip.setVariable("$NEW_VERSION_STR$", "");
		
		String tempDirectory = ip.substitute("$INSTALLER_TEMP_DIR$");
		
		// The previous version is read from this temp copy of the jar, not from the install
		// directory.
		String tempPreviousJarFile = new StringBuffer(
				String.valueOf(tempDirectory))
				.append(File.separator)
				.append(VERSION_FILE_NAME_TEMP)
				.toString();
			
		try {
			// get the old version information
			// copy VERSION_JAR_PATH to /temp
			copyFile(new StringBuffer(String.valueOf(usrInstallDir))
				.append(File.separator)
				.append(VERSION_JAR_PATH).toString(),
				tempPreviousJarFile);
		} catch (IOException e) {
			// copyFile throws only when the source jar is absent, so here $IS_IA_INSTALL$ becomes
			// false while the result stays noDSCLI.
			ip.setVariable("$IS_IA_INSTALL$", FALSESTR);
			return;
		}
	
		// check the InstallScript.iap_xml whether exist
		File file = new File(new StringBuffer(String.valueOf(usrInstallDir))
			.append(File.separator)
			.append(IA_INSTALL_SPECIAL_FILE).toString());
		
		// Without the uninstaller script the previous version is not read at all and the result is
		// unknown.
		if (! file.exists()) {
			ip.setVariable("$IS_IA_INSTALL$", FALSESTR);				
			ip.setVariable("$VERSION_CHECK_RESULT$", PREVIOUS_VERSION_UNKNOWN);
			return;
		}
		
	
		try {
			// A missing Version.properties or VRMF entry ends in a NullPointerException, and a
			// badly formed version in UpdateCustomCodeException; the catch below turns either into
			// unknown.
			previousVersionStr = getVersion(tempPreviousJarFile);
			if(isPreviousVersionNewer(previousVersionStr, newVersionStr)) {
				ip.setVariable("$VERSION_CHECK_RESULT$", PREVIOUS_VERSION_UPLEVEL);
			} else {
				// Equal versions also land here, since isPreviousVersionNewer returns false for
				// them.
				ip.setVariable("$VERSION_CHECK_RESULT$", PREVIOUS_VERSION_DOWNLEVEL);
			}
			
			ip.setVariable("$PREVIOUS_VERSION_STR$", previousVersionStr);
			ip.setVariable("$NEW_VERSION_STR$", newVersionStr);
			
		} catch(Exception e) {
			ip.setVariable("$NEW_VERSION_STR$", newVersionStr);		
			ip.setVariable("$VERSION_CHECK_RESULT$", PREVIOUS_VERSION_UNKNOWN);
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
	
	/**
	 * Reads Version.properties as a resource through a new URLClassLoader over the jar, closing
	 * the stream and then the loader whatever happens; returns null when there is no VRMF entry.
	 */
	private String getVersion(String fileName) throws IOException {
		File file = new File(fileName);
		
		if(! file.exists()) {
			throw new IOException(
					new StringBuffer(fileName)
					.append(FILE_NOT_EXIST)
					.toString());
		}
		
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURL()});
		InputStream in = null;
		try {
			in = loader.getResourceAsStream(VERSION_FILE_PATH);
			Properties properties = new Properties();
			properties.load(in);
			String result = properties.getProperty(VERSION_ITEM_NAME);
			return result;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} finally {
				loader.close();
			}
		}
	}

	/**
	 * Raised when a version string lacks four numeric parts; it keeps the action that raised it.
	 */
	protected static class UpdateCustomCodeException extends Exception {
		final UpdateCustomCodeAction action;
		public UpdateCustomCodeException(UpdateCustomCodeAction action, String message) {
			super(message);
			this.action = action;
		}
	}
	
	private boolean isPreviousVersionNewer(
			String previousVersionStr, 
			String newVersionStr) throws UpdateCustomCodeException {
		
		String[] previousVersionArray = previousVersionStr.split("\\.");
		
		if (previousVersionArray.length != VERSION_ARRAY_LENGTH) {
			throw new UpdateCustomCodeException(this, WRONG_FORMAT);
		}
		
		String[] newVersionArray = newVersionStr.split("\\.");
		
		for(int i = 0; i < VERSION_ARRAY_LENGTH; i++) {
			int previousVersionNum = 0;
			int newVersionNum = 0;
			
			try {
				previousVersionNum = Integer.parseInt(previousVersionArray[i]);
				newVersionNum = Integer.parseInt(newVersionArray[i]);
			} catch(NumberFormatException e) {
				throw new UpdateCustomCodeException(this, WRONG_FORMAT);
			}
			
			if(previousVersionNum > newVersionNum) {
				return true;
			}
			
			if(previousVersionNum < newVersionNum) {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Streams the whole source into the destination through NIO channels, replacing any earlier
	 * destination content; only a missing source reaches the caller, while errors during the
	 * transfer are caught here.
	 */
	private void copyFile(String srcFileFullName, String dstFileFullName) throws IOException {
		File file = new File(srcFileFullName);
		if(! file.exists()) {
			throw new IOException(
					new StringBuffer(srcFileFullName)
					.append(FILE_NOT_EXIST)
					.toString());
		}

		try{
			FileChannel srcChannel = new FileInputStream(srcFileFullName).getChannel();  
			FileChannel dstChannel = new FileOutputStream(dstFileFullName).getChannel();  
			dstChannel.transferFrom(srcChannel, 0, srcChannel.size());  
			srcChannel.close();  
			dstChannel.close(); 
		}catch(IOException e){
		}
	}
}
