/*
 * Holds one V1 pool detail entry from a query 53 response and decodes it from the raw response
 * bytes. The static extractDetailedInfo finds the entry after the header area and checks that the
 * whole entry fits in the reported data length. It then reads the pool ID, a flag byte, six 4-byte
 * capacity counters and three 4096-byte volume bitmaps, and passes them to the full constructor.
 * If the entry does not fit, it returns a default instance whose infoIsValid is false and whose
 * other fields hold -1 or null. The V2 subclass reuses these fields, getters and constructors.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

/**
 * 
 * This class define the format of the detailed info in the response for the NIMcQuery53 command. This is the V1 format - the format as defined first.
 * 
 *
 */
public class NIMcQuery53ResponseDetailedInfoVer1 implements NIMcQuery53ResponseDetailedInfo
{
	  
	// Response format parameters
	
	boolean infoIsValid;

	// This is an entry as defined in the query 53 response
	private static final int ENTRY_SIZE                      			        		= 12316;
	/**
	 * Offsets are counted from the start of the entry, currEntryIndex, not from the start of the
	 * response. The last bitmap ends exactly at ENTRY_SIZE, since 8220 + 4096 = 12316.
	 */
	private static final int EXTENT_POOL_ID_OFFSET                			    		= 0; // 2 bytes
	protected int poolID;
	/**
	 * The flag byte is tested one bit at a time against the three masks below. For example, a byte
	 * of 0xC0 (192) sets repCapIsNotAvailable and repIsAtWarningPercentage and leaves
	 * noAvailableRepCap false. Bits below 32 are ignored.
	 */
	private static final int POOL_FLAGS_OFFSET				       					= 2; // 1 byte
	private static final int POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE   				= 128;
	protected boolean repCapIsNotAvailable;   
	private static final int POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE  			= 64;
	protected boolean repIsAtWarningPercentage;
	private static final int POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP 					= 32;
	protected boolean noAvailableRepCap;
	/**
	 * The six counters at offsets 4 to 24 each take 4 bytes and are stored as long.
	 */
	private static final int EXTENT_POOL_SIZE_OFFSET                      			= 4; // 4 bytes
	protected long sizeOfExtentPool;
	private static final int SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET        			= 8; // 4 bytes
	protected long spaceAllocatedInExtentPool;
	private static final int REPOSITORY_SIZE_OFFSET                       			= 12;// 4 bytes
	protected long sizeOfRepository;
	private static final int SPACE_ALLOCATED_IN_REPOSITORY_OFFSET         			= 16;// 4 bytes
	protected long spaceAllocatedInRepository;
	private static final int GUARANTEED_SPACE_IN_REPOSITORY_OFFSET        			= 20;// 4 bytes
	protected long guaranteedSpaceInRepository;  
	private static final int RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET        	= 24;// 4 bytes
	protected long allocatedGuaranteedCap;
	/**
	 * Each bitmap is 4096 bytes, or 32768 bits. The first starts right after the last counter (24
	 * + 4 = 28), and each later one starts 4096 bytes further on: 4124, then 8220.
	 */
	private static final int BIT_MAP_STD_VOLS_OFFSET	          					= 28;// 32768 bit (4096 byte)
	protected byte[] stdVolsBitMap; 
	private static final int BIT_MAP_ESE_VOLS_OFFSET	          					= 4124;// 32768 bit (4096 byte)
	protected byte[] eseVolsBitMap; 
	private static final int BIT_MAP_TSE_VOLS_OFFSET	          					= 8220;// 32768 bit (4096 byte)
	protected byte[] tseVolsBitMap; 
	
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
	 * @param stdVolsBitMap
	 * @param eseVolsBitMap
	 * @param tseVolsBitMap
	 */
	NIMcQuery53ResponseDetailedInfoVer1(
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
			byte[] stdVolsBitMap,
			byte[] eseVolsBitMap,
			byte[] tseVolsBitMap
			)
	{
		 // The bitmap arrays are stored by reference, so later changes to the caller's arrays show
		 // through the getters.
		 this.infoIsValid = infoIsValid;
		 this.poolID = poolID;
		 this.repCapIsNotAvailable  = repCapIsNotAvailable;    
		 this.repIsAtWarningPercentage = repIsAtWarningPercentage;
		 this.noAvailableRepCap = noAvailableRepCap;
		 this.sizeOfExtentPool = sizeOfExtentPool;
		 this.spaceAllocatedInExtentPool = spaceAllocatedInExtentPool;
		 this.sizeOfRepository = sizeOfRepository;
		 this.spaceAllocatedInRepository = spaceAllocatedInRepository;
		 this.guaranteedSpaceInRepository = guaranteedSpaceInRepository;
		 this.allocatedGuaranteedCap = allocatedGuaranteedCap;
		 this.stdVolsBitMap = stdVolsBitMap; 
		 this.eseVolsBitMap = eseVolsBitMap; 
		 this.tseVolsBitMap = tseVolsBitMap; 
	}
	
	
	
