/*
 * Holds the extent tiering control answer for one resource, set once by either constructor and
 * read back only through getters, with success and error code handed to the superclass. The
 * three-argument constructor stores just the resource, for reads that gave no status. The long one
 * stores a full answer: both statuses, both remaining suspend durations and the reset time.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Calendar;

/**
 * extent tiering control state of a volume or extent pool: learning and migration status, the time
 * left on their suspensions and when learning was last reset.
 */
public class NIBeaconETControlQueryResultImpl extends NIResultImpl implements NIBeaconETControlQueryResult
{
    private static final long serialVersionUID = 1L;

    private NIResourceID resource;

    private int learningStatus;

    private int migrationStatus;

    private int learningSuspendDurationRemaining;

    private int migrationSuspendDurationRemaining;

    private Calendar resetCalendar;

    /**
     * A result without status, for a resource whose status could not be read.
     */
    public NIBeaconETControlQueryResultImpl(NIResourceID resource, boolean success, int errorCode)
    {
        // Status fields keep the Java defaults here: 0 for each int and null for the reset time.
        super(success, errorCode);
        this.resource = resource;
    }

    public NIBeaconETControlQueryResultImpl(NIResourceID resource, int learningStatus, int migrationStatus,
            int learningSuspendDurationRemaining, int migrationSuspendDurationRemaining,
            Calendar resetCalendar, boolean success, int errorCode)
    {
        super(success, errorCode);
        this.resource = resource;
        this.learningStatus = learningStatus;
        this.migrationStatus = migrationStatus;
        this.learningSuspendDurationRemaining = learningSuspendDurationRemaining;
        this.migrationSuspendDurationRemaining = migrationSuspendDurationRemaining;
        this.resetCalendar = resetCalendar;
    }

    public NIResourceID getResource()
    {
        return resource;
    }

    public int getEasyTierLearningStatus()
    {
        return learningStatus;
    }

    public int getEasyTierMigrationStatus()
    {
        return migrationStatus;
    }

    /**
     * The two lease getters return the learning and migration suspend durations stored by the long
     * constructor.
     */
    public int getEasyTierLearningLeaseDurationRemaining()
    {
        return learningSuspendDurationRemaining;
    }

    public int getEasyTierMigrationLeaseDurationRemaining()
    {
        return migrationSuspendDurationRemaining;
    }

    public Calendar getEasyTierLearningResetTime()
    {
        // Null when the three-argument constructor built this result, or when the caller passed
        // null.
        return resetCalendar;
    }
}
