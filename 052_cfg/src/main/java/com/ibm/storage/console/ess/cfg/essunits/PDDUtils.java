package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.sa.NISAPEpackage;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAStatesave;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** 
 * This class defines utility methods used for saving and returning a zip file 
 * to the GUI 
 */
public class PDDUtils {

	/** The name of this class. */
    private static final String className = PDDUtils.class.getName();

    /** Length of the wrapped customer name */
    private static final int CUSTOMER_NAME_LENGTH = 15;
    
    /**
     * This method will read the description of a .zip file. 
     * The business rule for a description is that the
     * description will be stored in a file inside the zip.
     * This file has the name of the zip file without its last two extensions
     * followed by ".readme.txt".
     * 
     * @param	zipFile 		the zip file from where to read the description
     * @return			the description 
     * @throws	ConsoleException 
     */
    public static String getDescriptionFromZip (File zipFile) throws ConsoleException {
    	final String methodName = "getDescriptionFromZip( File )";
        LogUtilities.logEntry(className, methodName, "zipFile = " + zipFile.getPath());
        
        // A missing file is reported as a ConsoleException carrying the file name, before any
        // stream is opened.
        if (!zipFile.exists()){
    		String[] inserts = new String[1];
    		inserts[0] = zipFile.getName();
    		ConsoleException exc = new ConsoleException(ReefMessageConstants.PDD_FILE_STATUS_CHANGED, inserts);
    		LogUtilities.log(className, methodName, "State of file changed or the file does not exist:"
    				+ zipFile.getName());
    		throw exc;
    	}
        
    	/** The content of the description file */
    	String content = "";    	
    	/** A buffer for the description file */
    	final int BUFFER_SIZE = 8192;
    	/** The zip file name */
    	String zipFileName = zipFile.getName();
    	// Everything before the last '.' at or before index length-5 is kept, which drops a final
    	// four-character suffix such as ".zip" and the extension before it. For example,
    	// "abc.tgz.zip" gives "abc". A name with no such '.' makes lastIndexOf return -1, and
    	// substring then throws StringIndexOutOfBoundsException, which is not a ConsoleException.
    	zipFileName = zipFileName.substring(0, zipFileName.lastIndexOf('.',zipFileName.length()-5));
    	/** The name of the description file */
    	String descFileName = zipFileName + ".readme.txt";
        try {
            FileInputStream fileIn = new FileInputStream(zipFile);
            ZipInputStream in = new ZipInputStream(new BufferedInputStream(fileIn));
            try {
            ZipEntry nextEntry;
            while ((nextEntry = in.getNextEntry()) != null)
            {
            	if(nextEntry.getName().equals(descFileName))
            	{
            		LogUtilities.log(
    					PDDUtils.class.getName(), 
    					"getDescriptionFromZip( File zipFile )", 
    					"Found the zip entry" + descFileName);
                    // Read the zip entry
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytes = 0;
                    // The description comes from reads of at most BUFFER_SIZE bytes in total of the
                    // entry. The whole buffer is decoded with the platform default charset. The
                    // unfilled tail stays as zero bytes, and trim() strips those together with
                    // leading and trailing whitespace.
                    int n;
                    while (bytes < BUFFER_SIZE && (n = in.read(buffer, bytes, BUFFER_SIZE - bytes)) != -1) {
                        bytes += n;
                    }
                    /** Build the description string */
                    content = new String( buffer ).trim();
                    LogUtilities.log(	PDDUtils.class.getName(), 
											    		"getDescriptionFromZip( File zipFile )", 
											    		"Content of " + descFileName + " is " + content);
                    break;
            	}
            }
            } finally {
                in.close();
            }
        }
        catch(FileNotFoundException e){
        	LogUtilities.throwUnexpectedError(className, methodName, "Couldn't find the zip file to read the description from it.", e);
        }
        catch(IOException e){
        	LogUtilities.throwUnexpectedError(className, methodName, "An IO exception occured", e);
        }
        LogUtilities.logExit(className, methodName, "return content = "+content );
        return content;
    }
    
