/*
 * Read-only accessors for one master's Async PPRC state: session identity, AXDC state flags,
 * consistency group timing and counters, three consistency group failure records, the master's
 * subordinate associations, and identifying strings for the master control unit.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * Stores results from a request for information about master ESS CPC involved in
 * a multi target AsyncPPRC session.
 */
public interface NIAsyncPPRCMasterInfo extends NIResult
{
    public NISessionID getSessionID();

    /**
     * The consistency state comes back as a raw int, separate from the boolean AXDC state flags
     * that follow.
     */
    public int getAXDCConsistencyState();

    public boolean isAXDCRunning();

    public boolean isAXDCPaused();

    public boolean isAXDCFatal();

    public boolean isAXDCPauseInProgress();

    public boolean isAXDCSessionUnowned();

    public boolean isAXDCSessionRecovering();

    public boolean isAXDCSessionPausedOnCGBoundary();

    public boolean isAXDCSessionPausingOnCGBoundary();

    public boolean isAXDCSessionPausedUnsuspendFailed();

    public int getCGIntervalTime();

    public int getXDCMaxCoordInterval();

    public int getMaxCGDrainTime();

    /**
     * Returned as a Date; getCurrentTimestamp returns a Calendar instead.
     */
    public Date getCurrentTime();

    public boolean masterDataNotValid();

    public int getAXDCFatalReason();

    /**
     * Date form; getLastSuccessfulCGFormTimestamp returns a Calendar instead.
     */
    public Date getLastSuccessfulCGFormTime();

    public int getUnsuccessfulCGFormAttemptsSinceLastSuccess();

    public int getPercentageCGFormAttemptsSuccess();

    public int getNumSuccessfulCGs();

    public int getNumUnsuccessfulCGs();

    public String getMasterCUSequenceNum();

    public int getNumSubordinateAssociatons();

    public int getMasterLSS();

    public Enumeration getSubordinateAssociations();

    /**
     * The first, previous and most recent consistency group failures are each returned as a
     * separate NIAsyncPPRCCGFailureInfo.
     */
    public NIAsyncPPRCCGFailureInfo getFirstCGFailureInfo();

    public NIAsyncPPRCCGFailureInfo getPreviousCGFailureInfo();

    public NIAsyncPPRCCGFailureInfo getMostRecentCGFailureInfo();

    public Calendar getCurrentTimestamp();

    public Calendar getLastSuccessfulCGFormTimestamp();

    public String getPlantOfManufacture();

    public String getControlUnitType();

    public long getFLCSequenceNumber();

    public int getSize();
}
