package com.ibm.gem.servlets;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.constants.Constants;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

/**
 * This class handles the upgrade file upload from the GEM GUI. The method onFileUpload
 * will be called once the file has been uploaded to a temporary path.
 */
public class UpgradeFileUploadHandler extends FileUploadHandler
{
	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UpgradeFileUploadHandler.class.toString();
	
	
	private static final String UPGRADE_FILE_INPUT_NAME = "upgradeFileInput";
	
	private static Boolean isUploadCompleted = false;
	private static Boolean isUploadSucceeded = false;
	private static Boolean isUploading = false;
	
	    /**
	     * Create a JSON string representing the result of uploading a file
	     * 
	     */
		public static class UpgradeFileUploadJSONResult extends JSONAble
	    {
	    	private static final long serialVersionUID = 1L;
	    	
	    	@JSONSerializable
	    	private boolean success;
	    	
	    	@JSONSerializable
	    	private String fileAbsolutePath;
	    	
	    	public UpgradeFileUploadJSONResult()
	    	{
	    		super();
	    		
	    		this.success = false;
	    		this.fileAbsolutePath = "";
	    	}

			public boolean isSuccess() 
			{
				return success;
			}

			public void setSuccess(boolean success) 
			{
				this.success = success;
			}

			public String getFileAbsolutePath() 
			{
				return fileAbsolutePath;
			}

			public void setFileAbsolutePath(String fileAbsolutePath) 
			{
				this.fileAbsolutePath = fileAbsolutePath;
			}
	    }
	    
	    public synchronized static Boolean getIsUploadCompleted() 
	    {
			return isUploadCompleted;
		}

		public synchronized static void setIsUploadCompleted(Boolean isUploadCompleted) 
		{
			UpgradeFileUploadHandler.isUploadCompleted = isUploadCompleted;
		}

		public synchronized static Boolean getIsUploadSucceeded() 
		{
			return isUploadSucceeded;
		}
		
		public synchronized static void setIsUploadSucceeded(Boolean isUploadSucceeded) 
		{
			UpgradeFileUploadHandler.isUploadSucceeded = isUploadSucceeded;
		}

	    public synchronized static Boolean getIsUploading() {
			return isUploading;
		}

		public synchronized static void setIsUploading(Boolean isUploading) {
			UpgradeFileUploadHandler.isUploading = isUploading;
		}

		public String getFileInputName()
		{
			return UPGRADE_FILE_INPUT_NAME;
		}

		/**
		 * This method is invoked when the uploaded file has been saved to 
		 * a temporary path. The uploaded file is copied to the upgrade file path.
		 * 
		 * @param file	the temporarily saved upload
		 * @return String	the JSON serialized upload result
		 */
		public String onFileUpload(File file)
	    {	    	
	    	log.log(CLASSNAME,
	    			"onFileUpload",
	    			"File was uploaded to temp path: " + file.getAbsolutePath() + ", length: " + file.length());
	    	
	    	UpgradeFileUploadJSONResult result = new UpgradeFileUploadJSONResult();
	        
	        // Copy the uploaded file to data directory
	        log.log(CLASSNAME, "onFileUpload", "Copy uploaded file to " + Constants.BZ2_FILE_PATH);
	       
	        try
			{
        		if (!FileUtils.exists(Constants.UPLOAD_DIR))
        		{
					new File(Constants.UPLOAD_DIR).mkdirs();
				}

        		File GUIFile = new File(Constants.BZ2_FILE_PATH);
	        	FileUtils.copyFile(file, GUIFile);
	        	
	        	UpgradeFileUploadHandler.setIsUploadCompleted(true);
	        	UpgradeFileUploadHandler.setIsUploadSucceeded(true);
	        	
	        	result.setSuccess(true);
	        	result.setFileAbsolutePath(GUIFile.getAbsolutePath());
			} 
	        catch (IOException io)
			{
	    		log.logException(CLASSNAME, "onFileUpload", io);
	    		UpgradeFileUploadHandler.setIsUploadCompleted(true);
	        	UpgradeFileUploadHandler.setIsUploadSucceeded(false);
			} 
		    finally
		    {
		    	UpgradeFileUploadHandler.setIsUploading(false);
		    	
		    	// We're done with the upload, stop the timer
		    	CacheManager.stopGUIUploadTimer();	    	
			}	        
	        
	        return result.toJSON();
	    }
	    
	    public UpgradeFileUploadHandler(){

	    	isUploadCompleted = false;
	    	isUploadSucceeded = false;
	    	isUploading = true;
	    
	    	// We're going to start the GUI upload
	    	CacheManager.startGUIUploadTimer();
	    }
}
