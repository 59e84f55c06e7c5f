/*
 * Decodes one version-3 detailed extent pool entry from a query-53 response buffer and holds its
 * flags, percentages, capacities and three volume bitmaps as fields. extractDetailedInfo finds the
 * entry after the response header and the per-pool table, checks that the data is long enough,
 * tests the flag bits, reads fixed-offset values and passes them all to the large constructor.
 * That constructor hands the values the parent classes model to the Ver2 constructor and stores
 * the rest here. Fields start at -1 or false, so objects built by the empty constructors show
 * unset values. toString and toSimpleString add this level's values to the parent's text only when
 * infoIsValid is set.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

/** This is the version 3 implementation of the NIMcQuery53ResponseDetailedInfo.
 *  It contains the required fields in the response.
 */
public class NIMcQuery53ResponseDetailedInfoVer3 extends NIMcQuery53ResponseDetailedInfoVer2 
{
    // the constants that identify the length of the object and offsets to various fields
    
    private static final int ENTRY_SIZE                                = 16896;
    /**
     * Every offset below is a byte position relative to the start of one pool entry
     * (currEntryIndex in extractDetailedInfo), not to the start of the response. The pool ID is
     * the two bytes at the very start of the entry.
     */
    private static final int EXTENT_POOL_ID_OFFSET                     = 0;
    
    /**
     * The detailed flag word is two bytes at offset 2. extractDetailedInfo reads it once into
     * tmpExtentPoolDetailedFlags and tests it against each POOL_FLAG_ mask declared below.
     */
    private static final int POOL_FLAGS_OFFSET                         = 2;
    
    /**
     * 32768 is 0x8000, the highest bit of the two-byte flag word. When it is set, toString and
     * toSimpleString print the pool type as FB, otherwise as CKD.
     */
    private static final int POOL_FLAG_EXTENT_POOL_TYPE                = 32768;
    /**
     * Each boolean backed by a flag bit defaults to false, which is what the empty constructors
     * leave behind.
     */
    protected boolean extPoolType                                      = false;
    
    /**
     * 16384 is 0x4000, the second-highest bit of the flag word.
     */
    private static final int POOL_FLAG_REPOSITORY_CONFIGURED           = 16384;
    protected boolean repIsConfigured                                  = false;
    
    /**
     * 8192 is 0x2000 in the flag word.
     */
    private static final int POOL_FLAG_ESE_VOLS_CONFIGURED             = 8192;
    protected boolean eseVolsConfigured                                = false;
    
    /**
     * 4096 is 0x1000 in the flag word.
     */
    private static final int POOL_FLAG_STD_VOLS_CONFIGURED             = 4096;
    protected boolean stdVolsConfigured                                = false;
    
    /**
     * 2048 is 0x0800 in the flag word. It is decoded alongside the separate extent-sizes byte at
     * offset 5, which supplies the 1GB and 16MB flags.
     */
    private static final int POOL_FLAG_EXTENT_SIZES_VALID              = 2048;
    /**
     * This field has no initializer, unlike its neighbours, so it is false in objects built by the
     * empty constructors.
     */
    protected boolean extentSizesValid;
    
    /**
     * 1024 is 0x0400. This flag and the next one are passed only to the parent constructor; this
     * class declares no field for them.
     */
    private static final int POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE = 1024;
    
    /**
     * 512 is 0x0200 in the flag word; the parent constructor receives it as noAvailableRepCap.
     */
    private static final int POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP     = 512;
    
    /**
     * 256 is 0x0100 in the flag word.
     */
    private static final int POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE  = 256;
    protected boolean realCapAtWarningPercentage                       = false;
    
    /**
     * 128 is 0x0080 in the flag word.
     */
    private static final int POOL_FLAG_NO_AVAILABLE_REAL_CAP           = 128;
    protected boolean noAvailableRealCap                               = false;
    
    /**
     * 64 is 0x0040 in the flag word.
     */
    private static final int POOL_FLAG_SAFEGUARDED_COPY_BACKUP_VOLUME_CONFIGURED = 64;
    protected boolean safeguardedCopyBackupVolumeConfigured            = false;

    /**
     * 0x02 is tested against the same two-byte flag word and passed to the parent as
     * repCapIsNotAvailable. Bits 0x20, 0x10, 0x08 and 0x04 of that word are not tested anywhere
     * here.
     */
    private static final int POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE    = 0x02;
    
    /**
     * 0x01 is the lowest bit of the flag word.
     */
    private static final int POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE = 0x01;
    protected boolean repContainsInaccessibleSpace                     = false;
        
    /**
     * Extent type is the single byte at offset 4, between the flag word and the extent-sizes byte.
     */
    private static final int EXTENT_TYPE_OFFSET                        = 4;
    protected int extentType                                           = -1;

    /**
     * The extent-sizes byte has no field of its own. It is read into tmpExtentSizes and only its
     * two bits below are kept.
     */
    private static final int EXTENT_SIZES_OFFSET                       = 5;
    
    /**
     * 0x40 is tested in the one-byte extent-sizes field, not in the two-byte flag word.
     */
    private static final int FLAG_1GB_EXTENTS                         =  0x40;
    protected boolean flag1GBExtents;
    
    /**
     * 0x01 is the lowest bit of the extent-sizes byte. Both this and the 1GB bit can be true at
     * the same time.
     */
    private static final int FLAG_16MB_EXTENTS                         = 0x01;
    protected boolean flag16MBExtents;
    
    /**
     * Read as four bytes at offset 8. Bytes 6 and 7 and bytes 12 to 15 of the entry are not read.
     */
    private static final int NUM_OF_CYLINDERS_OR_MEGABYTES_PER_EXTENT_OFFSET = 8;
    protected int numOfCylOrMegabytePerExt                             = -1;
        
    /**
     * Offsets 16 to 27 are consecutive one-byte fields. toString and toSimpleString print all of
     * them with a % suffix except realExtStatus.
     */
    private static final int REAL_EXTENT_LIMIT_PERCENTAGE_OFFSET       = 16;
    protected int realExtLimitPercentage                               = -1;
    
    /**
     * One byte at offset 17; the constructor parameter and the constant keep the spelling
     * Threshhold while the field uses Threshold.
     */
    private static final int REAL_EXTENT_THRESHHOLD_PERCENTAGE_OFFSET  = 17;
    protected int realExtThresholdPercentage                           = -1;
    
