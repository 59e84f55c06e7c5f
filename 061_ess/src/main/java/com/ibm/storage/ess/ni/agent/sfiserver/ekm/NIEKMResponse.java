package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIStruct;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Wire layout: a fixed 136-byte header, then totalSize - 136 payload bytes. On output, zero bytes
 * are added up to a 4-byte boundary. Fields use the ByteBuffer's byte order, and ByteBuffer.wrap
 * gives big-endian.
 */
public class NIEKMResponse extends NIStruct
{
    
    /////////////////// top section ////////////////////
    private static final Logger logger = NILoggerFactory
    .getLogger(NIEKMResponse.class);
    
    public static final int DA_CI_CMD_ENCRYPTION    = 0x00000001;  // cmd type: Device Adapter CI Encryption
    
    public static final int REASON_SUCCESS          = 0;           // successfully started config
    public static final int REASON_HMC_UNAVAILABLE  = 1;           // cannot get a host connection interface (ASSIST), HMC not available
    public static final int REASON_FAIL_TO_CONNECT_EKM = 2;        // start config failed due to error from ESKD (ekm)
    public static final int REASON_SOCKET_NOT_OPEN     = 3;        // start config failed due to logical connection could not be established
    public static final int REASON_NO_TCPIP_ADDRESS    = 4;        // start config failed due to no TCP/IP address
    
    /**
     * Must equal the summed field widths: 56 bytes of scalar fields plus 20 ints (80 bytes) = 136.
     * Both the payload length and the totalSize check depend on it.
     */
    public static final int DA_CMD_HAEDER_SIZE         = 136;      // size of the fixed header in bytes
    public static final int DA_CMD_HEADER_HDATA_LENGTH = 20;       // number of ints in hData
    
    /////////////////// end top section ////////////////////
    
    public int     cmdType = DA_CI_CMD_ENCRYPTION; // 0-3:  Type of I/O command: 1 Encryption
    public int     structSize;  // 4-7: Structure size from this field to end of this structure
    public long    pTCB;        // 8-15: pointer to task control block for this command
    public byte    subOrder;    // 16: command stage or subOrder
    private byte   unused;      // 17: reserved
    public byte    hmcId;       // 18: HMC interface id (ID for assist)
    public byte    ekmId;       // 19: ESKD ID, for message routing to the correct ESKD

    public int      totalSize;       // 20-23:  Total data length of all commands for one config command
    public int      essniTag;        // 24-27: Tag from ESSNI for this config command 
    public int      exchangeId;      // 28-31:  message exchange id 
    public short    uniqueId;        // 32-33:  unique identifier for configuration command  (command sequencer ID) (NI)
    public short    encryptGroup;    // 34-35:  encryption group from this configuration request (array id)
    public byte     lpar;            // 36:     LPAR
    public byte     errorCode;       // 37:     bits definition error code  
    public byte     reserved0;       // 38:     reserved
    public byte     subOrderRC;      // 39:     return code associated with subOrder command
    public short    lrc;             // 40-41:  HMC reason code
    public short    reserved1;       // 42-43:  reserved
    public int      reserved2;       // 44-47:  reserved
    public int      reserved3;       // 48-51:  reserved
    public int      reserved4;       // 52-55:  reserved
    /**
     * Keep the length at DA_CMD_HEADER_HDATA_LENGTH. fillFrom and insertInto both loop over
     * hData.length, so resizing the array shifts every payload byte.
     */
    public int[]     hData = new int[20]; // 56-135: header data per message type
    

    byte[]          buffer;

    /**
     * Zero unless totalSize is not a multiple of 4.
     */
    int             paddingSize         = 0;
    
    
    /**
     * Constructor to wrap byte[] to an EKM response
     *
     * @param data - byte array containing a valid representation of an EKM response
     */
    public NIEKMResponse(byte[] data)
    {
        fillFrom(ByteBuffer.wrap(data));
    }
    
    
    /**
     * returns size of current instance
     *
     * @return size 
     */
    public int getSize()
    {
        // Example: totalSize 138 gives paddingSize 2, so the size is 140.
        return totalSize + paddingSize;
    }

    
    /**
     * Inserts this struct into the given ByteBuffer
     *
     * @param buffer  ByteBuffer to insert this struct into
     */
    public void insertInto(ByteBuffer buffer)
    {
        buffer.putInt(cmdType);
        buffer.putInt(structSize);
        buffer.putLong(pTCB);
        buffer.put(subOrder);
        buffer.put(unused);
        buffer.put(hmcId);
        buffer.put(ekmId);
        buffer.putInt(totalSize);
        buffer.putInt(essniTag);
        buffer.putInt(exchangeId);
        buffer.putShort(uniqueId);
        buffer.putShort(encryptGroup);
        buffer.put(lpar);
        buffer.put(errorCode);
        buffer.put(reserved0);
        buffer.put(subOrderRC);
        buffer.putShort(lrc);
        buffer.putShort(reserved1);
        buffer.putInt(reserved2);
        buffer.putInt(reserved3);
        buffer.putInt(reserved4);
        for(int i= 0; i<hData.length; i++)
        {
            buffer.putInt(hData[i]);
        }
        // this.buffer is assigned only in fillFrom, which the constructor always calls.
        for(int i=0;i<this.buffer.length;i++)
        {
            buffer.put(this.buffer[i]);
        }
        // Adding the zero padding after the payload makes the bytes written equal getSize().
        if(paddingSize != 0)
        {
            buffer.put(new byte[paddingSize]);
            logger.debug_general("Padding "+paddingSize+" 0s.");
        }
    }
    
