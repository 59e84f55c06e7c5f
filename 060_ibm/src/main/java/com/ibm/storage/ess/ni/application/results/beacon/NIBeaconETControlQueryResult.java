package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.util.Calendar;

public interface NIBeaconETControlQueryResult extends NIBeaconResult
{
    /**
     * @return the volume or extent pool queried
     */
    public NIResourceID getResource();

    /**
     * @return the Easy Tier learning status (1 operational, 2 suspended, -1 unknown)
     */
    public int getEasyTierLearningStatus();

    /**
     * @return the Easy Tier migration status (1 operational, 2 all suspended, 3 suspended except warm demote, -1 unknown)
     */
    public int getEasyTierMigrationStatus();

    /**
     * @return seconds left until learning resumes
     */
    public int getEasyTierLearningLeaseDurationRemaining();

    /**
     * @return seconds left until migration resumes
     */
    public int getEasyTierMigrationLeaseDurationRemaining();

    /**
     * @return when the learning data was last reset
     */
    public Calendar getEasyTierLearningResetTime();
}