    /**
     * One byte at offset 18, printed without a % suffix, unlike the fields around it.
     */
    private static final int REAL_EXTENT_STATUS_OFFSET                 = 18;
    protected int realExtStatus                                        = -1;
    
    /**
     * One byte at offset 19.
     */
    private static final int ALLOCATED_REAL_CAP_PERCENTAGE_OFFSET      = 19;
    protected int allocatedRealCapPercentage                           = -1;
    
    /**
     * One byte at offset 20.
     */
    private static final int AVAILABLE_REAL_CAP_PERCENTAGE_OFFSET      = 20;
    protected int availableRealCapPercentage                           = -1;
    
    /**
     * One byte at offset 21.
     */
    private static final int MIN_EXT_SE_REGION_PERCENTAGE_OFFSET       = 21;
    protected int minExtSeRegionPercentage                             = -1;
    
    /**
     * One byte at offset 22.
     */
    private static final int MAX_EXT_SE_REGION_PERCENTAGE_OFFSET       = 22;
    protected int maxExtSeRegionPercentage                             = -1;
                    
    /**
     * One byte at offset 23.
     */
    private static final int ESE_THRESHOLD_PERCENTAGE_OFFSET           = 23;
    protected int eseThresholdPercentage                               = -1;
                    
    /**
     * One byte at offset 24.
     */
    private static final int ESE_STATUS_PERCENTAGE_OFFSET              = 24;
    protected int eseStatusPercentage                                  = -1;
                    
    /**
     * One byte at offset 25.
     */
    private static final int ALLOCATED_ESE_REAL_CAP_PERCENTAGE_OFFSET  = 25;
    protected int allocatedEseRealCapPercentage                        = -1;

    /**
     * One byte at offset 26.
     */
    private static final int AVAILABLE_ESE_REAL_CAP_PERCENTAGE_OFFSET  = 26;
    protected int availableEseRealCapPercentage                        = -1;
                    
    /**
     * One byte at offset 27, the last percentage. Bytes 28 to 63 of the entry are not read.
     */
    private static final int INACCESSIBLE_REPOSITORY_CAP_PERCENTAGE_OFFSET = 27;
    protected int inaccessibleRepCapPercentage                         = -1;
    
    /**
     * From offset 64 on, each capacity is an eight-byte value read with getLongValueFromByteArray.
     * This one has no field here; it goes to the parent as sizeOfExtentPool.
     */
    private static final int REAL_EXTENTPOOL_CAP_OFFSET                = 64;
    
    /**
     * The real-capacity block runs in eight-byte steps: 72, 80, 88, 96, 104 and so on.
     */
    private static final int PRESERVED_REAL_CAP_OFFSET                 = 72;
    protected long preservedRealCap                                    = -1L;
    
    /**
     * Eight bytes at offset 80.
     */
    private static final int RESTRICTED_REAL_CAP_OFFSET                = 80;
    protected long restrictedRealCap                                   = -1L;
    
    /**
     * Eight bytes at offset 88.
     */
    private static final int RESERVED_REAL_CAP_OFFSET                  = 88;
    protected long reservedRealCap                                     = -1L;
    
    /**
     * Eight bytes at offset 96.
     */
    private static final int ALLOCATABLE_REAL_CAP_OFFSET               = 96;
    protected long allocatableRealCap                                  = -1L;
    
    /**
     * Eight bytes at offset 104. The value is both passed to the parent constructor and stored in
     * this class's own field.
     */
    private static final int ALLOCATED_REAL_CAP_OFFSET                 = 104;
    protected long allocatedRealCap                                    = -1L;
    
    /**
     * No field here; the value goes to the parent as realCapacityConfiguredForStdVols.
     */
    private static final int STD_VOLS_ALLOCATED_REAL_CAP_OFFSET        = 112;
    
    /**
     * No field here; the value goes to the parent as realCapConsumedForESE.
     */
    private static final int ESE_VOLS_ALLOCATED_REAL_CAP_OFFSET        = 120;
    
    /**
     * No field here; the value goes to the parent as realCapConsumedForVR.
     */
    private static final int ALLOCATED_REAL_CAP_FOR_VIR_CAP_OFFSET     = 128;
    
    /**
     * Eight bytes at offset 136, stored only in this class.
     */
    private static final int ALLOCATED_REAL_CAP_FOR_REP_OFFSET          = 136;
    protected long allocatedRealCapForRep                              = -1;

    
    /**
     * Eight bytes at offset 144.
     */
    private static final int ALLOCATED_REAL_CAP_FOR_SRC_DER_OFFSET     = 144;
    protected long allocatedRealCapForSrcDer                           = -1;
    
    /**
     * Eight bytes at offset 152. Offset 160 is skipped before the next value.
     */
    private static final int ALLOCATED_REAL_CAP_FOR_TGT_DER_OFFSET     = 152;
    protected long allocatedRealCapForTgtDer                           = -1;

    /**
     * No field here; the value goes to the parent as realCapacityInPreparationPhase.
     */
    private static final int REAL_CAP_IN_PREPARATION_PHASE_OFFSET      = 168;
    
    /**
     * Eight bytes at offset 176.
     */
    private static final int AVAILABLE_REAL_CAP_OFFSET                 = 176;
    protected long availableRealCap                                    = -1;
    
    /**
     * No field here; the value goes to the parent as realCapacityInPerformingInitialization.
     */
    private static final int REAL_CAP_PERFORMING_INITIALIZATION_OFFSET = 184;
    
    /**
     * Starts the virtual-capacity block. No field here; the value goes to the parent as
     * sizeOfVirCap.
     */
    private static final int VIR_CAP_CONFIGURED_OFFSET                 = 192;
    
    /**
     * Eight bytes at offset 200.
     */
    private static final int PRESERVED_VIR_CAP_OFFSET                  = 200;

    protected long preservedVirCap                                     = -1L;
    
    /**
     * Eight bytes at offset 208.
     */
    private static final int RESTRICTED_VIR_CAP_OFFSET                 = 208;
    protected long restrictedVirCap                                    = -1L;
    
    /**
     * Eight bytes at offset 216.
     */
    private static final int RESERVED_VIR_CAP_OFFSET                   = 216;
    protected long reservedVirCap                                      = -1L;
    
