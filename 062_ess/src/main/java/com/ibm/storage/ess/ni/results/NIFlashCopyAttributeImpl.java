package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stores the FlashCopy state
 * 
 */
public class NIFlashCopyAttributeImpl implements NIFlashCopyAttribute, Serializable {
    /** serial Version UID */
    private static final long serialVersionUID = 1L;

    private boolean persistent = false;
    private boolean changeRecordingEnabled = false;
    private boolean establishedWithBackground = false;
    private boolean backgroundCopyActive = false;
    private boolean writeInihibited = false;
    private boolean valid = true;
    private Date whenCreated = null;
    /**
     * The two calendar fields are non-null only while writeObject runs. writeObject fills them,
     * readObject clears them, and the getters build fresh calendars instead.
     */
    private Calendar whenCreatedCalendar = null;
    private Date whenSynced = null;
    private Calendar whenSyncedCalendar = null;
    private boolean revertible = false;
    private boolean srcWriteInhibited = false;
    private long flcSequenceNumberLong = 0;
    /**
     * This int form is read only by updateFrom2105. Neither constructor sets it, and
     * getFLCSequenceNumber reports flcSequenceNumberLong.
     */
    private int flcSequenceNumber = 0;
    private int numOutOfSyncTracks = 0;
    private boolean flashInitRelation = false;
    private boolean tgtSpaceEfficient = false;
    private boolean failTgtIfOutOfSpace = false;

    private boolean targetInFailedState = false;

    private boolean numTracksRemainNotAvailable = false;

    private boolean writeInhibitedRepositoryFull = false;

    private boolean source = false;
    private boolean target = false;
    private boolean fullVolumeRelation = false;

    private int preserveMirrorParameter = 0;
    private int targetType = 0;

    private long errorCode = 0;

    /**
     * This field is serialized as well, but readObject replaces it with the zone of the serialized
     * creation calendar when one is present.
     */
    private String timeZoneID; // for granting the TIME ZONE setting of the originator is not lost.

    /** The change recording type. -1 indicates a Flashcopy type */
    private int crType = -1;
    
    /**If the remote FIC pair is a SGC pair then this is true else false **/
    private boolean isRelationSafeGuardedCopy  = false;
    /**If the remote FIC pair is a SGC recovery pair then this is true else false **/
    private boolean isRelationSafeGuardedCopyRecovery = false;

    /**
     * Without the later flags and types, which stay false or 0.
     */
    public NIFlashCopyAttributeImpl(boolean source, boolean target, boolean fullVolumeRelation, boolean persistent,
            boolean changeRecordingEnabled, boolean establishedWithBackground, boolean backgroundCopyActive,
            boolean writeInihibited, Date whenCreated, Date whenSynced, boolean valid, boolean revertible,
            boolean srcWriteInhibited, int numOutOfSyncTracks, long flcSequenceNumberL) {
        this(source, target, fullVolumeRelation, persistent, changeRecordingEnabled, establishedWithBackground,
                backgroundCopyActive, writeInihibited, whenCreated, whenSynced, valid, revertible, srcWriteInhibited,
                numOutOfSyncTracks, flcSequenceNumberL, false, false, false, false, false, false, 0, 0, 0, false, false);
    }

