/*
 * Read-only view of a Safeguarded Copy backup relation: boolean state flags, creation and sync
 * times, counters and integer codes. The constants below give those codes names.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Calendar;
import java.util.Date;

/**
 * The interface for exposing Safeguarded Copy Volume Backup relation attributes.
 */
public interface NISafeguardedCopyAttribute extends NIAttribute
{
	/**
	 * Five distinct codes from 0 to 4; getPreserveMirrorParameterInfo returns an int of the same
	 * type.
	 */
	final int PRESERVE_MIRROR_NO = 0;
	final int PRESERVE_MIRROR_PREFERRED_EXECUTED = 1;
	final int PRESERVE_MIRROR_REQUIRED = 2;
	final int PRESERVE_MIRROR_SECONDARY = 3;
	final int PRESERVE_MIRROR_UNDEFINED = 4;

	/**
	 * A long value of -1, the same type as getNumOutOfSyncTracks, so it cannot be mistaken for a
	 * real track count, which is never negative.
	 */
	final long OOS_NOT_AVAILABLE = -1L;

	/**
	 * Two codes, 0 and 1, of the same int type that getChangeRecordingType returns.
	 */
	final int CHANGE_RECORDING_TYPE_1 = 0;
	final int CHANGE_RECORDING_TYPE_2 = 1;

	boolean isPersistent();

	boolean isChangeRecordingEnabled();

	boolean wasEstablishedWithBackGroundCopy();

	boolean isBackGroundCopyActive();

	boolean isTargetWriteInhibited();

	/**
	 * Each timestamp is offered both as a Date and as a Calendar.
	 */
	Date whenCreated();

	Calendar whenCreatedCalendar();

	Date whenSynced();

	Calendar whenSyncedCalendar();

	boolean isRevertible();

	boolean isSrcWriteInhibited();

	long getFLCSequenceNumber();

	long getNumOutOfSyncTracks();

	boolean isSource();

	boolean isTarget();

	boolean isFullVolumeRelation();

	boolean isFlashInitRelation();

	boolean isTheTargetSpaceEffecient();

	boolean isFailTargetIfOutOfSpaceEnabled();

	boolean isTargetInFailedState();

	boolean isNumTracksRemainNotAvailable();

	boolean isWriteInhibitedRepositoryFull();

	int getPreserveMirrorParameterInfo();

	int getTargetType();

	long getErrorCode();

	int getChangeRecordingType();

	boolean isSafeguardedBackup();

	boolean isSafeguardedRecovery();
}