	/**
	 * Constructor for the formats that also report the extent sizes. V1 has no extent size
	 * flags, so they are not kept here; the V2 subclass keeps them.
	 */
	NIMcQuery53ResponseDetailedInfoVer1(boolean infoIsValid, int poolID, boolean repCapIsNotAvailable,
			boolean repIsAtWarningPercentage, boolean noAvailableRepCap, long sizeOfExtentPool,
			long spaceAllocatedInExtentPool, long sizeOfRepository, long spaceAllocatedInRepository,
			long guaranteedSpaceInRepository, long allocatedGuaranteedCap, byte[] stdVolsBitMap,
			byte[] eseVolsBitMap, byte[] tseVolsBitMap, boolean extentSizesValid, boolean flag1GBExtents,
			boolean flag16MBExtents)
	{
		// Chains to the 14-argument constructor, which sets infoIsValid and every V1 field.
		this(infoIsValid, poolID, repCapIsNotAvailable, repIsAtWarningPercentage, noAvailableRepCap,
				sizeOfExtentPool, spaceAllocatedInExtentPool, sizeOfRepository, spaceAllocatedInRepository,
				guaranteedSpaceInRepository, allocatedGuaranteedCap, stdVolsBitMap, eseVolsBitMap,
				tseVolsBitMap);
	}

	/**
	 * Default constructor 
	 */
	public NIMcQuery53ResponseDetailedInfoVer1()
	{
		 // A value of -1 in each numeric field and null bitmaps mark an entry that was never
		 // decoded. Check IsInfoValid before using the values, because toString and toSimpleString
		 // print none of them when it is false.
		 this.infoIsValid = false;
		 this.poolID = -1;
		 this.repCapIsNotAvailable  = false;    
		 this.repIsAtWarningPercentage = false;
		 this.noAvailableRepCap = false;
		 this.sizeOfExtentPool = -1;
		 this.spaceAllocatedInExtentPool = -1;
		 this.sizeOfRepository = -1;
		 this.spaceAllocatedInRepository = -1;
		 this.guaranteedSpaceInRepository = -1;
		 this.allocatedGuaranteedCap = -1;
		 this.stdVolsBitMap = null; 
		 this.eseVolsBitMap = null; 
		 this.tseVolsBitMap = null; 
	}
	
	/**
	 * The poolID is the only field that is known in the query, hence we build an invalid info with 
	 * a given poolID 
	 * @param poolID
	 */
	public NIMcQuery53ResponseDetailedInfoVer1(int poolID) {
		// The default constructor runs first so every field gets its invalid marker. Only poolID
		// is then overwritten, so infoIsValid stays false.
		this();
		this.poolID = poolID;
	}



