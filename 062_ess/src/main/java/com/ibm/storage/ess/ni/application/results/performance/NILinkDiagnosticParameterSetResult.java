package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

/**
 * <p>
 * NILinkDiagnosticParameterSetResult is the result of unsolicited events health parameters 
 * set sent by storage system as asyncIO container task.
 * </p>
 */
public interface NILinkDiagnosticParameterSetResult extends NIResult
{

    /**
     * <p> DR: Returns IOPort ID </p>
     *  
     * @return IOPort ID
     */
    NIIOPortID getIOPort();
    
    /**
     * <p>
     * This method returns NIPortDiagnosticParameter
     * </p>  
     *
     * @return NIPortDiagnosticParameter or null
     */
    NIPortDiagnosticParameter getPortParameters();
    
    /**
     * <p>
     * This method returns NIPortDiagnosticParameter
     * </p>  
     *
     * @return NIPortDiagnosticParameter or null
     */
    NIPortDiagnosticParameter getAttachedPortParameters();
    

}
