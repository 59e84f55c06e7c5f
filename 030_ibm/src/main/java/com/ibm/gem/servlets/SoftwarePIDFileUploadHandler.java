package com.ibm.gem.servlets;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.Directories;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.services.NIFileManagementService;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/*
 * Extends our custom FileUploadHandler to process a class specific ESS import Pid operation
 *
 * These handlers receive a file upload and send it into an appropriate ESS operation
 *
 * Imports the uploaded Software_PID_Data from local machine
 * to remote HMC for further processing
 *
 */
public class SoftwarePIDFileUploadHandler extends FileUploadHandler
{
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = SoftwarePIDFileUploadHandler.class.toString();

    // upload state shared across doUpload() and onFileUpload()
    private static boolean uploading = false;
    private static String taskId  = "";

    public synchronized static String getTaskId() {
        return taskId;
    }

    public synchronized static void setTaskId(String taskId) {
        SoftwarePIDFileUploadHandler.taskId = taskId;
    }

    public synchronized static boolean isUploading() {
        return uploading;
    }

    public synchronized static void setUploading(boolean uploading) {
        SoftwarePIDFileUploadHandler.uploading = uploading;
    }

    @Override
    public Dictionary<String, Object> doUpload(HttpServletRequest request) {
        setUploading(true);
        Dictionary<String, Object> fields = new Hashtable<String, Object>();

        try {
            fields = super.doUpload(request);

            // Reset upload status if we didn't find any fields in the request
            if (fields.isEmpty()) {
                setUploading(false);
                setTaskId("");
            }
        } catch (Exception e) {
            log.logException(CLASSNAME, "doUpload", e);
            //reset the upload status
            setUploading(false);
            setTaskId("");
        }

        return fields;
    }

    /**
     * Copies the uploaded file to a session temp directory and
     * imports it to the HMC for further processing
     */
    @Override
    public String onFileUpload(File inPidFile)
    {
        SoftwarePIDFileUploadJSONResult result = new SoftwarePIDFileUploadJSONResult();
        File destDir = null;
        File originPIDFile = null;
        try {
            log.logDebug(CLASSNAME, "onFileUpload", "SoftwarePID File Uploaded: " + inPidFile.getAbsolutePath()
                    + ", length: " + inPidFile.length() + ", fileName: " + getFileName());

            String fileName = getFileName();
            String separator = File.separator;
            String destDirLocation = Directories.TMP_DIR + separator + UserSession.getInstance().getSessionID();
            // keep only the base name so the upload cannot leave the temp directory
            String destFileLocation = destDirLocation + separator + new File(fileName).getName();

            destDir = new File(destDirLocation);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            originPIDFile = new File(destFileLocation);
            originPIDFile.createNewFile();
            FileUtils.copyFile(inPidFile, originPIDFile);

            //successful file transfer
            result.setFileName(this.getFileName());

            //start the import and set result code
            StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
            NIFileManagementService fms = sic.getNIServices().getFileManagementService();


            NIImportFileResult niImportFileResult = fms.importFile(sic.getNIResourceID().getESS(),
                    "Software_PID_Data_Import_Client_To_HMC", originPIDFile, true);

            ESSNIUtils.checkForNull(niImportFileResult);

            if (!niImportFileResult.isSuccessful()) {
                result.setSuccess(false);
                log.log(CLASSNAME, "onFileUpload()", "Failed to import pid: " + niImportFileResult.getCode());
                setTaskId("");
            } else {
                result.setSuccess(true);
            }
        }
        catch (Exception e)
        {
            log.logException(CLASSNAME, "onFileUpload", e);
            result.setSuccess(false);
            setTaskId("");
        }
        finally
        {
            // Reset uploading status
            setUploading(false);

            if (originPIDFile != null) {
                originPIDFile.delete();
            }
        }
        return result.toJSON();
    }

    /**
     * Contains the results of a SoftwarePID file upload operation.
     */

    public class SoftwarePIDFileUploadJSONResult extends JSONAble
    {
        private static final long serialVersionUID = 1L;
        @JSONSerializable private boolean success = false;
        @JSONSerializable private String fileName = "";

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


    @Override
    public String getFileInputName() {
        return getTaskId();
    }

}