    /**
     * Eight bytes at offset 224.
     */
    private static final int ALLOCATABLE_VIR_CAP_OFFSET                = 224;
    protected long allocatableVirCap                                   = -1L;
    
    /**
     * Eight bytes at offset 232.
     */
    private static final int ALLOCATED_VIR_CAP_OFFSET                  = 232;
    protected long allocatedVirCap                                     = -1L;
    
    /**
     * No field here; the value goes to the parent as virCapConsumedByEseVolumes.
     */
    private static final int ESE_ALLOCATED_VIR_CAP_OFFSET              = 240;
    
    /**
     * No field here; the value goes to the parent as virCapConsumedByTseVolumes.
     */
    private static final int TSE_ALLOCATED_VIR_CAP_OFFSET              = 248;
        
    /**
     * Eight bytes at offset 256.
     */
    private static final int SRC_DER_ALLOCATED_VIR_CAP_OFFSET          = 256;
    protected long srcDerAllocatedVirCap                               = -1;
    
    /**
     * Eight bytes at offset 264. Offset 272 is skipped before the next value.
     */
    private static final int TGT_DER_ALLOCATED_VIR_CAP_OFFSET          = 264;
    protected long tgtDerAllocatedVirCap                               = -1;

    /**
     * No field here; the value goes to the parent as virtualCapInPreparationPhase.
     */
    private static final int VIR_CAP_IN_PREPARATION_PHASE_OFFSET       = 280;
    
    /**
     * Eight bytes at offset 288. Bytes 296 to 327 are not read.
     */
    private static final int AVAILABLE_VIR_CAP_OFFSET                  = 288;
    protected long availableVirCap                                     = -1L;
    
    /**
     * Starts the repository block. No field here; the value goes to the parent as
     * sizeOfRepository.
     */
    private static final int REP_CAP_SIZE_OFFSET                       = 328;

    /**
     * No field here; the value goes to the parent as spaceAllocatedInRepository.
     */
    private static final int ALLOCATED_REP_CAP_OFFSET                  = 336;
    
    /**
     * Eight bytes at offset 344, stored only in this class.
     */
    private static final int AVAILABLE_REP_CAP_OFFSET                  = 344;
    protected long availableRepCap                                     = -1L;
    
    /**
     * No field here; the value goes to the parent as lostRepFreeSpace.
     */
    private static final int INACCESSIBLE_REP_CAP_OFFSET               = 352;
    
    /**
     * No field here; the value goes to the parent as guaranteedSpaceInRepository.
     */
    private static final int GUARANTEED_REP_CAP_OFFSET                 = 360;
    
    /**
     * Eight bytes at offset 368. Bytes 376 to 407 are not read.
     */
    private static final int PRESERVED_REP_CAP_OFFSET                  = 368;
    protected long preservedRepCap                                     = -1L;
    
    /**
     * Eight bytes at offset 408.
     */
    private static final int MIN_ESE_REGION_REAL_CAP_OFFSET            = 408;
    protected long minEseRegionRealCap                                 = -1L;
    
    /**
     * Eight bytes at offset 416.
     */
    private static final int MAX_ESE_REGION_REAL_CAP_OFFSET            = 416;
    protected long maxEseRegionRealCap                                 = -1L;

    /**
     * Eight bytes at offset 424.
     */
    private static final int ALLOCATABLE_ESE_REGION_REAL_CAP_OFFSET    = 424;
    protected long allocatableEseRegionRealCap                         = -1L;
    
    /**
     * Eight bytes at offset 432.
     */
    private static final int AVAILABLE_ESE_REGION_REAL_CAP_OFFSET      = 432;
    protected long availableEseRegionRealCap                           = -1L;

    /**
     * The value at offset 440 reaches the field below through the constructor parameter named
     * safeguardedCopyBackupVolumesAllocatableRealCapacity.
     */
    private static final int SAFEGUARDED_COPY_BACKUP_VOLUMES_ALLOCATED_REAL_CAPACITY = 440;
    protected long safeguardedCopyBackupVolumesAllocatedRealCapacity   = -1L;
    
    
    /**
     * The three volume bitmaps each take 4096 bytes: 512 to 4608, 4608 to 8704, and 8704 to 12800.
     * The bytes from 12800 up to ENTRY_SIZE 16896 are not read.
     */
    private static final int BIT_MAP_STD_VOLS_OFFSET                   = 512;

    /**
     * The standard bitmap's length is computed as 4608 - 512 = 4096.
     */
    private static final int BIT_MAP_ESE_VOLS_OFFSET                   = 4608;
    