	/**
	 * Reads exactly one entry, the one that starts right after the header area. It does not look
	 * at any later entries.
	 */
	public static NIMcQuery53ResponseDetailedInfo extractDetailedInfo(NIResponseData response)
	{
		// Extract header first - header length make offset to start of data section
		int curOutputIndex = response.getIndexToOutputData();
		// The header is parsed from the same response to get the pool count and data length, which
		// fix where the entry starts and whether it fits.
		NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);
		// The entry starts after a fixed 32 bytes plus 8 bytes per pool counted in the header. For
		// example, with output data at index 100 and 3 pools, the entry starts at 100 + 32 + 24 =
		// 156.
		int currEntryIndex = curOutputIndex + 32 + 8*header.getCountOfPools();

		// The whole 12316-byte entry must fit in the data length the header reports. With the
		// numbers above, lengthOfData must be at least 56 + 12316 = 12372. Otherwise nothing in
		// the entry is read and an invalid instance is returned.
		if (currEntryIndex + ENTRY_SIZE <= curOutputIndex + header.getLengthOfData())
		{
			boolean tmpInfoIsValid = true;
			int tmpPoolID = 				response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_ID_OFFSET, 2);

			int tmpExtentPoolDetailedFlags =response.getIntValueFromByteArray(currEntryIndex+POOL_FLAGS_OFFSET, 1);
			// Each flag is true only when its own bit is set, whatever the other bits hold.
			boolean tmpRepCapIsNotAvailable = ((tmpExtentPoolDetailedFlags&POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE)==POOL_FLAG_REPOSITORY_CAP_NOT_AVAILIBLE);
			boolean tmpRepIsAtWarningPercentage = ((tmpExtentPoolDetailedFlags&POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE)==POOL_FLAG_REPOSITORY_AT_WARNING_PERCENTAGE);
			boolean tmpNoAvailableRepCap = ((tmpExtentPoolDetailedFlags&POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP)==POOL_FLAG_NO_AVAILABLE_REPOSITORY_CAP);

