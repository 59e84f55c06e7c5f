/*
 * Adds FRU details to a status result. The success flag, error code and float status go to the
 * NIStatusResultImpl base, and the FRU ID, state code and completion text are kept here. The
 * getters return the constructed values unchanged.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFRUStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Implementation of the <code>NIFRUStatusResult</code>.
 * 
 * 
 */
public class NIFRUStatusResultImpl
        extends NIStatusResultImpl
        implements NIFRUStatusResult {

    private static final Logger logger =
            NILoggerFactory.getLogger(NIFRUStatusResultImpl.class);

    private static final long serialVersionUID = 1L;

    private NIFRUID fru = null;

    private int state = 0;

    /**
     * Kept as text exactly as supplied; no number is parsed or checked, and it may be null.
     */
    private String percentComplete = null;

    /**
     * Constructor
     * 
     * @param success
     * @param errorcode
     * @param status
     * @param fru
     * @param state
     * @param percentComplete
     */
    public NIFRUStatusResultImpl(boolean success, int errorcode, float status,
            NIFRUID fru, int state, String percentComplete) {

        // The float status is handed to the base class; this class neither stores nor reads it.
        super(success, errorcode, status);
        this.fru = fru;
        this.state = state;
        this.percentComplete = percentComplete;
    }

    /**
     * @return FRU ID
     */
    public NIFRUID getFRUID() {
        return fru;
    }

    /**
     * @return FRU state
     */
    public int getFRUState() {
        return state;
    }

    /**
     * @return Percent completed
     */
    public String getFRUPercentComplete() {
        return percentComplete;
    }

    /**
     * @return string object
     */
    public String toString() {
        // The FRU ID comes first and then the base text. The state and percent complete are not
        // included in this string.
        return "FRUID-" + fru + " " + super.toString();
    }
}
