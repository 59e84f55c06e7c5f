/*
 * Stores an uploaded certificate file in a folder named after the current session ID under the
 * encryption key directory, under a time-prefixed name. The JSON reply holds a success flag and
 * that stored name. Only the generated name is returned, not the folder, so finding the file later
 * depends on the same session ID.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;
import java.util.GregorianCalendar;

public class CertFileUploadHandler extends FileUploadHandler
{
	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CertFileUploadHandler.class.toString();
		
	private static final String CERT_FILE_INPUT_NAME = "certFileInput";

	@Override
	public String getFileInputName()
	{
		return CERT_FILE_INPUT_NAME;
	}

	@Override
	public String onFileUpload(File certFile)
	{
		log.logEntry(CLASSNAME, "onFileUpload", "CertFile Uploaded: " + certFile.getAbsolutePath() + ", length: " + certFile.length() + ", fileName: " + getFileName());

		String fileName = getFileName();
		String separator = File.separator;
		String destDirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
		// The name is the current time in milliseconds, an underscore, and the upload's name
		// without its directory part. So "keys/server.pem" at 12345 ms becomes "12345_server.pem",
		// and two same-named uploads in one millisecond map to one file.
		String destFileName = new GregorianCalendar().getTimeInMillis() + "_" + new File(fileName).getName();
		String destFileLocation = destDirLocation + separator + destFileName;
		CertFileUploadJSONResult result = new CertFileUploadJSONResult();

		// The paths are built before this try, so an exception there is not caught. Inside it,
		// only IOException becomes success=false.
		try
		{
			// create directory structure to store the files
			File destDir = new File(destDirLocation);
			if (!destDir.exists())
			{
				// create directory
				destDir.mkdirs();
			}

			File destFile = new File(destFileLocation);
			destFile.createNewFile();

			// copy source to the new location
			FileUtils.copyFile(certFile, destFile);
			
			result.setSuccess(true);
			// The reply carries the generated name, not the name the client sent.
			result.setFileName(destFileName);
			
			log.log(CLASSNAME, "onFileUpload", "EXIT: CertFile Uploaded: " + destFile + ", destFileName: " + certFile.length() + ", fileName: " + getFileName());
		}
		catch (IOException exception)
		{
			log.logException(CLASSNAME, "onFileUpload", exception);
			
			result.setSuccess(false);
		}
		
		log.logExit(CLASSNAME, "onFileUpload");

		return result.toJSON();
	}
	
	/**
	 * Define an object to be sent back to the client as JSON
	 */
	public class CertFileUploadJSONResult extends JSONAble
	{
		private static final long serialVersionUID = 1L;
		
		@JSONSerializable
		private boolean success;
		@JSONSerializable
		private String fileName;
		
		/**
		 * These defaults make an unset result read as a failure with an empty name.
		 */
		public CertFileUploadJSONResult()
		{
			success = false;
			fileName = "";
		}

		public boolean isSuccess()
		{
			return success;
		}

		public void setSuccess(boolean success)
		{
			this.success = success;
		}

		public String getFileName()
		{
			return fileName;
		}

		public void setFileName(String fileName)
		{
			this.fileName = fileName;
		}
	}
}
