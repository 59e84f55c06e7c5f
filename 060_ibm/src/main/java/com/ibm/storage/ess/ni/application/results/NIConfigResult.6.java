package com.ibm.storage.ess.ni.application.results;

/**
 * Declares a series of integer result codes for configuration operations,
 * covering extent pool merges, data volume relocation, resource groups,
 * encryption group relabeling, control switches and logical subsystem changes.
 */
public interface NIConfigResult extends NIResult {
    /**
     * Failed to create user volume, invalid capacity.
     */
    public static final int VOLUME_CREATION_FAILED_INVALID_CAPACITY = 0xBE53548C;

    /**
     * Failed to expand user volume, invalid capacity.
     */
    public static final int VOLUME_EXPENSION_FAILED_INVALID_CAPACITY = 0xBE53548D;

    /**
     * FC rejected since at least one virtual rank involved.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_FAILED_INVALID_VIRTUAL_RANK_STATE = 0xBE526386;

    /**
     * Execution of consolidate pools rejected due to license key violation.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_FAILED_CONSOLIDATE_LIC_KEY_VIOLATION = 0xBE526387;

    /**
     * Pool merging failed due to reasons other than the ones effecting virtual ranks.
     * <p>Error - No message shall be generated.
     */
    public static final int MP_FAILED_SEGMENT_POOL_MERGING = 0xBE526388;

    /**
     * Merge extent pool internal error: migration occurring in same source extent pool.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_FAILED_MIGRATION_OCCURING_SAME_EXTENT_POOL = 0xBE526389;

    /**
     * Merge extent pool internal error: volume expansion is occurring in same source extent pool.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_FAILED_VOLUME_EXPANSION_OCCURING_SAME_EXTENT_POOL = 0xBE52638A;

    /**
     * Insufficient extents for merging extent pools.
     * <p>Console message: &Execution.failed.due.to.the.lack.of.available
     * &extents.in.pool.&PoolID..&extents.are.required.&
     * <p>Error - no message shall be generated.
     */
    public static final int MP_FAILED_INSUFFICIENT_EXTENTS_IN_OTHER_RANKS = 0xBE52638B;

    /**
     * Internal error - merge canceled due to depopulating rank in same extent pool.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_FAILED_REAL_RANK_DEPOPULATING_SAME_EXTENT_POOL = 0xBE52638C;

    /**
     * Automatically retrying merge extent pool failed due to invalid extent pool state.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_INVALID_POOL_STATE = 0xBE52638D;

    /**
     * Automatically retrying merge extent pool failed due to another virtual rank is depopulating on same pool.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_ANOTHER_VR_DEPOPULATING_SAME_POOL = 0xBE52638E;

    /**
     * Automatically retrying merge extent pool failed due to a volume migrating into same pool.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_VOLUME_MIGRATING_INTO_SAME_POOL = 0xBE52638F;

    /**
     * Automatically retrying merge extent pool failed due to invalid rank state.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_RANK_STATE_INVALID = 0xBE526390;

    /**
     * Automatically retrying merge extent pool failed due to the virtual rank being in incorrect state.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_VR_INCORRECT_STATE = 0xBE526391;

    /**
     * Automatically retrying merge extent pool failed due to the combined virtual capacity being too large.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_COMBINED_VIRTUAL_CAPACITY_TOO_LARGE = 0xBE526392;

    /**
     * Automatically retrying merge extent pool failed due to insufficient real extents.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_NO_ENOUGH_REAL_EXTENT = 0xBE526393;

    /**
     * Automatically retrying merge extent pool failed due to unknown error.
     * <p>Error - no message shell be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_UNKNOWN_ERROR = 0xBE526394;

    /**
     * Merge extent pool rejected due to the auxiliary volume being used by a resynchronizing pprc volume
     * and it is in the wrong state.
     * <p>Console message: &Auxiliary.volume.&VolumeID.&is.used.by.PPRC.volumes..
     * &Its.status.prevents.the.movement.of.data.during.the.pool.
     * &merge..&The.pair.will.resynchronize.to.the.new.extent.pool..
     * &Otherwise.the.pair.will.require.an.exposure.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_AUX_VOLUME_INCORRECT_STATE = 0xBE526395;

    /**
     * Rejected. unable to determine virtual capacity is valid
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_UNABLE_TO_DETERMINE_VIRTUAL_CAPACITY_VALIDITY = 0xBE528002;

    /**
     * Error merging pools: Unable to determine virtual capacity require consolidation
     * <p>Error - no message shall be generated.
     */
    public static final int MP_FAILED_UNABLE_TO_DETERMINE_VIRTUAL_CAPACITY_REQUIRE_CONSOLIDATION = 0xBE528003;

