/*
 * Handles logical storage configuration for one server: arrays, ranks, LSSs, volumes, volume and
 * address groups, extent pools, auxiliary volumes, virtual ranks, and encryption, resource and
 * performance groups. Most methods choose a resource class and a converter and pass them to the
 * query, create, modify, delete and action helpers inherited from NIConfigServiceAgent. Some
 * combine several such calls; deleting a rank, for example, first walks it through reserve,
 * unassign and release. Byte-level requests take a different path. They build CCWs and pack up to
 * 32 into an NIPabsByteOS stream. Before sending, they register one request ID with an escrow, a
 * result builder and a timeout in the outstanding request table, and they return the escrow's IOU.
 * NIAgentCache.CACHE supplies LSS ownership, LSS type and volume ranges throughout, and the single
 * instance comes from getInstance, with the host and system event agents attached later through
 * setters.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;
import com.ibm.storage.ess.ni.option.NIVolReleaseSpaceOption;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIArrayConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIArraySiteConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankWithoutExtents;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIReserveNormalRank;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignReservedRank;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankVolumesResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteCKDOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteFBOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAddressGroupConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NILSSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeTritonStatusResultImpl;
import java.util.Set;
import java.util.TreeSet;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53Result;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseDetailedInfoVer3;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVolumeGroupUsageResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.results.NIExtentAvailabilityResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentDescriptorsResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentSummaryResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumeMapQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.agent.common.NIQueryVolSerAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAuxVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVirtualRankConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIQueryVolumeHostAccessResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIFbIoctlLunHard;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIQueryVolumeHARDResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIQueryVolumeHARDResultRangeBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIVolumeHARDResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIFbHARDExtent;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeGroupResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeGroupResultImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIConfigResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseDetailedInfoVer2;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseSummaryInfo;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NISpaceEfficientVolumeQueryBuilder;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.results.NIExtentSummaryAuxVolResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageVRResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryExtentPoolRepositoryAllocResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryExtentPoolRepositoryResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsAuxVolResultImpl;
import com.ibm.storage.ess.ni.agent.common.NIFilteredQueryAgent;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NISoftFenceResetResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIStorageControllerQueryBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIVolInitStatusBuilder;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupRelable;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.results.NIQueryVolSfStatusResultImpl;
import com.ibm.storage.ess.ni.util.NICCWBuilderUtil;
import java.util.LinkedHashMap;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53ResultBuilder;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.results.NIQueryConfigActionsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryEncryptionGroupsResultImpl;
import java.util.Calendar;
import java.util.TimeZone;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIResourceGroupConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMKeyRetrieval;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerKpipeInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.NISledRunnerQueryPerfGroupRequest;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.NISledRunnerQueryPerfGroupResponse;
import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupSafeLastIOWindow;
import java.util.HashSet;

public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent
				implements NILogicalConfigurationService {

	private static final SmartLogger logger = 
		new SmartLogger(NILogicalConfigurationServiceAgent.class,false);
	private static final int VOLUME_QUERY_CHUNK = 500;

	private NICpssddInterface ci;
	/**
	 * Set from NIOutstandingRequestTable.getInstance in the constructor. Every byte-level query in
	 * this class gets its request ID here and stores its escrow, result builder and timeout under
	 * that ID before the first stream is sent.
	 */
	private NIOutstandingRequestTable ort;
	/**
	 * Null until setSystemEventAgent is called. mergeExtentPool reads pool names through it and
	 * posts its event only when it is non-null; installFeatureKey uses the static agent accessor
	 * instead.
	 */
	private NISystemEventAgent systemEventAgent;

	/**
	 * Optional link set through setHostServiceAgent. deleteVolumeGroup asks it to unmap the group
	 * from nomadic hosts before deleting, and skips that step while this field is null.
	 */
	private NIHostConfigurationServiceAgent hostAgent;
	

	private static final long VOL_HARD_TIMEOUT = 60000L;

	//OPCODE: X'81' - Release Space Command
	private static final byte OPCODE_RELEASE_ALLOC_SPACE = (byte)0x81;
	
	//Read Performance Statistics Counters Command
	private static final byte OPCODE_PRSD_QUERY = (byte)0x18;
	
	//Set Fence Command
	private static final byte OPCODE_RESET_SOFT_FENCE = (byte)0x29;
	/**
	 * Holds the same opcode value as OPCODE_RESET_SOFT_FENCE. createCCWforResetSPIDFence and
	 * createCCWforResetSoftFence produce different requests only through the flag values they
	 * write into bytes 2 and 4.
	 */
	private static final byte OPCODE_RESET_SPID_FENCE = (byte)0x29;

	
	/* Type of Statistics Counters requested */
	private static final byte PRSD_VOLUME_HOST_ACCESS_QUERY 	= (byte)0x1C; // Volume Host Access Statistics Counters Query
	private static final byte PRSD_SPACE_EFFICIENT_VOLUME_QUERY 	= (byte)0x52; // Space-Efficient Volume Statistics Counters Query
	private static final byte PRSD_REPOSITORY_ALLOCATION_QUERY 	= (byte)0x53; // Repository Allocation Statistics Counters Query
	private static final byte PRSD_FLASHCOPY_QUERY 			= (byte)0x46; // Flashcopy Statistics Counters Query
	private static final byte PRSD_STORAGE_CONTROLLER_QUERY		= (byte)0x55; // Storage Controller Statistics Counters Query 
	
	/**
	 * Byte length of the release-space CCW. createCCWforReleaseAllocSpace writes only bytes 0, 1,
	 * 2, 4 and 5, so the remaining bytes stay zero.
	 */
	private static final int MAX_CCW_SIZE_OF_RELEASE_ALLOC_SPACE = 32;
	/**
	 * Length of every PRSD query CCW built here. The detailed-info variant uses the last two
	 * bytes, 10 and 11, for the extent pool number.
	 */
	private static final int MAX_CCW_SIZE_OF_PRSD_QUERY = 12;

	private static final int SUB_ORDER_FC_RELATIONSHIP_TABLE_CCW_LEN = 32;
	/**
	 * Fence-reset CCW length: the LSS number goes in byte 16 and a 32-byte volume bitmap starts at
	 * byte 18, which exactly fills 50 bytes (18 + 32). The SPID variant uses the literal 50 for
	 * the same layout.
	 */
	private static final int MAX_CCW_SIZE_OF_RESET_SOFT_FENCE = 50;


	private static final byte BITFLAG_RELASE_ALLOC_SPACE_B1_FB =		(byte)0x10;	// bit 3 of the 1st byte Flag for release a space efficient (0x10)
	private static final byte BITFLAG_RELASE_ALLOC_SPACE_B2_RELEASE_SE_VOL =	(byte)0x80;	// bit 0 of the 2nd byte Flag for release a space efficient (0x80)	  

	private static final byte BITFLAG_PRSD_QUERY_B2_FB =			(byte)0x01;	// bit 7 of the 2nd byte Flag; Volume Limited 

	private static final byte BITFLAG_EXTENT_POOL_ID_VALID =		(byte)0x80;	// bit 0 Flag: extent pool id valid

	private static final byte BITFLAG_DETAILED_INFO_V2 = 			(byte)0x40;	// bit 1 of the 1st byte Flag for detailed info extension
	private static final byte BITFLAG_DETAILED_INFO_V3 = 			(byte)0x20;	// bit 2 of the 1st byte Flag for detailed info extension

	private static final byte BITFLAG_RESET_SOFT_FENCE_B1_FB = 		(byte)0x04;	// bit 5 of the 1st byte Flag Reset Soft Fence (x'04')
	private static final byte BITFLAG_RESET_SOFT_FENCE_B2_RESET =		(byte)0x02;	// bit 6 of the 2nd byte Flag Reset Control Block (x'02')
	private static final byte BITFLAG_RESET_SOFT_FENCE_B4_LSS =		(byte)0x80;	// bit 0 of the 4th byte parameter 00 for LSS (x'80')

	private static final byte BITFLAG_RESET_SPID_FENCE_B1_FB = 		(byte)0x04;	// bit 5 of the 1st byte Flag Reset SPID Fence (x'04')
	private static final byte BITFLAG_RESET_SPID_FENCE_B2_RESET =		(byte)0x04;	// bit 5 of the 2nd byte Flag Reset Control Block (x'04')
	private static final byte BITFLAG_RESET_SPID_FENCE_B4_FORCE =		(byte)0x80;	// bit 0 of the 4th byte Flag Force (x'80')


	//General Static Values
	private static final long DEFAULT_TIMEOUT = 120000L;
	private static final long DEFAULT_LONG_TIMEOUT = 840000L;
    private static final int CCW_TYPE_PSF = 0xF7;

	//Max CCWs to bundle in one CPSSDD call.
	//Smaller number => more CPSSDD calls
	//Larger number => more CPSSDDs discarded when error found
	private static final int COMMANDS_TO_BUNDLE = 32;

	//values for mapping volume to ckd/fb (NOTE: These must be byte values)
	private static final byte CKD = 0;
	private static final byte FIXED_BLOCK = 1;
	private static final byte UNKNOWN_TYPE = -1;

	//values for batch volumes

	private static final String BATCH_VOL_CONFIG_FILE = "/essni/etc/noBatchVolumeConfig";
	private static final int BATCH_MAX_VOLUMES_FOR_CREATE = 64;
	private static final int BATCH_MAX_VOLUMES_FOR_DELETE = 32;

	private static final int SOFT_FENCE = 0;
	private static final int SPID_FENCE = 1;

	/**
	 * Created lazily by getInstance. Reads and the first write happen under the class lock because
	 * getInstance is static synchronized.
	 */
	private static NILogicalConfigurationServiceAgent agent = null;

	private NILogicalConfigurationServiceAgent()
	{
		//since this is a singleton class use a private constructor.
		ci = NICpssddInterface.getInstance();
		// Both shared instances are fetched once here, so every method of the singleton works with
		// the same interface and request table.
		ort = NIOutstandingRequestTable.getInstance();
	}

	//Singleton pattern so we don't multithread getting of the instance.
	public static synchronized NILogicalConfigurationServiceAgent getInstance()
	{
		// The check and the creation run under the class lock, so two threads calling getInstance
		// for the first time cannot build two agents.
		if (agent == null)
			agent = new NILogicalConfigurationServiceAgent();
		return agent;
	}

	/**
	 * Plain setter with no null check. A later null call returns mergeExtentPool to skipping its
	 * event.
	 */
	public void setSystemEventAgent(NISystemEventAgent systemEventAgent) {
		this.systemEventAgent = systemEventAgent;
	}

	/**
	 * The ESS image argument is not used. All array sites are queried and then passed to
	 * setDualLoop, which issues a second query over DDMs to fill each site's dual-loop value.
	 */
	@Override
	public NIConfigQueryResult getArraySites(NIESSID essImage) throws NIServerException {
		NIConfigQueryResult rs = executeQuery("IBM.EssArraySite",null,new NIArraySiteConverter());
		setDualLoop(rs);
		return rs;
	}
	
	
	/**
	 * The converter turns the IDs into a select string, so only the listed sites are returned.
	 * Dual-loop values are then added exactly as in the image-wide query.
	 */
	@Override
	public NIConfigQueryResult getArraySites(NIArraySiteID[] arraySiteIDs)
				throws NIServerException {
		String selectString = createIdQueryString(arraySiteIDs,
						new NIArraySiteConverter());
		NIConfigQueryResult rs = executeQuery("IBM.EssArraySite",selectString,
						new NIArraySiteConverter());
		setDualLoop(rs);
		return rs;
	}

	/**
	 * The ESS image argument is ignored; every array the server reports is returned.
	 */
	@Override
	public NIConfigQueryResult getArrays(NIESSID essImage) throws NIServerException {
		return executeQuery("IBM.EssArray",null,new NIArrayConverter());
	}

	/**
	 * Same as the image-wide query, but limited through a select string that the array converter
	 * builds from the IDs.
	 */
	@Override
	public NIConfigQueryResult getArrays(NIArrayID[] arrayIDs) throws NIServerException {
		String selectString = createIdQueryString(arrayIDs, new NIArrayConverter());
		return executeQuery("IBM.EssArray",selectString,new NIArrayConverter());
	}

	/**
	 * The array converter maps the NIArray into the create request for the EssArray class, and the
	 * result carries the new array's ID.
	 */
	@Override
	public NIConfigCreatedResult createArray(NIArray array) throws NIServerException {
		return executeCreate("IBM.EssArray",array,new NIArrayConverter());
	}

	/**
	 * Single delete through the generic helper; the converter formats the ID for the EssArray
	 * class.
	 */
	@Override
	public NIConfigResult deleteArray(NIArrayID array) throws NIServerException {
		return executeDelete("IBM.EssArray", array,new NIArrayConverter());
	}

	/**
	 * After a successful rank query, each rank gets its NIMArrayID list from getMArrayIDs, which
	 * runs one more array query per rank. On failure the loop is skipped and the failed query is
	 * returned unchanged.
	 */
	@Override
	public NIConfigQueryResult getRanks(NIESSID essImage) throws NIServerException {
		NIConfigQueryResult queryResult = executeQuery("IBM.EssRank",null,new NIRankConverter());
		
		if(queryResult.isSuccessful() && queryResult.getResourceList()!=null){
			for(int i=0;i<queryResult.getResourceList().size();i++){
				NIRankImpl rank = ((NIRankImpl)queryResult.getResourceList().get(i));
				NIMArrayID[] marrayIDs = getMArrayIDs(rank);
				rank.setMarrayIDs(marrayIDs);
			}
		}
		return queryResult;
	}

	/**
	 * Select-string variant of the rank query, with the same per-rank NIMArrayID enrichment. It
	 * costs one extra array query per returned rank.
	 */
	@Override
	public NIConfigQueryResult getRanks(NIRankID[] rankIDs) throws NIServerException {
		String selectString = createIdQueryString(rankIDs,new NIRankConverter());
		NIConfigQueryResult queryResult = executeQuery("IBM.EssRank",selectString,new NIRankConverter());
		if(queryResult.isSuccessful() && queryResult.getResourceList()!=null){
			for(int i=0;i<queryResult.getResourceList().size();i++){
				NIRankImpl rank = ((NIRankImpl)queryResult.getResourceList().get(i));
				NIMArrayID[] marrayIDs = getMArrayIDs(rank);
				rank.setMarrayIDs(marrayIDs);
			}
		}
		return queryResult;
	}

	/**
	 * Creates the rank through the generic create helper, with a converter that has no extent pool
	 * attached.
	 */
	@Override
	public NIConfigCreatedResult createRank(NIRank rank) throws NIServerException {
		return executeCreate("IBM.EssRank",rank, new NIRankConverter());
	}

	/**
	 * The extent pool is given to the converter, so the rank is created and tied to that pool in a
	 * single create request.
	 */
	@Override
	public NIConfigCreatedResult createRank(NIRank rank, NIExtentPool extPool) throws NIServerException {
		return executeCreate("IBM.EssRank",rank, new NIRankConverter(extPool));
	}

	/**
	 * Defaults to the NIDeleteRankWithoutExtents option and returns the combined results of the
	 * staged delete.
	 */
	@Override
	public NIConfigResult[] deleteRank(NIRankID[] ranks)
				throws NIServerException {
		return deleteRank(ranks,NIDeleteRankWithoutExtents.option);
	}

	/**
	* @return array of configuration results.
	*/
	@Override
	public NIConfigResult[] deleteRank(NIRankID[] ranks, NIDeleteRankOption option)
				throws NIServerException {
		// Sized to the input only for the early failure path. On the normal path it is replaced by
		// the collected results, whose order follows the processing stages rather than the input
		// order.
		NIConfigResult[] finalResult = new NIConfigResult[ranks.length];
		Vector result = new Vector();
		// A single query for all requested ranks supplies each rank's configuration state, and
		// that state decides which preparation steps the rank needs before deletion.
		NIConfigQueryResult rankList = getRanks(ranks);
		// If the rank query fails, every requested rank gets a failed result with the query's
		// code, in input order, and no rank is changed.
		if (!rankList.isSuccessful()) {
			for (int i = 0; i < ranks.length; i++) {
				finalResult[i] = new NIConfigResultImpl(ranks[i],
						rankList.isSuccessful(),rankList.getCode());
			}
			return finalResult;
		}
		// Starts with every requested ID. Each rank the query returns is removed from it, so
		// whatever remains afterwards was not found and is later reported as deleted with code 0.
		Vector nonExistentRankID = new Vector();
		for (int i = 0; i < ranks.length; i++) {
			nonExistentRankID.add(ranks[i]);
		}
		Vector deleteList = new Vector();
		Vector unassignList = new Vector();
		Vector reserveList = new Vector();
		Vector releaseList = new Vector();
		// Sorts each found rank by state: 3 goes to the unassign list, 12 or 0 to the reserve
		// list, 7 to the release list, and every other state straight to the delete list.
		for (int i = 0; i < rankList.getResourceList().size(); i++) {
			int rankState = ((NIRankImpl)rankList.getResourceList().get(i))
							.getConfigurationState();
			if (rankState == 3) {
				unassignList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else if ((rankState == 12) || (rankState == 0)) {
				reserveList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else if (rankState == 7) {
				releaseList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else {
				deleteList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
		}
		// Holds ranks that were reserved successfully; each of them still needs an unassign before
		// it can be deleted.
		Vector unassignOrReleaseList = new Vector();
		if (reserveList.size() > 0) {
			// Reserves with the normal-reserve option. A rank that fails here is reported with its
			// reserve failure and goes no further.
			NIConfigResult[] reserveResult = reserveRank((NIRankID[])reserveList
						.toArray(new NIRankID[reserveList.size()]),NIReserveNormalRank.option);
			for (int i = 0; i < reserveResult.length; i++) {
				if (reserveResult[i].isSuccessful()) {
					unassignOrReleaseList.add(reserveResult[i].getResourceID());
				}
				else {
					result.add(reserveResult[i]);
				}
			}
		}
		// Unassigns the freshly reserved ranks. Success sends a rank on to delete; on failure the
		// rank is released again and reported either with the unassign code (release succeeded) or
		// with the release failure.
		if (unassignOrReleaseList.size() > 0) {
			NIConfigResult[] unassignResult = unassignRanks((NIRankID[])unassignOrReleaseList.toArray(
								new NIRankID[unassignOrReleaseList.size()]), NIUnassignReservedRank.option);
			for (int i = 0; i < unassignResult.length; i++) {
				if (unassignResult[i].isSuccessful()) {
					deleteList.add(unassignResult[i].getResourceID());
				}
				else {
					// Release only runs after a failed unassign of a reserved rank. Note that a
					// successful release still ends in a failed result for that rank.
					NIConfigResult releaseResult = releaseRank((NIRankID)unassignResult[i].getResourceID());
					if (releaseResult.isSuccessful()) {
						result.add(new NIConfigResultImpl(unassignResult[i].getResourceID(),false,unassignResult[i].getCode()));
					}
					else {
						result.add(releaseResult);
					}
				}
			}
		}
		// Ranks in state 7 are released one at a time, and only those whose release succeeds move
		// on to the delete list.
		if (releaseList.size() > 0) {
			for (int i = 0; i < releaseList.size(); i++) {
				NIConfigResult releaseResult = releaseRank((NIRankID)releaseList.get(i));
				if (releaseResult.isSuccessful()) {
					deleteList.add(releaseResult.getResourceID());
				}
				else {
					result.add(releaseResult);
				}
			}
		}
		// Ranks already in state 3 are unassigned directly. Failures are reported and those ranks
		// are not deleted.
		if (unassignList.size() > 0) {
			NIConfigResult[] unassignResult = unassignRanks((NIRankID[])unassignList.toArray(
								new NIRankID[unassignList.size()]), NIUnassignReservedRank.option);
			for (int i = 0; i < unassignResult.length; i++) {
				if (unassignResult[i].isSuccessful()) {
					deleteList.add(unassignResult[i].getResourceID());
				}
				else {
					result.add(unassignResult[i]);
				}
			}
		}
		// Each prepared rank gets its own executeDelete, and every delete result is added.
		// Example: requested R1 (state 3), R2 (state 0) and R3 (not found). R2 is reserved and
		// unassigned, then R1 is unassigned. The results read: delete R2, delete R1, then R3 as
		// success with code 0.
		if (deleteList.size() > 0) {
			NIConfigResult deleteResult = null;
			for (int i = 0; i < deleteList.size(); i++) {
				deleteResult = executeDelete("IBM.EssRank",(NIRankID)deleteList.get(i),new NIRankConverter());
				result.add(deleteResult);
			}
		}
		// ranks that were not found are reported as successfully deleted
		for (int i = 0; i < nonExistentRankID.size(); i++) {
			result.add(new NIConfigResultImpl((NIRankID)nonExistentRankID.get(i),true,0L));
		}
		// Result length can differ from the input only through the stages above; each requested
		// rank that was found ends with exactly one entry.
		finalResult = (NIConfigResult[])result.toArray(new NIConfigResult[result.size()]);
		return finalResult;
	}
	
	/**
	 * Wraps the array form with NIReserveNormalRank and returns its only element, so the
	 * single-rank call behaves exactly like a one-element batch.
	 */
	@Override
	public NIConfigResult reserveRank(NIRankID rank)
				throws NIServerException {
		return reserveRank(new NIRankID[]{rank},NIReserveNormalRank.option)[0];
		
	}

	/**
	* @return array of configuration results.
	*/
	@Override
	public NIConfigResult[] reserveRank(NIRankID[] ranks, NIReserveRankOption option)
				throws NIServerException {
		// One reserve action per rank, in input order, so result k belongs to rank k. The
		// converter builds the action data from the option for each call, and a failure does not
		// stop later ranks.
		NIConfigResult[] results = new NIConfigResult[ranks.length];
		NIRankConverter rc = new NIRankConverter();
		for (int i = 0; i < ranks.length; i++) {
			results[i] = executeAction("IBM.EssRank",ranks[i],rc,"reserve",
							rc.toReserveAction(option));
		}
		return results;
	}

	/**
	 * Sends the release action for one rank through the rank converter. deleteRank uses it both
	 * for state-7 ranks and to back out a failed unassign.
	 */
	@Override
	public NIConfigResult releaseRank(NIRankID rank) throws NIServerException {
		NIRankConverter rc = new NIRankConverter();
		return executeAction("IBM.EssRank",rank,rc,"release", rc.toReleaseAction());
	}

	@Override
	public NIConfigResult[] assignRanks(NIExtentPool extPool, NIRankID[] ranks)
				throws NIServerException {
		// Each rank is assigned to the given pool by its own action, so one failing rank does not
		// stop the others; result k matches rank k.
		NIRankConverter rc = new NIRankConverter();
		NIConfigResult[] result = new NIConfigResult[ranks.length];
		for (int i = 0; i < ranks.length; i++) {
			result[i] = executeAction("IBM.EssRank",ranks[i],rc,"assign",
							rc.toAssignAction(extPool));
		}
		return result;
	}

	@Override
	public NIConfigResult[] unassignRanks(NIRankID[] ranks)
				throws NIServerException {
		// Defaults to NIUnassignReservedRank, the same option deleteRank uses.
		return unassignRanks(ranks, NIUnassignReservedRank.option);
	}

	@Override
	public NIConfigResult[] unassignRanks(NIRankID[] ranks,
				NIUnassignRankOption option)
				throws NIServerException {
		// Per-rank unassign actions in input order, each built by the converter from the supplied
		// option.
		NIRankConverter rc = new NIRankConverter();
		NIConfigResult[] result = new NIConfigResult[ranks.length];
		for (int i = 0; i < ranks.length; i++) {
			result[i] = executeAction("IBM.EssRank",ranks[i],rc,"unassign",
							rc.toUnassignAction(option));
		}
		return result;
	}

	/**
	* Get a list of volumes that are allocated on the specified rank
	*/
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID rank)
				throws NIServerException {
		// Runs the queryLogicalVolumes action on the rank resource. The reply is built as an
		// NIConfigQueryResultImpl whose resource list holds the rank's volumes.
		NIRankConverter rc = new NIRankConverter();
		return (NIConfigQueryResult)executeQueryAction("IBM.EssRank",rank,rc,"queryLogicalVolumes",
				rc.toQueryVolumesAction(), NIConfigQueryResultImpl.class);
	}

	/**
	* Generic method to query volumes on one or more ranks.  If one rank returns an error query is terminated.
	* @param ranks Array of rank ids (0 or more).
	* @return Combined query result.
	* @throws NIUnavailableServerException
	* @throws NIServerException
	* @throws NIUnsupportedException
	* @throws NIUnauthorizedServerException
	*/
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID[] ranks)
				throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volumes of all ranks are concatenated in rank order. An empty rank array yields an empty
		// successful result without any action.
		List volumes = new ArrayList();
		for (int i = 0; i < ranks.length; i++) {
			NIConfigQueryResult rankResult = queryVolumes(ranks[i]);
			// The first failing rank's result is returned as it is, and volumes gathered from
			// earlier ranks are discarded.
			if (!rankResult.isSuccessful()) {
				return rankResult;
			}
			volumes.addAll(rankResult.getResourceList());
		}
		return new NIConfigQueryResultImpl(volumes,true,0L);
	}

	/**
	* Query each rank and return a list of volumes for each rank.
	* @param ranks Array of rank ids (0 or more).
	* @return Array of query results.
	* @throws NIUnavailableServerException
	* @throws NIServerException
	* @throws NIUnsupportedException
	* @throws NIUnauthorizedServerException
	*/
	@Override
	public NIQueryRankVolumesResult[] queryRankVolumes(
                NIRankID[] ranks) throws NIUnavailableServerException,
                NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	    // Unlike queryVolumes(NIRankID[]), a failing rank does not stop the loop. Its slot gets a
	    // failed result with a null list, so result k always belongs to rank k.
	    NIQueryRankVolumesResult[] results = new NIQueryRankVolumesResult[ranks.length];
        for (int i = 0; i < ranks.length; i++) {
            List volumes = new ArrayList();
            // A new converter and a new list are made for each rank, so no state carries from one
            // rank's result to the next.
            NIRankConverter rc = new NIRankConverter();
            NIConfigQueryResult rankResult = (NIConfigQueryResult)executeQueryAction("IBM.EssRank",ranks[i],rc,"queryLogicalVolumes",
                    rc.toQueryVolumesAction(), NIConfigQueryResultImpl.class);
            if(rankResult.isSuccessful()) {
                volumes.addAll(rankResult.getResourceList());
                results[i] = new NIQueryRankVolumesResultImpl(ranks[i],volumes,true,0L);
            }
            else {
                results[i] = new NIQueryRankVolumesResultImpl(ranks[i],null,false,rankResult.getCode());
            }
        }
		return results;
	}

	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage) throws NIServerException {
		// The LSSs are queried first so that each volume's ID can carry the LSS ID from that
		// query, which getLogicalSubsystems rebuilt with the image ID. A failed LSS query is
		// returned in place of any volume result.
		NIConfigQueryResult lssQuery = getLogicalSubsystems(essImage);
        NIConfigQueryResult finalResult;
        if (lssQuery.getCode() != 0)
        	finalResult = lssQuery;
        else
        {
        	finalResult = executeQuery("IBM.EssLogicalVolume",null,
        			new NIVolumeConverter());
        	// ID replacement only runs when the volume query succeeds; a failed volume query is
        	// returned unchanged.
        	if (finalResult.getCode() == 0) 
        	{
        		// replace each volume's LSS id with the matching instance from the LSS query
        		for (Iterator it = finalResult.getResourceList().iterator(); it.hasNext();)
        		{
        			NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
        			NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
        			NILSSID replacementLssId = tempVolId.getLSS();
        			// Linear search through the LSS list for every volume. When no LSS matches,
        			// the volume keeps its own LSS ID, and the cost grows with volumes times LSSs.
        			for (Iterator it2 = lssQuery.getResourceList().iterator(); it2.hasNext();)
        			{
        				NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
        				if (tempLssId.equals(replacementLssId)) 
        				{
        					replacementLssId = tempLssId;
        					break;
        				}
        			}
        			// NIVolumeID is rebuilt rather than modified; only the LSS part changes, and
        			// the volume number and base volume number carry over.
        			tempVolId = new NIVolumeID(replacementLssId, tempVolId.getVolNumber(), tempVolId.getBaseVolumeNum());
        			tempVol.setID(tempVolId);
        		}
        	}
        }
		
        return finalResult;
	}

	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage, NIDeviceType type) 
		throws NIServerException 
	{
		// Same flow as the image-wide query, except that the LSS query and the volume query are
		// both limited to the given device type through select strings built by the converters.
		NIConfigQueryResult lssQuery = getLogicalSubsystems(essImage, type);
        NIConfigQueryResult finalResult;
        if (lssQuery.getCode() != 0)
        	finalResult = lssQuery;
        else
        {
        	// The type filter is applied on the server side by the select string, so volumes of
        	// other types never reach the replacement loop.
        	String selectString = (new NIVolumeConverter()).toSelectStringWithDeviceType(type);
        	finalResult = executeQuery("IBM.EssLogicalVolume",selectString,
        			new NIVolumeConverter());
        	if (finalResult.getCode() == 0) 
        	{
        		// replace each volume's LSS id with the matching instance from the LSS query
        		for (Iterator it = finalResult.getResourceList().iterator(); it.hasNext();)
        		{
        			NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
        			NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
        			NILSSID replacementLssId = tempVolId.getLSS();
        			for (Iterator it2 = lssQuery.getResourceList().iterator(); it2.hasNext();)
        			{
        				NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
        				if (tempLssId.equals(replacementLssId)) 
        				{
        					replacementLssId = tempLssId;
        					break;
        				}
        			}
        			tempVolId = new NIVolumeID(replacementLssId, tempVolId.getVolNumber(), tempVolId.getBaseVolumeNum());
        			tempVol.setID(tempVolId);
        		}
        	}
        }
		
        return finalResult;
	}

    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss) throws NIServerException {
        // Queries the one LSS through getLogicalSubsystems(NILSSID[]), whose result carries an ESS
        // ID rebuilt with the cached WWNN. That LSS ID is later copied into every returned volume.
        NIConfigQueryResult lssQuery = getLogicalSubsystems(new NILSSID[]{lss});
        NIConfigQueryResult finalResult;
        if (lssQuery.getCode() != 0) {
            finalResult = lssQuery;
        } else {
            String selectString = (new NIVolumeConverter()).toSelectString(lss);
            finalResult = executeQuery("IBM.EssLogicalVolume",
                                selectString,
                                new NIVolumeConverter());
            // If the LSS query succeeds but finds no LSS, only a warning is logged, and the volume
            // result is returned without ID replacement or sorting.
            if (lssQuery.getResourceList().size() == 0) {
                logger.warning("The elements in the volume array is empty.");
            } else if (finalResult.getCode() == 0){
                // Only one LSS was requested, so the first entry is the LSS that every returned
                // volume belongs to.
                NILSSID replacementLssId = (NILSSID)((NILSS)lssQuery.getResourceList().get(0)).getID();
                Iterator it = finalResult.getResourceList().iterator();
                while (it.hasNext()) {
                    NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
                    NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
                    tempVolId = new NIVolumeID(replacementLssId,
                                                  tempVolId.getVolNumber(),tempVolId.getBaseVolumeNum());
                    tempVol.setID(tempVolId);
                }
                // Sorts by the volume objects' natural order; the sort happens only on this
                // successful path.
                Collections.sort(finalResult.getResourceList());
            }
        }
        return finalResult;
    }

    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss, NIDeviceType type)
        throws NIServerException {
        // Returns one of three things: the LSS query failure, an empty successful result when the
        // LSS's type differs from the requested type, or the full getVolumes(lss) result when it
        // matches. That last call queries the LSS a second time.
        NIConfigQueryResult qResult = getLogicalSubsystems(new NILSSID[]{lss});
        if (qResult.getCode() != 0) {
            return qResult;
        } else if (qResult.getResourceList().size() != 0) {
            NILSS queryLss = (NILSS)(qResult.getResourceList().get(0));
            if (compareTypes(queryLss.getDeviceType(),type)) {
                return getVolumes(lss);
            } else {
                qResult = new NIConfigQueryResultImpl(new Vector(0),
                                                         true,
                                                         0L);
                return qResult;
            }
        }
        // Reached when the LSS query succeeds but returns no LSS; that empty successful result is
        // what the caller gets.
        return qResult;
    }

    private boolean compareTypes(NIDeviceType type, NIDeviceType type1) {
        // Compares device types by class only: CKD, FB and unknown each match only themselves, and
        // any other pairing, including a null argument, gives false.
        boolean retCode = false;
        if (type instanceof NIDeviceTypeCKD &&
            type1 instanceof NIDeviceTypeCKD) {
            retCode = true;
        } else if (type instanceof NIDeviceTypeFB &&
                   type1 instanceof NIDeviceTypeFB) {
            retCode = true;
        } else if (type instanceof NIDeviceTypeUnknown &&
                   type1 instanceof NIDeviceTypeUnknown) {
            retCode = true;
        }
        return retCode;
    }
    private void setDualLoop(NIConfigQueryResult sitesResult) {
        // Maps each array site ID to the bitwise OR of the dual-loop values of its DDMs with disk
        // usage 2, then copies the mapped value into the matching site. Example: DDMs of site S
        // with values 1 and 2 give site S the value 3.
        HashMap map = new HashMap();
        NIConfigQueryResult rs = null;
        if (sitesResult!=null && sitesResult.getResourceList()!=null) {
            // Any exception from the DDM query is logged and swallowed, which leaves the sites
            // with their converter values instead of failing the site query.
            try {
                rs = executeQuery("IBM.EssDDM", null, new NIDDMConverter());
            } catch (Exception e) {
                logger.debug_general("getArraySites(NIESSID essImage): "+
                                         "Unable to set dual loop attribute");
            }
             
            if (rs != null) {
                for (int i=0;i<rs.getResourceList().size(); i++) {
                    NIStorageDeviceFRU ddm = (NIStorageDeviceFRU)rs.getResourceList().get(i);
                    // Only DDMs with disk usage 2 count. Sites whose DDMs all have other usage
                    // values are never added to the map.
                    if (ddm.getDiskUsage() == 2) {
                        NIArraySiteID siteID = ddm.getArraySite(); 
                        if (map.containsKey(siteID)) {
                            int loop = ((Integer) map.get(siteID)).intValue();
                            loop |= ddm.getDualLoop();
                            map.put(siteID, new Integer(loop));
                        } else {
                            map.put(siteID, new Integer(ddm.getDualLoop()));
                        }
                    }
                }
            }
            for (int i=0; i<sitesResult.getResourceList().size() ; i++) {
                NIArraySiteImpl site = (NIArraySiteImpl)
                                       sitesResult.getResourceList().get(i);
                NIArraySiteID siteID = (NIArraySiteID)site.getID();
                // Sites with no qualifying DDM keep whatever dual-loop value the converter gave
                // them.
                if (map.containsKey(siteID)) {
                    site.setDualLoop(((Integer)map.get(siteID)).intValue());
                } 
            }
        }
    }
    @Override
    public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs) 
         throws NIServerException {
        NIConfigQueryResult finalResult = null;
        List resourceList = new ArrayList();
        int code = 0;
        boolean success = true;
        // A null or empty array, or a null first element, returns an empty successful result
        // without any query. The LSS query uses the first ID's ESS for all IDs.
        if (volumeIDs != null && volumeIDs.length != 0 && volumeIDs[0]!= null) {
            NIConfigQueryResult lssQuery = getLogicalSubsystems(volumeIDs[0].getESS());
            if (lssQuery.getCode() == 0) {
                List ll = Arrays.asList(volumeIDs);
                // IDs are queried in chunks of 500, so each select string lists at most 500 IDs.
                // Example: 1,050 IDs give ceil(1050/500) = 3 chunks covering indexes 0-499,
                // 500-999 and 1000-1049.
                int chunkSize = 500;
                int numChunks = (int) Math.ceil(((double)ll.size()) / ((double)chunkSize));
                for (int chunk=0; chunk<numChunks; chunk++) {
                    List subVolumeList = ll.subList(chunk * chunkSize,
                                       Math.min(chunk * chunkSize + chunkSize,
                                                ll.size()));
                    String selectString = createIdQueryString((NIVolumeID[])subVolumeList.toArray(new NIVolumeID[]{}),
                                                              new NIVolumeConverter());
                    NIConfigQueryResult tempResult = executeQuery("IBM.EssLogicalVolume",
                                                          selectString,
                                                          new NIVolumeConverter());
                    code = tempResult.getCode();
                    success = tempResult.isSuccessful();
                    // At the first failing chunk, its resources are added and the loop stops. That
                    // chunk's code and success flag become the overall result, and volumes from
                    // earlier chunks are kept.
                    if (code != 0) {
                        resourceList.addAll(tempResult.getResourceList());
                        break;
                    } else {
                        Iterator it = tempResult.getResourceList().iterator();
                        while (it.hasNext()) {
                            NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
                            NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
                            NILSSID replacementLssId = tempVolId.getLSS();
                            Iterator it2 = lssQuery.getResourceList().iterator();
                            while (it2.hasNext()) {
                                NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
                                if (tempLssId.equals(replacementLssId)) {
                                  replacementLssId = tempLssId;
                                  break;
                                }
                            }
                            tempVolId = new NIVolumeID(replacementLssId,
                                          tempVolId.getVolNumber(),
                                          tempVolId.getBaseVolumeNum());
                            tempVol.setID(tempVolId);
                        }
                        // Successful chunks contribute their volumes after the LSS IDs are
                        // replaced, using the same matching as the image-wide query.
                        resourceList.addAll(tempResult.getResourceList());
                    }
                }
                // Sorts across all chunks, so the final order does not depend on chunk boundaries.
                // The sort also runs when a chunk failed.
                Collections.sort(resourceList);
            } else {
                finalResult = lssQuery;
            }
            if (finalResult == null) {
                // Built here when the LSS query succeeded; it uses the last chunk's code and flag,
                // which are 0 and true when every chunk succeeded.
                finalResult = new NIConfigQueryResultImpl(resourceList, success, code);
                }
        } else {
            finalResult = new NIConfigQueryResultImpl(new ArrayList(0), true, 0L);
        }
        return finalResult;
    }
      
    private ArrayList createVolumesSerially(NIVolume[] volumes, Map resultVRAVExpansion) throws NIServerException {
        // Creates volumes one by one and skips any volume whose LSS the cache does not mark as
        // locally owned, so the returned list can be shorter than the input and has no entry for
        // skipped volumes.
        ArrayList finalResult = new ArrayList();
        NIVolumeConverter converter = new NIVolumeConverter();
        NIConfigCreatedResult result;
        for (int i = 0; i < volumes.length; i++) {
            int logicalSubsystem = ((NIVolumeID)(volumes[i].getID())).getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
                // A volume whose capacity is flagged invalid is never sent. It gets a failed
                // created-result with a constant error code instead.
                if (((NIVolumeImpl)volumes[i]).isCapacityValid()) {
                    result = executeCreate("IBM.EssLogicalVolume",volumes[i], converter);
                } else {
                    result = new NIConfigCreatedResultImpl(volumes[i].getID(),
                                            false,
                                            -1101829735L);
                }
                // Every result, including the local invalid-capacity failure, passes through
                // updateVolumeResultWithVRAVRet, which may replace the code with the code of the
                // pool's VRAV expansion.
                result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet(volumes[i], resultVRAVExpansion, result);
                finalResult.add(result);
            }
        }
        return finalResult;
    }
  
    //get volumes by pool id
    public NIConfigQueryResult getVolumes(NIExtentPoolID poolID)
    throws NIServerException {
        // Filters volumes by the segmentPool attribute; pool 3, for example, gives the select
        // string segmentPool==3. Unlike the other volume queries, the LSS IDs in the result are
        // not replaced.
        String selectString = "segmentPool==" + poolID.getExtentPoolNumber();
        return executeQuery("IBM.EssLogicalVolume",
                selectString, new NIVolumeConverter());
    }
  
    //get ranks by the pool id
    public NIConfigQueryResult getRanks(NIExtentPoolID poolID)
    throws NIServerException {
        // Selects ranks by the segmentPool attribute of the pool number and then adds NIMArrayIDs
        // the same way getRanks(NIESSID) does.
        String selectString = "segmentPool==" + poolID.getExtentPoolNumber();
        NIConfigQueryResult queryResult =
                    executeQuery("IBM.EssRank",
                    selectString, new NIRankConverter());
        if (queryResult.isSuccessful() && queryResult.getResourceList() !=null) {
            for (int i = 0;i < queryResult.getResourceList().size() ; i++) {
                NIRankImpl rank =
                    (NIRankImpl)queryResult.getResourceList().get(i);
                NIMArrayID[] marrayIDs = getMArrayIDs(rank);
                rank.setMarrayIDs(marrayIDs);
            }
        }
        return queryResult;
    }
  
    @Override
    public NIConfigCreatedResult[] createVolumes(NIVolume[] volumes) throws NIServerException {
        // Collects per-volume results from every path below. It stays empty when no volume's LSS
        // is locally owned.
        ArrayList finalResult = new ArrayList();
        NIVolumeConverter converter = new NIVolumeConverter();
        // Creation runs under the agent's lock, so VRAV configuration and creation are not
        // interleaved with other createVolumes or modifyVolumes calls on this singleton.
        synchronized(this)
        {
           // The false argument distinguishes a create from modifyVolumes, which passes true. The
           // returned map, keyed by extent pool, provides the VRAV expansion codes that
           // updateVolumeResultWithVRAVRet uses.
           Map resultVRAVExpansion = NISefcStorageAgent.configureVRAV(this, volumes, false);
           // One volume, or the existence of the no-batch file, forces serial creation; ownership
           // filtering then happens inside createVolumesSerially.
           if (volumes.length == 1) {
              logger.debug_general("Only one volume is specified. Create volume serially");
              finalResult = createVolumesSerially(volumes, resultVRAVExpansion);
              
           }else if (!isBatchSupported()){
              logger.debug_general("File /essni/etc/noBatchVolumeConfig exists. Create volumes serially.");
              finalResult = createVolumesSerially(volumes, resultVRAVExpansion);
              
           } else {
              // Groups locally owned volumes by LSS. Volumes in LSSs not owned locally are dropped
              // here and get no result, and the HashMap processes the LSS groups in no fixed
              // order.
              HashMap lssMap = new HashMap();
              for (int i = 0; i < volumes.length; i++) {
                 NILSSID lss = ((NIVolumeID)volumes[i].getID()).getLSS();
                 if (NIAgentCache.CACHE.isLocallyOwned(lss.getLSSNumber())) {
                    if (lssMap.get(lss) == null) {
                       lssMap.put(lss, new ArrayList());
                    }
                    ((ArrayList)lssMap.get(lss)).add(volumes[i]);
                 }
              }
              Iterator it = lssMap.keySet().iterator();
              while (it.hasNext()) {
                 ArrayList vols = (ArrayList)lssMap.get(it.next());
                 ArrayList results = new ArrayList();
                 if (vols.size() == 1) {
                    logger.debug_general("Only one volume in LSS "+((NIVolumeID)((NIVolumeImpl)vols.get(0)).getID()).getLSS()+". Create volume serially");
                    results = createVolumesSerially((NIVolume[])vols.toArray(new NIVolume[vols.size()]), resultVRAVExpansion);
                 } else {
                    // A batch is used only when every volume of the LSS has attributes equal to
                    // the first by isAttriEquals; otherwise the whole LSS group is created
                    // serially.
                    boolean equal = true;
                    for (int i = 0; i < vols.size(); i++) {
                       equal = ((NIVolumeImpl)vols.get(0)).isAttriEquals((NIVolumeImpl)vols.get(i));
                       if (!equal) {
                          break;
                       }
                    }
                    if (!equal) {
                       logger.debug_general("The attributes of volumes in same LSS are different. Create volumes serially");
                       results = createVolumesSerially((NIVolume[])vols.toArray(new NIVolume[vols.size()]), resultVRAVExpansion);
                    } else {
                       // Splits the LSS group into batches of at most 64. Example: 150 volumes
                       // become index ranges 0-63, 64-127 and 128-149, and i ends at 150.
                       for (int i = 0; i < vols.size();) {
                          List subVols = null;
                          if ((vols.size() - i) < 64) {
                             subVols = vols.subList(i, vols.size());
                             i = vols.size();
                          } else {
                             subVols = vols.subList(i, i + 64);
                             i += 64;
                          }
                          // The batch action targets the volume class with the first volume's ID
                          // and carries every volume of the batch in one converter-built payload.
                          NIConfigBatchResultImpl[] configResult = executeBatchClassAction("IBM.EssLogicalVolume",
                                      ((NIVolume)subVols.get(0)).getID(),converter,"createVolumes",
                                      converter.toMutipleVolumesCreateAction((NIVolume[])subVols.toArray(new NIVolume[subVols.size()])));
                          // If the first batch result asks for a retry, the whole batch is created
                          // serially instead, which also gives each volume its own VRAV check.
                          if (configResult[0].needsReTry()) {
                             logger.warning("Batch creation failed. Retry the operation serially.");
                             results.addAll(createVolumesSerially((NIVolume[])subVols.toArray(new NIVolume[subVols.size()]), resultVRAVExpansion));
                          } else {
                             // A single batch result stands for the whole batch, so each volume
                             // copies its success flag and code. Otherwise result j is paired with
                             // volume j, which requires the results to come back in batch order.
                             if (configResult.length == 1) {
                                for (int j = 0; j < subVols.size(); j++) {
                                   NIConfigCreatedResult result = new NIConfigCreatedResultImpl(((NIVolume)subVols.get(j)).getID(),
                                             configResult[0].isSuccessful(), configResult[0].getCode());
                                   result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet((NIVolume)subVols.get(j), resultVRAVExpansion, result);
                                   results.add(result);
                                }
                             } else {
                                for (int j = 0; j < configResult.length; j++) {
                                   NIConfigCreatedResult result = new NIConfigCreatedResultImpl(configResult[j].getResourceID(),
                                             configResult[j].isSuccessful(), configResult[j].getCode());
                                   result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet((NIVolume)subVols.get(j), resultVRAVExpansion, result);
                                   results.add(result);
                                }
                             }
                          }
                       }
                    }
                 }
                 finalResult.addAll(results);
              }
           }
       }
       // Returns null rather than an empty array when no volume was locally owned, so callers must
       // handle null.
       NIConfigCreatedResult[] results = null;
       if (!finalResult.isEmpty()) {
          results = (NIConfigCreatedResult[])finalResult.toArray(new NIConfigCreatedResult[finalResult.size()]);
       }
       return results;
    }
    
    
    /*
     * For space efficient volumes whose creation failed for lack of space
     * or an invalid capacity, report the return code of the VRAV expansion
     * of the volume's extent pool instead, if that expansion did not end
     * with 0 or 1.
     */
    private NIConfigResult updateVolumeResultWithVRAVRet(final NIVolume nivolume, Map resultVRAVExpansion, NIConfigResult result) {
      // Only volumes with allocation method 1 or 2 can have their result replaced. For all other
      // methods the result passes through unchanged.
      boolean seVolume = false;
      // Defaults to 1, one of the two codes that never cause a replacement, so a pool with no
      // entry in the map keeps its original result.
      int retCodeFromVRAVExpansion = 1;
      if (nivolume.getStorageAllocationMethod() == 1
          || nivolume.getStorageAllocationMethod() == 2) {
          seVolume = true;
          if (resultVRAVExpansion.get(nivolume.getExtentPool()) != null)
             retCodeFromVRAVExpansion = ((Integer)resultVRAVExpansion.get(nivolume.getExtentPool())).intValue();
      }
       // All conditions must hold: a space-efficient volume, a failed result, one of the four
       // listed codes, and an expansion code other than 0 or 1. Example: a create failing with
       // -1101839271 in a pool whose expansion returned 5 is reported with code 5.
       if (seVolume && !result.isSuccessful() 
           && ((result.getCode() == -1101839271) ||
              (result.getCode() == -1101851547) ||
              (result.getCode() == -1101839270) ||
              (result.getCode() == -1101835195))
          && (retCodeFromVRAVExpansion != 0
              && retCodeFromVRAVExpansion != 1)
          ) {
          // Keeps the created-result type when the input was one, so the casts in createVolumes
          // and createVolumesSerially still succeed.
          if (result instanceof NIConfigCreatedResult)
             result = new NIConfigCreatedResultImpl(nivolume.getID(), false, retCodeFromVRAVExpansion);
          else
             result = new NIConfigResultImpl(nivolume.getID(), false, retCodeFromVRAVExpansion);
       }  
       return result;
    }
      
    private boolean isBatchSupported() {
        // Only the file's existence matters; its contents are never read. The check runs on each
        // create and delete call, so adding or removing the file takes effect on the next call.
        boolean supported = true;
        File batchFile = new File ("/essni/etc/noBatchVolumeConfig");
        if (batchFile.exists()) {
           supported = false;
        }
        return supported;
    }

    @Override
    public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] volumes)
      throws NIServerException {
        // Creates each alias volume with its own executeCreate, without the ownership, capacity,
        // batch or VRAV handling of createVolumes; result k matches volume k.
        NIConfigCreatedResult[] results = new NIConfigCreatedResult[volumes.length];
        NIVolumeConverter converter = new NIVolumeConverter();
        for (int i = 0; i < volumes.length; i++) {
            results[i] = executeCreate("IBM.EssLogicalVolume",volumes[i], converter);
        }
        return results;
    }
  
    @Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes)
        throws NIServerException {
        // An empty options array means no type filter and no forced option.
        return deleteVolumes(volumes, new NIVolumeDelete[0]);
    }

    @Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes, NIVolumeDelete option)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        // Wraps the single option so it goes through the same option parsing as the array form.
        return deleteVolumes(volumes, new NIVolumeDelete[]{option});
    }
    private ArrayList deleteVolumesSerially(NIVolumeID[] volumes,
            NIVolumeDelete[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The last CKD-only or FB-only option wins and becomes the type filter (0 or 1); a forced
        // option is kept, and any other option class is ignored.
        int type = -1;
        NIVolumeDelete option = null;
        for (int i=0; i < options.length ; i++) {
            if(options[i] instanceof NIVolumeDeleteCKDOnly) {
                type = 0;
            } else if (options[i] instanceof NIVolumeDeleteFBOnly) {
                type = 1;
            } else if(options[i] instanceof NIVolumeDeleteForced) {
                option = options[i];
            }
        }
        ArrayList results = new ArrayList();
        for (int i=0; i < volumes.length ; i++) {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            // With a type filter, a volume whose LSS the cache shows as having volumes of another
            // type fails with a constant code and no delete call. LSSs without defined volumes
            // skip the check.
            if (type != -1 && NIAgentCache.CACHE.areVolumesDefined(lssNum) && !NIAgentCache.CACHE.isType(type, lssNum)) {
                results.add(new NIConfigResultImpl(volumes[i], false, -1099694066L));
            } else {
                NIVolumeConverter vc = new NIVolumeConverter(); 
                // The forced option, or null when none was given, is converted into the delete
                // data that accompanies each single-volume delete.
                CtStructuredData data = vc.toDeleteOption(option);
                results.add(executeDelete("IBM.EssLogicalVolume",
                        volumes[i], data, vc));
            }
        }
        return results;
    }

	/**
	 * Deletes volumes from the Storage Facility.
	 *
     * @param volumes An array of the volume IDs that will be deleted.
	 * @param options Specifies options for deleting volumes.
	 *
     * @return  An array that contains the result of each delete operation
	 *          specified on the input parameter list.
	 *
     * @throws NIUnavailableServerException  Target server cannot be contacted.
     * @throws NIServerException Operation failed on the server or other server
     *      failure not detailed by one of the other exceptions.
 	 * @throws NIUnsupportedException  If one of the options specified is not
 	 *         supported by the server.
 	 * @throws NIUnauthorizedServerException server denied operation due to
 	 *         invalid credentials.
     *
	 */
	@Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes, NIVolumeDelete[] options)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException{

		// Results are collected in LSS-group order, not input order. Each requested volume gets
		// exactly one entry, including those rejected by the type filter.
		ArrayList results = new ArrayList();

		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigBatchResultImpl[] configResult = null;
		// One volume, or the existence of the no-batch file, sends everything down the serial
		// path. Unlike createVolumes, there is no ownership filter here, so every volume is
		// attempted.
		if(volumes.length==1){
			logger.debug_general("Only one volume is specified. Delete volume serially");
			results.addAll(deleteVolumesSerially(volumes, options));
		}else if(!isBatchSupported()){
			logger.debug_general("File /essni/etc/noBatchVolumeConfig exists. Delete volumes serially.");
			results.addAll(deleteVolumesSerially(volumes, options));
		}else{
			// Groups volumes by LSS; the HashMap iteration order decides the order in which
			// groups, and so results, appear.
			HashMap lssMap = new HashMap();
			for(int i = 0; i < volumes.length; i++){
				if(lssMap.get(volumes[i].getLSS())==null){
					lssMap.put(volumes[i].getLSS(), new ArrayList());
				}
				((ArrayList)lssMap.get(volumes[i].getLSS())).add(volumes[i]);
			}

			// Same option parsing as deleteVolumesSerially: the type filter from CKD-only or
			// FB-only, and the forced option passed to the batch payload.
			int type = -1;
			NIVolumeDelete option = null;
			for(int i = 0; i < options.length; i++){
				if(options[i] instanceof NIVolumeDeleteCKDOnly){
					type = 0;
				}else if(options[i] instanceof NIVolumeDeleteFBOnly){
					type = 1;
				}else if(options[i] instanceof NIVolumeDeleteForced){
					option = options[i];
				}
			}

			Iterator it = lssMap.keySet().iterator();
			while(it.hasNext()){
				ArrayList vols = (ArrayList)lssMap.get(it.next());

				// The type check runs once per LSS group through its first volume, since every
				// volume in the group shares that LSS.
				int lssNum = ((NIVolumeID)vols.get(0)).getLSS().getLSSNumber();
				if(type!=-1 && (NIAgentCache.CACHE.areVolumesDefined(lssNum)) &&
						!NIAgentCache.CACHE.isType(type, lssNum)){
					//No volume in the LSS is of the indicated type
					for(int i = 0; i < vols.size(); i++){
						results.add(new NIConfigResultImpl(
								(NIResourceID)vols.get(i), false, 
								-1099694066L));
					}
				}else{
					if(vols.size() == 1){
						logger.debug_general("Only one volume in LSS" + 
							((NIVolumeID)vols.get(0)).getLSS() + 
							". Delete volume serially.");
						// A lone volume in its LSS is deleted serially, with the full options
						// array passed through.
						results.addAll(deleteVolumesSerially((NIVolumeID[])vols.toArray(new NIVolumeID[1]), options));
					}else{
						// Delete in batches of at most 32 volumes
						int i = 0;
						// Example: 70 volumes in one LSS make batches over indexes 0-31, 32-63 and
						// 64-69, with i ending at 70.
						while(i < vols.size()){
							List subVols = new ArrayList();
							if((vols.size()-i)<32){
								subVols = vols.subList(i, vols.size());
								i = vols.size();
							}else{
								subVols = vols.subList(i, i+32);
								i+=32;
							}
							// Only the forced option goes into the batch payload, because the type
							// filter was already applied per LSS above.
							configResult = 
								executeBatchClassAction(
										"IBM.EssLogicalVolume",
										(NIResourceID)subVols.get(0), 
										converter, 
										"deleteVolumes",
										converter.toMutipleVolumesDeleteAction(
												(NIVolumeID[])subVols.toArray(
														new NIVolumeID[subVols.size()]),
												option));
							// On a retry request the batch is deleted serially with the original
							// options, so the type filter is checked again per volume.
							if(configResult[0].needsReTry()){
								logger.warning("Deletion failed. Retry the operation serially.");
								results.addAll(deleteVolumesSerially(
										(NIVolumeID[])subVols.toArray(
												new NIVolumeID[subVols.size()]), 
												options));
							}else{
								// Same pairing rule as batch creation: one result covers the whole
								// batch, otherwise result j belongs to the j-th volume of the
								// batch.
								if(configResult.length==1){
									for(int j = 0; j < subVols.size(); j++){
										results.add(new NIConfigResultImpl(
												(NIResourceID)subVols.get(j), 
												configResult[0].isSuccessful(), 
												configResult[0].getCode()));
									}
								}else{
									for(int j = 0; j <configResult.length; j++){
										results.add(new NIConfigResultImpl(
												configResult[j].getResourceID(),
												configResult[j].isSuccessful(),
												configResult[j].getCode()));
									}
								}
							}

						}
					}
				}
			}
		}

		return (NIConfigResult[])results.toArray(new NIConfigResult[results.size()]);
    }

    /**
    *
    * Modifies the attributes of one or more volumes on the Storage Facility.
    *
    * @param volumes An array of the volumes that will be modified.
    * 
    * @return An array that contains the result of the modify operation for
    *         each locally owned volume, or null if there is none.
    * 
    * @throws NIServerException Operation failed on the server or other server
    *             failure not detailed by one of the other exceptions.
    */
	@Override
 	public NIConfigResult[] modifyVolumes(NIVolume[] volumes)
 			throws NIServerException {
 		// Holds results only for volumes in locally owned LSSs; others are skipped without an
 		// entry, and an empty list ends as null.
 		List resultList = new ArrayList();
 		NIConfigResult result;

		// When NISefcStorageAgent.isAllTSEMigration returns true, nothing is modified. Each
		// locally owned volume instead gets a failed result with a constant code.
		if (NISefcStorageAgent.isAllTSEMigration(this, volumes)) {
			for (int i = 0; i < volumes.length; ++i) {
				int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).
					getLSS().getLSSNumber();
				if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
					result = new NIConfigResultImpl(volumes[i].getID(), false, 
						-1101835166L);
					resultList.add(result);
				}
			}
		} else {
	 		// Shares the agent lock with createVolumes. The true argument tells configureVRAV this
	 		// is a modify, and its map drives the later code replacement.
	 		synchronized (this) {
				Map resultVRAVExpansion =
					 NISefcStorageAgent.configureVRAV(this, volumes, true);
				for (int i = 0; i < volumes.length; ++i) {
					int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).
						getLSS().getLSSNumber();
					if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
						// The 520-byte precheck runs first. A nonzero code fails that volume
						// without a modify call and without the VRAV replacement.
						int preCheckRetCode = precheckForISystemVolume(volumes[i]);
						if (preCheckRetCode == 0) {
							// Same invalid-capacity rule as creation: the volume is not sent, and
							// a constant failure code takes the place of the modify result.
							if (((NIVolumeImpl) volumes[i]).isCapacityValid())
								result  = executeModify("IBM.EssLogicalVolume", volumes[i],
										new NIVolumeConverter());
							else
								result = new NIConfigResultImpl(volumes[i].getID(), false,
								 							    -1101829735L);
							result = updateVolumeResultWithVRAVRet(volumes[i], resultVRAVExpansion, result);
							} else {
								result = new NIConfigResultImpl(volumes[i].getID(), false, preCheckRetCode);
						}
						
						resultList.add(result);
					}
				}
			}
		}
		NIConfigResult[] results = null;
		if (!resultList.isEmpty())
 			results =
				(NIConfigResult[]) resultList.toArray(new NIConfigResult[resultList
						.size()]);
 		return results;
 	}
    
    /**
     * Checks whether a modification of a volume with a 520-byte block data type
     * is allowed.
     * 
     * @param volume the volume to be modified
     * @return 0 if the modification is allowed, otherwise the error code
     */
    private int precheckForISystemVolume(NIVolume volume) {
    	NIVolumeImpl volumeImpl = (NIVolumeImpl)volume;
    	//For 520-byte block data types the data type and the requested capacity
    	//cannot be changed; reject such a modification
    	if (volumeImpl.getDataType().equals(NIDataTypeBlock520Protected.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520ProtectedVarSize.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520Unprotected.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520UnprotectedVarSize.Option)) {
    		// setDataType is checked before setRequestedCapacity, so a change that sets both gets
    		// the data-type code. getSetMethods lists the setters called on the object.
    		if (volumeImpl.getSetMethods().contains("setDataType"))
    			return -1101831097;
    		if (volumeImpl.getSetMethods().contains("setRequestedCapacity"))
    			return -1101831056;
    	}
    	return 0;
    }
    
    /**
	 * Query details about logical subsystems
	 * created on the Storage Facility.
	 * 
     * @param essImage Parameter to specify that logical subsystems associated
     * 		with the passed ESS Image ID are to be queried.
	 * @return NIConfigQueryResult The result of the query. Result contains a sequence
	 * 		of NILSS objects.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage)
		throws NIServerException{
		NIConfigQueryResult finalResult;

		// The image query supplies the ESS ID written into every returned LSS, and its failure is
		// returned in place of the LSS result. The essImage argument itself is not used in either
		// query.
		NIConfigQueryResult essQuery = executeQuery("IBM.EssStorageFacilityImage", null,
				new NIESSConverter());
		if(essQuery.getCode()!=0){
			return essQuery;
		}
		
		finalResult = executeQuery("IBM.EssLogicalSubsystem", null,
				new NILSSConverter());
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				// Takes the first image from the query, keeps the LSS number and SSID, and
				// replaces only the ESS part of each LSS ID.
				tempLss.setID(new NILSSID(
						(NIESSID)((NIESS)essQuery.getResourceList().get(0)).getID(),
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}
	

	/**
	 * Query details about logical subsystems
	 * created on the Storage Facility.
	 * 
     * @param essImage Parameter to specify that logical subsystems associated
     *      with the passed ESS Image ID are to be queried.
     * @param lssType Specifies that logical subsystems of the indicated type
     *     Fixed Block or CKD, are to be returned (amongst the set of those associated 
     *     with the specified ESS Image).
	 * 
	 * @return NIConfigQueryResult The result of the query. Result contains a sequence
	 * 		of NILSS objects.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage, NIDeviceType lssType)
		throws NIServerException{
		NIConfigQueryResult finalResult;

		// Same two-step flow as the untyped query, with the LSS query limited by a converter-built
		// device type select string.
		NIConfigQueryResult essQuery = executeQuery("IBM.EssStorageFacilityImage", null,
				new NIESSConverter());
		if(essQuery.getCode()!=0){
			return essQuery;
		}
		String selectString = new NILSSConverter().toSelectStringWithDeviceType(lssType);
		finalResult = executeQuery("IBM.EssLogicalSubsystem", selectString, 
				new NILSSConverter());
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				tempLss.setID(new NILSSID(
						(NIESSID)((NIESS)essQuery.getResourceList().get(0)).getID(),
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}

    /**
     * Query details about logical subsystems on the Storage Facility.
     * 
     * @param lssIDs
     * A sequence of logical subsystem identifiers, indicating the 
     * logical subsystems to be queried.
     * 
     * @return NIConfigQueryResult The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
     */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lssIDs)
		throws NIServerException {
		
		NIConfigQueryResult finalResult;
		
		if(lssIDs==null || lssIDs.length==0 || lssIDs[0]==null){
			// return empty result
			return new NIConfigQueryResultImpl(new ArrayList(0), true, 0L);
		}
		//create new essID with this ESS wwnn
		NIESSID essImage = lssIDs[0].getESS();
		// The ESS ID is rebuilt from the first requested ID plus the WWNN cached in NIAgentCache,
		// so every returned LSS ID carries that WWNN, whatever the input IDs held.
		NIESSID ess = new NIESSID(essImage.getType(), essImage.getManufacturePlant(), 
				essImage.getSequence(), essImage.getModel(), NIAgentCache.CACHE.getWWNN());
		// Only the requested IDs are selected. IDs that do not exist produce no entry, which
		// callers such as getVolumes(NILSSID) detect through an empty list.
		String selectString = createIdQueryString(lssIDs, 
				new NILSSConverter());
		finalResult = executeQuery("IBM.EssLogicalSubsystem", selectString, 
				new NILSSConverter());
		//now replace ess id in the NILSS object with this ess
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				tempLss.setID(new NILSSID(
						ess,
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}
	
	/**
	 * Creates a logical subsystem on the storage facility.
	 * 
     * @param  lss  A NILSS object representing the logical subsystem
     *              that will be created.
	 * 
	 * @return NIConfigCreatedResult The result of creating the logical 
	 * subsystem.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.   
     * 
	 */
	@Override
	public NIConfigCreatedResult createLogicalSubsystem(NILSS lss)
		throws NIServerException {
		// Passes the NILSS through the LSS converter to the generic create helper, which returns
		// the created ID with the result.
		return executeCreate("IBM.EssLogicalSubsystem", lss, 
				new NILSSConverter());
	}
	
	/**
	 * Delete one or more logical subsystems from the storage facility.
	 * 
     * @param lss the array of NILSSIDs of the logical subsystem that
     *              will be deleted.
	 *
     * @return   An array that contains the result of each delete operation
	 *           specified on the input parameter list. The ordering of the array
	 *           elements is the same as the ordering of the elements within the
	 *           input parameter list. Index k within the array of resulting 
     *           objects contains the result of index k logical subsystem being deleted.
	 *
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lss)
		throws NIServerException {
		NIConfigResult tempResult;
		NIConfigResult[] results = new NIConfigResult[lss.length];
		// One delete per LSS in input order; a failing delete does not stop the later ones.
		for(int i = 0; i < lss.length; i++){
			tempResult = executeDelete(
					"IBM.EssLogicalSubsystem", lss[i], 
					new NILSSConverter());
			results[i] = tempResult;
		}
		return results;
	}
	
	/**
     * Modifies the attributes of one or more logical subsystems on the
     * Storage Facility.
     * 
     * @param logicalSubsystems  array of NILSS objects that
     *              represent the desired attributes of the
     *              logical subsystems being modified.
     * 
     * @return An array that contains the result of each modify operation
     *         specified on the input parameter list. The ordering of the array
     *         elements is the same as the ordering of the elements within the
     *         input parameter list. Index k within the array of resulting
     *         objects contains the result of index k logical subsystem being modified.
     * 
     * @throws NIServerException  Operation failed on the server or other
     *                   server failure not detailed by one of the other
     *                   exceptions.  	 
     */	
	@Override
	public NIConfigResult[] modifyLogicalSubsystems(NILSS[] logicalSubsystems)
		throws NIServerException {
		NIConfigResult[] results = new NIConfigResult[logicalSubsystems.length];
		// Each modify is independent, and the converter sends the attributes set on each NILSS
		// object.
		for(int i = 0; i < logicalSubsystems.length; i++){
			results[i] = executeModify("IBM.EssLogicalSubsystem", 
							logicalSubsystems[i], new NILSSConverter());
		}
		return results;
	}

    /**
     * Query details about address groups on the Storage Facility.
     * 
     * @param essImage Parameter to specify that address groups associated
     *        with the passed ESS Image ID are to be queried.
     * 
     * @return The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other
     * server failure not detailed by one of the other exceptions.
     *
     * 
     */
	@Override
 	public NIConfigQueryResult getAddressGroups(NIESSID essImage) throws NIServerException{
 		// The ESS image argument is not used; every address group is returned.
 		return executeQuery("IBM.EssAddressGroup", null, 
 				new NIAddressGroupConverter());
 	}
	
	/**
     * Query details about address groups on the Storage Facility.
     * 
     * @param addressGroupIDs The array of the NIAddressGroupIDs of the address
     * 		groups that are to be queried.
     * 
     * @return The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
     * 
	 */
	@Override
	public NIConfigQueryResult getAddressGroups(NIAddressGroupID[] addressGroupIDs) throws NIServerException{
		// The converter formats the address group IDs into the select string used for the query.
		String selectString = createIdQueryString(addressGroupIDs, new NIAddressGroupConverter());
		return executeQuery("IBM.EssAddressGroup", selectString.toString(), 
				new NIAddressGroupConverter());
	}

	/**
	 * Query Details about volume groups on the Storage Facility.
	 * 
	 * @param essImage Parameter specifying which ESS image the volume IDs are to be returned from.
	 * 
	 * @return The result of the query. Result contains the volume groups
	 * with their volume lists.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 * 
	 */
	@Override
 	public NIConfigQueryResult getVolumeGroups(NIESSID essImage) throws NIServerException {
 		// After the group query, each group's volume list is fetched by a separate action:
 		// getVolumeMap for the two SCSI Map256 types and getVolumeMask for every other type.
 		NIConfigQueryResult queryResult = 
 			executeQuery("IBM.EssVolumeGroup", null, 
 						 new NIVolumeGroupConverter());
		if (queryResult.getCode() != 0) {
			return queryResult;
		}
 		Iterator it = queryResult.getResourceList().iterator();
 		while(it.hasNext()) {
			NIVolumeGroup volumeGroup = (NIVolumeGroup)it.next();
			NIConfigQueryResult actionResult = null;
			NIVolumeGroupType groupType = volumeGroup.getType();
			String queryItemName;
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) ||
				(groupType instanceof NIVolumeGroupTypeSCSI520Map256))
				queryItemName = "getVolumeMap";
			else
				queryItemName = "getVolumeMask";
			actionResult = (NIConfigQueryResult)executeQueryAction("IBM.EssVolumeGroup", 
							volumeGroup.getID(), new NIVolumeGroupConverter(),  
							queryItemName, null, NIConfigQueryResultImpl.class);
			// A failed fetch marks the whole result as failed with that fetch's code but does not
			// stop the loop, so later groups still get their lists and the last failure's code
			// wins.
			if (actionResult.getCode() != 0) {
				logger.warning("Volume Map/Mask did not get retrieved successfully.");
				queryResult = new NIConfigQueryResultImpl(queryResult.getResourceList(), false, actionResult.getCode());
			} else {
				// Only the first resource of the action result is used as the group's volume list.
				NIVolumeGroupVolumeList volList = (NIVolumeGroupVolumeList)actionResult.getResourceList().get(0);
				volumeGroup.setVolumeGroupList(volList);
			}
		}
 		return queryResult;
 	}
 		
    /**
     * Query details about volume groups on the Storage Facility. 
     * 
     * @param volumeGroupIDs The array of NIVolumeGroupIDs of the volume 
     * groups that are to be retrieved.
     * 
     * @return The result of the query. Result contains the volume groups
     * with their volume lists.
	 * 
     * @throws NIServerException Operation failed on the server or other
     * server failure not detailed by one of the other exceptions.
     * 
     */
	@Override
    public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] volumeGroupIDs) 
    	throws NIServerException {
		NIVolumeGroupConverter volumeGroupConverter = new NIVolumeGroupConverter();
    	// The converter builds the select string from the group IDs. The rest follows the
    	// image-wide query: one map or mask fetch per returned group, with failures marking the
    	// whole result.
    	String selectString = volumeGroupConverter.toSelectStringVolumeGroups(volumeGroupIDs);
    	NIConfigQueryResult queryResult = executeQuery("IBM.EssVolumeGroup", 
                                                       selectString, 
                                                       new NIVolumeGroupConverter());
		if (queryResult.getCode() != 0) {
			return queryResult;
		}
    	Iterator it = queryResult.getResourceList().iterator();
    	while(it.hasNext()) {
			NIVolumeGroup volumeGroup = (NIVolumeGroup)it.next();
			NIConfigQueryResult actionResult = null;
			NIVolumeGroupType groupType = volumeGroup.getType();
			String queryItemName;
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) ||
				(groupType instanceof NIVolumeGroupTypeSCSI520Map256))
				queryItemName = "getVolumeMap";
			else
				queryItemName = "getVolumeMask";
			actionResult = (NIConfigQueryResult)executeQueryAction("IBM.EssVolumeGroup", 
					volumeGroup.getID(), new NIVolumeGroupConverter(),  
					queryItemName, null, NIConfigQueryResultImpl.class);
			if (actionResult.getCode() != 0) {
				logger.warning("Volume Map/Mask did not get retrieved successfully.");
				queryResult = new NIConfigQueryResultImpl(queryResult.getResourceList(), false, actionResult.getCode());
			} else {
				NIVolumeGroupVolumeList volList = (NIVolumeGroupVolumeList)actionResult.getResourceList().get(0);
				volumeGroup.setVolumeGroupList(volList);
			}
    	}
    	return queryResult;
    }


	/**
	 * Query the triton status for volumes in the specified volume groups
	 * 
	 * @param volumeGroupIDs the volume groups to be queried
     * 
     * @return The results for the volume groups.
     * @throws NIUnavailableServerException Target server cannot be contacted.
     * @throws NIServerException  On the server or other server failure not 
     * detailed by one of the other exceptions.
 	 * @throws NIUnsupportedException  server does not support the given operation.
 	 * @throws NIUnauthorizedServerException server denied operation due to 
 	 * invalid credentials.    
	 */
	@Override
	public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(
			NIVolumeGroupID[] volumeGroupIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException{
		// Loads the requested groups with their volume lists first. The Triton state is then asked
		// per LSS, not per volume.
		NIConfigQueryResult volumeGroupResult = getVolumeGroups(volumeGroupIDs);
		// If the group query fails, each requested ID gets a failed result with its code, in input
		// order.
		if(!volumeGroupResult.isSuccessful()){
			NIQueryVolumeTritonStatusResult[] results = new NIQueryVolumeTritonStatusResult[volumeGroupIDs.length];
			for(int i = 0; i < volumeGroupIDs.length; i++){
				results[i] = new NIQueryVolumeTritonStatusResultImpl(
						volumeGroupIDs[i], null, null, 
						false, volumeGroupResult.getCode());
			}
			return results;
		}else{
			//If the bit map query has been performed on one LSS, mark it and no
			// need to do the same thing again
			Map bitMapQueryCache = new HashMap();
			// On success, the result array follows the groups the query returned, not the input
			// IDs, so an ID that was not found has no entry.
			NIQueryVolumeTritonStatusResult[] results = new NIQueryVolumeTritonStatusResult[volumeGroupResult.getResourceList().size()];
			for(int i = 0; i < volumeGroupResult.getResourceList().size(); i++){
				NIVolumeGroup volumeGroup = (NIVolumeGroup)volumeGroupResult.getResourceList().get(i);
				List volumeIDs = volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup();
				if(volumeIDs!=null && !volumeIDs.isEmpty()){
					// TreeSet removes duplicate LSSs within a group and orders them. The outer
					// cache then lets later groups reuse answers for LSSs already asked.
					Set lssIDSet = new TreeSet();
					for(int j = 0; j < volumeIDs.size(); j++){
						lssIDSet.add(((NIVolumeID)volumeIDs.get(j)).getLSS());
					}

					NILSSID lss;
					// Query the LSSs to get the value of "Triton Enabled"
					for(Iterator iter = lssIDSet.iterator();iter.hasNext();){
						lss = (NILSSID)iter.next();
						if(!bitMapQueryCache.containsKey(lss)){
							// Failed answers are cached as well, so generateTritonStatusResult can
							// map their codes for every volume of that LSS.
							NIConfigQueryResult bitMapQueryResult = 
								(NIConfigQueryResult)executeQueryAction("IBM.EssLogicalSubsystem",
										lss, new NILSSConverter(), 
										"queryCooperativeCachingEnabled", 
										null, NIConfigQueryResultImpl.class);
							if(!bitMapQueryResult.isSuccessful()){
								logger.debug_general(
										"Query triton bitmap on LSS "+lss+
										", sense code "+Integer.toHexString(bitMapQueryResult.getCode()));
							}
							bitMapQueryCache.put(lss, bitMapQueryResult);
						}
					}

					results[i] = generateTritonStatusResult((NIVolumeGroupID)volumeGroup.getID(), volumeIDs, bitMapQueryCache);
					lssIDSet.clear();
				}else{
					// A group without volumes gets a successful result with an empty volume list
					// and an empty status array.
					results[i] = new NIQueryVolumeTritonStatusResultImpl(
							(NIVolumeGroupID)volumeGroup.getID(), 
							new ArrayList(), 
							new int[0], true, 0L);
				}
			}
			bitMapQueryCache.clear();
			return results;
		}
	}

	private NIQueryVolumeTritonStatusResult generateTritonStatusResult(NIVolumeGroupID volGroup,
			@SuppressWarnings("rawtypes") List volIDList, @SuppressWarnings("rawtypes") Map tritonBitMap)
	{
		int code = 0;
		// One status per volume, taken from its LSS's cached answer: -1 when nothing applies, 1 or
		// 4 for three specific failure codes, and 2 or 3 from the volume's bit in the returned
		// bitmap.
		int status[] = new int[volIDList.size()];
		for (int i = 0; i < status.length; i++)
		{
			NIVolumeID volID = (NIVolumeID) volIDList.get(i);
			// -1 when no result exists for the volume's LSS
			status[i] = -1;
			NIConfigQueryResult result = (NIConfigQueryResult) tritonBitMap.get(volID.getLSS());
			if (result != null)
			{
				if (!result.isSuccessful())
				{
					// Code -1101766652 gives status 1, and codes -1101766651 and -1101766648 give
					// 4. Any other failure leaves the volume at -1 and fails the whole result.
					if (result.getCode() == -1101766652)
						status[i] = 1;
					else if (result.getCode() != -1101766651
							&& result.getCode() != -1101766648)
					{
						// keep the first unexpected error code
						if (code == 0)
							code = result.getCode();
					}
					else
						status[i] = 4;
				}
				else
				// still a valid query if resourceList isEmpty()
				{
					// An empty resource list leaves the volume at -1 without failing the result.
					if (!result.getResourceList().isEmpty())
					{
						NIByteArray byteArray = (NIByteArray) result.getResourceList().get(0);

						// The bit is addressed by volume number: byte volNumber/8, bit
						// volNumber%8. Example: volume 0x13 (19) reads byte 2, bit 3, using
						// NIByteArray's bit numbering.
						boolean tritonEnabled = byteArray.bitIsSet(volID.getVolNumber() / 8,
								volID.getVolNumber() % 8);
						status[i] = tritonEnabled ? 2 : 3;
					}
				}
			}
		}

		// The result fails only when some LSS returned an unlisted failure code, and its code is
		// the first such code met. Statuses are still filled for the other volumes.
		return new NIQueryVolumeTritonStatusResultImpl(volGroup, volIDList, status, code == 0, code);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NIVolumeGroupUsageResult queryVolumeGroupUsage(NIVolumeGroupID volGroup, int startIndex,
			int count) throws NIServerException
	{
		throw new NIUnsupportedException("The method is unsupported."); //$NON-NLS-1$
	}

	@Override
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volGroup) throws NIServerException
	{

		// Groups of other types may come without a list and are passed to the create as they are.
		NIVolumeGroupType groupType = volGroup.getType();
		if (volGroup.getVolumeGroupList() == null
				&& (groupType instanceof NIVolumeGroupTypeSCSIMap256 || groupType instanceof NIVolumeGroupTypeSCSI520Map256))
		{
			// SCSI Map types without a volume group list are unsupported
			throw new NIUnsupportedException("Unsupported downlevel application."); //$NON-NLS-1$
		}

		// The converter turns the group, including its volume list where given, into the create
		// request.
		NIConfigCreatedResult createdResult = executeCreate("IBM.EssVolumeGroup",
				volGroup, new NIVolumeGroupConverter());
		return createdResult;
	}

	@Override
	public NIConfigResult deleteVolumeGroup(NIVolumeGroupID volumeGroup) throws NIServerException
	{
		// The unmap call runs before the delete, and an exception from it propagates and skips the
		// delete.
		if (hostAgent != null)
			hostAgent.unmapVolgrpFromNomadicHost(volumeGroup);
		return executeDelete("IBM.EssVolumeGroup", volumeGroup,
				new NIVolumeGroupConverter());
	}

	@Override
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup) throws NIServerException
	{
		NIConfigResult actionResult = null;
		// Modifies the group's attributes first. The membership is then replaced by a separate map
		// or mask action, which only runs when the attribute modify returned code 0.
		NIConfigResult modVG = executeModify("IBM.EssVolumeGroup", volumeGroup,
				new NIVolumeGroupConverter());
		if (modVG.getCode() != 0)
			return modVG;
		NIVolumeGroupID vgid = (NIVolumeGroupID) modVG.getResourceID();
		NIVolumeGroupType groupType = volumeGroup.getType();

		// Starts empty, so a mask group with neither a list nor a volume map sends an empty volume
		// array.
		NIVolumeID[] volumes = new NIVolumeID[0];
		if (volumeGroup.getVolumeGroupList() == null)
		{
			if (groupType instanceof NIVolumeGroupTypeSCSIMap256 || groupType instanceof NIVolumeGroupTypeSCSI520Map256)
			{
				// SCSI Map types without a volume group list are unsupported
				throw new NIUnsupportedException("Unsupported downlevel application."); //$NON-NLS-1$
			}

			// no volume group list given, so the volumes come from the volume map
			NIVolumeMap oldVolMap = volumeGroup.getVolumeMap();
			if (oldVolMap != null)
			{
				volumes = oldVolMap.toArray();
			}
		}
		else
		{
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
					|| groupType instanceof NIVolumeGroupTypeSCSI520Map256)
			{
				// Map types take the contents of the NIVolumeGroupMap, and mask types take the
				// plain list of volumes in the group.
				volumes = (NIVolumeID[]) ((NIVolumeGroupMap) volumeGroup.getVolumeGroupList()).getMapContents()
						.toArray(new NIVolumeID[0]);
			}
			else
			{
				volumes = (NIVolumeID[]) volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup()
						.toArray(new NIVolumeID[0]);
			}
		}
        if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
				|| groupType instanceof NIVolumeGroupTypeSCSI520Map256)
		{
			// The trailing false, 0 and null differ from modifyVolumeGroup with options, which
			// passes true, a last-I/O window and the volumes to remove.
			actionResult = executeAction("IBM.EssVolumeGroup",vgid,
					new NIVolumeGroupConverter(),
					"changeVolumeMap",
					NItoMcConverter.toChangeVolumeMap(volumes, false, 0, null));
		}
		else
		{
			actionResult = executeAction("IBM.EssVolumeGroup",vgid,
					new NIVolumeGroupConverter(),
					"changeVolumeMask",
					NItoMcConverter.toChangeVolumeMask(volumes, false, 0, null));
		}
		// A failed membership change is returned as a created-result carrying the group ID and the
		// action code, even though the attribute modify already succeeded.
		if (actionResult.getCode() != 0)
		{
			return new NIConfigCreatedResultImpl(vgid, false, actionResult.getCode());
		}
		return modVG;
	}

	@Override
	public NIExtentUsageResult queryExtentUsage(NIRankID rank) throws NIServerException
	{
		NIRankConverter rc = new NIRankConverter();
		// Runs queryExtentUsage on the rank; the reply is built directly as an
		// NIExtentUsageResultImpl.
		return (NIExtentUsageResult) executeQueryAction("IBM.EssRank", rank, rc,
				"queryExtentUsage", rc.toQueryExtentUsageAction(),
				NIExtentUsageResultImpl.class);

	}

	@Override
	public NIExtentUsageResult[] queryExtentUsage(NIRankID[] ranks)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		// One query per rank in input order; each result reports its own success, so one failure
		// does not affect the others.
		NIExtentUsageResult[] results = new NIExtentUsageResult[ranks.length];
		for (int i = 0; i < ranks.length; i++)
			results[i] = queryExtentUsage(ranks[i]);
		return results;
	}

	@Override
	public NIConfigQueryResult getExtentPools(NIESSID essImage) throws NIServerException
	{
		// the NIESSID is ignored
		return executeQuery("IBM.EssSegmentPool", null, new NIExtentPoolConverter());
	}

	@Override
	public NIConfigQueryResult getExtentPools(NIExtentPoolID extentPoolIDs[])
			throws NIServerException
	{
		// Limits the pool query to the given IDs through the pool converter; unknown IDs simply
		// produce no entry.
		String selectString = createIdQueryString(extentPoolIDs, new NIExtentPoolConverter());
		return executeQuery("IBM.EssSegmentPool", selectString,
				new NIExtentPoolConverter());

	}

	@Override
	public NIConfigCreatedResult createExtentPool(NIExtentPool extPool) throws NIServerException
	{
		// The converter turns the NIExtentPool into the create request for the EssSegmentPool
		// class.
		return executeCreate("IBM.EssSegmentPool", extPool,
				new NIExtentPoolConverter());
	}

	@Override
	public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] extPools) throws NIServerException
	{
		// One delete per pool in input order; results are independent.
		NIConfigResult results[] = new NIConfigResult[extPools.length];
		for (int i = 0; i < extPools.length; i++)
		{
			results[i] = executeDelete("IBM.EssSegmentPool", extPools[i],new NIExtentPoolConverter());
			
		}
		return results;
	}

	@Override
	public NIConfigResult[] modifyExtentPool(NIExtentPool[] extPools) throws NIServerException
	{
		NIConfigResult results[] = new NIConfigResult[extPools.length];
		NIConfigQueryResult queryPoolResult= null;
		for (int i = 0; i < extPools.length; i++)			
		{
			// Pools that set the extent limit while their ESE max and min limits differ get
			// special handling that ends with the extent limit and the ESE max limit equal. Every
			// other pool gets a single modify, with one failure code remapped.
			NIExtentPoolImpl extPool = (NIExtentPoolImpl)extPools[i];			
			if (extPool.getSetMethods().contains("setExtentLimit") 
			     && (extPool.getEseMaxLimit() != extPool.getEseMinLimit()))
			{			
				// Lowering case: the ESE max is set to the new extent limit and setExtentLimit is
				// removed from the change set. Example: limit 80 against ESE max 100 first sends
				// ESE max 80, then re-queries and sends extent limit 80.
				if (extPool.getExtentLimit() < extPool.getEseMaxLimit() ) 
				{	
					extPool.setEseMaxLimit(extPool.getExtentLimit());	
					extPool.getSetMethods().remove("setExtentLimit"); 
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
					
					if (results[i].isSuccessful()) {
						//query the modified pool again and set its extent limit
						queryPoolResult = this.getExtentPools(new NIExtentPoolID[] {(NIExtentPoolID)extPools[i].getID()});
						// The second modify is skipped when the re-query fails or finds no pool,
						// and the first modify's result then stands.
						if (queryPoolResult.isSuccessful() && queryPoolResult.getResourceList().size() != 0) {
							NIExtentPoolImpl pool= (NIExtentPoolImpl)queryPoolResult.getResourceList().get(0);
							pool.setExtentLimit(pool.getEseMaxLimit());
							results[i] = executeModify("IBM.EssSegmentPool", pool, new NIExtentPoolConverter());
						}
					} else //modify extPool failed -- map the error code where needed
					{
						logger.debug_general("modify extent pool failed, due to error code: "+Integer.toHexString(results[i].getCode()));
						// Only this one failure code of the first modify is mapped to another
						// constant code; other codes pass through as they are.
						if (results[i].getCode() ==  -1101901001) {
							logger.debug_general("Convert error code: "+Integer.toHexString(results[i].getCode()) +" to " +Integer.toHexString(-1099688123));
							results[i] = new NIConfigResultImpl(results[i].getResourceID(),false,
							-1099688123L);
						} 
					}
				} else if (extPool.getExtentLimit() > extPool.getEseMaxLimit())
				{					
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
					if (results[i].isSuccessful()) {
						//query the modified pool again and set its ESE max limit
						queryPoolResult = this.getExtentPools(new NIExtentPoolID[] {(NIExtentPoolID)extPools[i].getID()});
						if (queryPoolResult.isSuccessful() && queryPoolResult.getResourceList().size() != 0) {
							NIExtentPoolImpl pool= (NIExtentPoolImpl)queryPoolResult.getResourceList().get(0);
							pool.setEseMaxLimit(pool.getExtentLimit());
							results[i] = executeModify("IBM.EssSegmentPool", pool, new NIExtentPoolConverter());
						}
					}					
				} else {
					// Equal limits need no reordering, so a single modify carries the change.
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
				}
				
			} else 
			{			
				results[i] = executeModify("IBM.EssSegmentPool", extPools[i], new NIExtentPoolConverter());
				if (!results[i].isSuccessful()) { 
					logger.debug_general("modify extent pool failed, due to error code: "+Integer.toHexString(results[i].getCode()));
					// A different failure code is remapped on this path than in the lowering case.
					if (results[i].getCode() ==  -1101901003) {
						logger.debug_general("Convert error code: "+Integer.toHexString(results[i].getCode()) +" to " +Integer.toHexString(-1101901017));
						results[i] = new NIConfigResultImpl(results[i].getResourceID(),false,
						-1101901017L);
					}
				}
			}
		}
		return results;
	}

	@Override
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID extPool)
			throws NIServerException
	{
		NIExtentPoolConverter ec = new NIExtentPoolConverter();
		// Runs queryExtentAvailability on the pool, with the reply built as an
		// NIExtentAvailabilityResultImpl.
		return (NIExtentAvailabilityResult) executeQueryAction("IBM.EssSegmentPool",
				extPool, ec, "queryExtentAvailability",
				ec.toQueryExtentAvailabilityAction(), NIExtentAvailabilityResultImpl.class);
	}

	@Override
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] extPools)
			throws NIServerException
	{
		// One availability query per pool, result k for pool k.
		NIExtentAvailabilityResult[] results = new NIExtentAvailabilityResult[extPools.length];
		for (int i = 0; i < extPools.length; i++)
			results[i] = queryExtentAvailability(extPools[i]);
		return results;
	}

	@Override
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] extPools)
			throws NIServerException
	{
		NIMcLogicalConfigQuery53Result query53Results[];
		try
		{
			// Asks for version 3 detailed info. mcQuery53DetailedInfo drops pools not owned here
			// by odd or even number, so fewer results than inputs can come back.
			query53Results = mcQuery53DetailedInfo(extPools, 3);
			// an IOU in the first slot is redeemed for the real results
			if (query53Results.length > 0
					&& (query53Results[0] instanceof NIIou))
				query53Results = (NIMcLogicalConfigQuery53Result[]) ((NIIou) query53Results[0])
						.redeem();
		}
		catch (InterruptedException e)
		{
			// An interrupt while waiting on the IOU becomes an unavailable-server exception with
			// code 6.
			throw new NIUnavailableServerException(6);
		}
		NIExtentDescriptorsResultImpl[] results = new NIExtentDescriptorsResultImpl[query53Results.length];

		for (int i = 0; i < query53Results.length; i++)
		{
			if (query53Results[i].isSuccessful())
			{
				logger.debug_detailed("query53Result["+i+"] == {"+query53Results[i]+"}.");
				NIRealExtentDescriptor realExtentDescriptor = null;
				NIVirtualExtentDescriptor virtualExtentDescriptor = null;
				NIMcQuery53ResponseDetailedInfoVer3 detailedInfoV3 = (NIMcQuery53ResponseDetailedInfoVer3) query53Results[i].getDetailedInfo();

				// The pool ID is rebuilt from the reply's ESS ID and pool number rather than taken
				// from the input array.
				NIExtentPoolID poolId = new NIExtentPoolID(
						(NIESSID) query53Results[i].getResourceID(), detailedInfoV3.getExtentPoolID());

				// Real-capacity figures from the version 3 reply are copied field by field into
				// the real descriptor; the virtual figures go into a second descriptor below.
				realExtentDescriptor = new NIRealExtentDescriptor(poolId, detailedInfoV3.getSizeOfExtentPool(), 
						detailedInfoV3.getAvailableRealCapacity(), detailedInfoV3.getAllocatedRealCap(),
						detailedInfoV3.getStdVolsCapConfigured(),detailedInfoV3.getRealCapConsumedForESE(), 
						detailedInfoV3.getAllocatedRealCapacityForRepostory(), detailedInfoV3.getRealCapConsumedForVR(), 
						detailedInfoV3.getSizeOfRepository(), detailedInfoV3.getRealCapInPreparationPhase(),
						detailedInfoV3.getAllocatedRealCapForSrcDer(), detailedInfoV3.getAllocatedRealCapForTgtDer(), 
						detailedInfoV3.getSpaceAllocatedInRepository(), detailedInfoV3.getRestrictedRealCapacity(), 
						detailedInfoV3.getReservedRealCapacity());

				virtualExtentDescriptor = new NIVirtualExtentDescriptor(poolId, detailedInfoV3.getSizeOfVirCap(), 
						detailedInfoV3.getEseVolsVirCapConfigured(), detailedInfoV3.getTseVolsVirCapConfigured(), 
						detailedInfoV3.getVirCapInPreparationPhase(), detailedInfoV3.getAllocatedVirtualCapacity(), 
						detailedInfoV3.getReservedVirtualCapacity(), detailedInfoV3.getAvailableVirtualCapacity());

				results[i] = new NIExtentDescriptorsResultImpl(true, 0L, poolId, realExtentDescriptor,
						virtualExtentDescriptor);
			}
			else
			{
				// A failed reply yields a failed result with its code and null pool and
				// descriptors.
				results[i] = new NIExtentDescriptorsResultImpl(false, query53Results[i]
						.getCode(), null, null, null);
			}
		}
		return results;
	}

	@Override
	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volID) throws NIServerException
	{
		NIVolumeConverter vc = new NIVolumeConverter();
		// Runs queryRankExtents on the volume resource and builds the reply as an
		// NIQueryRankExtentsResultImpl.
		return (NIQueryRankExtentsResult) executeQueryAction("IBM.EssLogicalVolume",
				volID, vc, "queryRankExtents", vc.toQueryRankExtentsAction(),
				NIQueryRankExtentsResultImpl.class);
	}

	@Override
	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volIDs) throws NIServerException
	{
		// One action per volume, result k for volume k. A converter is made inside the loop for
		// each volume.
		NIQueryRankExtentsResult[] results = new NIQueryRankExtentsResult[volIDs.length];
		for (int i = 0; i < volIDs.length; i++)
		{
			NIVolumeConverter vc = new NIVolumeConverter();
			results[i] = (NIQueryRankExtentsResult) executeQueryAction(
					"IBM.EssLogicalVolume", volIDs[i], vc,
					"queryRankExtents", vc.toQueryRankExtentsAction(),
					NIQueryRankExtentsResultImpl.class);
		}
		return results;
	}

	@Override
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volumeID)
			throws NIServerException
	{
		// One queryExtentSummary action per volume in input order, all sharing one converter.
		NIVolumeConverter vc = new NIVolumeConverter();
		NIExtentSummaryResult[] results = new NIExtentSummaryResult[volumeID.length];
		for (int i = 0; i < volumeID.length; i++)
		{
			results[i] = (NIExtentSummaryResult) executeQueryAction(
					"IBM.EssLogicalVolume", volumeID[i], vc,
					"queryExtentSummary", vc.toQueryExtentSummaryAction(),
					NIExtentSummaryResultImpl.class);
		}
		return results;
	}

	/**
	 * This method is not supported.
	 * 
	 * @throws NIUnsupportedException
	 */
	@Override
	public NIConfigResult getFBVolumeFormatStatus(NIESSID essId)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Method not supported in 2105."); //$NON-NLS-1$
	}

	@Override
	public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID volGrpID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		// Fetches the group's volume map through the getVolumeMap action, with its reply typed as
		// an NIVolumeMapQueryResultImpl.
		NIVolumeGroupConverter rc = new NIVolumeGroupConverter();
		return (NIVolumeMapQueryResult) executeQueryAction("IBM.EssVolumeGroup", volGrpID,
				rc, "getVolumeMap", rc.toQueryVolumeMapAction(),
				NIVolumeMapQueryResultImpl.class);
	}
	/**
	 * For a specific ESS, install a feature activation key.
	 * 
	 * @param essId the ess to which the feature key will be installed
	 * @param featureActivationKey the feature activation key to install
	 * 
	 * @return a specific instance of NIConfigResult indicating
	 *         the results of this operation.
	 * @throws NIServerException 
	 */
	@Override
	public NIConfigResult installFeatureKey(NIESSID essId, String featureActivationKey)
			throws NIServerException{
		// With system events disabled, the key is installed directly and nothing else is queried.
		// Otherwise the installed keys are read before and after the install, and each new key
		// raises an event.
		if(!NISystemEventAgent.isSystemEventEnabled()){
			NIESSConverter rc = new NIESSConverter();
			return (NIConfigResult)this.executeAction("IBM.EssStorageFacilityImage",
						essId,
						rc,
						"installLICFeatureKey",
						rc.toInstallLICFeatureKeyAction(featureActivationKey));
		}
		
		/** 
		 * query old feature keys
		 */
		NIQueryLICFeatureKeysResult oldKeyResult = queryFeatureKeys(essId);
		// A failed or missing pre-install query aborts before installing, and a null query result
		// is reported with code 1.
		if(null == oldKeyResult || !oldKeyResult.isSuccessful()){
			int errorCode = 1;
			if(null!=oldKeyResult)
				errorCode = oldKeyResult.getCode();
			return new NIConfigResultImpl(essId, false, errorCode);
		}
		
		/** 
		 * Do the install action
		 */
		NIESSConverter rc = new NIESSConverter();
		NIConfigResult configResult = (NIConfigResult)this.executeAction("IBM.EssStorageFacilityImage",
							essId,
							rc,
							"installLICFeatureKey",
							rc.toInstallLICFeatureKeyAction(featureActivationKey));
		
		// An install failure is returned without the second query or any event.
		if(null==configResult || !configResult.isSuccessful())
			return configResult;
		
		/** 
		 * Re-query feature keys
		 */
		NIQueryLICFeatureKeysResult newKeysResult = queryFeatureKeys(essId);
		// If the post-install query fails or returns no descriptors, the install result is still
		// returned; only a warning is logged.
		if(null!=newKeysResult && newKeysResult.isSuccessful() && null!=newKeysResult.getLICFeatureKeyDescriptors()){
			/** 
			 * Compare old key result with new key result, if the new key result has 
			 * the key that the old key result doesn't have, then fire key modify system
			 * event
			 */
			NILICFeatureKeyDescriptor[] oldFeatureKeyDescs = oldKeyResult.getLICFeatureKeyDescriptors();
			// Keys are compared by their encrypted value only, so a reinstalled identical key
			// raises no event.
			List<String> oldKeys = new ArrayList<String>();
			for (NILICFeatureKeyDescriptor desc : oldFeatureKeyDescs) {
				oldKeys.add(desc.getEncryptedFeatureKey());
			}
			
			NILICFeatureKeyDescriptor[] curFeatureKeyDescs = newKeysResult.getLICFeatureKeyDescriptors();
			for (int i = 0; i < curFeatureKeyDescs.length; i++) {
				NILICFeatureKeyDescriptor keyDesc = curFeatureKeyDescs[i];
				if(!oldKeys.contains(keyDesc.getEncryptedFeatureKey())){
					// The object array holds raw values and the string array their display forms,
					// in the same order. The ESS name comes from the static system event agent,
					// not from the systemEventAgent field.
					NISystemEventImpl eventImpl = new NISystemEventImpl(
							63, 
							1, 
							new Object[]{
								essId,
								Integer.valueOf(keyDesc.getFeatureType()),
								Integer.valueOf(keyDesc.getLICFeatureStatus()),
								Integer.valueOf(keyDesc.getFeatureStorageType()),
								Double.valueOf(keyDesc.getFeatureCapacityTBasDouble()),
								keyDesc.getEncryptedFeatureKey()
							}, 
							new String[]{
								NISystemEventUtil.getEssName(NISystemEventAgent.getSystemEventAgent()),
								NISystemEventConverter.fromNILICFeatureKeyType(keyDesc.getFeatureType()),
								NISystemEventConverter.fromNILICFeatureKeyAuthLevel(keyDesc.getLICFeatureStatus()),
								NISystemEventConverter.fromNILICFeatureKeyScope(keyDesc.getFeatureStorageType()),
								Double.toString(keyDesc.getFeatureCapacityTBasDouble()),
								keyDesc.getEncryptedFeatureKey()});
					NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(eventImpl);
				}
			}
				
		}
		else
			logger.warning("Feature keys installation completed, no events were generated.");
		
		return configResult;
	}

	/**
	 * Query to see which feature activation keys are currently installed.
	 * 
	 * @param essId the ess to query
	 * 
	 * @return an instance of NIQueryLICFeatureKeysResult 
	 *         containing the currently installed feature activation keys.
	 * @throws NIServerException 
	 */

	@Override
	public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID essId)
			throws NIServerException {
		
		NIESSConverter rc = new NIESSConverter();
		// Runs queryLICFeatureKeys on the image resource. installFeatureKey calls this before and
		// after installing to find new keys.
		return (NIQueryLICFeatureKeysResult)this.executeQueryAction(
				"IBM.EssStorageFacilityImage", 
				essId, 
				rc, 
				"queryLICFeatureKeys", 
				rc.toQueryLICFeatureKeysAction(),
				NIQueryLICFeatureKeysResultImpl.class);

	}
	
	/** 
	 * Retrieve the volume groups that contain the specified volume.
	 * 
	 * @param volume the volume to look up
	 * @return An instance of NIConfigQueryResult.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */

	@Override
	public NIConfigQueryResult getVolumeGroups(NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIVolumeGroupConverter vgc = new NIVolumeGroupConverter();
		// Runs the class-level queryVolumeGroups action on the volume's ESS to find the groups
		// that contain the volume.
		NIQueryVolumeGroupResult qResult = (NIQueryVolumeGroupResult)
			this.executeQueryClassAction(
				"IBM.EssVolumeGroup",
				volume.getESS(),
				vgc,
				"queryVolumeGroups",
				vgc.toQueryVolumeGroupsVolumes(volume),
				NIQueryVolumeGroupResultImpl.class);

		if(qResult.getCode() != 0){
			// A failed class action is reported with a null resource list.
			return new NIConfigQueryResultImpl(null, false, qResult.getCode());
		}

        // When no group contains the volume, an empty successful result is returned without a
        // second query.
        if(qResult.getVolumeGroupIDs().length == 0){
			return new NIConfigQueryResultImpl(new Vector(), true, qResult.getCode());
        }

        // Fetches the found groups with their volume lists, which costs one map or mask action per
        // group.
        return getVolumeGroups(qResult.getVolumeGroupIDs());
	}

	/** 
	 * Return the current host access configuration for the specified volumes.
	 * 
	 * @param volumes
	 * @return an array holding one NIQueryVolumeHostAccessResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */

    @Override
    public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
    {
        // Sends one host-access PRSD CCW per volume, up to 32 per NIPabsByteOS stream, all under
        // one request ID. The registered builder gathers every reply into the single result behind
        // the escrow's IOU.
        NIEscrow  escrow            = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHostAccessResult.class);
        Integer   id                = ort.getNIRequestID().generateRequestID();
		int numberOfRequests        = volumes.length;
        NIQueryVolumeHostAccessResultBuilder  builder   = new NIQueryVolumeHostAccessResultBuilder(volumes);
        // Reused for every CCW; only its first four bytes change, holding the volume's position in
        // the input array.
        byte[]    essniPathingStruct= new byte[16];
        
        // Registered before the first stream goes out, so a reply that arrives early finds its
        // builder.
        ort.storeOutstandingRequest(id, escrow, builder, (long)(2*60*1000));// two minute

		int volsIssued = 0;

        // Example: 70 volumes go out as streams of 32, 32 and 6 CCWs.
        while (volsIssued < numberOfRequests) 
        {
			int itemsInLoop;
			NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());

			// We can only handle 32 requests at a time in the message.
			if((numberOfRequests-volsIssued) >= 32) 
				itemsInLoop = 32;
			else
				itemsInLoop = numberOfRequests-volsIssued;

			for(int i=0; i < itemsInLoop; i++) 
			{
				int logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				int deviceAddress    = volumes[volsIssued].getVolNumber();
                    
				byte[] ccw = this.createCCWforVolumeHostAccessQuery(volumes[volsIssued]);
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				// The count argument falls from itemsInLoop to 1, so the last CCW of each stream
				// carries 1.
				pabs.addPabiArray(ccw, (itemsInLoop-i), ccw.length, logicalSubsystem, deviceAddress, essniPathingStruct);
				volsIssued++;
			}
            
			ci.sendRequest(pabs.toByteArray());
			// Closed after each send; the next batch builds a new stream.
			pabs.closeOS();		// free up the buffer
        }

		// Returns at once with an IOU, which the builder completes as replies arrive.
		return new NIQueryVolumeHostAccessResult[] {(NIQueryVolumeHostAccessResult) escrow.issueIou()};
	}

	/** 
	 * @param lss
	 * @return an NIQueryVolumeSerialResult object with serial number information from the specified LSS(es).
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 

	 */

	@Override
	public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lss) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Delegates entirely to NIQueryVolSerAgent; this agent adds nothing.
		return NIQueryVolSerAgent.queryVolumeSerial(lss);
	}
	
	/**
	 * Return the current HARD configuration for the specified logical
	 * volumes.
	 * 
	 * @param volumes
	 *            valid ESS Config NIVolumeID objects
	 * @return an array holding one NIQueryVolumeHARDResult.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */

	@Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Issues one synchronous request per volume through a single reused NIFbIoctlLunHard that
		// carries the request ID as its tag. The builder gathers the replies for all volumes.
		NIQueryVolumeHARDResultBuilder builder 		= new NIQueryVolumeHARDResultBuilder(volumes);
		Integer                    requestID        = ort.getNIRequestID().generateRequestID();
		NIFbIoctlLunHard                 fbilh        = new NIFbIoctlLunHard();
		int volsIssued 								= 0;
		
		fbilh.essniTagID = requestID;

		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHARDResult.class);

		// storeOutstandingRequest must occur before write is sent because query
		// results may come back on another thread before the
		// storeOutstandingRequest method completes.
		ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

		// the results comes back in one structure.  Basically you must look through the 
		// array to find the volume you were looking for.
        while (volsIssued < volumes.length)
    	{
            // Only the low eight bits of the LSS and volume numbers are sent; a value of 0x112
            // would go out as 0x12.
            fbilh.lssNum = (byte) (volumes[volsIssued].getLSS().getLSSNumber() & 0xFF);
            fbilh.volNum = (byte) (volumes[volsIssued].getVolNumber() & 0xFF);
			// Request type 3 is used for reads, while applyVolumeHARD sends type 2.
			ci.sendSyncRequest(3, fbilh);
        	volsIssued++;
    	}
        return new NIQueryVolumeHARDResult[] {(NIQueryVolumeHARDResult) escrow.issueIou()};
	}

	/**
	 * Return the current HARD configuration between the specified logical volumes.
	 * 
	 * @param first
	 *            A valid ESS Config NIVolumeID object starting the range
	 * @param last
	 *            A valid ESS Config NIVolumeID object ending the range
	 * @return an array holding one NIQueryVolumeHARDResult, or null when no volume
	 *         of the range belongs to this cluster.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */

	@Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID first, NIVolumeID last) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Returns null, not an empty array, when no volume in the range is both defined and
		// locally owned.
		NIQueryVolumeHARDResult[] results      = null;
		NILSSID             firstLSSID      = first.getLSS();
		NILSSID             lastLSSID       = last.getLSS();
		int                 firstLSSNum     = firstLSSID.getLSSNumber();
		int                 lastLSSNum      = lastLSSID.getLSSNumber();
		Vector              vols            = new Vector();

		if (firstLSSNum == lastLSSNum) 
		{
			// Need to query a range of volumes within the same LSS num.
			buildVolRangeForLss(firstLSSNum, first.getVolNumber(), last.getVolNumber(), vols);
		} 
		else 
		{
			// Need to query a partial range within the first LSS num.
			int lastVolNum = NIAgentCache.CACHE.getLastVolNum(firstLSSNum);
			// Covers the first LSS from the given start volume up to the cache's last volume of
			// that LSS.
			buildVolRangeForLss(firstLSSNum, first.getVolNumber(), lastVolNum, vols);

			// Need to query the entire range of each of the LSSs 
			// lying between first LSS and last.
			for (int i = firstLSSNum + 1; i < lastLSSNum; i++) 
			{
				int firstVolNum = NIAgentCache.CACHE.getFirstVolNum(i);
				lastVolNum  = NIAgentCache.CACHE.getLastVolNum(i);
				buildVolRangeForLss(i, firstVolNum, lastVolNum, vols);
			}

			// Now query the partial range in the last LSS.
			int firstVolNum = NIAgentCache.CACHE.getFirstVolNum(lastLSSNum);
			// Covers the last LSS from the cache's first volume up to the given end. Example:
			// first 0x10/0x05 and last 0x12/0x03 cover 0x10 from 0x05, all of 0x11, and 0x12 up to
			// 0x03.
			buildVolRangeForLss(lastLSSNum, firstVolNum, last.getVolNumber(), vols);
		}

		int volCount = vols.size();
		// Nothing is registered or sent when the list is empty; only a debug line is logged.
		if (volCount > 0) 
		{
			// The range builder is told the range ends and how many requests will be sent.
			NIQueryVolumeHARDResultRangeBuilder builder 	= new NIQueryVolumeHARDResultRangeBuilder(first, last, volCount);
			Integer                    requestID        	= ort.getNIRequestID().generateRequestID();
			NIEscrow                            escrow          = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHARDResult.class);

			ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

			NIFbIoctlLunHard fbilh = new NIFbIoctlLunHard();
			fbilh.essniTagID = requestID;
			for (int i=0; i<volCount; i++) 
			{
				// Each element is the two-byte pair from buildVolRangeForLss: LSS number first,
				// volume number second.
				byte[] vol  = (byte[])vols.get(i);
                fbilh.lssNum = vol[0];
                fbilh.volNum = vol[1];

				ci.sendSyncRequest(3, fbilh);
			}
			results = new NIQueryVolumeHARDResult[] {(NIQueryVolumeHARDResult) escrow.issueIou()};
		}
		else 
			logger.debug_general("no volumes for this cluster");

		return results;
	}
	
	/**
	 * @param lssNum
	 * @param firstVolNum
	 * @param lastVolNum
	 * @param vols
	 * 
	 * Adds a set of volumes to the list maintained by the <code>queryVolumeHARD</code> 
	 * methods; the list consists of two-byte elements where the first byte is the LSS number and
	 * the second byte is the volume number. Only volumes of existing, locally owned LSSs are added.
	 * 
	 */
	private void buildVolRangeForLss(int lssNum, int firstVolNum, int lastVolNum, Vector vols) 
	{
		// A nonexistent or non-owned LSS adds nothing. Within the range, only volumes the cache
		// reports as existing are added, and both bounds are included.
		if (NIAgentCache.CACHE.exists(lssNum) && NIAgentCache.CACHE.isLocallyOwned(lssNum)) 	{
			for (int i=firstVolNum; i<=lastVolNum; i++) {
				if (NIAgentCache.CACHE.exists(lssNum, i)) {
					byte[] vol = new byte[2];
					// The casts keep the low byte, matching the byte fields of NIFbIoctlLunHard
					// that receive these values.
					vol[0] = (byte)lssNum;
					vol[1] = (byte)i;
					vols.add(vol);
				}
			}
		}
	}
	
	/**
	 * Apply new HARD configuration to multiple logical volumes.
	 * 
	 * @param volumeData
	 *            Given NIVolumeHARDData objects, create/update the
	 *            HARD configuration for the specified volume.
	 * @return an array holding one NIConfigResult.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */
	@Override
	public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumeData) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Sends one synchronous write of type 2 per volume, reusing one NIFbIoctlLunHard with
		// extent format 1 and a 24-byte extent size. All replies feed one builder registered under
		// a single request ID.
		NIVolumeHARDResultBuilder builder         = new NIVolumeHARDResultBuilder(volumeData);
		Integer                     requestID       	= ort.getNIRequestID().generateRequestID();
		NIFbIoctlLunHard                 fbilh           	= new NIFbIoctlLunHard();

		fbilh.extentFormat             = 1;
		fbilh.extentSpecificationLen   = 24;
		fbilh.essniTagID               = requestID;
		
		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);

		// storeOutstandingRequest must occur before write is sent because query
		// results may come back on another thread before the
		// storeOutstandingRequest method completes.
		ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

		for(int i = 0; i < volumeData.length; i++) 
		{
			NIVolumeID volId = (NIVolumeID)volumeData[i].getID();

			fbilh.lssNum = (byte)(volId.getLSS().getLSSNumber() & 0xFF);
			fbilh.volNum = (byte)(volId.getVolNumber() & 0xFF);

			Vector extents           = volumeData[i].getHARDList();
			int    numExtents        = extents.size();

			// Example: a volume with 40 HARD extents sends only the first 32; the other 8 are not
			// sent.
			if (numExtents > 32)
				numExtents = 32;

			for(int m = 0; m < numExtents; m++)  // limit number of extents to prevent overflow
				fbilh.hardExtents[m] = (NIFbHARDExtent)extents.get(m);

			// numExtents marks how many slots of the reused extent array belong to this volume.
			// The data length is that count times 24, so 3 extents give 72 bytes.
			fbilh.numExtents  = (short) numExtents;
			fbilh.extentDataLen = fbilh.numExtents * fbilh.extentSpecificationLen;

			// Sent synchronously, once per volume, with the tag that links each reply to the
			// registered builder.
			ci.sendSyncRequest(2, fbilh);
		}
		return new NIConfigResult[] {(NIConfigResult) escrow.issueIou()};
	}

	// Implementation of NILogicalConfigurationService

	/**
	 * Create new auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumes
	 * @return an array containing results of the create operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// One create per auxiliary volume in input order; result k matches volume k.
		NIConfigCreatedResult[] results = new NIConfigCreatedResult[volumes.length];
		NIAuxVolumeConverter     converter = new NIAuxVolumeConverter();

		for (int i = 0; i < volumes.length; i++)
		{ 
			results[i] = this.executeCreate("IBM.EssAuxiliaryVolume",
																				volumes[i],
																				converter);
		}

		return results;
	}

	/**
	 * Delete a list of auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumeID
	 * @return an array containing results of the delete operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIConfigResult[] results = new NIConfigResult[volumes.length];

		for (int i = 0; i < volumes.length; i++) 
		{
			// A null entry is not sent; it gets a successful result whose resource ID is null.
			if (volumes[i] != null) 				
				results[i] = executeDelete(
										"IBM.EssAuxiliaryVolume",
										volumes[i],
										new NIAuxVolumeConverter());
			else 
			{ 
				results[i] = new NIConfigResultImpl(volumes[i], true, 0L);
			}

		}
		return results;
	}

	/**
	 * Retrieve auxiliary volume configurations for a specific ESS image.
	 * 
	 * @param essImage
	 *            the ESS image to query
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The ESS image argument is not used; all auxiliary volumes are returned.
		return executeQuery(
							"IBM.EssAuxiliaryVolume",
							null,
							new NIAuxVolumeConverter());
	}
	
	/**
	 * Retrieve auxiliary volume configurations for a set of aux volume IDs.
	 * 
	 * @param auxVolumes
	 *            a list of auxiliary volume IDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] auxVolumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The auxiliary volume converter builds the ID select string for the listed volumes.
		String selectString = createIdQueryString(auxVolumes, new NIAuxVolumeConverter());
		
		return executeQuery(
						"IBM.EssAuxiliaryVolume",
						selectString, 
						new NIAuxVolumeConverter());
	}
	
	/**
	 * Retrieve auxiliary volume configurations for a set of extent pools.
	 * 
	 * @param extentPoolIds
	 *            a list of extent pool IDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] extentPoolIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The select string comes from the extent pool converter, while the query and its
		// conversion use the auxiliary volume class and converter.
		String selectString = createIdQueryString(extentPoolIds, new NIExtentPoolConverter());

		return executeQuery(
						"IBM.EssAuxiliaryVolume",
						selectString, 
						new NIAuxVolumeConverter());
	}

	/**
	 * Modify existing auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumes
	 * @return an array containing results of the modify operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Independent modify per volume, result k for volume k.
		NIConfigResult[] results = new NIConfigResult[volumes.length];
		
		for (int i = 0; i < volumes.length; i++)
		{ 
			results[i] = executeModify(
										"IBM.EssAuxiliaryVolume",
										volumes[i],
										new NIAuxVolumeConverter());
		}
		
		return results;
	}
	
	/**
	 * Retrieve virtual rank configurations for a specific ESS image.
	 * 
	 * @param essImage
	 *            an ESS image
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	
	@Override
	public NIConfigQueryResult getVirtualRanks(NIESSID essImage)	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The ESS image argument is not used; every virtual rank is returned.
		return executeQuery(
						"IBM.EssVirtualRank",
						null,
						new NIVirtualRankConverter());		
	}

	/**
	 * Retrieve virtual rank configurations for a set of virtual rank IDs.
	 * 
	 * @param rankIDs
	 *            a list of NIVirtualRankIDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	
	@Override
	public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] rankIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Select string built from the virtual rank IDs by their converter.
		String selectString = createIdQueryString(rankIDs, new NIVirtualRankConverter());

		return executeQuery(
						"IBM.EssVirtualRank",
						selectString,
						new NIVirtualRankConverter());
	}
	
	/** This query returns the list of auxiliary volumes that make up the specified rank.
	*/ 
	
	@Override
	public NIConfigQueryResult queryAuxVolumes(NIRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIRankConverter rc = new NIRankConverter();
		// Runs queryAuxiliaryVolumes on the rank; the volumes come back as the resource list.
		return (NIConfigQueryResult)this.executeQueryAction(
				"IBM.EssRank",
				rank,
				rc, 
				"queryAuxiliaryVolumes",
				rc.toQueryAuxVolumesAction(),
				NIConfigQueryResultImpl.class);
	}

	/** This query returns the list of logical volumes that make up the specified virtual rank.
	 */
	
	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIVirtualRankConverter vrc = new NIVirtualRankConverter();
		// Same action name as the rank variant, but sent to the EssVirtualRank class with the
		// virtual rank converter.
		return (NIConfigQueryResult)this.executeQueryAction(
				"IBM.EssVirtualRank",
				rank,
				vrc, 
				"queryLogicalVolumes",
				vrc.toQueryVolumesAction(),
				NIConfigQueryResultImpl.class);
	}
	
	// Queries for all the volumes in the specified virtual rank collection.
	//
	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID[] ranks)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Stops at the first failing virtual rank and returns its result, discarding earlier
		// volumes, like the rank version.
		List volumes = new ArrayList();
		for (int i=0; i<ranks.length; i++) {
			NIConfigQueryResult rankResult = queryVolumes(ranks[i]);
			if (!rankResult.isSuccessful()) {
				return rankResult;
			}
			volumes.addAll(rankResult.getResourceList());
		}
		return new NIConfigQueryResultImpl(volumes, true, 0L);
	}
	
	
	@Override
	public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(
			NIAuxVolumeID volumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIAuxVolumeConverter avc = new NIAuxVolumeConverter();
		// Single queryRankExtents action on the auxiliary volume resource.
		return (NIQueryRankExtentsAuxVolResult)executeQueryAction(
				"IBM.EssAuxiliaryVolume", volumeID, avc,
				"queryRankExtents", avc.toQueryRankExtentsAction(),
				NIQueryRankExtentsAuxVolResultImpl.class);
	}
	
	@Override
	public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(
			NIAuxVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIAuxVolumeConverter avc = new NIAuxVolumeConverter();
		NIExtentSummaryAuxVolResult[] results = 
			new NIExtentSummaryAuxVolResult[volumes.length];
		// One queryExtentSummary action per auxiliary volume, sharing one converter.
		for (int i=0; i<volumes.length; i++) {
			results[i] = (NIExtentSummaryAuxVolResult)executeQueryAction(
				"IBM.EssAuxiliaryVolume", volumes[i], avc,
				"queryExtentSummary", avc.toQueryExtentSummaryAction(),
				NIExtentSummaryAuxVolResultImpl.class);
		}
		return results;
	}
	
	@Override
	public NIExtentUsageVRResult[] queryExtentUsageVR(
			NIVirtualRankID[] ranks) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIExtentUsageVRResult[] results = 
			new NIExtentUsageVRResult[ranks.length];
		// One private single-rank query per virtual rank, result k for rank k.
		for (int i=0; i<ranks.length; i++) {
			results[i] = queryExtentUsageVR(ranks[i]);
		}
		return results;
	}
	
	private NIExtentUsageVRResult queryExtentUsageVR(
			NIVirtualRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIVirtualRankConverter vrc = new NIVirtualRankConverter();
		// Runs queryExtentUsage on the virtual rank, with the reply built as an
		// NIExtentUsageVRResultImpl.
		return (NIExtentUsageVRResult)executeQueryAction(
				"IBM.EssVirtualRank", rank, vrc,
				"queryExtentUsage", vrc.toQueryExtentUsageAction(),
				NIExtentUsageVRResultImpl.class);
	}
	
	// Queries the space efficient volume associated with the volume ID, pass this ID in the CCW and send the request.
	//
	@Override
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumes)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Asynchronous variant; each stream is sent with sendRequest.
		return querySpaceEfficientVolume(volumes, false);
	}
	
	/*
	 * Same method as above except using the synchronous interface.
	 */
	@Override
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] volumes)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Same CCWs and batching as the asynchronous variant, but each stream is sent with
		// sendSyncRequest.
		return querySpaceEfficientVolume(volumes, true);
	}
	
	
	private NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumes, boolean isSync)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		
		// Same batching and pathing-struct scheme as queryVolumeHostAccessInfo, using the
		// space-efficient PRSD CCW. The only choice made here is which send call is used.
		NIEscrow escrow =
			NIEscrowFactory.getRealIouEscrow(NIQuerySpaceEfficientVolumeResult.class);
		Integer id = ort.getNIRequestID().generateRequestID();		
		
		int volsIssued = 0;
		int numberOfRequests = volumes.length;				
		NISpaceEfficientVolumeQueryBuilder builder = new NISpaceEfficientVolumeQueryBuilder(volumes);
		
		NIPabsByteOS pabs = null;
		byte[] ccw;
		byte[] essniPathingStruct = new byte[16];
		int logicalSubsystem;		
		int deviceAddress;
		
		// Registered before any stream is sent, with a 120000 ms (two-minute) timeout.
		ort.storeOutstandingRequest(id, escrow, builder, 120000L);
		
		while (volsIssued < numberOfRequests) {
			pabs = new NIPabsByteOS(247, id.intValue());
			int itemsInLoop;
			
			// At most 32 requests are sent in one PABS
			if ((numberOfRequests - volsIssued) >= 32) {
				itemsInLoop = 32;
			} else {
				itemsInLoop = numberOfRequests - volsIssued;
			}
			
			for (int i=0; i<itemsInLoop; i++) {						
				logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				deviceAddress = volumes[volsIssued].getVolNumber();													
				ccw = createCCWforSpaceEfficientVolumeQuery(volumes[volsIssued]);
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				// The count argument falls to 1 on each stream's last CCW, as in the host-access
				// query.
				pabs.addPabiArray(
					ccw, itemsInLoop - i, ccw.length, logicalSubsystem,
					deviceAddress, essniPathingStruct);
				volsIssued++;

			}
			
			if (isSync) {
				ci.sendSyncRequest(pabs.toByteArray());
			} else {
				ci.sendRequest(pabs.toByteArray());
			}
			pabs.closeOS();
		}
		return new NIQuerySpaceEfficientVolumeResult[] {(NIQuerySpaceEfficientVolumeResult)escrow.issueIou()};	
	}
	
	
	


	@Override
	public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(NIESSID ess)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIMcLogicalConfigQuery53Result query53Result;
		NIQueryExtentPoolRepositoryResultImpl[] results;
		
		try
		{
			//Run the query and collect the return info into results.
			//The overall success of the call is reported in the mcQuery53Result ie: query53Result.isSuccessful()
			query53Result =	mcQuery53SummaryInfo(ess);
			// The IOU is redeemed right here, so this call waits for the reply.
			if (query53Result instanceof NIIou) {
				query53Result =(NIMcLogicalConfigQuery53Result)((NIIou)query53Result).redeem();
  			}					
		}
		catch (InterruptedException e)
		{
			// An interrupt during the wait becomes an unavailable-server exception with code 6.
			throw new NIUnavailableServerException(6);
		}
		
		if(query53Result.isSuccessful())
		{
			NIMcQuery53ResponseSummaryInfo[] summaryInfoArray = query53Result.getSummaryInfoArray();
			NIESSID essId = (NIESSID)query53Result.getResourceID();
			
			results =  new NIQueryExtentPoolRepositoryResultImpl[summaryInfoArray.length];
			
			
			if(summaryInfoArray.length > 0)//If there is no Extent Pool on this cec, only log it
			{
				for(int i = 0;i<summaryInfoArray.length;i++)
				{
					// Pool ID = the reply's ESS ID plus the pool number from the summary entry.
					NIExtentPoolID poolId = new NIExtentPoolID(essId, summaryInfoArray[i].getExtentPoolID() );
					// The fourth flag is inverted: the result receives !isPoolOfFBType().
					results[i] =    new NIQueryExtentPoolRepositoryResultImpl(
								poolId,
								true,
								0L,
								poolId,
								summaryInfoArray[i].getRepCapAvailableWarningPercentage(),
								summaryInfoArray[i].getRealExtThresholdPercentage(),
								summaryInfoArray[i].repositoryConfigured(),
								!summaryInfoArray[i].isPoolOfFBType(),
								summaryInfoArray[i].eseVolsConfigured(),
								summaryInfoArray[i].isRealCapAtWarningPercentage(),
								summaryInfoArray[i].noAvailableRealCap()); 
							
							logger.debug_general("Adding result: " + results[i].toString());
						
				}
			}
			else
			{
				logger.debug_general("Config >>> Extent pool Repository Query Completed."
						+ "No Extent Pool to be processed on this CEC" );
			}
			
		}
		else //bad return code from query command send back and error as the result.
		{ 
			// A failed query gives a single failed result keyed by the ESS ID, not one per pool.
			results = new NIQueryExtentPoolRepositoryResultImpl[]
					{new NIQueryExtentPoolRepositoryResultImpl(    
							ess,
							false,    //success or not from query53
							  query53Result.getCode( )
					)};
		}
		return results;
	}

	@Override
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(
			NIExtentPoolID[] extentPoolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException  {
		NIMcLogicalConfigQuery53Result[] query53Results;
		NIQueryExtentPoolRepositoryAllocResult[] results;
		
		try {
			// Asks for version 2 detailed info. Pools not owned here are removed first, so the
			// results follow the owned pools only.
			query53Results = mcQuery53DetailedInfo(extentPoolIDs,2);
			if (query53Results.length > 0 && query53Results[0] instanceof NIIou) {
				query53Results = (NIMcLogicalConfigQuery53Result[])((NIIou)query53Results[0]).redeem();
			}	
		} catch (InterruptedException e)
		{
			throw new NIUnavailableServerException(6);
		}
		if (query53Results.length > 0) {			
			results = new NIQueryExtentPoolRepositoryAllocResult[query53Results.length];
			for (int i = 0;i<query53Results.length;i++) {
				NIMcQuery53ResponseSummaryInfo summaryInfo = null;
				NIMcQuery53ResponseDetailedInfoVer2 detailedInfoV2 = null;
				// Detailed info is read before success is checked, so the pool ID comes from it
				// for both successful and failed replies.
				detailedInfoV2 = (NIMcQuery53ResponseDetailedInfoVer2)query53Results[i].getDetailedInfo();
				NIESSID essId = (NIESSID)query53Results[i].getResourceID();
				NIExtentPoolID poolId = new NIExtentPoolID(essId, detailedInfoV2.getExtentPoolID() );
				if (query53Results[i].isSuccessful()) {
					NIMcQuery53ResponseSummaryInfo[] summaryInfoArray = query53Results[i].getSummaryInfoArray();
					for(int j=0;j<summaryInfoArray.length;j++) {
						// Linear search of the summary array for the entry with the detailed
						// reply's pool number.
						if(summaryInfoArray[j].getExtentPoolID() == detailedInfoV2.getExtentPoolID()) {
							summaryInfo = summaryInfoArray[j];
							break;
						}
					}
					if(summaryInfo!=null) {
						// Capacities are narrowed to int by cast as they go into the result.
						results[i] = 	new NIQueryExtentPoolRepositoryAllocResultImpl(
																			poolId,									
																			true,
																			query53Results[i].getCode(),
																			poolId,
																			summaryInfo.getRepCapAvailableWarningPercentage(),
																			summaryInfo.getRealExtThresholdPercentage(),
																			summaryInfo.repositoryConfigured(),
																			! summaryInfo.isPoolOfFBType(),
																			summaryInfo.eseVolsConfigured(),
																			summaryInfo.isRepAtWarningPercentage(),
																			summaryInfo.noAvailableRealCap(),									
																			(int)detailedInfoV2.getSizeOfExtentPool(),
																			(int)detailedInfoV2.getSpaceAllocatedInExtentPool(),
																			(int)detailedInfoV2.getSizeOfRepository(),
																			(int)detailedInfoV2.getSpaceAllocatedInRepository(),
																			(int)detailedInfoV2.getGuaranteedSpaceInRepository(),									
																			(int)detailedInfoV2.getRealCapConsumedForESE(),
																			(int)detailedInfoV2.getEseVolsVirCapConfigured(),
																			(int)detailedInfoV2.getTseVolsVirCapConfigured(),
																			(int)detailedInfoV2.getRealCapConsumedForVR(),
																			detailedInfoV2.IsRepCapNotAvailable(),
																			detailedInfoV2.IsRepAtWarningPercentage(),									
																			detailedInfoV2.noAvailableRepCap()
																			);
						logger.debug_general(results[i].toString());
					} else {
						logger.error("Config >>> No Summary Info found on local Lpar for pool: "
								+ poolId.toString());
						// No matching summary entry gives a failed result with a constant code,
						// keyed by the pool.
						results[i] = 
							new NIQueryExtentPoolRepositoryAllocResultImpl(poolId,
																			false,   
																			-1099694075L
					 													  );
					
					}
				} else {	//bad return code from query command send back and error as the result.	
					results[i] = 
						new NIQueryExtentPoolRepositoryAllocResultImpl(poolId,
																		false,    //success or not from query53
																		query53Results[i].getCode( )
				 													  );
				 }
			}
		} else {
			logger.debug_general("Config >>> Extent pool Repository Alloc Query Completed."
					+ "No Extent Pool to be processed on this CEC" );
			// No owned pools gives an empty array, not an error.
			results = new NIQueryExtentPoolRepositoryAllocResultImpl[0];   //Empty result no extent pools to query
		}
		return results;
	}

	/**
	 * Creates a list of Extent pools to query, takes in account odd/even owned resources.
	 * @param extentPools The extent pools to choose from.
	 * @return The extent pools whose odd/even ownership is held here.
	 */
	public NIExtentPoolID[] getExtentPoolsToQuery(NIExtentPoolID[] extentPools)
	{
		Vector tempResults = new Vector(0);
		// Owning both halves returns the input array itself, and owning neither returns an empty
		// array. Example: pools 0 to 3 with only even resources owned give 0 and 2.
		boolean evenOwned = NIAgentCache.CACHE.areEvenResourcesOwned();
		boolean oddOwned = NIAgentCache.CACHE.areOddResourcesOwned();
		NIExtentPoolID[] actualResults;
		if(evenOwned && oddOwned)
		{
			actualResults = extentPools;	
		}
		else if(evenOwned)
		{
			for(int i = 0; i < extentPools.length; i++)
			{
				if(extentPools[i].getExtentPoolNumber() % 2 == 0)
					tempResults.add(extentPools[i]);
			}
			actualResults = (NIExtentPoolID[])tempResults.toArray(new NIExtentPoolID[tempResults.size()]);
		}
		else if(oddOwned)
		{
			for(int i = 0; i < extentPools.length; i++)
			{
				if(extentPools[i].getExtentPoolNumber() % 2 != 0)
					tempResults.add(extentPools[i]);
			}
			actualResults = (NIExtentPoolID[])tempResults.toArray(new NIExtentPoolID[tempResults.size()]);
		}
		else
			actualResults = new NIExtentPoolID[0];
		
		return actualResults;
	}

	
	@Override
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] volumes) 
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Sends one release-space CCW per volume in streams of at most 32, under one request ID
		// with an NIConfigResultsBuilder, and returns a single IOU for all volumes.
		NIEscrow escrow =
			NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
		Integer id = ort.getNIRequestID().generateRequestID();		
		
		int volsIssued = 0;
		int numberOfRequests = volumes.length;
		
		NIPabsByteOS pabs;
		byte[] ccw;
		byte[] essniPathingStruct = new byte[16];
		int logicalSubsystem;		
		int deviceAddress;
		
		NIConfigResultsBuilder builder = new NIConfigResultsBuilder(volumes, 1);
		// Registered before the first send, with a two-minute timeout.
		ort.storeOutstandingRequest(id, escrow, builder, 120000L);
		while (volsIssued < numberOfRequests) {
			pabs = new NIPabsByteOS(247, id.intValue());
			int itemsInLoop;
			if ((numberOfRequests - volsIssued) >= 32) {
				itemsInLoop = 32;
			} else {
				itemsInLoop = numberOfRequests - volsIssued;
			}
			for (int i=0; i<itemsInLoop; i++) {						
				logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				deviceAddress = volumes[volsIssued].getVolNumber();													
				ccw = createCCWforReleaseAllocSpace(volumes[volsIssued]);
				// The first four bytes of the pathing struct carry the volume's index in the input
				// array.
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				pabs.addPabiArray(
					ccw, itemsInLoop - i, ccw.length, logicalSubsystem,
					deviceAddress, essniPathingStruct);
				volsIssued++;
			}
			ci.sendRequest(pabs.toByteArray());
			pabs.closeOS();
		}			
		return new NIConfigResult[] {(NIConfigResult)escrow.issueIou()};	
	}
	
	/**
	 * Creates the CCW which will query the host attachments for this volume.
	 * 
	 * @param volume The volume ID to create the CCW for.
	 * 
	 * @return The CCW which will query the host attachments for this volume.
	 */
	private byte[] createCCWforVolumeHostAccessQuery(NIVolumeID volume)
	{
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_PRSD_QUERY];
		ccw[0] = OPCODE_PRSD_QUERY;
		
		int lss = volume.getLSS().getLSSNumber();
		// An LSS type of 1 in the cache sets the FB bit in byte 2; any other type leaves it clear.
		if(NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= BITFLAG_PRSD_QUERY_B2_FB;
		// Bytes 4 and 5 take the low eight bits of the LSS and volume numbers.
		ccw[4] = (byte)lss;
		ccw[5] = (byte)volume.getVolNumber();
		
		// Byte 6 selects the counter set; bytes 7 to 11 stay zero.
		ccw[6] |= PRSD_VOLUME_HOST_ACCESS_QUERY;
		return ccw;
	}
	
	/**
	 * Creates the CCW which will query the space efficient volume associated with this volume.
	 * 
	 * @param volume The volume ID to create the CCW for.
	 * 
	 * @return The CCW which will query for the space efficient volume data for this volume.
	 */
	private byte[] createCCWforSpaceEfficientVolumeQuery(NIVolumeID volume)
	{
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_PRSD_QUERY];
		ccw[0] = OPCODE_PRSD_QUERY;
		
		// Store the lss
		int lss = volume.getLSS().getLSSNumber();
		// Same FB flag rule as the host-access CCW; only byte 6 differs between the two.
		if(NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= BITFLAG_PRSD_QUERY_B2_FB;
		ccw[4] = (byte)lss;
		
		// Store the volume passed in, so we can query it to for its associated 
		// space efficient volume.
		ccw[5] = (byte)volume.getVolNumber();

		ccw[6] |= PRSD_SPACE_EFFICIENT_VOLUME_QUERY;
		return ccw;
	}
	/**
	 * Creates the CCW which will query the detailed info for this extent pool.
	 * 
	 * @param extentPool The extent pool ID to create the CCW for.
	 * @param detailedInfoVersion The version of the detailed info to request.
	 * 
	 * @return The CCW which will query the detailed info for the extent pool.
	 */
	private byte[] createCCWforMicrocode53QueryDetailedInfo(
			NIExtentPoolID extentPool,
			int detailedInfoVersion)
	{
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_PRSD_QUERY];
		ccw[0] = OPCODE_PRSD_QUERY;

		// Get the first LSS defined, and see if it is FB or CKD for setting the
		// LSS type in the CCW.
		int lss = NIAgentCache.CACHE.getFirstLssNum();

		// Type 1 sets the FB flag; the LSS used is the cache's first one, not one tied to the
		// pool.
		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= BITFLAG_PRSD_QUERY_B2_FB;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		ccw[6] |= PRSD_REPOSITORY_ALLOCATION_QUERY;
		// 0x80 in byte 8 is always set, and the version bit is added to it: 0x40 for version 2 and
		// 0x20 for version 3, giving 0xC0 or 0xA0. Other versions leave 0x80.
		ccw[8] |= 0x80;
		switch (detailedInfoVersion)
		{
		case 2:
			ccw[8] |= BITFLAG_DETAILED_INFO_V2;
			break;
		case 3:
			ccw[8] |= BITFLAG_DETAILED_INFO_V3;
			break;
		default:
			break;
		}
		// Bytes 10 and 11 hold the pool number high byte first. Example: pool 0x0102 gives byte 10
		// = 0x01 and byte 11 = 0x02; pool 5 gives 0x00 and 0x05.
		ccw[10] = (byte) ((extentPool.getExtentPoolNumber()
				& 0xff00) >>> 8);
		ccw[11] = (byte) (extentPool.getExtentPoolNumber()
				& 0xff);
		return ccw;
	}

	/**
	 * Creates the CCW which will query the summary info of the extent pools.
	 * 
	 * @return The CCW which will query the summary info of the extent pools.
	 */
	private byte[] createCCWforMicrocode53QuerySummaryInfo()
	{
		// Same as the detailed-info CCW except that bytes 8, 10 and 11 stay zero, so no pool is
		// named.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_PRSD_QUERY];
		ccw[0] = OPCODE_PRSD_QUERY;

		// Get the first LSS defined, and see if it is FB or CKD for setting the
		// LSS type in the CCW.
		int lss = NIAgentCache.CACHE.getFirstLssNum();

		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= BITFLAG_PRSD_QUERY_B2_FB;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		ccw[6] |= PRSD_REPOSITORY_ALLOCATION_QUERY;

		return ccw;
	}
	
	
	/**
	 * Creates the CCW which will query the storage controller through this LSS.
	 * 
	 * @param lss The LSS number to create the CCW for.
	 * 
	 * @return The CCW which will query the storage controller.
	 */
	private byte[] createCCWforStorageControllerQuery(int lss)
	{
		// Addresses the given LSS; an LSS without volumes leaves byte 5 at 0.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_PRSD_QUERY];
		ccw[0] = OPCODE_PRSD_QUERY;

		// See if the LSS is FB or CKD for setting the LSS type in the CCW.
		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= BITFLAG_PRSD_QUERY_B2_FB;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		ccw[6] |= PRSD_STORAGE_CONTROLLER_QUERY;

		return ccw;
	}

  private byte[] createCCWforReleaseAllocSpace(NIVolumeID volume) throws NIServerException {
    // Uses isType(1, lss) for the FB flag rather than getLssType. The flag goes into byte 1, and
    // byte 2 always carries 0x80.
    byte[] ccw = new byte[MAX_CCW_SIZE_OF_RELEASE_ALLOC_SPACE];
    int lss = volume.getLSS().getLSSNumber();
    ccw[0] = OPCODE_RELEASE_ALLOC_SPACE;
    if (NIAgentCache.CACHE.isType(1, lss)) {
      ccw[1] |= BITFLAG_RELASE_ALLOC_SPACE_B1_FB;
    }
    ccw[2] |= BITFLAG_RELASE_ALLOC_SPACE_B2_RELEASE_SE_VOL;
    ccw[4] = (byte) lss;
    ccw[5] = (byte) volume.getVolNumber();
    return ccw;
  }

  private byte[] createCCWforResetSoftFence(int lssNumber, List volList) throws NIServerException {
    // Opcode in byte 0, optional FB flag in byte 1, reset flag in byte 2, LSS flag in byte 4 and
    // LSS number in byte 16; the volume bitmap follows from byte 18.
    byte[] ccw = new byte[MAX_CCW_SIZE_OF_RESET_SOFT_FENCE];
    ccw[0] = OPCODE_RESET_SOFT_FENCE;
    if (NIAgentCache.CACHE.isType(1, lssNumber)) { // XRC devices
      ccw[1] |= BITFLAG_RESET_SOFT_FENCE_B1_FB;
    }
    ccw[2] = BITFLAG_RESET_SOFT_FENCE_B2_RESET;
    ccw[4] |= BITFLAG_RESET_SOFT_FENCE_B4_LSS;
    ccw[16] = (byte) lssNumber;

    // Example: volumes 0x00 and 0x09 set bit 0 of bitmap byte 0 and bit 1 of bitmap byte 1, that
    // is ccw bytes 18 and 19, using NIByteArray's bit numbering.
    byte[] volBitmap = new byte[32];
    NIByteArray volByteArr = new NIByteArray(volBitmap);
    for (int i = 0; i < volList.size(); i++) {
      NIVolumeID vol = (NIVolumeID) volList.get(i);
      volByteArr.setBit(vol.getVolNumber() / 8, vol.getVolNumber() % 8);
    }
    System.arraycopy(volBitmap, 0, ccw, 18, volBitmap.length);
    return ccw;
  }

  private byte[] createCCWforResetSPIDFence(int lssNumber, List volList) throws NIServerException {
    // Same layout as the soft-fence CCW; only the flags differ: 0x04 in byte 2 and the force flag
    // in byte 4.
    byte[] ccw = new byte[50];
    ccw[0] = OPCODE_RESET_SPID_FENCE;
    if (NIAgentCache.CACHE.isType(1, lssNumber)) { // XRC devices
      ccw[1] |= BITFLAG_RESET_SPID_FENCE_B1_FB;
    }
    ccw[2] = BITFLAG_RESET_SPID_FENCE_B2_RESET;
    ccw[4] |= BITFLAG_RESET_SPID_FENCE_B4_FORCE;
    ccw[16] = (byte) lssNumber;

    byte[] volBitmap = new byte[32];
    NIByteArray volByteArr = new NIByteArray(volBitmap);
    for (int i = 0; i < volList.size(); i++) {
      NIVolumeID vol = (NIVolumeID) volList.get(i);
      volByteArr.setBit(vol.getVolNumber() / 8, vol.getVolNumber() % 8);
    }
    System.arraycopy(volBitmap, 0, ccw, 18, volBitmap.length);
    return ccw;
  }

  @Override
  public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID startVolume, NIVolumeID endVolume)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Waits for the next cache update, resolves the range to locally owned volumes, and sends one
    // 32-byte PRSD CCW per volume in streams of up to 32. All replies go to one
    // NIVolInitStatusBuilder registered under a single tag.
    byte[] essniPathingStruct = new byte[16];
    Integer tagId = ort.getNIRequestID().generateRequestID();

    try {
      // An interrupt during the wait is logged and ignored, and the query goes on with the current
      // cache.
      NIAgentCache.CACHE.waitForNextUpdate();
    } catch (InterruptedException e) {
      logger.warning("interrupted waiting for update...continuing");
      logger.throwable(e);
    }

    NIVolumeID[] volumeArray = NICCWBuilderUtil.getArrayOfOwnedVolumesFromRange(logger.getLogger(), startVolume, endVolume);
    logger.debug_general("CS >>> 46 FI: Size of list " + volumeArray.length);
    // An empty resolved range returns an empty array before anything is registered.
    if (volumeArray.length == 0) {
      logger.debug_general("CS >>> 46 FI: Result complete. volumeArray.length is 0.");
      return new NIQueryVolInitStatus[0];
    }
    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolInitStatus.class);
    // One CCW buffer is reused for every volume. Bytes 2, 4, 5 and 8 are rewritten per volume,
    // while bytes 0 and 6 stay fixed.
    byte[] ccw = new byte[32];
    Arrays.fill(ccw, (byte) 0x00);
    ccw[0] = (byte) 0x18;
    ccw[6] = 0x46;

    // create CCW builder
    NIVolInitStatusBuilder builder = new NIVolInitStatusBuilder(volumeArray);
    // register escrow with outstanding request table
    ort.storeOutstandingRequest(tagId, escrow, builder, 120 * 1000L);
    escrow.issueIou();

    NIPabsByteOS pabs = new NIPabsByteOS(247, tagId.intValue(), true);
    int counter = 0;
    for (int i = 0; i < volumeArray.length; i++) {
      // counter holds the CCWs left in the current stream; it is reset at each stream start, and
      // the stream is sent when it reaches 1. Example: 70 volumes send at indexes 31, 63 and 69,
      // giving streams of 32, 32 and 6.
      if (counter == 0) {
        if ((i + 32) <= volumeArray.length) {
          // Have 32 volumes left to issue
          counter = 32;
        } else {
          // Less than 32 volumes left, send all remaining
          counter = volumeArray.length - i;
        }
      }
      int lss = volumeArray[i].getLSS().getLSSNumber();
      int volume = volumeArray[i].getVolNumber();
      if (NIAgentCache.CACHE.getLssType(lss) == 1) {
        ccw[2] = (byte) 0x01;
      } else {
        ccw[2] = (byte) 0x00;
      }
      ccw[4] = (byte) lss;
      ccw[5] = (byte) volume;
      ccw[8] = (byte) 0x40;
      // The pathing struct carries index i in the resolved array.
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
      pabs.addPabiArray(ccw, counter, ccw.length, lss, volume, essniPathingStruct);

      if (counter == 1) {
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
      }
      counter--;
    }

    return new NIQueryVolInitStatus[] {(NIQueryVolInitStatus) escrow.issueIou()};
  }

  @Override
  public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] volumeArray)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Same flow as the range form, but the array is used as given, without an ownership filter.
    // Null or empty returns an empty array before any cache wait.
    if ((volumeArray == null) || (volumeArray.length == 0)) {
      logger.debug_general("CS >>> 46 FI: Result complete. volumeArray is null or 0 length.");
      return new NIQueryVolInitStatus[0];
    }
    byte[] essniPathingStruct = new byte[16];
    Integer tagId = ort.getNIRequestID().generateRequestID();

    try {
      NIAgentCache.CACHE.waitForNextUpdate();
    } catch (InterruptedException e) {
      logger.warning("interrupted waiting for update...continuing");
      logger.throwable(e);
    }

    logger.debug_general("CS >>> 46: Size of list " + volumeArray.length);

    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolInitStatus.class);
    byte[] ccw = new byte[32];
    Arrays.fill(ccw, (byte) 0x00);
    ccw[0] = (byte) 0x18;
    ccw[6] = 0x46;

    // create CCW builder
    NIVolInitStatusBuilder builder = new NIVolInitStatusBuilder(volumeArray);
    // register escrow with outstanding request table
    ort.storeOutstandingRequest(tagId, escrow, builder, 120 * 1000L);
    escrow.issueIou();

    NIPabsByteOS pabs = new NIPabsByteOS(247, tagId.intValue());
    int counter = 0;
    for (int i = 0; i < volumeArray.length; i++) {
      if (counter == 0) {
        if ((i + 32) <= volumeArray.length) {
          // Have 32 volumes left to issue
          counter = 32;
        } else {
          // Less than 32 volumes left, send all remaining
          counter = volumeArray.length - i;
        }
      }
      int lss = volumeArray[i].getLSS().getLSSNumber();
      int volume = volumeArray[i].getVolNumber();
      if (NIAgentCache.CACHE.getLssType(lss) == 1) {
        ccw[2] = (byte) 0x01;
      } else {
        ccw[2] = (byte) 0x00;
      }
      ccw[4] = (byte) lss;
      ccw[5] = (byte) volume;
      ccw[8] = (byte) 0x40;
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
      pabs.addPabiArray(ccw, counter, ccw.length, lss, volume, essniPathingStruct);

      if (counter == 1) {
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
      }
      counter--;
    }

    return new NIQueryVolInitStatus[] {(NIQueryVolInitStatus) escrow.issueIou()};
  }

  @Override
  public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID lss) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Lists the LSS's volumes through getVolumes, then sends a single storage-controller PRSD CCW
    // for the whole LSS. The builder receives the volume list together with the LSS.
    NIConfigQueryResult result = getVolumes(lss);
    // A failed volume list gives one failed result with its code. An empty LSS gives an empty
    // array, and nothing is sent.
    if (result.isSuccessful()) {
      List volList = result.getResourceList();
      if (volList.isEmpty()) {
        return new NIQueryVolSfStatusResult[0];
      } else {
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolSfStatusResult.class);
        Integer id = ort.getNIRequestID().generateRequestID();
        NIStorageControllerQueryBuilder builder = new NIStorageControllerQueryBuilder(lss, volList);
        ort.storeOutstandingRequest(id, escrow, builder, 120 * 1000L);

        int logicalSubsystem = lss.getLSSNumber();
        // The PABI entry names the LSS's first defined volume, or volume 0 when the cache shows
        // none.
        int volumeNumber = 0;
        if (NIAgentCache.CACHE.areVolumesDefined(logicalSubsystem)) {
          volumeNumber = NIAgentCache.CACHE.getFirstVolNum(logicalSubsystem);
        }
        NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue(), true);
        byte[] ccw = createCCWforStorageControllerQuery(logicalSubsystem);
        pabs.addPabiArray(ccw, 1, ccw.length, logicalSubsystem, volumeNumber);
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
        return new NIQueryVolSfStatusResult[] {(NIQueryVolSfStatusResult) escrow.issueIou()};
      }
    } else {
      return new NIQueryVolSfStatusResult[] {new NIQueryVolSfStatusResultImpl(lss, false, result.getCode())};
    }
  }

  @Override
  public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID lss) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Runs exactly the same query as queryVolSoftFenceStatus.
    return this.queryVolSoftFenceStatus(lss);
  }

  @Override
  public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Type 0 selects the soft-fence CCW in resetVolFenceState.
    return resetVolFenceState(volumes, 0);
  }

  private NIConfigResult[] resetVolFenceState(NIVolumeID[] volumes, int fenceStateType) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Groups volumes by LSS in first-seen order and sends one fence-reset CCW per LSS, each in its
    // own stream. A single request ID covers everything, with a 14-minute timeout.
    Map lssMap = divideVolumesIntoLSSs(volumes);
    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
    Integer id = ort.getNIRequestID().generateRequestID();
    byte[] essniPathingStruct = new byte[16];

    // The builder gets the LSS map and the input length; null entries are skipped by the grouping
    // but still counted in that length.
    NISoftFenceResetResultsBuilder builder = new NISoftFenceResetResultsBuilder(lssMap, volumes.length);
    ort.storeOutstandingRequest(id, escrow, builder, 14 * 60 * 1000L);

    int volIssued = 0;
    for (Iterator iter = lssMap.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry) iter.next();
      NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());
      int lss = ((NILSSID) entry.getKey()).getLSSNumber();
      List volList = (List) entry.getValue();
      int volumeNumber = 0;
      if (NIAgentCache.CACHE.areVolumesDefined(lss)) {
        volumeNumber = NIAgentCache.CACHE.getFirstVolNum(lss);
      }
      byte[] ccw = new byte[0];
      // fenceStateType 1 chooses the SPID-fence CCW, and any other value chooses the soft-fence
      // CCW.
      if (fenceStateType == 1) {
        ccw = createCCWforResetSPIDFence(lss, volList);
      } else {
        ccw = createCCWforResetSoftFence(lss, volList);
      }

      // Bytes 0-3 of the pathing struct hold the LSS number and bytes 4-7 the count of volumes
      // sent before this LSS. Example: LSS A with 3 volumes, then LSS B with 2, give offsets 0 and
      // 3.
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, lss);
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 4, 4, volIssued);
      volIssued += volList.size();
      pabs.addPabiArray(ccw, 1, ccw.length, lss, volumeNumber, essniPathingStruct);

      ci.sendRequest(pabs.toByteArray());
      pabs.closeOS();
    }
    return new NIConfigResult[] {(NIConfigResult) escrow.issueIou()};
  }

  @Override
  public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Type 1 selects the SPID-fence CCW.
    return this.resetVolFenceState(volumes, 1);
  }

  /**
   * Sort volumes by LSS and put them in a Map. The LSS is the key and the value is the list of Volumes by lss.
   * The result Map {key=NILSSID, value=List(NIVolumeID)}
   */
  private Map divideVolumesIntoLSSs(NIVolumeID[] volumes) {
    // LinkedHashMap keeps the LSSs in the order they first appear and the volumes in input order
    // within each list. A null array gives an empty map, and null entries are skipped.
    Map resultMap = new LinkedHashMap();
    if (volumes == null) {
      return resultMap;
    }
    for (int i = 0; i < volumes.length; i++) {
      if (volumes[i] != null) {
        NILSSID lss = volumes[i].getLSS();
        List volumeLst = (List) resultMap.get(lss);
        if (volumeLst != null) {
          volumeLst.add(volumes[i]);
        } else {
          List newLst = new ArrayList();
          newLst.add(volumes[i]);
          resultMap.put(lss, newLst);
        }
      }
    }
    return resultMap;
  }

  @Override
  public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(NIAuxVolumeType niAuxVolType, NIExtentPoolID extPoolId, long requestedCapacity)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
       // Computed locally from the type and requested capacity; the extent pool ID is not used,
       // and nothing is sent.
       return NIConfigurationConstants.determineAuxVolumeCapacity(niAuxVolType, requestedCapacity);
  }

  @Override
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList, NIFilter filter)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Delegates to NIFilteredQueryAgent with no volume group restriction.
    return NIFilteredQueryAgent.filterQueryVolumes(this, lssList, filter, null);
  }

  @Override
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList, NIFilter filter, NIVolumeGroupID volumeGroupID)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Same delegation, with the volume group passed on as the restriction.
    return NIFilteredQueryAgent.filterQueryVolumes(this, lssList, filter, volumeGroupID);
  }

  @Override
  public NIResult validateAuxVolumeCapacities(NIExtentPoolID poolId, long ravCapacity, long vravCapacity)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIAuxVolumeConverter niAvc = new NIAuxVolumeConverter();
    // Class-level validate action keyed by the pool, carrying both requested capacities.
    return executeClassAction("IBM.EssAuxiliaryVolume", poolId, niAvc, "validate", niAvc.toValidateAction(poolId, ravCapacity, vravCapacity));
  }

  @Override
  public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    // A missing secondary label is set to the primary label on the caller's object before sending,
    // and a secondary label equal to the primary fails at once with a constant code.
    String keyLabel = encryptionGroup.getKeyLabel();
    String secondaryKeyLabel = encryptionGroup.getSecondaryKeyLabel();
    // No secondary key label specified, use encryption group key label
    if (secondaryKeyLabel == null) {
     encryptionGroup.setSecondaryKeyLabel(keyLabel);
    } else if (secondaryKeyLabel.equals(keyLabel)) {
      return new NIConfigResultImpl(encryptionGroup.getID(), false, -1099688141L);
    }
    NIConfigResult r = executeAction("IBM.EssStorageFacilityImage", encryptionGroup.getID().getESS(), converter, "createEncryptionGroup",
        converter.toCreateEncryptionGroupAction(encryptionGroup));
    // The action targets the ESS, so its result is rewrapped under the encryption group ID.
    return new NIConfigResultImpl(encryptionGroup.getID(), r.isSuccessful(), r.getCode());
  }

  @Override
  public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID encryptionGroupID)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    // Sent to the ESS resource; the result is rewrapped under the group ID, as for creation.
    NIConfigResult r = executeAction ("IBM.EssStorageFacilityImage", encryptionGroupID.getESS(),
        converter, "deleteEncryptionGroup", converter.toDeleteEncryptionGroupAction(encryptionGroupID));
    return new NIConfigResultImpl(encryptionGroupID, r.isSuccessful(), r.getCode());
  }

  @Override
  public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID encryptionGroupID,
      String label,
      String secondaryLabel)
          throws NIUnavailableServerException, NIServerException,
          NIUnsupportedException, NIUnauthorizedServerException {
    // Null options later select the default NIEncryptionGroupRelable option.
    return relabelEncryptionGroup(encryptionGroupID, label, secondaryLabel, null);
  }

  @Override
  public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID encryptionGroupID,
      String label,
      String secondaryLabel,
      NIEncryptionGroupOption[] options)
          throws NIUnavailableServerException, NIServerException,
          NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    // With both labels null, the group's current labels are read and sent back unchanged in the
    // relabel action.
    if ((label == null) && (secondaryLabel == null)) {
      NIQueryEncryptionGroupsResult res = getEncryptionGroups(new NIEncryptionGroupID[] {encryptionGroupID});
      // Failure mapping: one specific query code becomes one constant code, a result not holding
      // exactly one group another, and anything else a third.
      if (!res.isSuccessful() || (res.getEncryptionGroups().size() != 1)) {

        if (res.getCode() == -1106046970) {
          logger.error("querying the existing labels failed, encryption not supported");
          return new NIConfigResultImpl(encryptionGroupID, false, -1106046948L); // encryption not supported
        }
        if (res.getEncryptionGroups().size() != 1) {
          logger.error("couldn't query the given encryption group, ID must be invalid");
          return new NIConfigResultImpl(encryptionGroupID, false, -1106046947L); // invalid encryption group ID
        }
        logger.error("unable to successfully query the encryption group, reason code is "
            + res.getCode() + ", returning error result");
        return new NIConfigResultImpl(encryptionGroupID, false, -1099688139L);
      }
      NIEncryptionGroup eg = (NIEncryptionGroup) res.getEncryptionGroups().get(0);
      label = eg.getKeyLabel();
      secondaryLabel = eg.getSecondaryKeyLabel();
    }
    // A null secondary label copies the primary, and equal labels fail with a constant code.
    if (secondaryLabel == null) {
      secondaryLabel = label;
    } else if (secondaryLabel.equals(label)) {
      return new NIConfigResultImpl(encryptionGroupID, false, -1099688140L);
    }
    NIEncryptionGroupOption option = null;
    // Only the first option is used; null options select NIEncryptionGroupRelable.Option.
    if (options == null) {
      // default relabel option
      option = NIEncryptionGroupRelable.Option;
    } else {
      option = options[0];
    }

    NIConfigResult r = executeAction("IBM.EssStorageFacilityImage",
    encryptionGroupID.getESS(),
    converter,
    "relabelEncryptionGroup",
    converter.toRelabelEncryptionGroupAction(encryptionGroupID, label, secondaryLabel, option));

    return new NIConfigResultImpl(encryptionGroupID, r.isSuccessful(), r.getCode());
  }

  /**
   * Queries all encryption groups of the given ESS, together with their PKR times
   * and the number of ranks and extent pools configured in each group.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(final NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    final NIESSConverter essConverter = new NIESSConverter();

    // Query IBM.EssStorageFacilityImage
    final NIQueryEncryptionGroupsResultImpl r1 = (NIQueryEncryptionGroupsResultImpl) this.executeQueryAction("IBM.EssStorageFacilityImage", essID, essConverter, "queryEncryptionGroups",
        essConverter.toQueryEncryptionGroupsAction(), NIQueryEncryptionGroupsResultImpl.class);
    if(r1.isSuccessful())
    {
      NIConfigQueryResult r2 = null;

      // Query IBM.EssStorageFacilityImage
      r2 = this.executeQuery("IBM.EssStorageFacilityImage", essConverter.toSelectString(essID), new String[] { "storageFacilityImageMTMS", "numEncryptionGroupsSupported", "encryptionGroupsLastSuccessfulPKR", "encryptionGroupsLastFailedPKR" }, null,
          null, essConverter, NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        final NIESSImpl essImpl = (NIESSImpl) r2.getResourceList().get(0);
        final int numEncrypGroupSupported = essImpl.getNumberOfEncryptionGroupsSupported();
        r1.setNumberOfEncryptionGroupsSupported(numEncrypGroupSupported);
        // Encryption counts as supported when the image reports a nonzero number of supported
        // groups.
        r1.setEncryptionSupported((0 != numEncrypGroupSupported));

        final String[][] encryptionGroupsLastSuccessfulPKR = essImpl.getEncryptionGroupsLastSuccessfulPKR();
        final String[][] encryptionGroupsLastFailedPKR = essImpl.getEncryptionGroupsLastFailedPKR();

        // Add the information from physical configuration about the last successful and failed PKR for each EG
        for(final Iterator it = r1.getEncryptionGroups().iterator(); it.hasNext();)
        {
          final NIEncryptionGroupImpl encryptionGroup = (NIEncryptionGroupImpl) it.next();

          // Loop through last successful PKR
          if(null != encryptionGroupsLastSuccessfulPKR)
          {
            for(int i = 0; i < encryptionGroupsLastSuccessfulPKR.length; i++)
            {
              // Each PKR entry is a three-string record: group ID, EKM number, and a time in
              // seconds since the epoch. Entries of any other length are skipped.
              if((null != encryptionGroupsLastSuccessfulPKR[i]) && (3 == encryptionGroupsLastSuccessfulPKR[i].length))
              {
                // Check for match
                if(encryptionGroup.getEncryptionGroupID() == Integer.parseInt(encryptionGroupsLastSuccessfulPKR[i][0]))
                {
                  // EKM numbers start at 1: EKM 1 fills slot 0 of the group's PKR array.
                  final int ekmNum = Integer.parseInt(encryptionGroupsLastSuccessfulPKR[i][1]);
                  final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                  // The seconds are scaled to milliseconds for the calendar; 90 seconds, for
                  // example, become 90,000 ms.
                  cal.setTimeInMillis(Long.parseLong(encryptionGroupsLastSuccessfulPKR[i][2]) * 1000);
                  // NOTE: do not correct GMT time
                  encryptionGroup.getEncryptionGroupsLastSuccessfulPKR()[ekmNum - 1] = cal;
                }
              }
            }
          }

          // Loop through last failed PKR
          if(null != encryptionGroupsLastFailedPKR)
          {
            for(int i = 0; i < encryptionGroupsLastFailedPKR.length; i++)
            {
              if((null != encryptionGroupsLastFailedPKR[i]) && (3 == encryptionGroupsLastFailedPKR[i].length))
              {
                // Check for match
                if(encryptionGroup.getEncryptionGroupID() == Integer.parseInt(encryptionGroupsLastFailedPKR[i][0]))
                {
                  final int ekmNum = Integer.parseInt(encryptionGroupsLastFailedPKR[i][1]);
                  final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                  cal.setTimeInMillis(Long.parseLong(encryptionGroupsLastFailedPKR[i][2]) * 1000);
                  // NOTE: do not correct GMT time
                  encryptionGroup.getEncryptionGroupsLastFailedPKR()[ekmNum - 1] = cal;
                }
              }
            }
          }
        }
      }
      else
      {
        logger.error("Unable to query resource IBM.EssStorageFacilityImage about encryption groups information.");
      }

      // Initialize get ranks/extentpools per EG arrays
      final int[] egRanks = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];
      final int[] egExtentPools = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];

      int numRanksOrExtentPoolsConfigured = 0;
      // Query IBM.EssSegmentPool
      r2 = this.executeQuery("IBM.EssSegmentPool", null, new NIExtentPoolConverter(), NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through extent pools and calc num extent pools per EG
        Iterator it = r2.getResourceList().iterator();
        int numExtentPoolsWithoutEG = 0;
        while(it.hasNext())
        {
          NIExtentPool extpool = (NIExtentPool) it.next();
          final int egID = extpool.getEncryptionGroupID().getID();
          // Pools without a group are counted both in the separate total and in slot 0.
          if(0 == egID)
          {
            numExtentPoolsWithoutEG++;
          }
          egExtentPools[egID]++;
        }

        // Set Extent Pool data
        r1.setNumberOfExtentPoolsConfiguredWithoutEncryption(numExtentPoolsWithoutEG);

        // Update total count
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      }
      else
      {
        logger.error("Unable to query resource IBM.EssSegmentPool about encryption groups information");
      }

      r2 = this.executeQuery("IBM.EssRank", null, new NIRankConverter(), NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through ranks and calc num ranks per EG
        Iterator it = r2.getResourceList().iterator();
        int numRankWithoutEG = 0;
        while(it.hasNext())
        {
          NIRank rank = (NIRank) it.next();
          final int egID = rank.getEncryptionGroupID().getID();
          // Same counting for ranks: slot 0 and the separate total both collect ranks without a
          // group.
          if(0 == egID)
          {
            numRankWithoutEG++;
          }
          egRanks[egID]++;
        }

        // Set rank data
        r1.setNumberOfRanksConfiguredWithoutEncryption(numRankWithoutEG);

        // Update total count
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      }
      else
      {
        logger.error("Unable to query resource IBM.EssRank about encryption groups information");
      }

      // flag when no ranks or extent pools have been configured
      r1.setNoRanksOrExtentPoolsConfigured((0 == numRanksOrExtentPoolsConfigured));

      final NIDDMConverter ddmConverter = new NIDDMConverter();
      r2 = this.executeQuery("IBM.EssDDM", null, ddmConverter, NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through ddms and set flags about encrypting and non-encrypting ddms
        for(final Iterator it = r2.getResourceList().iterator(); it.hasNext();)
        {
          NIStorageDeviceFRU ddm = (NIStorageDeviceFRU) it.next();
          // A DDM sets one of two flags; once both are set, further DDMs cannot change anything.
          if(ddm.isDiskEncryptionSupported())
          {
            r1.setEncryptingDDMsInstalled(true);
          }
          else
          {
            r1.setNonEncryptingDDMsInstalled(true);
          }

          // Check if we can stop looking
          if(r1.isEncryptingDDMsInstalled() && r1.isNonEncryptingDDMsInstalled())
          {
            break;
          }
        }
      }
      else
      {
        logger.error("Unable to query resource IBM.EssDDM about encryption groups information");
      }

      // Hardcode constraint of heterogeneou simultaneous support to false
      r1.setHeterogeneousDDMsSupported(false);

      // Hardcode encryption intermix to false
      r1.setEncryptionIntermixAllowed(false);

      // Copy Rank/ExtentPool per EG data to each EG
      for(final Iterator it = r1.getEncryptionGroups().iterator(); it.hasNext();)
      {
        NIEncryptionGroupImpl eg = (NIEncryptionGroupImpl) it.next();

        // Calculate Number of ExtentPools in this EG
        eg.setNumberOfExtentPoolsConfigured(egExtentPools[eg.getEncryptionGroupID()]);

        // Calculate Number of Ranks in this EG
        eg.setNumberOfRanksConfigured(egRanks[eg.getEncryptionGroupID()]);
      }
    }
    else
    {
      logger.error("Unable to execute queryEncryptionGroups action on resource IBM.EssStorageFacilityImage");
    }

    return r1;
  }

  /**
   * Returns the encryption groups of the given ESS, leaving out those in state 3
   * whose DRK state is 1.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroups(final NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Get list of all encryption groups
    final NIQueryEncryptionGroupsResult result = this.getEncryptionGroupsAll(ess);

    // Builds on the full query; the filtering below removes entries from that result's own list.
    if(result.isSuccessful())
    {
      for(final Iterator it = result.getEncryptionGroups().iterator(); it.hasNext();)
      {
        final NIEncryptionGroupImpl eg = (NIEncryptionGroupImpl) it.next();
        if((3 == eg.getState()) && (1 == eg.getDRKState()))
        {
          // Removes groups in state 3 whose DRK state is 1, in place through the iterator.
          it.remove();
        }
      }
    }

    return result;
  }

  /**
   * Returns the encryption groups with the given IDs. All IDs must belong to the same ESS.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroups(final NIEncryptionGroupID[] encryptionGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // NOTE: all encryption group IDs queried must be on the same ESS
    if((null == encryptionGroupIDs) || (0 == encryptionGroupIDs.length) || (null == encryptionGroupIDs[0]))
    {
      // Null or empty input, or a null first ID, fails with a constant code before any query.
      return new NIQueryEncryptionGroupsResultImpl(null, false, -1099694077L);
    }

    // Get list of all encryption groups
    final NIQueryEncryptionGroupsResult result = this.getEncryptionGroupsAll(encryptionGroupIDs[0].getESS());

    // The full query uses the first ID's ESS. Groups not requested are then removed, and requested
    // IDs that do not exist simply produce no entry.
    if(result.isSuccessful())
    {
      // Filter list of all to provided list
      final TreeSet egIDs = new TreeSet();

      // Copy all encryption group IDs into the tree set
      for(int i = 0; i < encryptionGroupIDs.length; i++)
      {
        // TreeSet lookups depend on the ID type's ordering, which must agree with group IDs
        // returned by the query.
        egIDs.add(encryptionGroupIDs[i]);
      }

      // Check for encryption groups not in the list requested
      for(final Iterator it = result.getEncryptionGroups().iterator(); it.hasNext();)
      {
        final NIEncryptionGroup encryptionGroup = (NIEncryptionGroup) it.next();

        // Check if it is part of the list, if not, remove
        if(!egIDs.contains(encryptionGroup.getID()))
        {
          // Not requested, remove
          it.remove();
        }
      }
    }

    // Return new result object
    return result;
  }

  @Override
  public NISefcStorageConfigResult[] createSefcStorageWithReptype(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Delegates to NISefcStorageAgent with this agent, which uses this class's query and action
    // helpers.
    return NISefcStorageAgent.createSefcStorage(this, aSefcStg);
  }

  /**
   * method: createSefcStorage
   * description: This action creates Software Encryption Facility (SEF) logical storage.
   * @param  NISefcStorage[] aSefcStg; the SEFC storages to create
   * @return NISefcStorageConfigResult[]; the result for each storage
   */
  @Override
  public NISefcStorageConfigResult[] createSefcStorage(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Same delegation as createSefcStorageWithReptype.
    return NISefcStorageAgent.createSefcStorage(this, aSefcStg);
  }

  /**
   * method: modifySefcStorage
   * description: This action modifies an existing Software Encryption Facility (SEF) logical storage.
   * @param  NISefcStorage[] aSefcStg;
   * @return  NISefcStorageConfigResult[] aResult;
   *
   */
  @Override
  public NISefcStorageConfigResult[] modifySefcStorage(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Delegates the modify to NISefcStorageAgent, passing this agent along.
    return NISefcStorageAgent.modifySefcStorage(this, aSefcStg);
  }

  /**
   * method: queryConfigActions
   * description: This query operation queries the configuration actions, and their associated parameters, that
   *     are supported by the specified storage allocator
   * @param  NIExtentPoolID specified extent pool ID
   * @param  long SEFC storage logical capacity
   * @param  long Main storage logical capacity
   * @return NIReturnResults details of the config actions associated with the given strings
   *
   */
  protected NIQueryConfigActionsResultImpl queryConfigActions(final NIExtentPoolID extPoolID, final long repCap, final long virCap) throws NIServerException
  {
    // Runs queryConfigurationActions on the pool with both capacities and logs the reply before
    // returning it.
    final NIExtentPoolConverter ec = new NIExtentPoolConverter();

    final NIQueryConfigActionsResultImpl queryResult = (NIQueryConfigActionsResultImpl) this.executeQueryAction("IBM.EssSegmentPool", extPoolID, ec, "queryConfigurationActions",
        ec.toQueryConfigActionsAction(repCap, virCap), NIQueryConfigActionsResultImpl.class);

    logger.debug_general("Retrieved config actions for extent pool (" + extPoolID + "): " + queryResult.toString());

    return queryResult;
  }

  /**
   * method: deleteSefcStorage
   * description: This action deletes Software Encryption Facility (SEF) logical storage
   * @param aniSefcStorages of type NISefcStorage means an SEFC storage of a particular capacity.
   * @return NISefcStorageConfigResult; returns the status of the config action whether succeeded or failed.
   */
  @Override
  public NISefcStorageConfigResult[] deleteSefcStorage(final NISefcStorage[] aniSefcStorages) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // One delete per storage through NISefcStorageAgent, result k for storage k.
    final NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[aniSefcStorages.length];

    for(int i = 0; i < aniSefcStorages.length; i++)
    {
      aFinalResults[i] = NISefcStorageAgent.deleteSefcStorage(this, aniSefcStorages[i]);
    }

    return aFinalResults;
  }

  // Deletes the SEFC storage of each given extent pool and returns a result per extent pool.
  @Override
  public NISefcStorageConfigResult[] deleteSefcStorage(final NIExtentPoolID[] aExtPoolIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // One delete per extent pool, result k for pool k.
    final NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[aExtPoolIds.length];

    for(int i = 0; i < aExtPoolIds.length; i++)
    {
      aFinalResults[i] = NISefcStorageAgent.deleteSefcStorage(this, aExtPoolIds[i]);
    }

    return aFinalResults;
  }

  /**
   * method: getSefcStorage
   * description: get all the SEFC Storage for a given Ess
   *
   * @param  NIID essID
   * @return NIConfigQueryResult
   */
  @Override
  public NIConfigQueryResult getSefcStorage(final NIESSID ess, final boolean bQueryUsedRavCap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Defaults reptype to 1.
    return this.getSefcStorage(ess, bQueryUsedRavCap, 1);
  }

  @Override
  public NIConfigQueryResult getSefcStorage(final NIESSID ess, final boolean bQueryUsedRavCap,
      final int reptype) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Delegates directly with the given reptype.
    return NISefcStorageAgent.getSefcStorage(this, ess, bQueryUsedRavCap, reptype);
  }

  /**
   * method: getSefcStorage
   * description: get the SEFC Storage for a given ExtentPool
   *
   * @param  NIExtentPoolID[] extPoolIds
   * @return NIConfigQueryResult
   */
  @Override
  public NIConfigQueryResult getSefcStorage(final NIExtentPoolID[] extPoolIds, final boolean bQueryUsedRavCap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Defaults reptype to 1 for the pool-based query.
    return this.getSefcStorage(extPoolIds, bQueryUsedRavCap, 1);
  }
  
  @Override
  public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] extPoolIds, final boolean bQueryUsedRavCap,
      final int reptype) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // filter extent pools
    final NIConfigQueryResult r = this.getExtentPools(extPoolIds);
    // Keeps only the pools the query returns, so IDs not found are dropped. If the pool query
    // fails, the original IDs go through unchanged.
    if(r.isSuccessful())
    {
      // Extract the valid extentpoolIDs
      final ArrayList list = new ArrayList();
      for(final Iterator it = r.getResourceList().iterator(); it.hasNext();)
      {
        final NIExtentPool resource = (NIExtentPool) it.next();
        list.add(resource.getID());
      }

      // Convert to array and re-assign
      extPoolIds = (NIExtentPoolID[]) list.toArray(new NIExtentPoolID[list.size()]);
    }
    else
    {
      logger.warning("Extent pool query failed with result: " + r);
      logger.warning("Though extent pool filter failed, but still allow SEFC query to proceed.");
    }

    return NISefcStorageAgent.getSefcStorage(this, extPoolIds, bQueryUsedRavCap, reptype);
  }

  private NIMcLogicalConfigQuery53Result mcQuery53SummaryInfo(final NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException

  {
    // Registers a summary builder for the image and sends one summary CCW, addressed by the LSS
    // and volume bytes inside the CCW itself. The IOU is returned without waiting.
    final NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIMcLogicalConfigQuery53Result.class);

    // Have the OutstandingRequestTable drive request builder
    final Integer id = ort.getNIRequestID().generateRequestID();
    final NIMcLogicalConfigQuery53ResultBuilder builder = new NIMcLogicalConfigQuery53ResultBuilder(ess);
    ort.storeOutstandingRequest(id, escrow, builder, 120000);

    final byte[] ccw = this.createCCWforMicrocode53QuerySummaryInfo();
    //
    // Send the CCW to cpssmain
    //
    NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());
    // Masking with 0xFF turns the signed CCW bytes back into 0-255, so LSS 0x90 is passed as 144,
    // not -112.
    pabs.addPabiArray(ccw, 1, ccw.length, 0xFF & ccw[4], 0xFF & ccw[5]);
    ci.sendRequest(pabs.toByteArray());
    pabs.closeOS();
    return (NIMcLogicalConfigQuery53Result)escrow.issueIou();
  }

  private NIMcLogicalConfigQuery53Result[] mcQuery53DetailedInfo(final NIExtentPoolID[] extentPoolIDs, final int detailedInfoVersion) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException

  {
    // Filters pools by odd/even ownership, then sends one detailed-info CCW per pool, each in its
    // own stream, under one request ID. The return is a one-element array holding the IOU, or an
    // empty array when no pool is owned here.
    NIPabsByteOS pabs = null;
    NIMcLogicalConfigQuery53Result[] result = new NIMcLogicalConfigQuery53Result[0];
    int commandsIssued = 0;
    final NIExtentPoolID[] extentPoolsToQuery = this.getExtentPoolsToQuery(extentPoolIDs);

    if(extentPoolsToQuery.length > 0)
    {
    final NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIMcLogicalConfigQuery53Result.class);

      // Have the OutstandingRequestTable drive request builder
      final Integer id = ort.getNIRequestID().generateRequestID();
      final NIMcLogicalConfigQuery53ResultBuilder builder = new NIMcLogicalConfigQuery53ResultBuilder(extentPoolsToQuery, detailedInfoVersion);
      ort.storeOutstandingRequest(id, escrow, builder, 120000);
    final byte[] essniPathingStruct = new byte[16]; //initialized to all 0
    byte[] ccw;

    //
    // Cycle thru all extent pools being queried and issue a microcode 5.3 query
    // 
    while(commandsIssued < extentPoolsToQuery.length)
    {
      //
      // Send a ccw for each extent pool
      //
        pabs = new NIPabsByteOS(247, id.intValue(), true);
        ccw = this.createCCWforMicrocode53QueryDetailedInfo(extentPoolsToQuery[commandsIssued], detailedInfoVersion);
      // The first four bytes carry the pool's index in the filtered array.
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, commandsIssued);

      //
      // Add the Pabi, with the counter in the pathing struct to indicate which CCW is being reported on,
      // and send the prepared pabs to the cpssddic
      //
      pabs.addPabiArray(ccw, 1, ccw.length, 0xFF & ccw[4], 0xFF & ccw[5], essniPathingStruct);

      commandsIssued++;
      ci.sendRequest(pabs.toByteArray());
      pabs.closeOS();
    }

    result = new NIMcLogicalConfigQuery53Result[]{(NIMcLogicalConfigQuery53Result)escrow.issueIou()};
    }
    else
    {
      logger.debug_general("Config >>> No Extent Pools owned by this lpar, returning 0 length array.");
    }
    return result;
  }
	
	public NIConfigResult mergeExtentPool(NIExtentPoolID sourcePool, NIExtentPoolID targetPool)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
			
			// Runs reconfigurePools on the target pool. A merged event (ID 229) is posted on
			// success, or on any failure code in this list, when an event agent is set and events
			// are enabled.
			int errorCodes[] = {-1101917322,-1101917321,-1101917320,-1101909127,-1101905024,-1101905023,-1101905022,-1101905021,-1101905020,-1101905019,-1101905018,-1101905017,-1101896824,-1101896823,-1101896822,-1101896821,-1101896820}; // failure codes that still raise the merge event
			// The source pool name is looked up before the action runs; the target name is looked
			// up only when the event is built.
			String sourcePoolName = NISystemEventUtil.getPoolNameFromID(systemEventAgent,sourcePool);
			
			NIExtentPoolConverter ec = new NIExtentPoolConverter();
			NIConfigResult result = executeAction(
					"IBM.EssSegmentPool",
					targetPool, ec, "reconfigurePools",
					ec.toMergeExtentPoolAction(sourcePool, targetPool));
			
			if (systemEventAgent != null) {
			    boolean found = false;
			    // set found to true if the failed result code is one of the error codes.
			    if (!result.isSuccessful()) {
			        // The scan does not stop at the first match, which does not change the
			        // outcome.
			        for (int i=0; i<errorCodes.length; i++) {
			            if (errorCodes[i] == ((NIResult)result).getCode()) {
			                found = true;
			            }
			        }
			    }
			    // on success or a listed failure, enqueue the pools merged event
    			if (((result.isSuccessful() || found)) && (NISystemEventAgent.isSystemEventEnabled())) {		
    			    NISystemEventImpl event = new NISystemEventImpl(229,1,new Object[]{sourcePool,targetPool},new String[]{sourcePoolName,NISystemEventUtil.getPoolNameFromID(systemEventAgent,targetPool)});
			        systemEventAgent.enqueueSystemEvent(event);
    			} 
			}
			return result;
	}

	public NIConfigQueryResult getPerformanceGroups(NIESSID ess)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    		// Queries performance groups over the kpipe sled-runner interface while holding that
    		// interface object's lock, so callers locking the same object do not interleave
    		// requests.
    		NIConfigQueryResult r = null;
    		NISledRunnerInterface sledRunner = NISledRunnerInterface.getSledRunnerInterface(NISledRunnerKpipeInterface.class);
    		NISledRunnerQueryPerfGroupRequest request;
    		NISledRunnerQueryPerfGroupResponse response;
    		synchronized (sledRunner) {
			// A failed connect returns a constant code that depends on whether the cache's server
			// number is 0.
			if (sledRunner.connect(true)) {
				try {
					request = new NISledRunnerQueryPerfGroupRequest(ess);
					byte[] result = sledRunner.sendRequest(request.getRequestData());
					response = new NISledRunnerQueryPerfGroupResponse(ess);
					response.resolve(result);
					// Only code 0 yields the group list; any other code is returned with a null
					// list.
					if (response.getCode() == 0) {
						ArrayList<NIPerformanceGroup> perfGrps = new ArrayList<NIPerformanceGroup>();
						perfGrps.addAll(Arrays.asList(response.getPerformanceGroups()));
						r = new NIConfigQueryResultImpl(perfGrps, true, response.getCode());
					} else {
						r = new NIConfigQueryResultImpl(null, false, response.getCode());
					}
				} catch (NITimeoutServerException e) {
					// Connection timeout.
					int code = (NIAgentCache.CACHE.getServerNum() == 0) ? -1099497728
							: -1099497727;
					r = new NIConfigQueryResultImpl(null, false, code);
				}
			} else {
				int code = (NIAgentCache.CACHE.getServerNum() == 0) ? -1099497726
						: -1099497725;
				r = new NIConfigQueryResultImpl(null, false, code);
			}
		}
		return r;
	}

	public NIConfigQueryResult getPerformanceGroups(NIPerformanceGroupID[] perfGrpIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

	    // Null or empty input fails with a constant code.
	    if ((perfGrpIDs==null) || (perfGrpIDs.length == 0)) {
	        return new NIConfigQueryResultImpl(null, false, -1099694077L);
	    }
        
        // query all performance groups of the ESS and keep only the requested ones
        NIConfigQueryResult r = getPerformanceGroups(perfGrpIDs[0].getESS());
        // Queries every group of the first ID's ESS and removes the unrequested ones. Numbers are
        // compared as strings through a HashSet; requesting 1 and 3, for example, keeps groups 1
        // and 3.
        if (r.isSuccessful()) {
            HashSet<String> set = new HashSet<String>();
            for (int i = 0; i < perfGrpIDs.length; i++) {
                int perfGrpNumber = perfGrpIDs[i].getPerformanceGroupNumber();
                set.add(perfGrpNumber+ "");
            }

            Iterator it = r.getResourceList().iterator();
            while (it.hasNext()) {
                NIPerformanceGroup perfGrp = (NIPerformanceGroup) it.next();
                NIPerformanceGroupID perfGrpId = (NIPerformanceGroupID) perfGrp.getID();
                String perfGrpNumberString = perfGrpId.getPerformanceGroupNumber()+"";

                if (!set.contains(perfGrpNumberString)) {
                    it.remove();
                }   
             }
      }
      return r;         
  }

	public NIConfigResult[] cancelMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		// One cancelVolumeMigration action per volume, result k for volume k.
		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "cancelVolumeMigration",
					converter.toCancelVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigResult[] pauseMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		// One pauseVolumeMigration action per volume, in input order.
		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "pauseVolumeMigration",
					converter.toPauseVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigResult[] resumeMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		// One resumeVolumeMigration action per volume, in input order.
		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "resumeVolumeMigration",
					converter.toResumeVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigCreatedResult createResourceGroup(NIResourceGroup resourceGroup)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Creates the group through the generic create helper with the resource group converter.
		return executeCreate("IBM.EssResourceGroup", resourceGroup,
				new NIResourceGroupConverter());
	}

	public NIConfigResult[] deleteResourceGroups(NIResourceGroupID[] resourceGroupIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// One delete per group ID in input order, sharing one converter.
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		NIConfigResult[] results = new NIConfigResult[resourceGroupIDs.length];
		for (int i=0; i < resourceGroupIDs.length; i++) {
			results[i] = executeDelete("IBM.EssResourceGroup", resourceGroupIDs[i],
					converter);
		}
		return results;
	}

	public NIConfigQueryResult getResourceGroups(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		return executeQuery(
				"IBM.EssResourceGroup", null, // no filter necessary
				converter);
	}
	
	public NIConfigQueryResult getResourceGroups(NIResourceGroupID[] resourceGroupIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		// The converter builds the ID select string, and the same converter reads the results.
		return executeQuery(
				"IBM.EssResourceGroup", 
				createIdQueryString(resourceGroupIDs, converter), converter);	
	}

	public NIConfigResult modifyResourceGroup(NIResourceGroup resourceGroup)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeModify(
				"IBM.EssResourceGroup", resourceGroup,
				new NIResourceGroupConverter());
	}
	
    public NIConfigQueryResult getESSs() throws NIServerException 
    {
        // Queries every image over the local session, without a filter.
        NIConfigQueryResult result = executeQuery(
                "IBM.EssStorageFacilityImage", null, new NIESSConverter(), NIMcSessionManager.localSession);
        return result;
    }
    
   // Returns the old volume IDs that are not in the new volume list.
    private NIVolumeID[] extractToRemoveVolumesFromMask(NIVolumeID[] oldVolumes, NIVolumeID[] newVolumes )
    {
        ArrayList<NIVolumeID> result = new ArrayList<NIVolumeID>();
        
        for (int i=0; i<oldVolumes.length; i++)
        {
            boolean isInNewVolumes = false;
            for (int j=0; j<newVolumes.length; j++)
            {
                // Matching uses compareTo == 0, and the cost is old × new comparisons. Example:
                // old {A,B,C} and new {B,D} return {A,C}.
                if (oldVolumes[i].compareTo(newVolumes[j]) == 0)
                {
                    isInNewVolumes = true;
                    break;
                }
            }
            if (!isInNewVolumes)
            {
                result.add(oldVolumes[i]);
            }
        }
        
        return result.toArray(new NIVolumeID[0]);
    }

   // Returns the non-null old volume IDs that differ from the new ones at the same position,
   // plus all old volume IDs beyond the length of the new list.
    private NIVolumeID[] extractToRemoveVolumesFromMap(NIVolumeID[] oldVolumes, NIVolumeID[] newVolumes )
    {
        ArrayList<NIVolumeID> result = new ArrayList<NIVolumeID>();
        
        int length = oldVolumes.length;
        if(oldVolumes.length>newVolumes.length){
            length = newVolumes.length;
        }
        for (int i=0;i<length; i++)
        {
        
            // Example: old {A,B,C} and new {A,D} return {B,C}: B differs at position 1, and C lies
            // beyond the new list's length.
            if (oldVolumes[i]!=null && (oldVolumes[i].compareTo(newVolumes[i]) != 0))
            {
                result.add(oldVolumes[i]);
            }
        
       }
       for (int k=length;k<oldVolumes.length;k++ ){
           result.add(oldVolumes[k]);
       }     
        return result.toArray(new NIVolumeID[0]);
    }

    private String[] extractMsgVariables(String msg) {
        
        ArrayList<String> result = new ArrayList<String>();
        try{
            // Takes the text from the last <var> marker, found case-insensitively, and returns
            // each colon-separated piece after the first, trimmed and without CR or LF. Example:
            // "x <VAR>: a :b" gives {"a","b"}.
            String msgTemp = msg.toLowerCase();
            
            int index = msgTemp.lastIndexOf("<var>");
            
            if(index != -1){
                String varsStr = msg.substring(index);
                
                String[] varArray = varsStr.split(":");
                for(int i=1;i<varArray.length;i++){
                    result.add(varArray[i].trim().replaceAll("\r|\n","")); 
                }
            }
          
        }catch(Exception e){
            // Exceptions are logged, and whatever pieces were gathered before them are still
            // returned.
            logger.throwable(e);
        }
        
        if(result.size()>0){
            return result.toArray(new String[0]);
        }
        
        // Null rather than an empty array when nothing was found, so the caller can leave the
        // message variables unset.
        return null;
    }

    public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup, NIVolumeGroupOption[] options) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        int timeWindow = -1;
        
        // Null or empty options delegate to the single-argument form, which also modifies the
        // group's attributes. This path only changes membership.
        if ((options == null) || (options.length == 0))
        {
            return modifyVolumeGroup(volumeGroup);
        }
        
        if ((options != null) && (options.length>0) && (options[0] instanceof NIVolumeGroupSafeLastIOWindow))
        {
            NIVolumeGroupSafeLastIOWindow window = (NIVolumeGroupSafeLastIOWindow)options[0];
            // The window comes from a static getter on NIVolumeGroupSafeLastIOWindow, not from the
            // option object. A value of 0 or below falls back to 300.
            timeWindow = NIVolumeGroupSafeLastIOWindow.getLastIOWindow();
        }

        if (timeWindow <= 0) 
        {
            timeWindow = 300;
        }

        NIConfigResult actionResult=null;
        NIVolumeGroupID vgid = (NIVolumeGroupID)volumeGroup.getID();
        
        NIVolumeGroupID[] ids ={(NIVolumeGroupID)volumeGroup.getID()};
        
       // The current group is read first. Its absence only matters when a new volume list is
       // given; the call then fails with code 2.
       NIConfigQueryResult queryResult = getVolumeGroups(ids);
       NIVolumeGroup oldVolumeGroup = null;
         
       if ((queryResult != null) 
              && (queryResult.isSuccessful())
              && (queryResult.getResourceList() != null)
              && (queryResult.getResourceList().size() > 0))
       {
            try
            {
                oldVolumeGroup = (NIVolumeGroup)queryResult.getResourceList().get(0);
            }
            catch(Exception e)
            {
                return new NIConfigCreatedResultImpl(vgid, false, 2L);
            }
            
       } 
    
        NIVolumeGroupType groupType = volumeGroup.getType();
        NIVolumeID[] volumes = new NIVolumeID[0];
        NIVolumeID[] oldVolumes = new NIVolumeID[0];
    
        if (volumeGroup.getVolumeGroupList() == null)
        {
            if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) || (groupType instanceof NIVolumeGroupTypeSCSI520Map256))
            {
                throw new NIUnsupportedException("Unsupported downlevel application.");
            }
            
            // A mask group without a list takes its volume map as the new set, leaving the old set
            // empty, so no removals are listed.
            NIVolumeMap oldVolMap = volumeGroup.getVolumeMap();
            if (oldVolMap != null)
            {
                volumes = oldVolMap.toArray();
            }
        }
        else 
        {
            if (oldVolumeGroup == null) 
            {
                return new NIConfigCreatedResultImpl(vgid, false, 2L);
            }
            
            if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
                    || (groupType instanceof NIVolumeGroupTypeSCSI520Map256)) 
            {// map
                volumes = (NIVolumeID[]) ((NIVolumeGroupMap)volumeGroup.getVolumeGroupList()).getMapContents().toArray(new NIVolumeID[0]);
                // The old and new volume sets are read the same way for the group type, so the
                // removal helpers compare like with like.
                oldVolumes = (NIVolumeID[]) ((NIVolumeGroupMap)oldVolumeGroup.getVolumeGroupList()).getMapContents().toArray(new NIVolumeID[0]);
            }
            else 
            {
                volumes = (NIVolumeID[]) volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
                oldVolumes = (NIVolumeID[]) oldVolumeGroup.getVolumeGroupList().getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
            }
        }
        
        if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) || (groupType instanceof NIVolumeGroupTypeSCSI520Map256))
        {
            actionResult = executeAction(
                                                                                      "IBM.EssVolumeGroup",
                                                                                      vgid, new NIVolumeGroupConverter(), 
                                                                                      "changeVolumeMap",
                                                                                      NItoMcConverter.toChangeVolumeMap(volumes,true, timeWindow,
                                                                                                                        extractToRemoveVolumesFromMap(oldVolumes,volumes))); 
        }
        else 
        {
            actionResult = executeAction(
                                                                     "IBM.EssVolumeGroup", 
                                                                     vgid, new NIVolumeGroupConverter(), 
                                                                     "changeVolumeMask", 
                                                                     NItoMcConverter.toChangeVolumeMask(volumes,true, timeWindow, 
                                                                                                        extractToRemoveVolumesFromMask(oldVolumes,volumes))); 
        }
        
        
        // On failure, message variables are parsed from the first raw variable and set on the new
        // result only when some were found.
        if(actionResult.getCode()!=0){
            NIConfigCreatedResultImpl actionResultTmp =  new NIConfigCreatedResultImpl(vgid, false, actionResult.getCode());
            if (actionResult.getMsgVariables() != null && actionResult.getMsgVariables().length>0)
            {

                String[] vars = extractMsgVariables(actionResult.getMsgVariables()[0]);
                if(vars!=null){
                    actionResultTmp.setMsgVariables(vars);
                }
            }
            return actionResultTmp;
        }
        
        return actionResult;
    }
    
    private NIMArrayID[] getMArrayIDs(NIRank rank) throws NIServerException
    {
        // Looks up the rank's arrays and turns every array site of each into an NIMArrayID with
        // the same ESS and site number. A failed lookup yields an empty array, not an error.
        List<NIMArrayID> mArrayList = new ArrayList<NIMArrayID>();
        
        NIArrayID[] arrayIDs = rank.getArrayIDs();
        // Runs once per rank from the getRanks variants, so ranking queries cost one extra array
        // query per rank.
        NIConfigQueryResult queryResult = this.getArrays(arrayIDs);
        if(queryResult.isSuccessful() && queryResult.getResourceList() != null)
        {
            for(int i=0;i<queryResult.getResourceList().size();i++)
            {
                NIArray array = (NIArray)(queryResult.getResourceList().get(i));
                if(array != null)
                {
                    NIArraySiteID[] arraySiteIDs = array.getArraySites();
                    if(arraySiteIDs != null)
                    {
                        for(int j=0;j<arraySiteIDs.length;j++)
                        {
                            mArrayList.add(new NIMArrayID(arraySiteIDs[j].getESS(),arraySiteIDs[j].getArraySiteNumber()));
                        }
                    }
                }
            }
        }
        
        NIMArrayID[] marrayIDs = new NIMArrayID[mArrayList.size()];
        return mArrayList.toArray(marrayIDs);
    }
    
    public void setHostServiceAgent(NIHostConfigurationServiceAgent hostAgent)
    {
        // Plain setter; null turns the unmap step in deleteVolumeGroup off again.
        this.hostAgent = hostAgent;
    }

    public NIResult testKeyRetrieval(NIEncryptionGroupID encryptionGroupID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Runs key retrieval only when the group query succeeds and finds the group. A successful
        // query without the group gives a failed result with a constant code, and a failed query
        // passes its code through.
        NIQueryEncryptionGroupsResult queryResult = getEncryptionGroups(new NIEncryptionGroupID[]{encryptionGroupID});
        if (queryResult.isSuccessful())
        {
            if (queryResult.getEncryptionGroups().size() > 0)
            {
                return NIEKMKeyRetrieval.getInstance().execute(encryptionGroupID);
            }
            // encryption group not found
            return new NIConfigResultImpl(encryptionGroupID, !queryResult.isSuccessful(), -1106046967L);
        }
        return new NIConfigResultImpl(encryptionGroupID, queryResult.isSuccessful(), queryResult.getCode());
    }

    // Requests of the newer service interface that this class does not handle.

    public NIConfigCreatedResult createArray(NIArray nlArray, NIDisclaimerInfo nlDisclaimerInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs, NICapacityUnitOption nlCapacityUnitOption, boolean outputDetails) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs, NICapacityUnitOption nlCapacityUnitOption) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIQueryLocalDAREncryptionEnablementResult queryLocalDAREncryptionEnablement(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] nlVolIDs, NIVolReleaseSpaceOption[] nlVolReleaseSpaceOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] nlEncryptionGroupIDs, boolean flag) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult createEncryptionGroup(NIEncryptionGroup nlEncryptionGroup, NIEncryptionGroupOption[] nlEncryptionGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription, NIEncryptionGroupOption[] nlEncryptionGroupOptions, NIEncyptionGroupCertType nlEncryptionGroupCertType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyEncryptionGroupName(NIEncryptionGroupID nlEncryptionGroupID, String newName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, boolean inputCSR) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, String csrata, boolean inputCSR) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult supportTSE(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID nlExtentPoolID, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] nlVolumeIDs, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult supportRAID5LE1TB(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult allowTurnOnETSpaceReservation(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISystemCapacityConfigResult getCapacityState(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getVolumes(NILSSID nlLSSID, NIVolumeBackupType nlVolumeBackupType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
