package com.ibm.storage.ess.ni.agent.sfiserver.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NICSErrorCodeParser;

/**
 * This object is used to wrap around the raw data returned from PABS.
 * The NI Agent will instantiate one of these objects per PABS request.
 * This object has several methods to read and parse the data.
 * Access to all fields returned from PABS are available.
 */
public class NIResponseData {
	private static final Logger logger = NILoggerFactory.getLogger(NIResponseData.class);
	private static final int SIZE_OF_PA_OUTPUT_DATA_SMALL_BUFFER = 1504;
    private static final int SIZE_OF_PA_OUTPUT_DATA_LARGE_BUFFER = 64000;
	/**
	 * Responses sit in fixed-size slots, one after another. Slot n starts at n *
	 * SIZE_OF_PA_RESPONSE, and every field getter adds its offset to that start. For example, the
	 * flags of the third response are read at 2 * SIZE_OF_PA_RESPONSE + OFFSET_TO_PA_IOCTL_FLAGS.
	 */
	private static final int SIZE_OF_PA_RESPONSE = NIPabsByteOS.OFFSET_TO_PA_IOCTL_OUTPUT_DATA + SIZE_OF_PA_OUTPUT_DATA_SMALL_BUFFER;
	private byte[] rawData;
	private static final int FINAL_RESPONSE = 0x00800000;
	private int currentResponse;
	private boolean lastResponse;
    private boolean commandWasSuccessful = true;
	
	//This defines match the values defined in PABS
	private static final int SUCCESS = 0x00;
	private static final int TIME_OUT = 0x01;
	private static final int NO_RESOURCES = 0x02;
	private static final int INVALID_REQUEST = 0x03;
	private static final int COMPONENT_BUSY = 0x04;
	private static final int PIPE_FULL = 0x05;
	private static final int MACHINE_NOT_IMLED = 0x06;
	private static final int PIPE_FENCE = 0x34;
	private static final int WARM_START = 0x35;
	private static final int ERROR = 0x63;
    public static final int NI_CONNECTION_EXCEPTION = 0xFF;

    /**
     * Translated error code, used when the PABS invoke itself did not succeed.
     */
    private int errorCode = TIME_OUT;
	/**
	 * List of errors that can come back from PABS.
	 */
	private static final int PRSD_COMMAND = 0x18;
	private static final int PARAMETER_INVALID = 0x0400;
	private static final int PARAMTER_TRACK_INVALID = 0x0B00;
	private static final int PPRC_SECONDARY_COMMAND_INVALID = 0x0E00;
	private static final int REDRIVE_COMMAND = 0xF000;
	private static final int STATUS_CANNOT_BE_DETERMINED = 0xFC00;
	private static final int ERROR_SENSE_0F = 0x0F00;
	private static final int COMMAND_REJECT = 0x80;
	private static final int INTERVENTION_REQUIRED = 0x40;
	private static final int EQUIPMENT_CHECK = 0x10;
	//Value of sense byte 28 for equipment check message B
	private static final int EQUIPMENT_CHECK_MESSAGEB = 0x0B;
	//Mask applied to the error sense for format F equipment checks
	private static final int EQUIPMENT_CHECK_FORAMTF = 0xFF3F;
	private static final int PRESERVE_MIRROR_FAILE_RCU = 0xF036;
	private static final int OUT_OF_SPACE_IN_SEFLC_EXTENT_POOL = 0xF038;
	
	public static final int NUMBER_OF_ERROR_SENSE_BYTES = 32;
	private static final int REDRIVE_COMMAND_FEW_SECONDS = 0x1E;
	private static final int REDRIVE_COMMAND_FEW_MINUTES = 0x1D;
	
	//These are the defined error codes
	private static final int PRESERVE_MIRROR_FAILED = 0x0F89; 
	private static final int FLC_FAILED_BY_TARGET = 0x0F92;
	private static final int WITHDRAW_FLC_TO_SECONDARY_FAILED = 0x0F97;
	private static final int FLC_OR_PPRC_RESTRICTED = 0x0F9A;	
	
