/*
 * Holds the attributes of one PPRC copy relationship as a serializable, cloneable result object.
 * An instance is built in one of three ways: from a detailed set of flags, from 2105-style state
 * flags, or from a bare error code. The 2105-style route needs convertFrom2105Data() before the
 * state getters report anything. The relationship state and suspend reason live in a separate
 * NIPPRCStateImpl; most state getters delegate to it and return false or -1 while it is null.
 * Dates are stored together with a time zone ID taken at construction. Calendars are built on
 * demand, and the Calendar fields hold values only while the object is being written.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NIPPRCAttributeImpl extends NIAttributeImpl implements
        NIPPRCAttribute, Serializable, Cloneable {

    /**
     * Used only to log a failed clone.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCAttributeImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Chooses which cascading field the main constructor fills: true means the source side, false
     * the target side.
     */
    private boolean primaryVolAddressed = false;

    private boolean PPRCPathActive = false;

    private boolean secRequestRetransmission = false;

    private boolean criticalWriteState = false;

    private boolean VPDSet = false;

    private boolean PPRCConsistencyGroup = false;

    private boolean CKD = false;

    private boolean synchronization = false;

    private boolean secondaryAllowed = false;

    private boolean synchronous = false;

    private boolean extendedDistance = false;

    private boolean orderedVolAsyncPPRC = false;

    private boolean orderedLSSAsyncPPRC = false;

    private boolean consistentAsyncPPRC = false;

    /**
     * Stays -1 unless a detailed constructor or setFirstPassState supplies a value.
     */
    private int firstPassState = -1;

    private boolean secondaryReadEnabled = false;

    private boolean eligibleForAutoUnsuspend = false;

    private boolean incrementalResyncRunning = false;

    private boolean hostWritesAllowedOnSecondary = false;

    /**
     * Read only by convertFrom2105Data and written only by the 2105 constructor. Its default of 1
     * means a 2105 object with no state flag set becomes full duplex. getRelationshipState reads
     * the state object, not this field.
     */
    private int relationshipState = 1;

    private boolean trustedPrimedForResync = false;

    /**
     * Holds 1, 0 or -1. When cascadeEnabled is 1, the main constructor sets only the addressed
     * side; otherwise it marks the addressed side 0 and the other side -1.
     */
    private int sourceCascadingEnabled = -1;

    private int targetCascadingEnabled = -1;

    private boolean valid = false;

    /**
     * Set only by the 2105 constructor; convertFrom2105Data hands it to the new state object.
     */
    private int suspendReason = 0;

    private Date whenSuspended = null;

    /**
     * Both Calendar fields are non-null only while writeObject runs; readObject takes the zone
     * from one of them and clears both.
     */
    private Calendar whenSuspendedCalendar = null;

    private Date creationTime = null;

    private Calendar creationTimeCalendar = null;

    private long outofSyncTracks = 0;

    /**
     * Null until a constructor, convertFrom2105Data or setPPRCState provides it; every delegating
     * state getter depends on it.
     */
    private NIPPRCStateImpl newState = null;

    /**
     * The JVM default zone ID at construction time. It stays null for objects built from an error
     * code, which makes both Calendar getters return null.
     */
    private String timeZoneID;

    private boolean suspendConsistencyGroup;

    /**
     * The main constructor sets 1 when isValid is false, and the error constructor stores its
     * argument; otherwise it is 0. readObject checks for 0 when no Calendar was read.
     */
    private long errorCode = 0;
 // Default code for valid objects

    private boolean secVolSE;

    /**
     * These three stay 0 or false unless the constructor taking usingPreserveMirState is used.
     */
    private int usingPreserveMirror;

    private boolean isMultiTargetPPRC;

    private boolean multipletgt;

    /**
     * A valid relationship as read from the storage unit, without cascading (-1), incremental
     * resync, host writes on the secondary and a space-efficient secondary.
     */
    public NIPPRCAttributeImpl(NIPPRCState newState, boolean primaryVolAddressed,
            boolean PPRCPathActive, boolean secRequestRetransmission,
            boolean criticalWriteState, boolean VPDSet,
            boolean PPRCConsistencyGroup, boolean CKD, boolean synchronization,
            boolean secondaryAllowed, boolean synchronous,
            boolean extendedDistance, boolean orderedVolAsyncPPRC,
            boolean orderedLSSAsyncPPRC, boolean consistentAsyncPPRC,
            int firstPassState, boolean secondaryReadEnabled,
            boolean eligibleForAutoUnsuspend, boolean suspendConsistencyGroup,
            Date creationTime, Date whenSuspended, long outofSyncTracks) {
        // Because -1 is not 1, the main constructor's cascading logic takes its else branch. For a
        // primary volume this gives source 0 and target -1.
        this(newState, primaryVolAddressed, PPRCPathActive, secRequestRetransmission, criticalWriteState,
                VPDSet, PPRCConsistencyGroup, CKD, synchronization, secondaryAllowed, synchronous,
                extendedDistance, orderedVolAsyncPPRC, orderedLSSAsyncPPRC, consistentAsyncPPRC,
                firstPassState, secondaryReadEnabled, eligibleForAutoUnsuspend, suspendConsistencyGroup,
                creationTime, whenSuspended, outofSyncTracks, true, -1, false, false, false);
    }

    public NIPPRCAttributeImpl(NIPPRCState newState, boolean primaryVolAddressed,
            boolean PPRCPathActive, boolean secRequestRetransmission,
            boolean criticalWriteState, boolean VPDSet,
            boolean PPRCConsistencyGroup, boolean CKD, boolean synchronization,
            boolean secondaryAllowed, boolean synchronous,
            boolean extendedDistance, boolean orderedVolAsyncPPRC,
            boolean orderedLSSAsyncPPRC, boolean consistentAsyncPPRC,
            int firstPassState, boolean secondaryReadEnabled,
            boolean eligibleForAutoUnsuspend, boolean suspendConsistencyGroup,
            Date creationTime, Date whenSuspended, long outofSyncTracks,
            boolean isValid, int cascadeEnabled, 
            boolean incrementalResyncRunning, boolean hostWritesAllowedOnSecondary,
            boolean secVolSE) {
        // The cast requires a NIPPRCStateImpl or null; any other NIPPRCState implementation throws
        // ClassCastException here.
        this.newState = (NIPPRCStateImpl) newState;
        this.primaryVolAddressed = primaryVolAddressed;
        this.PPRCPathActive = PPRCPathActive;
        this.secRequestRetransmission = secRequestRetransmission;
        this.criticalWriteState = criticalWriteState;
        this.VPDSet = VPDSet;
        this.PPRCConsistencyGroup = PPRCConsistencyGroup;
        this.CKD = CKD;
        this.synchronization = synchronization;
        this.secondaryAllowed = secondaryAllowed;
        this.synchronous = synchronous;
        this.extendedDistance = extendedDistance;
        this.orderedVolAsyncPPRC = orderedVolAsyncPPRC;
        this.orderedLSSAsyncPPRC = orderedLSSAsyncPPRC;
        this.consistentAsyncPPRC = consistentAsyncPPRC;
        this.firstPassState = firstPassState;
        this.secondaryReadEnabled = secondaryReadEnabled;
        this.eligibleForAutoUnsuspend = eligibleForAutoUnsuspend;
        this.suspendConsistencyGroup = suspendConsistencyGroup;
        this.creationTime = creationTime;
        // No Calendar is kept after construction; the getters rebuild one from the Date and
        // timeZoneID on each call.
        this.creationTimeCalendar = null;
        this.whenSuspended = whenSuspended;
        this.whenSuspendedCalendar = null;
        // The zone is fixed here, so later Calendar views keep using it even if the JVM default
        // changes.
        this.timeZoneID = TimeZone.getDefault().getID();
        this.outofSyncTracks = outofSyncTracks;
        this.valid = isValid;
        this.incrementalResyncRunning = incrementalResyncRunning;     
        this.hostWritesAllowedOnSecondary = hostWritesAllowedOnSecondary;
        this.secVolSE = secVolSE;

        // 1 = cascading enabled, 0 = disabled, -1 = not applicable
        if (1 == cascadeEnabled) {
            // Example: cascadeEnabled 1 with primaryVolAddressed false sets targetCascadingEnabled
            // to 1 and leaves sourceCascadingEnabled at its -1 default.
            if (this.primaryVolAddressed)
                this.sourceCascadingEnabled = cascadeEnabled;
            else
                this.targetCascadingEnabled = cascadeEnabled;
        } else {
            // Any value other than 1, including 0 and -1, lands here and overwrites both fields.
            if (this.primaryVolAddressed) {
                this.sourceCascadingEnabled = 0;
                this.targetCascadingEnabled = -1;
            } else {
                this.sourceCascadingEnabled = -1;
                this.targetCascadingEnabled = 0;
            }
        }

        // Invalid objects built this way report error code 1; valid ones keep 0.
        if (false == valid)
            this.errorCode = 1;
    }
    
    /* The async PPRC flags are left unset (false) */
    public NIPPRCAttributeImpl(NIPPRCState newState, boolean primaryVolAddressed,
            boolean PPRCPathActive, boolean secRequestRetransmission,
            boolean criticalWriteState, boolean VPDSet,
            boolean PPRCConsistencyGroup, boolean CKD, boolean synchronization,
            boolean secondaryAllowed, boolean synchronous,
            boolean extendedDistance, int firstPassState,
            boolean secondaryReadEnabled, boolean eligibleForAutoUnsuspend,
            boolean suspendConsistencyGroup, Date creationTime,
            Date whenSuspended, long outofSyncTracks, boolean isValid,
            int cascadeEnabled, boolean incrementalResyncRunning, 
            boolean hostWritesAllowedOnSecondary, boolean secVolSE) {
        // The three false arguments fill orderedVolAsyncPPRC, orderedLSSAsyncPPRC and
        // consistentAsyncPPRC in the main constructor.
        this(newState,
                primaryVolAddressed,
                PPRCPathActive,
                secRequestRetransmission,
                criticalWriteState,
                VPDSet,
                PPRCConsistencyGroup,
                CKD, synchronization, secondaryAllowed, synchronous,
                extendedDistance, false, false, false, firstPassState,
                secondaryReadEnabled, eligibleForAutoUnsuspend,
                suspendConsistencyGroup, creationTime, whenSuspended,
                outofSyncTracks, isValid, cascadeEnabled, incrementalResyncRunning, 
                hostWritesAllowedOnSecondary, secVolSE);
    }
    
    /*
     * Additionally sets the preserve mirror and multiple target PPRC properties.
     */
    public NIPPRCAttributeImpl(NIPPRCState newState, boolean primaryVolAddressed,
            boolean PPRCPathActive, boolean secRequestRetransmission,
            boolean criticalWriteState, boolean VPDSet,
            boolean PPRCConsistencyGroup, boolean CKD, boolean synchronization,
            boolean secondaryAllowed, boolean synchronous,
            boolean extendedDistance, int firstPassState,
            boolean secondaryReadEnabled, boolean eligibleForAutoUnsuspend,
            boolean suspendConsistencyGroup, Date creationTime,
            Date whenSuspended, long outofSyncTracks, boolean isValid,
            int cascadeEnabled, boolean incrementalResyncRunning, 
            boolean hostWritesAllowedOnSecondary, boolean secVolSE,
            int usingPreserveMirState, boolean isMultiTargetPPRC, boolean multipletgt) {
        // Delegates through the constructor without async flags, so those flags stay false. It
        // then sets the three fields that no other constructor sets.
        this(newState,
                primaryVolAddressed,
                PPRCPathActive,
                secRequestRetransmission,
                criticalWriteState,
                VPDSet,
                PPRCConsistencyGroup,
                CKD, synchronization, secondaryAllowed, synchronous,
                extendedDistance,firstPassState,
                secondaryReadEnabled, eligibleForAutoUnsuspend,
                suspendConsistencyGroup, creationTime, whenSuspended,
                outofSyncTracks, isValid, cascadeEnabled, incrementalResyncRunning, 
                hostWritesAllowedOnSecondary, secVolSE);
        this.isMultiTargetPPRC = isMultiTargetPPRC;
        this.usingPreserveMirror = usingPreserveMirState;
        this.multipletgt = multipletgt;

    }
    

    /**
     * Builds the attribute from 2105 style state flags; the state object is
     * created later by convertFrom2105Data().
     */
    public NIPPRCAttributeImpl(boolean extendedDistance, boolean synchronous,
            boolean fullDuplex, boolean copyPending,
            boolean secondaryFullDuplex, boolean secondaryCopyPending,
            boolean suspended, boolean secondarySuspended,
            boolean secondaryReadEnabled, int sourceCascadingEnabled,
            int targetCascadingEnabled, boolean valid, int suspendReason,
            Date whenSuspended, boolean eligibleForAutoUnsuspend,
            boolean trustedPrimary, int firstPassState) {
        // newState stays null here, so the state getters return false or -1 until
        // convertFrom2105Data is called. The state it builds takes the supplied suspendReason.
        this.extendedDistance = extendedDistance;
        // The copy-state booleans are not stored; they only choose relationshipState below.
        // primaryVolAddressed and the other detailed flags keep their false defaults.
        this.synchronous = synchronous;
        this.secondaryReadEnabled = secondaryReadEnabled;
        this.sourceCascadingEnabled = sourceCascadingEnabled;
        this.targetCascadingEnabled = targetCascadingEnabled;
        this.valid = valid;
        this.suspendReason = suspendReason;
        this.whenSuspended = whenSuspended;
        this.eligibleForAutoUnsuspend = eligibleForAutoUnsuspend;
        this.trustedPrimedForResync = trustedPrimary;
        // Without a zone, whenSuspendedCalendar would return null even though whenSuspended is
        // set.
        this.timeZoneID = TimeZone.getDefault().getID();

        // Figure out the relationship state from the supplied booleans

        if (fullDuplex) {
            // The first true flag in this order wins; for example, copyPending and suspended both
            // true gives 2. With no flag set, the default of 1 remains.
            relationshipState = 1;
        } else if (copyPending) {
            relationshipState = 2;
        } else if (secondaryFullDuplex) {
            relationshipState = 8;
        } else if (secondaryCopyPending) {
            relationshipState = 16;
        } else if (suspended) {
            relationshipState = 4;
        } else if (secondarySuspended) {
            relationshipState = 32;
        }
    }

    /**
     * Every field except valid and errorCode keeps its default, and newState and timeZoneID stay
     * null. As a result the state getters return false or -1, and both Calendar getters return
     * null.
     */
    public NIPPRCAttributeImpl(long errorCode) {
        this.valid = false;
        this.errorCode = errorCode;
    }
    
    /**
     * Must run before the state getters on a 2105-built object. Once a state exists, whether from
     * this call or from setPPRCState, further calls leave it unchanged.
     */
    public void convertFrom2105Data() {
        if (null == newState) {
            newState = new NIPPRCStateImpl(relationshipState, suspendReason);
        }
    }

    public boolean isCopyPending() {
        // This getter and the five state getters after it return false while no state object is
        // set.
        return (null != newState) ? newState.isCopyPending() : false;
    }

    public boolean isFullDuplex() {
        return (null != newState) ? newState.isFullDuplex() : false;
    }

    public boolean isSecondaryCopyPending() {
        return (null != newState) ? newState.isSecondaryCopyPending() : false;
    }

    public boolean isSecondaryFullDuplex() {
        return (null != newState) ? newState.isSecondaryFullDuplex() : false;
    }

    public boolean isSecondarySuspended() {
        return (null != newState) ? newState.isSecondarySuspended() : false;
    }

    public boolean isSuspended() {
        return (null != newState) ? newState.isSuspended() : false;
    }

    public boolean isExtendedDistance() {
        return extendedDistance;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public int getRelationshipState() {
        // Reads the state object rather than the relationshipState field, so a 2105 object reports
        // -1 until convertFrom2105Data runs.
        if (null != newState)
            return newState.getStateValue();

        return -1;
    }

    public int getSuspendReason() {
        if (null != newState)
            return newState.getSuspendReason();

        return -1;
    }

    public boolean isSecondaryReadEnabled() {
        return secondaryReadEnabled;
    }

    /**
     * Returns an int despite the is prefix: 1, 0 or -1, as set by the constructors.
     */
    public int isSourceCascadingEnabled() {
        return sourceCascadingEnabled;
    }

    public int isTargetCascadingEnabled() {
        return targetCascadingEnabled;
    }

    public Date whenSuspended() {
        return whenSuspended;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isEligibleForAutoUnsuspend() {
        return eligibleForAutoUnsuspend;
    }

    public boolean isTrustedPrimedForResync() {
        return trustedPrimedForResync;
    }

    public int getFirstPassState() {
        return firstPassState;
    }

    public boolean isPrimaryVolAddressed() {
        return primaryVolAddressed;
    }

    public boolean isPPRCPathActive() {
        return PPRCPathActive;
    }

    public boolean isSecRequestRetransmission() {
        return secRequestRetransmission;
    }

    public boolean isCriticalWriteState() {
        return criticalWriteState;
    }

    public boolean isVPDSet() {
        return VPDSet;
    }

    public boolean isPPRCConsistencyGroup() {
        return PPRCConsistencyGroup;
    }

    public boolean isCKD() {
        return CKD;
    }

    public boolean isSynchronization() {
        return synchronization;
    }

    public boolean isSecondaryAllowed() {
        return secondaryAllowed;
    }

    public boolean isOrderedVolAsyncPPRC() {
        return orderedVolAsyncPPRC;
    }

    public boolean isOrderedLSSAsyncPPRC() {
        return orderedLSSAsyncPPRC;
    }

    public boolean isConsistentAsyncPPRC() {
        return consistentAsyncPPRC;
    }

    public Date WhenCreated() {
        return creationTime;
    }

    public long getOutofSyncTracks() {
        return outofSyncTracks;
    }

    /**
     * May be null; returns the held state object itself.
     */
    public NIPPRCState getState() {
        return newState;
    }

    public boolean isSuspendConsistencyGroup() {
        return suspendConsistencyGroup;
    }

    public long getErrorCode() {
        return errorCode;
    }
    
    public boolean isIncrementResyncRunning(){
        return incrementalResyncRunning;
    }
    
    public boolean areHostWritesAllowedOnSecondary(){
        return hostWritesAllowedOnSecondary;
    }

    public String toString() {
        // A null state is printed as "null"; a set state prints through NIPPRCStateImpl.toString.
        StringBuffer buffer = new StringBuffer(
                ">>> 50 Rel: NIPPRCAttributeImpl [");

        buffer.append("valid = " + valid + ", ");
        buffer.append("errorCode = " + errorCode + ", ");
        buffer.append("state = " + newState + ", ");
        buffer.append("extendedDistance = " + extendedDistance + ", ");
        buffer.append("synchronous = " + synchronous + ", ");
        buffer.append("secondaryReadEnabled = " + secondaryReadEnabled + ", ");
        buffer.append("sourceCascadingEnabled = " + sourceCascadingEnabled
                + ", ");
        buffer.append("targetCascadingEnabled = " + targetCascadingEnabled
                + ", ");
        buffer.append("whenSuspended = " + whenSuspended + ", ");
        buffer.append("eligibleForAutoUnsuspend = " + eligibleForAutoUnsuspend
                + ", ");
        buffer.append("OOS = " + outofSyncTracks + ", ");
        buffer.append("pprcConsistencyGroup = " + PPRCConsistencyGroup + ", ");
        buffer.append("IncrResyncRunning = " + incrementalResyncRunning + ", ");
        buffer.append("WritesAllowedOnTgt = " + hostWritesAllowedOnSecondary + ", ");
        buffer.append("usingPreserveMirror = " + usingPreserveMirror + ", ");
        buffer.append("isMultiTargetPPRC = " + isMultiTargetPPRC + ", ");
        buffer.append("multipletgt = " + multipletgt + ", ");
        buffer.append("secVolSE = " + secVolSE + " ]");
        return buffer.toString();
    }

    public Calendar whenSuspendedCalendar() {
        // Each call builds a new Calendar in the stored zone, so changes to it do not reach this
        // object. Returns null when either the zone or the date is missing.
        if (null != timeZoneID && null != whenSuspended) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
            c.setTime(whenSuspended);
            return c;
        }
        return null;
    }

    public Calendar WhenCreatedCalendar() {
        // Same rules as whenSuspendedCalendar, applied to the creation time.
        if (null != timeZoneID && null != creationTime) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
            c.setTime(creationTime);
            return c;
        }
        return null;
    }

    public void setFirstPassState(int firstPassState) {
        // Stored without checking.
        this.firstPassState = firstPassState;
    }

    public void setPPRCState(NIPPRCStateImpl pprcState) {
        // Replaces the state used by every delegating getter. Null makes them return false and -1
        // again, and a later convertFrom2105Data would then build a new state.
        this.newState = pprcState;
    }
    
    /*
     * Preserve mirror and multiple target PPRC properties
     */
    public int getUsingPreserveMirror() {
        return usingPreserveMirror;
    }

    public boolean isMultiTargetPPRC() {
        return isMultiTargetPPRC;
    }

    public boolean isMultipletgt() {
        return multipletgt;
    }
    
    public boolean isSecondaryVolSpaceEfficient() {
        return secVolSE;
    }


    /*
     * Shallow copy, except that the state object is copied as well
     */
    @Override
    public Object clone() {
        try {
            // super.clone copies the fields as they are, so the Date objects are shared with the
            // original; only the state object is cloned below.
            NIPPRCAttributeImpl attr = (NIPPRCAttributeImpl) super.clone();
            attr.newState = (null != this.newState)
                    ? (NIPPRCStateImpl) this.newState.clone() : null;
            return attr;
        } catch (CloneNotSupportedException e) {
            // On failure the exception is logged and the caller receives null instead of an
            // exception.
            logger.throwable(e);
            return null;
        }
    }

    /*
     * Methods for NIAttributeSerialization -------------------------------
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        // Restores every non-transient field, including timeZoneID and the two Calendars that
        // writeObject filled.
        in.defaultReadObject();
        // Take the time zone from the serialized calendar, then drop the calendars
        if (this.whenSuspendedCalendar != null) {
            // writeObject writes this Calendar whenever a zone was set, so its zone replaces the
            // stored ID. Both Calendars are then dropped so that only the Dates remain in memory.
            this.timeZoneID = this.whenSuspendedCalendar.getTimeZone().getID();
            this.whenSuspendedCalendar = null;
            this.creationTimeCalendar = null;
        } else if (this.errorCode == 0) {
            // No Calendar was read: a non-error object falls back to the reader's default zone,
            // and an error object keeps the zone ID that was read.
            this.timeZoneID = TimeZone.getDefault().getID();
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException,
            ClassNotFoundException {
        // Objects without a zone, such as error results, are written with null Calendars.
        if (null != this.timeZoneID) {
            // If whenSuspended is null, this Calendar still holds the current time; readObject
            // uses only its zone.
            this.whenSuspendedCalendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            if (null != this.whenSuspended)
                this.whenSuspendedCalendar.setTime(this.whenSuspended);
            this.creationTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            if (null != this.creationTime)
                this.creationTimeCalendar.setTime(this.creationTime);
        }
        out.defaultWriteObject();
        // Cleared after writing so the in-memory object returns to holding only Dates and the zone
        // ID.
        this.whenSuspendedCalendar = null;
        this.creationTimeCalendar = null;
    }

    /*
     * -------------------------------End NIAttributeSerialization
     */
}