    /**
     * Automatically retrying merge extent pool failed due to unable to check if sufficient real extents available on source pool
     * <p>Error - no message shall be generated.
     */
    public static final int MP_RETRYING_FAILED_MERGE_REJECTED_UNABLE_TO_DETERMINE_REAL_EXTENT_ENOUGH = 0xBE528004;

    /**
     * Failed to de-populate virtual rank because the local LPAR is IMLing.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_FAILED_DEPOPULATE_VIRTUAL_RANK_LOCAL_LPAR_IMLING = 0xBE521378;

    /**
     * Source pool does not exist or source pool is the same as target
     * <p>Error - no message shall be generated.
     */
    public static final int MP_SRC_POOL_NOT_EXIST_OR_SRC_TRG_POOL_IS_THE_SAME = 0xBE526345;

    /**
     * Extent pool types do not match.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_EXT_POOL_TYPE_NOT_MATCH = 0xBE526346;

    /**
     * Rank groups do not match.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_RANK_GROUP_NOT_MATCH = 0xBE526347;

    /**
     * Both pools have SE/TSE repository
     * <p>Error - no message shall be generated.
     */
    public static final int MP_BOTH_POOLS_HAVE_SESTG_REPOSITORIES = 0xBE526348;

    /**
     * Failed merge extent pool request due to unable to check volume state of source extent pool
     * <p>Error - no message shall be generated.
     */
    public static final int MP_VOL_STATE_IN_SRC_POOL_ABNORMAL = 0xBE526351;

    /**
     * Failed merge extent pool request due to error checking input parameters
     * <p>Error - no message shall be generated.
     */
    public static final int MP_ERR_CHECKING_INPUT_PARAM = 0xBE526352;

    /**
     * Failed merge extent pool request due to error updating config state for volume.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_ERR_UPDATING_CONFIG_STATE_FOR_VOLUME = 0xBE526353;

    /**
     * Failed merge extent pool request due to error updating config state for extent pool.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_ERR_UPDATING_CONFIG_STATE_FOR_EXT_POOL = 0xBE526354;

    /**
     * Failed merge extent pool request due to error prechecking merge extent pool.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_MC_ERR_PRECHECKING_MERGE_POOL = 0xBE526355;

    /**
     * Failed merge extent pool request due to internal error during merging pool.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_MC_ERR_DURING_MERGE_POOL = 0xBE526356;

    /**
     * Error because the source extent pool is in an invalid config state.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_INVALID_CONFIG_STATE_FOR_SRC_POOL = 0xBE526357;

    /**
     * Error because the target extent pool is in an invalid config state.
     * <p>Error - no message shall be generated.
     */
    public static final int MP_INVALID_CONFIG_STATE_FOR_TGT_POOL = 0xBE526358;

    /**
     * Failed merge extent pool request due to error prechecking SSD restriction
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_SSD_RESTRICTION_CHECK_ERROR = 0xBE526359;

    /**
     * Target extent pool with SSD contains SE/TSE extents
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_POOL_WITH_SSD_AND_SESTG = 0xBE526360;

    /**
     * Both extent pools have Space Efficient repository
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_BOTH_POOLS_HAVE_SESTG_VIRTUAL_SPACE = 0xBE526361;

    /**
     * Source pool incorrect state
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_SOURC_POOL_INCORRECT_STATE = 0xBE526370;

    /**
     * Target pool with SSD only contains SE/TSE extents and source pool has no SEMTS
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_POOL_WITH_ONLY_SSD_AND_SESTG_ANOTHER_NON_SSD = 0xBE526371;

    /**
     * Target extent pool contains migrating volume(s)
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_TARGET_POOL_WITH_VOLUME_MIGRATING = 0xBE526372;

    /**
     * Target extent pool with depopulating rank(s)
     * <p>Error - no message shall be generated.
     */
    public static final int MP_REJECTED_TARGET_POOL_WITH_RANK_DEPOPULATING = 0xBE526373;

    /**
     * Source and Target extent pool aren't in the same encryption group
     * <p>Error - no message shall be generated.
     */
    public static final int MP_SRC_AND_TGT_POOL_NOT_THE_SAME_ENCRYPTION_GROUP = 0xBE526374;

