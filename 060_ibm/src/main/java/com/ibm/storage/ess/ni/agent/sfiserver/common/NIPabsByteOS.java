/*
 * Builds request buffers as raw bytes. Each addPabiArray call appends one record to an
 * accumulating stream. A record starts with 8 zero bytes and then a header whose integer fields
 * are written most-significant byte first and whose pointer fields are zero-filled. After the
 * header come a 33-byte resource scope, 7 zero bytes, the essni data, and the CCW bytes padded to
 * at least 1632 bytes. toByteArray hands back everything appended so far, optionally inside a
 * fixed 64284-byte zero-filled buffer, and empties the stream for the next request. As a side
 * effect, when the MRPD data is LPAR data, each non-empty CCW is counted as a query or non-query
 * command for a client type.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.common;

import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdLparData;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * NIPabsByteOS - construct pabs structure using a byte array output stream
 */
public class NIPabsByteOS
{
    /****************************************************
     * Constants
     ****************************************************/
    private static final int PA_IOCTL_NEW_REQUEST = 0x40000000;
    /**
     * Flag value written into the 4-byte flags field by configureForLSSQuery. The other entry
     * points write PA_IOCTL_NEW_REQUEST instead.
     */
    private static final int PA_IOCTL_LSS_QUERY   = 0x00010000;

    /**
     * A first CCW byte equal to this selects the query counter in the statistics and suppresses
     * the CCW debug dump.
     */
    private static final byte PRSD_COMMAND = 0x18;
    private static final byte PPRC_COMMAND = 0x50;
    private static final byte FLC_COMMAND  = 0x46; 

    // Used to reformat an int byte by byte
    private static final byte bitOffSet8 = 0x00;
    /**
     * Always written as the one-byte tag index field.
     */
    private static final byte tagIndex = 0x00;
    /**
     * Masks a value to its low 8 bits. For example, a byte of -24 becomes 232, so comparisons with
     * the command constants see an unsigned value.
     */
    private static final int intBitmask = 0x000000ff;

    // PA data area 
    private static final int COMMAND_DATA_AREA = 1632;
    /**
     * Written in 2 bytes, this gives FF FF in the return-code field.
     */
    private static final short returnCode = -1;
    
    // pointer size in bytes: 4 for agent type 4, otherwise 8
    public static final int PLATFORM_POINTER = NIAgentProperties.getAgentType()==4? 4:
    	8;
    
    /**
     * Written as one byte at the CCW-type offset of every record this instance builds.
     */
    private int ccwType;
    private int tagID;
    /**
     * Collects the records from every addPabiArray call until toByteArray drains it.
     */
    private ByteArrayOutputStream pabsOutputStream;
    /**
     * When true, toByteArray returns a buffer of the fixed large size instead of one of the exact
     * length.
     */
    private boolean bufferSizeLarge = false;
    
    public static final int SIZE_OF_OS_ARCH = 8;
    public static final int SIZE_OF_PA_LOCK = 4;
    public static final int SIZE_OF_PA_TIMESTAMP = 4;
    public static final int SIZE_OF_PA_BUFFER_INTERFACE = PLATFORM_POINTER;
    public static final int SIZE_OF_PA_FLAGS = 4;
    public static final int SIZE_OF_PA_STATE_FLAGS = 4;
    public static final int SIZE_OF_PA_RETURN_CODE = 2;
    public static final int SIZE_OF_PA_COMMAND = 1;
    public static final int SIZE_OF_PA_NUMBER_OF_REQUESTS = 1;
    public static final int SIZE_OF_PA_TAGID = 4;
    public static final int SIZE_OF_PA_CKDTCB = PLATFORM_POINTER;
    public static final int SIZE_OF_PA_SSDLIST_NODE = 2 * PLATFORM_POINTER;
    public static final int SIZE_OF_PA_OUTPUT_DATA_PTR = PLATFORM_POINTER;
    public static final int SIZE_OF_PA_TAG_INDEX = 1;
    public static final int SIZE_OF_PA_REQUESTER_ID = 1;
    public static final int SIZE_OF_PA_BYTE_COUNT = 2;
    public static final int SIZE_OF_PA_LSS = 1;
    public static final int SIZE_OF_PA_VOLUME = 1;
    public static final int SIZE_OF_PA_CCW = 1;
    public static final int SIZE_OF_PA_RESERVED = 1;
    public static final int SIZE_OF_PA_SCRATCH_TCB = PLATFORM_POINTER;
    public static final int SIZE_OF_PA_KERNEL_TCB = PLATFORM_POINTER;
    public static final int SIZE_OF_PA_RESOURCE_SCOPE_GROUP = 33;
    public static final int SIZE_OF_PA_RSG_OFFSET = 7;
    public static final int SIZE_OF_PA_ESSNI_DATA = 16;
    public static final int SIZE_OF_PA_INPUT = 128;
    public static final int OUTPUT_DATA_AREA_SIZE = 64000;
    public static final int SIZE_OF_LARGE_PATHING_REQUEST_BUFFER = 64284;

