package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.event.extensions.NIVolMapToHostSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolMapToPortSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolUnmapFromHostSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolUnmapFromPortSeExtractor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.util.Calendar;

/**
 * Contract for one system event. Each nested interface below groups the codes for one event kind:
 * TYPE names the kind, and the PARA_ constants are parameter positions. Fields declared in an
 * interface are implicitly public, static and final. The "public final int" and "public static
 * final int" forms used below therefore mean the same thing. They are compile-time constants that
 * the compiler copies into every class using them, so a changed value only reaches classes that
 * are recompiled. TYPE values must stay distinct across all nested interfaces, and nothing checks
 * this at compile time.
 */
public interface NISystemEvent
{

    /**
     * Severity codes run 0 to 5, with the two inactive variants after ERROR. SystemEventTrimmed
     * numbers its PARA_NUM_ slots in another order: info 0, inactive warning 1, inactive error 2,
     * warning 3, error 4, unknown 5. A severity code therefore cannot index those slots directly;
     * SEVERITY_WARNING is 2 but PARA_NUM_WARNNING is 3, and SEVERITY_UNKNOWN is 0 but
     * PARA_NUM_UNKNOWN is 5.
     */
    public static final int SEVERITY_UNKNOWN            = 0;

    public static final int SEVERITY_INFORMATION        = 1;

    public static final int SEVERITY_WARNING            = 2;

    public static final int SEVERITY_ERROR              = 3;

    /**
     * The two inactive codes follow ERROR, at 4 and 5.
     */
    public static final int SEVERITY_INACTIVE_WARNING   = 4;

    public static final int SEVERITY_INACTIVE_ERROR     = 5;

    public NISystemEventID getID();

    public NIESSID getESSID();

    /**
     * Compare with the TYPE constants of the nested interfaces below.
     */
    public int getEventType();

    /**
     * Compare with the SEVERITY_ constants above.
     */
    public int getSeverity();

    public Calendar getTime();

    public Calendar getLastUpdatedTime();

    //retrieve parameters of an event
    public Object getParameter(int index);

    /**
     * Takes the same index as getParameter. A PARA_ position is only meaningful inside the nested
     * interface whose TYPE matches the event, because equal names sit at different positions in
     * different kinds. PARA_IP is 1 in UserLoggedOff but 3 in UserLoggedOn, and PARA_SEID is 1 in
     * ServiceableEventClosed but 3 in ServiceableEventOpened.
     */
    public String getFormattedParam(int index);

    /**
     * Get the class of an SE event. This class should
     * be an extractor which extracts data from a SE event.
     * @return NIBaseSeExtractor or null if no extractor
     * for this SE event.
     */
    public Class getEventClass();

    /**
     * Check if the event is auto deactivated (can not be manually closed).
     * @return true if the event is auto deactivated or false if the event
     * is not auto deactivated.
     */
    public boolean isAutoDeactivated();

    /**
     * Check if the event is an internal event (not visible from gui).
     */
    public boolean isInternalEvent();

    /**
     * Interface which contains the constants relating to the
     * SystemEvent Trimmed.
     */
    public interface SystemEventTrimmed
    {
        /**
         * Codes 997, 998 and 999 sit apart from the ordinary event numbers, as do 0 and 1000 to
         * 1003. A new TYPE must avoid all of these.
         */
        public final int TYPE   = 998;
        /**
         * Six slots numbered 0 to 5 in an order of their own. SEVERITY_UNKNOWN above compares the
         * two orders.
         */
        public final int PARA_NUM_INFO = 0;
        public final int PARA_NUM_INACTIVE_WARNNING = 1;
        public final int PARA_NUM_INACTIVE_ERROR = 2;
        public final int PARA_NUM_WARNNING = 3;
        public final int PARA_NUM_ERROR = 4;
        public final int PARA_NUM_UNKNOWN = 5;
        /**
         * Lists the TYPE of SystemEventTrimmingPending, which is declared further down. Using
         * another nested interface's constant before its declaration is legal because the value is
         * a compile-time constant of a different type. The other ASSOCIATE_EVTS_FOR_SET_INACTIVE
         * arrays rely on the same rule.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE =
            new int[] {SystemEventTrimmingPending.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayAssigned event.
     */
    public interface ArrayAssigned
    {
        /**
         * Ordinary event codes start at 1, because 0 is taken by UnknownSystemEvent. The Strings,
         * Integers and Objects headings group positions by kind of value, but the positions run on
         * one sequence across the headings. Here 0 and 1 are integers and 2 is an object.
         */
        public final int TYPE                   = 1;

        // Strings

        // Integers
        public final int PARA_ARRAYID           = 0;
        public final int PARA_POOLID            = 1;

        // Objects
        public final int PARA_POOLDISPLAYNAME   = 2;

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayCapacityChanged event.
     */
    public interface ArrayCapacityChanged
    {
        /**
         * IS_INTERNAL_EVT is declared only on kinds where it is true, and no interface here sets
         * it false. A kind is therefore internal exactly when it declares this field.
         */
        public final boolean IS_INTERNAL_EVT    = true;
        public final int   TYPE                 = 2;

        // Strings

        // Integers
        public final int PARA_ARRAYID           = 0;
        public final int PARA_TOTALCAP          = 1;
        public final int PARA_ALLOCCAP          = 2;
        public final int PARA_MIGRATING_IN      = 3;
        public final int PARA_MIGRATING_OUT     = 4;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayConfigured event.
     */
    public interface ArrayConfigured
    {
        public final int   TYPE                 = 3;

        // Strings

        // Integers
        public final int PARA_ARRAYID           = 0;
        public final int PARA_STGTYPE           = 1;
        public final int PARA_RAID              = 2;
        public final int PARA_NUM_OF_SPARE      = 3;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayOverdriven event.
     */
    public interface ArrayOverdriven
    {
        public final int   TYPE                 = 4;

        // Strings

        // Integers
        public final int PARA_ARRAYID           = 0;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayStateChanged event.
     */
    public interface ArrayStateChanged
    {
        /**
         * After the array id at 0, previous and new values come in pairs: config state, data
         * state, then pending action, filling 1 to 6.
         */
        public final int   TYPE                  = 5;

        // Strings

        // Integers
        public final int PARA_ARRAYID                       = 0;
        public final int PARA_PREVIOUSCONFIGSTATE           = 1;
        public final int PARA_NEWCONFIGSTATE                = 2;
        public final int PARA_PREVIOUSDATASTATE             = 3;
        public final int PARA_NEWDATASTATE                  = 4;
        public final int PARA_PREVIOUS_PENDINGACTION        = 5;
        public final int PARA_NEW_PENDINGACTION             = 6;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayUnassigned event.
     */
    public interface ArrayUnassigned
    {
        public final int   TYPE                  = 6;

        // Strings

        // Integers
        public final int PARA_ARRAYID            = 0;

        // Objects
        public final int PARA_POOLDISPLAYNAME    = 1;

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * AuthenticationPolicyActivated event.
     */
    public interface AuthenticationPolicyActivated
    {
        public final int   TYPE                  = 7;

        // Strings
        public final int PARA_AUTHPOLICY        = 0;
        public final int PARA_OLDACTIVEPOLICY   = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * AuthenticationPolicyRenamed event.
     */
    public interface AuthenticationPolicyRenamed
    {
        public final int   TYPE                  = 8;

        // Strings
        public final int PARA_OLDNAME           = 0;
        public final int PARA_NEWNAME           = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * AuthenticationPolicyStateChanged event.
     */
    public interface AuthenticationPolicyStateChanged
    {
        public final int   TYPE                  = 9;

        // Strings
        public final int PARA_AUTHPOLICYNAME    = 0;

        // Integers
        public final int PARA_OLDSTATE          = 1;
        public final int PARA_NEWSTATE          = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * AuthenticationPolicyTested event.
     */
    public interface AuthenticationPolicyTested
    {
        public final int   TYPE                  = 10;

        // Strings
        public final int PARA_AUTHPOLICYNAME        = 0;
        public final int PARA_USERNAME              = 1;
        public final int PARA_AUTHPOLTESTRESULT     = 2;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * BSMStateChanged event.
     */
    public interface BSMStateChanged
    {
        public final boolean IS_INTERNAL_EVT    = true;
        public final int TYPE                  = 11;

        // Strings

        // Integers
        public final int PARA_BSMID              = 0;
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ClusterCreated event.
     */
    public interface ClusterCreated
    {
        public final int   TYPE                  = 12;

        // Strings

        // Integers
        public final int PARA_CLUSTERNAME        = 0;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ClusterDeleted event.
     */
    public interface ClusterDeleted
    {
        /**
         * Associated with ClusterStateChanged (15) through the ASSOCIATE_EVTS_FOR_SET_INACTIVE
         * list below.
         */
        public final int   TYPE                  = 13;

        // Strings

        // Integers
        public final int PARA_CLUSTERNAME        = 0;