    /**
     * The ESE bitmap's length is 8704 - 4608 = 4096. The TSE bitmap has no following constant, so
     * its length is given as the literal 4*1024.
     */
    private static final int BIT_MAP_TSE_VOLS_OFFSET                   = 8704;

    
    /** A constructor for the empty object */
    public NIMcQuery53ResponseDetailedInfoVer3()
    {
        // The content is not valid.
    }

    
    /** A constructor for the valid case.
     * 
     * @param infoIsValid

     * @param poolID
     * @param extPoolType
     * @param repIsConfigured
     * @param eseVolsConfigured
     * @param stdVolsConfigured
     * @param repIsAtWarningPercentage
     * @param noAvailableRepCap
     * @param realCapAtWarningPercentage
     * @param noAvailableRealCap
     * @param safeguardedCopyBackupVolumeConfigured
     * @param repCapIsNotAvailable
     * @param repContainsInaccessibleSpace
     * @param extentType
     * @param numOfCylOrMegabytePerExt
     * @param realExtentLimitPercentage
     * @param realExtentThreshholdPercentage
     * @param realExtStatus
     * @param allocatedRealCapPercentage
     * @param availableRealCapPercentage
     * @param minExtSeRegionPercentage
     * @param maxExtSeRegionPercentage
     * @param eseThresholdPercentage
     * @param eseStatusPercentage
     * @param allocatedEseRealCapPercentage
     * @param availableEseRealCapPercentage
     * @param inaccessibleRepCapPercentage
     * @param sizeOfExtentPool
     * @param preservedRealCap
     * @param restrictedRealCap
     * @param reservedRealCap
     * @param allocatableRealCap
     * @param allocatedRealCap
     * @param realCapacityConfiguredForStdVols
     * @param realCapConsumedForESE
     * @param realCapConsumedForVR
     * @param allocatedRealCapForRep
     * @param allocatedRealCapForSrcDer
     * @param allocatedRealCapForTgtDer
     * @param realCapacityInPreparationPhase
     * @param availableRealCap
     * @param realCapacityInPerformingInitialization
     * @param sizeOfVirCap
     * @param preservedVirCap
     * @param restrictedVirCap
     * @param reservedVirCap
     * @param allocatableVirCap
     * @param allocatedVirCap
     * @param virCapConsumedByEseVolumes
     * @param virCapConsumedByTseVolumes
     * @param srcDerAllocatedVirCap
     * @param tgtDerAllocatedVirCap
     * @param virtualCapInPreparationPhase
     * @param availableVirCap
     * @param sizeOfRepository
     * @param spaceAllocatedInRepository
     * @param availableRepCap
     * @param lostRepFreeSpace
     * @param guaranteedSpaceInRepository
     * @param preservedRepCap
     * @param minEseRegionRealCap
     * @param maxEseRegionRealCap
     * @param allocatableEseRegionRealCap
     * @param availableEseRegionRealCap
     * @param safeguardedCopyBackupVolumesAllocatableRealCapacity
     * @param stdVolsBitMap
     * @param eseVolsBitMap
     * @param tseVolsBitMap
     * @param extentSizesValid
     * @param flag1GBExtents
     * @param flag16MBExtents
     */
    public NIMcQuery53ResponseDetailedInfoVer3( boolean infoIsValid, int poolID, 
                                                boolean extPoolType, boolean repIsConfigured,
                                                      boolean eseVolsConfigured, boolean stdVolsConfigured,
                                                      boolean repIsAtWarningPercentage, boolean noAvailableRepCap,
                                                      boolean realCapAtWarningPercentage, boolean noAvailableRealCap,
                                                      boolean safeguardedCopyBackupVolumeConfigured, boolean repCapIsNotAvailable, 
                                                      boolean repContainsInaccessibleSpace, int extentType,
                                                      int numOfCylOrMegabytePerExt, int realExtentLimitPercentage,
                                                      int realExtentThreshholdPercentage, int realExtStatus, 
                                                      int allocatedRealCapPercentage, int availableRealCapPercentage,
                                                      int minExtSeRegionPercentage, int maxExtSeRegionPercentage,
                                                      int eseThresholdPercentage, int eseStatusPercentage,
                                                      int allocatedEseRealCapPercentage, int availableEseRealCapPercentage,
                                                      int inaccessibleRepCapPercentage, long sizeOfExtentPool,
                                                      long preservedRealCap, long restrictedRealCap,
                                                      long reservedRealCap, long allocatableRealCap,
                                                      long allocatedRealCap, long realCapacityConfiguredForStdVols,
                                                      long realCapConsumedForESE, long realCapConsumedForVR,
                                                      long allocatedRealCapForRep, long allocatedRealCapForSrcDer,
                                                      long allocatedRealCapForTgtDer, long realCapacityInPreparationPhase,
                                                      long availableRealCap, long realCapacityInPerformingInitialization,
                                                      long sizeOfVirCap, long preservedVirCap,
                                                      long restrictedVirCap, long reservedVirCap,
                                                      long allocatableVirCap, long allocatedVirCap,
                                                      long virCapConsumedByEseVolumes, long virCapConsumedByTseVolumes,
                                                      long srcDerAllocatedVirCap, long tgtDerAllocatedVirCap,
                                                      long virtualCapInPreparationPhase, long availableVirCap,
                                                      long sizeOfRepository, long spaceAllocatedInRepository,
                                                      long availableRepCap, long lostRepFreeSpace,
                                                      long guaranteedSpaceInRepository, long preservedRepCap,
                                                      long minEseRegionRealCap, long maxEseRegionRealCap,
                                                      long allocatableEseRegionRealCap, long availableEseRegionRealCap,
                                                      long safeguardedCopyBackupVolumesAllocatableRealCapacity,
                                                      byte[] stdVolsBitMap, byte[] eseVolsBitMap, byte[] tseVolsBitMap,
                                                      boolean extentSizesValid, boolean flag1GBExtents, boolean flag16MBExtents)
    {
        // Values the parent classes already model go to the Ver2 constructor. 0L fills three
        // parent slots for which extractDetailedInfo reads nothing from this entry layout. The
        // order of these arguments follows the parent's parameter list, not the order of this
        // constructor's parameters.
        super(infoIsValid, poolID,
              repCapIsNotAvailable, repIsAtWarningPercentage, noAvailableRepCap,
              sizeOfExtentPool, allocatedRealCap, sizeOfRepository, spaceAllocatedInRepository,
              guaranteedSpaceInRepository, 0L, virCapConsumedByEseVolumes, virCapConsumedByTseVolumes,
              realCapacityConfiguredForStdVols, realCapConsumedForVR, realCapConsumedForESE,
              sizeOfVirCap, lostRepFreeSpace, virtualCapInPreparationPhase,
              realCapacityInPreparationPhase, realCapacityInPerformingInitialization, 0L,
              0L, stdVolsBitMap, eseVolsBitMap, tseVolsBitMap, extentSizesValid, flag1GBExtents, flag16MBExtents );
        
        // Fields can only be assigned after super(...) returns. Each assignment is independent, so
        // their order among themselves does not matter.
        this.extPoolType                              = extPoolType;
        this.repIsConfigured                            = repIsConfigured;
        this.eseVolsConfigured                          = eseVolsConfigured;
        this.stdVolsConfigured                          = stdVolsConfigured;
        this.realCapAtWarningPercentage                 = realCapAtWarningPercentage;
        this.noAvailableRealCap                         = noAvailableRealCap;
        this.safeguardedCopyBackupVolumeConfigured      = safeguardedCopyBackupVolumeConfigured;
        this.repContainsInaccessibleSpace               = repContainsInaccessibleSpace;
        this.extentType                                 = extentType;
        this.numOfCylOrMegabytePerExt                   = numOfCylOrMegabytePerExt;
        this.realExtLimitPercentage                     = realExtentLimitPercentage;
        this.realExtThresholdPercentage                 = realExtentThreshholdPercentage;
        this.realExtStatus                              = realExtStatus;
        this.allocatedRealCapPercentage                 = allocatedRealCapPercentage;
        this.availableRealCapPercentage                 = availableRealCapPercentage;
        this.minExtSeRegionPercentage                   = minExtSeRegionPercentage;
        this.maxExtSeRegionPercentage                   = maxExtSeRegionPercentage;
        this.eseThresholdPercentage                     = eseThresholdPercentage;
        this.eseStatusPercentage                        = eseStatusPercentage;
        this.allocatedEseRealCapPercentage              = allocatedEseRealCapPercentage;
        this.availableEseRealCapPercentage              = availableEseRealCapPercentage;
        this.inaccessibleRepCapPercentage               = inaccessibleRepCapPercentage;
        this.preservedRealCap                           = preservedRealCap;
        this.restrictedRealCap                          = restrictedRealCap;
        this.reservedRealCap                            = reservedRealCap;
        this.allocatableRealCap                         = allocatableRealCap;
        // allocatedRealCap was also passed to super. This class keeps its own copy, which
        // getAllocatedRealCap returns.
        this.allocatedRealCap                           = allocatedRealCap;
        this.allocatedRealCapForRep                     = allocatedRealCapForRep;
        this.allocatedRealCapForSrcDer                  = allocatedRealCapForSrcDer;
        this.allocatedRealCapForTgtDer                  = allocatedRealCapForTgtDer;
        this.availableRealCap                           = availableRealCap;
        this.preservedVirCap                            = preservedVirCap;
        this.restrictedVirCap                           = restrictedVirCap;
        this.reservedVirCap                             = reservedVirCap;
        this.allocatableVirCap                          = allocatableVirCap;
        this.allocatedVirCap                            = allocatedVirCap;
        this.srcDerAllocatedVirCap                      = srcDerAllocatedVirCap;
        this.tgtDerAllocatedVirCap                      = tgtDerAllocatedVirCap;
        this.availableVirCap                            = availableVirCap;
        this.availableRepCap                            = availableRepCap;
        this.preservedRepCap                            = preservedRepCap;
        this.minEseRegionRealCap                        = minEseRegionRealCap;
        this.maxEseRegionRealCap                        = maxEseRegionRealCap;
        this.allocatableEseRegionRealCap                = allocatableEseRegionRealCap;
        this.availableEseRegionRealCap                  = availableEseRegionRealCap;
        // The field named Allocated receives the parameter named Allocatable; in
        // extractDetailedInfo that argument comes from offset 440.
        this.safeguardedCopyBackupVolumesAllocatedRealCapacity = safeguardedCopyBackupVolumesAllocatableRealCapacity;
        // These three values were also passed to super. toString and toSimpleString print this
        // class's copies.
        this.extentSizesValid                            = extentSizesValid;
        this.flag1GBExtents                              = flag1GBExtents;
        this.flag16MBExtents                             = flag16MBExtents;
    }
    
