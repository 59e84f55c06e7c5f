/*
 * Read view of one PPRC relationship's attributes, built on NIAttribute. It gives boolean state
 * flags for the local and secondary sides, mode flags such as synchronous or extended distance,
 * and int codes for relationship state, suspend reason and first pass state. It also reports the
 * out-of-sync track count and the creation and suspension times.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import java.util.Calendar;
import java.util.Date;

public interface NIPPRCAttribute extends NIAttribute
{
    public void convertFrom2105Data();

    public boolean isCopyPending();

    public boolean isFullDuplex();

    public boolean isSecondaryCopyPending();

    public boolean isSecondaryFullDuplex();

    public boolean isSecondarySuspended();

    public boolean isSuspended();

    public boolean isExtendedDistance();

    public boolean isSynchronous();

    public int getRelationshipState();

    public int getSuspendReason();

    public boolean isSecondaryReadEnabled();

    /**
     * isSourceCascadingEnabled and isTargetCascadingEnabled return int rather than boolean despite
     * their names, so callers must compare the value instead of testing it directly.
     */
    public int isSourceCascadingEnabled();

    public int isTargetCascadingEnabled();

    /**
     * The suspend time is offered both as a Date here and as a Calendar through
     * whenSuspendedCalendar; the creation time likewise comes from both WhenCreated and
     * WhenCreatedCalendar.
     */
    public Date whenSuspended();

    public boolean isValid();

    public boolean isEligibleForAutoUnsuspend();

    public boolean isTrustedPrimedForResync();

    public int getFirstPassState();

    public boolean isPrimaryVolAddressed();

    public boolean isPPRCPathActive();

    public boolean isSecRequestRetransmission();

    public boolean isCriticalWriteState();

    public boolean isVPDSet();

    public boolean isPPRCConsistencyGroup();

    public boolean isCKD();

    public boolean isSynchronization();

    public boolean isSecondaryAllowed();

    public boolean isOrderedVolAsyncPPRC();

    public boolean isOrderedLSSAsyncPPRC();

    public boolean isConsistentAsyncPPRC();

    public Date WhenCreated();

    public long getOutofSyncTracks();

    public NIPPRCState getState();

    public boolean isSuspendConsistencyGroup();

    public long getErrorCode();

    public boolean isIncrementResyncRunning();

    public boolean areHostWritesAllowedOnSecondary();

    public Calendar whenSuspendedCalendar();

    public Calendar WhenCreatedCalendar();

    /**
     * Unlike the other members, this setter and setPPRCState make the attribute mutable.
     * setPPRCState takes the concrete NIPPRCStateImpl class, while getState returns the
     * NIPPRCState type.
     */
    public void setFirstPassState(int firstPassState);

    public void setPPRCState(NIPPRCStateImpl pprcState);

    /**
     * getUsingPreserveMirror returns an int code, not a boolean flag.
     */
    public int getUsingPreserveMirror();

    public boolean isMultiTargetPPRC();

    public boolean isMultipletgt();

    public boolean isSecondaryVolSpaceEfficient();
}
