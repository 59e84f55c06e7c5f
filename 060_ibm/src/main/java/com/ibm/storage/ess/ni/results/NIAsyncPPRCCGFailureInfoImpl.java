/*
 * Holds one consistency group failure record and classifies it when built. All-empty input gives
 * status 16, and the three numbers at 0xFF, 0xFFFF and 0xFF give 18. Anything else gives 17, with
 * the sequence split into serial, plant and control unit type by NISequenceNumberParser.
 * getErrorReason normalizes the stored raw reason code to a small set of values, and toString
 * reports that normalized code rather than the raw one.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.util.NICSErrorCodeParser;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

import java.io.Serializable;

/**
 * indicates PPRC Consistency Group Failure Information.
 */
public class NIAsyncPPRCCGFailureInfoImpl implements NIAsyncPPRCCGFailureInfo,
		Serializable {

    private static final long serialVersionUID = 1L;

    private String ESSSequence;

	private int failingLSS;

	private int errorReason;

	private int masterState;

	private String controlUnitType;

	private String plantOfManufacturing;

	private int status;

    /**
     * NI Defined error code
     */
    public static final int ERR_STATUS_NOT_AS_REQUIRED = 0x0F00;

	/**
	 * ESSSequence must be non-null because the first test calls equals on it. In the status 16 and
	 * 18 cases the three numeric fields stay 0, so getErrorReason then returns 0xFFFF.
	 */
	public NIAsyncPPRCCGFailureInfoImpl(String ESSSequence, int failingLSS,
			int errorReason, int masterState) {

		// All values empty or zero: no CG failure information is currently
		// known.
        if (ESSSequence.equals("") && (0 == errorReason) && (0 == masterState) && (0 == failingLSS)) {
			status = 16;
			this.ESSSequence = NIESSID.SEQUENCE_UNKNOWN;
			plantOfManufacturing = "Unknown";
			controlUnitType = "Unknown";
		}

		// All values set to their maximum: the information could not be
		// obtained.
		else if ((0xFF == failingLSS) && (0xFFFF == errorReason)
				&& (0xFF == masterState)) {

			// The sequence text is not checked for this case, so LSS 0xFF, reason 0xFFFF and state
			// 0xFF give status 18 whatever sequence was passed.
			status = 18;
			this.ESSSequence = NIESSID.SEQUENCE_UNKNOWN;
			plantOfManufacturing = "Unknown";
			controlUnitType = "Unknown";
		} else {
			status = 17;
			this.failingLSS = failingLSS;
			this.errorReason = errorReason;
			this.masterState = masterState;
			this.ESSSequence = NISequenceNumberParser
					.extractSerialFromSequence(ESSSequence);
			this.plantOfManufacturing = NISequenceNumberParser
					.extractPlantFromSequence(ESSSequence);
			this.controlUnitType = NISequenceNumberParser
					.extractCUTypeFromSequence(ESSSequence);
		}
	}

    /**
     * Unknown sequences come back unchanged; others lose leading zeros through the parser, which
     * is given 5 as the default length.
     */
    public String getESSSequence() {
        if (!ESSSequence.equalsIgnoreCase(NIESSID.SEQUENCE_UNKNOWN)) {
            int defaultLength = 5;
            return NISequenceNumberParser.trimLeadingZerosFromString(
                    ESSSequence, defaultLength);
        } else {
            return ESSSequence;
        }
    }

	public int getFailingLSS() {
		return failingLSS;
	}

	/**
	 * Maps the raw reason in order. Any 0x7xxx value collapses to 0x7000, so 0x7123 gives 0x7000.
	 * A 0x0Fxx value goes to NICSErrorCodeParser, and a result of 1 from it becomes 0xFFFF.
	 * Otherwise only the listed codes pass through and everything else becomes 0xFFFF.
	 */
	public int getErrorReason() {

		int rc;

        if ((errorReason & 0xF000) == 0x7000) {
            rc = 0x7000;
        } else if (is0FErrorReason()) {
            rc = NICSErrorCodeParser.get0FReasonCode(errorReason);

            // Check for initialized or not attempted state (0x1).
            // Convert this to general failure.
            if (1 == rc) {
                rc = 0xFFFF;
            }

        } else {
            // The switch tests the low 16 bits, but a matching case returns the unmasked field.
            // 1024 is 0x400, 61445 is 0xF005 and 61469 is 0xF01D; the last two fail both earlier
            // tests because their top nibble is F.
            switch (errorReason & 0xFFFF) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 1024:
            case 61445:
            case 61469:
                rc = errorReason;
                break;

            default:
                rc = 0xFFFF;
                break;
            }
        }

		return rc;
	}

	public int getMasterState() {
		return masterState;
	}

	public String getPlantOfManufacture() {
		return plantOfManufacturing;
	}

	public String getControlUnitType() {
		return controlUnitType;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Tests only bits 8 to 15: 0x0F23 matches, while 0x1F23 does not because masking gives 0x1F00.
	 */
	public boolean is0FErrorReason() {
        return (errorReason & 0xFF00) == ERR_STATUS_NOT_AS_REQUIRED;
	}

    public String toString() {
        StringBuffer buffer = new StringBuffer(
                "NIAsyncPPRCCGFailureInfoImpl [");
        buffer.append("masterESSSequenceNum = " + getESSSequence() + ", ");
        buffer.append("failingLSS = " + failingLSS + ", ");
        buffer.append("masterState = 0x" + Integer.toHexString(masterState)
                + ", ");
        buffer.append("errorReason = 0x"
                + Integer.toHexString(0xFFFF & getErrorReason()) + ", ");
        buffer.append("plantOfManufacturing = " + plantOfManufacturing + ", ");
        buffer.append("controlUnitType = " + controlUnitType + ", ");
        buffer.append("status = " + status + "]");

        return buffer.toString();
    }
}