    /**
     * This query request is rejected because repository expansion isn't supported.
     * <p>Error - no message shall be generated.
     */
    public static final int QUERY_REJECTED_REPOSITORY_EXPANSION_NOT_SUPPORTED = 0xBE526375;

    /**
     * Target extent pool does not exist.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_TGT_POOL_NOT_EXIST = 0xBE535453;

    /**
     * Rank groups do not match
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_RANK_GROUP_NOT_MATCH = 0xBE535455;

    /**
     * Extent pool types do not match.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_EXT_POOL_TYPE_NOT_MATCH = 0xBE535456;

    /**
     * Extent pool encryption groups do not match.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_ENCRYPTION_GROUP_NOT_MATCH = 0xBE535459;

    /**
     * Error because the rank is in an invalid config state.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INVALID_CONFIG_STATE_FOR_TGT_RANK = 0xBE535457;

    /**
     * Pool migration not allowed for alias volume
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_MIGRATION_NOT_ALLOWED_FOR_ALIAS_VOLUME = 0xBE535473;

    /**
     * Pool migration not allowed for SEMTS volume
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_MIGRATION_NOT_ALLOWED_FOR_SESTG_VOLUME = 0xBE535462;

    /**
     * Pool migration failed because volume is currently offline
     * <p>Console message: &Execution.of.the.volume.migration.task.failed.
     * &because.the.volume.is.currently.in.the.offline.state.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_VOLUME_OFFLINE = 0xBE535464;

    /**
     * Pool migration failed because volume is currently in invalid data state.
     * <p>Console message: &Execution.of.the.volume.migration.task.failed.
     * &because.the.volume.is.currently.in.the.invalid.data.state.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INVALID_DATA_STATE_FOR_VOLUME = 0xBE535463;

    /**
     * Pool migration failed because volume is currently in being expanded/volume is being migrated.
     * <p>Console message: &Execution.of.the.volume.migration.task.failed.
     * &because.an.expansion.or.migration.of.the.volume.is.in.progress.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_VOL_BEING_EXPANDED_OR_MIGRATED = 0xBE535461;

    /**
     * Pool migration request is rejected because at least one source volume is involved in another migration.
     * <p>Console message: &Execution.of.the.volume.migration.task.failed.
     * &because.the.migration.involves.a.volume.which.is.currently.
     * &the.subject.of.another.migration.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_MIGRATION_NOT_ALLOWED_FOR_VOLUMES_UNDER_ANOTHER_MIGRATION = 0xBE535452;

    /**
     * Volume expansion failed because volume is under migration.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_EXPANSION_NOT_ALLOWED_FOR_VOLUMES_UNDER_MIGRATION = 0xBE535465;

    /**
     * It's not allowed to set EAM as legacy if there's an existing migration.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_SET_EAM_AS_LEGACY_NOT_ALLOWED = 0xBE535458;

    /**
     * The EAM is invalid.
     * <p>Console message: &Execution.of.the.task.
     * &failed.because.an.invalid.EAM.setting.was.specified..
     * &Valid.values.for.EAM.are.auto.and.managed..
     * &The.default.value.is.auto..
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INVALID_EAM = 0xBE535460;

    /**
     * First scenario of DVR fails due to not enough free extents.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_NOT_ENOUGH_FREE_EXTENTS_IN_TARGET_1 = 0xBE535466;

    /**
     * Scenario of DVR fails due to not enough free extents (dependent on the pool type).
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_NOT_ENOUGH_FREE_EXTENTS_IN_TARGET_2 = 0xBE535468;

    /**
     * Scenario of DVR fails due to not enough free extents (source also in eam managed).
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_NOT_ENOUGH_FREE_EXTENTS_IN_TARGET_3 = 0xBE535470;

    /**
     * Scenario of DVR fails due to internal DA errors.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INTERNAL_DA_ERROR1 = 0xBE535469;

    /**
     * Scenario of DVR fails due to internal DA errors (source also in eam managed).
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INTERNAL_DA_ERROR2 = 0xBE535471;

    /**
     * Scenario of DVR fails due to internal DA errors (source may also in EAM).
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_INTERNAL_DA_ERROR3 = 0xBE535467;

    /**
     * Failed to query data volume relocation process.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_FAILED_QUERY_MIGRATION_PROCESS = 0xBE535472;

    /**
     * Volume deletion precheck failed because the volume is involved in CS relationship
     * <p>Error - no message shall be generated.
     */
    public static final int VOL_DELETE_PRECHECK_FAILED_CS_RELATIONSHIP = 0xBE535474;