    /**
     * The 8 OS arch bytes plus the 4-byte lock and the 4-byte timestamp that addPabiArray writes
     * in front of the buffer-interface pointer.
     */
    public static final int OFFSET_TO_PA_BUFFER_INTERFACE = 16;
    public static final int OFFSET_TO_PA_IOCTL_FLAGS = OFFSET_TO_PA_BUFFER_INTERFACE+SIZE_OF_PA_BUFFER_INTERFACE;
    public static final int OFFSET_TO_PA_IOCTL_STATE_FLAGS = OFFSET_TO_PA_IOCTL_FLAGS+SIZE_OF_PA_FLAGS;   
    public static final int OFFSET_TO_PA_IOCTL_RETURN_CODE = OFFSET_TO_PA_IOCTL_STATE_FLAGS+SIZE_OF_PA_STATE_FLAGS;
    public static final int OFFSET_TO_PA_IOCTL_COMMAND_CODE = OFFSET_TO_PA_IOCTL_RETURN_CODE+SIZE_OF_PA_RETURN_CODE;
    public static final int OFFSET_TO_PA_IOCTL_NUM_OF_REQ = OFFSET_TO_PA_IOCTL_COMMAND_CODE+SIZE_OF_PA_COMMAND;
    
    public static final int OFFSET_TO_PA_IOCTL_TAGID = OFFSET_TO_PA_IOCTL_NUM_OF_REQ+SIZE_OF_PA_NUMBER_OF_REQUESTS;   
    public static final int OFFSET_TO_PA_IOCTL_CKDTCB = OFFSET_TO_PA_IOCTL_TAGID+SIZE_OF_PA_TAGID;  
    public static final int OFFSET_TO_PA_IOCTL_SSDLIST_NODE = OFFSET_TO_PA_IOCTL_CKDTCB+SIZE_OF_PA_CKDTCB;
    public static final int OFFSET_TO_PA_IOCTL_OUTPUT_DATA_PTR = OFFSET_TO_PA_IOCTL_SSDLIST_NODE+SIZE_OF_PA_SSDLIST_NODE;
    public static final int OFFSET_TO_PA_IOCTL_TAG_INDEX = OFFSET_TO_PA_IOCTL_OUTPUT_DATA_PTR+SIZE_OF_PA_OUTPUT_DATA_PTR;
    public static final int OFFSET_TO_PA_IOCTL_REQUESTER_ID = OFFSET_TO_PA_IOCTL_TAG_INDEX+SIZE_OF_PA_TAG_INDEX;
    public static final int OFFSET_TO_PA_IOCTL_BYTE_COUNT = OFFSET_TO_PA_IOCTL_REQUESTER_ID+SIZE_OF_PA_REQUESTER_ID;
    public static final int OFFSET_TO_PA_IOCTL_LSS = OFFSET_TO_PA_IOCTL_BYTE_COUNT+SIZE_OF_PA_BYTE_COUNT;
    public static final int OFFSET_TO_PA_IOCTL_DEVICE = OFFSET_TO_PA_IOCTL_LSS+SIZE_OF_PA_LSS;
    public static final int OFFSET_TO_PA_IOCTL_CCW = OFFSET_TO_PA_IOCTL_DEVICE+SIZE_OF_PA_VOLUME;
    public static final int OFFSET_TO_PA_IOCTL_RESERVED = OFFSET_TO_PA_IOCTL_CCW+SIZE_OF_PA_CCW;
    
