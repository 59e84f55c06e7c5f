package com.ibm.gem.servlets;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.Directories;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The handler that is responsible for uploading DSCLI batch jobs and redirect to the embedded DSCLI
 *
 */
public class DSCLIFileUploadHandler extends FileUploadHandler
{    
    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = DSCLIFileUploadHandler.class.toString();
    
    /*
     * Provides atomic operations related to uploading the DSCLI batch file
     */
    private static final String DSCLI_FILE_INPUT_NAME = "DSCLIFileInput";
    private static boolean uploading = false;
    
    public static synchronized boolean isUploading()
    {
    	return uploading;
    }
    
    public static synchronized void setUploading(boolean newUploading)
    {
    	uploading = newUploading;
    }
    
    @Override
	public Dictionary<String, Object> doUpload(HttpServletRequest request)
    {	   	
    	setUploading(true);
    	Dictionary<String, Object> fields = new Hashtable<String, Object>();
        try
        {
        	// let the super handler to process the file upload request
			fields = super.doUpload(request);
			if (fields.isEmpty())
			{
				// empty data... an invalid upload request?
				// if doUpload does not return fields, a possible failure occurs, and we should set uploading to false
				// if doUpload does return fields, onFileUpload will be called and we will handle uploading in there
				setUploading(false);
			}
        }
        catch (Exception e)
        {
        	setUploading(false); // catch all. we should never reach here but in case for some unknown reason we do, handle and continue
        }
        
        return fields;
    }
    
	@Override
    public String onFileUpload(File inDSCLIFile)
    {
    	DSCLIFileUploadJSONResult result = new DSCLIFileUploadJSONResult();
    	File destDir = null;
    	File originDSCLIFile = null;
    	try
    	{
    		log.logDebug(CLASSNAME, "onFileUpload", "DSCLI File Uploaded: " + inDSCLIFile.getAbsolutePath() + ", length: " + inDSCLIFile.length() + ", fileName: " + getFileName());
    		
    		// Format the fileName to not contain spaces
    		String fileName = getFileName();
    		String formattedFileName = fileName.replaceAll("\\s+", "_");
    		// Create the temp directory and file
    		String separator = File.separator;
    		String destDirLocation = Directories.TMP_DIR + separator + "embeddedDSCLI" + separator + UserSession.getInstance().getSessionID();
    	    String destFileLocation = destDirLocation + separator + formattedFileName;
    	    destDir = new File(destDirLocation);
    	    if(!destDir.exists())
    	    {
    	    	destDir.mkdirs();
    	    }
    	    originDSCLIFile = new File(destFileLocation);
    	    originDSCLIFile.createNewFile();
    	    
    	    // write to the temp directory
    	    FileUtils.copyFile(inDSCLIFile, originDSCLIFile);
    	    result.setFileName(fileName);
    	    result.setFileLocation(destFileLocation);
    	    result.setSuccess(true);
    		
    	}
    	catch(Exception e)
    	{
    		log.logException(CLASSNAME, "onFileUpload", e);
    		result.setSuccess(false);
    	}
    	finally
    	{
    		setUploading(false);
    	}
    	
    	return result.toJSON();
    }

	/**
	 * The DSCLI File Upload JSON Result class
	 *
	 */
    public class DSCLIFileUploadJSONResult extends JSONAble
    {
    	private static final long serialVersionUID = 1L;

		@JSONSerializable
		private boolean success = false;

    	@JSONSerializable
    	private String fileName = "";

    	@JSONSerializable
    	private String fileLocation = "";
    	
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

		public String getFileLocation()
		{
			return fileLocation;
		}

		public void setFileLocation(String fileLocation)
		{
			this.fileLocation = fileLocation;
		}
    }


	@Override
	public String getFileInputName()
	{
		return DSCLI_FILE_INPUT_NAME;
	}
}
