/*
 * Wraps the file names from an offload request with the success flag and error code. The list
 * reference is stored and returned as given, so no copy is made and a null list stays null.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;

import java.util.List;

public class NIOffloadFileResultImpl extends NIResultImpl implements NIOffloadFileResult
{
    private static final long serialVersionUID = 1L;
    private List<String> fileNames;
    
    public NIOffloadFileResultImpl(boolean success, long errorcode, List<String> fileNames)
    {
        super(success, errorcode);
        this.fileNames = fileNames;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIOffloadFileResult#getFileNames()
     */
    public List<String> getFileNames()
    {
        return fileNames;
    }
}