    /**
     * Volume deletion precheck failed because the volume is still connected to the host
     * <p>Error - no message shall be generated.
     */
    public static final int VOL_DELETE_PRECHECK_FAILED_ONLINE_TO_HOST = 0xBE535475;

    /**
     * Volume deletion precheck failed because the volume is in a volume group.
     * <p>Error - no message shall be generated.
     */
    public static final int VOL_DELETE_PRECHECK_FAILED_IN_VOL_GRP = 0xBE535476;

    /**
     * Volume is in migration paused state
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_VOL_IN_MIGRATION_PAUSED_STATE = 0xBE535478;

    /**
     * Volume is to neither the source nor the target
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_VOL_TO_NEITHER_SRC_NOR_TRG = 0xBE535479;

    /**
     * Volume in invalid state preventing migration
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_INVALID_VOL_STATE_FOR_MIGRATION = 0xBE535480;

    /**
     * Volume EAM is rotatevol
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_VOL_EAM_IS_ROTATEVOL = 0xBE535485;

    /**
     * Source or target extent pool is managed.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_POOL_IS_MANAGED = 0xBE535486;

    /**
     * Remote CEC is IMLing
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_REMOTE_CEC_IMLING = 0xBE535487;

    /**
     * remote CCL in progress. volume can't be recovered while CCL is processing.
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_CCL_IN_PROGRESS = 0xBE535488;

    /**
     * Migrating CKD ESE volume not supported
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_CKD_ESE_VOLUME_NOT_SUPPORTED = 0xBE535489;

    /**
     * Extent pool contains a depopulating rank
     * <p>Error - no message shall be generated.
     */
    public static final int DVR_REJECTED_DEPOP_RANK_IN_EXTPOOL = 0xBE53548A;

    /**
     * Volume migration failed because target pool has no virtual capacity
     * <p>ERROR - no message shall be generated.
     */
    public static final int DVR_REJECTED_TARGET_POOL_NO_VIRTUAL_CAPACITY = 0xBE53548B;

    /**
     * Target pool has no virtual ranks.
     * <p>ERROR - no message shall be generated.
     */
    public static final int DVR_REJECTED_TARGET_POOL_NO_VIRTUAL_RANK = 0xBE53648D;

