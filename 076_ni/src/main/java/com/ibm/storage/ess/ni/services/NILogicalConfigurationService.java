/*
 * Declares the operations a service offers for reading and changing the logical layout of a
 * storage system: array sites, arrays, ranks, extent pools, volumes and auxiliary volumes, LSSs,
 * address groups, volume groups, encryption groups, SEFC storage, and performance and resource
 * groups. Reads usually come in pairs of overloads, one taking an NIESSID for the whole system and
 * one taking an ID array for chosen items. Creates return NIConfigCreatedResult, and calls that
 * take their targets as an array return arrays of results. Methods named get, query, syncQuery,
 * filter or support carry isMandatory = true, while most changes name permission constants. Every
 * method declares the same four checked exceptions.
 */
package com.ibm.storage.ess.ni.services;

import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.CREATE_IBM_Z_VOLUMES_AND_LSSs;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.DELETE_POOLS_AND_UNASSIGN_ARRAYS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.DELETE_REINITIALIZE_IBM_Z_VOLUMES;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_RESOURCE_GROUP_SETTINGS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.MODIFY_LSS_CS_SETTINGS;
import static com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions.TROUBLESHOOTING;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeGroupUsageResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIVolReleaseSpaceOption;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

/**
 * Interface members are implicitly public, methods are also abstract, and fields are also static
 * final, so the explicit modifiers change nothing. An implementing class must supply every
 * overload declared here or be abstract. Several overloads differ only in the type of their ID
 * argument, and Java chooses among them by the static types the caller passes, not by runtime
 * values.
 */
public interface NILogicalConfigurationService
{
    /**
     * These are compile-time int constants, so javac inlines their values into calling classes. If
     * a value changed here, callers would keep the old value until they were recompiled.
     */
    public static final int             RANK_GROUP_0                                        = 0;
    /**
     * The second rank-group value is 1. Together with RANK_GROUP_0, it is one of the only two
     * values gathered in RANK_GROUPS.
     */
    public static final int             RANK_GROUP_1                                        = 1;
    /**
     * Both rank-group values sit in ascending order, so each value equals its index:
     * RANK_GROUPS[0] is 0 and RANK_GROUPS[1] is 1, and a loop over the array visits each group
     * once. The int rankGroup parameters of getSefcStorage are plain ints, and no signature here
     * limits them to these two values.
     */
    public static final int             RANK_GROUPS[]                                       =
            new int[] {RANK_GROUP_0, RANK_GROUP_1};

    /**
     * The LSS-group constants reuse the values 0 and 1 under their own names. An int by itself
     * therefore does not show whether it means a rank group or an LSS group; only the constant
     * named at the call site shows that.
     */
    public static final int             LSS_GROUP_0                                         = 0;
    /**
     * Equal in value to RANK_GROUP_1, so comparing the two ints cannot tell the two kinds of group
     * apart.
     */
    public static final int             LSS_GROUP_1                                         = 1;
    /**
     * Same layout as RANK_GROUPS: two entries, and LSS_GROUPS[i] equals i for i = 0 and 1.
     */
    public static final int             LSS_GROUPS[]                                        =
            new int[] {LSS_GROUP_0, LSS_GROUP_1};

