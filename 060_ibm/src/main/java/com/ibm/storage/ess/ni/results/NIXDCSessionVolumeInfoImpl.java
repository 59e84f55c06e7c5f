/*
 * Holds the state of one volume in an XDC session reply: its volume ID, its session, the raw
 * volume status byte, the primary and secondary copy states as four flags each, and, in the
 * multi-target layout, the relation count and secondary volume ID. The shorter constructor decodes
 * five flags from the high bits of the status byte; the longer one delegates to it and then adds
 * the relation data. The state getters combine the stored flags with the simplex flags, and
 * toString prints them all.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIXDCSessionVolumeInfoImpl extends NIResultImpl implements NIXDCSessionVolumeInfo, Serializable {
    private static final Logger logger =
        NILoggerFactory.getLogger(NIXDCSessionVolumeInfoImpl.class);
    private static final long serialVersionUID = 1L;
    /**
     * Session number 0 means the volume is in no session, as inXDCSession tests.
     */
    private static final int INVALID_SESSION_NUMBER = 0;
    
    private NIVolumeID volume;
    private NISessionID sessionID;
    private boolean primarySimplex;
    private boolean primaryCopyPending;
    private boolean primaryFullDuplex;
    private boolean primarySuspended;
    private boolean secondarySimplex;
    private boolean secondaryCopyPending; 
    private boolean secondaryFullDuplex;
    private boolean secondarySuspended;
    private byte volumeStatus;

    private boolean isInXDCSession;
    private boolean isCascadingAllowed;
    private boolean isJoinPending;
    private boolean isRemovePending;
    private boolean isFirstPass;
    private int numberOfRelations;
    /**
     * Null unless the longer constructor was given a secondary volume; numberOfRelations likewise
     * stays 0 after the shorter constructor.
     */
    private NIVolumeID secVolume;
    
    public NIXDCSessionVolumeInfoImpl(boolean isQuerySuccessful, 
                                      long code,
                                      NIVolumeID volume,
                                      NISessionID sessionID,
                                      byte volumeStatus,
                                      boolean primarySimplex,
                                      boolean primaryCopyPending,
                                      boolean primaryFullDuplex,
                                      boolean primarySuspended,
                                      boolean secondarySimplex,
                                      boolean secondaryCopyPending,
                                      boolean secondaryFullDuplex,
                                      boolean secondarySuspended) {
        super(isQuerySuccessful, code);
        this.volume = volume;
        this.sessionID = sessionID;
        this.volumeStatus = volumeStatus;
        this.primarySimplex = primarySimplex;
        this.primaryCopyPending = primaryCopyPending;
        this.primaryFullDuplex = primaryFullDuplex;
        this.primarySuspended = primarySuspended;
        this.secondarySimplex = secondarySimplex;
        this.secondaryCopyPending = secondaryCopyPending;
        this.secondaryFullDuplex = secondaryFullDuplex;
        this.secondarySuspended = secondarySuspended;
        // The top five bits of the status byte map to flags: 0x80 in session, 0x40 cascading
        // allowed, 0x20 join pending, 0x10 remove pending and 0x08 first pass; the low three bits
        // are not decoded. For example, 0xA8 sets in session, join pending and first pass.
        this.isInXDCSession = ((volumeStatus & 0x80) != 0);
        this.isCascadingAllowed = ((volumeStatus & 0x40) != 0);
        this.isJoinPending = ((volumeStatus & 0x20) != 0);
        this.isRemovePending = ((volumeStatus & 0x10) != 0);
        this.isFirstPass = ((volumeStatus & 0x08) != 0);
    }
    public NIXDCSessionVolumeInfoImpl(boolean isQuerySuccessful, 
                                      long code,
                                      NIVolumeID volume,
                                      NISessionID sessionID,
                                      byte volumeStatus,
                                      boolean primarySimplex,
                                      boolean primaryCopyPending,
                                      boolean primaryFullDuplex,
                                      boolean primarySuspended,
                                      boolean secondarySimplex,
                                      boolean secondaryCopyPending,
                                      boolean secondaryFullDuplex,
                                      boolean secondarySuspended,
                                      int numberOfRelations,
                                      NIVolumeID secVolume) {
        // All shared fields are set by the shorter constructor first; only the relation data is
        // added afterwards.
        this(isQuerySuccessful,code,volume,sessionID,volumeStatus,primarySimplex,
             primaryCopyPending,primaryFullDuplex,primarySuspended,secondarySimplex,
             secondaryCopyPending,secondaryFullDuplex,secondarySuspended);
        this.numberOfRelations = numberOfRelations;
        this.secVolume = secVolume;
    }
    public NIVolumeID getVolume() {
        return volume;
    }
    public NISessionID getSessionID() {
        return sessionID;
    }
    public boolean inXDCSession() {
        // Judged by the session number, not by the 0x80 status bit behind isInXDCSession, so the
        // two can disagree; a null sessionID throws NullPointerException.
        return (sessionID.getSessionNumber() != INVALID_SESSION_NUMBER);
    }
    public boolean isPrimary() {
        // A volume counts as a primary whenever its primary state is anything but simplex.
        return !primarySimplex;
    }
    public boolean isPrimaryCopyPending() {
        // Each state getter is false for a simplex volume even if its own flag was set; for flags
        // from the parse in NIXDCSessionStatusImpl exactly one of the four is true, so there the
        // guard changes no result.
        return (!primarySimplex && primaryCopyPending);
    }
    public boolean isPrimaryFullDuplex() {
        return (!primarySimplex && primaryFullDuplex);
    }
    public boolean isPrimarySuspended() {
        return (!primarySimplex && primarySuspended);
    }

    public boolean isSecondary() {
        // The secondary side follows the same rule, using the secondary simplex flag.
        return !secondarySimplex;
    }
    public boolean isSecondaryCopyPending() {
        return (!secondarySimplex && secondaryCopyPending);
    }
    public boolean isSecondaryFullDuplex() {
        return (!secondarySimplex && secondaryFullDuplex);
    }
    public boolean isSecondarySuspended() {
        return (!secondarySimplex && secondarySuspended);
    }
    
    public boolean isInXDCSession() {
        return isInXDCSession;
    }
    public boolean isCascadingAllowed() {
        return isCascadingAllowed;
    }
    public boolean isJoinPending() {
        return isJoinPending;
    }
    public boolean isRemovePending() {
        return isRemovePending;
    }
    public boolean isFirstPass() {
        return isFirstPass;
    }
    public int getNumberOfRelations() {
        return numberOfRelations;
    }
    public NIVolumeID getSecVolume() {
        return secVolume;
    }
    
    /*--------------------------------------------------
        toString Method
      --------------------------------------------------*/
    /**
     *  This method writes all 'get' values of this instance to
     *  a String and returns that String.
     *  @return String String version of this object
     */     
    public String toString() {
        try {
            StringBuffer sessionVolumeInfo = new StringBuffer();
            
            sessionVolumeInfo.append(
                "XDC Session Volume Info: " + "\n");
            
            sessionVolumeInfo.append(super.toString() + " \n");
            
            sessionVolumeInfo.append("Volume ID: " + volume + " \n");
            
            sessionVolumeInfo.append(sessionID + "\n");

            // Masking with 0xff keeps a negative byte from being sign-extended, so 0xA8 prints as
            // a8 rather than ffffffa8.
            sessionVolumeInfo.append(
                "Volume Status: 0x" +
                Integer.toHexString(volumeStatus & 0x000000ff) + " \n");
            
            // The simplex flags are printed as stored; the other states go through the getters, so
            // they print false for a simplex volume.
            sessionVolumeInfo.append(
                "isPrimarySimplex: " + primarySimplex + " " +
                "isPrimaryCopyPending: " + isPrimaryCopyPending() + " " +
                "isPrimaryFullDuplex: " + isPrimaryFullDuplex() + " " +
                "isPrimarySuspended: " + isPrimarySuspended() + " \n");
            
            sessionVolumeInfo.append(
                "isSecondarySimplex: " + secondarySimplex + " " +
                "isSecondaryCopyPending: " + isSecondaryCopyPending() + " " +
                "isSecondaryFullDuplex: " + isSecondaryFullDuplex() + " " +
                "isSecondarySuspended: " +
                isSecondarySuspended() + " \n");
            
            sessionVolumeInfo.append("numberOfRelations: " + numberOfRelations+" "+
                                     "secondary Volume ID: " + secVolume+" \n");
            
            return sessionVolumeInfo.toString();
        } catch (Exception e) {
            // Any exception while building the text is logged and the fixed string ERROR is
            // returned.
            logger.throwable(e);
            return "ERROR";
        }
    }
}
