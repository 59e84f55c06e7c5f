package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NISafeguardedCopyAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>Implementation of {@link NISafeguardedCopyAttribute}</p>
 * @see NISafeguardedCopyAttribute
 */
public class NISafeguardedCopyAttributeImpl implements NISafeguardedCopyAttribute, Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private boolean persistent = false;
	private boolean changeRecordingEnabled = false;
	private boolean establishedWithBackground= false;
	private boolean backgroundCopyActive= false;
	private boolean writeInihibited  = false;
	private boolean valid= true;
	private Date	whenCreated= null;
	/**
	 * Set only while serializing. writeObject builds the calendars to carry the time zone and then
	 * clears them; readObject takes the zone and clears them again.
	 */
	private Calendar	whenCreatedCalendar= null;
	private Date	whenSynced= null;
	private Calendar	whenSyncedCalendar= null;
	private boolean	revertible= false;
	private boolean	srcWriteInhibited= false;
	/**
	 * Holds the value returned by getFLCSequenceNumber.
	 */
	private long	flcSequenceNumberLong= 0;
	/**
	 * No constructor sets this. updateFrom2105 widens it into flcSequenceNumberLong.
	 */
	private int		flcSequenceNumber=0; 
	/**
	 * Stored as int, but getNumOutOfSyncTracks reads it as unsigned 32-bit.
	 */
	private int		numOutOfSyncTracks=0; 

	private boolean flashInitRelation = false;
	private boolean tgtSpaceEfficient = false;
	private boolean failTgtIfOutOfSpace = false;
	private boolean targetInFailedState = false;
	private boolean numTracksRemainNotAvailable = false;
	private boolean writeInhibitedRepositoryFull = false;
	private boolean source = false;
	private boolean target = false;
	private boolean fullVolumeRelation = false;
	
	private int preserveMirrorParameter=0;
	private int targetType = 0;
	private long errorCode = 0;
	/**
	 * Time zone for the calendar getters. It is null for the error-code constructor, so those
	 * getters return null there.
	 */
	private String timeZoneID;
	private int crType = -1;//N/A
	private boolean isSafeguardedBackup = false;
	private boolean isSafeguardedRecovery = false;
	
	/***
	 * <p>Constructor with all attributes set via parameters.</p>
	 * @param source	flag indicating that the volume with which this safeguarded copy relation is associated is a source volume
	 * @param target	flag indicating that the volume with which this safeguarded copy relation is associated is a target volume
	 * @param fullVolumeRelation	flag indicating that this safeguarded copy relation is a full-volume copy
	 * @param persistent	flag indicating that this safeguarded copy relation is persistent
	 * @param changeRecordingEnabled	flag indicating that change recording is enabled for this relation
	 * @param establishedWithBackground	flag indicating that this relation was established with the background copy active
	 * @param backgroundCopyActive flag indicating that the background copy is prsently active for this relation
	 * @param writeInihibited	flag indicating that write inhibit is enforceed for the target of this safeguarded copy relation
	 * @param whenCreated	timestamp indicating the time at which this safeguarded copy relation was created
	 * @param whenSynced	timestamp indicating the time at which the background copy was completed for this safeguarded copy relation
	 * @param valid		flag indicating that the attributes contained in this {@link NISafeguardedCopyAttribute} instance are valid
	 * @param revertible	flag indicating that this safeguarded copy relation is revertible
	 * @param srcWriteInhibited	flag indicating that write inhibit is enforced for the source of this safeguarded copy relation
	 * @param numOutOfSyncTracks	the number of out of sync tracks as of the time of the most recent refresh of the relation's attrinutes
	 * @param flcSequenceNumberL	the FLC sequence number for the relation
	 * @param flashInitRelation	true when this flash copy relation is an initialization relation.
	 * @param tgtSpaceEfficient	true when the target of the flash copy relation is space efficient.
	 * @param failTgtIfOutOfSpace	true when the target of the flash copy relation is set to fail if out of space.
	 * @param targetInFailedState	true when the target of the flash copy relation is in failed state.  
	 * @param numTracksRemainNotAvailable	true when the relation reports Out Of Sync Tracks Remain Not Available.  
	 * @param writeInhibitedRepositoryFull	true when the relation reports write inhibited because the repository is full.  
	 * @param preserveMirrorParameter	value indicating that FlashCopy does or does not check for a relationship between the source and the target volume with PPRC mirroring active.
	 * @param targetType	value indicating the type of target
	 * @param crType	value indicating if this is a guarded point-in-time copy, an exposed volume, or an unguarded point-in-time copy
	 * @param isSafeguardedBackup Indicates if CR Type is config backup
	 * @param isSafeguardedRecovery Indicates if CR Type is recovery
	 */
	public NISafeguardedCopyAttributeImpl(boolean source, boolean target, boolean fullVolumeRelation, boolean persistent
			, boolean changeRecordingEnabled, boolean establishedWithBackground, boolean backgroundCopyActive, 
			boolean writeInihibited, Date whenCreated, Date whenSynced, boolean valid	, boolean revertible, 
			boolean srcWriteInhibited, int numOutOfSyncTracks, long flcSequenceNumberL, boolean flashInitRelation
			, boolean tgtSpaceEfficient , boolean failTgtIfOutOfSpace , boolean targetInFailedState
			, boolean numTracksRemainNotAvailable, boolean writeInhibitedRepositoryFull, int preserveMirrorParameter
			, int targetType, int crType, boolean isSafeguardedBackup, boolean isSafeguardedRecovery)
	{
		// Many booleans sit next to each other, so callers must keep the exact parameter order
		// listed in the Javadoc.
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
		// Calendars stay null outside serialization; the getters build them on demand.
		this.whenCreatedCalendar = null;
		this.whenSynced = whenSynced;
		this.whenSyncedCalendar = null;
		// Captures the default zone at construction. Later changes to the default zone do not
		// affect this instance.
		this.timeZoneID = TimeZone.getDefault().getID();
		this.revertible = revertible;
		this.srcWriteInhibited = srcWriteInhibited;
		this.flcSequenceNumberLong = flcSequenceNumberL;
		this.numOutOfSyncTracks=numOutOfSyncTracks;
		this.flashInitRelation = flashInitRelation;
		this.tgtSpaceEfficient = tgtSpaceEfficient;
		this.failTgtIfOutOfSpace   = failTgtIfOutOfSpace;
		this.targetInFailedState = targetInFailedState;
		this.numTracksRemainNotAvailable = numTracksRemainNotAvailable;
		this.writeInhibitedRepositoryFull = writeInhibitedRepositoryFull;
		this.preserveMirrorParameter = preserveMirrorParameter;
		this.targetType = targetType;
		this.crType = crType;
		this.isSafeguardedBackup=isSafeguardedBackup;
		this.isSafeguardedRecovery=isSafeguardedRecovery;
		// an invalid relation gets a non-zero error code
		if (!valid){
			errorCode = 3865L;
		}
	}
	
	/**
	 * Error-only instance: dates, flags and time zone keep their defaults. With errorCode 0,
	 * isValid still reports true.
	 */
	public NISafeguardedCopyAttributeImpl(long errorCode){
		this.valid = false;
		this.errorCode = errorCode;
	}
	/***
	 * <p>Convert a 32-bit FLC sequence number to a "long" version of the same "unsigned long" quantity.</p>
	 */
	public void updateFrom2105(){
		// The mask keeps the low 32 bits as unsigned. For example, -1 becomes 4294967295 instead
		// of staying -1.
		flcSequenceNumberLong= flcSequenceNumber & 0xFFFFFFFFL;
	}

	/**
	 * <p>Returns whether this relation is persistent.</p>
	 */
	@Override
	public boolean isPersistent(){
		return persistent;
	}
	@Override
	public boolean isChangeRecordingEnabled(){
		return changeRecordingEnabled;
	}
	@Override
	public boolean wasEstablishedWithBackGroundCopy(){
		return establishedWithBackground;
	}
	@Override
	public boolean isBackGroundCopyActive(){
		return backgroundCopyActive;
	}
	@Override
	public boolean isTargetWriteInhibited(){
		return writeInihibited;
	}
	@Override
	public Date whenCreated(){
		return whenCreated;
	}
	@Override
	public Date whenSynced(){
		return whenSynced;
	}
	/**
	 * <p>An invalid instance without an error code is reported as valid.</p>
	 */
	@Override
	public boolean isValid(){
		// So only a non-zero error code, such as the 3865 set for an invalid relation, makes this
		// return false.
		if ((false == valid) && (errorCode == 0)){
			return true;
		}
		return valid;
	}
	@Override
	public boolean	isRevertible(){
		return revertible;
	}
	@Override
	public boolean	isSrcWriteInhibited(){
		return srcWriteInhibited;
	}
	@Override
	public long getFLCSequenceNumber(){
		// Returns flcSequenceNumberL from the constructor, or the widened value after
		// updateFrom2105.
		return flcSequenceNumberLong;
	}
	@Override
	public boolean isSource(){
		return source;
	}
	@Override
	public boolean isTarget(){
		return target;
	}
	@Override
	public boolean isFullVolumeRelation(){
		return fullVolumeRelation;
	}
	@Override
	public String toString(){

		StringBuffer buffer = new StringBuffer("NISafeguardedCopyAttributeImpl >>> 46[");
		buffer.append("source="						+ source + ", " );
		buffer.append("target="						+ target + ", " );
		buffer.append("valid="						+ valid+ ", ");
		buffer.append("errorCode="					+ errorCode+ ", ");
		buffer.append("fullVolumeRelation="			+ fullVolumeRelation + ", " );
		buffer.append("persistent="					+ persistent + ", "); 
		buffer.append("changeRecordingEnabled=" 	+ changeRecordingEnabled + ", "); 
		buffer.append("establishedWithBackground="	+ establishedWithBackground + ", " );
		buffer.append("backgroundCopyActive="		+ backgroundCopyActive + ", " );
		buffer.append("trgtWriteInihibited = "	 	+ writeInihibited + ", ");
		buffer.append("whenCreated="				+ whenCreated + ", ");
		buffer.append("whenSynced="					+ whenSynced + ", ");
		buffer.append("revertible="					+ revertible+ ", " );
		buffer.append("srcWriteInhibited="			+ srcWriteInhibited + ", ");
		buffer.append("numOutOfSyncTracks="			+ numOutOfSyncTracks + ", ");
		buffer.append("flcSequenceNumber="			+ flcSequenceNumberLong+ ", ");
		buffer.append("flashInitRelation="			+ flashInitRelation + ", "); 		
		buffer.append("targetSpaceEffecient="		+ tgtSpaceEfficient + ", "); 	
		buffer.append("failTgtIfOutOfSpace="		+ failTgtIfOutOfSpace + ", "); 			
		buffer.append("targetInFailedState="		+ targetInFailedState + ", ");
		buffer.append("numTracksRemainNotAvailable="+ numTracksRemainNotAvailable + ", ");						
		buffer.append("writeInhibitedRepositoryFull="+ writeInhibitedRepositoryFull + ", ");	
		buffer.append("PreserveMirrorParameter="	+ preserveMirrorParameter + ", "); 
		buffer.append("targetType="					+ targetType+ ", ");
		buffer.append("crType="						+ crType+ ", ");
		buffer.append("isSafeguardedBackup="		+ isSafeguardedBackup+", ");
		buffer.append("isSafeguardedRecovery="		+ isSafeguardedRecovery+"]");
		return buffer.toString();
	}
	/**
	 * <p>Returns -1 when the number of remaining tracks is not available.</p>
	 */
	@Override
	public long getNumOutOfSyncTracks()
	{
		if(this.numTracksRemainNotAvailable)
			return -1;
		// Unsigned view of the int: a stored -1 reads as 4294967295. The result -1 comes only from
		// the flag above.
		return (numOutOfSyncTracks & 0xFFFFFFFFL);
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.results.NISafeguardedCopyAttribute#whenCreatedCalendar()
	 */
	@Override
	public Calendar whenCreatedCalendar()  
	{
		// Needs both a zone and a date. A new Calendar is built on every call, so callers may
		// change it freely.
		if ( (timeZoneID != null) & ( whenCreated != null) )
		{
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
			c.setTime(whenCreated);
			return c;
		}

		return null;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.results.NISafeguardedCopyAttribute#whenSyncedCalendar()
	 */
	@Override
	public Calendar whenSyncedCalendar() 
	{
		if ( ( timeZoneID != null) & ( whenSynced != null) )
		{
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID) );
			c.setTime(whenSynced);
			return c;
		}

		return null;
	}

	/**
	 * Restores timeZoneID from the stream, preferring the zone carried by the serialized calendar.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// must do this to properly process non-transient field(s).
		in.defaultReadObject();

		// The calendars are present only when the writer had a time zone.
		if ( whenCreatedCalendar != null )
		{
			// The whenCreatedCalendar has been read in and carries the time zone.
			timeZoneID = whenCreatedCalendar.getTimeZone().getID(); 
			whenCreatedCalendar = null;
			whenSyncedCalendar = null;
		}
		else if(errorCode == 0 ) {
			// With no calendars and no error code, the reader's default zone is used. An error
			// instance keeps whatever zone was read.
			timeZoneID = TimeZone.getDefault().getID();
		}
	}  
	
	@Override
	public boolean isFlashInitRelation() {
		return flashInitRelation;
	}

	@Override
	public boolean isTheTargetSpaceEffecient() {
		return tgtSpaceEfficient;
	}

	@Override
	public boolean isFailTargetIfOutOfSpaceEnabled() {
		return failTgtIfOutOfSpace;
	}
	@Override
	public boolean isTargetInFailedState() {					
		return targetInFailedState;
	}

	@Override
	public boolean isNumTracksRemainNotAvailable() {						
		return numTracksRemainNotAvailable;
	}
	@Override
	public boolean isWriteInhibitedRepositoryFull() { 					
		return writeInhibitedRepositoryFull;
	}
	 
	@Override
	public int getPreserveMirrorParameterInfo() {
		return preserveMirrorParameter;
	}
	/**
	 * <p>A space efficient target without a target type is reported as type 1.</p>
	 */
	@Override
	public int getTargetType() {
		// Stores the substituted 1 in the field, so later toString output shows it too.
		if ((isTheTargetSpaceEffecient()) && (targetType == 0))
			targetType =1;
		return targetType;
	}
	@Override
	public int getChangeRecordingType()
	{
		return crType;
	}
	/**
	 * Builds the calendars from timeZoneID only for defaultWriteObject, so the stream carries the
	 * zone with the dates. A null date leaves the calendar at the current time, and readObject
	 * uses only its zone.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException,ClassNotFoundException {

		if ( timeZoneID != null)
		{
			whenCreatedCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
			if (whenCreated != null)
				whenCreatedCalendar.setTime(whenCreated);


			whenSyncedCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
			if (whenSynced != null)
				whenSyncedCalendar.setTime(whenSynced);

		} 
		// must do this to properly process non-transient field(s). 
		out.defaultWriteObject();

		// always null out the Calendar object as Date and timezone maintained from writing timezone and date members. 
		whenCreatedCalendar= null;
		whenSyncedCalendar= null;
	}
	/**
	 * <p>Returns the error code of this attribute.</p>
	 */
	@Override
	public long getErrorCode() {
		return errorCode;
	}

	@Override
	public boolean isSafeguardedBackup() {
		return isSafeguardedBackup;
	}

	@Override
	public boolean isSafeguardedRecovery() {
		return isSafeguardedRecovery;
	}
}
