/*
 * Maps an encryption command response to and from a fixed binary layout: a 136-byte header, then a
 * variable payload, then zero padding up to a multiple of four bytes. The constructor parses the
 * bytes through fillFrom, and insertInto writes the same fields back in the same order, so the two
 * must change together. getSize reports the padded length that insertInto writes.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIStruct;

import java.nio.ByteBuffer;

public class NIEKMResponse extends NIStruct {

	private static final Logger logger = NILoggerFactory.getLogger(NIEKMResponse.class);
	// Command Types.
	public	static final int DA_CI_CMD_ENCRYPTION = 1;
	
	// Return Reason Return Codes.
	public static final int REASON_SUCCESS = 0x00000000;  
    public static final int REASON_HMC_UNAVAILABLE = 0x00000001;  
    public static final int REASON_FAIL_TO_CONNECT_EKM = 0x00000002;  
    public static final int REASON_SOCKET_NOT_OPEN = 0x00000003; 
    public static final int REASON_NO_TCPIP_ADDRESS = 0x00000004;
	
	/**
	 * Equals the bytes read before the payload: 56 bytes of scalar fields plus 20 ints of hData
	 * (80 bytes).
	 */
	public	static final int DA_CMD_HAEDER_SIZE = 136;
	public  static final int DA_CMD_HEADER_HDATA_LENGTH = 20;
	
	//The following values represent all the details expected to parse the encryption response
	public int cmdType = DA_CI_CMD_ENCRYPTION;
	public int structSize;
	public long pTCB;
	public byte subOrder;
	private byte unused;
	public byte hmcId;
	public byte ekmId;
	public int totalSize;
	public int essniTag;
	public int exchangeId;
	public short uniqueId;
	public short encryptGroup;
	public byte lpar;
	public byte errorCode;
	public byte reserved0;
	public byte subOrderRC;
	public short lrc;
	public short reserved1;
	public int reserved2;
	public int reserved3;
	public int reserved4; 
	public int [] hData = new int[DA_CMD_HEADER_HDATA_LENGTH];
	byte [] buffer;
	/**
	 * Count of zero bytes added after the payload; it is set in fillFrom and never read from the
	 * input.
	 */
	int paddingSize = 0;

	public NIEKMResponse(byte [] data) {
		this.fillFrom(ByteBuffer.wrap(data));
	}

	/**
	 * For a totalSize of 150 this is 150 + 2 = 152.
	 */
	public int getSize() {
		return totalSize + paddingSize;
	}

	/**
	 * Needs a ByteBuffer with at least getSize() bytes remaining; the bytes are big-endian unless
	 * the buffer's order was changed.
	 */
	public void insertInto(ByteBuffer data) {
		data.putInt(cmdType);
		data.putInt(structSize);
		data.putLong(pTCB);
		data.put(subOrder);
		data.put(unused);
		data.put(hmcId);
		data.put(ekmId);
		data.putInt(totalSize);
		data.putInt(essniTag);
		data.putInt(exchangeId);
		data.putShort(uniqueId);
		data.putShort(encryptGroup);
		data.put(lpar);
		data.put(errorCode);
		data.put(reserved0);
		data.put(subOrderRC);
		data.putShort(lrc);
		data.putShort(reserved1);
		data.putInt(reserved2);
		data.putInt(reserved3);
		data.putInt(reserved4);
		for(int i = 0; i < hData.length; i++) {
			data.putInt(hData[i]);
		}
		for(int i = 0; i < buffer.length; i++) {
			data.put(buffer[i]);
		}
		if(paddingSize != 0){
			data.put(new byte[paddingSize]);
			logger.debug_general("Padding " + paddingSize + " 0s.");
		}
	}

	/**
	 * Reads in the buffer's byte order, which is big-endian for the constructor's wrapped array;
	 * input shorter than the header makes ByteBuffer throw BufferUnderflowException.
	 */
	public void fillFrom(ByteBuffer data) {
		this.cmdType = data.getInt();
		this.structSize= data.getInt();
		this.pTCB = data.getLong();
		this.subOrder = data.get();
		this.unused = data.get();
		this.hmcId = data.get();
		this.ekmId= data.get();
		this.totalSize = data.getInt();
		this.essniTag = data.getInt();
		this.exchangeId = data.getInt();
		this.uniqueId = data.getShort();
		this.encryptGroup = data.getShort();
		this.lpar = data.get();
		this.errorCode = data.get();
		this.reserved0 = data.get();
		this.subOrderRC = data.get();
		this.lrc = data.getShort();
		this.reserved1 = data.getShort();
		this.reserved2 = data.getInt();
		this.reserved3 = data.getInt();
		this.reserved4 = data.getInt();
		
		for(int i = 0; i < hData.length; i++) {
			hData[i] = data.getInt();
		}
		// totalSize includes the header, so the payload is what remains; e.g. 150 gives a 14-byte
		// payload.
		int bufferSize = totalSize - DA_CMD_HAEDER_SIZE;
		// Rejects a totalSize below the header size, or one that claims more payload bytes than
		// the input still holds.
		if (bufferSize < 0 || bufferSize > data.remaining()) {
			logger.error("Invalid response total size: " + totalSize);
			throw new IllegalArgumentException("Invalid response total size: " + totalSize);
		}
		buffer = new byte[bufferSize];
		for(int i = 0; i < buffer.length; i++) {
			buffer[i] = data.get();
		}
		// Pads to the next multiple of four: 150 % 4 = 2, so two bytes; a size that is already
		// aligned adds none.
		if(totalSize%4 != 0){
			this.paddingSize = 4 - totalSize%4;
		}
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("EKMResponseData { ");
		buffer.append("cmdType = " + cmdType + ", ");
		buffer.append("structSize = " + structSize + ", ");
		buffer.append("pTCB = " + pTCB + ", ");
		buffer.append("subOrder = " + subOrder + ", ");
		buffer.append("unused = " + unused + ", ");
		buffer.append("hmcId = " + hmcId + ", ");
		buffer.append("ekmId = " + ekmId + ", ");
		buffer.append("totalSize = " + totalSize + ", ");
		buffer.append("essniTag = " + essniTag + ", ");
		buffer.append("exchangeId = " + exchangeId + ", ");
		buffer.append("uniqueId = " + uniqueId + ", ");
		buffer.append("encryptGroup = " + encryptGroup + ", ");
		buffer.append("lpar = " + lpar + ", ");
		buffer.append("errorCode = " + errorCode + ", ");
		buffer.append("reserved0 = " + reserved0 + ", ");
		buffer.append("subOrderRC = " + subOrderRC + ", ");
		buffer.append("lrc = " + lrc + ", ");
		buffer.append("reserved1 = " + reserved1 + ", ");
		buffer.append("reserved2 = " + reserved2 + ", ");
		buffer.append("reserved3 = " + reserved3 + ", ");
		buffer.append("reserved4 = " + reserved4 + ", ");
		buffer.append("hData[] = " + NIByteArrayServices.getDashedIntString(hData) + ", ");
		// Payload bytes are left out of the text for sub order 9.
		if (this.subOrder == 9) 
	           buffer.append("buffer[] = bytes data hidden..., ");
		else 
	           buffer.append("buffer[] = " + NIByteArrayServices.getDashedHexString(this.buffer) + ", ");
		buffer.append("paddingSize = " + paddingSize + "}");
		return buffer.toString();
	}
}
