/*
 * Parses copy-relationship records from raw event bytes and keeps them in a list that the
 * creation, deletion and completion subclasses share. extractFlashCopyRelationship decodes one
 * record at a given offset into an NIRelationshipImpl holding a source/target volume pair and an
 * attribute object. setData appends each decoded record, so repeated calls with different offsets
 * build a bulk event. getListenerTypes prepends NIFlashCopyEventListener to the parent's types
 * once per class, and toString summarises the list.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIFlashCopyAttributeImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

/**
 * Base class for FlashCopy events.
 */
public class NIFlashCopyEventImpl extends NICopyServicesEventImpl implements NIFlashCopyEvent,NICopyServicesBulkEvent {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEventImpl.class);
	/**
	 * Each subclass declares its own private static cache; this one holds only this class's
	 * combined list.
	 */
	private static Class[] listenerTypes = null;
	private Vector relationList = new Vector();
	
	private static final int RESOURCE_OFFSET_THREE_OFFSET = 32;
	
	public NIFlashCopyEventImpl(){}
	
	public NIFlashCopyEventImpl(Date eventDate){
		super(eventDate);
	}
	
	public NIFlashCopyEventImpl(Date eventDate, NIRelationship newRelationship){
		super(eventDate);
		// Replaces the field's initial vector so that the list starts with just newRelationship.
		relationList = new Vector();
		relationList.addElement(newRelationship);
	}
	
	public Class[] getListenerTypes() {
		if ( listenerTypes == null ) buildListenerTypes();
		return listenerTypes;
	}

	private void buildListenerTypes() {		
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	protected static NIRelationship extractFlashCopyRelationship(byte[] data, int offset){
		
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		byteElement.setBigEndian(true);
		
		// With offset 0, the 16-character string comes from bytes 12 to 27. The remaining fields
		// sit 32 bytes further on: source LSS at 34, source volume at 35, target LSS at 36, target
		// volume at 37, and the flag bytes at 38 and 39.
		String SFIMTMS = byteElement.extractString(offset+12, 16);
		NIESSID essID = new NIESSID(""+SFIMTMS);
		offset += NIFlashCopyEventImpl.RESOURCE_OFFSET_THREE_OFFSET;
		// Masking with 0xFF turns a signed byte such as 0x80 into 128 rather than -128.
		NILSSID sourceLssID = new NILSSID(essID, data[offset+2] & 0xFF);
		NIVolumeID sourceLSSVolume = new NIVolumeID(sourceLssID, data[offset+3] & 0xFF);
		NILSSID targetLssID = new NILSSID(essID, data[offset+4] & 0xFF);
		NIVolumeID targetLSSVolume = new NIVolumeID(targetLssID, data[offset+5]& 0xFF);
		NIResourceIDPair lssVolumePair = new NIResourceIDPair(sourceLSSVolume, targetLSSVolume);
		int flagByte1 = offset + 6;
		int flagByte2 = offset+ 6+1;
		
		// Some flags are read inverted: source, establishedWithBackground and valid are true when
		// their bit is clear. Source and target are always opposite because both come from bit 0
		// of the first flag byte.
		boolean source = !byteElement.bitIsSet(flagByte1, 0), 
		target = byteElement.bitIsSet(flagByte1, 0), 
		fullVolumeRelation = byteElement.bitIsSet(flagByte1, 1), 
		establishedWithBackground = !byteElement.bitIsSet(flagByte1, 2),
		backgroundCopyActive = byteElement.bitIsSet(flagByte1, 3), 
		persistent = byteElement.bitIsSet(flagByte1, 4), 
		writeInihibited = byteElement.bitIsSet(flagByte1, 5), 
		valid = !byteElement.bitIsSet(flagByte1, 6),
		changeRecordingEnabled = byteElement.bitIsSet(flagByte1, 7),
		revertible = byteElement.bitIsSet(flagByte2, 0),
		srcWriteInhibited = byteElement.bitIsSet(flagByte2, 1),
		flashInitRelation = byteElement.bitIsSet(flagByte2, 2),
		tseVolume = byteElement.bitIsSet(flagByte2, 3),
		failTgtDueToOutOfSpaceEnabled = byteElement.bitIsSet(flagByte2, 4),
		targetInFailedState = byteElement.bitIsSet(flagByte2, 5),
		numTracksRemainNotAvailable = byteElement.bitIsSet(flagByte2, 6),
		writeInhibitedRepositoryFull = byteElement.bitIsSet(flagByte2, 7);
		
		int NumTracksRemainingToCopy = byteElement.extractInt(offset+8);
		
		// timestamps are stored in seconds
		Date whenCreated = new Date(((long)byteElement.extractInt(offset+12))*1000);
		// The cast to long comes before the multiplication by 1000, so large second counts do not
		// overflow int arithmetic.
		Date recentSnapshot = new Date(((long)byteElement.extractInt(offset+16))*1000);
		
		// The mask keeps the 32-bit value unsigned, so a raw value of -1 becomes 4294967295.
		long flcSequenceNumber = byteElement.extractInt(offset+20) & 0xffffffffL;
		int preserveMirrorParameter = byteElement.getIntValueFromBytes(offset+24, offset+25);
		boolean eseVolume = byteElement.bitIsSet(offset+26, 0);
		
		int targetType = 0x00;  // normal
		// If both bits are set, extent space efficient takes precedence and targetType is 0x02.
		if (eseVolume){
			targetType = 0x02;  // extent space efficient
		} else if (tseVolume){
			targetType = 0x01;  // track space efficient
		}
		// either kind of space efficient target counts as thin provisioned
		tseVolume = tseVolume | eseVolume;
		
		NIFlashCopyAttributeImpl flashCopyAttribute = new NIFlashCopyAttributeImpl(
				source, 
				target, 
				fullVolumeRelation, 
				persistent,
				changeRecordingEnabled,
				establishedWithBackground,

				backgroundCopyActive,
				writeInihibited, 
				whenCreated, 
				recentSnapshot,
				
				valid,
				revertible,
				srcWriteInhibited,
				NumTracksRemainingToCopy,
				
				flcSequenceNumber,
				flashInitRelation,
				tseVolume,
				failTgtDueToOutOfSpaceEnabled,
				
				targetInFailedState,
				numTracksRemainNotAvailable,
				writeInhibitedRepositoryFull,
				preserveMirrorParameter,
				
				targetType,
				-1 );
		
		NIRelationship resource = new NIRelationshipImpl(lssVolumePair, flashCopyAttribute);
			
		return resource;
		
	}
	
	public void setData(byte[] data){
		// Parses one relationship starting at the first byte of data.
		setData(0, data);
	}
	
	/**
	 * @param offset location in data to start parsing the relationship
	 * @param data
	 */
	public void setData(int offset, byte[] data){
		NIRelationship relationTemp = null;
		relationTemp = NIFlashCopyEventImpl.extractFlashCopyRelationship(data, offset);
		// Appends rather than replaces, so each call adds one more relationship to the event.
		relationList.addElement(relationTemp);
	}
	
	public NIRelationship[] getRelationships(){
		NIRelationship[] relationArray = new NIRelationship[relationList.size()];
		// Returns a new array on each call; an empty list gives an empty array.
		relationArray = (NIRelationship[])relationList.toArray(relationArray);
		return relationArray; 
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer( super.toString() + " [ ");
		// Beyond 8 relationships only the count is printed, so 9 entries give "9 relationships".
		if(relationList.size() > 8){
			buffer.append(relationList.size()).append(" relationships");
		}else{
			for(int i = 0; i <relationList.size(); i++){
				buffer.append(i +" - "+relationList.elementAt(i));
				if(i <(relationList.size()-1)){
					buffer.append(", ");
				}
			}
		}
		buffer.append(" ] ");
		return buffer.toString();
	}
}