    /**
     * Encryption group relabel failed because the HMC was unable to retrieve encryption group information from the DA.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_CANNOT_GET_INFO = 0xBE13101B;

    /**
     * Encryption group relabel failed because encryption is not supported on this machine.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_ENCRYPTION_NOT_SUPPORTED = 0xBE13101C;

    /**
     * Encryption group relabel failed because the specified EG ID is not valid.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_EG_ID_NOT_VALID = 0xBE13101D;

    /**
     * Encryption group relabel failed because the LPARs are not DOLYs
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_LPARS_NOT_DUAL_LPAR_OPERATIONAL = 0xBE13101E;

    /**
     * Encryption group relabel failed because we are not currently running on LPAR0.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_NOT_RUNNING_ON_LPAR0 = 0xBE13101F;

    /**
     * Encryption group relabel failed because the encryption group is not in an accessible state.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_EG_STATE_NOT_ACCESSIBLE = 0xBE131020;

    /**
     * Encryption group relabel failed because Disk Removal Key configuration is not in the CONFIGURED or DISABLED state.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DRK_STATE_NOT_CONFIGURED_OR_DISABLED = 0xBE131021;

    /**
     * Encryption group relabel failed due to a DRK task is in progress.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DRK_TASK_IN_PROGRESS = 0xBE131022;

    /**
     * Encryption group relabel failed because another relabel is already in progress.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_RELABEL_IN_PROGRESS = 0xBE131023;

    /**
     * Encryption group relabel failed due to a peer mismatch in EgStoreType, LpuStoreId, and Ek1Hash.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DA_RELABEL_PRECHECK_FAILED = 0xBE131025;

    /**
     * Encryption group relabel failed because there was a relabel failure in the DA.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DA_RELABEL_FAILED = 0xBE131026;

    /**
     * Encryption group relabel failed because DA subcomponent AEK relabel has been disabled.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_RELABEL_DISABLED = 0xBE131027;

    /**
     * Encryption group relabel failed because host software does not support online relabel implementations and proceeding
     * could cause data loss.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_RELABEL_NOT_SUPPORTED_ON_BOTH_LPARS = 0xBE131028;

    /**
     * Encryption group relabel failed because the source IP address does not match peer LPAR IP address.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_MISMATCHED_IPS = 0xBE131029;

    /**
     * Encryption group relabel failed because the certificate missing from other LPAR(s).
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_CERTIFICATE_NOT_PRESENT = 0xBE13102A;

    /**
     * Encryption group relabel failed because the DA pair is not DOLY.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DA_NOT_DUAL_LPAR_OPERATIONAL = 0xBE13102B;

    /**
     * Encryption group relabel failed because the DA reported that the key repository is degraded.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_KEY_REPOSITORY_DEGRADED = 0xBE13102C;

    /**
     * Encryption group relabel failed due to DA machine state error.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_MACHINE_STATE_ERROR = 0xBE13102D;

    /**
     * Encryption group relabel failed due to invalid request for encryption group type and Disk Removal Key configuration.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_REQUEST_INCOMPATIBLE = 0xBE13102E;

    /**
     * Encryption group relabel failed because the master keylabel on DA disagrees with what is stored for the EG.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_KEY_LABEL_MISMATCH = 0xBE13102F;

    /**
     * Encryption group relabel failed because there is no valid path to the encryption manager.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_NO_EKM_PATH = 0xBE131030;

    /**
     * Encryption group relabel failed due to LMC EKM flow communication error.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_EKM_FLOW_COMMUNICATION_ERROR = 0xBE131031;

    /**
     * Encryption group relabel failed because the label has incorrect format
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_LABEL_LENGTH_ERROR = 0xBE131032;

    /**
     * Failed because DA DRK state is not appropriate for action taken
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_DA_DRK_STATE_NOT_APPROPRIATE = 0xBE131033;

    /**
     * Failed because warmstart interrupted relabel process.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int EG_RELABEL_FAILED_WARMSTART_DURING_RELABEL = 0xBE131034;

    /**
     * The task to make a change to a ESS control switch or query states of control switch failed because the control
     * switch name was not specified.
     * <p>CMMXS0002E &switchName.of.the.control.switch.was.not.specified..
     * &You.must.specify.the.switchName.of.the.control.switch..
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int CTRL_SWITCH_NAME_OF_CONTROL_SWITCH_NOT_PROVIDED = 0xBE133001;

    /**
     * The task to make a change to a ESS control switch failed because an invalid control switch name was specified by the user.
     * <p>The switchName of the control switch or the switch number is not defined in the Knowledge Center for the level of
     * micro code that is running on your storage system.
     * <p>Check the file previously uploaded control switches on HMC for existing control switches on your system.
     * <p>Otherwise you may be using a control switch name which is not defined in the code that is running on your system.
     * <p>If you still interested in using the command which is not defined, contact support.
     * <p>CMMXS0006E &switchName.of.the.control.switch.is.invalid..
     * &You.can.re-list.the.available.control.switches.on.the.system.
     * &by.using.the.showessccw.command.and.specify.the.-fmt.id.parameter.
     * &to.see.the.related.control.switch.names.and.retry.the.command.with.the.correct.control.switch.name..
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int CTRL_SWITCH_NAME_OF_CONTROL_SWITCH_IS_INVALID = 0xBE133002;

    /**
     * The task to retrieve the control switch names is unable to obtain information for each control switch from storage facility.
     * <p>Contact your next level of support. An internal resource manager error occurred while retrieving control switch information.
     * <p>CMMXS0013E &Attempting.to.obtain.the.information.of.the.control.switches.
     * &on.the.storage.facility.failed.for.an.unknown.reason..
     * &You.must.manually.determine.the.actual.levels.of.the.control.switch(es)..
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int CTRL_SWITCH_UNABLE_TO_OBTAIN_CONTROL_SWITCH_INFO = 0xBE133003;

    /**
     * The operation on this control switch failed.
     * <p>TRACE - The TRACE shall not be generated.
     */
    public static final int CTRL_SWITCH_SUBTASK_FAILED = 0xBE133004;

