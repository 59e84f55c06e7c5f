package com.ibm.storage.ess.ni.application.results;

import java.util.Map;

/**
 * The configuration profiles are applied in the order that the configurations
 * are added to the List. Once an error occurs, no further configuration
 * profiles are applied.
 *
 * The results are returned in the Map of configurations. Each entry
 * specifies the configuration profile and the contained Selection object.
 * The int value in the Map object is the return code for the operation of the
 * applying the configuration. Successful operations return 0.
 *
 * Below is the process a client should take for the returned results and validate that all
 * requested actions were successfully applied.
 *
 * 1. For each configuration profile in the supplied list, check that an entry
 * exists in the results returned.
 *
 * 2. Because each result entry should contain a configuration
 * profile from the supplied configuration profile list, looping through
 * the results should produce query results that match the
 * supplied configuration profile. The Map object contains an int that
 * signifies return code of applying the configuration profile.
 */
public interface NICSPConfigApplyResult extends NIResult
{
    /**
     * This method returns a Map whose keys are the configuration profiles
     * applied and whose values are the return codes from applying them.
     *
     * @return The map of applied cloud objects and return codes.
     */
    public Map<Object[], Integer> getCloudsApplied();

    /**
     * This method indicates if all pending actions were applied.
     *
     * @return True if all pending actions are supplied. False if pending
     * actions exist.
     */
    public boolean isAllPendingActionsApplied();

    /**
     * Indicates if the configuration profile changes were rolled back.
     * This occurs if one of the configuration profile changes within the list fails to be applied.
     *
     * @return True if the configuration profiles were rolled back. False otherwise.
     */
    public boolean isRollback();
}