        // Objects

        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {ClusterStateChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * ClusterRenamed event.
     */
    public interface ClusterRenamed
    {
        public final int   TYPE                  = 14;

        // Strings
        public final int PARA_OLDNAME            = 0;
        public final int PARA_NEWNAME            = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ClusterStateChanged event.
     */
    public interface ClusterStateChanged
    {
        public final int   TYPE                  = 15;

        // Strings
        public final int PARA_CLUSTERNAME        = 0;

        // Integers
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * DACardStateChanged event.
     */
    public interface DACardStateChanged
    {
        /**
         * The DA pair sits at 1, so the previous and new states are at 2 and 3. In the other
         * StateChanged kinds they are at 1 and 2.
         */
        public final int   TYPE                  = 16;

        // Strings

        // Integers
        public final int PARA_DACARDID           = 0;
        public final int PARA_DAPAIR             = 1;
        public final int PARA_PREVIOUSSTATE      = 2;
        public final int PARA_NEWSTATE           = 3;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * SystemEventLost event.
     */
    public interface SystemEventLost
    {
        /**
         * Holds one parameter, the lost count at 0.
         */
        public final int   TYPE         = 999;

        public final int PARA_LOST_COUNT         = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * UnknownSystemEvent event.
     */
    public interface UnknownSystemEvent
    {
        /**
         * Shares the value 0 with SEVERITY_UNKNOWN, but the two belong to different code spaces:
         * one is an event type, the other a severity. No parameter positions are declared for this
         * kind.
         */
        public final int    TYPE         = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * SystemEventTrimmingPending event.
     */
    public interface SystemEventTrimmingPending
    {
        /**
         * No parameter positions. Named in SystemEventTrimmed's list.
         */
        public final int   TYPE         = 997;
    }

    /**
     * Interface containing the constants relating to the DriveStateChanged
     * event.
     */
    public interface DriveStateChanged
    {
        /**
         * Declared after the 997 to 999 codes although numbered 17. Declaration order does not
         * follow TYPE order.
         */
        public static final int TYPE = 17;
        public static final int PARA_DRIVEID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Interface containing the constants relating to the ESEVolumeChangedAllocatedCapacity
     * event.
     */
    public interface ESEVolumeChangedAllocatedCapacity
    {
        /**
         * Mixes the "public final" and "public static final" forms, which mean the same for
         * interface fields.
         */
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 18;
        public static final int PARA_VOLID          = 0;
        public static final int PARA_TOTALCAP       = 1;
        public static final int PARA_ALLOCCAP       = 2;
    }

    /**
     * Interface containing the constants relating to the ESSNetCopyServicesSettingsChanged
     * event.
     */
    public interface ESSNetCopyServicesSettingsChanged
    {
        public static final int   TYPE              = 19;
        public static final int PARA_NAME           = 0;
        public static final int PARA_ESSNETCSENABLED    = 1;
        public static final int PARA_ESSNETCSVOLGRP     = 2;
    }

    /**
     * Interface containing the constants relating to the EasyTierDisabledOnPool
     * event.
     */
    public interface EasyTierDisabledOnPool
    {
        /**
         * Same positions as EasyTierEnabledOnPool; only TYPE tells them apart.
         */
        public static final int   TYPE              = 20;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_NUMTIERS       = 1;
    }

    /**
     * Interface containing the constants relating to the EasyTierEnabledOnPool
     * event.
     */
    public interface EasyTierEnabledOnPool
    {
        public static final int   TYPE              = 21;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_NUMTIERS       = 1;
    }

    /**
     * Interface containing the constants relating to the EasyTierModeSet
     * event.
     */
    public interface EasyTierModeSet
    {
        public static final int   TYPE              = 22;
        public static final int PARA_NAME           = 0;
        public static final int PARA_AUTOMODESETTING    = 1;
        public static final int PARA_MONITORSETTING     = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * EncryptionPolicyKeyLabelsChanged event.
     */
    public interface EncryptionPolicyKeyLabelsChanged
    {
        /**
         * TYPE jumps from 22 to 26. No nested interface here uses 23, 24 or 25.
         */
        public final int TYPE                       = 26;
        public final int PARA_SYSTEMNAME            = 0;
        public final int PARA_OLD_KEYLABEL1         = 1;
        public final int PARA_OLD_KEYLABEL2         = 2;
        public final int PARA_NEW_KEYLABEL1         = 3;
        public final int PARA_NEW_KEYLABEL2         = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * RecoveryKeyStateChanged event.
     */
    public interface RecoveryKeyStateChanged
    {
        public final int TYPE                       = 27;
        public final int PARA_SYSTEMNAME            = 0;
        public final int PARA_RECKEYSTATE           = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * FlashCopyRelationshipCompleted event.
     */
    public interface FlashCopyRelationshipCompleted
    {
        public final int   TYPE                  = 28;

        // Strings
        public final int PARA_SRCVOLDISPLAYNAME     = 0;
        public final int PARA_TGTVOLDISPLAYNAME     = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * FlashCopyRelationshipEstablished event.
     */
    public interface FlashCopyRelationshipEstablished
    {
        /**
         * Display names at 0 and 1, then seven integer options from 2 to 8.
         */
        public final int   TYPE                  = 29;

        // Strings
        public final int PARA_SRCVOLDISPLAYNAME     = 0;
        public final int PARA_TGTVOLDISPLAYNAME     = 1;

        // Integers
        public final int PARA_TGTWRITEINHIBIT       = 2;
        public final int PARA_FREEZE                = 3;
        public final int PARA_RECORD                = 4;
        public final int PARA_PERSIST               = 5;
        public final int PARA_NOCP                  = 6;
        public final int PARA_SEQNUM                = 7;
        public final int PARA_PMIR                  = 8;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * FlashCopyRelationshipStateChanged event.
     */
    public interface FlashCopyRelationshipStateChanged
    {
        public final int   TYPE                  = 30;

        // Strings
        public final int PARA_SRCVOLDISPLAYNAME     = 0;
        public final int PARA_TGTVOLDISPLAYNAME     = 1;

        // Integers
        public final int PARA_OLDSTATE              = 2;
        public final int PARA_NEWSTATE              = 3;

        /**
         * State codes for this kind start at 1; no constant here takes 0.
         */
        public static final int STATE_NORMAL                 = 1;
        public static final int STATE_VALIDATION_REQUIRED    = 2;
        public static final int STATE_TARGET_FAILED          = 3;
        public static final int STATE_VOLUME_INACCESSIBLE    = 4;
        public static final int STATE_INVALID                = 5;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * FlashCopyRelationshipWithdrawn event.
     */
    public interface FlashCopyRelationshipWithdrawn
    {
        public final int   TYPE                  = 31;

        // Strings
        public final int PARA_SRCVOLDISPLAYNAME     = 0;
        public final int PARA_TGTVOLDISPLAYNAME     = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCCodeLevelUpdated event.
     */
    public interface HMCCodeLevelUpdated
    {
        public final int   TYPE                  = 32;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_BUNDLENUMBER       = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCModemAccessChanged event.
     */
    public interface HMCModemAccessChanged
    {
        /**
         * HMCModemAccessChanged, HMCSSHCommandLineAccessModified and HMCServiceWUIAccessModified
         * share positions: HMC id 0, access state 1. Only TYPE separates them.
         */
        public final int   TYPE                  = 33;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_ACCESSSTATE        = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCSSHCommandLineAccessModified event.
     */
    public interface HMCSSHCommandLineAccessModified
    {
        public final int   TYPE                  = 34;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_ACCESSSTATE        = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCServiceWUIAccessModified event.
     */
    public interface HMCServiceWUIAccessModified
    {
        public final int   TYPE                  = 35;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_ACCESSSTATE        = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCStateChanged event.
     */
    public interface HMCStateChanged
    {
        public final int   TYPE                  = 36;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HMCVPNStateChanged event.
     */
    public interface HMCVPNStateChanged
    {
        public final int   TYPE                  = 37;

        // Strings

        // Integers
        public final int PARA_HMCID              = 0;
        public final int PARA_PREVIOUSVPNSTATE   = 1;
        public final int PARA_NEWVPNSTATE        = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostAddedToCluster event.
     */
    public interface HostAddedToCluster
    {
        /**
         * HostRemovedFromCluster names position 0 PARA_HOSTID; here it is PARA_HOSTNAME. The
         * cluster name is 1 in both.
         */
        public final int   TYPE                  = 38;

        // Strings

        // Integers
        public final int PARA_HOSTNAME           = 0;
        public final int PARA_CLUSTERNAME        = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostCreated event.
     */
    public interface HostCreated
    {
        public final int   TYPE                  = 39;

        // Strings

        // Integers
        public final int PARA_HOSTID             = 0;
        public final int PARA_HOSTTYPE           = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostDeleted event.
     */
    public interface HostDeleted
    {
        /**
         * Associated with HostStateChanged (48) through the list below.
         */
        public final int   TYPE                  = 40;

        // Strings

        // Integers
        public final int PARA_HOSTID             = 0;

        // Objects

        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {HostStateChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * HostIOPortMaskModified event.
     */
    public interface HostIOPortMaskModified
    {
        public final int   TYPE                  = 41;

        // Strings

        // Integers
        public final int PARA_HOSTID             = 0;
        public final int PARA_NUMIOPORTS         = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostPortAddedToHost event.
     */
    public interface HostPortAddedToHost
    {
        public final int   TYPE                  = 42;

        // Strings
        public final int PARA_WWPN               = 0;
        public final int PARA_HOSTID             = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostPortMappedToSANBootVolume event.
     */
    public interface HostPortMappedToSANBootVolume
    {
        /**
         * Positions are declared out of order: the volume id is 0 and the WWPN is 1. That is the
         * reverse of HostPortAddedToHost, where the WWPN is 0.
         */
        public final int   TYPE                  = 43;

        // Strings
        public final int PARA_WWPN               = 1;
        public final int PARA_VOLID              = 0;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostPortRemovedFromHost event.
     */
    public interface HostPortRemovedFromHost
    {
        public final int   TYPE                  = 44;

        // Strings
        public final int PARA_WWPN               = 0;
        public final int PARA_HOSTID             = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostPortUnmappedFromSANBootVolume event.
     */
    public interface HostPortUnmappedFromSANBootVolume
    {
        /**
         * As in HostPortMappedToSANBootVolume, the volume id is 0 and the WWPN is 1, despite the
         * declaration order.
         */
        public final int   TYPE                  = 45;

        // Strings
        public final int PARA_WWPN               = 1;
        public final int PARA_VOLID              = 0;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostRemovedFromCluster event.
     */
    public interface HostRemovedFromCluster
    {
        public final int   TYPE                  = 46;

        // Strings

        // Integers
        public final int PARA_HOSTID             = 0;
        public final int PARA_CLUSTERNAME        = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostRenamed event.
     */
    public interface HostRenamed
    {
        /**
         * The host id at 0 is declared under Integers below, after the names at 1 and 2 under
         * Strings. The headings group by kind of value, not by position.
         */
        public final int   TYPE                  = 47;

        // Strings
        public final int PARA_OLDNAME            = 1;
        public final int PARA_NEWNAME            = 2;

        // Integers
        public final int PARA_HOSTID             = 0;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * HostStateChanged event.
     */
    public interface HostStateChanged
    {
        public final int   TYPE                  = 48;

        // Strings

        // Integers
        public final int PARA_HOSTID             = 0;
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * IOPortOverdriven event.
     */
    public interface IOPortOverdriven
    {
        /**
         * No nested interface here uses 49 or 50.
         */
        public final int   TYPE                  = 51;

        // Strings

        // Integers
        public final int PARA_IOPORTID           = 0;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * IOPortStateChanged event.
     */
    public interface IOPortStateChanged
    {
        public final int   TYPE                  = 52;

        // Strings

        // Integers
        public final int PARA_IOPORTID           = 0;
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * IOPortTopologyModified event.
     */
    public interface IOPortTopologyModified
    {
        public final int   TYPE                  = 53;

        // Strings

        // Integers
        public final int PARA_IOPORTID           = 0;
        public final int PARA_TOPO               = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * IOPriorityManagerModeSet event.
     */
    public interface IOPriorityManagerModeSet
    {
        public final int   TYPE                  = 54;

        // Strings
        public final int PARA_NAME               = 0;
        public final int PARA_IOPMMODESETTING    = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * IBMiSerialNumberSet event.
     */
    public interface IBMiSerialNumberSet
    {
        public final int   TYPE                  = 55;

        // Strings
        public final int PARA_NAME               = 0;
        public final int PARA_SERIAL             = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * KeyManagerAssigned event.
     */
    public interface KeyManagerAssigned
    {
        public final int   TYPE                  = 56;

        // Strings
        public final int PARA_ENCPOLICYNAME      = 0;
        public final int PARA_KEYMGRURL          = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * KeyManagerCreated event.
     */
    public interface KeyManagerCreated
    {
        /**
         * IP address and port at 0 and 1 are both declared under Strings, and the condition is the
         * integer at 2. KeyManagerDeleted and KeyManagerStateChanged keep the address and port at
         * the same two positions.
         */
        public final int   TYPE                  = 57;

        // Strings
        public final int PARA_IPADDRESS          = 0;
        public final int PARA_PORT               = 1;

        // Integers
        public final int PARA_CONDITION          = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * KeyManagerDeleted event.
     */
    public interface KeyManagerDeleted
    {
        /**
         * Associated with KeyManagerStateChanged (59) through the list below. The address and port
         * positions match KeyManagerCreated.
         */
        public final int   TYPE                  = 58;

        // Strings
        public final int PARA_IPADDRESS          = 0;
        public final int PARA_PORT               = 1;

        // Integers

        // Objects

        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {KeyManagerStateChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * KeyManagerStateChanged event.
     */
    public interface KeyManagerStateChanged
    {
        public final int   TYPE                  = 59;

        // Strings
        public final int PARA_IPADDRESS          = 0;
        public final int PARA_PORT               = 1;

        // Integers
        public final int PARA_OLDCONTIDTION      = 2;
        public final int PARA_NEWCONTIDTION      = 3;

        /**
         * Path summary states follow the condition pair at 4 and 5.
         */
        public final int PARA_OLDPATHSUMMARYSTATE = 4;
        public final int PARA_NEWPATHSUMMARYSTATE = 5;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * LSSCreated event.
     */
    public interface LSSCreated
    {
        public final int   TYPE                  = 60;

        // Strings

        // Integers
        public final int PARA_LSSID              = 0;
        public final int PARA_STGTYPE            = 1;
        public final int PARA_SSID               = 2;
        public final int PARA_LCUTYPE            = 3;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * LSSDeleted event.
     */
    public interface LSSDeleted
    {
        /**
         * Associated with LSSSSIDModified (62) through the list below.
         */
        public final int   TYPE                  = 61;

        // Strings

        // Integers
        public final int PARA_LSSID              = 0;

        // Objects

        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {LSSSSIDModified.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * LSSSSIDModified event.
     */
    public interface LSSSSIDModified
    {
        public final int   TYPE                  = 62;

        // Strings

        // Integers
        public final int PARA_LSSID              = 0;
        /**
         * The SSID is at 1 here but at 2 in LSSCreated, where the storage type sits at 1.
         */
        public final int PARA_SSID               = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * LicensedFeatureKeyApplied event.
     */
    public interface LicensedFeatureKeyApplied
    {
        /**
         * The only kind here that uses all three headings: strings at 0 to 3, an integer at 4, an
         * object at 5.
         */
        public final int   TYPE                  = 63;

        // Strings
        public final int PARA_NAME               = 0;
        public final int PARA_ACTIVATIONKEYNAME  = 1;
        public final int PARA_AUTHLEVEL          = 2;
        public final int PARA_KEYSCOPE           = 3;

        // Integers
        public final int PARA_CAPACITY           = 4;

        // Objects
        public final int PARA_LFK                = 5;

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * LocalAuthenticationPolicyPasswordSettingsModified event.
     */
    public interface LocalAuthenticationPolicyPasswordSettingsModified
    {
        public final int   TYPE                  = 64;

        // Strings
        public final int PARA_AUTHPOLICYNAME        = 0;

        // Integers
        public final int PARA_DAYSTOEXPIRE          = 1;
        public final int PARA_NUMFAILEDLOGINSALLOWED = 2;
        public final int PARA_MINAGE                = 3;
        public final int PARA_MINLENGTH             = 4;
        public final int PARA_HISTORYLENGTH         = 5;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * LocalAuthenticationPolicyReset event.
     */
    public interface LocalAuthenticationPolicyReset
    {
        /**
         * Associated with UserFailedLoginAndLocked (198), which is declared near the end.
         */
        public final int   TYPE                  = 65;

        // Strings
        public final int PARA_AUTHPOLICY         = 0;

        // Integers

        // Objects

        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {UserFailedLoginAndLocked.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * LocalAuthenticationPolicyResynchronized event.
     */
    public interface LocalAuthenticationPolicyResynchronized
    {
        public final int   TYPE                  = 66;

        // Strings
        public final int PARA_AUTHPOLICY         = 0;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * MappingAddedToRemoteAuthenticationPolicy event.
     */
    public interface MappingAddedToRemoteAuthenticationPolicy
    {
        /**
         * Same five positions as RemovedMappingFromRemoteAuthenticationPolicy.
         */
        public final int   TYPE                  = 67;

        // Strings
        public final int PARA_AUTHPOLICYNAME        = 0;
        public final int PARA_ROLE                  = 1;
        public final int PARA_SCOPE                 = 2;
        public final int PARA_REMOTEGROUPNAME       = 3;
        public final int PARA_REMOTEUSERNAME        = 4;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedCopyServicesAttributesOfLSS event.
     */
    public interface ModifiedCopyServicesAttributesOfLSS
    {
        public final int   TYPE                  = 68;

        // Strings

        // Integers
        public final int PARA_LSSID              = 0;
        public final int PARA_CRITMODEENABLED    = 1;
        public final int PARA_PPRCCONSISTGRPENABLED = 2;
        public final int PARA_EXTLONGBUSYTIMEOUT  = 3;
        public final int PARA_CCSESSTIMEOUT      = 4;
        public final int PARA_XRCSESSTIMEOUT     = 5;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedLUNMappingOfVolume event.
     */
    public interface ModifiedLUNMappingOfVolume
    {
        public final int   TYPE                  = 69;

        // Strings

        // Integers
        public final int PARA_VOLID              = 0;
        public final int PARA_HOSTID             = 1;
        public final int PARA_LUNID              = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedPerformancePolicyOfVolume event.
     */
    public interface ModifiedPerformancePolicyOfVolume
    {
        public final int   TYPE                  = 70;

        // Strings
        public final int PARA_VOLID              = 0;
        public final int PARA_PERFPOL            = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedResourceScopeOfLSS event.
     */
    public interface ModifiedResourceScopeOfLSS
    {
        public final int   TYPE                  = 71;

        // Strings
        public final int PARA_LSSID              = 0;
        public final int PARA_SCOPE              = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedResourceScopeOfVolume event.
     */
    public interface ModifiedResourceScopeOfVolume
    {
        public final int   TYPE                  = 72;

        // Strings
        public final int PARA_VOLID              = 0;
        public final int PARA_SCOPEID            = 1;

        // Integers

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * ModifiedTypeOfVolume event.
     */
    public interface ModifiedTypeOfVolume
    {
        public final int   TYPE                  = 73;

        // Strings

        // Integers
        public final int PARA_VOLID              = 0;
        public final int PARA_MTM                = 1;
        public final int PARA_DATATYPE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * NodeCodeLevelUpdated event.
     */
    public interface NodeCodeLevelUpdated
    {
        public final int   TYPE                  = 74;

        // Strings

        // Integers
        public final int PARA_NODEID             = 0;
        public final int PARA_BUNDLENUMBER       = 1;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * NodeStateChanged event.
     */
    public interface NodeStateChanged
    {
        /**
         * No nested interface here uses 75.
         */
        public final int   TYPE                  = 76;

        // Strings

        // Integers
        public final int PARA_NODEID             = 0;
        public final int PARA_PREVIOUSSTATE      = 1;
        public final int PARA_NEWSTATE           = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * NumberOfAliasesAssignedToVolumeModified event.
     */
    @Deprecated
    public interface NumberOfAliasesAssignedToVolumeModified
    {
        public final int   TYPE                  = 77;

        // Strings

        // Integers
        public final int PARA_VOLID              = 0;
        public final int PARA_LSSID              = 1;
        public final int PARA_NUMALIASES         = 2;

        // Objects

        // No events associated with this for setting inactive.
    }

    /**
     * Interface which contains the constants relating to the
     * PerformanceMetricsUpdated event.
     */
    public interface PerformanceMetricsUpdated
    {
        public final boolean IS_INTERNAL_EVT     = true;
        public final int TYPE                   = 78;
        public final int PARA_ESSID             = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolCapacityChanged event.
     */
    @Deprecated
    public interface PoolCapacityChanged
    {
        public static final int   TYPE              = 79;

        // Strings
        public final int PARA_POOLID                = 0;
        public final int PARA_TOTALCAP              = 1;
        public final int PARA_ALLOCCAP              = 2;
        public final int PARA_OVERPROVISIONRATIO    = 3;
        public final int PARA_REPOVERPROVISIONRATIO = 4;
        public final int PARA_AVAILCAP              = 5;
        public final int PARA_ALLOCCAP_STD          = 6;
        public final int PARA_ALLOCCAP_ESE          = 7;
        public final int PARA_ALLOCCAP_TSE          = 8;
        public final int PARA_ALLOCCAP_VR           = 9;
        public final int PARA_MIGRATING_IN          = 10;
        public final int PARA_MIGRATING_OUT         = 11;
        public final int PARA_VOLUME_COUNT          = 12;
        public final int PARA_SIZE_OF_REP           = 13;
        public final int PARA_ALLOCATED_CAP_REP     = 14;
        public final int PARA_ESE_OVERPROVISIONEDRATIO = 15;

    }

    /**
     * Interface which contains the constants relating to the
     * PoolCapacityLimitModified event.
     */
    public interface PoolCapacityLimitModified
    {
        public static final int   TYPE              = 80;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_LIMITCAP       = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolCapacityStatusChanged event.
     */
    public interface PoolCapacityStatusChanged
    {
        public static final int   TYPE              = 81;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_OLDSTATUS      = 1;
        public static final int PARA_NEWSTATUS      = 2;

        /**
         * This list names PoolOverProvisionedCapacityStatusChanged (153), whose own list names
         * this event (81) back. Code that follows these lists from one type to the next meets a
         * cycle here. Without a record of types already visited, it would go 81, 153, 81 and so on
         * without end.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {PoolOverProvisionedCapacityStatusChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * PoolCreated event.
     */
    public interface PoolCreated
    {
        public static final int   TYPE              = 82;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_STGTYPE        = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolRemoved event.
     */
    public interface PoolRemoved
    {
        public static final int   TYPE              = 83;
        public static final int PARA_POOLID         = 0;

        /**
         * Three over-provisioned status kinds are associated with removing a pool: 153, 227 and
         * 154.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {PoolOverProvisionedCapacityStatusChanged.TYPE, PoolOverProvisionedESERepositoryCapacityStatusChanged.TYPE,
         PoolOverProvisionedTSERepositoryCapacityStatusChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * PoolRenamed event.
     */
    public interface PoolRenamed
    {
        public static final int   TYPE              = 84;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_OLDDISPLAYNAME = 1;
        public static final int PARA_NEWDISPLAYNAME = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolStateChanged event.
     */
    public interface PoolStateChanged
    {
        public static final int   TYPE              = 85;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_PREVIOUSSTATE  = 1;
        public static final int PARA_NEWSTATE       = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolTSERepositoryCapacityStatusChanged event.
     */
    public interface PoolTSERepositoryCapacityStatusChanged
    {
        public static final int   TYPE              = 86;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_OLDSTATUS      = 1;
        public static final int PARA_NEWSTATUS      = 2;

        /**
         * Chain example: this list gives 154; the list on 154 gives 153; the list on 153 gives 81;
         * the list on 81 gives 153 again. A walk that starts here reaches the 81 ↔ 153 cycle after
         * two steps.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {PoolOverProvisionedTSERepositoryCapacityStatusChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * PoolTSERepositoryThresholdModified event.
     */
    public interface PoolTSERepositoryThresholdModified
    {
        /**
         * Same positions as PoolThresholdModified and PoolESERepositoryThresholdModified: pool 0,
         * threshold percentage 1.
         */
        public static final int   TYPE              = 87;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_THRESHPERCENTAGE    = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolThresholdModified event.
     */
    public interface PoolThresholdModified
    {
        public static final int   TYPE              = 88;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_THRESHPERCENTAGE    = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PowerModeChanged event.
     */
    public interface PowerModeChanged
    {
        public static final int   TYPE      = 89;
        public static final int PARA_NAME   = 0;
        public static final int PARA_POWERMODE  = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * DCUPSStateChanged event.
     */
    public interface DCUPSStateChanged
    {
        public static final int   TYPE      = 90;
        public static final int PARA_UPSID  = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE   = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * Quickstart event.
     */
    public interface Quickstart
    {
        /**
         * No parameter positions are declared for this kind.
         */
        public static final int   TYPE      = 91;
    }

    /**
     * Interface which contains the constants relating to the
     * RPCCardStateChanged event.
     */
    public interface RPCCardStateChanged
    {
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 92;
        public static final int PARA_RPCCARDID      = 0;
        public static final int PARA_PREVIOUSSTATE  = 1;
        public static final int PARA_NEWSTATE       = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteAuthenticationPolicyCreated event.
     */
    public interface RemoteAuthenticationPolicyCreated
    {
        public static final int   TYPE              = 93;
        public static final int PARA_AUTHPOLICYNAME            = 0;
        public static final int PARA_URLLIST        = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteAuthenticationPolicyDeleted event.
     */
    public interface RemoteAuthenticationPolicyDeleted
    {
        public static final int   TYPE              = 94;
        public static final int PARA_AUTHPOLICYNAME            = 0;
        /**
         * Associated with RemoteAuthenticationPolicySettingsModified (95).
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {RemoteAuthenticationPolicySettingsModified.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteAuthenticationPolicySettingsModified event.
     */
    public interface RemoteAuthenticationPolicySettingsModified
    {
        public static final int   TYPE              = 95;
        public static final int PARA_AUTHPOLICYNAME            = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * RemotePathCreated event.
     */
    public interface RemotePathCreated
    {
        /**
         * Eight positions, 0 to 7, ending with the consistency group flag. RemotePathStateChanged
         * keeps the first seven in the same places.
         */
        public static final int   TYPE              = 96;
        public static final int PARA_REMOTEIP       = 0;
        public static final int PARA_REMOTEWWNN     = 1;
        public static final int PARA_REMOTESYSTEMNAME   = 2;
        public static final int PARA_SRCLSS         = 3;
        public static final int PARA_TGTLSS         = 4;
        public static final int PARA_SRCIOPORT      = 5;
        public static final int PARA_TGTIOPORT      = 6;
        public static final int PARA_CONSISTENCY_GROUP = 7;
    }

    /**
     * Interface which contains the constants relating to the
     * RemotePathDeleted event.
     */
    public interface RemotePathDeleted
    {
        /**
         * This kind has no remote system name, so the LSS and I/O port positions sit one lower
         * than in RemotePathCreated and RemotePathStateChanged. Source LSS is 2 here and 3 there;
         * target I/O port is 5 here and 6 there.
         */
        public static final int   TYPE              = 97;
        public static final int PARA_REMOTEIP       = 0;
        public static final int PARA_REMOTEWWNN     = 1;
        public static final int PARA_SRCLSS         = 2;
        public static final int PARA_TGTLSS         = 3;
        public static final int PARA_SRCIOPORT      = 4;
        public static final int PARA_TGTIOPORT      = 5;
        /**
         * Associated with RemotePathStateChanged (98).
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {RemotePathStateChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * RemotePathStateChanged event.
     */
    public interface RemotePathStateChanged
    {
        public static final int   TYPE              = 98;
        public static final int PARA_REMOTEIP       = 0;
        public static final int PARA_REMOTEWWNN     = 1;
        public static final int PARA_REMOTESYSTEMNAME   = 2;
        public static final int PARA_SRCLSS         = 3;
        public static final int PARA_TGTLSS         = 4;
        public static final int PARA_SRCIOPORT      = 5;
        public static final int PARA_TGTIOPORT      = 6;
        /**
         * Old and new state follow the seven path fields, at 7 and 8.
         */
        public static final int PARA_OLDSTATE       = 7;
        public static final int PARA_NEWSTATE       = 8;
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteRelationshipEstablished event.
     */
    public interface RemoteRelationshipEstablished
    {
        /**
         * No parameter positions are declared for this kind.
         */
        public static final int   TYPE              = 99;
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteRelationshipStateChanged event.
     */
    public interface RemoteRelationshipStateChanged
    {
        public static final int   TYPE              = 100;
        public static final int PARA_SRCVOLDISPLAYNAME  = 0;
        public static final int PARA_TGTVOLDISPLAYNAME  = 1;
        public static final int PARA_OLDSTATE           = 2;
        public static final int PARA_NEWSTATE           = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * RemoteRelationshipWithdrawn event.
     */
    public interface RemoteRelationshipWithdrawn
    {
        /**
         * No parameter positions are declared for this kind.
         */
        public static final int   TYPE              = 101;
    }

    /**
     * Interface which contains the constants relating to the
     * RemovedMappingFromRemoteAuthenticationPolicy event.
     */
    public interface RemovedMappingFromRemoteAuthenticationPolicy
    {
        public static final int   TYPE              = 102;
        public static final int PARA_AUTHPOLICYNAME         = 0;
        public static final int PARA_ROLE                   = 1;
        public static final int PARA_SCOPE                  = 2;
        public static final int PARA_REMOTEGROUPNAME        = 3;
        public static final int PARA_REMOTEUSERNAME         = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * ResourceScopeCopyServicesEnablementModified event.
     */
    public interface ResourceScopeCopyServicesEnablementModified
    {
        public static final int   TYPE   = 103;
        public static final int PARA_SCOPE                  = 0;
        public static final int PARA_GLOBALSCOPE            = 1;
        public static final int PARA_PASTHROUGHSCOPE        = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * ResourceScopeCreated event.
     */
    public interface ResourceScopeCreated
    {
        public static final int   TYPE   = 104;
        public static final int PARA_SCOPEID                =0;
    }

    /**
     * Interface which contains the constants relating to the
     * ResourceScopeDeleted event.
     */
    public interface ResourceScopeDeleted
    {
        public static final int   TYPE   = 105;
        public static final int PARA_SCOPEID                =0;
    }

    /**
     * Interface which contains the constants relating to the
     * ResourceScopeGlobalMirrorSettingsModified event.
     */
    public interface ResourceScopeGlobalMirrorSettingsModified
    {
        public static final int   TYPE   = 106;
        public static final int PARA_SCOPEID = 0;
        public static final int PARA_GMSESSIONLSSRANGE      = 1;
        public static final int PARA_GMMASTERLSSRANGE       = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * SNMPTrapSettingsModified event.
     */
    public interface SNMPTrapSettingsModified
    {
        public static final int   TYPE   = 107;
        public static final int PARA_DEVID           = 0;
        public static final int PARA_SNMPENABLED    = 1;
        public static final int PARA_SNMPADDR = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * ServiceLockStateChanged event.
     */
    public interface ServiceLockStateChanged
    {
        public static final int   TYPE   = 108;
        public static final int PARA_NAME            = 0;
        public static final int PARA_PREVIOUSLOCKSTATE   = 1;
        public static final int PARA_NEWLOCKSTATE = 2;

        /**
         * Two lock states, 1 and 2; no constant here takes 0.
         */
        public static final int STATE_IN_SERVICE = 1;
        public static final int STATE_OFF = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * ServiceableEventClosed event.
     */
    public interface ServiceableEventClosed
    {
        public static final int   TYPE   = 109;
        public static final int PARA_NAME            = 0;
        public static final int PARA_SEID            = 1;
        public static final int PARA_SECODE          = 2;
        public static final int PARA_SEDESCRIPTION   = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * ServiceableEventOpened event.
     */
    public interface ServiceableEventOpened
    {
        /**
         * The error flag and node id at 1 and 2 push the SE id to 3, the SE code to 4 and the
         * description to 5. ServiceableEventClosed has those at 1, 2 and 3. The last occurrence is
         * at 6.
         */
        public static final int   TYPE   = 110;
        public static final int PARA_NAME = 0;
        public static final int PARA_ISERR = 1;
        public static final int PARA_NODEID = 2;
        public static final int PARA_SEID = 3;
        public static final int PARA_SECODE = 4;
        public static final int PARA_SEDESCRIPTION = 5;
        public static final int PARA_LASTOCCURRENCE = 6;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageFacilityCodeLevelUpdated event.
     */
    public interface StorageFacilityCodeLevelUpdated
    {
        public static final int   TYPE   = 111;
        public static final int PARA_DEVID            = 0;
        public static final int PARA_BUNDLENUMBER     = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageSystemStateChanged event.
     */
    public interface StorageSystemStateChanged
    {
        public static final int   TYPE   = 112;
        public static final int PARA_NAME = 0;
        public static final int PARA_PREVIOUSPOWERSTATE = 1;
        public static final int PARA_NEWPOWERSTATE = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageSystemRenamed event.
     */
    public interface StorageSystemRenamed
    {
        public static final int   TYPE   = 113;
        public static final int PARA_DEVID = 0;
        public static final int PARA_OLDNAME = 1;
        public static final int PARA_NEWNAME = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * TSERepositoryAddedToPool event.
     */
    public interface TSERepositoryAddedToPool
    {
        public static final int   TYPE   = 114;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_REPCAP         = 1;
        public static final int PARA_AUXVOL_TYPE    = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * TSERepositoryRemovedFromPool event.
     */
    public interface TSERepositoryRemovedFromPool
    {
        public static final int   TYPE   = 115;
        public static final int PARA_POOLID         = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * TSEVolumeChangedAllocatedCapacity event.
     */
    public interface TSEVolumeChangedAllocatedCapacity
    {
        /**
         * Same positions as ESEVolumeChangedAllocatedCapacity: volume 0, total 1, allocated 2.
         * Only TYPE, 116 against 18, separates them.
         */
        public final boolean IS_INTERNAL_EVT    = true;
        public static final int   TYPE                  = 116;
        public static final int PARA_VOLID              = 0;
        public static final int PARA_TOTALCAP           = 1;
        public static final int PARA_ALLOCCAP           = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * UnassignedHostPortAssignedtoHost event.
     */
    public interface UnassignedHostPortAssignedtoHost
    {
        public static final int   TYPE   = 117;
        public static final int PARA_WWPN   = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * UnassignedHostPortCreated event.
     */
    public interface UnassignedHostPortCreated
    {
        public static final int   TYPE   = 118;
        public static final int PARA_WWPN         = 0;
        public static final int PARA_LBS          = 1;
        public static final int PARA_ADDRDISCOVERY = 2;
        public static final int PARA_PROFILE      = 3;
        public static final int PARA_HOSTTYPE     = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * UnassignedHostPortDeleted event.
     */
    public interface UnassignedHostPortDeleted
    {
        public static final int   TYPE   = 119;
        public static final int PARA_WWPN   = 0;

        /**
         * Associated with UnassignedHostPortModified (120).
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {UnassignedHostPortModified.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * UnassignedHostPortModifed event.
     */
    public interface UnassignedHostPortModified
    {
        /**
         * The NEW_ values at 1 to 4 match UnassignedHostPortCreated's positions for the same
         * settings.
         */
        public static final int   TYPE   = 120;
        public static final int PARA_WWPN                = 0;
        public static final int PARA_NEW_LBS             = 1;
        public static final int PARA_NEW_ADDRDISCOVERY   = 2;
        public static final int PARA_NEW_PROFILE         = 3;
        public static final int PARA_NEW_HOSTTYPE        = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * UserCreated event.
     */
    public interface UserCreated
    {
        public static final int   TYPE   = 121;
        public static final int PARA_USERNAME   = 0;
        public static final int PARA_ROLE   = 1;
        public static final int PARA_SCOPE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * UserDeleted event.
     */
    public interface UserDeleted
    {
        public static final int   TYPE   = 122;
        public static final int PARA_USERNAME   = 0;
        /**
         * The trailing comma inside the braces is legal Java and adds no element, so the list
         * holds one entry.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {
         UserFailedLoginAndLocked.TYPE,
        };
    }

    /**
     * Interface which contains the constants relating to the
     * UserDisconnected event.
     */
    public interface UserDisconnected
    {
        /**
         * Shares positions 0 to 4 with UserLoggedOff. At 5 this kind carries the reason, while
         * UserLoggedOff carries the user IP there. The user IP here is at 7, after the originator
         * at 6.
         */
        public static final int   TYPE   = 123;
        public static final int PARA_USERNAME           = 0;
        public static final int PARA_IP                 = 1;
        public static final int PARA_APPLICATION        = 2;
        public static final int PARA_APPLEVEL           = 3;
        public static final int PARA_POLICY             = 4;
        public static final int PARA_REASON             = 5;
        public static final int PARA_ORIGINATOR         = 6;
        public static final int PARA_USER_IP            = 7;
    }

    /**
     * Interface which contains the constants relating to the
     * UserLocked event.
     */
    public interface UserLocked
    {
        public static final int   TYPE   = 124;
        public static final int PARA_USERNAME   = 0;

    }

    /**
     * Interface which contains the constants relating to the
     * UserLoggedOff event.
     */
    public interface UserLoggedOff
    {
        public static final int   TYPE   = 125;
        public static final int PARA_USERNAME           = 0;
        public static final int PARA_IP                                 = 1;
        public static final int PARA_APPLICATION        = 2;
        public static final int PARA_APPLEVEL           = 3;
        public static final int PARA_POLICY             = 4;
        public static final int PARA_USER_IP            = 5;
        public static final int PARA_HMC_ID                     = 6;
        public static final int PARA_CLIENT_ID     = 7;
    }

    /**
     * Interface which contains the constants relating to the
     * UserLoggedOn event.
     */
    public interface UserLoggedOn
    {
        /**
         * Role and scope at 1 and 2 push the IP to 3 and the application to 4, two places later
         * than in UserLoggedOff. HMC id and client id end the list at 8 and 9.
         */
        public static final int   TYPE   = 126;
        public static final int PARA_USERNAME           = 0;
        public static final int PARA_ROLE                       = 1;
        public static final int PARA_SCOPE                      = 2;
        public static final int PARA_IP                         = 3;
        public static final int PARA_APPLICATION = 4;
        public static final int PARA_APPLEVEL   = 5;
        public static final int PARA_POLICY = 6;
        public static final int PARA_USER_IP = 7;
        public static final int PARA_HMC_ID     = 8;
        public static final int PARA_CLIENT_ID     = 9;
    }

    /**
     * Interface which contains the constants relating to the
     * UserLoginFailed event.
     */
    public interface UserLoginFailed
    {
        /**
         * Named in UserFailedLoginAndLocked's list.
         */
        public static final int   TYPE   = 127;
        public static final int PARA_USERNAME           = 0;
        public static final int PARA_REASON                     = 1;
        public static final int PARA_LOCKED                     = 2;
        public static final int PARA_ATTEMPTNUMBER      = 3;
        public static final int PARA_POLICY             = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * UserPasswordExpired event.
     */
    public interface UserPasswordExpired
    {
        public static final int   TYPE   = 128;
        public static final int PARA_USERNAME   = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * UserPasswordModified event.
     */
    public interface UserPasswordModified
    {
        public static final int   TYPE   = 129;
        public static final int PARA_USERNAME   = 0;
        /**
         * One entry; the trailing comma adds no element.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {
         UserFailedLoginAndLocked.TYPE,
        };
    }

    /**
     * Interface which contains the constants relating to the
     * UserResourceScopeModified event.
     */
    public interface UserResourceScopeModified
    {
        public static final int   TYPE   = 130;
        public static final int PARA_USERNAME   = 0;
        public static final int PARA_OLD_SCOPE  = 1;
        public static final int PARA_NEW_SCOPE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * UserRoleofUserModified event.
     */
    public interface UserRoleofUserModified
    {
        public static final int   TYPE   = 131;
        public static final int PARA_USERNAME   = 0;
        public static final int PARA_OLDROLE                = 1;
        public static final int PARA_NEWROLE                = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * UserUnlocked event.
     */
    public interface UserUnlocked
    {
        public static final int   TYPE   = 132;
        public static final int PARA_USERNAME   = 0;
        /**
         * One entry; the trailing comma adds no element.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {
         UserFailedLoginAndLocked.TYPE,
        };
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeCreated event.
     */
    public interface VolumeCreated
    {
        public static final int   TYPE   = 133;
        public static final int PARA_VOLID           = 0;
        public static final int PARA_CAP             = 1;
        public static final int PARA_LSS             = 2;
        public static final int PARA_POOL            = 3;
        public static final int PARA_SAM             = 4;
        public static final int PARA_EAM             = 5;
        public static final int PARA_DATATYPE        = 6;

    }

    /**
     * Interface which contains the constants relating to the
     * VolumeDeleted event.
     */
    public interface VolumeDeleted
    {
        public static final int   TYPE   = 134;
        public static final int PARA_VOLID = 0;

        /**
         * Associated with VolumeStateChanged (147).
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {VolumeStateChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeExpanded event.
     */
    public interface VolumeExpanded
    {
        public static final int   TYPE   = 135;
        public static final int PARA_VOLID = 0;
        public static final int PARA_NEWCAP = 1;
        public static final int PARA_DATATYPE   = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeFinishedCapacityMigration event.
     */
    public interface VolumeFinishedCapacityMigration
    {
        public static final int   TYPE   = 136;
        public static final int PARA_VOLID = 0;
        public static final int PARA_TARGETPOOLID   = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeMappedAsSANBootVolumeToHost event.
     */
    public interface VolumeMappedAsSANBootVolumeToHost
    {
        public static final int   TYPE   = 137;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_HOSTORCLUSTERNAME  = 1;
        public static final int PARA_LUNID   = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeMappedToHost event.
     */
    public interface VolumeMappedToHost
    {
        public static final int   TYPE   = 138;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_HOSTID = 1;
        public static final int PARA_LUNID  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeMappedToUnassignedHostPort event.
     */
    public interface VolumeMappedToUnassignedHostPort
    {
        public static final int   TYPE   = 139;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_WWPN   = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeMigrationUpdate event.
     */
    public interface VolumeMigrationUpdate
    {
        public final boolean IS_INTERNAL_EVT    = true;
        public static final int   TYPE                  = 140;
        public static final int PARA_VOLID              = 0;
        public static final int PARA_TOTALCAP           = 1;
        public static final int PARA_CAPMIGRATING       = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeMovementToAnotherPoolStarted event.
     */
    public interface VolumeMovementToAnotherPoolStarted
    {
        public static final int   TYPE   = 141;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_OLDPOOLID = 1;
        public static final int PARA_NEWPOOLID = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeRedistributeStarted event.
     */
    public interface VolumeRedistributeStarted
    {
        /**
         * No nested interface here uses 142.
         */
        public static final int   TYPE   = 143;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeReinitializeComplete event.
     */
    public interface VolumeReinitializeComplete
    {
        public static final int   TYPE   = 144;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeReinitializeStarted event.
     */
    public interface VolumeReinitializeStarted
    {
        public static final int   TYPE   = 145;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeRenamed event.
     */
    public interface VolumeRenamed
    {
        public static final int   TYPE   = 146;
        public static final int PARA_VOLID = 0;
        public static final int PARA_OLDDISPLAYNAME = 1;
        public static final int PARA_NEWDISPLAYNAME = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeStateChanged event.
     */
    public interface VolumeStateChanged
    {
        public static final int   TYPE   = 147;
        public static final int PARA_VOLID          = 0;
        public static final int PARA_PREVIOUSSTATE  = 1;
        public static final int PARA_NEWSTATE   = 2;

        /**
         * State codes for this kind start at 1 and end at 28. STATE_UNKNOWN is the last, 28, so a
         * zero value cannot be read as unknown. No constant here takes 0.
         */
        public static final int STATE_PINNED    = 1;
        public static final int STATE_READ_ONLY = 2;
        public static final int STATE_INACCESSIBLE = 3;
        public static final int STATE_VIRTUAL_SPACE_FAULT = 4;
        public static final int STATE_DATA_LOSS = 5;
        public static final int STATE_ARRAY_FAILED = 6;
        public static final int STATE_ARRAY_REPAIRING = 7;
        public static final int STATE_ARRAY_REPAIRED = 8;
        public static final int STATE_GLOBAL_METADATA = 9;
        public static final int STATE_GLOBAL_METADATA_INACCESSIBLE = 10;
        public static final int STATE_GLOBAL_METADATA_LOST = 11;
        public static final int STATE_NVS_DATA_INACCESSIBLE = 12;
        public static final int STATE_NORMAL = 13;
        public static final int STATE_CONFIGURING = 14;
        public static final int STATE_RECONFIGURING = 15;
        public static final int STATE_DECONFIGURING = 16;
        public static final int STATE_MERGING = 17;
        public static final int STATE_MIGRATING = 18;
        public static final int STATE_MIGRATING_CANCELED = 19;
        public static final int STATE_MIGRATING_PAUSED = 20;
        public static final int STATE_MIGRATION_ERROR = 21;
        public static final int STATE_CONFIGURATION_ERROR = 22;
        public static final int STATE_RECONFIGURATION_ERROR = 23;
        public static final int STATE_DECONFIGURATION_ERROR = 24;
        public static final int STATE_TRANSPOSITION_ERROR = 25;
        public static final int STATE_CONFIGURATION_PENDING = 26;
        public static final int STATE_CONFIGURATION_PENDING_ERROR = 27;
        public static final int STATE_UNKNOWN = 28;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeUnmappedAsSANBootVolumeFromHost event.
     */
    public interface VolumeUnmappedAsSANBootVolumeFromHost
    {
        public static final int   TYPE   = 148;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_HOSTORCLUSTERNAME  = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeUnmappedFromHost event.
     */
    public interface VolumeUnmappedFromHost
    {
        public static final int   TYPE   = 149;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeUnmappedFromUnassignedHostPort event.
     */
    public interface VolumeUnmappedFromUnassignedHostPort
    {
        public static final int   TYPE   = 150;
        public static final int PARA_VOLID = 0;
        public static final int PARA_WWPN = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * VolumeVOLSERset event.
     */
    public interface VolumeVOLSERset
    {
        public static final int   TYPE   = 151;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_VOLSER = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * Warmstart event.
     */
    public interface Warmstart
    {
        public static final int   TYPE   = 152;
        public static final int PARA_NAME   = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolOverProvisionedCapacityStatusChanged event.
     */
    public interface PoolOverProvisionedCapacityStatusChanged
    {
        public static final int   TYPE              = 153;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_NEWSTATUS      = 1;

        /**
         * Only the new status is carried, at 1, with no old status. The list points back to
         * PoolCapacityStatusChanged (81), which closes the cycle described there.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {PoolCapacityStatusChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * PoolOverProvisionedTSERepositoryCapacityStatusChanged event.
     */
    public interface PoolOverProvisionedTSERepositoryCapacityStatusChanged
    {
        public static final int   TYPE              = 154;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_NEWSTATUS      = 1;

        /**
         * Points to PoolOverProvisionedCapacityStatusChanged (153), not to another TSE kind.
         * Following it leads into the 81 ↔ 153 cycle.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {PoolOverProvisionedCapacityStatusChanged.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * NodeCallHomeComplete event.
     */
    @Deprecated
    public interface NodeCallHomeComplete
    {
        /**
         * The call-home and customer-notification kinds all share one layout: resource id 0,
         * result 1, problem number 2, reference code 3, SE text 4. This covers nodes, HMCs,
         * storage enclosures, drives, HA cards, DC-UPS units, RPC cards, BSMs, DA cards, I/O
         * enclosures, I/O ports and the storage system. SystemCustomerNotification and
         * SystemCallHomeCompleted near the end use two other orders.
         */
        public static final int   TYPE   = 155;
        public static final int PARA_NODEID      = 0;
        public static final int PARA_CALLHOME_RESULT  = 1;
        public static final int PARA_PROBLEM_NUM  = 2;
        public static final int PARA_REFERENCE_CODE  = 3;
        public static final int PARA_SE_TEXT  = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * NodeCustomerNotification event.
     */
    @Deprecated
    public interface NodeCustomerNotification
    {
        public static final int   TYPE   = 156;
        public static final int PARA_NODEID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * NodeReplaced event.
     */
    public interface NodeReplaced
    {
        /**
         * The replaced kinds share one layout: resource id 0, old location code 1, new location
         * code 2.
         */
        public static final int   TYPE              = 157;
        public static final int PARA_NODEID         = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * HMCCallHomeComplete event.
     */
    @Deprecated
    public interface HMCCallHomeComplete
    {
        public static final int   TYPE              = 158;
        public static final int PARA_HMCID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * HMCCustomerNotification event.
     */
    @Deprecated
    public interface HMCCustomerNotification
    {
        public static final int   TYPE              = 159;
        public static final int PARA_HMCID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * HMCReplaced event.
     */
    public interface HMCReplaced
    {
        public static final int   TYPE              = 160;
        public static final int PARA_HMCID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageEnclosureCallHomeComplete event.
     */
    @Deprecated
    public interface StorageEnclosureCallHomeComplete
    {
        public static final int   TYPE              = 161;
        public static final int PARA_STORAGEENCLOSUREID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageEnclosureCustomerNotification event.
     */
    @Deprecated
    public interface StorageEnclosureCustomerNotification
    {
        public static final int   TYPE              = 162;
        public static final int PARA_STORAGEENCLOSUREID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageEnclosureReplaced event.
     */
    public interface StorageEnclosureReplaced
    {
        public static final int   TYPE              = 163;
        public static final int PARA_STORAGEENCLOSUREID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageEnclosureStateChanged event.
     */
    public interface StorageEnclosureStateChanged
    {
        /**
         * Declared among the 163 to 166 kinds but numbered 188. TYPE order does not follow
         * declaration order, so check every TYPE value before picking a new one.
         */
        public static final int   TYPE              = 188;
        public static final int PARA_STORAGEENCLOSUREID          = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * DriveCallHomeComplete event.
     */
    @Deprecated
    public interface DriveCallHomeComplete
    {
        public static final int   TYPE              = 164;
        public static final int PARA_DRIVEID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DriveCustomerNotification event.
     */
    @Deprecated
    public interface DriveCustomerNotification
    {
        public static final int   TYPE              = 165;
        public static final int PARA_DRIVEID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DriveReplaced event.
     */
    public interface DriveReplaced
    {
        public static final int   TYPE              = 166;
        public static final int PARA_DRIVEID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * HACardCallHomeComplete event.
     */
    @Deprecated
    public interface HACardCallHomeComplete
    {
        public static final int   TYPE              = 167;
        public static final int PARA_HACARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * HACardCustomerNotification event.
     */
    @Deprecated
    public interface HACardCustomerNotification
    {
        public static final int   TYPE              = 168;
        public static final int PARA_HACARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * HACardReplaced event.
     */
    public interface HACardReplaced
    {
        public static final int   TYPE              = 169;
        public static final int PARA_HACARDID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * HACardStateChanged event.
     */
    public interface HACardStateChanged
    {
        /**
         * Numbered 189, out of line with the 167 to 169 HA card kinds around it.
         */
        public static final int   TYPE              = 189;
        public static final int PARA_HACARDID          = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * DCUPSCallHomeComplete event.
     */
    @Deprecated
    public interface DCUPSCallHomeComplete
    {
        /**
         * No nested interface here uses 170, 171 or 172.
         */
        public static final int   TYPE              = 173;
        public static final int PARA_DCUPSID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DCUPSCustomerNotification event.
     */
    @Deprecated
    public interface DCUPSCustomerNotification
    {
        public static final int   TYPE              = 174;
        public static final int PARA_DCUPSID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DCUPSReplaced event.
     */
    public interface DCUPSReplaced
    {
        public static final int   TYPE              = 175;
        public static final int PARA_DCUPSID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * RPCCardCallHomeComplete event.
     */
    @Deprecated
    public interface RpcCardCallHomeComplete
    {
        /**
         * Both internal and deprecated; the flag still marks it internal.
         */
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 176;
        public static final int PARA_RPCCARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * RPCCardCustomerNotification event.
     */
    @Deprecated
    public interface RpcCardCustomerNotification
    {
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 177;
        public static final int PARA_RPCCARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * RPCCardReplaced event.
     */
    public interface RpcCardReplaced
    {
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 178;
        public static final int PARA_RPCCARDID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * BSMCallHomeComplete event.
     */
    @Deprecated
    public interface BSMCallHomeComplete
    {
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 179;
        public static final int PARA_BSMID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * BSMCustomerNotification event.
     */
    @Deprecated
    public interface BSMCustomerNotification
    {
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 180;
        public static final int PARA_BSMID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * BSMReplaced event.
     */
    public interface BSMReplaced
    {
        public final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE              = 181;
        public static final int PARA_BSMID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * DACardCallHomeComplete event.
     */
    @Deprecated
    public interface DACardCallHomeComplete
    {
        public static final int   TYPE              = 182;
        public static final int PARA_DACARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DACardCustomerNotification event.
     */
    @Deprecated
    public interface DACardCustomerNotification
    {
        public static final int   TYPE              = 183;
        public static final int PARA_DACARDID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * DACardReplaced event.
     */
    public interface DACardReplaced
    {
        public static final int   TYPE              = 184;
        public static final int PARA_DACARDID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * IOEnclosureCallHomeComplete event.
     */
    @Deprecated
    public interface IOEnclosureCallHomeComplete
    {
        public static final int   TYPE              = 185;
        public static final int PARA_IOENCLOSUREID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * IOEnclosureCustomerNotification event.
     */
    @Deprecated
    public interface IOEnclosureCustomerNotification
    {
        public static final int   TYPE              = 186;
        public static final int PARA_IOENCLOSUREID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * IOEnclosureReplaced event.
     */
    public interface IOEnclosureReplaced
    {
        public static final int   TYPE              = 187;
        public static final int PARA_IOENCLOSUREID          = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * IOEnclosureStateChanged event.
     */
    public interface IOEnclosureStateChanged
    {
        /**
         * Numbered 190, out of line with the 185 to 187 I/O enclosure kinds around it.
         */
        public static final int   TYPE              = 190;
        public static final int PARA_IOENCLOSUREID          = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * IOPortCallHomeComplete event.
     */
    @Deprecated
    public interface IOPortCallHomeComplete
    {
        public static final int   TYPE              = 191;
        public static final int PARA_IOPORTID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * IOPortCustomerNotification event.
     */
    @Deprecated
    public interface IOPortCustomerNotification
    {
        public static final int   TYPE              = 192;
        public static final int PARA_IOPORTID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * RackStateChanged event.
     */
    public interface RackStateChanged
    {
        public static final int   TYPE              = 193;
        public static final int PARA_RACKID          = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE  = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageSystemCallHomeComplete event.
     */
    @Deprecated
    public interface StorageSystemCallHomeComplete
    {
        public static final int   TYPE              = 194;
        public static final int PARA_STORAGESYSTEMID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Interface which contains the constants relating to the
     * StorageSystemCustomerNotification event.
     */
    @Deprecated
    public interface StorageSystemCustomerNotification
    {
        /**
         * Same layout as the other call-home kinds, plus a name at 5. It is the only such kind
         * with a sixth position.
         */
        public static final int   TYPE              = 195;
        public static final int PARA_STORAGESYSTEMID          = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
        public static final int PARA_NAME = 5;
    }

    /**
     * Interface which contains the constants relating to the
     * AliasCreatedForBaseVolume event.
     */
    public interface AliasCreatedForBaseVolume
    {
        public static final int   TYPE  = 196;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_LSSID  = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * AliasRemovedForBaseVolume event.
     */
    public interface AliasRemovedForBaseVolume
    {
        public static final int   TYPE  = 197;
        public static final int PARA_VOLID  = 0;
        public static final int PARA_LSSID  = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * UserFailedLoginAndLocked event.
     */
    public interface UserFailedLoginAndLocked
    {
        public static final int   TYPE  = 198;
        public static final int PARA_USERNAME   = 0;
        public static final int PARA_LOGINFAILEDREASON  = 1;
        public static final int PARA_ATTEMPTNUMBER  = 2;
        /**
         * Associated with UserLoginFailed (127). This kind is itself named in the lists of
         * LocalAuthenticationPolicyReset, UserDeleted, UserPasswordModified and UserUnlocked.
         * Renumbering 198 therefore affects four lists through one constant.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[]
        {UserLoginFailed.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayInstalled event.
     */
    public interface ArrayInstalled
    {
        public static final int   TYPE  = 199;
        public static final int PARA_ARRAYID    = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * ArrayRemoved event.
     */
    public interface ArrayRemoved
    {
        /**
         * Position 0 holds an array site id, not an array id as in ArrayInstalled.
         */
        public static final int   TYPE  = 200;
        public static final int PARA_ARRAYSITEID    = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * HostPortStateChanged event.
     */
    public interface HostPortStateChanged
    {
        public static final int   TYPE  = 201;
        public static final int PARA_WWPN   = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
        /**
         * The host port id is appended at 3 after the state pair, unlike the other StateChanged
         * kinds, which end at 2.
         */
        public static final int PARA_HOST_PORT_ID = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * LparNodeNetworkStatusChanged event.
     */
    public interface LparNodeNetworkStatusChanged
    {
        public static final int   TYPE  = 202;
        public static final int PARA_LPAR0_STATUS = 0;
        public static final int PARA_LPAR1_STATUS = 1;
        /**
         * The ESS id comes last, at 2, after the two LPAR statuses.
         */
        public static final int PARA_ESSID = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * ESERepositoryCreatedOnPool event.
     */
    public interface ESERepositoryCreatedOnPool
    {
        /**
         * No nested interface here uses 203 to 221.
         */
        public static final int   TYPE  = 222;
        public static final int PARA_POOLID = 0;
        public static final int PARA_REPCAP = 1;
        public static final int PARA_EXTENTTYPE = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * ESERepositoryRemovedFromPool event.
     */
    public interface ESERepositoryRemovedFromPool
    {
        public static final int   TYPE  = 223;
        public static final int PARA_POOLID = 0;
    }

    /**
     * Interface which contains the constants relating to the
     * ESERepositoryResizedOnPool event.
     */
    public interface ESERepositoryResizedOnPool
    {
        public static final int   TYPE  = 224;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDREPCAP = 1;
        public static final int PARA_NEWREPCAP = 2;
        public static final int PARA_EXTENTTYPE = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolESERepositoryCapacityStatusChanged event.
     */
    public interface PoolESERepositoryCapacityStatusChanged
    {
        public static final int   TYPE      = 225;
        public static final int PARA_POOLID         = 0;
        public static final int PARA_OLDSTATUS      = 1;
        public static final int PARA_NEWSTATUS      = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolESERepositoryThresholdModified event.
     */
    public interface PoolESERepositoryThresholdModified
    {
        public static final int   TYPE      = 226;
        public static final int PARA_POOLID = 0;
        public static final int PARA_THRESHPERCENTAGE   = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolOverProvisionedESERepositoryCapacityStatusChanged event.
     */
    public interface PoolOverProvisionedESERepositoryCapacityStatusChanged
    {
        /**
         * Named in PoolRemoved's list.
         */
        public static final int   TYPE = 227;
        public static final int PARA_POOLID = 0;
        public static final int PARA_NEWSTATUS = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolCapacityChangedInDetail event.
     */
    public interface PoolCapacityChangedInDetail
    {
        /**
         * Internal kind. The extent descriptor at 2 follows the volume count at 1.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int   TYPE = 228;
        public static final int PARA_POOLID = 0;
        public static final int PARA_VOLUME_COUNT = 1;
        public static final int PARA_EXTENT_DESCRIPTOR = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * PoolMergeCompleted event.
     */
    public interface PoolMergeCompleted
    {
        public static final int TYPE = 229;
        public static final int PARA_SOURCE_POOL_ID = 0;
        public static final int PARA_TARGET_POOL_ID = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * SystemCustomerNotification event.
     */
    public interface SystemCustomerNotification
    {
        /**
         * The problem number comes first at 0 and the result at 2. The per-resource call-home
         * layouts put the resource id at 0 and the result at 1. SystemCallHomeCompleted uses yet
         * another order, so each of the three must be read with its own constants.
         */
        public static final int TYPE = 230;
        public static final int PARA_PROBLEM_NUM = 0;
        public static final int PARA_REFERENCE_CODE = 1;
        public static final int PARA_CALLHOME_RESULT = 2;
        public static final int PARA_SE_TEXT = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * SystemCustomerNotificationClosed event.
     */
    public interface SystemCustomerNotificationClosed
    {
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 231;
        public static final int PARA_PROBLEM_NUM = 0;

        /**
         * Associated with two kinds at once: SystemCustomerNotification (230) and
         * SystemCallHomeCompleted (232). The problem number at 0 is this kind's only parameter.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE    = new int[]
        {SystemCustomerNotification.TYPE,
         SystemCallHomeCompleted.TYPE};
    }

    /**
     * Interface which contains the constants relating to the
     * SystemCallHomeCompleted event.
     */
    public interface SystemCallHomeCompleted
    {
        /**
         * The result is at 0 and the problem number at 1, the reverse of their relative order in
         * SystemCustomerNotification, where the problem number is 0 and the result 2.
         */
        public static final int TYPE = 232;
        public static final int PARA_CALLHOME_RESULT = 0;
        public static final int PARA_PROBLEM_NUM = 1;
        public static final int PARA_REFERENCE_CODE = 2;
        public static final int PARA_SE_TEXT = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * LoginMessageSetting event.
     */
    public interface LoginMessageSetting
    {
        public static final int TYPE = 233;
        public static final int PARA_LOGIN_PROMPT = 0;
        public static final int PARA_PROMPT_MESSAGE = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * AuthenticationPolicyLocalAdminChanged event.
     */
    public interface AuthenticationPolicyLocalAdminChanged
    {
        public static final int TYPE = 234;
        public static final int PARA_POLICY_NAME = 0;
        public static final int PARA_LOCAL_ADMIN_ENABLED = 1;
        public static final int PARA_LOCAL_ADMIN_NAME = 2;
    }

    /**
     * Interface which contains the constants relating to the
     * HardwareResourceRemoved event.
     */
    public interface HardwareResourceRemoved
    {
        public static final int TYPE = 235;
        /**
         * Declaring TYPE before this flag has no effect; interface field order does not matter for
         * constants.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int PARA_DISPLAY_ID = 0;

        /**
         * Ten StateChanged kinds are associated with removing a hardware resource: 16, 17, 36, 52,
         * 76, 90, 112, 188, 189 and 190. Each entry is that kind's TYPE constant, so renumbering
         * one of those kinds carries through here on recompile.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = new int[] {
                DACardStateChanged.TYPE,
                DriveStateChanged.TYPE,
                HMCStateChanged.TYPE,
                IOPortStateChanged.TYPE,
                NodeStateChanged.TYPE,
                DCUPSStateChanged.TYPE,
                StorageSystemStateChanged.TYPE,
                StorageEnclosureStateChanged.TYPE,
                HACardStateChanged.TYPE,
                IOEnclosureStateChanged.TYPE
        };
    }

    /**
     * Interface which contains the constants relating to the
     * EncryptionGroupCreated event.
     */
    public interface EncryptionGroupCreated
    {
        /**
         * Encryption group kinds start with the system name at 0 and the group id at 1. Later
         * positions differ by kind.
         */
        public static final int TYPE = 236;
        public static final int PARA_SYSTEMNAME = 0;
        public static final int PARA_ID = 1;
    }

    /**
     * Interface which contains the constants relating to the
     * IPPEncryptionGroupCreated event.
     */
    public interface IPPEncryptionGroupCreated
    {
        public static final int TYPE = 237;
        public static final int PARA_SYSTEMNAME = 0;
        public static final int PARA_ID = 1;
        public static final int PARA_LABEL1 = 2;
        public static final int PARA_LABEL2 = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * EncryptionGroupCertificateUpdated event.
     */
    public interface EncryptionGroupCertificateUpdated
    {
        public static final int TYPE = 238;
        public static final int PARA_SYSTEMNAME = 0;
        public static final int PARA_ID = 1;
        public static final int PARA_OLD_CERTIFICATE = 2;
        public static final int PARA_NEW_CERTIFICATE = 3;
    }

    /**
     * Interface which contains the constants relating to the
     * EncryptionGroupDisabled event.
     */
    public interface EncryptionGroupDisabled
    {
        public static final int TYPE = 239;
        public static final int PARA_SYSTEMNAME = 0;
        public static final int PARA_ID = 1;
        public static final int PARA_NEW_STATE = 2;
    }

    /**
     * NI-VOL_UN_MAPPED_FROM_HOST
     * The GroupedVolumeUnmappedFromHost event.
     */
    public interface GroupedVolumeUnmappedFromHost
    {
        /**
         * The grouped kinds use 1000 to 1003, declared in the order 1002, 1000, 1001, 1003. They
         * are the only interfaces here that carry an EXTRACTOR class constant, which is the kind
         * of class getEventClass describes.
         */
        public final int TYPE = 1002;

        // Strings

        public final Class EXTRACTOR = NIVolUnmapFromHostSeExtractor.class;

        // Integers
        public final int PARA_HOSTID = 0;
        /**
         * The host grouped kinds carry NUMHOSTSACCESSING at 2. The port grouped kinds stop at
         * position 1.
         */
        public final int PARA_NUM_VOLS = 1;
        public final int PARA_NUMHOSTSACCESSING = 2;

        // Objects
    }

    /**
     * NI-VOL_MAPPED_TO_HOST
     * The GroupedVolumeMappedToHost event.
     */
    public interface GroupedVolumeMappedToHost
    {
        public final int TYPE = 1000;

        // Strings

        public final Class EXTRACTOR = NIVolMapToHostSeExtractor.class;

        // Integers
        public final int PARA_HOSTID = 0;
        public final int PARA_NUM_VOLS = 1;
        public final int PARA_NUMHOSTSACCESSING = 2;

        // Objects
    }

    /**
     * NI-VOL_MAPPED_TO_UNASSIGNED_HOSTPORT
     * The GroupedVolumeMappedToUnassignedHostPort event.
     */
    public interface GroupedVolumeMappedToUnassignedHostPort
    {
        /**
         * The WWPN takes the place that the host id has in the host grouped kinds, at 0. The
         * volume count is 1, and there is no hosts-accessing count.
         */
        public final int TYPE = 1001;

        // Strings

        public final Class EXTRACTOR = NIVolMapToPortSeExtractor.class;

        // Integers
        public final int PARA_WWPN = 0;
        public final int PARA_NUM_VOLS = 1;

        // Objects
    }

    /**
     * NI-VOL_UNMAPPED_FROM_UNASSIGNED_HOST_PORT
     * The GroupedVolumeUnmappedFromUnassignedHostPort event.
     */
    public interface GroupedVolumeUnmappedFromUnassignedHostPort
    {
        /**
         * Same two positions as GroupedVolumeMappedToUnassignedHostPort. Only TYPE and EXTRACTOR
         * tell the two apart.
         */
        public final int TYPE = 1003;

        // Strings

        public final Class EXTRACTOR = NIVolUnmapFromPortSeExtractor.class;

        // Integers
        public final int PARA_WWPN = 0;
        public final int PARA_NUM_VOLS = 1;

        // Objects
    }

    // Event kinds the console back end (030) dispatches on; each TYPE is distinct from all others.
    public interface AOSConfigurationModified
    {
        public final int TYPE = 240;
    }

    public interface AOSConfigurationReset
    {
        public final int TYPE = 241;
    }

    public interface BackupVolumeCapacityStatusChanged
    {
        public final int TYPE = 242;
    }

    public interface BackupVolumeCreated
    {
        public final int TYPE = 243;
    }

    public interface BackupVolumeDeleted
    {
        public final int TYPE = 244;
    }

    public interface BackupVolumeExpansionStateChanged
    {
        public final int TYPE = 245;
    }

    public interface BackupVolumeFinishedCapacityMigration
    {
        public final int TYPE = 246;
    }

    public interface BackupVolumeMovementToAnotherPoolStarted
    {
        public final int TYPE = 247;
    }

    public interface CIMAgentStatusChanged
    {
        public final int TYPE = 248;
    }

    public interface CallHomeInformationModified
    {
        public final int TYPE = 249;
    }

    public interface CallHomeProxyModified
    {
        public final int TYPE = 250;
    }

    public interface CallHomeStateChanged
    {
        public final int TYPE = 251;
    }

    public interface CommonServiceableEventClose
    {
        public final int TYPE = 252;
    }

    public interface CommonServiceableEventOpen
    {
        public final int TYPE = 253;
    }

    public interface CommunicationCertificateImported
    {
        public final int TYPE = 254;
    }

    public interface CommunicationCertificateSelfSigned
    {
        public final int TYPE = 255;
    }

    public interface ControlSwitchesUpdated
    {
        public final int TYPE = 256;
    }

    public interface CustomRoleCreated
    {
        public final int TYPE = 257;
    }

    public interface CustomRoleDeleted
    {
        public final int TYPE = 258;
    }

    public interface EncryptionGroupCertAboutToExpire
    {
        public final int TYPE = 259;
    }

    public interface EncryptionGroupCertExpired
    {
        public final int TYPE = 260;
    }

    public interface FeedbackSubmmited
    {
        public final int TYPE = 261;
    }

    public interface GUISuggestionsModified
    {
        public final int TYPE = 262;
    }

    public interface GroupedFlashCopyRelationshipEstablished
    {
        public final int TYPE = 1004;
    }

    public interface GroupedFlashCopyRelationshipWithdrawn
    {
        public final int TYPE = 1005;
    }

    public interface GroupedRemotePathCreated
    {
        public final int TYPE = 1006;
    }

    public interface GroupedRemotePathDeleted
    {
        public final int TYPE = 1007;
    }

    public interface GroupedRemoteRelationshipEstablished
    {
        public final int TYPE = 1008;
    }

    public interface GroupedRemoteRelationshipWithDrawn
    {
        public final int TYPE = 1009;
    }

    public interface GroupedSessionMemberAdded
    {
        public final int TYPE = 1010;
    }

    public interface GroupedSessionMemberRemoved
    {
        public final int TYPE = 1011;
    }

    public interface GroupedVolumeMappedToCluster
    {
        public final int TYPE = 1012;
    }

    public interface GroupedVolumeUnmappedFromCluster
    {
        public final int TYPE = 1013;
    }

    public interface HMCNetworkSettingsModified
    {
        public final int TYPE = 263;
    }

    public interface HMCServiceAOSAccessModified
    {
        public final int TYPE = 264;
    }

    public interface HMCServiceRSCAccessModified
    {
        public final int TYPE = 265;
    }

    public interface HarvestStateChanged
    {
        public final int TYPE = 266;
    }

    public interface IOGroupEnclosureReplaced
    {
        public final int TYPE = 267;
    }

    public interface IOGroupEnclosureStateChanged
    {
        public final int TYPE = 268;
    }

    public interface IOPortSecurityModified
    {
        public final int TYPE = 269;
    }

    public interface KMIPEncryptionGroupCreated
    {
        public final int TYPE = 270;
    }

    public interface RSCAccessCodeUpdate
    {
        public final int TYPE = 271;
    }

    public interface RSCConfigurationModified
    {
        public final int TYPE = 272;
    }

    public interface RSCRemoteLogin
    {
        public final int TYPE = 273;
    }

    public interface SGCPoolCapacityStatusChanged
    {
        public final int TYPE = 274;
    }

    public interface SWPIDHasExpired
    {
        public final int TYPE = 275;
    }

    public interface SWPIDToExpire
    {
        public final int TYPE = 276;
    }

    public interface SessionCreated
    {
        public final int TYPE = 277;
    }

    public interface SessionDeleted
    {
        public final int TYPE = 278;
    }

    public interface SessionMemberAdded
    {
        public final int TYPE = 279;
    }

    public interface SessionMemberRemoved
    {
        public final int TYPE = 280;
    }

    public interface SessionPaused
    {
        public final int TYPE = 281;
    }

    public interface SessionResumed
    {
        public final int TYPE = 282;
    }

    public interface SessionStarted
    {
        public final int TYPE = 283;
    }

    public interface SessionStateChanged
    {
        public final int TYPE = 284;
    }

    public interface SessionStopped
    {
        public final int TYPE = 285;
    }

    public interface SoftwarePIDInstalled
    {
        public final int TYPE = 286;
    }

    public interface SoftwarePIDRemoved
    {
        public final int TYPE = 287;
    }

    public interface SyslogCertificateUpdated
    {
        public final int TYPE = 288;
    }

    public interface SyslogServerCreated
    {
        public final int TYPE = 289;
    }

    public interface SyslogServerDeleted
    {
        public final int TYPE = 290;
    }

    public interface SyslogServerModified
    {
        public final int TYPE = 291;
    }

    public interface SyslogTLSDisabled
    {
        public final int TYPE = 292;
    }

    public interface SyslogTLSEnabled
    {
        public final int TYPE = 293;
    }

    public interface TCTCloudIPLinkDegraded
    {
        public final int TYPE = 294;
    }

    public interface TCTCloudIPLinkDisconnected
    {
        public final int TYPE = 295;
    }

    public interface TCTCloudIPLinkRestored
    {
        public final int TYPE = 296;
    }

    public interface UserAccessModeModified
    {
        public final int TYPE = 297;
    }

    public interface VolumeMappedToCluster
    {
        public final int TYPE = 298;
    }

    public interface ZHyperLinkStatusChanged
    {
        public final int TYPE = 299;
    }

}
