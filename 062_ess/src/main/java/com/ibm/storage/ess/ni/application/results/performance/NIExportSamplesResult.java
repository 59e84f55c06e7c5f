package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * result used to determine how a performance sample export was requested.
 */
public interface NIExportSamplesResult extends NIResult
{

    /**
     * <p>
     * This method returns the generated file name if it was a file export else 
     * returns an empty string. 
     * </p>
     *
     * @return file name that was generated.
     */
    String getFileName();

}
