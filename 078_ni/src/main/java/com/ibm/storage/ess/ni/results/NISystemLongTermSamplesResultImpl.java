package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.List;

public class NISystemLongTermSamplesResultImpl extends NISamplesResultImpl
	implements NISystemLongTermSamplesResult
{
	private static final long serialVersionUID = 1L;
	/**
     * The ESS id of these samples
     */
 	private NIESSID essID;
    
    /**
     * Creates a NISystemLongTermSamplesResult object
     * @param id - the ESS id of the samples
     * @param samples - the list containing the system long term samples
     * @param success - the success code for the sample retrieval
     * @param code - the result code
     */
    public NISystemLongTermSamplesResultImpl(NIESSID id, List samples, boolean success, long code)
    {
        // The raw List is passed on as received, so element types are not checked here.
        super(samples,success,code);
        essID = id;
    }
   
       /**
     * Returns the ESS id
     * @return - the ESS id
     */
    @Override
    public NIESSID getESSID()
    {
        // This returns the ID given at construction, which may be null.
        return essID;
    }
}
