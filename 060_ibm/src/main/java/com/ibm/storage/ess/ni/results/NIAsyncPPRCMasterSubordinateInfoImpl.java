package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

/**
 * Extends the <code>NIResultImpl</code> to implement an
 * <code>Async PPRC</code> master-subordinate association information class.
 */
public class NIAsyncPPRCMasterSubordinateInfoImpl extends NIResultImpl
        implements NIAsyncPPRCMasterSubordinateInfo {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    //	Logger instance used to log messages for this class
    private static final Logger logger  = NILoggerFactory.getLogger(NIAsyncPPRCMasterSubordinateInfoImpl.class);

    //The 16-bit value for the MASTER's SSID of the pair that was enabled with XDC/PPRC operations.		
    private int masterSSID;
    //The 16-bit value for the SUBORDINATE's SSID of the pair that was enabled with XDC/PPRC operations.
    private int subordinateSSID;
    //The LSS number of the MASTER specified in the configuration that references the SUBORDINATE.
    private int masterLSS;
    //The LSS number of the SUBORDINATE specified in the configuration that MASTER references.
    private int subordinateLSS;
    //The 7-component unique sequence number of the SUBORDINATE ESS referenced by the MASTER in the
    //configuration, which could be different from the one found in the EMPP.
    private String subordinateSequenceNumber;
    //The 4-component control unit type of the SUBORDINATE ESS which is found in the product serial number 
    //within the vital product data.
    private String controlUnitType;
    //The 3-component plant of manufacture of the SUBORDINATE ESS which is found in the product serial 
    //number within the vital product data.
    private String plantOfManufacturing;

    /**
     * Initializes a new <code>NIAsyncPPRCMasterSubordinateInfoImpl</code>
     * with the given parameters.
     * 
     * @param code
     *            a <code>long</code> return code.
     * @param masterSSID
     *            the <code>int</code> of the SSID of the master.
     * @param subordinateSSID
     *            the <code>int</code> of the SSID of the subordinate.
     * @param masterLSS
     *            the <code>int</code> of the master LSS in the configuration
     *            refrencing subordinate.
     * @param subordinateLSS
     *            the <code>int</code> of the subordinate LSS in the
     *            configuration refrencing master.
     * @param subordinateSequenceNumber
     * 			 the <code>String</code> of the subordinate sequence number.              
     */
    public NIAsyncPPRCMasterSubordinateInfoImpl(long code,
            int masterSSID,
            int subordinateSSID,
            int masterLSS,
            int subordinateLSS,
            String subordinateSequenceNumber) {

        //Call parent constructor
        super(code==0, code);
        // The SSID and LSS values are stored exactly as passed, with no range check. The result is
        // marked successful only when code is zero.
        this.masterSSID = masterSSID;
        this.subordinateSSID = subordinateSSID;
        this.masterLSS = masterLSS;
        this.subordinateLSS = subordinateLSS;

        // Serial, plant and control unit type are each parsed from the same unmodified argument,
        // so this field must not be used as the input for the two calls below.
        this.subordinateSequenceNumber = NISequenceNumberParser.extractSerialFromSequence(subordinateSequenceNumber);
        //The 3-component plant of manufacture of the SUBORDINATE ESS which is found in the product serial 
        //number within the vital product data.
        this.plantOfManufacturing = NISequenceNumberParser.extractPlantFromSequence(subordinateSequenceNumber);
        //The 4-component control unit type of the SUBORDINATE ESS which is found in the product serial number 
        //within the vital product data.
        this.controlUnitType = NISequenceNumberParser.extractCUTypeFromSequence(subordinateSequenceNumber);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getMasterSSID()
     */
    @Override
    public int getMasterSSID() {
        return masterSSID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getSubordinateSSID()
     */
    @Override
    public int getSubordinateSSID() {
        return subordinateSSID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getMasterPathAssociationLSSNumber()
     */
    @Override
    public int getMasterPathAssociationLSSNumber() {
        return masterLSS;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getSubordinatePathAssociationLSSNumber()
     */
    @Override
    public int getSubordinatePathAssociationLSSNumber() {
        return subordinateLSS;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getSubordinateSequenceNumber()
     */
    @Override
    public String getSubordinateSequenceNumber() {

        // Only a known serial goes through the leading-zero trim, with the length argument 5. The
        // unknown marker is returned unchanged so callers can still compare it with
        // NIESSID.SEQUENCE_UNKNOWN.
        if (!subordinateSequenceNumber.equalsIgnoreCase(NIESSID.SEQUENCE_UNKNOWN)) {
            return  NISequenceNumberParser.trimLeadingZerosFromString(subordinateSequenceNumber, 5);
        } else {
            return subordinateSequenceNumber;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getPlantOfManufacture()
     */
    @Override
    public String getPlantOfManufacture() {
        return plantOfManufacturing;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo#getControlUnitType()
     */
    @Override
    public String getControlUnitType() {
        return controlUnitType;
    }

    /**
     * Builds a <code>String</code> representation of this result data.
     * <p>
     * The string contains the following information in this order:
     * <ul>
     * <li>MasterSSID</li>
     * <li>SubordinateSSID</li>
     * <li>MasterLSS</li>
     * <li>SubordinateLSS</li>
     * <li>Subordinate sequence number</li>
     * <li>Subordinate plant of manufacture</li>
     * <li>Subordinate control unit type</li>
     * </ul>
     * 
     * @return a <code>String</code> representation of this class.
     */
    @Override
    public String toString() {

        // Any exception while building the text is logged and turned into "ERROR", so toString
        // never throws.
        try {
           
            StringBuffer masterSubordinateInfo = new StringBuffer();

            // SSIDs print as unpadded lowercase hex and LSS numbers as decimal. For example, SSID
            // 0x0A1F prints as "a1f".
            masterSubordinateInfo.append("Master SSID: " + Integer.toHexString(masterSSID) + "\n");
            masterSubordinateInfo.append("Subordinate SSID: " + Integer.toHexString(subordinateSSID) + "\n");
            masterSubordinateInfo.append("Master LSS: " + masterLSS + "\n");
            masterSubordinateInfo.append("Subordinate LSS: " + subordinateLSS + "\n");
            // The serial comes from the getter, so it is printed zero-trimmed. Plant and control
            // unit type are printed straight from their fields. This line and the next end without
            // a newline, so the three values share one output line.
            masterSubordinateInfo.append("Subordinate CU Sequence Number: " + getSubordinateSequenceNumber());
            masterSubordinateInfo.append(" Subordinate Plant of Manufacture: " + plantOfManufacturing);
            masterSubordinateInfo.append(" Subordinate Control Unit Type: " + controlUnitType + "\n");

            return masterSubordinateInfo.toString();

        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }
    }
}