    /** A constructor for the empty object witch a given pool ID
     *  
     * @param poolID the pool identifier to be used
     */
    public NIMcQuery53ResponseDetailedInfoVer3(int poolID)
    {
        // this() must be the first statement. The inherited poolID is set afterwards, so the
        // object carries an ID while every other field keeps its -1 or false default.
        this();
        this.poolID = poolID;
    }
    
    /** creates an object of the detailed info using the given response data
     * the response header is used to check the length of the data that comes with the response 
     * and the index of the first byte of the data
     * 
     * @param response
     * @return object of the detailed info
     */
    public static NIMcQuery53ResponseDetailedInfo extractDetailedInfo(NIResponseData response)
    {
        // Get the index from where the data starts 
        int curOutputIndex = response.getIndexToOutputData();

        // first extract the header
        NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);
        
        //compute the offset of the specific pool entry in the data (32 byte header, 8 bytes per pool)
        int currEntryIndex = curOutputIndex + 32 + (header.getCountOfPools()*8);
        
        // check if there is enough data to extract all the pool information
        if((currEntryIndex + ENTRY_SIZE) > (curOutputIndex + header.getLengthOfData()))
        {
            // When currEntryIndex + 16896 runs past the data, an empty Ver3 object is returned
            // instead of null. For example, with output starting at 100 and 3 pools,
            // currEntryIndex = 100 + 32 + 24 = 156, so the data length must be at least 16952.
            return new NIMcQuery53ResponseDetailedInfoVer3(); 
        }
        
        //extract the relevant data and create the pool information object from it 
        NIMcQuery53ResponseDetailedInfoVer3 detailedInfo;
        
        // The flag word is read once as two bytes. (flags & MASK) == MASK is true exactly when
        // that bit is set. For example, 0x9040 yields extPoolType, stdVolsConfigured and
        // safeguardedCopyBackupVolumeConfigured true, and every other flag false.
        int tmpExtentPoolDetailedFlags                   = response.getIntValueFromByteArray(currEntryIndex + POOL_FLAGS_OFFSET, 2);
        // For example, an extent-sizes byte of 0x41 sets both flag1GBExtents and flag16MBExtents,
        // while 0x00 leaves both false.
        int tmpExtentSizes                                  = response.getIntValueFromByteArray(currEntryIndex + EXTENT_SIZES_OFFSET, 1);
        