    /**
     * Creates the attribute from the given relation state.
     * @param source
     * @param target
     * @param fullVolumeRelation
     * @param persistent
     * @param changeRecordingEnabled
     * @param establishedWithBackground
     * @param backgroundCopyActive
     * @param writeInihibited
     * @param whenCreated
     * @param whenSynced
     * @param valid
     * @param revertible
     * @param srcWriteInhibited
     * @param numOutOfSyncTracks
     * @param flcSequenceNumberL
     * @param flashInitRelation
     * @param tgtSpaceEfficient 
     * @param failTgtIfOutOfSpace 
     * @param targetInFailedState
     * @param numTracksRemainNotAvailable
     * @param writeInhibitedRepositoryFull
     * @param preserveMirrorParameter
     * @param targetType
     * @param crType
     * @param isRelationSafeGuardedCopy 
     * @param isRelationSafeGuardedCopyRecovery 
     */
    public NIFlashCopyAttributeImpl(boolean source, boolean target, boolean fullVolumeRelation, boolean persistent,
            boolean changeRecordingEnabled, boolean establishedWithBackground, boolean backgroundCopyActive,
            boolean writeInihibited, Date whenCreated, Date whenSynced, boolean valid, boolean revertible,
            boolean srcWriteInhibited, int numOutOfSyncTracks, long flcSequenceNumberL,
            boolean flashInitRelation, boolean tgtSpaceEfficient, boolean failTgtIfOutOfSpace,
            boolean targetInFailedState, boolean numTracksRemainNotAvailable,
            boolean writeInhibitedRepositoryFull, int preserveMirrorParameter, int targetType, int crType,
            boolean isRelationSafeGuardedCopy, boolean isRelationSafeGuardedCopyRecovery) {

        this.source = source;
        this.target = target;
        this.fullVolumeRelation = fullVolumeRelation;
        this.persistent = persistent;
        this.changeRecordingEnabled = changeRecordingEnabled;
        this.establishedWithBackground = establishedWithBackground;
        this.backgroundCopyActive = backgroundCopyActive;
        this.writeInihibited = writeInihibited;
        this.valid = valid;
        this.whenCreated = whenCreated;
        this.whenCreatedCalendar = null;
        this.whenSynced = whenSynced;
        this.whenSyncedCalendar = null;
        // Records the default zone of the JVM that builds the result. The calendar getters use it
        // later, even after the object moves to a JVM with another default zone.
        this.timeZoneID = TimeZone.getDefault().getID();
        this.revertible = revertible;
        this.srcWriteInhibited = srcWriteInhibited;
        this.flcSequenceNumberLong = flcSequenceNumberL;
        this.numOutOfSyncTracks = numOutOfSyncTracks;
        this.flashInitRelation = flashInitRelation;
        this.tgtSpaceEfficient = tgtSpaceEfficient;
        this.failTgtIfOutOfSpace = failTgtIfOutOfSpace;
        this.targetInFailedState = targetInFailedState;
        this.numTracksRemainNotAvailable = numTracksRemainNotAvailable;
        this.writeInhibitedRepositoryFull = writeInhibitedRepositoryFull;
        this.preserveMirrorParameter = preserveMirrorParameter;
        this.targetType = targetType;
        this.crType = crType;
        this.isRelationSafeGuardedCopy  = isRelationSafeGuardedCopy;
        this.isRelationSafeGuardedCopyRecovery = isRelationSafeGuardedCopyRecovery;

        /* An invalid relation gets error code 3865; a valid one keeps 0. */
        if (!valid)
            errorCode = 3865;
    }

    /**
     * Creates an invalid attribute carrying the given error code.
     * @param errorCode 
     */
    public NIFlashCopyAttributeImpl(long errorCode)

    {
        // timeZoneID stays null here, so both calendar getters return null and writeObject skips
        // building calendars. If errorCode is 0, isValid still returns true.
        this.valid = false;
        this.errorCode = errorCode;
    }

    /**
     * Converts the sequence number to its unsigned long value.
     */
    public void updateFrom2105() {
        // The mask reads the 32 bits as unsigned. For example, an int of -1 becomes 4294967295,
        // not -1.
        this.flcSequenceNumberLong = flcSequenceNumber & 0xffffffffL;
    }
     
    @Override
    public boolean isPersistent() {
        return this.persistent;
    }

    @Override
	public boolean isChangeRecordingEnabled() {
        return this.changeRecordingEnabled;
    }

    @Override
	public boolean wasEstablishedWithBackGroundCopy() {
        return this.establishedWithBackground;
    }

    @Override
	public boolean isBackGroundCopyActive() {
        return this.backgroundCopyActive;
    }

    @Override
	public boolean isTargetWriteInhibited() {
        return this.writeInihibited;
    }