			long tmpSizeOfExtentPool = 			response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInExtentPool =response.getIntValueFromByteArray(currEntryIndex+SPACE_ALLOCATED_IN_EXTENT_POOL_OFFSET, 4);
			long tmpSizeOfRepository = 			response.getIntValueFromByteArray(currEntryIndex+REPOSITORY_SIZE_OFFSET, 4);
			long tmpSpaceAllocatedInRepository =response.getIntValueFromByteArray(currEntryIndex+SPACE_ALLOCATED_IN_REPOSITORY_OFFSET, 4);
			long tmpGuaranteedSpaceInRepository =response.getIntValueFromByteArray(currEntryIndex+GUARANTEED_SPACE_IN_REPOSITORY_OFFSET, 4);
			long tmpAllocatedGuaranteedCap = 	response.getIntValueFromByteArray(currEntryIndex+RESERVED_FOR_ALLOC_GUARENTEED_CAPACITY_OFFSET, 4);
			// The three bitmaps are read 4096 bytes each at their offsets and passed as arrays to
			// the constructor.
			byte[] tmpStdVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_STD_VOLS_OFFSET, 4096);
			byte[] tmpEseVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_ESE_VOLS_OFFSET, 4096);
			byte[] tmpTseVolsBitMap = 			response.getByteArrayFromRawData(currEntryIndex+BIT_MAP_TSE_VOLS_OFFSET, 4096);
			
			return new NIMcQuery53ResponseDetailedInfoVer1(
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
							tmpStdVolsBitMap, 
							tmpEseVolsBitMap, 
							tmpTseVolsBitMap);
		}
		
		// Reached only when the entry does not fit. Here poolID is -1, not the ID of any pool.
		return new NIMcQuery53ResponseDetailedInfoVer1();
	}
	
	
	
	/** 
	// Below are getters for all the information kept by this class	
	 */
	public boolean IsInfoValid() {
		// This is false for instances made by the default or poolID constructors and for a failed
		// extraction. In that case the other getters return -1 or null, apart from a poolID passed
		// to the constructor.
		return infoIsValid;
	}
	public int getExtentPoolID() {
		return poolID;
	}
	public boolean IsRepCapNotAvailable() {
		return repCapIsNotAvailable;
	}
	public boolean IsRepAtWarningPercentage() {
		return repIsAtWarningPercentage;
	}
	public boolean noAvailableRepCap() {
		return noAvailableRepCap;
	}
	public long getSizeOfExtentPool() {
		return sizeOfExtentPool;
	}
	public long getSpaceAllocatedInExtentPool() {
		return spaceAllocatedInExtentPool;
	}
	public long getSizeOfRepository() {
		return sizeOfRepository;
	}
	public long getSpaceAllocatedInRepository() {
		return spaceAllocatedInRepository;
	}
	public long getGuaranteedSpaceInRepository() {
		return guaranteedSpaceInRepository;
	}
	public long getAllocatedGuaranteedCap() {
		return allocatedGuaranteedCap;
	}
	/**
	 * Returns the stored array itself, so a caller that writes to it changes this object's bitmap.
	 */
	public byte[] getStdVolsBitMap() {
		return stdVolsBitMap;
	}
	public byte[] getEseVolsBitMap() {
		return eseVolsBitMap;
	}
	public byte[] getTseVolsBitMap() {
		return tseVolsBitMap;
	}
	
	
	/**
	 * Prints the scalar fields with their names and never prints the bitmaps. When infoIsValid is
	 * false, only the message appears between the brackets, giving DetailV1: [Info is not vaild!
	 * ].
	 */
	public String toString()
	{
		StringBuffer result=new StringBuffer("");
		
		result.append("DetailV1: [");
		if (infoIsValid)
		{
			result.append(" poolID: ").append(poolID).append(", ");
			result.append(" repCapIsNotAvailable: ").append(repCapIsNotAvailable).append(", ");
			result.append(" repIsAtWarningPercentage: ").append(repIsAtWarningPercentage).append(", ");
			result.append(" noAvailableRepCap: ").append(noAvailableRepCap).append(", ");
			result.append(" sizeOfExtentPool: ").append(sizeOfExtentPool).append(", ");
			result.append(" spaceAllocatedInExtentPool: ").append(spaceAllocatedInExtentPool).append(", ");
			result.append(" sizeOfRepository: ").append(sizeOfRepository).append(", ");
			result.append(" spaceAllocatedInRepository: ").append(spaceAllocatedInRepository).append(", ");
			result.append(" guaranteedSpaceInRepository: ").append(guaranteedSpaceInRepository).append(", ");
			result.append(" allocatedGuaranteedCap: ").append(allocatedGuaranteedCap);
		}
		else
		{
				result.append("Info is not vaild!");				
		}
		result.append(" ].");

		return result.toString();
	}
	
	/**
	 * Prints the same fields in the same order as toString but without labels, with the pool ID
	 * prefixed by P. For example, pool 5 begins DetailV1: [ P5, followed by the three flags as
	 * true or false.
	 */
	public String toSimpleString()
	{
		StringBuffer result=new StringBuffer("");
		
		result.append("DetailV1: [ ");
		if (infoIsValid)
		{
			result.append("P").append(poolID).append(", ");
			result.append(repCapIsNotAvailable).append(", ");
			result.append(repIsAtWarningPercentage).append(", ");
			result.append(noAvailableRepCap).append(", ");
			result.append(sizeOfExtentPool).append(", ");
			result.append(spaceAllocatedInExtentPool).append(", ");
			result.append(sizeOfRepository).append(", ");
			result.append(spaceAllocatedInRepository).append(", ");
			result.append(guaranteedSpaceInRepository).append(", ");
			result.append(allocatedGuaranteedCap);
		}
		else
		{
				result.append("Info is not vaild!");				
		}
		result.append(" ].");

		return result.toString();
	}

}
