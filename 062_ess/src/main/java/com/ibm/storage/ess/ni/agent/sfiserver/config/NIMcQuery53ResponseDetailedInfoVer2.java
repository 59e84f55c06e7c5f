/*
 * Decodes one fixed-size detailed pool entry from a response into an object holding extent pool,
 * repository and capacity figures plus three 4096-byte volume bitmaps, and renders it as text.
 * extractDetailedInfo reads the response header and locates the entry behind the per-pool short
 * entries. It checks that the whole entry lies inside the reported data length, reads each field
 * at a fixed offset from the entry start, and passes everything to the full constructor. The
 * shared fields and bitmaps go to the superclass constructor, while the capacity and extent-size
 * values are kept here. When the entry does not fit, a default instance with -1 placeholders is
 * returned instead; the getters and both string methods only read back stored values.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIMcQuery53ResponseDetailedInfoVer2 extends NIMcQuery53ResponseDetailedInfoVer1 {
	/**
	 * Total entry length: a 128-byte fixed area followed by three 4096-byte bitmaps, 128 + 3 *
	 * 4096 = 12416, so the last bitmap ends exactly at the entry end. It is used only in the
	 * bounds check in extractDetailedInfo.
	 */
	private static final int ENTRY_SIZE = 12416;

	/**
	 * Offsets below are relative to the start of the detailed entry and are each added to
	 * currEntryIndex; the pool ID occupies two bytes.
	 */
	private static final int EXTENT_POOL_ID_OFFSET = 0;

	/**
	 * One flag byte. Each mask below selects a single bit, so the (flags & mask) == mask tests in
	 * extractDetailedInfo are true exactly when that bit is set.
	 */
	private static final int POOL_FLAGS_OFFSET = 2;
	private static final int POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE = 0x80;
	private static final int POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE = 0x40;
	private static final int POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP = 0x20;
	private static final int POOL_FLAG_EXTENT_SIZES_VALID = 0x10;

	// extent pool:
	protected boolean extentSizesValid;
	/**
	 * Second flag byte, read on its own. Its 0x40 and 0x01 bits are independent, so both extent
	 * flags can be true at once.
	 */
	private static final int EXTENT_SIZES_OFFSET = 3;
	private static final int FLAG_1GB_EXTENTS = 0x40;
	protected boolean flag1GBExtents;
	private static final int FLAG_OF_16MB_EXTENTS = 0x01;
	protected boolean flag16MBExtents;
	/**
	 * Every remaining scalar field is four bytes wide, packed back to back from offset 4 through
	 * offset 75.
	 */
	private static final int EXTENT_POOL_SIZE_OFFSET = 4;
	private static final int SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET = 8;

	// repository:
	private static final int REPOSITORY_SIZE_OFFSET = 12;
	private static final int SPACE_ALLOCATED_IN_REPOSITORY_OFFSET = 16;
	private static final int GUARANTEED_SPACE_IN_REPOSITORY_OFFSET = 20;
	private static final int RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET = 24;

	private static final int ESE_VOLS_VIRTUAL_CAPACITY_CONFIGURED_OFFSET = 28;
	/**
	 * The ten capacity fields from here on are -1 when built by the no-argument constructor.
	 * Otherwise they hold the 4-byte values read by extractDetailedInfo, widened to long.
	 */
	protected long eseVolsVirCapConfigured;
	private static final int TSE_VOL_VIRTUAL_CAPACITY_CONFIGURED_OFFSET = 32;
	protected long tseVolsVirCapConfigured;
	private static final int STD_VOL_CAPACITY_CONFIGURED_OFFSET = 36;
	protected long stdVolsCapConfigured;
	private static final int REAL_CAPACITY_CONSUMED_FOR_VR_OFFSET = 40;
	protected long realCapConsumedForVR;
	private static final int ESE_VOLS_CAPACITY_CONSUMED_OFFSET = 44;
	protected long realCapConsumedForESE;
	private static final int SIZE_OF_VIRTUAL_CAPACITY_OFFSET = 48;
	protected long sizeOfVirCap;
	private static final int LOST_SE_REPOSITORY_FREE_SPACE_OFFSET = 52;
	protected long lostRepFreeSpace;
	private static final int VIRTUAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET = 56;
	protected long virCapInPreparationPhase;
	private static final int REAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET = 60;
	protected long realCapInPreparationPhase;
	private static final int CAPACITY_PERFORMING_INITIALIZATION_OFFSET = 64;
	protected long realCapPerformingInitialization;

	private static final int SGC_BACKUP_VOLUMES_CAPACITY_CONFIGURED = 68;
	/**
	 * The no-argument constructor does not assign these two fields, so a default instance holds
	 * the Java default of 0 here rather than -1.
	 */
	protected long sgcBackupVolumesCapacityConfigured;
	private static final int SGC_BACKUP_VOLUMES_CAPACITY_CONSUMED = 72;
	protected long sgcBackupVolumesCapacityConsumed;

	/**
	 * Bitmaps are consecutive after the fixed area: standard at 128, ESE at 4224 and TSE at 8320,
	 * each 4096 bytes long.
	 */
	private static final int BIT_MAP_STD_VOLS_OFFSET = 128;
	private static final int BIT_MAP_ESE_VOLS_OFFSET = BIT_MAP_STD_VOLS_OFFSET + 4096;
	private static final int BIT_MAP_TSE_VOLS_OFFSET = BIT_MAP_ESE_VOLS_OFFSET + 4096;

	/**
	 * Full constructor called by extractDetailedInfo. Many neighbouring parameters share the long
	 * type, so a swapped argument there would still compile; the call must follow this order
	 * exactly.
	 */
	public NIMcQuery53ResponseDetailedInfoVer2(boolean infoIsValid, int poolID, boolean repCapIsNotAvailable,
			boolean repIsAtWarningPercentage, boolean noAvailableRepCap, long sizeOfExtentPool,
			long spaceAllocatedInExtentPool, long sizeOfRepository, long spaceAllocatedInRepository,
			long guaranteedSpaceInRepository, long allocatedGuaranteedCap, long eseVolsVirCapConfigured,
			long tseVolsVirCapConfigured, long stdVolsCapConfigured, long realCapConsumedForVR,
			long realCapConsumedForESE, long sizeOfVirCap, long lostRepFreeSpace, long virCapInPreparationPhase,
			long realCapInPreparationPhase, long realCapPerformingInitialization,
			long sgcBackupVolumesCapacityConfigured, long sgcBackupVolumesCapacityConsumed, byte[] stdVolsBitMap,
			byte[] eseVolsBitMap, byte[] tseVolsBitMap, boolean extentSizesValid, boolean flag1GBExtents,
			boolean flag16MBExtents) {
		// The extent size flags are stored in this class's own fields below.
		super(infoIsValid, poolID, repCapIsNotAvailable, repIsAtWarningPercentage, noAvailableRepCap,
				sizeOfExtentPool, spaceAllocatedInExtentPool, sizeOfRepository, spaceAllocatedInRepository,
				guaranteedSpaceInRepository, allocatedGuaranteedCap, stdVolsBitMap, eseVolsBitMap, tseVolsBitMap,
				extentSizesValid, flag1GBExtents, flag16MBExtents);
		this.eseVolsVirCapConfigured = eseVolsVirCapConfigured;
		this.tseVolsVirCapConfigured = tseVolsVirCapConfigured;
		this.stdVolsCapConfigured = stdVolsCapConfigured;
		this.realCapConsumedForVR = realCapConsumedForVR;
		this.realCapConsumedForESE = realCapConsumedForESE;
		this.sizeOfVirCap = sizeOfVirCap;
		this.lostRepFreeSpace = lostRepFreeSpace;
		this.virCapInPreparationPhase = virCapInPreparationPhase;
		this.realCapInPreparationPhase = realCapInPreparationPhase;
		this.realCapPerformingInitialization = realCapPerformingInitialization;
		this.sgcBackupVolumesCapacityConfigured = sgcBackupVolumesCapacityConfigured;
		this.sgcBackupVolumesCapacityConsumed = sgcBackupVolumesCapacityConsumed;
		// toString and toSimpleString print these local copies of the three extent flags.
		this.extentSizesValid = extentSizesValid;
		this.flag1GBExtents = flag1GBExtents;
		this.flag16MBExtents = flag16MBExtents;
	}

	/**
	 * Placeholder returned when the response is too short for a version 2 entry; -1 marks each
	 * capacity value as not read. Superclass state comes from its own no-argument constructor.
	 */
	public NIMcQuery53ResponseDetailedInfoVer2() {
		super();
		this.eseVolsVirCapConfigured = -1;
		this.tseVolsVirCapConfigured = -1;
		this.stdVolsCapConfigured = -1;
		this.realCapConsumedForVR = -1;
		this.realCapConsumedForESE = -1;
		this.sizeOfVirCap = -1;
		this.lostRepFreeSpace = -1;
		this.virCapInPreparationPhase = -1;
		this.realCapInPreparationPhase = -1;
		this.realCapPerformingInitialization = -1;
	}

	/**
	 * this() runs first, so the -1 defaults are in place before the inherited poolID field is
	 * assigned.
	 */
	public NIMcQuery53ResponseDetailedInfoVer2(int poolID) {
		this();
		this.poolID = poolID;
	}

	/**
	 * Reads the header first because both the entry position and the available length depend on
	 * it. getIndexToOutputData gives the base from which the header, the short entries and this
	 * entry are all located.
	 */
	public static NIMcQuery53ResponseDetailedInfo extractDetailedInfo(NIResponseData response) {
		int curOutputIndex = response.getIndexToOutputData();
		int currEntryIndex;

		NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);
		// detailed entry follows the 32-byte header and one 8-byte short entry per pool
		currEntryIndex = curOutputIndex + 32 + header.getCountOfPools() * 8;

		// The whole entry must fit inside the data length from the header. Example: with 3 pools
		// and an output index of 100, the entry starts at 100 + 32 + 24 = 156. It is read only if
		// 156 + 12416 = 12572 <= 100 + lengthOfData, that is lengthOfData >= 12472; a shorter
		// response falls through to the placeholder.
		if (currEntryIndex + NIMcQuery53ResponseDetailedInfoVer2.ENTRY_SIZE <= curOutputIndex
				+ header.getLengthOfData()) {
			// version == 2

			// @formatter:off
			boolean tmpInfoIsValid = true;

			int tmpPoolID							 = response.getIntValueFromByteArray(currEntryIndex + EXTENT_POOL_ID_OFFSET, 2);
			int tmpExtentPoolDetailedFlags			 = response.getIntValueFromByteArray(currEntryIndex + POOL_FLAGS_OFFSET, 1);
			// Bits of the pool flags byte at offset 2.
			boolean tmpRepCapIsNotAvailable 		 = ( tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE ) == POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE;
			// Example: a flags byte of 0x90 gives true for the 0x80 repository-capacity bit and
			// the 0x10 extent-sizes-valid bit, and false for the 0x40 and 0x20 bits.
			boolean tmpRepIsAtWarningPercentage 	 = ( tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE ) == POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE;
			boolean tmpNoAvailableRepCap 			 = ( tmpExtentPoolDetailedFlags & POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP ) == POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP;
			boolean tmpExtentSizesValid				 = ( tmpExtentPoolDetailedFlags & POOL_FLAG_EXTENT_SIZES_VALID ) == POOL_FLAG_EXTENT_SIZES_VALID;

			// The size flags are decoded even when the extent-sizes-valid bit is clear. That bit
			// is stored alongside them, so both are available to whoever reads the object.
			int tmpExtentSizes						 = response.getIntValueFromByteArray(currEntryIndex + EXTENT_SIZES_OFFSET, 1);
			boolean tmpFlag1GBExtents 				 = ( tmpExtentSizes & NIMcQuery53ResponseDetailedInfoVer2.FLAG_1GB_EXTENTS ) == NIMcQuery53ResponseDetailedInfoVer2.FLAG_1GB_EXTENTS;
			boolean tmpFlag16MBExtents 				 = ( tmpExtentSizes & NIMcQuery53ResponseDetailedInfoVer2.FLAG_OF_16MB_EXTENTS ) == NIMcQuery53ResponseDetailedInfoVer2.FLAG_OF_16MB_EXTENTS;

			// The reader returns an int for each four-byte count, and the value is widened to long
			// here.
			long tmpSizeOfExtentPool 				 = response.getIntValueFromByteArray(currEntryIndex + EXTENT_POOL_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInExtentPool 		 = response.getIntValueFromByteArray(currEntryIndex + SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET, 4);
			long tmpSizeOfRepository 				 = response.getIntValueFromByteArray(currEntryIndex + REPOSITORY_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInRepository		 = response.getIntValueFromByteArray(currEntryIndex + SPACE_ALLOCATED_IN_REPOSITORY_OFFSET, 4);
			long tmpGuaranteedSpaceInRepository 	 = response.getIntValueFromByteArray(currEntryIndex + GUARANTEED_SPACE_IN_REPOSITORY_OFFSET, 4);
			long tmpAllocatedGuaranteedCap 			 = response.getIntValueFromByteArray(currEntryIndex + RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET, 4);

			long tmpEseVolsVirCapConfigured			 = response.getIntValueFromByteArray(currEntryIndex + ESE_VOLS_VIRTUAL_CAPACITY_CONFIGURED_OFFSET, 4);
			long tmpTseVolsVirCapConfigured			 = response.getIntValueFromByteArray(currEntryIndex + TSE_VOL_VIRTUAL_CAPACITY_CONFIGURED_OFFSET, 4);
			long tmpStdVolsCapConfigured			 = response.getIntValueFromByteArray(currEntryIndex + STD_VOL_CAPACITY_CONFIGURED_OFFSET, 4);
			// @formatter:on

			long tmpRealCapConsumedForVR = response.getIntValueFromByteArray(currEntryIndex + REAL_CAPACITY_CONSUMED_FOR_VR_OFFSET, 4);
			long tmpRealCapConsumedForESE = response.getIntValueFromByteArray(currEntryIndex + ESE_VOLS_CAPACITY_CONSUMED_OFFSET, 4);
			long tmpSizeOfVirCap = response.getIntValueFromByteArray(currEntryIndex + SIZE_OF_VIRTUAL_CAPACITY_OFFSET, 4);
			long tmpLostRepFreeSpace = response.getIntValueFromByteArray(currEntryIndex + LOST_SE_REPOSITORY_FREE_SPACE_OFFSET, 4);
			long tmpVirCapInPreparationPhase = response.getIntValueFromByteArray(currEntryIndex + VIRTUAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET, 4);
			long tmpRealCapInPreparationPhase = response.getIntValueFromByteArray(currEntryIndex + REAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET, 4);
			long tmpCapPerformingInitialization = response.getIntValueFromByteArray(currEntryIndex + CAPACITY_PERFORMING_INITIALIZATION_OFFSET, 4);

			long tmpSgcBackupVolumesCapacityConfigured = response.getIntValueFromByteArray(currEntryIndex + SGC_BACKUP_VOLUMES_CAPACITY_CONFIGURED, 4);
			long tmpSgcBackupVolumesCapacityConsumed = response.getIntValueFromByteArray(currEntryIndex + SGC_BACKUP_VOLUMES_CAPACITY_CONSUMED, 4);

			// Each bitmap is taken as a separate 4096-byte array from its own offset, and the
			// third one ends at entry offset 12416.
			byte[] tmpStdVolsBitMap = response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_STD_VOLS_OFFSET, 4096);
			byte[] tmpEseVolsBitMap = response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_ESE_VOLS_OFFSET, 4096);
			byte[] tmpTseVolsBitMap = response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_TSE_VOLS_OFFSET, 4096);

			return new NIMcQuery53ResponseDetailedInfoVer2(tmpInfoIsValid, tmpPoolID, tmpRepCapIsNotAvailable,
					tmpRepIsAtWarningPercentage, tmpNoAvailableRepCap, tmpSizeOfExtentPool,
					tmpSpaceAllocatedInExtentPool, tmpSizeOfRepository, tmpSpaceAllocatedInRepository,
					tmpGuaranteedSpaceInRepository, tmpAllocatedGuaranteedCap, tmpEseVolsVirCapConfigured,
					tmpTseVolsVirCapConfigured, tmpStdVolsCapConfigured, tmpRealCapConsumedForVR,
					tmpRealCapConsumedForESE, tmpSizeOfVirCap, tmpLostRepFreeSpace, tmpVirCapInPreparationPhase,
					tmpRealCapInPreparationPhase, tmpCapPerformingInitialization,
					tmpSgcBackupVolumesCapacityConfigured, tmpSgcBackupVolumesCapacityConsumed, tmpStdVolsBitMap,
					tmpEseVolsBitMap, tmpTseVolsBitMap, tmpExtentSizesValid, tmpFlag1GBExtents, tmpFlag16MBExtents);
		}
		// Response too short for a version 2 entry: the result carries -1 capacities and takes no
		// pool ID from the response.
		return new NIMcQuery53ResponseDetailedInfoVer2();
	}

	/**
	 * Returns -1 for a placeholder instance. The same holds for each getter after it, down to
	 * getRealCapPerformingInitialization.
	 */
	public long getEseVolsVirCapConfigured() {
		return this.eseVolsVirCapConfigured;
	}

	public long getTseVolsVirCapConfigured() {
		return this.tseVolsVirCapConfigured;
	}

	public long getStdVolsCapConfigured() {
		return this.stdVolsCapConfigured;
	}

	public long getRealCapConsumedForVR() {
		return this.realCapConsumedForVR;
	}

	public long getRealCapConsumedForESE() {
		return this.realCapConsumedForESE;
	}

	public long getSizeOfVirCap() {
		return this.sizeOfVirCap;
	}

	public long getLostRepositoryFreeSpace() {
		return this.lostRepFreeSpace;
	}

	public long getVirCapInPreparationPhase() {
		return this.virCapInPreparationPhase;
	}

	public long getRealCapInPreparationPhase() {
		return this.realCapInPreparationPhase;
	}

	public long getRealCapPerformingInitialization() {
		return this.realCapPerformingInitialization;
	}

	/**
	 * Returns 0 rather than -1 for a placeholder, because the no-argument constructor leaves this
	 * field at its default.
	 */
	public long getSGCBackupVolumeCapacityConfigured() {
		return this.sgcBackupVolumesCapacityConfigured;
	}

	public long getSGCBackupVolumeCapacityConsumed() {
		return this.sgcBackupVolumesCapacityConsumed;
	}

	@Override
	public String toString() {
		// Appends a labelled DetailV2 section to the superclass text. The values appear only when
		// infoIsValid is set; otherwise a short notice takes their place.
		StringBuffer result = new StringBuffer(super.toString());
		result.append("\nDetailV2: [");
		if (this.infoIsValid) {
			result.append(" eseVolsVirCapConfigured: ");
			result.append(this.eseVolsVirCapConfigured);
			result.append(", ");
			result.append(" tseVolsVirCapConfigured: ");
			result.append(this.tseVolsVirCapConfigured);
			result.append(", ");
			result.append(" stdVolsCapConfigured: ");
			result.append(this.stdVolsCapConfigured);
			result.append(", ");
			result.append(" realCapConsumedForVR: ");
			result.append(this.realCapConsumedForVR);
			result.append(", ");
			result.append(" realCapConsumedForESE: ");
			result.append(this.realCapConsumedForESE);
			result.append(", ");
			result.append(" sizeOfVirCap: ");
			result.append(this.sizeOfVirCap);
			result.append(", ");
			result.append(" lostRepFreeSpace: ");
			result.append(this.lostRepFreeSpace);
			result.append(", ");
			result.append(" virCapInPreparationPhase: ");
			result.append(this.virCapInPreparationPhase);
			result.append(", ");
			result.append(" realCapInPreparationPhase: ");
			result.append(this.realCapInPreparationPhase);
			result.append(", ");
			result.append(" realCapPerformingInitialization: ");
			result.append(this.realCapPerformingInitialization);
			result.append(", ");
			result.append(" extentSizesValid: ");
			result.append(this.extentSizesValid);
			result.append(", ");
			result.append(" flag1GBExtents: ");
			result.append(this.flag1GBExtents);
			result.append(", ");
			result.append(" flag16MBExtents: ");
			result.append(this.flag16MBExtents);

		} else {
			result.append("Info is not vaild");
		}
		result.append(" ].");
		return result.toString();
	}

	@Override
	public String toSimpleString() {
		// Prints the same values in the same order as toString, but without labels. Anything
		// reading this output relies on position: ten capacity values first, then the
		// extent-sizes-valid, 1GB and 16MB flags.
		StringBuffer result = new StringBuffer(super.toSimpleString());
		result.append("\nDetailV2: [ ");
		if (this.infoIsValid) {
			result.append(this.eseVolsVirCapConfigured);
			result.append(", ");
			result.append(this.tseVolsVirCapConfigured);
			result.append(", ");
			result.append(this.stdVolsCapConfigured);
			result.append(", ");
			result.append(this.realCapConsumedForVR);
			result.append(", ");
			result.append(this.realCapConsumedForESE);
			result.append(", ");
			result.append(this.sizeOfVirCap);
			result.append(", ");
			result.append(this.lostRepFreeSpace);
			result.append(", ");
			result.append(this.virCapInPreparationPhase);
			result.append(", ");
			result.append(this.realCapInPreparationPhase);
			result.append(", ");
			result.append(this.realCapPerformingInitialization);
			result.append(", ");
			result.append(this.extentSizesValid);
			result.append(", ");
			result.append(this.flag1GBExtents);
			result.append(", ");
			result.append(this.flag16MBExtents);

		} else {
			result.append("Info is not vaild");
		}
		result.append(" ].");
		return result.toString();
	}
}
