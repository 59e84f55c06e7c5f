package com.ibm.storage.ess.ni.agent.sfiserver.lssinfo;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The ioctl information 
 * 
 */
public class NIPAIoctlLssInfo implements Serializable, NILssInfo 
{
	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIPAIoctlLssInfo.class);

	/**
	 * 32 bytes give 256 bits, one for each possible volume 0..255 of an LSS.
	 */
	private static final int NUM_OF_BYTES_FOR_VOL_BM_PER_LSS = 0x20;

	// The PA_IOCTL_LSS_RECORD information
	// This is basically some lss flag information from entry x == lss x
	private interface PaIoctlLssInfoFlags
	{	
		byte 		PA_IOCTL_LSS_OWNED_CLUSTER_0	= (byte) 0x80;
		byte 		PA_IOCTL_LSS_OWNED_CLUSTER_1	= (byte) 0x40;
		byte 		PA_IOCTL_LSS_IS_CKD				= (byte) 0x20;
		byte 		PA_IOCTL_LSS_IS_FB				= (byte) 0x10;
		byte 		PA_IOCTL_LSS_NO_READY_DEVICES	= (byte) 0x08;
		byte 		PA_IOCTL_LSS_NOT_CREATED		= (byte) 0x00;

		// used to determine which cluster owns an LSS
		byte CLUSTER_MASKS[]          = { PA_IOCTL_LSS_OWNED_CLUSTER_0,
										  PA_IOCTL_LSS_OWNED_CLUSTER_1 };
		
		// used to determine grouping type (ie CKD,FB or non existent) of lss
		byte TYPE_MASKS[]       = { PA_IOCTL_LSS_IS_CKD,
									PA_IOCTL_LSS_IS_FB };
	}

	
	/**
	 * Evaluated once at class load. Agent type 4 allows 32 LSSs (0..0x1F) and any other type
	 * allows 256. This sizes both arrays below; for 256 LSSs the bitmap is 256 * 32 = 8192 bytes.
	 */
	private static final int MAX_LSS_NUM = NIAgentProperties.getAgentType() == 4 ? 0x1f : 0xff;

	// This is the actual lss info array
	private byte lssInfo[] = new byte[MAX_LSS_NUM+1];

	/**
	 * Volume v of LSS n is bit 0x80 >> (v % 8) of byte n*32 + v/8. So volume 10 of LSS 1 is mask
	 * 0x20 in byte 33.
	 */
	private byte vols[] = new byte[(MAX_LSS_NUM+1)*NUM_OF_BYTES_FOR_VOL_BM_PER_LSS];

	/**
	 *  The volume bitmap mask
	 *  10000000
	 */
	private static final int VOL_BITMAP_MASK  = 128;

	/**
	 * This method creates a new LssInfo using the byte array to configure 
	 * this object.
	 * 
	 * @param lssInfo raw data
	 */
	public NIPAIoctlLssInfo( byte[] lssInfo )
	{
		this( lssInfo, 0 );
	}

	/**
	 * This method creates a new LssInfo using the byte array to configure 
	 * this object.
	 * 
	 * @param lssInfo raw data
	 * @param index location to begin copying from
	 */
	public NIPAIoctlLssInfo( byte[] lssInfo, int index )
	{
		// Input layout is one flag byte per LSS followed by the volume bitmap, starting at index.
		// If the data is too short nothing is copied and both arrays stay zero, so every LSS reads
		// as non-existent.
		if ( (lssInfo.length - index) >= (this.lssInfo.length + this.vols.length) )
		{
			System.arraycopy( lssInfo, index, this.lssInfo, 0, this.lssInfo.length );
			System.arraycopy( lssInfo, index + this.lssInfo.length, this.vols, 0, this.vols.length);
		}else
		{
			logger.error("Data returned not large enough to fill lss info", "NIPAIoctlLssInfo", "<init>", null);
		}
	}
	
	/**
	 * If the LssNumber provided exists on this LPAR then return the server number that owns it.
	 * 
	 * @param lssNum  The LSS number to check for (ie lss 1 == lss number 1) 
	 * @return owning server number (0/1)
	 */
	public int getOwningServerNumber(int lssNum )
	{
		int retVal = -1;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}

		// Cluster 0 is tested first, so if both ownership bits are set the result is 0. If neither
		// bit is set the result is -1.
		if( ( this.lssInfo[lssNum] & PaIoctlLssInfoFlags.PA_IOCTL_LSS_OWNED_CLUSTER_0) != 0 )
		{
			retVal = 0;
		}
		else if( ( this.lssInfo[lssNum] & PaIoctlLssInfoFlags.PA_IOCTL_LSS_OWNED_CLUSTER_1) != 0 )
		{
			retVal = 1;
		}

		return retVal;
	}
	
	
	/**
	 * Return whether the server number (0 or 1) owns the given lss.
	 * Returns false if the lss does not exist (lssNum &lt; 0 or &gt; max lss)
	 * 
	 * @param serverNum  server to check for ownership
	 * @param lssNum lss to check if owned by server
	 */
	public boolean isOwnedBy( int serverNum, int lssNum )
	{
		boolean retVal = false;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}

		// serverNum must be 0 or 1; any other value indexes outside CLUSTER_MASKS and throws.
		retVal = (this.lssInfo[lssNum] & PaIoctlLssInfoFlags.CLUSTER_MASKS[serverNum]) != 0;

		return retVal;
	}

	
	/**
	 * If the LssNumber provided exists on this LPAR then return the lssType 
	 * (CKD, FB, Non Existent)
	 * 
	 * @param lssNum  The LSS number to check for (ie lss 1 == lss number 1) 
	 * @return The lss type (0 = CKD, 1 = FB, -1 = non-existent)
	 */
	public int getLssType( int lssNum )
	{
		int retVal = -1;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}

		// CKD is tested first, so a flag byte with both type bits reports CKD.
		if( ( this.lssInfo[lssNum] & PaIoctlLssInfoFlags.PA_IOCTL_LSS_IS_CKD) != 0 )
		{
			retVal = 0;
		}
		else if( ( this.lssInfo[lssNum] & PaIoctlLssInfoFlags.PA_IOCTL_LSS_IS_FB) != 0 )
		{
			retVal = 1;
		}

		return retVal;
	}

	
	/**
	 * Return whether the provided lss number is the same lssType.
	 * @param lssType
	 * @param lssNum
	 *
	 * @return true if it is the same type 
	 */
	public boolean isType( int lssType, int lssNum )
	{
		boolean retVal = false;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}

		// lssType uses the same codes as getLssType (0 = CKD, 1 = FB) and must be 0 or 1, or
		// indexing TYPE_MASKS throws.
		retVal = (this.lssInfo[lssNum] & PaIoctlLssInfoFlags.TYPE_MASKS[lssType]) != 0;

		return retVal;
	}
	
	/**
	 * Return whether other object is an equal NIPAIoctlLssInfo object.
	 * @param o
	 * @return true if both hold the same lss info and volume bitmap
	 */
	public boolean equals(Object o)
	{
		return (o != null) && (o instanceof NIPAIoctlLssInfo) &&
		       Arrays.equals( ((NIPAIoctlLssInfo) o).lssInfo, this.lssInfo ) &&
		       Arrays.equals( ((NIPAIoctlLssInfo) o).vols, this.vols );
	}
	
	/**
	 * Return String containing hex representation of LssInfo.
	 */
	public String toString()
	{
		 return "\n\t\t\t\t" +
		 		NIByteArrayServices.getHexString(this.lssInfo) + 
				"\nVolume Bitmap: \n\t\t\t\t"+
				NIByteArrayServices.getHexString(this.vols);
	}

	/**
	 * Return whether the LSS provided exists or not.
	 * @param lssNum
	 *
	 * @return  true if lss exists (either CKD or FB)
	 */
	public boolean exists(int lssNum)
	{
		boolean retVal = false;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}

		// An LSS counts as non-existent when its flag byte is zero or has only the
		// no-ready-devices bit (0x08) set.
		retVal = (this.lssInfo[lssNum] != 0) && (this.lssInfo[lssNum] != 0x08);
		 
		return retVal;
	}

	
	/**
	 * Return the lowest (numbered) volume number that exists in the provided lss.
	 * @param lssNum
	 *
	 * @return 0 - 255.  0 is also returned when there are no volumes
	 */
	public int getFirstVolNum( int lssNum )
	{
		// 0 is returned both when volume 0 is the first volume and when there are none.
		// exists(lssNum, 0) tells the two apart.
		int firstVolNum = 0;
		
		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return firstVolNum;
		}
		
		// offset from starting point of all volumes
		int startVolIndex = lssNum * NUM_OF_BYTES_FOR_VOL_BM_PER_LSS;
		
		// go up and find the first one that has a volume configured
		for( int i = 0; i < NUM_OF_BYTES_FOR_VOL_BM_PER_LSS; i++ )
		{
			byte volByteValue = this.vols[startVolIndex+i];
			
			for( int bit = 0; bit <= 7 ; bit++ ) 
			{ 
				// The byte is sign-extended to int, but the mask is at most 0x80, so the result is
				// never negative and the test also catches the top bit.
				if( ( this.vols[startVolIndex+i] & (VOL_BITMAP_MASK >> bit) ) > 0)
				{ 
					return firstVolNum;
				} 
				firstVolNum++;
			}		
		}
		
		// we did not find a volume
		return 0;
	}
	
	/**
	 * Return the highest (numbered) volume number that exists in the provided lss.
	 * @param lssNum
	 *
	 * @return 0 - 255.  0 is also returned when there are no volumes 
	 */
	public int getLastVolNum( int lssNum )
	{
		int lastVolNum = 255;
		
		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return 0;
		}
		
		// offset of the last bitmap byte of this lss
		int lastVolIndex = (lssNum+1) * NUM_OF_BYTES_FOR_VOL_BM_PER_LSS - 1;

		// go down and find the last one that has a volume configured
		for( int i = 0; i < NUM_OF_BYTES_FOR_VOL_BM_PER_LSS; i++ )
		{
			byte volByteValue = this.vols[lastVolIndex-i];
			
			// Bit 7 here means mask 0x01, the highest volume in that byte, so the count walks down
			// from 255. If only volume 9 is set (byte 1 = 0x40), the scan returns 9.
			for( int bit = 7; bit >= 0 ; bit-- ) 
			{ 
				if( ( volByteValue & (VOL_BITMAP_MASK >> bit) ) > 0)
				{ 
					return lastVolNum;
				} 
				lastVolNum--;
			}		
		}
		
		// we did not find a volume, so just return 0
		return 0;
	}
	
	
	/**
	 * Return whether volumes (if any) are defined
	 * @param lssNum
	 *
	 * @return true if the lss exists and has ready devices
	 */
	public boolean areVolumesDefined(int lssNum)
	{
		boolean retVal = false;

		// this lss number does not fit into the lssInfo matrix
		if( (lssNum < 0) || (lssNum > MAX_LSS_NUM) )
		{
			return retVal;
		}
		
		// Unlike exists, this rejects any LSS with the 0x08 bit set, even when other flags are
		// present.
		retVal =  ( exists(lssNum) && ((this.lssInfo[lssNum] & 0x08) == 0)) ;

		return retVal;
	}
	
	/**
	 * Return the lss volume bitmap in its raw byte stream
	 * @param lssNum
	 *
	 * @return The byte array that maps to the volumes that are configured
	 */
	public byte[] getLssVolBitmap(int lssNum)
	{
		// Always returns a new array. An out-of-range lssNum gives 32 zero bytes.
		byte volumeBitmap[] = new byte[NUM_OF_BYTES_FOR_VOL_BM_PER_LSS];

		// only copy if the lss number fits into the lssInfo matrix
		if( (lssNum >= 0) && (lssNum <= MAX_LSS_NUM) )
		{		
			System.arraycopy(vols, lssNum*NUM_OF_BYTES_FOR_VOL_BM_PER_LSS, volumeBitmap, 0, NUM_OF_BYTES_FOR_VOL_BM_PER_LSS);
		}

		return volumeBitmap;
	}
	
	
	public boolean exists( int lssNum, int volNum )
	{
		// Callers must keep lssNum within 0..MAX_LSS_NUM and volNum within 0..255. Other values
		// read another LSS's bytes or throw ArrayIndexOutOfBoundsException.
		int indexToVolBitmap = (lssNum * NUM_OF_BYTES_FOR_VOL_BM_PER_LSS) + (volNum / 8);
		int volBitmapMaskShifter = (volNum % 8);

		return ( (this.vols[indexToVolBitmap] & (VOL_BITMAP_MASK >> volBitmapMaskShifter)) > 0); 
	}
}
