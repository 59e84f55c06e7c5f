package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

/**
 * Extends the <code>NIResultImpl</code> to implement an
 * <code>Async PPRC status master-subordinate association </code> class.
 */
public class NIAsyncPPRCStatusMasterSubordinateAssociationImpl extends NIResultImpl
                                                               implements NIAsyncPPRCStatusMasterSubordinateAssociation {


    /** The serial version UID */
    private static final long serialVersionUID = 1L;
    
    //Logger instance used to log messages for this class
    private static final Logger logger  = NILoggerFactory.getLogger(NIAsyncPPRCStatusMasterSubordinateAssociationImpl.class);

    //A flag which is set if the data representing this object is ivalid or unusable
    private boolean inaccessibleData;	

    //A <code>NISessionID</code> instance specifying the primary-secondary session ID relationship for
    //this association
    private NISessionID sessionID;

    //The 7-component unique sequence number found in the EMPP of the owning primary ESS of the
    //master subordinate association
    private String masterSequence;
    //The 3-component plant of manufacture found in product serial number within secondary system
    //vital product data.
    private String plantOfManufacturing;
    //The 4-component control unit type found in product serial number within secondary system vital
    //product data.
    private String controlUnitType;

    /**
     * Initializes a new
     * <code>NIAsyncPPRCStatusMasterSubordinateAssociationImpl</code>
     * with the given parameters.
     * 
     * @param code
     *            a <code>long</code> specifying the result code.
     * @param inaccessibleData
     *            a <code>boolean</code> representing if this association
     *            status in invalid or inaccesible
     * @param sessionID
     *            a <code>NISessionID</code> of the association.
     * @param masterSequence
     *            a <code>String</code> of the master sequence number
     */
    public NIAsyncPPRCStatusMasterSubordinateAssociationImpl(long code,
            								   boolean inaccessibleData,
            								   NISessionID sessionID,
            								   String masterSequence) {

        //Call the parent constructor
        super(code==0, code);

        this.inaccessibleData = inaccessibleData;
        this.sessionID = sessionID;

        // Serial, plant and control unit type are all parsed from the unmodified masterSequence
        // argument, not from this field.
        this.masterSequence = NISequenceNumberParser.extractSerialFromSequence (masterSequence);
        //The 3-component plant of manufacture found in product serial number within secondary system
        //vital product data.
        this.plantOfManufacturing = NISequenceNumberParser.extractPlantFromSequence (masterSequence);
        //The 4-component control unit type found in product serial number within secondary system vital
        //product data.
        this.controlUnitType = NISequenceNumberParser.extractCUTypeFromSequence  (masterSequence);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation#inaccessibleData()
     */
    @Override
    public boolean inaccessibleData() {
        return inaccessibleData;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation#getSessionID()
     */
    @Override
    public NISessionID getSessionID() {
        return sessionID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation#getOwningAXDCMasterSequence()
     */
    @Override
    public String getOwningAXDCMasterSequence() {

        // Only a known serial is zero-trimmed, with the length argument 5. The unknown marker is
        // returned unchanged so callers can compare it with NIESSID.SEQUENCE_UNKNOWN.
        if (!masterSequence.equalsIgnoreCase(NIESSID.SEQUENCE_UNKNOWN)) {
            return  NISequenceNumberParser.trimLeadingZerosFromString(masterSequence, 5);
        } else {
            return masterSequence;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation#getPlantOfManufacture()
     */
    @Override
    public String getPlantOfManufacture() {
        return plantOfManufacturing;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation#getControlUnitType()
     */
    @Override
    public String getControlUnitType() {
        return controlUnitType;
    }

    /**
     * Builds a <code>String</code> representation of this association.
     * 
     * @return a <code>String</code> representation of this class.
     */
    @Override
    public String toString() {
    	// Any exception while formatting is logged and turned into "ERROR", so toString never
    	// throws.
    	try {
            StringBuffer masterSubAssoc = new StringBuffer();

            // The flag is printed negated, so "true" means the association data is accessible.
            masterSubAssoc.append("Master/Subordinate Association Data Valid: " + !inaccessibleData + "\n");
            // Details are printed only for accessible data. Associations built by
            // NIAsyncPPRCStatusImpl always pass false, so they always print details.
            if (!inaccessibleData){
                // The session ID is printed through its own toString. A null value appends the
                // text "null".
                masterSubAssoc.append(sessionID);
                masterSubAssoc.append("\nOwning Master CU Sequence Number: " + getOwningAXDCMasterSequence());
                masterSubAssoc.append("\nOwning Master Plant of Manfacture: " + plantOfManufacturing);
                masterSubAssoc.append("\nOwning Master Control Unit Type: " + controlUnitType);
            }

            return masterSubAssoc.toString();
    	} catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
    	}
    }
}
