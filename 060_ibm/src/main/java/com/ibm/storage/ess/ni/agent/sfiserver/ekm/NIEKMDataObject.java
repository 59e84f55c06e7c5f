package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.io.Serializable;

/**
 * Parses a key manager event notification as soon as it is constructed. The constructor throws
 * IllegalArgumentException when the payload size is invalid.
 */
public class NIEKMDataObject implements Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIEKMDataObject.class);
	
	private static final long serialVersionUID = 1L;

	public static final int DA_EVENT_ATTR_EDATA_LENGTH = 20;
	public static final int K = 1024;
	public static final int DA_MAX_EVENT_PAYLOAD = (3*K);
	
	public static final int DA_EVENT_ATTR_OFFSET = 8; /* offset 8 (w/in kci_attr structure) of kdd_da_kc_event_attr */
	public static final int DA_EVENT_ATTR_MACHINE_LENGTH = 12; 
    
	public static final int DA_KEY_STORE_START_BYTE_INDEX = 0; 
	public static final int DA_KEY_STORE_BYTE_COUNT_INDEX = 1; 
	
	//just the received notification
	public byte[] data;
	
	
    public     int   attrSize;	/* size of entire attribute */
    public     int   offset2buff;	/* offset to buffer data from beg of attr */
    public     long pTcb;			/* ptr to HMC per lpar for the event */
    public     byte  subOrder;		/* da_kc_event_sub_order */
    public     byte  reserved1;		/* alignment reserve */
    public     byte  hmcId;		/* HMC id from Encrypt cmd */
    public     byte  ekmId;		/* EKM id from Encrypt cmd */
    public     int   exchnageId;		/* exchange id value to be used for DME */
    public     short uniqueId;		/* unique id value to be used for DME */
    public     short encryptGroup;	/* encrytion group from Encrypt cmd */
    public     String machine;		/* machine id */
    public     byte lpar;			/* lpar number */
    public     byte reserved2;		/* alignment reserve */
    public     short lrc;	            	/* last return code */
    public     int   seedBytes;		/* number of seed bytes received  */
    public     int   reserved4;		/* alignment reserve */
    public     int []eData = new int[DA_EVENT_ATTR_EDATA_LENGTH]; 	/* temp data area for eap use while processing the event*/
   
    public     int   payloadSize;
    public     byte[] kmPayload;
	
	public NIEKMDataObject(byte[] data) {
		this.data = data;
		this.resolve();
	}
	
	/* <li> This is where the offset and length definitions come into play and what translates what attribute
	 *      purpose here is to provide a clean way to put all the references to the bytes in the returned record
	 *      so it wont be spread between the class using this one and this one, some makes refactoring much easier				     
	 *      */
	protected void resolve() {
		NIByteArray byteArray = new NIByteArray(data);
		
		// Fields are read in fixed order and width from byte 8. Resizing or reordering one shifts
		// every later field. The fixed fields take 52 bytes, so eData starts at 60.
		int offset = DA_EVENT_ATTR_OFFSET;
        attrSize = byteArray.extractInt(offset); offset += 4;
        offset2buff = byteArray.extractInt(offset); offset += 4;
        pTcb = byteArray.extractLong(offset); offset += 8;
        subOrder = byteArray.extractByte(offset); offset++;
        reserved1 = byteArray.extractByte(offset); offset++;
        hmcId = byteArray.extractByte(offset); offset++;
        ekmId = byteArray.extractByte(offset); offset++;
        exchnageId = byteArray.extractInt(offset); offset += 4;
        uniqueId = byteArray.extractShort(offset); offset += 2;
        encryptGroup = byteArray.extractShort(offset); offset += 2;
        machine = byteArray.extractString(offset, DA_EVENT_ATTR_MACHINE_LENGTH); offset += DA_EVENT_ATTR_MACHINE_LENGTH;
        lpar = byteArray.extractByte(offset); offset++;
        reserved2 = byteArray.extractByte(offset); offset++;
        lrc = byteArray.extractShort(offset); offset += 2;
        seedBytes = byteArray.extractInt(offset); offset += 4;
        reserved4 = byteArray.extractInt(offset); offset += 4;
        
        // 20 ints, 80 bytes, so eData ends at byte 140.
        for(int i = 0; i < eData.length; i++) {
        	eData[i] = byteArray.extractInt(offset);
        	offset += 4;
        }
        
        // payloadSize sits at byte 140 and the payload begins at 144.
        payloadSize = byteArray.extractInt(offset);
        offset +=4;
        // Rejects a negative size, a size above 3072 (3*K), or one longer than the bytes left, so
        // the allocation and the reads stay inside data. Zero gives an empty payload.
        if (payloadSize < 0 || payloadSize > DA_MAX_EVENT_PAYLOAD || payloadSize > data.length - offset) {
        	logger.error("Invalid key manager payload size: " + payloadSize);
        	throw new IllegalArgumentException("Invalid key manager payload size: " + payloadSize);
        }
        kmPayload = new byte[payloadSize];
        for(int i = 0; i < payloadSize; i++) {
        	kmPayload[i] = byteArray.extractByte(offset);
        	offset ++;
        }
        
	}

	/* 
	 * The key manager payload is raw binary data and is printed as hex,
	 * except for sub order 5 where its contents are hidden.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIEKMDataObject {");
        buffer.append("attrSize = " + attrSize + ", " );
        buffer.append("offset2buff = " + offset2buff + ", " );
        buffer.append("pTcb = " + pTcb + ", " );
        buffer.append("subOrder = " + subOrder + ", " );
        buffer.append("reserved1 = " + reserved1 + ", " );
        buffer.append("hmcId = " + hmcId + ", " );
        buffer.append("ekmId = " + ekmId + ", " );
        buffer.append("exchangeId = " + exchnageId + ", " );
        buffer.append("uniqueId = " + uniqueId + ", " );
        buffer.append("encryptGroup = " + encryptGroup + ", " );
        buffer.append("machine = " + machine + ", " );
        buffer.append("lpar = " + lpar + ", " );
        buffer.append("reserved2 = " + reserved2 + ", " );
        buffer.append("lrc = " + lrc + ",");
        buffer.append("seedBytes = " + seedBytes + ", " );
        buffer.append("reserved4 = " + reserved4 + ", " );
        buffer.append("eData[] = " + NIByteArrayServices.getDashedIntString(eData) + ", " );
        buffer.append("payloadSize = " + payloadSize + ", " );
       
       // Sub order 5 payloads are never printed; only their length appears.
       if (5 == this.subOrder) {
    	   buffer.append("PayLoad[] = <<< " + this.kmPayload.length + " bytes data hidden... >>> } ");
       } else
           buffer.append("PayLoad[] = " + NIByteArrayServices.getDashedHexString(this.kmPayload) + " } ");
		
		return buffer.toString();
	}
}
