package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap221;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * A repository for NISE and NISC point in time copies is or is about to be full.
 * For <i>preliminary</i> messages, Data contains the percentage of the nominal size remaining. For
 * <i>final</i> messages, Data contains the indication of terminal exhaustion.
 */

public class NIRepositoryFullEventImpl extends NIEventImpl 
											implements NIRepositoryFullEvent{
	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIRepositoryFullEventImpl.class);

	/**
	 * Shared by all instances and built on the first getListenerTypes() call. Null means it has
	 * not been built yet.
	 */
	private static volatile Class[] listenerTypes = null;
	protected Vector snmpTrapList = new Vector();

	private int watermark, volumeType, exhausted;
	private NIExtentPoolID extentPoolID;
	
	// offset of reason code
	private final int OFFSET = 28;
	

	
	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}
	
	private void buildListenerTypes() {
		// This class's listener goes at index 0 and the parent's types follow, so the array is one
		// longer than the parent's.
		Class[] parentListeners = super.getListenerTypes();

		Class[] types = new Class[parentListeners.length + 1];

		types[0] = NIRepositoryFullEventListener.class;

		System.arraycopy(parentListeners,// source array 
				 0,					// source index 
				 types,		// destination array
				 1,				// destination index 
				 parentListeners.length		// number of elements to copy
				);
		listenerTypes = types;
	}
	
	/**
	 * Set the data for all of the fields from a byte array extracted from an event packet.
	 * @param data a byte array, typically from an SSR or MM packet. This function performs
	 * 		  all of the necessary data extraction and conversions required.
	 * Data format is:
	 * units character #8-23 Storage Facility Image MTMS
	 * units reason #28 Reason code for repository exhaustion.
	 *00 = unknown 
	 * 01 = NISE repository full
	 * 02 = NISE repository exhausted
	 * 03 = NISC logical volume full
	 * 04 = NISC logical volume exhausted
	 *
	 * units percent #29
	 * Percent remaining is a count out of 100 of how much remains, expressed in hexadecimal.
	 * Percent full is 100 less this value.
	 * units number #30-31 Extent Pool Number
	 */
	public void setData(byte[] data) {
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		byteElement.setBigEndian(true);

		// The 16 characters at offsets 8 to 23 are the MTMS. They also go into the trap unchanged.
		String SFIMTMS = byteElement.extractString(8, 16);		
		NIESSID essID = new NIESSID(""+SFIMTMS);
		
		byte firstByte = byteElement.extractByte(OFFSET);		
		// Codes 1 and 2 give type 0 (NISE). Every other code, including 0 (unknown), gives type 1
		// (NISC).
		volumeType = (firstByte == 1 || firstByte == 2) ? 0 : 1;
		// Codes 2 and 4 mean exhausted. In that case the watermark is fixed at 100 and byte 29 is
		// not read.
		exhausted = (firstByte == 2 || firstByte == 4) ? 1 : 0;
		if (exhausted == 1){
			watermark = 100;
		}else {
		// Byte 29 is percent remaining, so 0x0F (15) gives a watermark of 85.
		int available = byteElement.extractByte(29);
			watermark = 100 - available;
		}
		
		// Bytes 30 and 31 are read big-endian, as set above.
		int extPoolNum = byteElement.extractShort(30);
		extentPoolID = new NIExtentPoolID(essID, extPoolNum);

		NISnmpTrap221 snmp = new NISnmpTrap221(SFIMTMS, volumeType, extPoolNum, watermark, exhausted);
		logger.debug_general("Generating trap:\n" + snmp.toString());
		// Every call appends a trap, so calling setData twice leaves two traps in the list.
		snmpTrapList.add(snmp);
	}
	
	/**
	 * Get the watermark - percetage full.
	 * @return will be a value between <code>0</code> and <code>100</code> inclusive (if 
	 * percent full has been set - if not, will be 0).
	 */
	public int getWatermark(){
		return watermark;
	}
	
	/**
	 * Get the Extent Pool ID
	 * @return Will be the extent pool ID along with the ESS ID.
	 */
	public NIExtentPoolID getExtentPoolID(){
		return extentPoolID;
	}
	
	/**
	 * Will the repository be exhausted?
	 * @return <code>0</code> = Not exhausted it; or <code>1</code> = it will be (Usually is)
	 */
	public int getExhausted(){
		return exhausted;
	}
	
	/**
	 * Get the volume type for this repository.
	 * @return 0 = NISE, 1 = NISC
	 */
	public int getVolumeType(){
		return volumeType;
	}
	
	/**
	 * Fetch the SNMP concrete tap objects
	 * @return a list of traps
	 */
	public Vector getSnmpTraps(){
		return snmpTrapList;
	}
	
	/**
	 * Print
	 * @return a listing of this event's data
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		
		buffer.append("Volume type: " + volumeType + ", ");
		buffer.append("Reason code: " + exhausted + ", ");
		buffer.append("Extent Pool ID: " + extentPoolID + ", ");
		buffer.append("Watermark: " + watermark + " ]");
		
		return buffer.toString();
	}
}
