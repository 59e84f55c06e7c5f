package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult;
import com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult;
import com.ibm.storage.ess.ni.application.results.NIQueryMArrayVolumesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

/**
 * This services manages Multi-rank Arrays.
 * It queries MArray information on volumes and in extent pool, reserves the array for assignment,
 * assigns the array to extent pool, and unassigned the array from extent pool, etc.
 */
public interface NIMArrayConfigService
{
    /**
     * Queries all the Multi-rank Arrays under a particular ESS specified by essid.
     *
     * @param essID the Enterprise Storage Server identifier.
     * @return {@code NIConfigQueryResult} containing the result of the Multi-rank Arrays query.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIConfigQueryResult getMArrays(NIESSID essID)
            throws NIServerException;

    /**
     * Queries all the Multi-rank arrays under a particular ESS by a list of marrayID.
     *
     * @param marrayIDs a list of Multi-rank array identifiers.
     * @return {@code NIConfigQueryResult} containing the result of the Multi-rank Arrays query.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIConfigQueryResult getMArrays(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Finds all the volumes defined on a set of arrays. If one name is given, and
     * its volume is striping across multiple arrays, the NIQueryMArrayVolumes will show all the
     * volume names defined on those arrays.
     *
     * @param marrayIDs array of marrayIDs.
     * @return {@code NIQueryMArrayVolumesResult[]} the result of searching for volumes under mArrays.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIQueryMArrayVolumesResult[] queryVolumes(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Queries the extent usage of a set of Multi-rank Arrays.
     *
     * @param marrayIDs array of marrayIDs.
     * @return {@code NIMArrayExtentUsageResult[]} the result for extent usage.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIMArrayExtentUsageResult[] queryExtentUsage(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Issues the marray reserve command for the indicated arrays. A list of arrays is returned that
     * were reserved. Arrays can become reserved only they are not assigned to any extent pool.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Arrays
     *
     * @param marrayIDs List of MArray IDs to reserve.
     * @return {@code NIConfigResult[]} the result for reserving arrays.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] reserve(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Issues the array release command for the indicated arrays. A list of arrays is returned that
     * were released. Arrays can be released only if they have present status of reserved.<br><br>
     * <b>Authorization Required:</b> Manage Pools and Arrays
     *
     * @param marrayIDs List of MArray IDs to release.
     * @return {@code NIConfigResult[]} the result for releasing array.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] release(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Assigns arrays to an extent pool. For best performance, list arrays in a pool such that the
     * array ID increases in each pool. e.g. Array A1, A2, A3, A4.
     * This function provides maximum flexibility to the user but will not result in an array
     * order without further intervention from a support engineer.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Assign arrays
     *
     * @param extentPoolID the extent pool identifier to which the arrays in the list are assigned.
     * @param marrayIDs list of arrays to assign to the new pool.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID extentPoolID, NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Assigns arrays to an extent pool with raid type and assign option <br><br>
     * <b>Authorization Required:</b>Manage Pools and Assign arrays
     *
     * @param extentPoolID the extent pool identifier to which the arrays in the list are assigned.
     * @param marrayIDs list of arrays to assign to the new pool.
     * @param raid The raid type.
     * @param options assign options such as ownerserver and extent type.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID extentPoolID, NIMArrayID[] marrayIDs, NIRaidType raid, NIMArrayAssignOption[] options)
            throws NIServerException;

    /**
     * Assigns arrays to an extent pool with raid type and assign option with disclaimer info.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Assign arrays
     *
     * @param extentPoolID the extent pool identifier to which the arrays in the list are assigned.
     * @param marrayIDs list of arrays to assign to the new pool.
     * @param raid The raid type.
     * @param options assign options such as ownerserver and extent type.
     * @param info disclaimer info information.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID extentPoolID, NIMArrayID[] marrayIDs, NIRaidType raid, NIMArrayAssignOption[] options, NIDisclaimerInfo info)
            throws NIServerException;

    /**
     * Assigns arrays to an extent pool with raid type and assign option with flag.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Assign arrays
     *
     * @param extentPoolID the extent pool identifier to which the arrays in the list are assigned.
     * @param marrayIDs list of arrays to assign to the new pool.
     * @param raid The raid type.
     * @param options assign options such as ownerserver and extent type.
     * @param flags a bit OR'ed flag.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID extentPoolID, NIMArrayID[] marrayIDs, NIRaidType raid, NIMArrayAssignOption[] options, int flags)
            throws NIServerException;

    /**
     * Assigns arrays to an extent pool with raid type and assign option with flag and disclaimer info.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Assign arrays
     *
     * @param extentPoolID the extent pool identifier to which the arrays in the list are assigned.
     * @param marrayIDs list of arrays to assign to the new pool.
     * @param raid The raid type.
     * @param options assign options such as ownerserver and extent type.
     * @param flags a bit OR'ed flag.
     * @param info disclaimer information.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID extentPoolID, NIMArrayID[] marrayIDs, NIRaidType raid, NIMArrayAssignOption[] options, int flags, NIDisclaimerInfo info)
            throws NIServerException;

    /**
     * This method returns an predict array of the capacity and usage of array.<br><br>
     * <b>Authorization Required:</b>Create Pools and Assign Arrays
     *
     * @param marrayIDs list of MArray IDs.
     * @param extentType the extent type.
     * @param options the array assignment options.
     * @return {@code NIPoolCapacityPredictionResult[]} a list of prediction for the capacity of the array result.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIPoolCapacityPredictionResult[] predictAssignment(NIMArrayID[] marrayIDs, NIExtentType extentType, NIMArrayAssignOption[] options)
            throws NIServerException;

    /**
     * This method returns an predict array of the capacity and usage of array.<br><br>
     * <b>Authorization Required:</b>Create Pools and Assign Arrays
     *
     * @param marrayIDs list of MArray IDs.
     * @param arrays number of arrays in each extent pool.
     * @param extentType the extent type.
     * @param options the array assignment options.
     * @return {@code NIPoolCapacityPredictionResult[]} a list of prediction for the capacity of the array result.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIPoolCapacityPredictionResult[] predictAssignment(NIMArrayID[] marrayIDs, int arrays, NIExtentType extentType, NIMArrayAssignOption[] options)
            throws NIServerException;

    /**
     * Assigns arrays to extent pools. Each arrays in the list of marrays will be assign to the pool in the list of pools
     * in the same sequence.<br><br>
     * <b>Authorization Required:</b> Manage Pools and Assign arrays
     *
     * @param poolList the extent pool identifier to which the arrays in the list are assigned.
     * @param marrays list of arrays to assign to the new pool.
     * @param flags additional arguments.
     * @return {@code NIConfigResult[]} the result for assigning array to a new pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS)
    NIConfigResult[] assign(NIExtentPoolID[] poolList, NIMArrayID[] marrays, NIMArrayAssignOption[] flags)
            throws NIServerException;

    /**
     * Redistribute volumes defined on arrays in the indicated extent pool so that each volume has a equal number of extents
     * allocated from each array.
     *
     * @param poolID extent pool identifier which indicate the pool contains the arrays.
     * @return {@code NIConfigResult} the result for redistributing volumes defined to the pool's arrays.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult redistributeVolumes(NIExtentPoolID poolID)
            throws NIServerException;

    /**
     * Assigns arrays to existing pool.
     *
     * @param poolID extent pool identifier which indicate the pool containing arrays.
     * @param marrays a list of marray IDs to assign to pool containing the array IDs.
     * @return {@code NIConfigResult[]} the result for reassigning arrays to the pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] reassign(NIExtentPoolID poolID, NIMArrayID[] marrays)
            throws NIServerException;

    /**
     * Assigns arrays to existing pool.
     *
     * @param poolID extent pool identifier which indicate the pool containing arrays.
     * @param marrays a list of marray IDs to assign to pool containing the array IDs.
     * @param flags the array assignment options.
     * @return {@code NIConfigResult[]} the result for reassigning arrays to the pool.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] reassign(NIExtentPoolID poolID, NIMArrayID[] marrays, NIMArrayAssignOption[] flags)
            throws NIServerException;

    /**
     * Removes an array from an extent pool.<br><br>
     * <b>Authorization Required:</b>Delete Pools and Unassign arrays
     *
     * @param marrayIDs list of arrays to unassign.
     * @return {@code NIConfigResult[]} the result for unassigning array.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    NIConfigResult[] unassign(NIMArrayID[] marrayIDs)
            throws NIServerException;

    /**
     * Modifies the raid type of arrays already assigned.
     *
     * @param marrayIDs arrays to be modified.
     * @param raid The raid type.
     * @return {@code NIConfigResult[]} the result for modifying array raid type.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] modifyRaidType(NIMArrayID[] marrayIDs, NIRaidType raid)
            throws NIServerException;

    /**
     * This method modifies the raid type of arrays already assigned.
     *
     * @param marrayIDs arrays to be modified.
     * @param raid The raid type.
     * @param info disclaimer for raid upgrade
     * @return {@code NIConfigResult[]} the result for modifying array raid type.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] modifyRaidType(NIMArrayID[] marrayIDs, NIRaidType raid, NIDisclaimerInfo info)
            throws NIServerException;

    /**
     * Modify this arrays present in this list message to reflect a different current extent type.<br><br>
     * <b>Authorization Required:</b>Manage Pools and Arrays
     *
     * @param marrayIDs List of MArray IDs to modify.
     * @param type The extent type.
     * @return {@code NIConfigResult[]} the result for modifying array extent type.
     * @throws NIServerException will be thrown if there was an error in the application.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS)
    NIConfigResult[] modifyExtentType(NIMArrayID[] marrayIDs, NIExtentType type)
            throws NIServerException;

    /**
     * Queries the result of predicted sparing for Multi-rank Arrays.
     *
     * @param arrayIDs a list of array IDs to be queried.
     * @return {@code NIMArrayPredictResult[]} the result for the predicted array sparing.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIMArrayPredictResult[] queryPredictedSparing(NIMArrayID[] arrayIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
