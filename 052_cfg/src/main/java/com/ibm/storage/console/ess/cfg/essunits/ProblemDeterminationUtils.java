/*
 * Static helpers for a problem-determination page. They list files, either from the local file
 * system or from the web application's resources, and can walk subfolders recursively. Three
 * operations ask the NI service layer to build and copy a PE package, copy state saves, or send
 * problem data. Each of these turns an unsuccessful NISAResult into a ConsoleException built from
 * its return code and the unit's storage facility. The remaining methods create or check a single
 * directory and log details of a request, servlet context or trigger context.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.sa.NISAPEpackage;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAStatesave;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ProblemDeterminationUtils {
	public static String CMD_EVENT_PARAM_NAME = "CMD_EVENT";
	
	/**
	 * The parameters of createDirectory and existsDirectory have this same name and hide this
	 * field inside those methods.
	 */
	private static String directoryPath = "ftp2ibm";
	
	/**
	 * Returns absolute path strings. A directory is entered but never listed itself; only its
	 * children are. For example, with /a holding file x and folder d, and d holding y,
	 * getFolders=true and readSubfolders=true give [/a/x, /a/d, /a/d/y] in listing order, while
	 * getFolders=false gives [/a/x, /a/d/y].
	 */
	public static List getFiles(String folderPath,
								boolean getFolders, 
								boolean readSubfolders) {
		Vector allFiles = new Vector();		
		File rootFolder = new File(folderPath);
		
		// A missing path yields an empty list, not an exception.
		if (!rootFolder.exists()) {			
			return allFiles;			
		}
		// When the path names a plain file, the result is just that one absolute path.
		if (rootFolder.isFile()) {
			allFiles.add(rootFolder.getAbsolutePath());
			return allFiles;
		}
			
		File[] files = rootFolder.listFiles();
		File crtFile = null;
		boolean isDirectory = false;
		String path = "";
		
		// listFiles returns null on an I/O error, so this case falls through to an empty list.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				crtFile = files[i];					
				isDirectory = crtFile.isDirectory();
				path = crtFile.getAbsolutePath();
									
				if (isDirectory) {	
					
					// The folder is added before its contents, so a parent always precedes its
					// children in the result.
					if (getFolders) {
						allFiles.add(path);		
					}		
					if (readSubfolders) {
						// Each recursive call builds its own list, which is appended here, so the
						// result is depth-first.
						List folderFiles = getFiles(path, getFolders, readSubfolders);
						allFiles.addAll(folderFiles);
					}
				}
				else { // file
					allFiles.add(path);
				}
			}
			
			return allFiles;			
		}		
		
		return allFiles;			
		
	}

	/**
	 * Does the same walk as getFiles over web-app resource paths rather than disk paths. Entries
	 * are context-relative strings, and a trailing slash marks a folder.
	 */
	public static List getFilesWebApp(ServletContext servletCtx,
									  String folderPath,
									  boolean getFolders,
									  boolean readSubfolders) {
		
		Vector allFiles = new Vector();
		Set files;		
		
		// The servlet API returns null when no resources lie under the path, which gives an empty
		// list.
		files = servletCtx.getResourcePaths(folderPath);
		
		if (files == null) {
			return allFiles;
		}
		
		String crtFile = null;
		boolean isDirectory = false;
		Iterator iterator = files.iterator();
		
		// A folderPath without a trailing slash is treated as a single resource and returned
		// alone, even when resources were found under it.
		isDirectory = folderPath.endsWith("/");
		
		if (!isDirectory) {
			allFiles.add(folderPath);
			return allFiles;
		} 			
		
		while (iterator.hasNext()) {		
			// Entries appear in whatever order the container's set iterates.
			crtFile = iterator.next().toString();			
			isDirectory = crtFile.endsWith("/");
			
			if (isDirectory) {
				if (getFolders) {
					allFiles.add(crtFile);
				}
				// Passing the child path, which ends in "/", keeps the recursive call in directory
				// mode.
				if (readSubfolders) {
					List folderFiles = getFilesWebApp(servletCtx, crtFile, getFolders, readSubfolders);
					allFiles.addAll(folderFiles);
				}	
			}
			else {				
				allFiles.add(crtFile);
			}
		}				
		
		return allFiles;			
		
	}

	/**
	 * The directory is only logged and checked for null; createAndCopy receives just the services
	 * and the unit ID. Returns null for a null directory or a null result, returns the result on
	 * success, and throws on a reported failure.
	 */
	public static NISAResult copyPEPackage(File directory, 
									 	   NIESSID essID,
									       NIServices niServices) throws ConsoleException {
					
		LogUtilities.logEntry(ProblemDeterminationUtils.class.getName(), "copyPEPackage()", "Entry");		
		
		//variables		
		boolean succeed = false;
		NISAResult result = null;		
				
		//1. Init
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Directory = " + directory);		
		
		// A null directory returns null without throwing, so callers must tell this apart from a
		// failure exception.
		if (directory == null) {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "ERROR ! Directory is null");				
			return null;
		}
				
		//2. Create the PE package object		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Create PE package object");		
		NISAPEpackage niPe = new NISAPEpackage();				
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Create PE package object succeed");		
		
		//3. Create the package and copy it to the directory
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Create and copy PE package");
		
		// A null result is not treated as a failure. It takes the else branch, logs success, and
		// is returned as null.
		result = niPe.createAndCopy(niServices, essID);
		
		// Only a non-null result reporting failure raises an exception, and its code picks the
		// exception's message.
		if (result != null && result.isSuccessful() == false) {		
			int returnCode = result.getCode();		
			
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Create and copy PE package fails, code = " + returnCode);
			ConsoleException ce = null;
			// essID is read only here, to name the storage facility in the exception.
			String storageFacility = essID.getStorageFacility()
					.toString();
			ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
					returnCode, storageFacility);
			throw ce;
		}
		else {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage", "Create and copy PE package succeed");				
			// succeed only feeds the log line below. The method's return value is the result
			// itself.
			succeed = result != null ? result.isSuccessful() : false;							
		}						
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyPEPackage()", "Succeed = " + succeed);
		LogUtilities.logExit(ProblemDeterminationUtils.class.getName(), "copyPEPackage()", "Exit");
		
		return result;
		
	}
	
	/**
	 * Follows the same steps and returns as copyPEPackage, using NISAStatesave.copyAll instead of
	 * building a package. The directory again only gates the call through its null check.
	 */
	public static NISAResult copyStateSave(File directory, 
									 	   NIESSID essID,
									       NIServices niServices) throws ConsoleException {				
		
		LogUtilities.logEntry(ProblemDeterminationUtils.class.getName(), "copyStateSave()", "Entry");
		
		//variables
		boolean succeed = false;
		NISAResult result = null;	
		
		//1. Init
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Directory = " + directory);
						
		if (directory == null) {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "ERROR ! Directory is null");				
			return null;
		}
		
		//2. Create the stateSave object		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Create stateSave object");		
		NISAStatesave stateSave = new NISAStatesave();
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Create stateSave object succeed");							
		
		//3. Copy the stateSave to the directory			
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Copy stateSave");			
		// A null result here is likewise returned as null after logging success.
		result = stateSave.copyAll(niServices, essID);
		
		// Failure is mapped to a ConsoleException through the same return-code helper.
		if (result != null && result.isSuccessful() == false) {		
			int returnCode = result.getCode();		
			
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Copy stateSave fails, code = " + returnCode);
			ConsoleException ce = null;
			String storageFacility = essID.getStorageFacility()
					.toString();
			ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
					returnCode, storageFacility);
			throw ce;
		}
		else {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave", "Copy stateSave succeed");				
			succeed = result != null ? result.isSuccessful() : false;							
		}						
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "copyStateSave()", "Succeed = " + succeed);
		LogUtilities.logExit(ProblemDeterminationUtils.class.getName(), "copyStateSave()", "Exit");		
		
		return result;
		
	}

	/**
	 * mkdir creates only the last path element. It returns false when the directory already exists
	 * or its parent is missing.
	 */
	public static boolean createDirectory(String directoryPath) {
		
		boolean success = false;		
		File directory = new File(directoryPath); 
		
		success = directory.mkdir();		
		
		return success;
		
	}
	
	/**
	 * isDirectory already implies existence, so a regular file at this path gives false.
	 */
	public static boolean existsDirectory(String directoryPath) {
		
		boolean exists = false;
		
		File directory = new File(directoryPath);
		
		exists = directory.exists() && directory. isDirectory(); 
		
		return exists;
		
	}	
	
	/**
	 * Writes each request attribute on its own log line. The first line prints a null request as
	 * text, but the next line dereferences it, so request must be non-null.
	 */
	public static void printInfoRequest(HttpServletRequest request) {
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "request : " + request);		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getContextPath : " + request.getContextPath());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getPathInfo : " + request.getPathInfo());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getQueryString : " + request.getQueryString());		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getProtocol : " + request.getProtocol());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getRemoteAddr : " + request.getRemoteAddr());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getRemoteHost : " + request.getRemoteHost());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getRequestURI : " + request.getRequestURI());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getRequestURL : " + request.getRequestURL());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getScheme : " + request.getScheme());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getServerName : " + request.getServerName());		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getServerPort : " + request.getServerPort());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoRequest()", "getServletPath : " + request.getServletPath());		
				
	}	
	
	/**
	 * Logs the context object and its server and context names. servletCtx must be non-null.
	 */
	public static void printInfoServletContext(ServletContext servletCtx) {			
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoServletContext()", "servletCtx : " + servletCtx);		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoServletContext()", "getServerInfo : " + servletCtx.getServerInfo());		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoServletContext()", "getServletContextName : " + servletCtx.getServletContextName());		
				
	}
	
	/**
	 * Logs the web-library trigger context's connection and path details, one per line. triggerCtx
	 * must be non-null.
	 */
	public static void printInfoTriggerContext(TriggerContext triggerCtx) {			
		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "triggerCtx : " + triggerCtx);		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getProtocol : " + triggerCtx.getProtocol());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getRemoteAddr : " + triggerCtx.getRemoteAddr());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getRemoteHost : " + triggerCtx.getRemoteHost());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getRequestURI : " + triggerCtx.getRequestURI());		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getScheme : " + triggerCtx.getScheme());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getServerName : " + triggerCtx.getServerName());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getServerPort : " + triggerCtx.getServerPort());		
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getServletPath : " + triggerCtx.getServletPath());
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "printInfoTriggerContext()", "getWebContainerName : " + triggerCtx.getWebContainerName());
				
	}	
	
	/**
	 * Sends problem data through NISAUtilities.ftp2ibm, which takes no arguments. directory only
	 * gates the call, and essID only feeds the failure exception.
	 */
	public static NISAResult sendProblemData2Ibm(File directory, NIESSID essID) throws ConsoleException {
		
		LogUtilities.logEntry(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm()", "Entry");
		
		//variables
		boolean succeed = false;
		NISAResult result = null;
		
		//1. Init
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm", "Directory = " + directory);
						
		if (directory == null) {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm", "ERROR ! Directory is null");				
			return null;
		}
		
        //2. Send the problem data to IBM						
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm", "send problem to IBM");			
		// The transfer is triggered by this single static call. No directory or unit is passed to
		// it.
		result = NISAUtilities.ftp2ibm();
		
		// As in the copy methods, a null result returns null while a failed one throws.
		if (result != null && result.isSuccessful() == false) {		
			int returnCode = result.getCode();		
			
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm", "send problem to IBM fails, code = " + returnCode);
			ConsoleException ce = null;
			String storageFacility = essID.getStorageFacility()
					.toString();
			ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
					returnCode, storageFacility);
			throw ce;
		}
		else {
			LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm", "send problem to IBM succeed");				
			// succeed is false for a null result, so the log line shows "Succeed = false" after
			// "succeed" was logged.
			succeed = result != null ? result.isSuccessful() : false;							
		}						
				
		LogUtilities.log(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm()", "Succeed = " + succeed);
		LogUtilities.logExit(ProblemDeterminationUtils.class.getName(), "sendProblemData2Ibm()", "Exit");		
		
		return result;
	}

}
