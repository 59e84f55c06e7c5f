package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Represents the result associated with predicting the number of
 * spares as requested in a Create Mgmt Array Site command. 
 * 
 */
public class NIMArrayPredictResultImpl extends NIResultImpl implements NIMArrayPredictResult {

    private static final long serialVersionUID = 1L;

    private NIMArrayID mArrayID;
    private int numSpares;
   

    /**
     * Constructor
     * @param mArrayID
     * @param numSpares
     * @param success
     * @param errorcode
     */
    public NIMArrayPredictResultImpl(NIMArrayID mArrayID, int numSpares, boolean success,
            long errorcode) {

        // Unlike the other result constructors, this one takes success and errorcode after the
        // array ID and spare count.
        super(success, errorcode);
        this.mArrayID = mArrayID;
        this.numSpares = numSpares;
        
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIResult#getResourceID()
     */
    @Override
	public NIResourceID getResourceID() {

        // The array ID doubles as the resource ID and may be null if null was passed in.
        // getMsgVariables returns null rather than an empty array.
        return this.mArrayID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIResult#getMsgVariables()
     */
    @Override
	public String[] getMsgVariables() {

        //No messages are associated with this error
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult#getNumSpares()
     */
    @Override
	public int getNumSpares() {
	
        return this.numSpares;
    }
}