    /**
     * Fills this struct from the data in a ByteBuffer
     *
     * @param buffer
     *            ByteBuffer to extract the data from
     */
    public void fillFrom(ByteBuffer buffer)
    {
        cmdType = buffer.getInt();
        structSize = buffer.getInt();
        pTCB = buffer.getLong();
        subOrder = buffer.get();
        unused = buffer.get();
        hmcId = buffer.get();
        ekmId = buffer.get();
        totalSize = buffer.getInt();
        essniTag = buffer.getInt();
        exchangeId = buffer.getInt();
        uniqueId = buffer.getShort();
        encryptGroup = buffer.getShort();
        lpar = buffer.get();
        errorCode = buffer.get();
        reserved0 = buffer.get();
        subOrderRC = buffer.get();
        lrc = buffer.getShort();
        reserved1 = buffer.getShort();
        reserved2 = buffer.getInt();
        reserved3 = buffer.getInt();
        reserved4 = buffer.getInt();
        for(int i= 0; i<hData.length; i++)
        {
            hData[i] = buffer.getInt();
        }
        // Checked only after the header is read, because totalSize comes from it. Below 136 the
        // payload length would be negative.
        if (totalSize < DA_CMD_HAEDER_SIZE)
        {
            throw new IllegalArgumentException("Invalid EKM response totalSize: " + totalSize);
        }
        // Rejected before allocating, so a declared totalSize larger than the remaining data fails
        // without allocating an array that cannot be filled.
        if (totalSize - DA_CMD_HAEDER_SIZE > buffer.remaining())
        {
            throw new BufferUnderflowException();
        }
        this.buffer = new byte[totalSize-DA_CMD_HAEDER_SIZE];
        for(int i=0;i<this.buffer.length;i++)
        {
            this.buffer[i] = buffer.get();
        }
        // Example: totalSize 138 leaves remainder 2, so paddingSize is 2. An aligned size such as
        // 140 leaves paddingSize untouched.
        if (totalSize % 4 != 0)
        {
            paddingSize = 4 - (totalSize % 4);
        }
    }
    
    /**
     * Returns a String-representation of the data in this struct
     *
     * @return the data represented in this struct
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("EKMResponseData { ");
        buffer.append("cmdType = "      + cmdType      + ", ");
        buffer.append("structSize = "   + structSize   + ", ");
        buffer.append("pTCB = "         + pTCB         + ", ");
        buffer.append("subOrder = "     + subOrder     + ", ");
        buffer.append("unused = "       + unused       + ", ");
        buffer.append("hmcId = "        + hmcId        + ", ");
        buffer.append("ekmId = "        + ekmId        + ", ");
        buffer.append("totalSize = "    + totalSize    + ", ");
        buffer.append("essniTag = "     + essniTag     + ", ");
        buffer.append("exchangeId = "   + exchangeId   + ", ");
        buffer.append("uniqueId = "     + uniqueId     + ", ");
        buffer.append("encryptGroup = " + encryptGroup + ", ");
        buffer.append("lpar = "         + lpar         + ", ");
        buffer.append("errorCode = "    + errorCode    + ", ");
        buffer.append("reserved0 = "    + reserved0    + ", ");
        buffer.append("subOrderRC = "   + subOrderRC   + ", ");
        buffer.append("lrc = "          + lrc          + ", ");
        buffer.append("reserved1 = "    + reserved1    + ", ");
        buffer.append("reserved2 = "    + reserved2    + ", ");
        buffer.append("reserved3 = "    + reserved3    + ", ");
        buffer.append("reserved4 = "    + reserved4    + ", ");
        buffer.append("hData[] = "      + NIByteArrayServices.getDashedIntString(hData)    + ", ");
        // Only subOrder 9 leaves the payload out of the string form; every other value prints it
        // in hex.
        if(subOrder == 9)
        {
            buffer.append("buffer[] = bytes data hidden..." + ", ");
        }
        else
        {
            buffer.append("buffer[] = "  + NIByteArrayServices.getDashedHexString(this.buffer)    + ", ");
        }
        buffer.append("paddingSize = "  + paddingSize);
        buffer.append("}");
        
        return buffer.toString();
    }

}
