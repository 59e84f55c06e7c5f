/*
 * Carries the master's view of an asynchronous mirroring session as a result object. It holds
 * settings, counters, the consistency state, three consistency group failure records and a Vector
 * of subordinate associations. The constructor copies most arguments straight into fields, turns
 * the two millisecond times into Date and Calendar pairs, and splits the master sequence with
 * NISequenceNumberParser; after that the object is only read. Each is-method tests the consistency
 * state against one fixed code from 1 to 9, and toString prints the full record only when the
 * master data is marked valid.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stores results from a request for information about master ESS CPC involved in
 * a multi target AsyncPPRC session.
 */
public class NIAsyncPPRCMasterInfoImpl extends NIResultImpl implements
		NIAsyncPPRCMasterInfo, Serializable {

    /**
     * Used only by toString, to report an exception before it returns "ERROR".
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIAsyncPPRCMasterInfoImpl.class);

    private static final long serialVersionUID = 1L;
    
    private NISessionID sessionID;

    private int cgIntervalTime;

    private int xdcMaxCoordInterval;

    private int maxCGDrainTime;

    private int AXDCConsistencyState;

    private boolean inaccessibleData;

    private int fatalReason;

    private Date lastSuccessfulCGFormTime;

    private long flcSequenceNumber;

    private Calendar lastSuccessfulCGFormTimestamp;

    private int unsuccessfulCGFormAttemptsSinceLastSuccess;

    private int percentageCGFormSuccess;

    private int numSuccessfulCGs;

    private int numUnsuccessfulCGs;

    private String firstCGFailureSequence;

    private NIAsyncPPRCCGFailureInfo firstCGFailure;

    private NIAsyncPPRCCGFailureInfo previousCGFailure;

    private NIAsyncPPRCCGFailureInfo mostRecentCGFailure;

    private String masterSequence;

    /**
     * Kept by reference as given. Its elements are expected to be
     * NIAsyncPPRCMasterSubordinateInfo, the type toString casts them to.
     */
    private Vector subordinateAssociationsVector;

    private Date currentTime;

    private Calendar currentTimestamp;

    private int masterLSS;

    private String controlUnitType;

    private String plantOfManufacturing;

	public NIAsyncPPRCMasterInfoImpl(long code, NISessionID sessionID,
			int cgIntervalTime, int xdcMaxCoordInterval, int maxCGDrainTime,
			long currentTime, int AXDCConsistencyState,
			boolean inaccessibleData, int fatalReason,
			long lastSuccessfulCGFormTime, long flcSequenceNumber,
			int unsuccessfulCGFormAttemptsSinceLastSuccess,
			int percentageCGFormSuccess, int numSuccessfulCGs,
			int numUnsuccessfulCGs, NIAsyncPPRCCGFailureInfo firstCGFailure,
			NIAsyncPPRCCGFailureInfo previousCGFailure,
			NIAsyncPPRCCGFailureInfo mostRecentCGFailure,
			String masterSequence, Vector subordinateAssociationsVector,
			int masterLSS) {
		// The first super argument is true exactly when code is 0; any other code, including a
		// negative one, passes false.
		super(code == 0, code);
		this.sessionID = sessionID;
		this.cgIntervalTime = cgIntervalTime;
		this.xdcMaxCoordInterval = xdcMaxCoordInterval;
		this.maxCGDrainTime = maxCGDrainTime;
		// Both times are milliseconds since the epoch, so 0 gives the epoch instant. Each is
		// wrapped once in a Date, and the matching Calendar is set from that Date here in the
		// default time zone; the Calendar is not updated if the Date later changes.
		this.currentTime = new Date(currentTime);
		currentTimestamp = Calendar.getInstance();
		currentTimestamp.setTime(this.currentTime);
		this.AXDCConsistencyState = AXDCConsistencyState;
		this.inaccessibleData = inaccessibleData;
		this.fatalReason = fatalReason;
		this.lastSuccessfulCGFormTime = new Date(lastSuccessfulCGFormTime);
		this.flcSequenceNumber = flcSequenceNumber;
		lastSuccessfulCGFormTimestamp = Calendar.getInstance();
		lastSuccessfulCGFormTimestamp.setTime(this.lastSuccessfulCGFormTime);
		this.unsuccessfulCGFormAttemptsSinceLastSuccess = unsuccessfulCGFormAttemptsSinceLastSuccess;
		this.percentageCGFormSuccess = percentageCGFormSuccess;
		this.numSuccessfulCGs = numSuccessfulCGs;
		this.numUnsuccessfulCGs = numUnsuccessfulCGs;
		this.firstCGFailure = firstCGFailure;
		this.previousCGFailure = previousCGFailure;
		this.mostRecentCGFailure = mostRecentCGFailure;
		// Each parser call reads the raw parameter, not the field just assigned, so the plant and
		// control unit type come from the full sequence text.
		this.masterSequence = NISequenceNumberParser
				.extractSerialFromSequence(masterSequence);
		plantOfManufacturing = NISequenceNumberParser
				.extractPlantFromSequence(masterSequence);
		controlUnitType = NISequenceNumberParser
				.extractCUTypeFromSequence(masterSequence);
		// Not copied, so later changes the caller makes to the Vector show in the counts and
		// enumeration here. getSize treats null as empty, while getNumSubordinateAssociatons and
		// getSubordinateAssociations dereference it and need a non-null Vector.
		this.subordinateAssociationsVector = subordinateAssociationsVector;
		this.masterLSS = masterLSS;
	}

    public NISessionID getSessionID() {
		return sessionID;
	}

	public int getAXDCConsistencyState() {
        return this.AXDCConsistencyState;
    }

    /**
     * Code 1 means running, and the sibling predicates below check 2 through 9 the same way. A
     * state outside 1 to 9, such as 0, makes all of them false.
     */
    public boolean isAXDCRunning() {
        return 1 == this.AXDCConsistencyState;
    }

    public boolean isAXDCPaused() {
        return 2 == this.AXDCConsistencyState;
    }
    
    public boolean isAXDCFatal() {
        return 3 == this.AXDCConsistencyState;
    }

    public boolean isAXDCPauseInProgress() {
        return 4 == this.AXDCConsistencyState;
    }

    public boolean isAXDCSessionUnowned() {
        return 5 == this.AXDCConsistencyState;
    }

    public boolean isAXDCSessionRecovering() {
        return 6 == this.AXDCConsistencyState;
    }

    public boolean isAXDCSessionPausedOnCGBoundary() {
        return 7 == this.AXDCConsistencyState;
    }
    
    public boolean isAXDCSessionPausingOnCGBoundary() {
        return 8 == this.AXDCConsistencyState;
    }

    public boolean isAXDCSessionPausedUnsuspendFailed() {
        return 9 == this.AXDCConsistencyState;
    }

	public int getCGIntervalTime() {
		return cgIntervalTime;
	}

	public int getXDCMaxCoordInterval() {
		return xdcMaxCoordInterval;
	}

    public int getMaxCGDrainTime() {
        return maxCGDrainTime;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller's change to it alters this
     * object's value but not currentTimestamp.
     */
    public Date getCurrentTime() {
		return currentTime;
	}

    /**
     * True means the master data could not be read; toString then prints only the header and the
     * validity flag.
     */
    public boolean masterDataNotValid() {
        return inaccessibleData;
    }

    public int getAXDCFatalReason() {
        return fatalReason;
    }

    /**
     * Same ownership as getCurrentTime: the stored Date is shared with the caller, and
     * lastSuccessfulCGFormTimestamp does not follow changes to it.
     */
    public Date getLastSuccessfulCGFormTime() {
        return lastSuccessfulCGFormTime;
    }

    public int getUnsuccessfulCGFormAttemptsSinceLastSuccess() {
        return unsuccessfulCGFormAttemptsSinceLastSuccess;
    }

    public int getPercentageCGFormAttemptsSuccess() {
        return percentageCGFormSuccess;
    }

    public int getNumSuccessfulCGs() {
        return numSuccessfulCGs;
    }

    public int getNumUnsuccessfulCGs() {
        return numUnsuccessfulCGs;
    }

    /**
     * Unknown sequences are returned unchanged; any other serial loses leading zeros through the
     * parser, which is given 5 as the default length.
     */
    public String getMasterCUSequenceNum() {
        if (!masterSequence.equalsIgnoreCase(NIESSID.SEQUENCE_UNKNOWN)) {
            int defaultLength = 5;
            return NISequenceNumberParser.trimLeadingZerosFromString(
                    masterSequence, defaultLength);
        } else {
            return masterSequence;
        }
    }

    public int getNumSubordinateAssociatons() {
        return subordinateAssociationsVector.size();
    }

    public int getMasterLSS() {
        return masterLSS;
    }

    public Enumeration getSubordinateAssociations() {
        return subordinateAssociationsVector.elements();
    }

    public NIAsyncPPRCCGFailureInfo getFirstCGFailureInfo() {
        return firstCGFailure;
    }

    public NIAsyncPPRCCGFailureInfo getPreviousCGFailureInfo() {
        return previousCGFailure;
    }

    public NIAsyncPPRCCGFailureInfo getMostRecentCGFailureInfo() {
        return mostRecentCGFailure;
    }

    public Calendar getCurrentTimestamp() {
        return currentTimestamp;
    }

    public Calendar getLastSuccessfulCGFormTimestamp() {
        return lastSuccessfulCGFormTimestamp;
    }

    public String getPlantOfManufacture() {
        return plantOfManufacturing;
    }

    public String getControlUnitType() {
        return controlUnitType;
    }

    public long getFLCSequenceNumber() {
        return flcSequenceNumber;
    }

    /**
     * Any exception while building the text is logged and turned into the string "ERROR". Causes
     * include a null sessionID, a null Vector, or an element that is not subordinate info.
     */
    public String toString() {
        try {
            String CRLF = "\n";
            StringBuffer masterInfo = new StringBuffer();
            masterInfo.append(CRLF + "Master ESS Information: " + CRLF);
            masterInfo.append("Master ESS Data Valid: " + !inaccessibleData);
            if (!inaccessibleData) {
                masterInfo.append(CRLF + sessionID.toString() + CRLF);
                // State and fatal reason are printed in hex, so a state of 10 would show as "a".
                // Failure records that are null print as "null" through string concatenation.
                masterInfo.append("Consistency State: "
                        + Integer.toHexString(AXDCConsistencyState) + CRLF);
                masterInfo.append("CG Interval Time(sec.): " + cgIntervalTime
                        + CRLF);
                masterInfo.append("Maximum Coordination Interval Time(msec.): "
                        + xdcMaxCoordInterval + CRLF);
                masterInfo.append("Maximum CG Drain Time(sec.): " + maxCGDrainTime
                        + CRLF);
                masterInfo.append("Current Time: " + currentTime + CRLF);
                masterInfo.append("Fatal Reason Code: "
                        + Integer.toHexString(fatalReason) + CRLF);
                masterInfo.append("Last CGFormTIme: " + lastSuccessfulCGFormTime
                        + CRLF);
                masterInfo.append("Flash Copy Sequence Number: 0x:" + Long.toHexString(flcSequenceNumber) + CRLF);
                masterInfo
                        .append("Unsuccessful CG form attempts since last success: "
                                + unsuccessfulCGFormAttemptsSinceLastSuccess
                                + CRLF);
                masterInfo
                        .append("Percent CG Forms that were successful: "
                                + percentageCGFormSuccess + CRLF);
                masterInfo.append("Number of successful CGs: " + numSuccessfulCGs
                        + CRLF);
                masterInfo
                        .append("Master CU Sequence Number: " + getMasterCUSequenceNum());
                masterInfo.append(" Master Plant of Manfacture: "
                                + plantOfManufacturing);
                masterInfo.append(" Master Control Unit Type: "
                        + controlUnitType + CRLF);
                masterInfo.append("Master LSS number: " + masterLSS + CRLF
                        + CRLF);
                masterInfo.append("Number of Subordinate Associations: "
                        + subordinateAssociationsVector.size() + CRLF);
                Enumeration subAssocEnum = subordinateAssociationsVector
                        .elements();
                // i only numbers the entries from 0 in output order; the loop ends when the
                // enumeration has no more elements.
                for (int i = 0; subAssocEnum.hasMoreElements(); i++) {
                    NIAsyncPPRCMasterSubordinateInfo masterSubInfo = (NIAsyncPPRCMasterSubordinateInfo) subAssocEnum
                            .nextElement();
                    masterInfo.append("Master Subordinate Association:[" + i
                            + "] " + CRLF + masterSubInfo);
                }
                masterInfo.append(CRLF + "First CG Failure Info: "
                        + firstCGFailure);
                masterInfo.append(CRLF + "Previous CG Failure Info: "
                        + previousCGFailure);
                masterInfo.append(CRLF + "Most Recent CG Failure Info: "
                        + mostRecentCGFailure + CRLF);
            }
            return masterInfo.toString();
        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }
    }
    
    /**
     * Counts subordinate associations like getNumSubordinateAssociatons, but a null Vector yields
     * 0 instead of an exception.
     */
    public int getSize() {
    	return (subordinateAssociationsVector == null ? 0 : subordinateAssociationsVector.size());
    }
}
