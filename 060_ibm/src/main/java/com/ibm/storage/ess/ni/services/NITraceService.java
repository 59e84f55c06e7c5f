package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIKonaOption;

/**
 * Trace Service interface.
 */
public interface NITraceService {

    /**
     * Create ProductEngineering package.
     * 
     * @param essID -
     *            ID of the ESS where save state is to be obtained.
     * @param konaOption -
     *            Option that pertains to the KONA dump or KONA package to be taken.
     * @return NIPEPackageResult representing the result of the operation performed on the Attaching Server.
     */
    public NIPEPackageResult createPEPackage(NIESSID essID, NIKonaOption konaOption)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    
    
    /**
     * Mark the saveState on CD as copied
     * 
     * @param essID -
     *           ID of the ESS where this operation is to be performed.
     * @return NIPEPackageResult representing the result of the operation performed on the Attaching Server.
     * */
    public NIPEPackageResult markStateSaveCopied(NIESSID essID) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

}