        // The arguments must follow the constructor's parameter order exactly. Many neighbouring
        // parameters share a type, so swapping two reads would still compile and silently mislabel
        // the values. The leading true marks the object as valid.
        detailedInfo = new NIMcQuery53ResponseDetailedInfoVer3(
                                            true,
                                            response.getIntValueFromByteArray(currEntryIndex + EXTENT_POOL_ID_OFFSET, 2),
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_EXTENT_POOL_TYPE) == POOL_FLAG_EXTENT_POOL_TYPE,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_REPOSITORY_CONFIGURED) == POOL_FLAG_REPOSITORY_CONFIGURED,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_ESE_VOLS_CONFIGURED) == POOL_FLAG_ESE_VOLS_CONFIGURED,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_STD_VOLS_CONFIGURED) == POOL_FLAG_STD_VOLS_CONFIGURED,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE) == POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP) == POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE) == POOL_FLAG_REAL_CAP_AT_WARNING_PERCENTAGE,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_NO_AVAILABLE_REAL_CAP) == POOL_FLAG_NO_AVAILABLE_REAL_CAP,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_SAFEGUARDED_COPY_BACKUP_VOLUME_CONFIGURED) == POOL_FLAG_SAFEGUARDED_COPY_BACKUP_VOLUME_CONFIGURED,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE) == POOL_FLAG_REPOSITORY_CAP_NOT_AVAILABLE,
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE) == POOL_FLAG_REPOSITORY_CONTAINS_INACCESSIBLE_SPACE,
                                            response.getIntValueFromByteArray(currEntryIndex + EXTENT_TYPE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + NUM_OF_CYLINDERS_OR_MEGABYTES_PER_EXTENT_OFFSET, 4),
                                            response.getIntValueFromByteArray(currEntryIndex + REAL_EXTENT_LIMIT_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + REAL_EXTENT_THRESHHOLD_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + REAL_EXTENT_STATUS_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + AVAILABLE_REAL_CAP_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + MIN_EXT_SE_REGION_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + MAX_EXT_SE_REGION_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + ESE_THRESHOLD_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + ESE_STATUS_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + ALLOCATED_ESE_REAL_CAP_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + AVAILABLE_ESE_REAL_CAP_PERCENTAGE_OFFSET, 1),
                                            response.getIntValueFromByteArray(currEntryIndex + INACCESSIBLE_REPOSITORY_CAP_PERCENTAGE_OFFSET, 1),
                                            response.getLongValueFromByteArray(currEntryIndex + REAL_EXTENTPOOL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + PRESERVED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + RESTRICTED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + RESERVED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATABLE_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + STD_VOLS_ALLOCATED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ESE_VOLS_ALLOCATED_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_FOR_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_FOR_REP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_FOR_SRC_DER_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REAL_CAP_FOR_TGT_DER_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + REAL_CAP_IN_PREPARATION_PHASE_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + AVAILABLE_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + REAL_CAP_PERFORMING_INITIALIZATION_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + VIR_CAP_CONFIGURED_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + PRESERVED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + RESTRICTED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + RESERVED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATABLE_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ESE_ALLOCATED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + TSE_ALLOCATED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + SRC_DER_ALLOCATED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + TGT_DER_ALLOCATED_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + VIR_CAP_IN_PREPARATION_PHASE_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + AVAILABLE_VIR_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + REP_CAP_SIZE_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATED_REP_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + AVAILABLE_REP_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + INACCESSIBLE_REP_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + GUARANTEED_REP_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + PRESERVED_REP_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + MIN_ESE_REGION_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + MAX_ESE_REGION_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + ALLOCATABLE_ESE_REGION_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + AVAILABLE_ESE_REGION_REAL_CAP_OFFSET, 8),
                                            response.getLongValueFromByteArray(currEntryIndex + SAFEGUARDED_COPY_BACKUP_VOLUMES_ALLOCATED_REAL_CAPACITY, 4),
                                            response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_STD_VOLS_OFFSET, BIT_MAP_ESE_VOLS_OFFSET - BIT_MAP_STD_VOLS_OFFSET),
                                            response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_ESE_VOLS_OFFSET, BIT_MAP_TSE_VOLS_OFFSET - BIT_MAP_ESE_VOLS_OFFSET),
                                            response.getByteArrayFromRawData(currEntryIndex + BIT_MAP_TSE_VOLS_OFFSET, 4*1024),
                                            (tmpExtentPoolDetailedFlags &  POOL_FLAG_EXTENT_SIZES_VALID) == POOL_FLAG_EXTENT_SIZES_VALID,
                                            (tmpExtentSizes & FLAG_1GB_EXTENTS) == FLAG_1GB_EXTENTS,
                                            (tmpExtentSizes &  FLAG_16MB_EXTENTS) == FLAG_16MB_EXTENTS 
                                          );

        // The declared return type is the base NIMcQuery53ResponseDetailedInfo, so a caller needs
        // a cast to reach the getters defined in this class.
        return detailedInfo;
    }

	/**
	 * Returns the raw top flag bit; toString shows true as FB and false as CKD.
	 */
	public boolean getExtentPoolType() {
		return extPoolType;
	}

	/**
	 * Like the other flag getters, returns false for objects built by the empty constructors.
	 */
	public boolean repositoryConfigured() {
		return repIsConfigured;
	}

	public boolean eseVolumesConfigured() {
		return eseVolsConfigured;
	}

	public boolean stdVolumesConfigured() {
		return stdVolsConfigured;
	}

	public boolean realCapacityAtWarningPercentage() {
		return realCapAtWarningPercentage;
	}

	public boolean noAvailableRealCapacity() {
		return noAvailableRealCap;
	}

	public boolean safeguardedCopyBackupVolumeConfigured() {
		return safeguardedCopyBackupVolumeConfigured;
	}

	public boolean repositoryContainsInaccessibleSpace() {
		return repContainsInaccessibleSpace;
	}

	/**
	 * Returns the raw extent type byte, or -1 for objects built by the empty constructors.
	 */
	public int getExtentType() {
		return extentType;
	}

	public int getNumOfCylRmegabytePerExt() {
		return numOfCylOrMegabytePerExt;
	}

	/**
	 * The percentage getters return the one-byte values exactly as read, with no scaling.
	 */
	public int getRealExtLimitPercentage() {
		return realExtLimitPercentage;
	}

	public int getRealExtThresholdPercentage() {
		return realExtThresholdPercentage;
	}

	/**
	 * Printed without a % suffix, unlike the percentage values around it.
	 */
	public int getRealExtentStatus() {
		return realExtStatus;
	}

	public int getAllocatedRealCapacityPercentage() {
		return allocatedRealCapPercentage;
	}

	public int getAvailableRealCapacityPercentage() {
		return availableRealCapPercentage;
	}

	public int getMinExtSpaceEfficientRegionPercentage() {
		return minExtSeRegionPercentage;
	}

	public int getMaxExtSpaceEfficientRegionPercentage() {
		return maxExtSeRegionPercentage;
	}

	public int getExtentSpaceEfficientThreshholdPercentage() {
		return eseThresholdPercentage;
	}

	public int getExtentSpaceEfficientStatusPercentage() {
		return eseStatusPercentage;
	}

	public int getAllocatedEseRealCapacityPercentage() {
		return allocatedEseRealCapPercentage;
	}

	public int getAvailableEseRealCapacityPercentage() {
		return availableEseRealCapPercentage;
	}

	public int getInaccessibleRepositoryCapacityPercentage() {
		return inaccessibleRepCapPercentage;
	}

	/**
	 * The capacity getters return the eight-byte values exactly as read; no unit conversion
	 * happens in this class.
	 */
	public long getPreservedRealCapacity() {
		return preservedRealCap;
	}

	public long getRestrictedRealCapacity() {
		return restrictedRealCap;
	}

	public long getReservedRealCapacity() {
		return reservedRealCap;
	}

	public long getAllocatableRealCapacity() {
		return allocatableRealCap;
	}

	/**
	 * Returns this class's copy, which matches the value handed to the parent constructor.
	 */
	public long getAllocatedRealCap() {
		return allocatedRealCap;
	}

	/**
	 * Reads offset 136; the method name keeps the spelling Repostory.
	 */
	public long getAllocatedRealCapacityForRepostory() {
		return allocatedRealCapForRep;
	}

	public long getAllocatedRealCapForSrcDer() {
		return allocatedRealCapForSrcDer;
	}

	public long getAllocatedRealCapForTgtDer() {
		return allocatedRealCapForTgtDer;
	}

	public long getAvailableRealCapacity() {
		return availableRealCap;
	}

	public long getPreservedVirtualCapacity() {
		return preservedVirCap;
	}

	public long getRestrictedVirtualCapacity() {
		return restrictedVirCap;
	}

	public long getReservedVirtualCapacity() {
		return reservedVirCap;
	}

	public long getAllocatableVirtualCapacity() {
		return allocatableVirCap;
	}

	public long getAllocatedVirtualCapacity() {
		return allocatedVirCap;
	}

	public long getSrcDynamicExtentRelocationAllocatedVirtualCapacity() {
		return srcDerAllocatedVirCap;
	}

	public long getTgtDynamicExtentRelocationAllocatedVirtualCapacity() {
		return tgtDerAllocatedVirCap;
	}

	public long getAvailableVirtualCapacity() {
		return availableVirCap;
	}

	public long getAvailableRepositoryCapacity() {
		return availableRepCap;
	}

	public long getPreservedRepositoryCapacity() {
		return preservedRepCap;
	}

	public long getMinEseRegionRealCapacity() {
		return minEseRegionRealCap;
	}

	public long getMaxEseRegionRealCapacity() {
		return maxEseRegionRealCap;
	}

	public long getAllocatableEseRegionRealCapacity() {
		return allocatableEseRegionRealCap;
	}

	public long getAvailableEseRegionRealCapacity() {
		return availableEseRegionRealCap;
	}
	
    /**
     * Returns the value taken from offset 440, or -1 for objects built by the empty constructors.
     */
    public long getSGCBackupVolumeAllocatedRealCapacity() {
        return safeguardedCopyBackupVolumesAllocatedRealCapacity;
    }
		
    /**
     * Builds on the parent's text, so the output nests each class level in turn. This level's
     * values are printed only when infoIsValid is set.
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
        result.append( "\n NIMcQuery53ResponseDetailedInfoVer3: [" );
        if ( infoIsValid ) {
        	// The pool type is shown as the label FB or CKD instead of the raw boolean.
        	result.append( "extPoolType = " ).append( extPoolType? "FB" : "CKD" ).append( ", ");
        	result.append( "repIsConfigured = " ).append( repIsConfigured ).append( ", ");
        	result.append( "eseVolsConfigured = " ).append( eseVolsConfigured ).append( ", ");
        	result.append( "stdVolsConfigured = " ).append( stdVolsConfigured ).append( ", ");
        	result.append( "realCapAtWarningPercentage = " ).append( realCapAtWarningPercentage ).append( ", ");
        	result.append( "noAvailableRealCap = " ).append( noAvailableRealCap ).append( ", ");
        	result.append( "safeguardedCopyBackupVolumeConfigured = " ).append( safeguardedCopyBackupVolumeConfigured ).append( ", ");
        	result.append( "repContainsInaccessibleSpace = " ).append( repContainsInaccessibleSpace ).append( ", ");
        	result.append( "extentType = " ).append( extentType ).append( ", ");
        	result.append( "numOfCylOrMegabytePerExt = " ).append( numOfCylOrMegabytePerExt ).append( ", ");
        	// Values from one-byte percentage fields get a % suffix; realExtStatus and the
        	// capacities do not.
        	result.append( "realExtLimitPercentage = " ).append( realExtLimitPercentage ).append( "%, ");
        	result.append( "realExtThresholdPercentage = " ).append( realExtThresholdPercentage ).append( "%, ");
        	result.append( "realExtStatus = " ).append( realExtStatus ).append( ", ");
        	result.append( "allocatedRealCapPercentage = " ).append( allocatedRealCapPercentage ).append( "%, ");
        	result.append( "availableRealCapPercentage = " ).append( availableRealCapPercentage ).append( "%, ");
        	result.append( "minExtSeRegionPercentage = " ).append( minExtSeRegionPercentage ).append( "%, ");
        	result.append( "maxExtSeRegionPercentage = " ).append( maxExtSeRegionPercentage ).append( "%, ");
        	result.append( "eseThresholdPercentage = " ).append( eseThresholdPercentage ).append( "%, ");
        	result.append( "eseStatusPercentage = " ).append( eseStatusPercentage ).append( "%, ");
        	result.append( "allocatedEseRealCapPercentage = " ).append( allocatedEseRealCapPercentage ).append( "%, ");
        	result.append( "availableEseRealCapPercentage = " ).append( availableEseRealCapPercentage ).append( "%, ");
        	result.append( "inaccessibleRepCapPercentage = " ).append( inaccessibleRepCapPercentage ).append( "%, ");
        	result.append( "preservedRealCap = " ).append( preservedRealCap ).append( ", ");
        	result.append( "restrictedRealCap = " ).append( restrictedRealCap ).append( ", ");
        	result.append( "reservedRealCap = " ).append( reservedRealCap ).append( ", ");
        	result.append( "allocatableRealCap = " ).append( allocatableRealCap ).append( ", ");
        	result.append( "allocatedRealCap = " ).append( allocatedRealCap ).append( ", ");
        	result.append( "allocatedRealCapForRep = " ).append( allocatedRealCapForRep ).append( ", ");
        	result.append( "allocatedRealCapForSrcDer = " ).append( allocatedRealCapForSrcDer ).append( ", ");
        	result.append( "allocatedRealCapForTgtDer = " ).append( allocatedRealCapForTgtDer ).append( ", ");
        	result.append( "availableRealCap = " ).append( availableRealCap ).append( ", ");
        	result.append( "preservedVirCap = " ).append( preservedVirCap ).append( ", ");
        	result.append( "restrictedVirCap = " ).append( restrictedVirCap ).append( ", ");
        	result.append( "reservedVirCap = " ).append( reservedVirCap ).append( ", ");
        	result.append( "allocatableVirCap =" ).append( allocatableVirCap ).append( ", ");
        	result.append( "allocatedVirCap = " ).append( allocatedVirCap ).append( ", ");
        	result.append( "srcDerAllocatedVirCap = " ).append( srcDerAllocatedVirCap ).append( ", ");
        	result.append( "tgtDerAllocatedVirCap = " ).append( tgtDerAllocatedVirCap ).append( ", ");
        	result.append( "availableVirCap = " ).append( availableVirCap ).append( ", ");
        	result.append( "availableRepCap = " ).append( availableRepCap ).append( ", ");
        	result.append( "preservedRepCap = " ).append( preservedRepCap ).append( ", ");
        	result.append( "minEseRegionRealCap = " ).append( minEseRegionRealCap ).append( ", ");
        	result.append( "maxEseRegionRealCap = " ).append( maxEseRegionRealCap ).append( ", ");
        	result.append( "allocatableEseRegionRealCap = " ).append( allocatableEseRegionRealCap ).append( ", ");
        	result.append( "availableEseRegionRealCap = " ).append( availableEseRegionRealCap ).append( ", ");
        	result.append( "safeguardedCopyBackupVolumesAllocatedRealCapacity = " ).append( safeguardedCopyBackupVolumesAllocatedRealCapacity ).append( ", ");
        	result.append( "extentSizesValid = " ).append( extentSizesValid ).append( ", ");
        	result.append( "flag1GBExtents = " ).append( flag1GBExtents ).append( ", ");
        	// The last value has no trailing separator, so " ]." closes the list cleanly.
        	result.append( "flag16MBExtents = " ).append( flag16MBExtents );
        } else {
            // Invalid objects print only this message, however the fields are set.
            result.append( "Info is not vaild!" );
        }
        result.append( " ].");
        return result.toString();
    }
    
    /**
     * Prints the same values in the same order as toString, but without names. Position is the
     * only label, so inserting a field shifts every later position.
     */
    @Override
    public String toSimpleString() {
        StringBuffer result = new StringBuffer(super.toSimpleString());
        result.append( "\nDetailV3: [ ");
        if ( infoIsValid ) {
        	// Like toString, shows the pool type as FB or CKD.
        	result.append( extPoolType? "FB" : "CKD" ).append( ", ");
        	result.append( repIsConfigured ).append( ", ");
        	result.append( eseVolsConfigured ).append( ", ");
        	result.append( stdVolsConfigured ).append( ", ");
        	result.append( realCapAtWarningPercentage ).append( ", ");
        	result.append( noAvailableRealCap ).append( ", ");
        	result.append( safeguardedCopyBackupVolumeConfigured ).append( ", ");
        	result.append( repContainsInaccessibleSpace ).append( ", ");
        	result.append( extentType ).append( ", ");
        	result.append( numOfCylOrMegabytePerExt ).append( ", ");
        	// Percentages keep the % suffix here too, which separates them from the bare status
        	// and capacity numbers.
        	result.append( realExtLimitPercentage ).append( "%, ");
        	result.append( realExtThresholdPercentage ).append( "%, ");
        	result.append( realExtStatus ).append( ", ");
        	result.append( allocatedRealCapPercentage ).append( "%, ");
        	result.append( availableRealCapPercentage ).append( "%, ");
        	result.append( minExtSeRegionPercentage ).append( "%, ");
        	result.append( maxExtSeRegionPercentage ).append( "%, ");
        	result.append( eseThresholdPercentage ).append( "%, ");
        	result.append( eseStatusPercentage ).append( "%, ");
        	result.append( allocatedEseRealCapPercentage ).append( "%, ");
        	result.append( availableEseRealCapPercentage ).append( "%, ");
        	result.append( inaccessibleRepCapPercentage ).append( "%, ");
        	result.append( preservedRealCap ).append( ", ");
        	result.append( restrictedRealCap ).append( ", ");
        	result.append( reservedRealCap ).append( ", ");
        	result.append( allocatableRealCap ).append( ", ");
        	result.append( allocatedRealCap ).append( ", ");
        	result.append( allocatedRealCapForRep ).append( ", ");
        	result.append( allocatedRealCapForSrcDer ).append( ", ");
        	result.append( allocatedRealCapForTgtDer ).append( ", ");
        	result.append( availableRealCap ).append( ", ");
        	result.append( preservedVirCap ).append( ", ");
        	result.append( restrictedVirCap ).append( ", ");
        	result.append( reservedVirCap ).append( ", ");
        	result.append( allocatableVirCap ).append( ", ");
        	result.append( allocatedVirCap ).append( ", ");
        	result.append( srcDerAllocatedVirCap ).append( ", ");
        	result.append( tgtDerAllocatedVirCap ).append( ", ");
        	result.append( availableVirCap ).append( ", ");
        	result.append( availableRepCap ).append( ", ");
        	result.append( preservedRepCap ).append( ", ");
        	result.append( minEseRegionRealCap ).append( ", ");
        	result.append( maxEseRegionRealCap ).append( ", ");
        	result.append( allocatableEseRegionRealCap ).append( ", ");
        	result.append( availableEseRegionRealCap ).append( ", ");
        	result.append( safeguardedCopyBackupVolumesAllocatedRealCapacity ).append( ", ");
        	result.append( extentSizesValid ).append( ", ");
        	result.append( flag1GBExtents ).append( ", ");
        	result.append( flag16MBExtents );
        } else {
            // Invalid objects print only this message at this level.
            result.append( "Info is not vaild!" );
        }
        result.append( " ].");
        return result.toString();
    }
}
