/*
 * Accepts an uploaded authentication policy archive and copies it into a LDAPImportConfig folder
 * under the temporary directory. When the name ends in ".zip", it reads the security.json entry
 * and returns that content with file details as a JSON reply. A class-wide uploading flag, read
 * and written through synchronized accessors, is raised at the start of doUpload. It is lowered
 * when that upload fails or yields no fields, and again when onFileUpload ends by any path. Errors
 * are logged and reported as success=false rather than thrown.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.JSONString;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.Directories;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

public class AuthenticationPolicyImporter extends FileUploadHandler
{
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = AuthenticationPolicyImporter.class.toString();
    
    private static final String CONFIG_AUTH_POLICY_FILE_INPUT_NAME = "AuthPolicyFileInput";

    private static final String ZIP_EXTENSION_FILE = "zip";
    private static final String EXPORT_SETTINGS_JSON_FILE_NAME = "security.json";

    /**
     * Shared by every instance and request; the synchronized accessors below are the only code
     * that reads or writes it.
     */
    private static boolean uploading = false;
    
    public static synchronized boolean isUploading()
    {
        return uploading;
    }

    public static synchronized void setUploading(boolean uploading)
    {
        AuthenticationPolicyImporter.uploading = uploading;
    }

    @Override
    public Dictionary<String, Object> doUpload(HttpServletRequest request)
    {
        String methodName = "doUpload";
        log.logEntry(CLASSNAME, methodName);

        // Raised before the parent handles the request. On a non-empty result it stays raised
        // here, and onFileUpload's finally block lowers it.
        setUploading(true);
        Dictionary<String, Object> fields = new Hashtable<String, Object>();

        try
        {
            fields = super.doUpload(request);

            // An empty dictionary counts as a failed upload and lowers the flag. After an
            // exception from the parent, the freshly created empty Hashtable is returned.
            if( fields.isEmpty() )
            {
                log.log(CLASSNAME, methodName, "Unable to get the fields of the file.");
                setUploading(false);
            }
        }
        catch(Exception e)
        {
            log.logException(CLASSNAME, methodName, e);
            setUploading(false);
        }

        log.logExit(CLASSNAME, methodName);

        return fields;
    }

    @Override
    public String getFileInputName()
    {
        return CONFIG_AUTH_POLICY_FILE_INPUT_NAME;
    }

    @Override
    public String onFileUpload(File ldapFile)
    {
        // create json object to store result object for the json string
        AuthenticationPolicyFileUploadJSONResult result = new AuthenticationPolicyFileUploadJSONResult();

        String methodName = "onFileUpload";
        log.logEntry(CLASSNAME, methodName);

        File destDir = null;
        File originFile = null;

        try
        {
            log.log(CLASSNAME, methodName, "File Uploaded: " + ldapFile.getAbsolutePath() + ", length: " + ldapFile.length() + ", fileName: " + getFileName());

            String fileName = getFileName();

            // keep only the plain file name and replace blank spaces in it with underscores
            String formattedFileName = new File(fileName).getName().replaceAll("\\s+", "_");

            String separator = File.separator;
            String destDirLocation = Directories.TMP_DIR + separator + "LDAPImportConfig";
            // Example: an upload named "dir/my  policy.zip" is stored as
            // LDAPImportConfig/my_policy.zip. The directory part is dropped, and each run of
            // whitespace becomes one underscore.
            String destFileLocation = destDirLocation + separator + formattedFileName;

            // create directory structure to store the files
            destDir = new File(destDirLocation);

            if (!destDir.exists())
            {
                // create directory
                destDir.mkdirs();
            }

            originFile = new File(destFileLocation);
            // createNewFile returns false without error when a file of that name already exists,
            // so a same-named earlier upload does not stop the copy step.
            originFile.createNewFile();

            // copy source to the new location
            FileUtils.copyFile(ldapFile, originFile);

            // set result data
            result.setFileName(fileName);
            // fileName keeps the name as the client sent it, while fileLocation holds the
            // formatted path actually written, so the two can differ.
            result.setFileLocation(destFileLocation);

            // The extension comes from the unformatted name and is compared case-sensitively, so
            // "policy.ZIP" ends with success=false.
            String fileExtension = getUploadedFileExt(fileName);
            result.setFileType(fileExtension);
            result.setEncrypted(false);

            if( fileExtension.equals(ZIP_EXTENSION_FILE) )
            {
                // success is set true even when security.json is absent or unreadable and
                // ldapConfig is null. A true success therefore does not guarantee a config is
                // present.
                result.setLdapConfig(getPolicyConfigFromZipFile(destFileLocation));
                result.setSuccess(true);
            }
            else
            {
                log.log(CLASSNAME, methodName, "Error. Invalid extension received. File extension: '" + fileExtension + "'.");
                result.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            log.logException(CLASSNAME, methodName, exception);
            result.setSuccess(false);
        }
        finally
        {
            // Lowers the shared flag on every path out of the try, including after an exception.
            setUploading(false);
        }

        log.logExit(CLASSNAME, methodName, "Result:{" + result.toString() + "}.");

        return result.toJSON();
    }
    
    /**
     * Get the uploaded file extension from the file name.
     * 
     * @param filename name of the uploaded file
     * @return file extension
     */
    public String getUploadedFileExt(String filename)
    {
        String methodName = "getUploadedFileExt";
        log.logEntry(CLASSNAME, methodName);

        // The extension is the text after the last dot, taken only when that dot is not the first
        // character. "a.tar.zip" gives "zip", while ".zip", "noext" and "name." give "". Both
        // branches return that text; only their log lines differ.
        String extension = "";
        int lastIndex = filename.lastIndexOf('.');

        if (lastIndex > 0)
             extension = filename.substring(lastIndex + 1);

        if( extension.equals(ZIP_EXTENSION_FILE) )
        {
            log.logExit(CLASSNAME, methodName, "Uploaded file extension '" + extension + "'.");
            return ZIP_EXTENSION_FILE;
        }
        else
        {
            log.logExit(CLASSNAME, methodName, "Invalid uploaded file extension '" + extension + "'.");
            return extension;
        }
    }

    /**
     * Returns the JSON String object for the LDAP configuration of the security.json file
     * inside the given zip file, or null if it cannot be read.
     * @param destFileLocation location of the zip file
     * @return content of security.json
     */
    public JSONString getPolicyConfigFromZipFile(String destFileLocation)
    {
        String methodName = "getPolicyConfigFromZipFile";
        log.logEntry(CLASSNAME, methodName, "File name: [ " + destFileLocation + " ]");

        // The entry is looked up by the exact root-level name security.json, so a copy inside a
        // folder of the archive is not found and null is returned.
        JSONString jsonString = null;
        ZipFile zipFile = null;
        ZipEntry zipEntry;
        InputStream entryStream;
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        String line = null;

        try {
            zipFile = new ZipFile(destFileLocation);

            zipEntry = zipFile.getEntry(EXPORT_SETTINGS_JSON_FILE_NAME);
            if(zipEntry != null)
            {
                log.log(CLASSNAME, methodName, "Parsing content of file '" + EXPORT_SETTINGS_JSON_FILE_NAME + "'.");

                entryStream = zipFile.getInputStream(zipEntry);
                InputStreamReader isReader = new InputStreamReader(entryStream);
                br = new BufferedReader(isReader);

                // readLine drops line breaks, so the lines are joined with nothing between them
                // before being wrapped in a JSONString. Bytes are decoded with the platform
                // default charset.
                while ((line = br.readLine()) != null)
                    sb.append(line);

                jsonString = new JSONString(sb.toString());
            }
            else
            {
                log.log(CLASSNAME, methodName, "ERROR. File '" + EXPORT_SETTINGS_JSON_FILE_NAME + "' was not found on the zip file.");
            }

        }
        catch (IOException e) {
            log.logException(CLASSNAME, methodName, e);
        }
        finally {
            // Closing the ZipFile also closes the entry stream opened from it, so the reader over
            // that stream needs no separate close.
            if (zipFile != null)
            {
                try {
                    zipFile.close();
                }
                catch (IOException e) {
                    log.logException(CLASSNAME, methodName, e);
                }
            }
        }

        log.logExit(CLASSNAME, methodName);
        return jsonString;
    }

    /**
     * Define an object to be sent back to the client as JSON
     */
    public class AuthenticationPolicyFileUploadJSONResult extends JSONAble
    {
        private static final long serialVersionUID = 1L;

        @JSONSerializable
        private boolean success = false;
        @JSONSerializable
        private String fileName = "";
        @JSONSerializable
        private String fileLocation = "";
        @JSONSerializable
        private String fileType = "";
        @JSONSerializable
        private boolean encrypted = false;
        @JSONSerializable
        private JSONString ldapConfig = null;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileLocation() {
            return fileLocation;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public void setFileLocation(String fileLocation) {
            this.fileLocation = fileLocation;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public JSONString getLdapConfig() {
            return ldapConfig;
        }

        public void setLdapConfig(JSONString ldapConfig) {
            this.ldapConfig = ldapConfig;
        }

        @Override
        public String toString() {
            // fileLocation is not part of this text, though it is part of the JSON reply.
            return "AuthenticationPolicyFileUploadJSONResult [success=" + success + ", fileName=" + fileName + ", fileType=" + fileType + ", encrypted=" + encrypted + ", ldapConfig={" + ((ldapConfig != null) ? ldapConfig.toString() : "") + "}]";
        }
    }
}
