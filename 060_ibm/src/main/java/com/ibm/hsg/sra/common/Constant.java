/*
 * Works out the directory the program runs from, and builds file paths, a display name and an
 * identifier from it, all once, when the class is first loaded. The static block makes a temporary
 * instance so that getIntallPath can find this class's own resource. It then checks for a debug
 * file in that directory. If the file has content, that content replaces the built-in identifier,
 * and the name becomes the install directory's last folder. The results are logged and stay fixed
 * for the rest of the run.
 */
package com.ibm.hsg.sra.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Constant {
	public static final String SRA_VERSION = "2.4.2";

	public static final String SRA_UUID;
	public static final String SRA_NAME;
	public static final String INSTALL_PATH;
	public static final String SRA_RC_INFO_FILE;
	public static final String SRA_LOCK_FILE;
	public static final int SRA_SUPPORT_MM = 1;
	public static final int SRA_SUPPORT_GM = 2;
	public static final int SRA_SUPPORT_ALL = 3;
	public static final int SRA_VOLUME_STD = 0;
	public static final int SRA_VOLUME_ESE = 1;
	public static final int SRA_VOLUME_TSE = 2;
	
	  /**
	   * Declared before the static block because static initializers run in textual order; the
	   * block and getIntallPath both log, and would hit a null logger otherwise.
	   */
	  private static Logger log = new Logger(Constant.class.getSimpleName());
	
	 static {
		 INSTALL_PATH = new Constant().getIntallPath();
		 // INSTALL_PATH always ends with a separator, so file names are appended directly.
		 SRA_RC_INFO_FILE = INSTALL_PATH + "SRA-STATUS";
		 SRA_LOCK_FILE = INSTALL_PATH + "lockfile.lock";

		String sraName = "IBM DS8000 Storage Replication Adapter";
		String sraUUID = "4F2D4D84-CF7F-4E8F-B9A4-2C6777FBA388";
		File debugFile = new File(INSTALL_PATH + "debug");
		if(debugFile.exists()) {	//debug file exists
			log.printInfo("DebugFile exists, entering debug mode");
			InputStream is = null;
			try {
				is = new FileInputStream(debugFile);
				// Only one read of at most 100 bytes, decoded with the platform charset; longer
				// content is cut, and a trailing newline stays part of the identifier.
				byte[] buuid = new byte[100]; 
				int len = is.read(buuid, 0, buuid.length);
				if(len>0) {	
					sraUUID = new String(buuid,0,len);
					// Drops the trailing separator and keeps the last folder, e.g. "/opt/x/sra/"
					// gives "/opt/x/sra" and then "sra".
					sraName = INSTALL_PATH.substring(0,INSTALL_PATH.lastIndexOf(File.separatorChar));
					sraName = sraName.substring(sraName.lastIndexOf(File.separatorChar)+1);
					log.printInfo("Entered debug mode!");
				}
				else {
					log.printWarn("No uuid defined in debug file, abort debug mode!");
				}
		    } 
			catch(Exception e) {
				// Any read failure keeps the built-in name and identifier.
				log.printWarn("No uuid defined in debug file, abort debug mode!");
				e.printStackTrace();
			}
	         finally {
				if(is!= null) {
					try {
						is.close();
					} catch (IOException ie) {
						log.printError(ie.getMessage());
					}
				}
			 }
		}
		// The blank finals are assigned exactly once, after every branch, which is why the block
		// works on locals first.
		SRA_NAME = sraName;
		SRA_UUID = sraUUID;
		log.printInfo("SRA Name: ["+SRA_NAME + "] uuid: [" + SRA_UUID+"]");
	 }
	 
	 /**
	  * Example in a jar: "jar:file:/opt/sra/lib/a.jar!/..." cuts at ".jar" and keeps from the
	  * first slash to the last, giving "/opt/sra/lib/". Outside a jar,
	  * "file:/opt/sra/classes/com/.../Constant.class" gives "/opt/sra/classes/". "%20" is decoded
	  * only in the jar case.
	  */
	 private String getIntallPath() {
		String ppath = null;
		String clsName = getClass().getName().replace('.', '/');
		String clsPath = getClass().getResource("/" + clsName + ".class").toString();
	    int jarIndex = clsPath.indexOf(".jar");
	    if ( jarIndex < 0) {
	    	ppath = clsPath.substring(0, clsPath.indexOf(clsName));
	        // Drops the URL scheme; the first '/' is kept as the root on Unix-style systems and
	        // dropped before a drive letter on Windows.
	        ppath = ppath.substring(ppath.indexOf(47) + (File.separatorChar == '/' ? 0 : 1));
	    }
	    else {
	    	String jarPath = clsPath.substring(0,jarIndex);
	        ppath = jarPath.substring(jarPath.indexOf(47), jarPath.lastIndexOf(47) + 1).replace("%20", " ");
	    }
		// The URL always uses '/', so the result is converted to the platform separator last.
		ppath = ppath.replace('/', File.separatorChar);
		log.printInfo("Inatall Path: ["+ppath+"]");
	    return ppath;
	}
}
