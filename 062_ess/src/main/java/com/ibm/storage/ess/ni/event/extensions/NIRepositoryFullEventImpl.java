package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap221;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * Decodes a repository or space-full event from fixed offsets in the payload. Each setData call
 * adds one SNMP trap.
 */
public class NIRepositoryFullEventImpl extends NIEventImpl implements NIRepositoryFullEvent {

	private static final long serialVersionUID = 1L;
	// logger
	private static final Logger logger = NILoggerFactory.getLogger(NIRepositoryFullEventImpl.class);

	
	/**
	 * Shared by every instance of this class and built once, on first use.
	 */
	private static volatile Class[] listenerTypes = null;

	/**
	 * Each setData call appends one trap, so calling it twice leaves two traps in the list.
	 */
	protected Vector snmpTrapList = new Vector();

	// Repository/OS usage above watermark when an event is generated
	private int watermark;
	
	// 0 == fb volume 
	// 1 == ckd volume
	private int volumeType;
	
    // 0x01 = Repository is 80% full (warning)
    // 0x02 = Repository is full
    // 0x03 = Out of Space exception 80% full (warning)
    // 0x04 = Out of Space exception full
    // 0x05 = Track space 80% full (warning)
    // 0x06 = Track space full
    // 0x07 = Volume full (warning)
    // 0x08 = Volume full 
    // 0x09 = 200GB repository/pool free space or 5GB OS space (severe)
    // 0x0A = 20GB repository/pool free space or 1GB OS space  (fatal)
	private int messageCode;
	
	// extent pool id of repository / pool or the volume
	private NIExtentPoolID extentPoolID;
	
	// id of the affected volume
	private NIVolumeID volumeID;
	
	// 0 = repository/pool is not exhausted
	// 1 = repository/pool is exhausted
	private int exhausted;
	
	// starting offset for data in the byte array
	private final int OFFSET = 28;

	/**
	 * returns the listener type, forcing a rebuild if we have changed the listener types
	 */
	@Override
	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}
	
	/**
	 * Constructs the listenertypes by inserting subclass listeners at the front
	 * of the listeners of the superclass.
	 */
	private void buildListenerTypes() {
		// get the listeners from the superclass
		Class[] parentListeners = super.getListenerTypes();

		// add the extra listener types
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NIRepositoryFullEventListener.class;

		// add the listeners from the superclass
		System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
		listenerTypes = types;
	}
	
	/**
	 * Always read big-endian. The 16-byte image ID is at 8, the code byte at 28, the available
	 * percentage at 29, the pool at 30-31 and the volume at 38-39.
	 */
	@Override
	public void setData(byte[] data) {

		// create byte array element
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		byteElement.setBigEndian(true);
		
		// extract data from byte array
		String storageFacilityImageMTMS = byteElement.extractString(8, 16);
		// Concatenating "" turns a null extraction into the text "null" instead of passing null
		// on.
		NIESSID essID = new NIESSID(storageFacilityImageMTMS+"");

		// Get byte representing volumn type
		byte firstByte = byteElement.extractByte(OFFSET);
		// Only codes 0x01 and 0x02 give type 0. Every other byte, unknown ones included, gives 1.
		volumeType = (firstByte == 0x1 || firstByte == 0x2) ? 0 : 1;

		// A byte outside 0x01 to 0x0A leaves messageCode as it was, which is 0 on a fresh
		// instance.
		if (firstByte == (byte) 0x01) {
	        /**
	         * 1) Repository is 80% full (warning).
	         */
			this.messageCode = 0x01;
		} else if ( firstByte == (byte) 0x02 ) {
	        /**
	         * 2) Repository is full.
	         */
			this.messageCode = 0x02;
		} else if ( firstByte == (byte) 0x03 ) {
	        /**
	         * 3) Out of Space exception 80% full (warning).
	         */
			this.messageCode = 0x03;
		} else if ( firstByte == (byte) 0x04 ) {
	        /**
	         * 4) Out of Space exception full.
	         */
			this.messageCode = 0x04;
		} else if ( firstByte == (byte) 0x05 ) {
	        /**
	         * 5) Track space 80% full (warning).
	         */
			this.messageCode = 0x05;
		} else if ( firstByte == (byte)  0x06 ) {
	        /**
	         * 6) Track space full.
	         */
			this.messageCode = 0x06;
		} else if ( firstByte == (byte)  0x07 ) {
	        /**
	         * 7) Volume full (warning).
	         */
			this.messageCode = 0x07;
		} else if ( firstByte == (byte) 0x08 ) {
	        /**
	         * 8) Volume full.
	         */
			this.messageCode = 0x08;
		} else if ( firstByte == (byte) 0x09 ) {
	        /**
	         * 9) 200GB repository/pool free space (severe).
	         * or 5 GB OS space (severe)
	         */
			this.messageCode = 0x09;
		} else if ( firstByte == (byte)  0x0A ) {
	        /**
	         * 10) 20GB repository/pool free space (fatal)
	         * or 1 GB OS space (fatal)
	         */
			this.messageCode = 0x0A;
		} 

		// set exhausted boolean
		this.exhausted = (firstByte == (byte) 0x02 || firstByte == (byte) 0x04 || firstByte == (byte) 0x08) ? 1 : 0; 
		// Codes 0x02, 0x04 and 0x08 report 100. Otherwise the value is 100 minus the percentage
		// still available, so 20 available gives 80.
		if (this.exhausted == 1) {
			this.watermark = 100;
		} else {
			int available = byteElement.extractByte(OFFSET + 1);
			this.watermark = 100 - available;
		}
		
		// extent pool number
		int extPoolNum = byteElement.getIntValueFromBytes(30, 31);
		this.extentPoolID = new NIExtentPoolID(essID, extPoolNum );


		// volume id
		int volumeAddress = byteElement.getIntValueFromBytes(38, 39);
		// The ID uses the hex text of the same two bytes whose numeric value goes into the trap.
		this.volumeID = new NIVolumeID( essID, NIByteArray.toHexString(byteElement.getBytes(38,39)) );

		// create snmp trap
		NISnmpTrap221 snmp =  new NISnmpTrap221(storageFacilityImageMTMS, messageCode, extPoolNum, watermark, exhausted, volumeAddress);
		logger.debug_general("Generating trap:\n" + snmp.toString());
		
		// add snmp trap to list
		snmpTrapList.add(snmp);

	}

	@Override
	public int getWatermark() {
		return this.watermark;
	}
	
	@Override
	public NIVolumeID getVolumeID() {
		return this.volumeID;
	}

	@Override
	public int getExhausted() {
		return this.exhausted;
	}
	
	@Override
	public int getVolumeType() {
		return this.volumeType;
	}
	
	@Override
	public int getMessageCode() {
		return this.messageCode;
	}
	
	@Override
	public NIExtentPoolID getExtentPoolID() {
		return this.extentPoolID;
	}
 
	@Override
	public Vector getSnmpTraps() {
		return this.snmpTrapList;
	}
	
	@Override
	public String toString() {
		
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		
		buffer.append("Volume type: " + this.volumeType + ", ");
		buffer.append("Message Code: " + this.messageCode + ", ");
		// The exhausted flag is printed under the label "Reason code".
		buffer.append("Reason code: " + this.exhausted + ", ");
		buffer.append("Extent Pool ID: " + this.extentPoolID + ", ");
		buffer.append("Watermark: " + this.watermark + " ]");
		buffer.append("Volume ID: " + this.volumeID + " ]");
		
		return buffer.toString();
	}
	
}