    public static final int OFFSET_TO_PA_IOCTL_SCRATCH_TCB = OFFSET_TO_PA_IOCTL_RESERVED+SIZE_OF_PA_RESERVED;
    public static final int OFFSET_TO_PA_IOCTL_KERNEL_TCB = OFFSET_TO_PA_IOCTL_SCRATCH_TCB + SIZE_OF_PA_SCRATCH_TCB;
    public static final int OFFSET_TO_PA_IOCTL_RESOURCE_GROUP_SCOPE = OFFSET_TO_PA_IOCTL_KERNEL_TCB+SIZE_OF_PA_KERNEL_TCB;
    public static final int OFFSET_TO_PA_IOCTL_RSG_OFFSET = OFFSET_TO_PA_IOCTL_RESOURCE_GROUP_SCOPE+SIZE_OF_PA_RESOURCE_SCOPE_GROUP;
    public static final int OFFSET_TO_PA_IOCTL_ESSNI_DATA = OFFSET_TO_PA_IOCTL_RSG_OFFSET + SIZE_OF_PA_RSG_OFFSET;
    /**
     * This is where the CCW bytes begin. With 8-byte pointers the offsets run 16, 24, 28 and on up
     * to 136 for the essni data, 152 for input data and 280 for output data. With 4-byte pointers,
     * input data is at 124. These offsets match the written record only when the essni data is
     * exactly 16 bytes.
     */
    public static final int OFFSET_TO_PA_IOCTL_INPUT_DATA = OFFSET_TO_PA_IOCTL_ESSNI_DATA + SIZE_OF_PA_ESSNI_DATA;
    public static final int OFFSET_TO_PA_IOCTL_OUTPUT_DATA = OFFSET_TO_PA_IOCTL_INPUT_DATA + SIZE_OF_PA_INPUT;
  
    /**
     * Replaced by a new array on each toByteArray call.
     */
    private byte[] paIoctlBufferStorage;
    
    /****************************************************
     * Public Data Members
     ****************************************************/    
    public int      	result;
    
    /****************************************************
     * Private Data Members
     * ****************************************************/
	private static final SmartLogger logger = new SmartLogger(NIPabsByteOS.class, true);
	
	/**
	 * Creates an empty Pabs Structure.
	 */
	public NIPabsByteOS(int ccwType,int tagID){
		// Defaults to the exact-length buffer.
		this(ccwType,tagID,false);
	}
	
	public NIPabsByteOS(int ccwType,int tagID,boolean large){
		this.ccwType = ccwType;
		this.tagID = tagID;
		// A new instance starts with no records, and toByteArray returns an empty array until
		// addPabiArray is called.
		pabsOutputStream = new ByteArrayOutputStream();
		bufferSizeLarge = large;	
	}

	public void configureForLSSQuery(){
		// An empty CCW skips both the debug dump and the statistics, and the record becomes header
		// plus 1632 zero bytes. The essni array is empty rather than null, so no essni bytes are
		// written and the record is 16 bytes shorter than one built with 16-byte data.
		addPabiArray(PA_IOCTL_LSS_QUERY,new byte[0],1,0x00,0x00,0x00,new byte[0],null);
	}
	
	/**
	 * Passing null essni data leads to a logged warning and 16 zero bytes.
	 */
	public void addPabiArray(byte[] ccw, int numberRequests, int byteCount, int logicalSubsystem,
			int deviceAddress){
		addPabiArray(ccw,numberRequests,byteCount,logicalSubsystem,deviceAddress,null);
	}