    @Override
	public Date whenCreated() {
        return this.whenCreated;
    }

    @Override
	public Date whenSynced() {
        return this.whenSynced;
    }

    /**
     * The main constructor gives every invalid relation code 3865. So this override to true
     * applies only to an error-code-constructed object whose code is 0.
     */
    @Override
	public boolean isValid() {
    	/*
    	 * An invalid relation without an error code is still reported as valid,
    	 * so that its information can be queried.
    	 */
    	if((valid == false) && errorCode == 0L)
    		return true;
        return this.valid;
    }

    @Override
	public boolean isRevertible() {
        return this.revertible;
    }

    @Override
	public boolean isSrcWriteInhibited() {
        return this.srcWriteInhibited;
    }

    @Override
	public long getFLCSequenceNumber() {
        return this.flcSequenceNumberLong;
    }

    @Override
	public boolean isSource() {
        return this.source;
    }

    @Override
	public boolean isTarget() {
        return this.target;
    }

    @Override
	public boolean isFullVolumeRelation() {
        return this.fullVolumeRelation;
    }

    @Override
	public String toString() {
        StringBuffer buffer = new StringBuffer("NIFlashCopyAttributeImpl >>> 46[");
        buffer.append("source=" + this.source + ", ");
        buffer.append("target=" + this.target + ", ");
        buffer.append("valid=" + this.valid + ", ");
        buffer.append("errorCode=" + this.errorCode + ", ");
        buffer.append("fullVolumeRelation=" + this.fullVolumeRelation + ", ");
        buffer.append("persistent=" + this.persistent + ", ");
        buffer.append("changeRecordingEnabled=" + this.changeRecordingEnabled + ", ");
        buffer.append("establishedWithBackground=" + this.establishedWithBackground + ", ");
        buffer.append("backgroundCopyActive=" + this.backgroundCopyActive + ", ");
        buffer.append("trgtWriteInihibited = " + this.writeInihibited + ", ");
        buffer.append("whenCreated=" + this.whenCreated + ", ");
        buffer.append("whenSynced=" + this.whenSynced + ", ");
        buffer.append("revertible=" + this.revertible + ", ");
        buffer.append("srcWriteInhibited=" + this.srcWriteInhibited + ", ");
        buffer.append("numOutOfSyncTracks=" + this.numOutOfSyncTracks + ", ");
        buffer.append("flcSequenceNumber=" + this.flcSequenceNumberLong + ", ");

        buffer.append("flashInitRelation=" + flashInitRelation + ", ");
        buffer.append("targetSpaceEffecient=" + tgtSpaceEfficient + ", ");
        buffer.append("failTgtIfOutOfSpace=" + failTgtIfOutOfSpace + ", ");
        buffer.append("targetInFailedState=" + targetInFailedState + ", ");
        buffer.append("numTracksRemainNotAvailable=" + numTracksRemainNotAvailable + ", ");
        buffer.append("writeInhibitedRepositoryFull=" + writeInhibitedRepositoryFull + ", ");
        buffer.append("PreserveMirrorParameter=" + preserveMirrorParameter + ", ");
        buffer.append("targetType=" + this.targetType + ", ");
        buffer.append("isRelationSafeGuardedCopy=" + isRelationSafeGuardedCopy + ", ");
        buffer.append("isRelationSafeGuardedCopyRecovery=" + isRelationSafeGuardedCopyRecovery + ", ");
        buffer.append("crType=" + crType + "]");
        return buffer.toString();
    }

    @Override
	public long getNumOutOfSyncTracks() {
        // -1 means the count is unavailable. Otherwise the int is read as unsigned, e.g. -2
        // becomes 4294967294. The long return type keeps -1 distinct from every real count.
        if (numTracksRemainNotAvailable)
            return -1;
        else
            return this.numOutOfSyncTracks & 0xFFFFFFFFL; // unsigned
    }