    /**
     * The HMC could not query switch state because switch name was not specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_QUERY_ESS_CTRL_SWITCH_SUBTASK_NOT_SPECIFY_SWITCH_NAME = 0xBE133005;

    /**
     * The HMC could not query switch state because an invalid switch name was used.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_QUERY_ESS_CTRL_SWITCH_SUBTASK_USING_INCORRECT_SWITCH_NAME = 0xBE133006;

    /**
     * The HMC could not query switch state because the HMC was unable to obtain switch information.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_QUERY_ESS_CTRL_SWITCH_SUBTASK_UNABLE_TO_OBTAIN_SWITCH_INFORMATION = 0xBE133007;

    /**
     * The HMC queried switch state and determined that the DA-code level does not support the switch.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_QUERY_ESS_CTRL_SWITCH_SUBTASK_DETECT_SWITCH_BUT_SUPPORT_NOT_READY = 0xBE133008;

    /**
     * The specified value for the control switch was invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int INVALID_CONTROL_SWITCH_VALUE = 0xBE13300B;

    /**
     * The HMC failed to change the default allocation policy to managed.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CHANGE_EAM_TO_MANAGED_IN_CONTROL_SWITCH_CHANGE_PROCESS = 0xBE13300C;

    /**
     * The HMC failed to update existing volumes with managed EAM setting.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_UPDATE_EAM_OF_EXISTING_VOLUME = 0xBE13300D;

    /**
     * The HMC was unable to obtain switch information while it was determining the validity of the supplied switch number.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_UPDATE_INVALID_CONTROL_SWITCH = 0xBE13300E;

    /**
     * The specified control switch could not be modified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int CONTROL_SWITCH_CANNOT_SET = 0xBE13300F;

    /**
     * The synchronous IO function is not supported.
     * <p>ERROR - Do not generate a message.
     */
    public static final int SYNC_IO_NOT_SUPPORTED = 0xBE133010;