	public void addPabiArray(byte[] ccw, int numberRequests, int byteCount, int logicalSubsystem,
			int deviceAddress, byte[] essniData){
		addPabiArray(PA_IOCTL_NEW_REQUEST,ccw,numberRequests, byteCount, logicalSubsystem,
				deviceAddress,essniData,null);
	}

	public void addPabiArray(byte[] ccw, int numberRequests, int byteCount,int logicalSubsystem,
			int deviceAddress, byte[] essniData, String userResourceScope){
		addPabiArray(PA_IOCTL_NEW_REQUEST,ccw,numberRequests, byteCount, logicalSubsystem,
				deviceAddress,essniData,userResourceScope);
	}

	public void addPabiArray(int flags, byte[] ccw, int numberRequests, int byteCount, int logicalSubsystem,
			int deviceAddress, byte[] inputESSNIData, String userResourceScope){
		// Substituting 16 zero bytes keeps the CCW at the constant input-data offset.
		if(inputESSNIData==null){
			logger.warning("FTDC: Setting essniData to all 0x00, as it was null when passed into this method.");
			inputESSNIData = new byte[SIZE_OF_PA_ESSNI_DATA];
		}
		
		// Captured before writing so the comparison after the writes can detect a change to the
		// caller's array.
		String essniDataString = NIByteArrayServices.getHexString(inputESSNIData);
		
		//Create CCW string and print to logger for debugging purposes
		if(0 != ccw.length) {
			// ccw[6] is read only when ccw[0] is PRSD_COMMAND, so such a CCW must be at least 7
			// bytes long. Together with the next test, the dump happens exactly when the first
			// byte is not PRSD_COMMAND.
			boolean isFlashCopyOrPpprcRelQuery = (PRSD_COMMAND == (ccw[0] & intBitmask)) 
				&& ((PPRC_COMMAND == (ccw[6] & intBitmask)) || (FLC_COMMAND == (ccw[6] & intBitmask)));
			if(!isFlashCopyOrPpprcRelQuery && PRSD_COMMAND != (ccw[0] & intBitmask)) {
				String command = Integer.toHexString(ccw[0] & intBitmask);
				String ccwHexString = NIByteArrayServices.getHexString(ccw,byteCount, command);
				
				logger.debug_general(">>> " + command + ": CPSSDD CCW 0x: \n\t\t\t\t" + ccwHexString
						+ "\n\t\t\t\t>>> " + command + ": TagID: " + tagID + " Number of Request: " + numberRequests + " LSS: "
						+ Integer.toHexString(logicalSubsystem & intBitmask) + " Dev: " + Integer.toHexString(deviceAddress & intBitmask) + 
						"\n\t\t\t\t>>> " + command + ": Essni Data In PaIoctl: " + essniDataString);
			}
		}
		
		// Each record is built in its own stream and appended to the shared stream only when
		// complete. ByteArrayOutputStream.write(int) keeps only the low 8 bits, so numberRequests,
		// logicalSubsystem, deviceAddress and ccwType are cut to one byte each.
		ByteArrayOutputStream pabiOutputStream = new ByteArrayOutputStream();
		
		//write 00 -- lock
		addOffSet(SIZE_OF_PA_LOCK,pabiOutputStream);
		//write 00 -- time Valid
		addOffSet(SIZE_OF_PA_TIMESTAMP,pabiOutputStream);
		//write 00 -- PA_BUFFER_INTERFACE
		addOffSet(PLATFORM_POINTER,pabiOutputStream);
		//write flags
		writeToByteArray(flags,SIZE_OF_PA_FLAGS,pabiOutputStream);
		//write 00 -- stateFlags
		addOffSet(SIZE_OF_PA_STATE_FLAGS,pabiOutputStream);
		//write returnCode (-1)
		writeToByteArray(returnCode,SIZE_OF_PA_RETURN_CODE,pabiOutputStream);
		//write control byte 00 -- command
		addOffSet(SIZE_OF_PA_COMMAND,pabiOutputStream);
		//write number of requests
		pabiOutputStream.write(numberRequests);
		//do the tag ( 4 bytes )
		writeToByteArray(tagID,SIZE_OF_PA_TAGID,pabiOutputStream);
		//write null bytes for baTcbPtr
		addOffSet(SIZE_OF_PA_CKDTCB,pabiOutputStream);
		//write null bytes for baMcbPtr
		addOffSet(SIZE_OF_PA_SSDLIST_NODE,pabiOutputStream);
		//write null bytes for outputDataPtr
		addOffSet(SIZE_OF_PA_OUTPUT_DATA_PTR,pabiOutputStream);
		//write null 1 bytes for tagIndex
		pabiOutputStream.write(tagIndex);
		//write null 1 bytes for requesterID
		addOffSet(SIZE_OF_PA_REQUESTER_ID,pabiOutputStream);
		//write byte count
		writeToByteArray(byteCount,SIZE_OF_PA_BYTE_COUNT,pabiOutputStream);
		//write LSS
		pabiOutputStream.write(logicalSubsystem);
		//write device
		pabiOutputStream.write(deviceAddress);
		//write ccw type
		pabiOutputStream.write(ccwType);
		//skip over reserved value
		addOffSet(SIZE_OF_PA_RESERVED,pabiOutputStream);
		//skip over null bytes for scratchTcb
		addOffSet(SIZE_OF_PA_SCRATCH_TCB,pabiOutputStream);
		//skip over null bytes for kernelTcb
		addOffSet(SIZE_OF_PA_KERNEL_TCB,pabiOutputStream);
		
		//write in the userResourceScope; threads other than command processors get "*"
		  Thread currentThread=Thread.currentThread();
		 
		  // Zero-filled, so a short scope leaves trailing zero bytes. For example, "PUBLIC" fills
		  // 6 bytes and leaves 27 zeros.
		  byte[] urs = new byte[SIZE_OF_PA_RESOURCE_SCOPE_GROUP];
			
			// Without an explicit scope, a command-processor thread uses its user scope, or
			// "PUBLIC" if it has none. Any other thread uses "*".
			if(userResourceScope == null){
				if(currentThread instanceof NICommandProcessor){
					NIAuthorizationInfo auth = ((NICommandProcessor) currentThread).getAuthorizationInfo();
					if(auth != null && auth.getUserScope() != null) {
						userResourceScope = auth.getUserScope();
					} else {
						userResourceScope="PUBLIC";	
					}
				}else{
					userResourceScope="*";
				}
			}
			
			char[] scope=userResourceScope.toCharArray();
			
			// Characters past 33 are dropped, and each char is cast to a byte, which keeps only
			// its low 8 bits.
			for (int i=0;i< scope.length;i++){
				if(i<urs.length)
					urs[i] = (byte) scope[i];
			}
					
			String ursToPrint = "URS=" + userResourceScope;
			
			// The hex dump is added only for scopes other than the two defaults.
			if(!(userResourceScope.equals("*") || userResourceScope.equals("PUBLIC"))) {
				ursToPrint = ursToPrint + ", hex bytes: \n\t\t\t\t" 
				+ NIByteArrayServices.getHexString(urs);
			}
			
			logger.debug_general(ursToPrint);
			
			try {
				pabiOutputStream.write(urs);
				
				//skip over offset at end of resource scope group data
				addOffSet(SIZE_OF_PA_RSG_OFFSET,pabiOutputStream);
				
				//load up USER ESSNI Data
				pabiOutputStream.write(inputESSNIData);
				
			} catch (IOException e1) {
				// The in-memory stream does not throw here; the catch exists because
				// OutputStream.write(byte[]) declares IOException.
				e1.printStackTrace();
			}
			
			String essniDataAfterWrite = NIByteArrayServices.getHexString(inputESSNIData);
			
			// Logs an error if the essni array's contents differ between before and after the
			// writes.
			if(!essniDataAfterWrite.equals(essniDataString)){
				logger.error("FTDC: essniData changed after write, Before " + essniDataString + " After " + essniDataAfterWrite);
			}
		
		// At this point the header is complete
		byte[] paIoctArchBuffer = pabiOutputStream.toByteArray();
		
		// Reset the stream before writing the full buffer interface
		pabiOutputStream.reset();
		
		//write the OS arch bytes in front of the header
		addOffSet(SIZE_OF_OS_ARCH,pabiOutputStream);
		
		try {
			pabiOutputStream.write(paIoctArchBuffer);
			
			pabiOutputStream.write(ccw);
  		    // A CCW of 32 bytes is followed by 1600 zero bytes. A CCW longer than 1632 bytes is
  		    // written in full with no padding, which makes the record longer. With 8-byte pointers
  		    // and 16-byte essni data, a padded record is 152 + 1632 = 1784 bytes.
  		    if(ccw.length < COMMAND_DATA_AREA){
	            // pad the command data area to its full size
	            int offSet = COMMAND_DATA_AREA - ccw.length;
	            addOffSet(offSet,pabiOutputStream);
			}									
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		byte[] paIoctlBufferInterface = pabiOutputStream.toByteArray();
		
		try {
			pabsOutputStream.write(paIoctlBufferInterface);
			// Closing a ByteArrayOutputStream has no effect.
			pabiOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String clientType = "Unknown";
		NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();	
		// Statistics are kept only for LPAR MRPD data and non-empty CCWs. A thread that is not a
		// command processor is counted under a fixed label. A command processor whose command or
		// token is null is counted as "Unknown".
		if(data instanceof NIMrpdLparData){
			if(ccw.length>0){
				Thread thread = Thread.currentThread();
				if(thread instanceof NICommandProcessor){
					NICommand command = ((NICommandProcessor)thread).getCommand();
					if(command != null){
						NIClientConnectionToken token = command.getID().getClientID();
						if(token != null){
							clientType = token.getClientType();
						}
					}
				}else{
					clientType = "TPC-R";
				}
				if(PRSD_COMMAND == (ccw[0] & intBitmask)){		
					((NIMrpdLparData) data).increaseQueryCCWCommand(clientType);
				}else{
					((NIMrpdLparData) data).increaseNonQueryCCWCommand(clientType);
				}
			}
		}
	}	

	/**
	 * Return the pabs byte array, then reset the ByteArrayOutputStream. 
	 * @return the pabs byte array
	 */
	public byte[] toByteArray(){
		// The large buffer is zero past the copied records. For example, one 1784-byte record
		// lands at its start with 62500 zero bytes after it. If more than 64284 bytes have been
		// appended, arraycopy throws IndexOutOfBoundsException.
		byte[] paStruct = pabsOutputStream.toByteArray(); 
		if(bufferSizeLarge){			
			paIoctlBufferStorage = new byte[SIZE_OF_LARGE_PATHING_REQUEST_BUFFER];
		}else{
			paIoctlBufferStorage = new byte[paStruct.length];
		}
		System.arraycopy(paStruct,0,paIoctlBufferStorage,0,paStruct.length);
		// After the reset, the next call sees no records: it returns an empty array, or 64284
		// zeros in large mode, unless addPabiArray is called again.
		pabsOutputStream.reset();
		return paIoctlBufferStorage;
	}
	
	
	/**
	 * Closing a ByteArrayOutputStream has no effect, so later appends and toByteArray still work.
	 */
	public void closeOS(){
		try {
			pabsOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the low numBytes bytes of value, most significant first. For returnCode -1 with 2
	 * bytes, the shift starts at 8: 0xFF00 masked and shifted gives FF, then FF. The flag
	 * 0x40000000 in 4 bytes becomes 40 00 00 00.
	 */
	private void writeToByteArray(int value, int numBytes,ByteArrayOutputStream byteArrayOs)
	{
		int maxBitShift = (numBytes*8) - 8;
		
		for(int i=0;i<numBytes;i++){
			int byteValue = value&(intBitmask<<(maxBitShift-i*8));
			byteValue >>>= (maxBitShift-i*8);
			byteArrayOs.write(byteValue);
		}		
	}
	
	/**
	 * Writes numberOfBytes zero bytes, used both for skipped fields and for padding.
	 */
	private void addOffSet(int numberOfBytes,ByteArrayOutputStream byteArrayOs){
		
		for(int i=0;i<numberOfBytes;i++){
			byteArrayOs.write(bitOffSet8);
		}		
	}
	
	/**
	 * Prints the computed offsets, which depend on the agent type read when the class is loaded.
	 */
	public static void main(String [] args){
		System.out.println(" BUFFER_INTERFACE " + OFFSET_TO_PA_BUFFER_INTERFACE + " \n" +
				"PA_IOCTL_FLAGS " + OFFSET_TO_PA_IOCTL_FLAGS + " \n" +
				"STATE_FLAGS " + OFFSET_TO_PA_IOCTL_STATE_FLAGS + " \n" +
				"RETURN_CODE " + OFFSET_TO_PA_IOCTL_RETURN_CODE + " \n" +
				"COMMAND_CODE " + OFFSET_TO_PA_IOCTL_COMMAND_CODE + " \n" +
				"num of request " + OFFSET_TO_PA_IOCTL_NUM_OF_REQ + " \n" +
				"tag id " + OFFSET_TO_PA_IOCTL_TAGID + " \n" +
				"OFFSET_TO_PA_IOCTL_CKDTCB " + OFFSET_TO_PA_IOCTL_CKDTCB + " \n"+
				"OFFSET_TO_PA_IOCTL_SSDLIST_NODE " + OFFSET_TO_PA_IOCTL_SSDLIST_NODE + " \n"+
				"OFFSET_TO_PA_IOCTL_OUTPUT_DATA_PTR " + OFFSET_TO_PA_IOCTL_OUTPUT_DATA_PTR + " \n"+
				"OFFSET_TO_PA_IOCTL_TAG_INDEX " + OFFSET_TO_PA_IOCTL_TAG_INDEX + " \n" +
				"OFFSET_TO_PA_IOCTL_REQUESTER_ID " + OFFSET_TO_PA_IOCTL_REQUESTER_ID + " \n" +
				"OFFSET_TO_PA_IOCTL_BYTE_COUNT " + OFFSET_TO_PA_IOCTL_BYTE_COUNT + " \n" +
				"OFFSET_TO_PA_IOCTL_LSS " + OFFSET_TO_PA_IOCTL_LSS + " \n" +
				"OFFSET_TO_PA_IOCTL_DEVICE " + OFFSET_TO_PA_IOCTL_DEVICE + " \n" +
				"OFFSET_TO_PA_IOCTL_CCW " + OFFSET_TO_PA_IOCTL_CCW + " \n" +
				"OFFSET_TO_PA_IOCTL_RESERVED " + OFFSET_TO_PA_IOCTL_RESERVED + " \n"+
				"OFFSET_TO_PA_IOCTL_SCRATCH_TCB " + OFFSET_TO_PA_IOCTL_SCRATCH_TCB + " \n" +
				"OFFSET_TO_PA_IOCTL_KERNEL_TCB " + OFFSET_TO_PA_IOCTL_KERNEL_TCB + " \n" +
				"OFFSET_TO_PA_IOCTL_ESSNI_DATA " + OFFSET_TO_PA_IOCTL_ESSNI_DATA + " \n" +
				"OFFSET_TO_PA_IOCTL_INPUT_DATA " + OFFSET_TO_PA_IOCTL_INPUT_DATA + " \n" +
				"OFFSET_TO_PA_IOCTL_OUTPUT_DATA " + OFFSET_TO_PA_IOCTL_OUTPUT_DATA );		
	}	
}
