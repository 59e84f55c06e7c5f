package com.ibm.storage.ess.ni.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * The NISmallFile class represents file objects that are no larger than 16K. 
 * This class provides a way to get the contents of the file object. 
 */

public class NISmallFile implements Serializable {

	private static final long serialVersionUID = 1L;
	
    private static final int MAX_SIZE_OF_SMALL_FILE = 16*1024;
    
    private String srcFilePath = null;
    
    int errorCode;

    byte[] content = null;
    
    /**
     * NISmallFile constructor creates an instance of an object given the source file path name represented by string.
     * this.content is non-null after this operation if the path represents a small file.
     * 
     * @param fileLocation String source file path
     */

    public NISmallFile( String fileLocation ) {
        // Zero means no error. A failed read below overwrites it.
        errorCode  = 0;
        setFileContent(fileLocation);
    }

    private void setFileContent(String fileLocation) {
        // A null path leaves both srcFilePath and content null.
        if (fileLocation == null) {
            errorCode = -1099694077;
            return;
        }
        byte[] inBytes = null;
        FileInputStream fis = null;
        try {
            File file = new File(fileLocation);
            srcFilePath = file.getAbsolutePath();
            long size = file.length();
            // Files over 16K (16*1024 = 16384 bytes) are never read, so content stays null and
            // only errorCode reports why. A missing file has length 0 and fails when opened.
            if (size > MAX_SIZE_OF_SMALL_FILE) {
                errorCode = -1099632543;
            }
            else {
                fis = new FileInputStream(file);
                inBytes = new byte[(int) size];
                fis.read(inBytes);
                content = inBytes;
            }
        } catch (FileNotFoundException e) {
            errorCode = -1099688445;
        } catch (IOException ex) {
            errorCode = -1099688444;
        } finally {
            // Close failures are ignored so they cannot replace the errorCode already recorded
            // above.
            try
            {
                if (fis != null)
                    fis.close();
            }
            catch (IOException ex)
            {
            }
        }
    }

    /**
     * @return byte[] the contents of the small file
     */
    public byte[] getContent() {
        return this.content;
    }

    /**
     * @return String the source file path
     */
    public String getSourceFilePath() {
        return this.srcFilePath;
    }

    /**
     * @return int error code of NISmallFile Object
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode User-defined error code 
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