    // *****************************************************
    // Storage Controller Level Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getArraySites(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * ID-array counterpart of the NIESSID read above. Both overloads take one reference argument,
     * so a bare null literal matches both and fails to compile as ambiguous. A caller has to cast
     * null to pick one.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getArraySites(NIArraySiteID[] nlArraySiteIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Whole-system read of arrays. It returns one NIConfigQueryResult covering all of them, not
     * one result object per array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getArrays(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes the IDs of chosen arrays and still returns a single NIConfigQueryResult. Many query
     * methods further down return result arrays instead.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getArrays(NIArrayID[] nlArrayIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes a full NIArray description and returns NIConfigCreatedResult rather than the plain
     * NIConfigResult that the delete methods return.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigCreatedResult createArray(NIArray nlArray) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Same creation with an NIDisclaimerInfo passed alongside. Both createArray overloads name
     * CREATE_POOLS_AND_ASSIGN_ARRAYS, so choosing this one does not change the listed permission.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigCreatedResult createArray(NIArray nlArray, NIDisclaimerInfo nlDisclaimerInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes one array ID and returns one NIConfigResult. deleteRank and deleteExtentPool, by
     * contrast, take ID arrays and return result arrays.
     */
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult deleteArray(NIArrayID nlArrayID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system rank read; its counterpart below takes chosen rank IDs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getRanks(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Like getArrays, this takes chosen IDs and returns one NIConfigQueryResult, not one object
     * per rank. A null literal argument is ambiguous with the NIESSID overload.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getRanks(NIRankID[] nlRankIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Rank creation without a pool. The next overload also passes an NIExtentPool, and both name
     * the same create permission.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigCreatedResult createRank(NIRank nlRank) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes the pool as a full NIExtentPool object, not an NIExtentPoolID, so the caller must
     * already hold a pool value. assignRanks takes its pool the same way.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigCreatedResult createRank(NIRank nlRank, NIExtentPool nlExtentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Batch delete that returns an NIConfigResult array for the given rank IDs.
     */
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult[] deleteRank(NIRankID[] nlRankIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * One NIDeleteRankOption is given for the whole ID array, not one per rank. Every rank in the
     * call is therefore handled under the same option.
     */
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult[] deleteRank(NIRankID[] nlRankIDs, NIDeleteRankOption nlDeleteRankOption)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * queryVolumes has four overloads: NIRankID, NIRankID[], NIVirtualRankID and
     * NIVirtualRankID[]. With a null literal argument all four apply and the call fails to compile
     * as ambiguous. A variable's declared type picks the overload even when its value is null.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult queryVolumes(NIRankID nlRankID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Array-of-ranks form. It still returns a single NIConfigQueryResult, while queryRankVolumes
     * below returns an array of NIQueryRankVolumesResult for the same kind of input.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult queryVolumes(NIRankID[] nlRankIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes the same NIRankID[] input as the queryVolumes overload above but returns a typed
     * result array instead of one generic query result.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryRankVolumesResult[] queryRankVolumes(NIRankID[] nlRankIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Single-rank form returns one NIExtentUsageResult. The array form below returns
     * NIExtentUsageResult[].
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentUsageResult queryExtentUsage(NIRankID nlRankID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Array form of the extent-usage query. A null literal argument is ambiguous with the
     * single-ID overload above.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentUsageResult[] queryExtentUsage(NIRankID[] nlRankIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permissions: Create Pools and Assign Arrays, Manage Pools and Arrays, Delete Pools and Unassign Arrays 
    @NICustomRolesRequiredPermissions(
    {
            // The list spans the create, manage and delete pool permissions. The same three
            // constants appear on both reserveRank overloads and on releaseRank, so the three
            // lists have to be edited together to stay aligned.
            CREATE_POOLS_AND_ASSIGN_ARRAYS, MANAGE_POOLS_AND_ARRAYS, DELETE_POOLS_AND_UNASSIGN_ARRAYS
    })
    public NIConfigResult reserveRank(NIRankID nlRankID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permissions: Create Pools and Assign Arrays, Manage Pools and Arrays, Delete Pools and Unassign Arrays 
    @NICustomRolesRequiredPermissions(
    {
            // The array form takes one NIReserveRankOption for all listed ranks and returns
            // NIConfigResult[]. The single-ID overload above takes no option.
            CREATE_POOLS_AND_ASSIGN_ARRAYS, MANAGE_POOLS_AND_ARRAYS, DELETE_POOLS_AND_UNASSIGN_ARRAYS
    })
    public NIConfigResult[] reserveRank(NIRankID[] nlRankIDs, NIReserveRankOption nlReserveRankOption)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permissions: Create Pools and Assign Arrays, Manage Pools and Arrays, Delete Pools and Unassign Arrays 
    @NICustomRolesRequiredPermissions(
    {
            // Only a single-ID form of releaseRank is declared, so releasing several ranks takes
            // one call per rank, each returning its own NIConfigResult.
            CREATE_POOLS_AND_ASSIGN_ARRAYS, MANAGE_POOLS_AND_ARRAYS, DELETE_POOLS_AND_UNASSIGN_ARRAYS
    })
    public NIConfigResult releaseRank(NIRankID nlRankID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // *****************************************************
    // Extent Pool Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getExtentPools(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Chosen-pool read. With a null literal argument it is ambiguous with the NIESSID overload
     * above.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getExtentPools(NIExtentPoolID[] nlExtentPoolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes a full NIExtentPool and returns one NIConfigCreatedResult. Its counterpart
     * deleteExtentPool works on an ID array.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigCreatedResult createExtentPool(NIExtentPool nlExtentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Batch pool delete, keyed by ID and returning a result array.
     */
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] nlExtentPoolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Modification takes whole NIExtentPool objects, not IDs. The caller passes complete records
     * for every pool it changes and gets a result array back.
     */
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NIConfigResult[] modifyExtentPool(NIExtentPool[] nlExtentPools)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * queryExtentAvailability has four overloads: single ID, ID array, and each of those with an
     * NICapacityUnitOption. None of them is deprecated.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID nlExtentPoolID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Array form without a capacity unit. It returns NIExtentAvailabilityResult[], while the
     * single-ID form returns one result.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] nlExtentPoolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * The fullest form of queryExtentDescriptors: pool IDs, capacity unit, and a primitive boolean
     * outputDetails that cannot be null.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs,
            NICapacityUnitOption nlCapacityUnitOption, boolean outputDetails)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Capacity-unit form without the outputDetails flag. It differs from the form above only by
     * that trailing boolean.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs,
            NICapacityUnitOption nlCapacityUnitOption) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Pairs one pool object with many rank IDs and returns a result array for the batch. It sits
     * under the extent-pool banner, while its inverse, unassignRanks, sits under the rank banner.
     */
    @NICustomRolesRequiredPermissions(CREATE_POOLS_AND_ASSIGN_ARRAYS)
    public NIConfigResult[] assignRanks(NIExtentPool nlExtentPool, NIRankID[] nlRankIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // *****************************************************
    // Rank Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult[] unassignRanks(NIRankID[] nlRankIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * One NIUnassignRankOption covers every rank in the array. The overload above takes no option.
     */
    @NICustomRolesRequiredPermissions(DELETE_POOLS_AND_UNASSIGN_ARRAYS)
    public NIConfigResult[] unassignRanks(NIRankID[] nlRankIDs, NIUnassignRankOption nlUnassignRankOption)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // *****************************************************
    // Volume operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Narrows the whole-system volume read by NIDeviceType. getLogicalSubsystems has the same pair
     * of overloads.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NIESSID nlESSID, NIDeviceType nlDeviceType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * LSS-scoped volume read. With a null literal argument it is ambiguous with the NIESSID and
     * NIVolumeID[] overloads.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NILSSID nlLSSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This overload and the next both take an NILSSID followed by a second reference type. A call
     * passing null as the second argument is ambiguous until that null is cast to
     * NIVolumeBackupType or NIDeviceType.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NILSSID nlLSSID, NIVolumeBackupType nlVolumeBackupType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * LSS read filtered by device type. Its two-argument sibling above filters by
     * NIVolumeBackupType instead.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NILSSID nlLSSID, NIDeviceType nlDeviceType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Read by explicit volume IDs. It returns a single NIConfigQueryResult for the whole array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumes(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permissions: Create Ibm Z Volumes and LSSs, Configure Open Systems Configuration, Ibm I Configure Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // createLogicalSubsystem repeats exactly these three constants. createAliasVolumes,
            // just below, names only a single manage constant instead.
            CREATE_IBM_Z_VOLUMES_AND_LSSs, CONFIGURE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigCreatedResult[] createVolumes(NIVolume[] nlVolumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permissions: Manage Ibm Z Volumes and LSSs
    @NICustomRolesRequiredPermissions(MANAGE_IBM_Z_VOLUMES_AND_LSSs)
    public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] nlVolumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * queryExtentSummary has a second overload near the end that adds an NICapacityUnitOption.
     * Neither overload is deprecated.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] nlVolumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Delete Open Systems Configuration, Delete/Reinitialize Ibm Z Volumes, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // All three deleteVolumes overloads carry these same three delete constants, so the
            // choice of overload does not change the listed permissions.
            DELETE_OPEN_SYSTEMS_CONFIGURATION, DELETE_REINITIALIZE_IBM_Z_VOLUMES, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] deleteVolumes(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Delete Open Systems Configuration, Delete/Reinitialize Ibm Z Volumes, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // A single NIVolumeDelete applies to every volume ID in the call.
            DELETE_OPEN_SYSTEMS_CONFIGURATION, DELETE_REINITIALIZE_IBM_Z_VOLUMES, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] deleteVolumes(NIVolumeID[] nlVolumeIDs, NIVolumeDelete nlVolumesDelete)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Delete Open Systems Configuration, Delete/Reinitialize Ibm Z Volumes, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Takes the options as an array. Nothing in the signature ties the length or order of
            // nlVolumesDelete to nlVolumeIDs. Because this overload and the one above differ only
            // in the second parameter's type, passing a null literal there is ambiguous.
            DELETE_OPEN_SYSTEMS_CONFIGURATION, DELETE_REINITIALIZE_IBM_Z_VOLUMES, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] deleteVolumes(NIVolumeID[] nlVolumeIDs, NIVolumeDelete[] nlVolumesDelete)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Permissions: Manage Ibm Z Volumes and LSSs, Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // This manage trio recurs on resetVolSoftFenceStatus, resetVolSPIDFenceStatus, and
            // pauseMigration, resumeMigration and cancelMigration. Changing one list means
            // checking the others.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] modifyVolumes(NIVolume[] nlVolumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // *****************************************************
    // LSS Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getLogicalSubsystems(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system LSS read narrowed by NIDeviceType, matching the getVolumes overload of the same
     * shape.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getLogicalSubsystems(NIESSID nlESSID, NIDeviceType nlDeviceType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Reads chosen LSSs. With a null literal argument it is ambiguous with the NIESSID overload.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] nlLSSIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permissions: Create Ibm Z Volumes and LSSs, Configure Open Systems Configuration, Ibm I Configure Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Takes one NILSS and returns one NIConfigCreatedResult, unlike createVolumes, which
            // takes and returns arrays.
            CREATE_IBM_Z_VOLUMES_AND_LSSs, CONFIGURE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigCreatedResult createLogicalSubsystem(NILSS nlLSS) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Delete/Reinitialize Ibm Z Volumes, Delete Open Systems Configuration, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // The same three delete constants as deleteVolumes, listed in a different order.
            DELETE_REINITIALIZE_IBM_Z_VOLUMES, DELETE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] nlLSSIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // Permissions: Manage Ibm Z Volumes and LSSs, Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration, Modify LSS CS settings
    @NICustomRolesRequiredPermissions(
    {
            // The only list in the interface with four constants. It adds MODIFY_LSS_CS_SETTINGS
            // to the manage trio that modifyVolumes uses.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION, MODIFY_LSS_CS_SETTINGS
    })
    public NIConfigResult[] modifyLogicalSubsystems(NILSS[] nlLSSs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // *****************************************************
    // Address group Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAddressGroups(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reads chosen address groups. It is ambiguous with the NIESSID overload when given a null
     * literal.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAddressGroups(NIAddressGroupID[] nlAddressGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // *****************************************************
    // Volume Map Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID nlVolumeGroupID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // *****************************************************
    // Volume Group Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumeGroups(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Looks up volume groups by one volume ID rather than by group IDs. Together with the NIESSID
     * and NIVolumeGroupID[] overloads, there are three single-argument forms, so a null literal
     * here is ambiguous.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumeGroups(NIVolumeID nlVolumeID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reads chosen volume groups and returns one NIConfigQueryResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] nlVolumeGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes volume-group IDs, not volume IDs, and returns one NIQueryVolumeTritonStatusResult
     * array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(NIVolumeGroupID[] nlVolumeGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Permissions: Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Create, delete and both modify overloads for volume groups name only these two
            // manage constants, with no create or delete constant.
            MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup nlVolumeGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Permissions: Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Single-group delete returning one NIConfigResult; no batch form is declared.
            MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult deleteVolumeGroup(NIVolumeGroupID nlVolumeGroupID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Permissions: Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Options-free form. The overload taking NIVolumeGroupOption[] is declared near the
            // end, under the resource-group banner, with the same two constants.
            MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup nlVolumeGroup) 
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * offset and limit are primitive ints, so neither can be null, and the signature sets no bound
     * or default for either.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumeGroupUsageResult queryVolumeGroupUsage(NIVolumeGroupID nlVolumeGroupID, int offset, int limit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Carries isMandatory = true like the reads, but returns NIConfigResult rather than a query
     * result type.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigResult getFBVolumeFormatStatus(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // *****************************************************
    // Licensed Internal Code Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(MANAGE_SYSTEM_SETTINGS)
    public NIConfigResult installFeatureKey(NIESSID nlESSID, String featureKey)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Reads feature keys for one system. Writing a key goes through installFeatureKey, which names
     * MANAGE_SYSTEM_SETTINGS instead.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system read keyed by NIESSID, returning its own result type.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryLocalDAREncryptionEnablementResult queryLocalDAREncryptionEnablement(NIESSID nlESSID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;


    /**
     * Batch read returning an NIQueryVolumeHostAccessResult array for the given volume IDs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes one LSS ID and returns a single NIQueryVolumeSerialResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID nlLSSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Single-volume form returning one NIQueryRankExtentsResult. The array form below returns an
     * array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volumeID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Array form. With a null literal argument it is ambiguous with the single-ID overload.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * HARD query by explicit volume IDs, returning a result array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Range form taking a start and an end volume ID. It has a different arity from the array
     * form, so overload choice between the two is never ambiguous.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID startVolumeID, NIVolumeID endVolumeID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Names only MANAGE_OPEN_SYSTEMS_CONFIGURATION, where modifyVolumes names three constants.
     */
    @NICustomRolesRequiredPermissions(MANAGE_OPEN_SYSTEMS_CONFIGURATION)
    public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumeHARDData)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Space Efficient Volume Specific APIs
    public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] nlAuxVolumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes aux-volume IDs, unlike createAuxVolumes and modifyAuxVolumes, which take full
     * NIAuxVolume objects.
     */
    public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] nlAuxVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system aux-volume read.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAuxVolumes(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Aux-volume read by aux-volume IDs. This overload and the extent-pool one below both take
     * arrays, so a null literal is ambiguous among all three getAuxVolumes forms.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] nlAuxVolumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Aux volumes selected by the extent pools that hold them rather than by their own IDs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] nlExtentPoolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes whole NIAuxVolume records and returns a result array, like modifyVolumes.
     */
    public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] nlAuxVolumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system read of virtual ranks.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVirtualRanks(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reads chosen virtual ranks by NIVirtualRankID.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] nlVRIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Aux-volume read scoped to one NIRankID. queryVolumes takes the same rank type for ordinary
     * volumes.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult queryAuxVolumes(NIRankID nlRankID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Virtual-rank counterpart of queryVolumes(NIRankID); overload choice rests only on the static
     * ID type.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult queryVolumes(NIVirtualRankID nlVRID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Array form for virtual ranks, returning one NIConfigQueryResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult queryVolumes(NIVirtualRankID[] nlVRIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Aux-volume counterpart of queryRankExtents, taking one NIAuxVolumeID.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(NIAuxVolumeID nlVolumeID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Despite the singular parameter name, it takes an array and returns an
     * NIExtentSummaryAuxVolResult array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(NIAuxVolumeID[] nlAuxVolumeID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Extent usage for virtual ranks, returning one NIExtentUsageVRResult array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentUsageVRResult[] queryExtentUsageVR(NIVirtualRankID[] nlVrids)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Deprecated. The overload below adds an NICapacityUnitOption and is not deprecated.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] nlVolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Undeprecated form taking a capacity unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Deprecated. The overload below differs only by its NICapacityUnitOption.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Undeprecated sync form taking a capacity unit. Apart from its name, it has the same
     * parameter list as the querySpaceEfficientVolume overload above.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    //Get all the extent pool's repository capacity for the given system
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(NIESSID nlESSID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Get storage allocation for the Extent pools
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] nlExtentPoolID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Undeprecated replacement for the deprecated overload above, adding an NICapacityUnitOption.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Release space for outstanding requests
    //Permissions: Delete/Reinitialize Ibm Z Volumes, Delete Open Systems Configuration, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Three delete constants, the same set used on deleteVolumes, apply to both
            // releaseAllocatedSpace overloads.
            DELETE_REINITIALIZE_IBM_Z_VOLUMES, DELETE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Release space for outstanding requests
    //Permissions: Delete/Reinitialize Ibm Z Volumes, Delete Open Systems Configuration, Ibm I Delete Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // The options come as an array, and the signature does not tie its length to nlVolIDs.
            DELETE_REINITIALIZE_IBM_Z_VOLUMES, DELETE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] nlVolIDs, NIVolReleaseSpaceOption[] nlVolReleaseSpaceOptions)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Get Volume Initialization Status
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] nlVolIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Range form of the init-status query. It differs from the array form by arity, so the two
     * never clash.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID start, NIVolumeID end)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Query soft fence status
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID nlLssID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Reset Volume Soft Fence Status(VOLSF) to clear the existing fence status
    //Permissions: Manage Ibm Z Volumes and LSSs, Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // resetVolSPIDFenceStatus names this same manage trio.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Query storage controller status
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID nlLssID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Reset Volume SPID fence status
    @NICustomRolesRequiredPermissions(
    {
            // Has the same three constants as resetVolSoftFenceStatus and the same NIVolumeID[] to
            // NIConfigResult[] shape.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * volCapacity is a primitive long, so it cannot be null. No NICapacityUnitOption is taken
     * here, unlike the unit overloads of the other capacity queries.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(NIAuxVolumeType nlVolType, NIExtentPoolID nlExtentPoolID, long volCapacity)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Query and filter capacity and extent size
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIFilteredQueryResult filterQueryVolumes(NILSSID[] queryLSSIDs, NIFilter nlFilters)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Adds a volume-group ID to the LSS and filter arguments. The two-argument form above omits
     * it.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIFilteredQueryResult filterQueryVolumes(NILSSID[] queryLSSIDs, NIFilter nlFilters, NIVolumeGroupID volumeGroupID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Auxiliary Volumes capacity validation
    public NIResult validateAuxVolumeCapacities(NIExtentPoolID nlExtentPoolID, long newCapacity, long capacityDelta)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes the same NIESSID as getEncryptionGroups(NIESSID) and returns the same result type, so
     * the two are told apart only by name.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whole-system encryption-group read under the overloaded name.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryEncryptionGroupsResult getEncryptionGroups(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Chosen-group read. It differs from the next overload only by the trailing boolean.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] nlEncryptionGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * flag is a primitive boolean, so calls must pass true or false explicitly.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] nlEncryptionGroupIDs, boolean flag)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Every encryption-group create, delete, relabel and rename method names these same
            // two constants. testKeyRetrieval adds TROUBLESHOOTING to them.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult createEncryptionGroup(NIEncryptionGroup nlEncryptionGroup) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Adds an NIEncryptionGroupOption array. It returns a single NIConfigResult, not an
            // array.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult createEncryptionGroup(NIEncryptionGroup nlEncryptionGroup, NIEncryptionGroupOption[] nlEncryptionGroupOptions)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // The simplest of four deleteEncryptionGroup overloads, which together cover every
            // combination of an options array and a force flag.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Adds only the primitive force flag.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Adds only the options array.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Takes both the options array and the force flag.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // relabelEncryptionGroup has three overloads. This one sits between the
            // name-and-description form and the form that adds a certificate type.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription, NIEncryptionGroupOption[] nlEncryptionGroupOptions)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Takes only a new name and description.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // The fullest relabel form: name, description, options and an
            // NIEncyptionGroupCertType.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription,
            NIEncryptionGroupOption[] nlEncryptionGroupOptions, NIEncyptionGroupCertType nlEncryptionGroupCertType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Takes only a new name, unlike the relabel overloads, which also take a description.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIConfigResult modifyEncryptionGroupName(NIEncryptionGroupID nlEncryptionGroupID, String newName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Space efficient capacities 
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Undeprecated counterpart of the deprecated whole-system form above, adding an
     * NICapacityUnitOption.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Deprecated. The rankGroup int has no range limit in the signature, and the overload below
     * adds a capacity unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, int rankGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Undeprecated whole-system form with both rankGroup and a capacity unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Deprecated pool-ID form. Its undeprecated counterpart adds an NICapacityUnitOption.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Deprecated pool-ID form with rankGroup. The undeprecated overload two below adds a capacity
     * unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    @Deprecated
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, int rankGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Undeprecated pool-ID form without rankGroup.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * The fullest getSefcStorage form: pool IDs, details flag, rankGroup and capacity unit.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // SEFC storage related 
    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NISefcStorageConfigResult[] createSefcStorage(NISefcStorage[] nlSefcStorage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NISefcStorageConfigResult[] createSefcStorageWithReptype(NISefcStorage[] nlSefcStorage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NISefcStorageConfigResult[] deleteSefcStorage(NISefcStorage[] nlSefcStorage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NISefcStorageConfigResult[] deleteSefcStorage(NIExtentPoolID[] nlEpID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NISefcStorageConfigResult[] modifySefcStorage(NISefcStorage[] nlSefcStorage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Pools and Arrays
    @NICustomRolesRequiredPermissions(MANAGE_POOLS_AND_ARRAYS)
    public NIConfigResult mergeExtentPool(NIExtentPoolID nlSourceEPID, NIExtentPoolID nlTargetEPID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Whole-system read of performance groups.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getPerformanceGroups(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reads chosen performance groups by NIPerformanceGroupID.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getPerformanceGroups(NIPerformanceGroupID[] nlPerformanceGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;


    //Migration-related Operations
    @NICustomRolesRequiredPermissions(
    {
            // pauseMigration, resumeMigration and cancelMigration share this trio and the same
            // NIVolumeID[] to NIConfigResult[] shape.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] pauseMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(
    {
            // Same constants as pauseMigration.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] resumeMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(
    {
            // Same constants as the other two migration calls.
            MANAGE_IBM_Z_VOLUMES_AND_LSSs, MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult[] cancelMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    // *****************************************************
    // Resource Group Operations
    // *****************************************************
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getResourceGroups(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reads chosen resource groups and returns one NIConfigQueryResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getResourceGroups(NIResourceGroupID[] nlResourceGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Create, delete and modify for resource groups all name only MANAGE_RESOURCE_GROUP_SETTINGS.
     */
    @NICustomRolesRequiredPermissions(MANAGE_RESOURCE_GROUP_SETTINGS)
    public NIConfigCreatedResult createResourceGroup(NIResourceGroup nlResourceGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Batch delete that takes an ID array and returns a result array.
     */
    @NICustomRolesRequiredPermissions(MANAGE_RESOURCE_GROUP_SETTINGS)
    public NIConfigResult[] deleteResourceGroups(NIResourceGroupID[] nlResourceGroupIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes a full NIResourceGroup and returns one NIConfigResult.
     */
    @NICustomRolesRequiredPermissions(MANAGE_RESOURCE_GROUP_SETTINGS)
    public NIConfigResult modifyResourceGroup(NIResourceGroup nlResourceGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    // Permissions: Manage Open Systems Configuration, Ibm I Manage Open Systems Configuration
    @NICustomRolesRequiredPermissions(
    {
            // Overload of modifyVolumeGroup declared apart from its sibling. It adds an
            // NIVolumeGroupOption array and names the same two constants.
            MANAGE_OPEN_SYSTEMS_CONFIGURATION, IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    })
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup nlVolumeGroup, NIVolumeGroupOption[] nlVolumeGroupOptions)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption, Troubleshooting
    @NICustomRolesRequiredPermissions(
    {
            // Returns NIResult rather than NIConfigResult. It is the only encryption-group method
            // that adds TROUBLESHOOTING.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION, TROUBLESHOOTING
    })
    public NIResult testKeyRetrieval(NIEncryptionGroupID nlEncryptionGroupID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // pcksPassword is passed as a plain String. The overload below inserts an extra String
            // csrata before the inputCSR flag.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, boolean inputCSR)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //Permission: Manage Data At Rest Encryption, Manage Data In Flight Encryption
    @NICustomRolesRequiredPermissions(
    {
            // Four-argument form. With inputCSR as the final parameter in both overloads, the two
            // are told apart by arity alone.
            MANAGE_DATA_AT_REST_ENCRYPTION, MANAGE_DATA_IN_FLIGHT_ENCRYPTION
    })
    public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, String csrata, boolean inputCSR)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Capability check keyed by NIESSID that returns a plain NIResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIResult supportTSE(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Single-pool availability with a capacity unit. Together with the overload below, it mirrors
     * the unit-free pair declared under the extent-pool banner.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID nlExtentPoolID, NICapacityUnitOption capacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Array form with a capacity unit; it returns NIExtentAvailabilityResult[].
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption capacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * queryExtentSummary with a capacity unit. The unit-free overload is still declared and not
     * deprecated.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] nlVolumeIDs, NICapacityUnitOption capacityUnit)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    //RAID5 LE 1TB Volume Support
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult supportRAID5LE1TB(NIESSID nlESSID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;    

    /**
     * Whole-system check keyed by NIESSID that returns a plain NIResult, like supportTSE.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIResult allowTurnOnETSpaceReservation(NIESSID nlESSID) throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Returns NISystemCapacityConfigResult from the performance results package, unlike the other
     * whole-system reads here.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NISystemCapacityConfigResult getCapacityState(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException,  
            NIUnsupportedException, NIUnauthorizedServerException;
}
