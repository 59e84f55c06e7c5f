/*
 * Decodes the V2 form of the query 53 pool detail entry. V2 keeps the V1 fields at their V1
 * offsets, adds ten 4-byte capacity counters starting at offset 28, and moves the three bitmaps
 * 100 bytes further on. As a subclass of the V1 holder, it inherits the shared fields, their
 * getters and their invalid markers, and its full constructor passes those up before storing its
 * own values. Its static extractDetailedInfo hides the V1 method rather than overriding it, so the
 * caller picks the format by choosing which class to call. Its printing methods add a DetailV2
 * section after the V1 text.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

/**
 * 
 * This class define the format of the detailed info in the response for the NIMcQuery53 command. This is the V2 format - some values were added to
 *  the original V1 format.
 * 
 *
 */

public class NIMcQuery53ResponseDetailedInfoVer2  extends NIMcQuery53ResponseDetailedInfoVer1
{
	  
	// Response format parameters
	
	// This is an entry as defined in the query 53 response
	private static final int ENTRY_SIZE                      			        		= 12416;
	/**
	 * These constants repeat the V1 values for the shared fields because the V1 constants are
	 * private and cannot be seen here. Only the offsets from 28 on differ from V1.
	 */
	private static final int EXTENT_POOL_ID_OFFSET                			    		= 0; // 2 bytes
	private static final int POOL_FLAGS_OFFSET				       					= 2; // 1 byte
	private static final int POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE   				= 128;  
	private static final int POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE  			= 64;
	private static final int POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP 					= 32;
	private static final int EXTENT_POOL_SIZE_OFFSET                      			= 4; // 4 bytes
	private static final int SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET        			= 8; // 4 bytes
	private static final int REPOSITORY_SIZE_OFFSET                       			= 12;// 4 bytes
	private static final int SPACE_ALLOCATED_IN_REPOSITORY_OFFSET         			= 16;// 4 bytes
	private static final int GUARANTEED_SPACE_IN_REPOSITORY_OFFSET        			= 20;// 4 bytes
	private static final int RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET        	= 24;// 4 bytes
	/**
	 * The ten added counters sit back to back at 28, 32, up to 64, each 4 bytes long, so they end
	 * before byte 68.
	 */
	private static final int ESE_VOLS_VIRTUAL_CAPACITY_CONFIGURED_OFFSET          	= 28;// 4 bytes
	protected long eseVolsVirCapConfigured;
	private static final int TSE_VOL_VIRTUAL_CAPACITY_CONFIGURED_OFFSET           	= 32;// 4 bytes
	protected long tseVolsVirCapConfigured;
	private static final int STD_VOL_CAPACITY_CONFIGURED_OFFSET                 	= 36;// 4 bytes
	protected long stdVolsCapConfigured;
	private static final int REAL_CAPACITY_CONSUMED_FOR_VR_OFFSET                 	= 40;// 4 bytes
	protected long realCapConsumedForVR;
	private static final int ESE_VOLS_CAPACITY_CONSUMED_OFFSET                     	= 44;// 4 bytes
	protected long realCapConsumedForESE;
	private static final int SIZE_OF_VIRTUAL_CAPACITY_OFFSET                     	= 48;// 4 bytes
	protected long sizeOfVirCap;
	private static final int LOST_SE_REPOSITORY_FREE_SPACE_OFFSET                   = 52;// 4 bytes
	protected long lostRepFreeSpace;
	private static final int VIRTUAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET           = 56;// 4 bytes
	protected long virCapInPreparationPhase;
	private static final int REAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET              = 60;// 4 bytes	
	protected long realCapInPreparationPhase;
	private static final int CAPACITY_PERFORMING_INITIALIZATION_OFFSET              = 64;// 4 bytes		
	protected long realCapPerformingInitialization;
	/**
	 * The bitmaps start at 128, so bytes 68 to 127 of the entry are never read. The layout ends at
	 * 128 + 3 × 4096 = 12416, which equals ENTRY_SIZE and is 100 bytes more than V1.
	 */
	private static final int BIT_MAP_STD_VOLS_OFFSET	          					= 128;// 32768 bit (4096 byte)
	private static final int BIT_MAP_ESE_VOLS_OFFSET	          					= 4224;// 32768 bit (4096 byte)
	private static final int BIT_MAP_TSE_VOLS_OFFSET	          					= 8320;// 32768 bit (4096 byte)
		