	private static final int RESOURCE_GROUP_POLICY_VIOLATED = 0x0F7B;
	private static final int BEACON_COMMAND_FAILED = 0x0F6E;
	private static final int VOLUME_SOFT_FENCED = 0x0F79;
	private static final int VOLUME_SPID_FENCED = 0x0F7D;
	private static final int MULTI_TARGET_PPRC_FAILED = 0x0F74;
	private static final int MANAGE_SESSION_MEMBER_FAILED = 0x0FCB;
	/**
	 * Constructor for the object.  The data passed in is raw data returned from PABS
	 * when an invoke was made.
	 * The next response is the current response which is -1.
	 * @param rawData
	 */
	public NIResponseData(byte[] rawData) {
		super();
		//No response has been read yet
		lastResponse = false;
		// At -1 every slot index is negative, so getNextResponse must be called once before any
		// getter, or the array access throws.
		currentResponse = -1;
		this.rawData = rawData;
	}
	/**
	 * This method call checks the raw data for the last response flag.
	 * If this flag is set then it was the last call for the IOCTL.
	 * @return true if moved to the next response. Return false if the last response was already reached.
	 */
	public boolean getNextResponse() {
		if (lastResponse)
			return false;
			// The counter advances before the flags are read, so the final-response bit is tested
			// on the slot just entered. Once that bit is seen, later calls return false and the
			// counter stays on the last slot.
			currentResponse++;
		int paFlagsData = getPaIoctlFlags(rawData);
		if ((paFlagsData & FINAL_RESPONSE) != 0)
			lastResponse = true;
		return true;
	}
	/**
	 * This method reads the flags data from the raw response.
	 * @param rawData
	 * @return int value of the flag read
	 */
	public int getPaIoctlFlags(byte[] rawData) {
		int indexToPaIoctlFlags = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_FLAGS; 
		int flagValue = getIntValueFromByteArray(indexToPaIoctlFlags, 4);
		return flagValue;
	}	
	/**
	 * This method reads data from the rawResponseData data array and returns it
	 * as a int value.
	 * @param index
	 * @param size
	 * @return int value of the number of bytes that are interested
	 */
	public int getIntValueFromByteArray(int index, int size) {
		int value = 0;
		int myIndex = index;
		// Reads size bytes big-endian. Bytes 0x01 0x02 give 0x0102 = 258. Sizes 1 to 4 fit an int;
		// with size 4 and the top bit set the result is negative. Size 0 returns 0.
		for (int count = size - 1; count >= 0; count--, myIndex++)
			value = value + (unsignedByteToInt(rawData[myIndex]) << (8 * count));
		return value;
	}
	/**
	 * This method reads data from the raw data array and returns it as a long value.
	 * @param index
	 * @param size
	 * @return long value of the bytes read
	 */
	public long getLongValueFromByteArray(int index, int size) {
		long value = 0L;
		int myIndex = index;
		// Same big-endian read as the int version, but holds up to 8 bytes.
		for (int count = size - 1; count >= 0; count--, myIndex++)
			value = value + (unsignedByteToLong(rawData[myIndex]) << (8 * count));
		return value;
	}
	/**
	 * This method copies a range of bytes out of the raw data.
	 * @param index
	 * @param size
	 * @return the copied bytes
	 */
	public byte[] getByteArrayFromRawData(int index, int size) {
		byte[] result = new byte[size];
		System.arraycopy(rawData, index, result, 0, size);
		return result;
	}
	/**
	 * This method reads the PABS return code for the response.
	 * @return int value of the return code.
	 */
	public int getPaIoctlReturnCode() {
		int indexToPaIoctlReturnCode = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_RETURN_CODE; 
		return getIntValueFromByteArray(indexToPaIoctlReturnCode, 2);
	}
	/**
	 * This method returns the PABS tag ID for the request.
	 * @return int value of the tag ID of the request.
	 */
	public int getPaIoctlTagID() {
		int indexToPaIoctlTagID = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_TAGID; 
		return getIntValueFromByteArray(indexToPaIoctlTagID, 4);
	}
	/**
	 * This method returns the number of bytes of output data that was return by the PABS call.
	 * @return int value of the output data.
	 */
	public int getByteCount() {
		int indexToByteCount = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_BYTE_COUNT;
		int byteCount = getIntValueFromByteArray(indexToByteCount, 2);
		return byteCount;
	}
	/**
	 * This method returns the error code given.
	 * @return int value of the error code translated from the sense data of the current response.
	 */
	public int getErrorCode() {
        int rc = TIME_OUT;
        // A failed invoke has no sense data worth reading, so the code translated in setErrorCode
        // wins. The flag starts true, so the sense data is decoded unless setErrorCode was given a
        // non-zero code.
        if (!commandWasSuccessful)
            return errorCode; 
		// Sense layout within the output data: byte 0 is the message sense, bytes 7-8 the error
		// sense, and bytes 25 and 28 are single qualifier bytes.
		int indexToOutputData = getIndexToOutputData();
		//The Message sense bytes.
		int messageSense = 0xFF & getIntValueFromByteArray(indexToOutputData, 1);
		//The error sense field in the sense area
		int errorSense = getIntValueFromByteArray(indexToOutputData + 7, 2);
		//ID sense words
		int errorSenseByte25 = getIntValueFromByteArray(indexToOutputData + 25, 1);
		int errorSenseByte28 = getIntValueFromByteArray(indexToOutputData + 28, 1);
		if (messageSense == INTERVENTION_REQUIRED) {
				rc = -1099939840;
            } else if (messageSense == COMMAND_REJECT) {
				// Only the high byte of the error sense selects the case. For example, 0x0F92
				// becomes 0x0F00 and goes to the 0F reason-code path.
				switch (errorSense & 0xFF00)
				{
					case PARAMETER_INVALID:
					//Parameter invalid or missing
                        rc = 3852;
						break;
					case PARAMTER_TRACK_INVALID:
						rc = 3853;
						break;
					case PPRC_SECONDARY_COMMAND_INVALID:
						//PPRC secondary command not accepted
						rc = 3854;
						break;
					case ERROR_SENSE_0F:
                        rc =NICSErrorCodeParser.get0FReasonCode(errorSense);
						//For these 0F reason codes the qualifier is returned instead.
						switch (rc)
						{
							case PRESERVE_MIRROR_FAILED:
							case FLC_FAILED_BY_TARGET:
							case WITHDRAW_FLC_TO_SECONDARY_FAILED:
							case FLC_OR_PPRC_RESTRICTED:
                            case 182:
                            case 206:
							case RESOURCE_GROUP_POLICY_VIOLATED:
							case BEACON_COMMAND_FAILED:
							case VOLUME_SOFT_FENCED:
							case VOLUME_SPID_FENCED:
							case MULTI_TARGET_PPRC_FAILED:
                            case MANAGE_SESSION_MEMBER_FAILED:
								// The qualifier comes from bytes 8-9, one byte later than the
								// error sense field read above.
								int my16BitCode = getIntValueFromByteArray(indexToOutputData + 8, 2);
								int onlyQualifier = NICSErrorCodeParser.getQualifier(my16BitCode);
                                rc = onlyQualifier;
								break;
						}
						break;
					case REDRIVE_COMMAND:
						rc = getFormatF0ReturnCode(errorSenseByte25);
						break;
					//Status cannot be determined
					case STATUS_CANNOT_BE_DETERMINED:
						rc = 3865;
						break;
					default:
						break;

				}
			} else if (messageSense == EQUIPMENT_CHECK) {
			if (errorSenseByte28 ==  EQUIPMENT_CHECK_MESSAGEB) {
				// The mask drops the top two bits of the low byte. For example, 0xF076 & 0xFF3F =
				// 0xF036, which matches the RCU case.
				int masked = errorSense & EQUIPMENT_CHECK_FORAMTF;
				switch (masked)
				{
						case PRESERVE_MIRROR_FAILE_RCU:
							rc = -1099952074;
							break;
						case OUT_OF_SPACE_IN_SEFLC_EXTENT_POOL:
							rc = -1099952071;
							break;
						default:
							rc = -1099952128;
						
				}
			} else {
				rc = -1099952128;
			}
		} else if ((errorSense & 0xFF00) == REDRIVE_COMMAND) {//Check for redrive commands
			rc = getFormatF0ReturnCode(errorSenseByte25);
		}
		// rc still equal to TIME_OUT means no rule matched, so the raw sense fields are logged for
		// diagnosis.
		if (rc == TIME_OUT) 
			logger.debug_general("messageSense = " + messageSense + " errorSense " + errorSense +" errorSenseByte25 = " + errorSenseByte25 + " errorSenseByte28 = " + errorSenseByte28);
		return rc;
	}
	/**
	 * Format F 0 error codes return codes.
	 * @param errorSenseByte25 - Hex number from the error sense data that contains the return code
	 * that determines the return code.
	 * @return the return code for the redrive condition
	 */
	private int getFormatF0ReturnCode(int errorSenseByte25) {
		int rc;
		// Byte 25 picks between a short and a long redrive wait. Any other value gives the generic
		// redrive code.
		if (errorSenseByte25 == REDRIVE_COMMAND_FEW_SECONDS) {
			rc = 3872;
		} else if (errorSenseByte25 == REDRIVE_COMMAND_FEW_MINUTES) {
			rc = 3873;
		} else {
			rc = 3855;
		}
		return rc;
	}
	/**
	 * This method will convert a signed byte to an unsigned byte
	 * @param b
	 * @return int value of the unsigned byte
	 */
	public static int unsignedByteToInt(byte b) {
		  return (int) b & 0xFF;
		  }
	/**
	 * This method will convert a signed byte to an unsigned long value.
	 * @param b
	 * @return long value of the unsigned byte
	 */
	public static long unsignedByteToLong(byte b) {
		  return (long) b & 0xFFL;
		}
	/**
	 * Converts a 32 bit value into its unsigned long value
	 * @param input
	 * @return the unsigned value
	 */
	public static long unsignedIntToLong(int input) {
		// Restores the unsigned value of a 32-bit int. For example, -1 becomes 4294967295.
		return (long) input & 0xFFFFFFFFL;
	}
	/**
	 * @return the indexToOutputData
	 */
	public int getIndexToOutputData() {
		int indexToOutputData;
		return indexToOutputData = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_OUTPUT_DATA;
	}