    /**
	 * Generates the whenCreated date in the stored time zone,
	 *  i.e the timeZoneID of the original HMC hosting the relation
	 */
    @Override
	public Calendar whenCreatedCalendar() {
        // Returns null if either the zone or the date is missing, as in results built from an
        // error code.
        if (this.timeZoneID != null && this.whenCreated != null) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            c.setTime(this.whenCreated);
            return c;
        }

        return null;
    }

    /**
	 * Generates the whenSynced date in the stored time zone,
	 *  i.e the timeZoneID of the original HMC hosting the relation
	 */
    @Override
	public Calendar whenSyncedCalendar() {
        if (this.timeZoneID != null && this.whenSynced != null) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            c.setTime(this.whenSynced);
            return c;
        }

        return null;
    }

    /**
	 * Restores the time zone from the serialized calendar and drops the calendars.
	 */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // A serialized creation calendar supplies the sender's zone. If none was written and
        // errorCode is 0, the receiver's default zone is used. With a nonzero errorCode, the
        // serialized timeZoneID is kept as it is, possibly null.
        in.defaultReadObject();

        if (this.whenCreatedCalendar != null) {
            this.timeZoneID = this.whenCreatedCalendar.getTimeZone().getID();
            // The calendars are cleared so that only the dates and the zone ID remain in memory.
            this.whenCreatedCalendar = null;
            this.whenSyncedCalendar = null;
        }
        else if (errorCode == 0) // initialize with default timezone settings
        {
            this.timeZoneID = TimeZone.getDefault().getID();
        }
    }

    /*
     * @see com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute#isFlashInitRelation()
     */
    @Override
	public boolean isFlashInitRelation() {
        return this.flashInitRelation;
    }

    @Override
	public boolean isTheTargetSpaceEffecient() {
        return this.tgtSpaceEfficient;
    }

    @Override
	public boolean isFailTargetIfOutOfSpaceEnabled() {
        return this.failTgtIfOutOfSpace;
    }

    @Override
	public boolean isTargetInFailedState() {
        return this.targetInFailedState;
    }

    @Override
	public boolean isNumTracksRemainNotAvailable() {
        return this.numTracksRemainNotAvailable;
    }

    @Override
	public boolean isWriteInhibitedRepositoryFull() {
        return this.writeInhibitedRepositoryFull;
    }

    @Override
	public int getPreserveMirrorParameterInfo() {
        return this.preserveMirrorParameter;
    }

    @Override
	public int getTargetType() {

        // This getter also changes the stored field. A space-efficient target with type 0x00 is
        // stored as 0x01 from then on, and that value is serialized too.
        if (isTheTargetSpaceEffecient() && this.targetType == 0x00) {
            this.targetType = 0x01;
        }

        return this.targetType;
    }
    

    /**
     * Returns change recording type
     * @return the change recording type of the volume. 
     * -1 indicates flash copy and the other values are change recording types.
     */
    @Override
    public int getChangeRecordingType()
    {
	return crType;
    }
    

    /**
	 * Stores the dates as calendars in the original time zone while serializing.
	 */
    private void writeObject(ObjectOutputStream out) throws IOException, ClassNotFoundException {
        // When a zone is set, both calendars are built, and each date that is present goes to
        // Calendar.setTime.
        if (this.timeZoneID != null) {
            this.whenCreatedCalendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            if (this.whenCreated != null)
                this.whenCreatedCalendar.setTime(this.whenCreated);
            this.whenSyncedCalendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneID));
            if (this.whenSynced != null)
                this.whenSyncedCalendar.setTime(this.whenSynced);
        }

        // The calendars exist only for the written stream. Clearing them afterwards leaves the
        // in-memory state as it was before serialization.
        out.defaultWriteObject();
        this.whenCreatedCalendar = null;
        this.whenSyncedCalendar = null;
    }
    /**
     * Returns the error code.
     */
    @Override
    public long getErrorCode()
    {
	return errorCode;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRelationSafeGuardedCopy()
    {
	return this.isRelationSafeGuardedCopy;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRelationSafeGuardedCopyRecovery()
    {
	return this.isRelationSafeGuardedCopyRecovery;
    }
}