	/**
	 * Constructor for the class
	 * @param infoIsValid
	 * @param poolID
	 * @param repCapIsNotAvailable
	 * @param repIsAtWarningPercentage
	 * @param noAvailableRepCap
	 * @param sizeOfExtentPool
	 * @param spaceAllocatedInExtentPool
	 * @param sizeOfRepository
	 * @param spaceAllocatedInRepository
	 * @param guaranteedSpaceInRepository
	 * @param allocatedGuaranteedCap
	 * @param eseVolsVirCapConfigured
	 * @param tseVolsVirCapConfigured
	 * @param stdVolsCapConfigured
	 * @param realCapConsumedForVR
	 * @param realCapConsumedForESE
	 * @param sizeOfVirCap
	 * @param lostRepFreeSpace
	 * @param virCapInPreparationPhase
	 * @param realCapInPreparationPhase
	 * @param realCapPerformingInitialization
	 * @param stdVolsBitMap
	 * @param eseVolsBitMap
	 * @param tseVolsBitMap
	 */
	public NIMcQuery53ResponseDetailedInfoVer2(
			boolean infoIsValid,
			int poolID,
			boolean repCapIsNotAvailable,
			boolean repIsAtWarningPercentage,
			boolean noAvailableRepCap,
			long sizeOfExtentPool,
			long spaceAllocatedInExtentPool,
			long sizeOfRepository,
			long spaceAllocatedInRepository,
			long guaranteedSpaceInRepository,
			long allocatedGuaranteedCap,
			long eseVolsVirCapConfigured,
			long tseVolsVirCapConfigured,
			long stdVolsCapConfigured,
			long realCapConsumedForVR,
			long realCapConsumedForESE,
			long sizeOfVirCap,
			long lostRepFreeSpace,
			long virCapInPreparationPhase,
			long realCapInPreparationPhase,
			long realCapPerformingInitialization,
			byte[] stdVolsBitMap,
			byte[] eseVolsBitMap,
			byte[] tseVolsBitMap
			)
	{
		 // Java requires the super call to come first. It sets infoIsValid, the V1 values and the
		 // bitmap references, and the ten V2 values are stored after it.
		 super(
				 infoIsValid, poolID, repCapIsNotAvailable, repIsAtWarningPercentage,
				 noAvailableRepCap, sizeOfExtentPool, spaceAllocatedInExtentPool,
				 sizeOfRepository, spaceAllocatedInRepository, guaranteedSpaceInRepository,
				 allocatedGuaranteedCap, stdVolsBitMap, eseVolsBitMap, tseVolsBitMap);
		 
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
	}
	