	/**
	 * @return the indexToEssniData
	 */
	public int getIndexToEssniData() {
		int indexToEssniData =0;
		return indexToEssniData = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_ESSNI_DATA;
	}

    public int getLss() {
        // The byte is widened with its sign, so values 0x80 and above come back negative.
        return rawData[(currentResponse*SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_LSS];
    }
    
    public int getDevice() {
        // Signed like getLss: values 0x80 and above are negative.
        return rawData[(currentResponse*SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_DEVICE];
    }

    /**
     * @return the indexToInputData
     */
    public int getIndexToInputData() {
        int indexToInputData =0;
        return indexToInputData = (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_INPUT_DATA;
    }

    public byte getCommandCode() {
    	return rawData[(currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_COMMAND_CODE];
    }

    public byte[] getRawData() {
    	// Returns the held array itself, so changes made by the caller are seen by every later
    	// read.
    	return rawData;
    }

    public void setRawData(byte[] rawData) {
    	// Only the buffer is replaced. The current slot and the last-response flag stay as they
    	// were and are applied to the new data.
    	this.rawData = rawData;
    }

    /**
     * This method is used to translate the different errors returned by the invoke into a
     * common error that is returned back to the layer above.
     * @param rc
     */
    public void setErrorCode(int rc) {
        // SUCCESS sets the success flag but leaves any earlier errorCode in place. Codes not
        // listed pass through unchanged as the error code.
        switch (rc){
            case SUCCESS:
                commandWasSuccessful = true;
                break;
            case TIME_OUT:
                //Timeout
                errorCode = -1099956224;
                commandWasSuccessful = false;
                break;
            case NO_RESOURCES:
                //No resources
                errorCode = 3841;
                commandWasSuccessful = false;
                break;
            case INVALID_REQUEST:
                //Invalid request to PABS
                errorCode = 3874;
                commandWasSuccessful = false;
                break;
            case COMPONENT_BUSY:
                //PABS is busy please wait
                errorCode = 3875;
                commandWasSuccessful = false;
                break;
            case PIPE_FULL:
                //Pipe is full. Please wait
                errorCode = 3876;
                commandWasSuccessful = false;
                break;
            case MACHINE_NOT_IMLED:
                //THe machine has not been IMLed
                errorCode = 3877;
                commandWasSuccessful = false;
                break;
            case PIPE_FENCE:
                //PABS is fenced
                errorCode = 3878;
                commandWasSuccessful = false;
                break;
            case WARM_START:
                //PABS is in warm start
                errorCode = 3840;
                commandWasSuccessful = false;
                break;
            case ERROR:
                //This is an aggregate error
                errorCode = 3879;
                commandWasSuccessful = false;
                break;
            case NI_CONNECTION_EXCEPTION:
                //NI connection exception
                errorCode = 3880;
                commandWasSuccessful = false;
                break;
            default : {
                //This is any other error
                errorCode= rc;
                commandWasSuccessful = false;
            }
        }
    }

    /**
     * This method returns true if the command was a success.
     *
     * @return
     */
    public boolean wasCommandSuccessful() {
        return commandWasSuccessful;
    }

    /**
     * When doing a PABS invoke you can invoke more than one call to PABS. This method returns
     * the index of the number of requests field for the current response.
     *
     * @return index
     */
    public int getIndexToNumberOfRequests() {
        return (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_NUM_OF_REQ;
    }
    /**
     * This method will return the number of organized requests that you invoked.
     *
     * @return
     */
    public int getNumberOfRequest() {
        int indexToNumberOfRequests =  (currentResponse * SIZE_OF_PA_RESPONSE) + NIPabsByteOS.OFFSET_TO_PA_IOCTL_NUM_OF_REQ;
        // The count is a single unsigned byte, 0 to 255.
        return getIntValueFromByteArray(indexToNumberOfRequests, 1);
    }

    /**
     * This method returns the output data sized for the output buffer size. If the size
     * is bigger than 64000 bytes then it will return just those bytes from the response set.
     *
     * @return
     */
    public byte[] getOutputDataArray() {
        int indexToOutputData = getIndexToOutputData();
        int byteCount = getByteCount();
        // The byte count field is 2 bytes, so it can reach 65535. Only values of 64000 and above
        // are capped. rawData must hold indexToOutputData + byteCount bytes, or arraycopy throws.
        if (byteCount >= SIZE_OF_PA_OUTPUT_DATA_LARGE_BUFFER)
            //If the raw data is >= 64000 then we can grab 64000 bytes
            byteCount = SIZE_OF_PA_OUTPUT_DATA_LARGE_BUFFER;
        byte[] outputDataArray = new byte[byteCount];
        System.arraycopy(rawData,indexToOutputData, outputDataArray, 0, byteCount);
        return outputDataArray;
    }

    /**
     * This method returns the output data sized for the large output buffer.
     *
     * @return
     */
    public byte[] getLargeOutputDataArray() {
        int indexToOutputData = getIndexToOutputData();
        // Always copies 64000 bytes whatever the byte count says, so rawData must extend that far
        // past the output data start.
        byte[] outputDataArray = new byte[SIZE_OF_PA_OUTPUT_DATA_LARGE_BUFFER];
        for(int i=0;i<SIZE_OF_PA_OUTPUT_DATA_LARGE_BUFFER;i++)
            outputDataArray[i] = rawData[indexToOutputData + i];
        return outputDataArray;           
    }

    /**
     * This method is used to extract the sense data returned by PABS
     *
     * @param numberOfBytesToGet - number of error sense bytes requested in the command
     * @return - sense data from the response
     */
    public byte[] getSenseData(int numberOfBytesToGet) {

        int start = getIndexToOutputData();
        byte[] retData = new byte[numberOfBytesToGet];

        // Sense bytes start at the beginning of the output data, the same place getErrorCode reads
        // from.
        for(int i=0;i<numberOfBytesToGet ;i++)  {
            retData[i]=rawData[i+start];
        }
        return retData;
    }


    /**
     * This method is used when capturing exceptions for return.
     *
     * @return command code that generated the exception
     */
    public String getCommand() {
        // When the first input byte is 0x18, the command code is taken from input byte 6 instead.
        // The result is lowercase hex without padding, so 0x05 becomes "5".
        if (PRSD_COMMAND == rawData[getIndexToInputData()]){
            return Integer.toHexString(0xFF & (int)rawData[getIndexToInputData()+6]);
        }
        return Integer.toHexString(0xFF & (int)rawData[getIndexToInputData()]);
    }

	
}