    /**
     * This method will set the description into a .zip file. 
     * The business rule for a description is that the
     * description will be stored in a file inside the zip.
     * This file has the name of the zip file without its last two extensions
     * followed by ".readme.txt".
     * 
     * @param zipFile			the zip file where to set the description
     * @param content		the description
     * @throws	ConsoleException 
     */
    public static void setDescriptionInZip(File zipFile, String content) throws ConsoleException {
    	final String methodName = "setDescriptionInZip( File, String )";
        LogUtilities.logEntry(	className, 
        								methodName, 
        								"zipFile = " + zipFile.getPath()
        								+", content = " + content.trim());
        
        // A missing file is reported as a ConsoleException carrying the file name, before the
        // description file or the temp archive is created.
        if (!zipFile.exists()){
    		String[] inserts = new String[1];
    		inserts[0] = zipFile.getName();
    		ConsoleException exc = new ConsoleException(ReefMessageConstants.PDD_FILE_STATUS_CHANGED, inserts);
    		LogUtilities.log(className, methodName, "State of file changed or the file does not exist:"
    				+ zipFile.getName());
    		throw exc;
    	}
        
        /**
         * Buffer for Zip operations.
         */
        final int BUFFER_SIZE = 8192;
        
        try{
        	
        	/** The name of the zip file*/ 
        	String zipFileName = zipFile.getName();
        	/** The common part of the zip file name, used for the description file */ 
        	String commonPart = zipFileName.substring(0, zipFileName.lastIndexOf('.',zipFileName.length()-5));
        	/** The extension of the zip file*/ 
        	String extension = zipFileName.substring(zipFileName.lastIndexOf('.')+1);     
        	/** The name of the zip file minus the extension */ 
        	String stem = zipFileName.substring(0, zipFileName.lastIndexOf('.'));        
        	/** The description file name */
            String descFileName = commonPart + ".readme.txt";
            /** The description file */
            File descFile = new File(descFileName);
            /** We create the description file with the given content */
        	FileWriter fw = new FileWriter(descFile);
        	// descFile has a relative path, so it is written in the process working directory, not
        	// next to the zip. Its getName() equals descFileName, which keeps the entry name and
        	// the skip check below in line.
        	fw.write(content);
        	fw.flush();
        	fw.close();
        	/** Buffer */
			byte[] data = new byte[BUFFER_SIZE];	        	
        	/** The input file for the description file */
			BufferedInputStream source =  new BufferedInputStream(new FileInputStream(descFile), BUFFER_SIZE);
        	/** The new zip file created */
			File tempZipFile = null;
			try {
			
			/** The file separator. */
			String separator = System.getProperty("file.separator");
			LogUtilities.log(
					className, 
					methodName, 
					"file separator = " + separator);

			/** Just procedural: the new zip file will have different names depending on wheter
			 * we add the description to a zip or we add the description to a tgz.  
			 */
			if(extension.toLowerCase().equals("zip"))
				tempZipFile = new File(zipFile.getParent() + separator + "temp" + PDDUtils.getTimestamp() + ".zip");
			else
				tempZipFile = new File(zipFile.getParent() + separator + stem + ".zip");
			LogUtilities.log(
					className, 
					methodName, 
					"tempZipFile =" + tempZipFile);
			// tempZipFile is always in the same directory as zipFile. For a zip it is "temp" plus
			// a timestamp plus ".zip" and is later renamed onto the original path. For any other
			// extension it is the stem plus ".zip" and keeps that name. For example, "abc.tgz"
			// ends up as "abc.zip" and the .tgz is deleted.
			ZipOutputStream out= new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tempZipFile)));
			try {
			/** The file entries in the zip */
			ZipEntry nextEntry;
        	/** Counter */
        	int count;
        	
			/** Adding the old entries in the new file if there are any */
        	if(extension.toLowerCase().equals("zip"))
        	{
        		ZipInputStream in= new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        		try {
        		while ((nextEntry = in.getNextEntry()) != null)
        		{
        			/** We don't add the old description file */
        			if(!nextEntry.getName().equals(descFile.getName()))
        			{
        				// The original ZipEntry is reused, so its name and other metadata apart
        				// from the compressed size carry over to the new archive.
        				nextEntry.setCompressedSize(-1);
        				out.putNextEntry(nextEntry);
        				int read;
        				// For a ZipInputStream, -1 means the end of the current entry, not of the
        				// archive. The outer loop then moves on to the next entry.
        				while((read = in.read(data, 0, BUFFER_SIZE))!= -1)
        				{
        					out.write(data, 0, read);
        				}
        				out.flush();
        				out.closeEntry();
        			}
                	else
                	{
                		LogUtilities.log(className, methodName, "Found the description file in the zip");
                	}
        		}
        		} finally {
        			in.close();
        		}
        	}
        	else
        	{
        		/** Add the TGZ as the first entry of the new tempZIP*/
        		ZipEntry entryTgz = new ZipEntry(zipFile.getName());
            	out.putNextEntry(entryTgz);
            	BufferedInputStream inTgz =  new BufferedInputStream(new FileInputStream(zipFile));
            	try {
            	while ((count=inTgz.read(data, 0, BUFFER_SIZE))!= -1) {
                	out.write(data, 0, count);
            	}
            	} finally {
            		inTgz.close();
            	}
        	}
        	/** Adding the new description file */
        	ZipEntry entry = new ZipEntry(descFile.getName());
        	out.putNextEntry(entry);
            while ((count=source.read(data, 0, BUFFER_SIZE))!= -1) {
            	out.write(data, 0, count);
        	}
        	out.flush();
        	out.closeEntry();
        	LogUtilities.log(className, methodName, "Added description in the file");
        	// The new archive must be fully written and closed before the original is deleted and
        	// the temp file takes its path. Otherwise the replacement would be truncated.
        	} finally {
        		out.close();
        	}
        	} finally {
        		source.close();
        	}
        	/** Now, the new zip file is created and saved therefore we delete the old one */
        	boolean zipDeleted = zipFile.delete();
        	LogUtilities.log(className, methodName, (zipDeleted?"Delete zip file succeeded":"Delete zip file failed"));
        	/** Extension handling */
        	if(extension.toLowerCase().equals("zip"))
        	{
        		/**
        		 * If we modify a zip we just got it to the same path and name as the old one.
        		 * If we modify a tgz we leave it to zip.
        		 */
        		tempZipFile.renameTo(zipFile);
        	}
        	/** Now, we delete the temporary description file */
        	boolean descDeleted = descFile.delete();
        	LogUtilities.log(className, methodName, (descDeleted?"Delete description file succeeded":"Delete description file failed"));
        }
        catch(FileNotFoundException e){
        	LogUtilities.throwUnexpectedError(className, methodName, "Couldn't find the zip file to read the description from it.", e);
        }
        catch(IOException e){
        	LogUtilities.throwUnexpectedError(className, methodName, "An IO exception occured", e);
        }
        LogUtilities.logExit(
				className, 
				methodName, 
				"zipFile = " + zipFile.getPath() +", content = " + content.trim());
    }
    
    /**
     * This method will return the file that will be downloaded. If there is more then
     * 1 file, the files received will be added in a zip file
     * 
     * @param fileList The list of files that will be downloaded
     * @param cEvent The Command Event of the action
     * @return The File that will be downloaded
     */
    public static File getFileToDownload(List fileList, CommandEvent cEvent)
    {
    	final String methodName = "getFileToDownload( List fileList,CommandEvent cEvent )";
        LogUtilities.logEntry(
				className, 
				methodName, 
				"File list size = "
				+ fileList.size());
					
		/**String with the path that we will redirect to*/
		String redirectPath = null;
		
		/**The file that will be downloaded*/
		File fileToDownload;
		
		// A single file is offered as is. Any other count, including zero, goes through createZip.
		if(fileList.size() == 1)
		{
			fileToDownload = new File((String) fileList.get(0));

		}
		/** create zip */
		else
		{
			fileToDownload = createZip(fileList);

		}
		LogUtilities.logExit(
				className, 
				methodName, 
				"File to download = "
				+ fileToDownload.getAbsolutePath());
		return fileToDownload;
    }
    
	/**
	 * Will return the MTS (type, model, manufacture plant and sequence) of the storage facility in a string.
	 * 
	 *  @param		facility		the storage facility, or null for all units
	 *  @return		the MTS as a String object 
	 */
	public static String getMts(NIStorageFacility facility) {
		
		final String methodName = "getMts( )";
		LogUtilities.logEntry("static call", methodName, null);
		
		/** The Machine Type Serial string */
		StringBuffer sb =  new StringBuffer();
		
		if ( facility != null){
			sb = new StringBuffer();
			// The four values are joined with no separator. A null facility gives the literal "All
			// units".
			sb.append( ((NIStorageFacilityID)facility.getID()).getType() )
					.append( facility.getModel() )
					.append( ((NIStorageFacilityID)facility.getID()).getManufacturePlant() )
					.append( ((NIStorageFacilityID)facility.getID()).getSequence() );
		}
		else{
			sb = new StringBuffer("All units");
		}
		LogUtilities.logExit("static call", methodName, "MTS=" + sb.toString());
		return sb.toString();
	}
	
	 /**
	 * This method will return a string with the current timestamp
	 * 
	 * @return Timestamp string
	 */
	public static String getTimestamp()
	{
		String timestamp = "";
		GregorianCalendar cal = new GregorianCalendar();
		String aux = "";
		timestamp += cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. Every field but the year is zero-padded to
		// two digits, so month 3 becomes "03" and the result is 14 digits for a four-digit year.
		aux = String.valueOf(cal.get(Calendar.MONTH) + 1);
		if(aux.length() == 1)
			aux = "0" + aux;
		timestamp += aux;
		aux = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if(aux.length() == 1)
			aux = "0" + aux;
		timestamp += aux;
		// Calendar.HOUR is the 12-hour clock (0 to 11), so two timestamps twelve hours apart can
		// be equal. Names built from this value, such as the temp zip and the log zip, inherit
		// that.
		aux = String.valueOf(cal.get(Calendar.HOUR));
		if(aux.length() == 1)
			aux = "0" + aux;
		timestamp += aux;
		aux = String.valueOf(cal.get(Calendar.MINUTE));
		if(aux.length() == 1)
			aux = "0" + aux;
		timestamp += aux;
		aux = String.valueOf(cal.get(Calendar.SECOND));
		if(aux.length() == 1)
			aux = "0" + aux;
		timestamp += aux;
		return timestamp;
	}
	
	 /**
	  * 
	  * This method will copy pe package using NI APIs
	  * 
	  * 
	  * @param essID the ID of essi
	  * @param niServices the NI services
	  * @return the result of the copy operation
	  */
	public static NISAResult copyPEPackage(NIESSID essID,  NIServices niServices) {
		
		final String methodName = "copyPEPackage( NIESSID, NIServices )";

		LogUtilities.logEntry(className, methodName, "Entry");
		boolean succeed = false;
		/** The result of the copy operation */
		NISAResult result = null;
		LogUtilities.log(className, methodName, "Create PE package object");
		NISAPEpackage niPe = new NISAPEpackage();
		LogUtilities.log(className, methodName, "Create PE package object succeeded");
		/* main part - copy PE package */
		LogUtilities.log(className, methodName, "Create and copy PE package");
		LogUtilities.log(className, methodName, "ESSNI call: NISAPEpackage.createAndCopy( niServices, essID)");
		// createAndCopy may return null. That null is returned unchanged, so callers must check
		// for null before calling isSuccessful().
		result = niPe.createAndCopy(niServices, essID);
		LogUtilities.log(className, methodName, 
				( result!=null ? 
						"ESSNI return: NISAPEpackage.createAndCopy( niServices, essID) result is" + 
							(result.isSuccessful()?"":" not") + " succesful." :
						"ESSNI return: NISAPEpackage.createAndCopy( niServices, essID) failed"));
		if ( result != null && !result.isSuccessful() ){
			int returnCode = result.getCode();
			LogUtilities.log(className, methodName, "Create and copy PE package failed, code = " + returnCode);
		}
		else{
			LogUtilities.log(className, methodName, "Create and copy PE package succeeded");
		}
		succeed = result!=null?result.isSuccessful():false;
		LogUtilities.log(className, methodName, "Success = " + succeed);
		LogUtilities.logExit(className, methodName, "Exit");
		return result;
	}
	 
	 /**
	  * 
	  * This method will copy stateSave using NI APIs
	  * 
	  * @param essID the ID of essi
	  * @param niServices the NI services
	  * @return the result of the copy operation
	  */
	public static NISAResult copyStateSave(NIESSID essID,  NIServices niServices)  {
		
		final String methodName = "copyStateSave( NIESSID, NIServices ";

		LogUtilities.logEntry(className, methodName, "Entry");
		boolean succeed = false;
		/** The result of the copy operation */
		NISAResult result = null;
		LogUtilities.log(className, methodName, "Create stateSave object");
		NISAStatesave stateSave = new NISAStatesave();
		LogUtilities.log(className, methodName, "Create stateSave object succeeded");
		/* main part - copy stateSave */
		LogUtilities.log(className, methodName, "Copy stateSave");
		LogUtilities.log(className, methodName, "ESSNI call: NISAStatesave.copyAll( niServices, essID )");
		// copyAll may return null. That null is returned unchanged, so callers must check for null
		// before calling isSuccessful().
		result = stateSave.copyAll(niServices, essID);
		LogUtilities.log(className, methodName, 
				( result!=null ? 
						"ESSNI return: NISAStatesave.copyAll( niServices, essID ) result is" + 
							(result.isSuccessful()?"":" not") + " succesful." :
						"ESSNI return: NISAStatesave.copyAll( niServices, essID ) failed"));
		if ( result != null && !result.isSuccessful() ){
			int returnCode = result.getCode();
			LogUtilities.log(className, methodName, "Copy stateSave failed, code = " + returnCode);
		}
		else{
			LogUtilities.log(className, methodName, "Copy stateSave succeeded");
		}
		succeed = result!=null?result.isSuccessful():false;
		LogUtilities.log(className, methodName, "Success = " + succeed);
		LogUtilities.logExit(className, methodName, "Exit");
		return result;
	}
	
	 /**
	  * This method will return a zip file containing the files in the list
	  * 
	  * @param fileList The list of files to add in the zip
	  * @return The zip file
	  */
	public static File createZip(List fileList)
	{

		final String methodName = "createZip( List fileList )";

		LogUtilities.logEntry(
				className, 
				methodName, 
				"File list size = "
				+ fileList.size());

		/** Defines the buffer for read and write */
		final int BUFFER_SIZE = 512;
		
		GregorianCalendar cal = new GregorianCalendar();
		/** Auxiliary string for handling the timestamp */
		String aux = "";

		String timestamp = PDDUtils.getTimestamp();
		String fileName = "logs" + timestamp;
		
		/**The zip file that will be returned*/
		File zipFile = null;
		
		try
		{
		 /** creating zip archive */
			zipFile = File.createTempFile(fileName, ".zip");
			ZipOutputStream out= new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
			try {
			/** Buffer */
			byte[] data = new byte[BUFFER_SIZE];
			/** Add files in the zip archive */
			for (int i = 0; i < fileList.size(); i++) 
			{
				File fileToAdd = new File((String) fileList.get(i));
				BufferedInputStream in =  new BufferedInputStream(new FileInputStream(fileToAdd));
				try {
				// Entries take only the base file name, so two list paths ending in the same name
				// clash as duplicate entries. ZipOutputStream reports that as an IOException,
				// which is handled below.
				ZipEntry entry = new ZipEntry(fileToAdd.getName());
				out.putNextEntry(entry);
				int read;
				while((read = in.read(data, 0, BUFFER_SIZE))!= -1)
				{
					out.write(data, 0, read);
				}
				out.flush();
				out.closeEntry();
				} finally {
					in.close();
				}
			}
			} finally {
				out.close();
			}
		}
		catch(FileNotFoundException e)
		{
			LogUtilities.throwUnexpectedError(
					className, 
					methodName, 
					"Couldn't find one " +
					"of the the files from the list.", 
					e);
		}
		catch(IOException e)
		{
			LogUtilities.throwUnexpectedError(className, methodName, "An IO exception occured", e);
		}
		LogUtilities.logEntry(
				className, 
				methodName, 
				"Created zip file = "
				+ zipFile.getAbsolutePath());
		return zipFile;
	}
	
	
	/**
	 * This method will build the path to the Download servlet (it will send the file to client)
	 * 
	 * @param fileToDownload The file that will be downloaded
	 * @param cEvent The Command Event of the action
	 * @return String with the path that we will redirect to (the Download servlet)
	 */
	public static String download(File fileToDownload, CommandEvent cEvent)
	{
		final String methodName = "download( File fileToDownload, CommandEvent cEvent )";
		LogUtilities.logEntry(
				className, 
				methodName, 
				"File to download = "
				+ fileToDownload.getAbsolutePath());
		/**String with the path that we will redirect to (the Download servlet)*/
		String redirectPath = "";

		/**name of Download Servlet */
		final String DOWNLOAD_SERVLET = "Download";
		/**name of request parameter in the get request send to the servlet that
		 * defines the download path/file
		 */
		final String FILENAME_PARAMETER = "filename";
		
		/**name of request parameter in the get request send to the servlet that
		 * defies id file extension is to be included in suggested download file name.
		 */
		final String INCLUDE_EXTENSION_PARAMETER = "extension";

		LogUtilities.log(
				className, 
				methodName, 
				"request url:" + cEvent.getTriggerContext().getRequestURL());
		
		String scheme = cEvent.getTriggerContext().getRequest().getScheme();
		String server = cEvent.getTriggerContext().getRequest().getServerName();
		String port = String.valueOf(cEvent.getTriggerContext().getRequest().getServerPort());
		
		String url = scheme + "://" + server + ":" + port + "/";
		
		String requestURL = cEvent.getTriggerContext().getRequestURL().toString();
		
		// Substract URL from request URL(contains app name and actual action exec for this page):		
		// we get the name of application name 
		String contextName = requestURL.substring(requestURL.indexOf('/', scheme.length() + 3) + 1);
		
		// only the name of application name
		if ( -1!=contextName.indexOf('/') ) { 
			contextName = contextName.substring(0, contextName.indexOf('/'));
		}
		
		try {
			// The absolute path is URL-encoded as UTF-8 so that separators and spaces survive as
			// one query value. For example, "/tmp/a b.zip" becomes "%2Ftmp%2Fa+b.zip".
			redirectPath =  url + contextName  + 
															"/" + DOWNLOAD_SERVLET + "?" + 
															FILENAME_PARAMETER + "=" + URLEncoder.encode(fileToDownload.getAbsolutePath(), "UTF-8") +
															"&" +
															INCLUDE_EXTENSION_PARAMETER + "=yes"  ;

			LogUtilities.log(
				className, 
				methodName, 
				"File to download absolute path = "
				+ fileToDownload.getAbsolutePath());
			LogUtilities.log(
					className, 
					methodName, 
					"Redirect path = " + redirectPath);
		} catch (UnsupportedEncodingException e) {
			LogUtilities.log(
					className, 
					methodName, 
					e.getMessage());
			LogUtilities.throwUnexpectedError(className, methodName, "Couldn't encode the path.", e);
		}
		return redirectPath;
	}
	
	
	
	/**
	 * This method will return the path to the Download servlet after setting the
	 * corresponding arguments.
	 *  
	 * @param fileList
	 * @param cEvent
	 * @return String with the path that we will redirect to (the Download servlet)
	 */
	public static String downloadFiles(List fileList, CommandEvent cEvent)
	{
		final String methodName = "downloadFiles( List fileList,CommandEvent cEvent )";
		LogUtilities.logEntry(
				className, 
				methodName, 
				"File list size = "
				+ fileList.size());
		/**String with the path that we will redirect to (the Download servlet)*/
		String redirectPath = null;
		
		/**The file that will be downloaded*/
		File fileToDownload;
		
		// Same split as getFileToDownload: one file is sent directly, and any other count is
		// zipped first.
		if(fileList.size() == 1)
		{
			fileToDownload = new File((String) fileList.get(0));
			redirectPath = download(fileToDownload, cEvent);

		}
		/** create zip */
		else
		{
			fileToDownload = createZip(fileList);
			redirectPath = download(fileToDownload, cEvent);

		}
		LogUtilities.logExit(
				className, 
				methodName, 
				"Downloaded file = "
				+ fileToDownload.getAbsolutePath());
		return redirectPath;
	}
	
	/**
	 * This method will convert the customer name to 15 chars, padded with '_'.
	 * If the name has spaces those will be replaced with '_'.
	 * If the name has less than 15 char, it will be padded with '_' up to 15 l. 
	 * If the name has more than 15 chars then the name will be truncated (first 15 chars).
	 * 
	 * @param customerName	the initial customer name that will be converted 
	 * @return	the new customer name padded up to 15 characters
	 */
	public static String wrapCustomerName( String customerName ){
		String wrappedCustomerName = "";
		// A null or all-blank name becomes CUSTOMER_NAME_LENGTH underscores.
		if ( customerName==null || customerName.trim().length()==0 ){
			wrappedCustomerName = "";
			for ( int i=0; i<CUSTOMER_NAME_LENGTH; ++i ){
				wrappedCustomerName += "_";
			}
			return wrappedCustomerName;
		}
		// Only the first CUSTOMER_NAME_LENGTH characters are copied. Only the space character is
		// turned into '_', and leading or trailing spaces of a non-blank name are kept that way.
		// For example, " X" starts with "_X".
		for ( int i=0; i<(customerName.length()<CUSTOMER_NAME_LENGTH?customerName.length():CUSTOMER_NAME_LENGTH); ++i ){
			if ( customerName.charAt(i)==' ' ){
				wrappedCustomerName += "_";
			}
			else{
				wrappedCustomerName += customerName.charAt(i);
			}		}
		// This pads up to CUSTOMER_NAME_LENGTH. For longer names the count is negative and nothing
		// is added. For example, "AB C" gives "AB_C" plus 11 underscores.
		for ( int i=0; i<CUSTOMER_NAME_LENGTH-customerName.length(); ++i ){
			wrappedCustomerName += "_";
		}
		return wrappedCustomerName;
	}

}