	/**
	 * Default constructor 
	 */
	public NIMcQuery53ResponseDetailedInfoVer2()
	{
		// super() sets infoIsValid to false, poolID and the V1 counters to -1, and the bitmaps to
		// null. The V2 counters then get the same -1 marker, so an undecoded instance reads as -1
		// in every numeric getter.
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
	 * The poolID is the only field that is known in the query, hence we build an invalid info with 
	 * a given poolID 
	 * @param poolID
	 */
	public NIMcQuery53ResponseDetailedInfoVer2(int poolID) {
		// Follows the same pattern as V1: every field gets its invalid marker, then the given
		// poolID is set, and infoIsValid stays false.
		this();
		this.poolID = poolID;
	}

	
	/**
	 * Finds the single entry the same way as V1, after 32 bytes plus 8 per pool. However, it needs
	 * 12416 bytes to fit and reads the V2 offsets, so calling it on a V1-format response would
	 * read wrong fields.
	 */
	public static NIMcQuery53ResponseDetailedInfo extractDetailedInfo(NIResponseData response)
	{
		// Extract header first - header length make offset to start of data section
		int curOutputIndex = response.getIndexToOutputData();
		NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);
		int currEntryIndex = curOutputIndex + 32 + 8*header.getCountOfPools();

		// For example, with output index 0 and 2 pools the entry starts at 48, so lengthOfData
		// must be at least 48 + 12416 = 12464. With less, a default V2 instance is returned, with
		// infoIsValid false and every counter at -1.
		if (currEntryIndex + ENTRY_SIZE <= curOutputIndex + header.getLengthOfData())
		{
			boolean tmpInfoIsValid = true;
			int tmpPoolID = 					response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_ID_OFFSET, 2);

			int tmpExtentPoolDetailedFlags =	response.getIntValueFromByteArray(currEntryIndex+POOL_FLAGS_OFFSET, 1);
			// The flag decoding is the same as in V1: each boolean depends only on its own bit of
			// the one-byte field.
			boolean tmpRepCapIsNotAvailable = ((tmpExtentPoolDetailedFlags&POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE)==POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE);
			boolean tmpRepIsAtWarningPercentage = ((tmpExtentPoolDetailedFlags&POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE)==POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE);
			boolean tmpNoAvailableRepCap = ((tmpExtentPoolDetailedFlags&POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP)==POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP);

			long tmpSizeOfExtentPool = 			response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInExtentPool =response.getIntValueFromByteArray(currEntryIndex+SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET, 4);
			long tmpSizeOfRepository = 			response.getIntValueFromByteArray(currEntryIndex+REPOSITORY_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInRepository =response.getIntValueFromByteArray(currEntryIndex+SPACE_ALLOCATED_IN_REPOSITORY_OFFSET, 4);
			long tmpGuaranteedSpaceInRepository =response.getIntValueFromByteArray(currEntryIndex+GUARANTEED_SPACE_IN_REPOSITORY_OFFSET, 4);
			long tmpAllocatedGuaranteedCap = 	response.getIntValueFromByteArray(currEntryIndex+RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET, 4);
			// The added counters are read in offset order from 28 to 64 and passed to the
			// constructor in that same order. All of them are long, so swapping two arguments
			// would compile and silently store values in the wrong fields.
			long tmpEseVolsVirCapConfigured = 	response.getIntValueFromByteArray(currEntryIndex+ESE_VOLS_VIRTUAL_CAPACITY_CONFIGURED_OFFSET, 4);
			long tmpTseVolsVirCapConfigured = 	response.getIntValueFromByteArray(currEntryIndex+TSE_VOL_VIRTUAL_CAPACITY_CONFIGURED_OFFSET, 4);
			long tmpStdVolsCapConfigured = 		response.getIntValueFromByteArray(currEntryIndex+STD_VOL_CAPACITY_CONFIGURED_OFFSET, 4);
			long tmpRealCapConsumedForVR = 		response.getIntValueFromByteArray(currEntryIndex+REAL_CAPACITY_CONSUMED_FOR_VR_OFFSET, 4);		
			long tmpRealCapConsumedForESE = 	response.getIntValueFromByteArray(currEntryIndex+ESE_VOLS_CAPACITY_CONSUMED_OFFSET, 4);
			long tmpSizeOfVirCap = 				response.getIntValueFromByteArray(currEntryIndex+SIZE_OF_VIRTUAL_CAPACITY_OFFSET, 4);
			long tmpLostRepFreeSpace = 			response.getIntValueFromByteArray(currEntryIndex+LOST_SE_REPOSITORY_FREE_SPACE_OFFSET, 4);
			long tmpVirCapInPreparationPhase = 	response.getIntValueFromByteArray(currEntryIndex+VIRTUAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET, 4);
			long tmpRealCapInPreparationPhase = response.getIntValueFromByteArray(currEntryIndex+REAL_CAPACITY_IN_PREPARATION_PHASE_OFFSET, 4);
			long tmpCapPerformingInitialization = 				response.getIntValueFromByteArray(currEntryIndex+CAPACITY_PERFORMING_INITIALIZATION_OFFSET, 4);
			// The bitmaps use the shifted V2 offsets, 128, 4224 and 8320, still 4096 bytes each.
			byte[] tmpStdVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_STD_VOLS_OFFSET, 4096);
			byte[] tmpEseVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_ESE_VOLS_OFFSET, 4096);
			byte[] tmpTseVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_TSE_VOLS_OFFSET, 4096);
		
			return new NIMcQuery53ResponseDetailedInfoVer2(
							tmpInfoIsValid,
					 	  	tmpPoolID,
							tmpRepCapIsNotAvailable,    
							tmpRepIsAtWarningPercentage,
							tmpNoAvailableRepCap ,
							tmpSizeOfExtentPool,
							tmpSpaceAllocatedInExtentPool,
							tmpSizeOfRepository,
							tmpSpaceAllocatedInRepository,
							tmpGuaranteedSpaceInRepository,
							tmpAllocatedGuaranteedCap,
							tmpEseVolsVirCapConfigured,
							tmpTseVolsVirCapConfigured,
							tmpStdVolsCapConfigured,
							tmpRealCapConsumedForVR,
							tmpRealCapConsumedForESE,
							tmpSizeOfVirCap,
							tmpLostRepFreeSpace,
							tmpVirCapInPreparationPhase,
							tmpRealCapInPreparationPhase,
							tmpCapPerformingInitialization,
							tmpStdVolsBitMap, 
							tmpEseVolsBitMap, 
							tmpTseVolsBitMap);
		}
		
		// A failed extraction also leaves poolID at -1, so the result does not identify which pool
		// was asked for.
		return new NIMcQuery53ResponseDetailedInfoVer2();
	}
	
	/** 
	// Below are getters for all the information kept by this class	
	 */
	public long getEseVolsVirCapConfigured() {
		// Each V2 getter returns -1 for an instance that was not decoded.
		return eseVolsVirCapConfigured;
	}
	public long getTseVolsVirCapConfigured() {
		return tseVolsVirCapConfigured;
	}
	public long getStdVolsCapConfigured() {
		return stdVolsCapConfigured;
	}
	public long getRealCapConsumedForVR() {
		return realCapConsumedForVR;
	}
	public long getRealCapConsumedForESE() {
		return realCapConsumedForESE;
	}
	public long getSizeOfVirCap() {
		return sizeOfVirCap;
	}
	public long getLostRepositoryFreeSpace() {
		return lostRepFreeSpace;
	}
	public long getVirCapInPreparationPhase() {
		return virCapInPreparationPhase;
	}
	public long getRealCapInPreparationPhase() {
		return realCapInPreparationPhase;
	}
	public long getRealCapPerformingInitialization() {
		return realCapPerformingInitialization;
	}	
	
	
	
	/**
	 * Starts from the V1 text, then adds a line break and a DetailV2 section. When infoIsValid is
	 * false, both sections show only the not-valid message, so the second line reads DetailV2:
	 * [Info is not vaild ].
	 */
	public String toString()
	{
		StringBuffer result=new StringBuffer(super.toString());
				
		result.append("\nDetailV2: [");
		if (infoIsValid)
		{
			result.append(" eseVolsVirCapConfigured: ").append(eseVolsVirCapConfigured).append(", ");
			result.append(" tseVolsVirCapConfigured: ").append(tseVolsVirCapConfigured).append(", ");
			result.append(" stdVolsCapConfigured: ").append(stdVolsCapConfigured).append(", ");
			result.append(" realCapConsumedForVR: ").append(realCapConsumedForVR).append(", ");
			result.append(" realCapConsumedForESE: ").append(realCapConsumedForESE).append(", ");
			result.append(" sizeOfVirCap: ").append(sizeOfVirCap).append(", ");
			result.append(" lostRepFreeSpace: ").append(lostRepFreeSpace).append(", ");
			result.append(" virCapInPreparationPhase: ").append(virCapInPreparationPhase).append(", ");
			result.append(" realCapInPreparationPhase: ").append(realCapInPreparationPhase).append(", ");
			result.append(" realCapPerformingInitialization: ").append(realCapPerformingInitialization);
		}
		else
		{
				result.append("Info is not vaild");				
		}
		result.append(" ].");

		return result.toString();
	}
	
	/**
	 * Appends the ten V2 counters without labels, in the same order as toString, after the V1
	 * simple text. As in toString, nothing but the not-valid message is printed when infoIsValid
	 * is false.
	 */
	public String toSimpleString()
	{
		StringBuffer result=new StringBuffer(super.toSimpleString());
		
		result.append("\nDetailV2: [ ");
		if (infoIsValid)
		{
			result.append(eseVolsVirCapConfigured).append(", ");
			result.append(tseVolsVirCapConfigured).append(", ");
			result.append(stdVolsCapConfigured).append(", ");
			result.append(realCapConsumedForVR).append(", ");
			result.append(realCapConsumedForESE).append(", ");
			result.append(sizeOfVirCap).append(", ");
			result.append(lostRepFreeSpace).append(", ");
			result.append(virCapInPreparationPhase).append(", ");
			result.append(realCapInPreparationPhase).append(", ");			
			result.append(realCapPerformingInitialization);			
		}
		else
		{
				result.append("Info is not vaild");				
		}
		result.append(" ].");

		return result.toString();
	}
}
