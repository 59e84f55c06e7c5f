/*
 * Declares the remote operations for IBM Z storage assignment and Easy Tier control: assigning and
 * unassigning volumes or extents, querying assignment status, tier definitions, tier configuration
 * and extent distribution, and suspending, resuming, resetting and querying Easy Tier learning and
 * migration by pool or by volume. Every method returns an array of result objects and declares the
 * unavailable-server, server, unsupported and unauthorized exceptions. Changing calls name a
 * permission in NICustomRolesRequiredPermissions, MANAGE_IBM_Z_VOLUMES_AND_LSSs for assignment,
 * MANAGE_POOLS_AND_ARRAYS for suspend and resume, MODIFY_EASY_TIER_SETTINGS for reset, while
 * queries set isMandatory instead.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

public interface NIBeaconService {

    // IBM Z STORAGE ASSIGNMENT

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    NIBeaconConfigResult[] assignVolumes(NIVolumeID[] targetVolumeID, NIBeaconOption[] options)
                                                                                               throws NIUnavailableServerException, NIServerException,
                                                                                               NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Extent assignment names one source volume and an int array of extent numbers on it, where
     * assignVolumes takes a whole array of volumes; both accept the same NIBeaconOption array.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    NIBeaconConfigResult[] assignExtents(NIVolumeID sourceVolumeID, int[] sourceExtents, NIBeaconOption[] options)
                                                                                                                  throws NIUnavailableServerException,
                                                                                                                  NIServerException,
                                                                                                                  NIUnsupportedException,
                                                                                                                  NIUnauthorizedServerException;

    /**
     * Unassigning takes no options, unlike the assign calls, and is split the same way into whole
     * volumes or extents of one volume.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    NIBeaconConfigResult[] unassignVolumes(NIVolumeID[] volumeID)
                                                                 throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                 NIUnauthorizedServerException;

    /**
     * The extents are plain ints interpreted within the single volume given first.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    NIBeaconConfigResult[] unassignExtents(NIVolumeID volumeID, int[] extents)
                                                                              throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                              NIUnauthorizedServerException;

    // IBM Z STORAGE ASSIGNMENT QUERY

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconStatusQueryResult[] queryVolumeAssignStatus(NIVolumeID[] beaconQueries)
                                                                                   throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                   NIUnauthorizedServerException;

    /**
     * Status queries follow the same split as assignment: a volume array, or the listed extents of
     * one volume.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconStatusQueryResult[] queryExtentAssignStatus(NIVolumeID targetVolumeID, int[] targetExtents)
                                                                                                      throws NIUnavailableServerException, NIServerException,
                                                                                                      NIUnsupportedException,
                                                                                                      NIUnauthorizedServerException;

    // IBM Z STORAGE ASSIGNMENT CONFIGURATION QUERY

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconTierDefinitionQueryResult[] queryTierDefinition(NIExtentPoolID[] beaconQuery)
                                                                                         throws NIUnavailableServerException, NIServerException,
                                                                                         NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Deprecated in favour of the overload below that adds an NICapacityUnitOption; both overloads
     * keep the spelling queryTierConfiguartion, and callers must use it as written.
     */
    @Deprecated
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconTierConfigQueryResult[] queryTierConfiguartion(NIExtentPoolID poolID, NIBeaconTargetTier[] beaconQuery)
                                                                                                                   throws NIUnavailableServerException, NIServerException,
                                                                                                                   NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Preferred form, with the capacity unit as the third argument after the pool and the target
     * tiers.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconTierConfigQueryResult[] queryTierConfiguartion(NIExtentPoolID poolID,
                                                           NIBeaconTargetTier[] beaconQuery,
                                                           NICapacityUnitOption capacityUnit)
                                                                                             throws NIUnavailableServerException, NIServerException,
                                                                                             NIUnsupportedException, NIUnauthorizedServerException;

    // IBM Z EXTENT TO TIER

    @Deprecated
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconExtentDistQueryResult[] queryExtentDistribution(NIVolumeID[] volumeID)
                                                                                  throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                  NIUnauthorizedServerException;

    /**
     * Preferred form of queryExtentDistribution, replacing the deprecated one above by adding the
     * capacity unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconExtentDistQueryResult[] queryExtentDistribution(NIVolumeID[] volumeID, NICapacityUnitOption capacityUnit)
                                                                                                                     throws NIUnavailableServerException,
                                                                                                                     NIServerException,
                                                                                                                     NIUnsupportedException,
                                                                                                                     NIUnauthorizedServerException;

    // IBM Z API

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    NIBeaconConfigResult[] resetAssignStatus(NIExtentPoolID[] targetPoolIDs)
                                                                            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                            NIUnauthorizedServerException;

    /**
     * Suspend calls take an int timeout after the options; the matching resume calls take none.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] suspendEasyTierLearning(NIExtentPoolID[] targetPoolIDs,
                                                   NIBeaconOption[] options,
                                                   int timeout)
                                                               throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                               NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] resumeEasyTierLearning(NIExtentPoolID[] targetPoolIDs, NIBeaconOption[] options)
                                                                                                           throws NIUnavailableServerException, NIServerException,
                                                                                                           NIUnsupportedException,
                                                                                                           NIUnauthorizedServerException;

    /**
     * Resetting learning needs MODIFY_EASY_TIER_SETTINGS instead of MANAGE_POOLS_AND_ARRAYS and
     * takes neither options nor a timeout.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MODIFY_EASY_TIER_SETTINGS)
    NIBeaconConfigResult[] resetEasyTierLearning(NIExtentPoolID[] targetPoolIDs)
                                                                                throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                NIUnauthorizedServerException;

    /**
     * Migration can only be suspended and resumed per pool; only learning also has volume
     * overloads here.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] suspendEasyTierMigration(NIExtentPoolID[] targetPoolIDs,
                                                    NIBeaconOption[] options,
                                                    int timeout)
                                                                throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] resumeEasyTierMigration(NIExtentPoolID[] targetPoolIDs, NIBeaconOption[] options)
                                                                                                            throws NIUnavailableServerException,
                                                                                                            NIServerException,
                                                                                                            NIUnsupportedException,
                                                                                                            NIUnauthorizedServerException;

    /**
     * The volume overloads of learning keep the pool-level permission MANAGE_POOLS_AND_ARRAYS,
     * with the same option and timeout shape as the pool form.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] suspendEasyTierLearning(NIVolumeID[] targetVolumeID,
                                                   NIBeaconOption[] options,
                                                   int timeout)
                                                               throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                               NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIBeaconConfigResult[] resumeEasyTierLearning(NIVolumeID[] targetVolumeID, NIBeaconOption[] options)
                                                                                                        throws NIUnavailableServerException, NIServerException,
                                                                                                        NIUnsupportedException,
                                                                                                        NIUnauthorizedServerException;

    /**
     * Volume form of the reset, again under MODIFY_EASY_TIER_SETTINGS.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MODIFY_EASY_TIER_SETTINGS)
    NIBeaconConfigResult[] resetEasyTierLearning(NIVolumeID[] targetVolumeID)
                                                                             throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                             NIUnauthorizedServerException;

    /**
     * Control state is queried per pool here, or per volume by the overload below, both under
     * isMandatory.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconETControlQueryResult[] queryEasyTierControl(NIExtentPoolID[] poolIDs)
                                                                                 throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                 NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIBeaconETControlQueryResult[] queryEasyTierControl(NIVolumeID[] vols)
                                                                          throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                          NIUnauthorizedServerException;

}