    /**
     * Operation failed when the peer server was not ready.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_RESOURCE_GROUP_REQUEST_RESOURCE_MANAGER_ON_PEER_UNAVAILABLE = 0xBE5D1FFF;

    /**
     * The HMC could not perform resource group create operation because the local server was not online.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_LOCAL_SERVER_OFFLINE = 0xBE5D1001;

    /**
     * HMC failed to create the resource group because the DA precheck did not pass.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_NOT_PASS_DA_PRECHECK = 0xBE5D4001;

    /**
     * The HMC could not create a resource group because there was an internal DA error.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_DA_FAILURE = 0xBE5D4006;

    /**
     * The HMC could not create a resource group because the maximum allowed number of resource groups was reached.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_MAX_GROUPS_REACHED = 0xBE5D6001;

    /**
     * The HMC could not create a resource group for new attachment because a resource group for the default group ID already
     * exists. New volumes are automatically are assigned to the resource group of the default group ID if no group ID is specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_DEFAULT_GROUP_EXIST = 0xBE5D6002;

    /**
     * The HMC could not create a resource group because the group number is invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_INVALID_GROUP_NUMBER = 0xBE5D6003;

    /**
     * The HMC could not create a resource group because the resource group ID already exists.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_ALREADY_EXIST = 0xBE5D6004;

    /**
     * The HMC could not create a resource group because the length of the user name is invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_USERNAME_LENGTH_INVALID = 0xBE5D6005;

    /**
     * The HMC could not create a resource group because the length of the group ID label is invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_LABEL_LENGTH_INVALID = 0xBE5D6006;

    /**
     * The HMC could not create a resource group because the group ID label contains an invalid character.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_LABEL_CONTAINS_INVALID_CHARACTERS = 0xBE5D6007;

    /**
     * The HMC could not create a resource group because the group ID label can't start with the public keyword.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_LABEL_DEFINED_AS_PUBLIC = 0xBE5D6008;

    /**
     * The HMC could not create a resource group because the group ID label is already used.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_LABEL_ALREADY_USED = 0xBE5D6009;

    /**
     * The HMC could not create a resource group because invalid CopyServicesGRS length.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_COPY_SERVICES_GRS_LENGTH_INVALID = 0xBE5D600A;

    /**
     * The HMC could not create a resource group because invalid CopyServicesGRS characters specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_COPY_SERVICES_GRS_CONTAINS_INVALID_CHARACTERS = 0xBE5D600B;

    /**
     * The HMC could not create a resource group because the CopyServicesGRS can't start with the public keyword.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_COPY_SERVICES_GRS_DEFINED_AS_PUBLIC = 0xBE5D600C;

    /**
     * The HMC could not create a resource group because GMSessionsAllowed bitmask invalid values specified.
     * <p>The GMSessionsAllowed must be a hex string with 64 characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_GM_SESSIONS_ALLOWED_NOT_64_HEX_CHARACTERS = 0xBE5D600D;

    /**
     * The HMC could not create a resource group because GMMastersAllowed bitmask invalid values specified.
     * <p>The GMMastersAllowed must be a hex string with 64 characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_GM_MASTERS_ALLOWED_NOT_64_HEX_CHARACTERS = 0xBE5D6015;

    /**
     * The HMC could not create a resource group because RSControlFlags invalid length specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_RS_CONTROL_FLAGS2_LENGTH_INVALID = 0xBE5D601C;

    /**
     * The HMC could not create a resource group because RSControlFlags invalid hex string specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_RS_CONTROL_FLAGS2_NOT_HEX_STRING = 0xBE5D601D;

    /**
     * The HMC could not create a resource group because Passthrough GRS invalid length specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_PASSTHROUGH_GRS_LENGTH_INVALID = 0xBE5D6020;

    /**
     * The HMC could not create a resource group because Passthrough GRS invalid characters specified.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_RESOURCE_GROUP_PASSTHROUGH_GRS_CONTAINS_INVALID_CHARACTERS = 0xBE5D6021;

    /**
     * The HMC could not perform operation because the local server was not online.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODITY_RESOURCE_GROUP_LOCAL_SERVER_NOT_ONLINE = 0xBE5D1003;

    /**
     * The HMC could not modify the resource group because failed to update GMSessionsAllowed attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_GM_SESSIONS_ALLOWED_ATTRIBUTE = 0xBE5D4002;

    /**
     * The HMC could not perform resource group modify operation because unable to update the resource group user name.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_USERNAME_ATTRIBUTE = 0xBE5D4003;

    /**
     * The HMC could not modify the resource group because failed to update GM masters allowed attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_GM_MASTERS_ALLOWED_ATTRIBUTE = 0xBE5D4004;

    /**
     * The HMC could not modify the resource group because failed to update CopyServicesGRS attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_COPY_SERVICES_GRS_ATTRIBUTE = 0xBE5D4005;

    /**
     * The HMC could not perform resource group modify operation because unable to update the resource group passthrough attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_PASSTHROUGH_GRS_ATTRIBUTE = 0xBE5D4007;

    /**
     * The HMC could not modify the resource group because failed to update RSControlFlags2 attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_RS_CONTROL_FLAGS2_ATTRIBUTE = 0xBE5D4008;

    /**
     * The HMC could not perform resource group modify operation because unable to update the label attribute.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_UPDATE_LABEL_ATTRIBUTE = 0xBE5D400B;

    /**
     * The HMC could not modify the resource group because the user name is too long.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_USERNAME_TOO_LONG = 0xBE5D6012;

    /**
     * The HMC could not modify the resource group because the GM session value is not 64 hex characters long.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_GM_SESSIONS_ALLOWED_NOT_64_HEX_CHARACTERS = 0xBE5D6013;

    /**
     * The HMC could not modify the resource group because the GM master value is not 64 hex characters long.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_GM_MASTERS_ALLOWED_NOT_64_HEX_CHARACTERS = 0xBE5D6014;

    /**
     * The HMC could not modify a resource group because the label is an invalid length.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_LABEL_LENGTH_INVALID = 0xBE5D6016;

    /**
     * The HMC could not modify a resource group because the CopyServicesGRS is an invalid length.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_COPYSERVICES_GRS_LENGTH_INVALID = 0xBE5D6017;

    /**
     * The HMC could not modify a resource group because the CopyServicesGRS contains invalid characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_COPYSERVICES_GRS_CONTAINS_INVALID_CHARACTERS = 0xBE5D6018;

    /**
     * The HMC could not modify a resource group because default group ID was provided.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_DEFAULT_GROUP_CANNOT_MODIFY = 0xBE5D601A;

    /**
     * The HMC could not modify a resource group because the new name contains invalid characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_LABEL_CONTAINS_INVALID_CHARACTERS = 0xBE5D601B;

    /**
     * The HMC could not modify a resource group because the resource group control flags length is invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_RS_CONTROL_FLAGS2_LENGTH_INVALID = 0xBE5D601E;

    /**
     * The HMC could not modify a resource group because the resource group control flags does not contain hex characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_RS_CONTROL_FLAGS_NOT_HEX_STRING = 0xBE5D601F;

    /**
     * The HMC could not modify a resource group because the Passthrough GRS length is invalid.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_PASSTHROUGH_GRS_LENGTH_INVALID = 0xBE5D6023;

    /**
     * The HMC could not modify a resource group because the Passthrough GRS contains invalid characters.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_PASSTHROUGH_GRS_CONTAINS_INVALID_CHARACTERS = 0xBE5D6024;

    /**
     * The GM session for resource group creation or modification is out of range.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_MODIFY_RESOURCE_GROUP_GM_SESSION_OUT_OF_RANGE = 0xBE5D6025;

    /**
     * The HMC could not create or modify a resource group because the GMMasterSession value is out of range.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CREATE_MODIFY_RESOURCE_GROUP_GM_MASTER_SESSION_OUT_OF_RANGE = 0xBE5D6022;

    /**
     * The HMC could not modify a resource group because the label can't start with the public keyword.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_LABEL_DEFINED_AS_PUBLIC = 0xBE5D6026;

    /**
     * The HMC could not modify a resource group because the label is already used.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_MODIFY_RESOURCE_GROUP_LABEL_ALREADY_USED = 0xBE5D6027;

    /**
     * The HMC could not perform resource group delete operation because the local server was not online.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_LOCAL_SERVER_NOT_ONLINE = 0xBE5D1002;

    /**
     * The HMC could not perform resource group delete operation because the resource ID did not exist.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_NO_RESOURCE_HANDLE_FOUND = 0xBE5D3001;

    /**
     * The HMC could not delete the resource group because there was an internal DA error.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_DA_FAILURE = 0xBE5D4009;

    /**
     * The HMC could not delete a resource group because the default group ID was provided.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_DEFAULT_GROUP_CANNOT_DELETE = 0xBE5D600E;

    /**
     * The HMC could not delete a resource group because at least one volume is still associated with the resource group.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_ASSIGNED_TO_AT_LEAST_ONE_VOLUME = 0xBE5D600F;

    /**
     * The HMC could not delete a resource group because  at least one logical storage subsystem is associated with the resource group.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_ASSIGNED_TO_AT_LEAST_ONE_LSS = 0xBE5D6010;

    /**
     * The HMC could not delete the resource group due to an internal error.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DELETE_RESOURCE_GROUP_REJECTED_WITH_INTERNAL_ERROR = 0xBE5D8001;

    /**
     * Failed creation for logical volume because resource group not found or configuration state is not normal.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LV_CREATE_RESOURCE_GROUP_NOTEXIST_OR_CONFIG_STATE_NOT_NORMAL = 0xBE536487;

    /**
     * Failed creation for logical volume because we couldn't tell if it is hybrid or not.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LV_CREATE_ERROR_FIGURING_OUT_HYBRID_OR_NOT = 0xBE536488;

    /**
     * Failed to migrate a logical volume because we couldn't tell if the target is hybrid or not.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LV_MIGRATE_ERROR_FIGURING_OUT_TARGET_HYBRID_OR_NOT = 0xBE536489;

    /**
     * Failed to modify a logical volume due to internal errors from the DA.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LV_MODIFY_DUE_TO_DA_INTERNAL_ERROR = 0xBE534487;

    /**
     * Failed to convert extent allocation method to managed.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_CHANGE_EAM_TO_MANAGED = 0xBE534488;

    /**
     * Failed to retrieve information cached about resource manager resources.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_OBTAIN_DATA_FROM_RESOURCE_MANAGER_TABLES = 0xBE534489;

    /**
     * Failed to retrieve the pool identifier.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_RETRIEVE_POOL_ID = 0xBE53448A;

    /**
     * Failed to update volumes to managed extent allocation method.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_UPDATE_VOLUMES_TO_MANAGED = 0xBE53448B;

    /**
     * Failed to determine which volumes are managed.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_DETERMINE_VOLUMES_MANAGED = 0xBE53448C;

    /**
     * Failed to allocate memory for an output data structure.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_ALLOCATE_MEMORY_FOR_OUTPUT_DATA_STRUCTURE = 0xBE53448D;

    /**
     * Failed modification for logical volume because resource group does not exists or configuration state is not normal.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LV_MODIFY_RESOURCE_GROUP_NONEXIST_OR_CONFIG_STATE_NOT_NORMAL = 0xBE536486;

    /**
     * Failed creation for logical subsystem because resource group does not exists or configuration state is not normal.
     * <p>Error - no message shall be generated.
     */
    public static final int FAILED_LSS_CREATE_RESOURCE_GROUP_NONEXIST_OR_CONFIG_STATE_NOT_NORMAL = 0xBE546002;

    /**
     * Failed to modify a logical subsystem due to internal errors from the DA.
     * <p>ERROR - Do not generate a message.
     */
    public static final int FAILED_LSS_MODIFY_DUE_TO_DA_INTERNAL_ERROR = 0xBE545527;
}
