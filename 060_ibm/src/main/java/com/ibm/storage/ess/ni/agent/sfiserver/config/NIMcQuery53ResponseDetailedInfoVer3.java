/*
 * Decodes one fixed-size detailed extent pool entry from a query 53 response and keeps its values
 * for display. extractDetailedInfo finds the entry after the response header block and checks that
 * the whole entry lies inside the reported data length. It then reads a 16-bit flag word, one-byte
 * percentages, a 4-byte extent size, 8-byte capacities and three 4096-byte bitmaps at fixed
 * offsets. Values with a matching NIMcQuery53ResponseDetailedInfoVer2 constructor parameter go to
 * that constructor; the rest are stored in fields here. When the entry does not fit, an object
 * holding -1 and false sentinels is returned, and toString and toSimpleString print either every
 * field or a not-valid marker, depending on the inherited infoIsValid.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIMcQuery53ResponseDetailedInfoVer3 extends
		NIMcQuery53ResponseDetailedInfoVer2 {

	/**
	 * Total bytes one detailed entry occupies (0x4200 = 16896). extractDetailedInfo requires this
	 * many bytes past the entry start before it reads anything, although its last read, the TSE
	 * bitmap, ends at 0x3200.
	 */
	private static final int ENTRY_SIZE = 0x4200;

	/**
	 * Every offset constant below is relative to the start of the detailed entry, not to the start
	 * of the response data.
	 */
	private static final int EXTENT_POOL_ID_OFFSET = 0x0;

	/**
	 * Two-byte flag word; each POOL_FLAG_* mask below is tested against it on its own, and bits
	 * without a mask are ignored.
	 */
	private static final int POOL_FLAGS_OFFSET = 0x02;

	/**
	 * Example: a flag word of 0xC080 sets extPoolType, repIsConfigured and noAvailableRealCap to
	 * true and leaves every other decoded flag false.
	 */
	private static final int POOL_FLAG_EXTENT_POOL_TYPE = 0x8000;
	/**
	 * True when bit 0x8000 is set; toString and toSimpleString print true as FB and false as CKD.
	 */
	protected boolean extPoolType;
	private static final int POOL_FLAG_REPOSITORY_CONFIGURED = 0x4000;
	protected boolean repIsConfigured;
	private static final int POOL_FLAG_ESE_VOLS_CONFIGURED = 0x2000;
	protected boolean eseVolsConfigured;
	private static final int POOL_FLAG_STD_VOLS_CONFIGURED = 0x1000;
	protected boolean stdVolsConfigured;
	/**
	 * This mask and the next one are decoded, but their results go only to the parent constructor,
	 * so this class has no field for them.
	 */
	private static final int POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE = 0x0400;
	private static final int POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP = 0x0200;
	private static final int POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE = 0x0100;
	protected boolean realCapAtWarningPercentage;
	private static final int POOL_FLAG_NO_AVAILABLE_REAL_CAP = 0x0080;
	protected boolean noAvailableRealCap;
	/**
	 * Like the two repository masks above, this flag goes only to the parent constructor; the
	 * 0x0001 flag after it is kept here.
	 */
	private static final int POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE = 0x0002;
	private static final int POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE = 0x0001;
	protected boolean repContainsInaccessibleSpace;

	/**
	 * One-byte field, so the decoded value can take at most 256 distinct values.
	 */
	private static final int EXTENT_TYPE_OFFSET = 0x04;
	protected int extentType;

	/**
	 * Read as a 4-byte integer, unlike the one-byte fields around it.
	 */
	private static final int NUM_OF_CYLINDERS_OR_MEGABYTES_PER_EXTENT_OFFSET = 0x08;
	protected int numOfCylOrMegabytePerExt;

	/**
	 * Offsets 0x10 to 0x1B are consecutive one-byte fields, each decoded into its own int; the
	 * print methods add a percent sign after those named as percentages.
	 */
	private static final int REAL_EXTENT_LIMIT_PERCENTAGE_OFFSET = 0x10;
	protected int realExtLimitPercentage;

	private static final int REAL_EXTENT_THRESHHOLD_PERCENTAGE_OFFSET = 0x11;
	protected int realExtThresholdPercentage;

	private static final int REAL_EXTENT_STATUS_OFFSET = 0x12;
	protected int realExtStatus;

	private static final int ALLOCATED_REAL_CAP_PERCENTAGE_OFFSET = 0x13;
	protected int allocatedRealCapPercentage;

	private static final int AVAILABLE_REAL_CAP_PERCENTAGE_OFFSET = 0x14;
	protected int availableRealCapPercentage;

	private static final int MIN_EXT_SE_REGION_PERCENTAGE_OFFSET = 0x15;
	protected int minExtSeRegionPercentage;

	private static final int MAX_EXT_SE_REGION_PERCENTAGE_OFFSET = 0x16;
	protected int maxExtSeRegionPercentage;

	private static final int ESE_THRESHOLD_PERCENTAGE_OFFSET = 0x17;
	protected int eseThresholdPercentage;

	private static final int ESE_STATUS_PERCENTAGE_OFFSET = 0x18;
	protected int eseStatusPercentage;

	private static final int ALLOCATED_ESE_REAL_CAP_PERCENTAGE_OFFSET = 0x19;
	protected int allocatedEseRealCapPercentage;

	private static final int AVAILABLE_ESE_REAL_CAP_PERCENTAGE_OFFSET = 0x1A;
	protected int availableEseRealCapPercentage;

	private static final int INACCESSIBLE_REPOSITORY_CAP_PERCENTAGE_OFFSET = 0x1B;
	protected int inaccessibleRepCapPercentage;

	/**
	 * Read as 8 bytes and passed to the parent as sizeOfExtentPool; no field here holds it.
	 */
	private static final int REAL_EXTENTPOOL_CAP_OFFSET = 0x40;

	/**
	 * From here on capacities are 8-byte values, laid out 8 bytes apart, so each offset is the
	 * previous one plus 8 except where a slot is skipped.
	 */
	private static final int PRESERVED_REAL_CAP_OFFSET = 0x48;
	protected long preservedRealCap;

	private static final int RESTRICTED_REAL_CAP_OFFSET = 0x50;
	protected long restrictedRealCap;

	private static final int RESERVED_REAL_CAP_OFFSET = 0x58;
	protected long reservedRealCap;

	private static final int ALLOCATABLE_REAL_CAP_OFFSET = 0x60;
	protected long allocatableRealCap;

	private static final int ALLOCATED_REAL_CAP_OFFSET = 0x68;
	protected long allocatedRealCap;

	/**
	 * This offset and the next two are read and passed to the parent constructor (as
	 * stdVolsCapConfigured, realCapConsumedForESE and realCapConsumedForVR) rather than stored
	 * here.
	 */
	private static final int STD_VOLS_ALLOCATED_REAL_CAP_OFFSET = 0x70;

	private static final int ESE_VOLS_ALLOCATED_REAL_CAP_OFFSET = 0x78;

	private static final int ALLOCATED_REAL_CAP_FOR_VIR_CAP_OFFSET = 0x80;

	private static final int ALLOCATED_REAL_CAP_FOR_REP_OFFSET = 0x88;
	protected long allocatedRealCapForRep;

	private static final int ALLOCATED_REAL_CAP_FOR_SRC_DER_OFFSET = 0x90;
	protected long allocatedRealCapForSrcDer;

	private static final int ALLOCATED_REAL_CAP_FOR_TGT_DER_OFFSET = 0x98;
	protected long allocatedRealCapForTgtDer;

	/**
	 * The 8-byte slot at 0xA0 between the target figure and this one is not read; this value goes
	 * to the parent as realCapInPreparationPhase.
	 */
	private static final int REAL_CAP_IN_PREPARATION_PHASE_OFFSET = 0xA8;

	private static final int AVAILABLE_REAL_CAP_OFFSET = 0xB0;
	protected long availableRealCap;

	/**
	 * Passed to the parent as realCapPerformingInitialization.
	 */
	private static final int REAL_CAP_PERFORMING_INITIALIZATION_OFFSET = 0xB8;

	/**
	 * Passed to the parent as sizeOfVirCap.
	 */
	private static final int VIR_CAP_CONFIGURED_OFFSET = 0xC0;

	private static final int PRESERVED_VIR_CAP_OFFSET = 0xC8;
	protected long preservedVirCap;

	private static final int RESTRICTED_VIR_CAP_OFFSET = 0xD0;
	protected long restrictedVirCap;

	private static final int RESERVED_VIR_CAP_OFFSET = 0xD8;
	protected long reservedVirCap;

	private static final int ALLOCATABLE_VIR_CAP_OFFSET = 0xE0;
	protected long allocatableVirCap;

	private static final int ALLOCATED_VIR_CAP_OFFSET = 0xE8;
	protected long allocatedVirCap;

	/**
	 * This offset and the next are passed to the parent as eseVolsVirCapConfigured and
	 * tseVolsVirCapConfigured.
	 */
	private static final int ESE_ALLOCATED_VIR_CAP_OFFSET = 0xF0;

	private static final int TSE_ALLOCATED_VIR_CAP_OFFSET = 0xF8;

	private static final int SRC_DER_ALLOCATED_VIR_CAP_OFFSET = 0x100;
	protected long srcDerAllocatedVirCap;

	private static final int TGT_DER_ALLOCATED_VIR_CAP_OFFSET = 0x108;
	protected long tgtDerAllocatedVirCap;

	/**
	 * The slot at 0x110 is skipped; this value is passed to the parent as
	 * virCapInPreparationPhase.
	 */
	private static final int VIR_CAP_IN_PREPARATION_PHASE_OFFSET = 0x118;

	private static final int AVAILABLE_VIR_CAP_OFFSET = 0x120;
	protected long availableVirCap;
	/**
	 * Passed to the parent as sizeOfRepository; the repository group starts after a gap from 0x128
	 * to 0x147 that is not read.
	 */
	private static final int REP_CAP_SIZE_OFFSET = 0x148;

	/**
	 * Passed to the parent as spaceAllocatedInRepository.
	 */
	private static final int ALLOCATED_REP_CAP_OFFSET = 0x150;

	private static final int AVAILABLE_REP_CAP_OFFSET = 0x158;
	protected long availableRepCap;

	/**
	 * Passed to the parent as lostRepFreeSpace.
	 */
	private static final int INACCESSIBLE_REP_CAP_OFFSET = 0x160;

	/**
	 * Passed to the parent as guaranteedSpaceInRepository.
	 */
	private static final int GUARANTEED_REP_CAP_OFFSET = 0x168;

	private static final int PRESERVED_REP_CAP_OFFSET = 0x170;
	protected long preservedRepCap;

	/**
	 * Four ESE region capacities follow at 0x198 to 0x1B0, after an unread gap beginning at 0x178.
	 */
	private static final int MIN_ESE_REGION_REAL_CAP_OFFSET = 0x198;
	protected long minEseRegionRealCap;

	private static final int MAX_ESE_REGION_REAL_CAP_OFFSET = 0x1A0;
	protected long maxEseRegionRealCap;

	private static final int ALLOCATABLE_ESE_REGION_REAL_CAP_OFFSET = 0x1A8;
	protected long allocatableEseRegionRealCap;

	private static final int AVAILABLE_ESE_REGION_REAL_CAP_OFFSET = 0x1B0;
	protected long availableEseRegionRealCap;

	/**
	 * Each of the three bitmaps is copied as 0x1000 (4096) bytes and the three sit back to back:
	 * 0x200, 0x1200, 0x2200.
	 */
	private static final int BIT_MAP_STD_VOLS_OFFSET = 0x200;

	private static final int BIT_MAP_ESE_VOLS_OFFSET = 0x1200;

	private static final int BIT_MAP_TSE_VOLS_OFFSET = 0x2200;

	/**
	 * Builds the result that extractDetailedInfo returns when the entry does not fit in the data;
	 * every field of this class gets a sentinel.
	 */
	public NIMcQuery53ResponseDetailedInfoVer3() {
		// The parent's no-argument constructor sets the inherited state, including infoIsValid,
		// which the print methods test.
		super();
		// The decoded flags default to false, so an empty result reads the same as one whose flag
		// word was zero.
		extPoolType = false;
		repIsConfigured = false;
		eseVolsConfigured = false;
		stdVolsConfigured = false;
		realCapAtWarningPercentage = false;
		noAvailableRealCap = false;
		repContainsInaccessibleSpace = false;
		// -1 marks a value that was never decoded; decoded one-byte fields cannot produce it if
		// the byte reader returns unsigned values.
		extentType = -1;
		numOfCylOrMegabytePerExt = -1;
		realExtLimitPercentage = -1;
		realExtThresholdPercentage = -1;
		realExtStatus = -1;
		allocatedRealCapPercentage = -1;
		availableRealCapPercentage = -1;
		minExtSeRegionPercentage = -1;
		maxExtSeRegionPercentage = -1;
		eseThresholdPercentage = -1;
		eseStatusPercentage = -1;
		allocatedEseRealCapPercentage = -1;
		availableEseRealCapPercentage = -1;
		inaccessibleRepCapPercentage = -1;
		// The capacity sentinels are long -1 so a missing entry can be told apart from a decoded
		// capacity of zero.
		preservedRealCap = -1;
		restrictedRealCap = -1;
		reservedRealCap = -1;
		allocatableRealCap = -1;
		allocatedRealCap = -1;
		allocatedRealCapForRep = -1;
		allocatedRealCapForSrcDer = -1;
		allocatedRealCapForTgtDer = -1;
		availableRealCap = -1;
		preservedVirCap = -1;
		restrictedVirCap = -1;
		reservedVirCap = -1;
		allocatableVirCap = -1;
		allocatedVirCap = -1;
		srcDerAllocatedVirCap = -1;
		tgtDerAllocatedVirCap = -1;
		availableVirCap = -1;
		availableRepCap = -1;
		preservedRepCap = -1;
		minEseRegionRealCap = -1;
		maxEseRegionRealCap = -1;
		allocatableEseRegionRealCap = -1;
		availableEseRegionRealCap = -1;
	}

	/**
	 * Parameters arrive in the same order extractDetailedInfo reads offsets; because many
	 * neighbours share a type, a swapped argument compiles and silently stores a value in the
	 * wrong field.
	 */
	public NIMcQuery53ResponseDetailedInfoVer3(boolean infoIsValid, int poolID,
			boolean extPoolType, boolean repIsConfigured,
			boolean eseVolsConfigured, boolean stdVolsConfigured,
			boolean repIsAtWarningPercentage, boolean noAvailableRepCap,
			boolean realCapAtWarningPercentage, boolean noAvailableRealCap,
			boolean repCapIsNotAvailable, boolean repContainsInaccessibleSpace,
			int extentType, int numOfCylOrMegabytePerExt,
			int realExtLimitPercentage, int realExtThresholdPercentage,
			int realExtStatus, int allocatedRealCapPercentage,
			int availableRealCapPercentage, int minExtSeRegionPercentage,
			int maxExtSeRegionPercentage, int eseThresholdPercentage,
			int eseStatusPercentage, int allocatedEseRealCapPercentage,
			int availableEseRealCapPercentage,
			int inaccessibleRepCapPercentage, long sizeOfExtentPool,
			long preservedRealCap, long restrictedRealCap,
			long reservedRealCap, long allocatableRealCap,
			long allocatedRealCap, long stdVolsCapConfigured,
			long realCapConsumedForESE, long realCapConsumedForVR,
			long allocatedRealCapForRep, long allocatedRealCapForSrcDer,
			long allocatedRealCapForTgtDer, long realCapInPreparationPhase,
			long availableRealCap, long realCapPerformingInitialization,
			long sizeOfVirCap, long preservedVirCap, long restrictedVirCap,
			long reservedVirCap, long allocatableVirCap, long allocatedVirCap,
			long eseVolsVirCapConfigured, long tseVolsVirCapConfigured,
			long srcDerAllocatedVirCap, long tgtDerAllocatedVirCap,
			long virCapInPreparationPhase, long availableVirCap,
			long sizeOfRepository, long spaceAllocatedInRepository,
			long availableRepCap, long lostRepFreeSpace,
			long guaranteedSpaceInRepository, long preservedRepCap,
			long minEseRegionRealCap, long maxEseRegionRealCap,
			long allocatableEseRegionRealCap,
			long availableEseRegionRealCap, byte[] stdVolsBitMap,
			byte[] eseVolsBitMap, byte[] tseVolsBitMap) {
		// The parent receives a subset in its own order, which differs from this constructor's:
		// repCapIsNotAvailable comes before the warning flag, and realCapConsumedForVR before
		// realCapConsumedForESE. A literal 0 fills one slot after guaranteedSpaceInRepository.
		super(infoIsValid, poolID, repCapIsNotAvailable,
				repIsAtWarningPercentage, noAvailableRepCap, sizeOfExtentPool,
				allocatedRealCap, sizeOfRepository, spaceAllocatedInRepository,
				guaranteedSpaceInRepository, 0, eseVolsVirCapConfigured,
				tseVolsVirCapConfigured, stdVolsCapConfigured,
				realCapConsumedForVR, realCapConsumedForESE, sizeOfVirCap,
				lostRepFreeSpace, virCapInPreparationPhase,
				realCapInPreparationPhase, realCapPerformingInitialization,
				stdVolsBitMap, eseVolsBitMap, tseVolsBitMap);
		// The remaining values are stored only on this level; the flags handed to the parent above
		// are not repeated here.
		this.extPoolType = extPoolType;
		this.repIsConfigured = repIsConfigured;
		this.eseVolsConfigured = eseVolsConfigured;
		this.stdVolsConfigured = stdVolsConfigured;
		this.realCapAtWarningPercentage = realCapAtWarningPercentage;
		this.noAvailableRealCap = noAvailableRealCap;
		this.repContainsInaccessibleSpace = repContainsInaccessibleSpace;
		this.extentType = extentType;
		this.numOfCylOrMegabytePerExt = numOfCylOrMegabytePerExt;
		this.realExtLimitPercentage = realExtLimitPercentage;
		this.realExtThresholdPercentage = realExtThresholdPercentage;
		this.realExtStatus = realExtStatus;
		this.allocatedRealCapPercentage = allocatedRealCapPercentage;
		this.availableRealCapPercentage = availableRealCapPercentage;
		this.minExtSeRegionPercentage = minExtSeRegionPercentage;
		this.maxExtSeRegionPercentage = maxExtSeRegionPercentage;
		this.eseThresholdPercentage = eseThresholdPercentage;
		this.eseStatusPercentage = eseStatusPercentage;
		this.allocatedEseRealCapPercentage = allocatedEseRealCapPercentage;
		this.availableEseRealCapPercentage = availableEseRealCapPercentage;
		this.inaccessibleRepCapPercentage = inaccessibleRepCapPercentage;
		this.preservedRealCap = preservedRealCap;
		this.restrictedRealCap = restrictedRealCap;
		this.reservedRealCap = reservedRealCap;
		this.allocatableRealCap = allocatableRealCap;
		// allocatedRealCap is also passed to the parent, so the same number is held on both
		// levels.
		this.allocatedRealCap = allocatedRealCap;
		this.allocatedRealCapForRep = allocatedRealCapForRep;
		this.allocatedRealCapForSrcDer = allocatedRealCapForSrcDer;
		this.allocatedRealCapForTgtDer = allocatedRealCapForTgtDer;
		this.availableRealCap = availableRealCap;
		this.preservedVirCap = preservedVirCap;
		this.restrictedVirCap = restrictedVirCap;
		this.reservedVirCap = reservedVirCap;
		this.allocatableVirCap = allocatableVirCap;
		this.allocatedVirCap = allocatedVirCap;
		this.srcDerAllocatedVirCap = srcDerAllocatedVirCap;
		this.tgtDerAllocatedVirCap = tgtDerAllocatedVirCap;
		this.availableVirCap = availableVirCap;
		this.availableRepCap = availableRepCap;
		this.preservedRepCap = preservedRepCap;
		this.minEseRegionRealCap = minEseRegionRealCap;
		this.maxEseRegionRealCap = maxEseRegionRealCap;
		this.allocatableEseRegionRealCap = allocatableEseRegionRealCap;
		this.availableEseRegionRealCap = availableEseRegionRealCap;
	}

	/**
	 * Creates a sentinel object and then sets only the inherited poolID, so one pool can be
	 * identified before its detail is known.
	 */
	public NIMcQuery53ResponseDetailedInfoVer3(int poolID) {
		// Delegates first so every field of this class holds its sentinel before poolID is
		// assigned.
		this();
		this.poolID = poolID;
	}

	/**
	 * Returns the parent type but always constructs this class, valid or not, so callers can test
	 * infoIsValid instead of checking for null.
	 */
	public static NIMcQuery53ResponseDetailedInfo extractDetailedInfo(
			final NIResponseData response) {
		// Base offset of the output data within the raw response; every later position is computed
		// from it.
		int curOutputIndex = response.getIndexToOutputData();
		// The header supplies the pool count and data length used to place and bounds-check the
		// entry.
		NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader
				.extractHeader(response);
		// the detailed entry follows a 32-byte block and 8 bytes per pool
		int currEntryIndex = curOutputIndex
				+ 32
				+ header.getCountOfPools() * 8;
		// Example: with 3 pools the entry starts 32 + 24 = 56 bytes after the base, so a data
		// length of at least 56 + 16896 = 16952 (0x4238) is needed; anything shorter takes the
		// else branch.
		if ((currEntryIndex + ENTRY_SIZE) <= (curOutputIndex + header
				.getLengthOfData())) {
			// The flag word is read once into a local and every flag argument below masks that
			// same value, so all flags come from a single read.
			int tmpExtentPoolDetailedFlags = response.getIntValueFromByteArray(
					currEntryIndex + POOL_FLAGS_OFFSET, 2);
			// Arguments follow the constructor's parameter list position by position: pool id (2
			// bytes), ten masked flags, the one-byte and 4-byte fields, then every 8-byte capacity
			// from 0x40 through 0x1B0 including those only the parent keeps, and last the three
			// 4096-byte bitmaps.
			return new NIMcQuery53ResponseDetailedInfoVer3(
					true,
					response.getIntValueFromByteArray(currEntryIndex
							+ EXTENT_POOL_ID_OFFSET, 2),
					(tmpExtentPoolDetailedFlags & POOL_FLAG_EXTENT_POOL_TYPE) == POOL_FLAG_EXTENT_POOL_TYPE,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_CONFIGURED) == POOL_FLAG_REPOSITORY_CONFIGURED,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_ESE_VOLS_CONFIGURED) == POOL_FLAG_ESE_VOLS_CONFIGURED,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_STD_VOLS_CONFIGURED) == POOL_FLAG_STD_VOLS_CONFIGURED,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE) == POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP) == POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE) == POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_NO_AVAILABLE_REAL_CAP) == POOL_FLAG_NO_AVAILABLE_REAL_CAP,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE) == POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE,
					(tmpExtentPoolDetailedFlags & POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE) == POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE,
					response.getIntValueFromByteArray(currEntryIndex
							+ EXTENT_TYPE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ NUM_OF_CYLINDERS_OR_MEGABYTES_PER_EXTENT_OFFSET, 4),
					response.getIntValueFromByteArray(currEntryIndex
							+ REAL_EXTENT_LIMIT_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ REAL_EXTENT_THRESHHOLD_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ REAL_EXTENT_STATUS_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ AVAILABLE_REAL_CAP_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ MIN_EXT_SE_REGION_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ MAX_EXT_SE_REGION_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ ESE_THRESHOLD_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ ESE_STATUS_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ ALLOCATED_ESE_REAL_CAP_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ AVAILABLE_ESE_REAL_CAP_PERCENTAGE_OFFSET, 1),
					response.getIntValueFromByteArray(currEntryIndex
							+ INACCESSIBLE_REPOSITORY_CAP_PERCENTAGE_OFFSET, 1),
					response.getLongValueFromByteArray(currEntryIndex
							+ REAL_EXTENTPOOL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ PRESERVED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ RESTRICTED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ RESERVED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATABLE_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ STD_VOLS_ALLOCATED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ESE_VOLS_ALLOCATED_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_FOR_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_FOR_REP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_FOR_SRC_DER_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REAL_CAP_FOR_TGT_DER_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ REAL_CAP_IN_PREPARATION_PHASE_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ AVAILABLE_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ REAL_CAP_PERFORMING_INITIALIZATION_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ VIR_CAP_CONFIGURED_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ PRESERVED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ RESTRICTED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ RESERVED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATABLE_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ESE_ALLOCATED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ TSE_ALLOCATED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ SRC_DER_ALLOCATED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ TGT_DER_ALLOCATED_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ VIR_CAP_IN_PREPARATION_PHASE_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ AVAILABLE_VIR_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ REP_CAP_SIZE_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATED_REP_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ AVAILABLE_REP_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ INACCESSIBLE_REP_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ GUARANTEED_REP_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ PRESERVED_REP_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ MIN_ESE_REGION_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ MAX_ESE_REGION_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ ALLOCATABLE_ESE_REGION_REAL_CAP_OFFSET, 8),
					response.getLongValueFromByteArray(currEntryIndex
							+ AVAILABLE_ESE_REGION_REAL_CAP_OFFSET, 8),
					response.getByteArrayFromRawData(currEntryIndex
							+ BIT_MAP_STD_VOLS_OFFSET, 0x1000),
					response.getByteArrayFromRawData(currEntryIndex
							+ BIT_MAP_ESE_VOLS_OFFSET, 0x1000),
					response.getByteArrayFromRawData(currEntryIndex
							+ BIT_MAP_TSE_VOLS_OFFSET, 0x1000));
		} else {
			// Nothing is read from the response here, so a short or truncated reply yields
			// sentinel values rather than a partial decode.
			return new NIMcQuery53ResponseDetailedInfoVer3();
		}
	}

	/**
	 * @return extentPoolType
	 */
	public boolean getExtentPoolType() {
		// True when bit 0x8000 of the flag word was set; false also for an undecoded entry.
		return extPoolType;
	}

	/**
	 * @return repositoryConfigured
	 */
	public boolean repositoryConfigured() {
		// Bit 0x4000 of the flag word.
		return repIsConfigured;
	}

	/**
	 * @return eseVolumesConfigured
	 */
	public boolean eseVolumesConfigured() {
		// Bit 0x2000 of the flag word.
		return eseVolsConfigured;
	}

	/**
	 * @return stdVolumesConfigured
	 */
	public boolean stdVolumesConfigured() {
		// Bit 0x1000 of the flag word.
		return stdVolsConfigured;
	}

	/**
	 * @return realCapacityAtWarningPercentage
	 */
	public boolean realCapacityAtWarningPercentage() {
		// Bit 0x0100 of the flag word.
		return realCapAtWarningPercentage;
	}

	/**
	 * @return noAvailableRealCapacity
	 */
	public boolean noAvailableRealCapacity() {
		// Bit 0x0080 of the flag word.
		return noAvailableRealCap;
	}

	/**
	 * @return repositoryContainsInaccesableSpace
	 */
	public boolean repositoryContainsInaccessibleSpace() {
		// Bit 0x0001 of the flag word.
		return repContainsInaccessibleSpace;
	}

	/**
	 * @return extentType
	 */
	public int getExtentType() {
		// -1 when the entry was not decoded; otherwise the single byte at offset 0x04.
		return extentType;
	}

	/**
	 * @return numOfCylRmegabytePerExt
	 */
	public int getNumOfCylRmegabytePerExt() {
		// The getter's name differs from the field's, but it returns the 4-byte value read at
		// offset 0x08, or -1 when not decoded.
		return numOfCylOrMegabytePerExt;
	}

	/**
	 * @return realExtLimitPercentage
	 */
	public int getRealExtLimitPercentage() {
		// One byte from offset 0x10, or -1.
		return realExtLimitPercentage;
	}

	/**
	 * @return realExtThresholdPercentage
	 */
	public int getRealExtThresholdPercentage() {
		// One byte from offset 0x11, or -1.
		return realExtThresholdPercentage;
	}

	/**
	 * @return realExtentStatus
	 */
	public int getRealExtentStatus() {
		// One byte from offset 0x12, or -1.
		return realExtStatus;
	}

	/**
	 * @return allocatedRealCapacityPercentage
	 */
	public int getAllocatedRealCapacityPercentage() {
		// One byte from offset 0x13, or -1.
		return allocatedRealCapPercentage;
	}

	/**
	 * @return availableRealCapacityPercentage
	 */
	public int getAvailableRealCapacityPercentage() {
		// One byte from offset 0x14, or -1.
		return availableRealCapPercentage;
	}

	/**
	 * @return minExtSpaceEfficientRegionPercentage
	 */
	public int getMinExtSpaceEfficientRegionPercentage() {
		// One byte from offset 0x15, or -1.
		return minExtSeRegionPercentage;
	}

	/**
	 * @return maxExtSpaceEfficientRegionPercentage
	 */
	public int getMaxExtSpaceEfficientRegionPercentage() {
		// One byte from offset 0x16, or -1.
		return maxExtSeRegionPercentage;
	}

	/**
	 * @return extentSpaceEfficientThreshholdPercentage
	 */
	public int getExtentSpaceEfficientThreshholdPercentage() {
		// One byte from offset 0x17, or -1.
		return eseThresholdPercentage;
	}

	/**
	 * @return extentSpaceEfficientStatusPercentage
	 */
	public int getExtentSpaceEfficientStatusPercentage() {
		// One byte from offset 0x18, or -1.
		return eseStatusPercentage;
	}

	/**
	 * @return allocatedEseRealCapacityPercentage
	 */
	public int getAllocatedEseRealCapacityPercentage() {
		// One byte from offset 0x19, or -1.
		return allocatedEseRealCapPercentage;
	}

	/**
	 * @return availableEseRealCapacityPercentage
	 */
	public int getAvailableEseRealCapacityPercentage() {
		// One byte from offset 0x1A, or -1.
		return availableEseRealCapPercentage;
	}

	/**
	 * @return inaccessibleRepositoryCapacityPercentage
	 */
	public int getInaccessibleRepositoryCapacityPercentage() {
		// One byte from offset 0x1B, or -1.
		return inaccessibleRepCapPercentage;
	}

	/**
	 * @return preservedRealCapacity
	 */
	public long getPreservedRealCapacity() {
		// Eight bytes from offset 0x48, or -1 when not decoded.
		return preservedRealCap;
	}

	/**
	 * @return restrictedRealCapacity
	 */
	public long getRestrictedRealCapacity() {
		// Eight bytes from offset 0x50, or -1.
		return restrictedRealCap;
	}

	/**
	 * @return reservedRealCapacity
	 */
	public long getReservedRealCapacity() {
		// Eight bytes from offset 0x58, or -1.
		return reservedRealCap;
	}

	/**
	 * @return allocatableRealCapacity
	 */
	public long getAllocatableRealCapacity() {
		// Eight bytes from offset 0x60, or -1.
		return allocatableRealCap;
	}

	/**
	 * @return allocatedRealCapacity
	 */
	public long getAllocatedRealCap() {
		// Returns this class's copy, read from 0x68; the same value was also handed to the parent
		// constructor.
		return allocatedRealCap;
	}

	/**
	 * @return allocatedRealCapacityForRep
	 */
	public long getAllocatedRealCapacityForRepostory() {
		// Eight bytes from offset 0x88, or -1.
		return allocatedRealCapForRep;
	}

	/**
	 * @return allocatedRealCapForSrcDer
	 */
	public long getAllocatedRealCapForSrcDer() {
		// Eight bytes from offset 0x90, or -1.
		return allocatedRealCapForSrcDer;
	}

	/**
	 * @return allocatedRealCapForTgtDer
	 */
	public long getAllocatedRealCapForTgtDer() {
		// Eight bytes from offset 0x98, or -1.
		return allocatedRealCapForTgtDer;
	}

	/**
	 * @return availableRealCapacity
	 */
	public long getAvailableRealCapacity() {
		// Eight bytes from offset 0xB0, or -1.
		return availableRealCap;
	}

	/**
	 * @return preservedVirtualCapacity
	 */
	public long getPreservedVirtualCapacity() {
		// Eight bytes from offset 0xC8, or -1.
		return preservedVirCap;
	}

	/**
	 * @return restrictedVirtualCapacity
	 */
	public long getRestrictedVirtualCapacity() {
		// Eight bytes from offset 0xD0, or -1.
		return restrictedVirCap;
	}

	/**
	 * @return reservedVirtualCapacity
	 */
	public long getReservedVirtualCapacity() {
		// Eight bytes from offset 0xD8, or -1.
		return reservedVirCap;
	}

	/**
	 * @return allocatableVirtualCapacity
	 */
	public long getAllocatableVirtualCapacity() {
		// Eight bytes from offset 0xE0, or -1.
		return allocatableVirCap;
	}

	/**
	 * @return allocatedVirtualCapacity
	 */
	public long getAllocatedVirtualCapacity() {
		// Eight bytes from offset 0xE8, or -1.
		return allocatedVirCap;
	}

	/**
	 * @return srcDynamicExtentRelocationAllocatedVirtualCapacity
	 */
	public long getSrcDynamicExtentRelocationAllocatedVirtualCapacity() {
		// Eight bytes from offset 0x100, or -1.
		return srcDerAllocatedVirCap;
	}

	/**
	 * @return tgtDynamicExtentRelocationAllocatedVirtualCapacity
	 */
	public long getTgtDynamicExtentRelocationAllocatedVirtualCapacity() {
		// Eight bytes from offset 0x108, or -1.
		return tgtDerAllocatedVirCap;
	}

	/**
	 * @return availableVirtualCapacity
	 */
	public long getAvailableVirtualCapacity() {
		// Eight bytes from offset 0x120, or -1.
		return availableVirCap;
	}

	/**
	 * @return availableRepositoryCapacity
	 */
	public long getAvailableRepositoryCapacity() {
		// Eight bytes from offset 0x158, or -1.
		return availableRepCap;
	}

	/**
	 * @return preservedRepositoryCapacity
	 */
	public long getPreservedRepositoryCapacity() {
		// Eight bytes from offset 0x170, or -1.
		return preservedRepCap;
	}

	/**
	 * @return minEseRegionRealCapacity
	 */
	public long getMinEseRegionRealCapacity() {
		// Eight bytes from offset 0x198, or -1.
		return minEseRegionRealCap;
	}

	/**
	 * @return maxEseRegionRealCapacity
	 */
	public long getMaxEseRegionRealCapacity() {
		// Eight bytes from offset 0x1A0, or -1.
		return maxEseRegionRealCap;
	}

	/**
	 * @return allocatableEseRegionRealCapacity
	 */
	public long getAllocatableEseRegionRealCapacity() {
		// Eight bytes from offset 0x1A8, or -1.
		return allocatableEseRegionRealCap;
	}

	/**
	 * @return availableEseRegionRealCapacity
	 */
	public long getAvailableEseRegionRealCapacity() {
		// Eight bytes from offset 0x1B0, or -1.
		return availableEseRegionRealCap;
	}

	/**
	 * Outputs detailed information to {@link String}.
	 * @return {@link String} form of the detailed information object
	 */
	@Override
	public String toString() {
		// Starts from the parent's text so the inherited values are printed first and this level
		// is appended after them.
		StringBuffer result = new StringBuffer(super.toString());
		result.append("\n NIMcQuery53ResponseDetailedInfoVer3: [");
		// Only a decoded entry prints its fields; otherwise the sentinels are replaced by a single
		// marker line.
		if (infoIsValid == true) {
			// The pool type flag is printed as FB or CKD rather than true or false.
			result.append("extPoolType = ")
					.append((extPoolType == true) ? "FB" : "CKD").append(", ");
			result.append("repIsConfigured = ").append(repIsConfigured)
					.append(", ");
			result.append("eseVolsConfigured = ").append(eseVolsConfigured)
					.append(", ");
			result.append("stdVolsConfigured = ").append(stdVolsConfigured)
					.append(", ");
			result.append("realCapAtWarningPercentage = ")
					.append(realCapAtWarningPercentage).append(", ");
			result.append("noAvailableRealCap = ").append(noAvailableRealCap)
					.append(", ");
			result.append("repContainsInaccessibleSpace = ")
					.append(repContainsInaccessibleSpace).append(", ");
			result.append("extentType = ").append(extentType).append(", ");
			result.append("numOfCylOrMegabytePerExt = ")
					.append(numOfCylOrMegabytePerExt).append(", ");
			// Fields named as percentages get a percent sign before the separator; counts and
			// capacities do not.
			result.append("realExtLimitPercentage = ")
					.append(realExtLimitPercentage).append("%, ");
			result.append("realExtThresholdPercentage = ")
					.append(realExtThresholdPercentage).append("%, ");
			result.append("realExtStatus = ").append(realExtStatus)
					.append(", ");
			result.append("allocatedRealCapPercentage = ")
					.append(allocatedRealCapPercentage).append("%, ");
			result.append("availableRealCapPercentage = ")
					.append(availableRealCapPercentage).append("%, ");
			result.append("minExtSeRegionPercentage = ")
					.append(minExtSeRegionPercentage).append("%, ");
			result.append("maxExtSeRegionPercentage = ")
					.append(maxExtSeRegionPercentage).append("%, ");
			result.append("eseThresholdPercentage = ")
					.append(eseThresholdPercentage).append("%, ");
			result.append("eseStatusPercentage = ")
					.append(eseStatusPercentage).append("%, ");
			result.append("allocatedEseRealCapPercentage = ")
					.append(allocatedEseRealCapPercentage).append("%, ");
			result.append("availableEseRealCapPercentage = ")
					.append(availableEseRealCapPercentage).append("%, ");
			result.append("inaccessibleRepCapPercentage = ")
					.append(inaccessibleRepCapPercentage).append("%, ");
			result.append("preservedRealCap = ").append(preservedRealCap)
					.append(", ");
			result.append("restrictedRealCap = ").append(restrictedRealCap)
					.append(", ");
			result.append("reservedRealCap = ").append(reservedRealCap)
					.append(", ");
			result.append("allocatableRealCap = ").append(allocatableRealCap)
					.append(", ");
			result.append("allocatedRealCap = ").append(allocatedRealCap)
					.append(", ");
			result.append("allocatedRealCapForRep = ")
					.append(allocatedRealCapForRep).append(", ");
			result.append("allocatedRealCapForSrcDer = ")
					.append(allocatedRealCapForSrcDer).append(", ");
			result.append("allocatedRealCapForTgtDer = ")
					.append(allocatedRealCapForTgtDer).append(", ");
			result.append("availableRealCap = ").append(availableRealCap)
					.append(", ");
			result.append("preservedVirCap = ").append(preservedVirCap)
					.append(", ");
			result.append("restrictedVirCap = ").append(restrictedVirCap)
					.append(", ");
			result.append("reservedVirCap = ").append(reservedVirCap)
					.append(", ");
			result.append("allocatableVirCap =").append(allocatableVirCap)
					.append(", ");
			result.append("allocatedVirCap = ").append(allocatedVirCap)
					.append(", ");
			result.append("srcDerAllocatedVirCap = ")
					.append(srcDerAllocatedVirCap).append(", ");
			result.append("tgtDerAllocatedVirCap = ")
					.append(tgtDerAllocatedVirCap).append(", ");
			result.append("availableVirCap = ").append(availableVirCap)
					.append(", ");
			result.append("availableRepCap = ").append(availableRepCap)
					.append(", ");
			result.append("preservedRepCap = ").append(preservedRepCap)
					.append(", ");
			result.append("minEseRegionRealCap = ")
					.append(minEseRegionRealCap).append(", ");
			result.append("maxEseRegionRealCap = ")
					.append(maxEseRegionRealCap).append(", ");
			result.append("allocatableEseRegionRealCap = ")
					.append(allocatableEseRegionRealCap).append(", ");
			// The last field has no trailing separator because the closing bracket text follows.
			result.append("availableEseRegionRealCap = ").append(
					availableEseRegionRealCap);
		} else
			result.append("Info is not vaild!");
		// Appended in both branches, so the output always ends with the closing bracket.
		result.append(" ].");
		return result.toString();
	}

	@Override
	public String toSimpleString() {
		// Same layout as toString but values only, in the same order, so a reader must rely on
		// position to know which value is which.
		StringBuffer result = new StringBuffer(super.toSimpleString());
		// Prefix that marks where this level's values start after the parent's text.
		result.append("\nDetailV3: [ ");
		if (infoIsValid == true) {
			// Uses the same FB or CKD rendering as toString for the pool type flag.
			result.append((extPoolType == true) ? "FB" : "CKD").append(", ");
			result.append(repIsConfigured).append(", ");
			result.append(eseVolsConfigured).append(", ");
			result.append(stdVolsConfigured).append(", ");
			result.append(realCapAtWarningPercentage).append(", ");
			result.append(noAvailableRealCap).append(", ");
			result.append(repContainsInaccessibleSpace).append(", ");
			result.append(extentType).append(", ");
			result.append(numOfCylOrMegabytePerExt).append(", ");
			// Percentage fields keep their percent sign here too, the only hint of which values
			// are percentages.
			result.append(realExtLimitPercentage).append("%, ");
			result.append(realExtThresholdPercentage).append("%, ");
			result.append(realExtStatus).append(", ");
			result.append(allocatedRealCapPercentage).append("%, ");
			result.append(availableRealCapPercentage).append("%, ");
			result.append(minExtSeRegionPercentage).append("%, ");
			result.append(maxExtSeRegionPercentage).append("%, ");
			result.append(eseThresholdPercentage).append("%, ");
			result.append(eseStatusPercentage).append("%, ");
			result.append(allocatedEseRealCapPercentage).append("%, ");
			result.append(availableEseRealCapPercentage).append("%, ");
			result.append(inaccessibleRepCapPercentage).append("%, ");
			result.append(preservedRealCap).append(", ");
			result.append(restrictedRealCap).append(", ");
			result.append(reservedRealCap).append(", ");
			result.append(allocatableRealCap).append(", ");
			result.append(allocatedRealCap).append(", ");
			result.append(allocatedRealCapForRep).append(", ");
			result.append(allocatedRealCapForSrcDer).append(", ");
			result.append(allocatedRealCapForTgtDer).append(", ");
			result.append(availableRealCap).append(", ");
			result.append(preservedVirCap).append(", ");
			result.append(restrictedVirCap).append(", ");
			result.append(reservedVirCap).append(", ");
			result.append(allocatableVirCap).append(", ");
			result.append(allocatedVirCap).append(", ");
			result.append(srcDerAllocatedVirCap).append(", ");
			result.append(tgtDerAllocatedVirCap).append(", ");
			result.append(availableVirCap).append(", ");
			result.append(availableRepCap).append(", ");
			result.append(preservedRepCap).append(", ");
			result.append(minEseRegionRealCap).append(", ");
			result.append(maxEseRegionRealCap).append(", ");
			result.append(allocatableEseRegionRealCap).append(", ");
			// No trailing separator before the closing text, matching toString.
			result.append(availableEseRegionRealCap);
		} else
			result.append("Info is not vaild!");
		// Appended for both valid and invalid entries.
		result.append(" ].");
		return result.toString();
	}
}
