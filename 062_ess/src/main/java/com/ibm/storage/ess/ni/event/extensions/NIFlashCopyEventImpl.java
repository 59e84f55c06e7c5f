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
 * The NIFlashCopyEvent is passed to NIFlashCopyEventListeners batched events.
 * Events for changes in flashcopy relationship will be reported as
 * NIFlashCopyEvents.
 * 
 * 
 */
public class NIFlashCopyEventImpl extends NICopyServicesEventImpl
		implements NIFlashCopyEvent, NICopyServicesBulkEvent {
	/**
	 * The serialVersionUID for this class.
	 */
	private static final long serialVersionUID = 1L;

	/** The logger for issuing messages. */
	// CHECKSTYLE IGNORE - 1 LINES
	private static final Logger logger = NILoggerFactory
			.getLogger(NIFlashCopyEventImpl.class);

	/**
	 * the Vector to store flashCopy reltaionships.
	 */
	private Vector relationList = new Vector();

	/**
	 * The array of listener types that this event supports.
	 */
	private static Class[] listenerTypes = null;

	/**
	 * Default constructor for this class.
	 */
	public NIFlashCopyEventImpl() {
		super();
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param eventDate
	 *            The date the event was registered.
	 */
	public NIFlashCopyEventImpl(final Date eventDate) {
		super(eventDate);
	}

	/**
	 * Constructor for this class with an initial relationship.
	 * 
	 * @param eventDate
	 *            The date the event was registered.
	 * @param newRelationship
	 *            The first flashcopy relationship of this event.
	 */
	public NIFlashCopyEventImpl(final Date eventDate, NIRelationship newRelationship) {
		super(eventDate);
		// This replaces the Vector made by the field initializer, so the list starts with exactly
		// this one relationship. Vector accepts null, so a null relationship becomes an element.
		relationList = new Vector();
		relationList.addElement(newRelationship);
	}

	/**
	 * Returns an array of listener types that this type of event supports.
	 * 
	 * @return The listener types that this event supports.
	 */
	public Class[] getListenerTypes() {
		// listenerTypes is static, so the array is built on the first call and then shared by
		// every instance.
		if (listenerTypes == null) {
			buildListenerTypes();
		}

		return listenerTypes;
	}

	/**
	 * This utility method is called to build the listener types array.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		/**
		 * Parent class also needs to process this event, along with instances
		 * of NIFlashCopyEventListener
		 */
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * This method is used to convert the byteArray to a NIRelationship.
	 *
	 * @param data
	 *            byte array with flashCopy relationship information
	 * @param offset
	 *            start of the relationship record within the array
	 * @return NIRelationship populated from the byte array
	 */
	protected static NIRelationship extractFlashCopyRelationship(byte[] data, int offset) {

		NIByteArray byteElement = new NIByteArray();

		byteElement.setByteArray(data);
		byteElement.setBigEndian(true); // flags in Copy Services Messages is
		// sent in big endian, always.
		// extract the 16 byte storage facility identifier at offset 12
		String SFIMTMS = byteElement.extractString(offset + 12, 16);
		// Concatenating with "" turns a null result into the string "null" instead of passing null
		// on.
		NIESSID essID = new NIESSID("" + SFIMTMS);
		// All later fields are relative to the record start plus 32. For a record at offset 100,
		// the identifier is bytes 112..127, the source LSS is 134, the flags are 138 and 139, and
		// the last flag byte is 158. The array must hold at least offset + 59 bytes.
		offset = offset + 32;

		// extract the Source ESS LSS id information
		NILSSID sourceLssID = new NILSSID(essID, data[offset + 2] & 0xFF);
		NIVolumeID sourceLSSVolume = new NIVolumeID(
				sourceLssID, data[offset + 3] & 0xFF);

		// extract the target ESS LSS id information
		NILSSID targetLssID = new NILSSID(essID, data[offset + 4] & 0xFF);
		NIVolumeID targetLSSVolume = new NIVolumeID(
				targetLssID, data[offset + 5] & 0xFF);
		NIResourceIDPair lssVolumePair = new NIResourceIDPair(
				sourceLSSVolume, targetLSSVolume);
		// extract 6th and 7th byte flags from specific index
		int flagByte1 = offset + 6;

		int flagByte2 = offset + 7;

		// unpack the bits and convert to boolean values
		// CHECKSTYLE IGNORE - 34 LINES (for better readability)
		boolean source = !byteElement.bitIsSet(flagByte1, 0);
		boolean target = byteElement.bitIsSet(flagByte1, 0);
		boolean fullVolumeRelation = byteElement.bitIsSet(flagByte1, 1);
		boolean establishedWithBackground = !byteElement.bitIsSet(
				flagByte1, 2);
		boolean backgroundCopyActive = byteElement.bitIsSet(flagByte1,
				3);
		boolean persistent = byteElement.bitIsSet(flagByte1, 4);
		boolean writeInihibited = byteElement.bitIsSet(flagByte1, 5);
		boolean valid = !byteElement.bitIsSet(flagByte1, 6);
		boolean changeRecordingEnabled = byteElement.bitIsSet(flagByte1,
				7);
		// unpack the 2 byte flags
		// unpack the bits and convert to boolean values
		boolean revertible = byteElement.bitIsSet(flagByte2, 0);
		boolean srcWriteInhibited = byteElement.bitIsSet(flagByte2, 1);
		boolean flashInitRelation = byteElement.bitIsSet(flagByte2, 2);
		boolean tseVolume = byteElement.bitIsSet(flagByte2, 3);
		boolean failTgtDueToOutOfSpaceEnabled = byteElement.bitIsSet(
				flagByte2, 4);
		boolean targetInFailedState = byteElement.bitIsSet(flagByte2, 5);
		boolean numTracksRemainNotAvailable = byteElement.bitIsSet(
				flagByte2, 6);
		boolean writeInhibitedRepositoryFull = byteElement.bitIsSet(
				flagByte2, 7);
		int NumTracksRemainingToCopy = byteElement.extractInt(offset + 8);
		// The seconds are cast to long before multiplying by 1000, because values like
		// 1,700,000,000 times 1000 exceed the int range. The int is read as signed.
		Date whenCreated = new Date(
				(long) (byteElement.extractInt(offset + 12)) * 1000);
		Date recentSnapshot = new Date(
				(long) (byteElement.extractInt(offset + 16)) * 1000);
		// The mask reads the 4 bytes as unsigned, so 0xFFFFFFFF gives 4294967295 rather than -1.
		long flcSequenceNumber = byteElement.extractInt(offset + 20) & 0xffffffffL;
		int preserveMirrorParameter = byteElement.getIntValueFromBytes(offset + 24, offset + 25);
		// Byte 26 is shared: bit 0 marks ESE, and bits 3 and 4 hold the safeguarded flags read
		// below through flag2Byte1.
		boolean eseVolume = byteElement.bitIsSet(offset + 26, 0);
		// target type: 0 = fully provisioned, 1 = track space efficient, 2 = extent space efficient
		int targetType = 0;
		// If both bits are set, ESE wins and targetType is 2.
		if (eseVolume) {
			targetType = 2;
		} else if (tseVolume) {
			targetType = 1;
		}
		int flag2Byte1 = offset + 26;
		boolean isRelationSafeGuardedCopy = byteElement.bitIsSet(flag2Byte1, 3);
		boolean isRelationSafeGuardedCopyRecovery = byteElement.bitIsSet(flag2Byte1,
				4);
		boolean spaceEfficient = tseVolume || eseVolume;
        // Arguments are positional and must follow the NIFlashCopyAttributeImpl constructor order;
        // -1 is always passed in that slot.
        NIFlashCopyAttributeImpl flashCopyAttribute = new NIFlashCopyAttributeImpl(source,
                    target, fullVolumeRelation, persistent,
                    changeRecordingEnabled, establishedWithBackground,
                    backgroundCopyActive, writeInihibited, // CHECKSTYLE IGNORE THIS LINE
                    whenCreated, recentSnapshot, valid, revertible,
                    srcWriteInhibited, NumTracksRemainingToCopy,
                    flcSequenceNumber, flashInitRelation, spaceEfficient,
                    failTgtDueToOutOfSpaceEnabled, targetInFailedState,
                    numTracksRemainNotAvailable,
                    writeInhibitedRepositoryFull,
                    preserveMirrorParameter, targetType, -1,
					isRelationSafeGuardedCopy, isRelationSafeGuardedCopyRecovery);
		NIRelationship resource = new NIRelationshipImpl(lssVolumePair,
				flashCopyAttribute);
		return resource;
	}

	/**
	 * This overloaded routine populates the NIFlashCopyEvent with the data.
	 * 
	 * @param data
	 *            byte array of data received from device
	 */
	public void setData(byte data[]) {
		// The whole array is treated as one record starting at index 0.
		setData(0, data);
	}

	/**
	 * This overloaded routine populates the NIFlashCopyEvent with the data.
	 * 
	 * @param offset
	 *            start of the relationship record within the array
	 * @param data
	 *            byte array of data received from device
	 */
	public void setData(int offset, byte data[]) {
		NIRelationship relationTemp = null;
		// Each call appends one relationship with no duplicate check, so the same data given twice
		// yields two entries.
		relationTemp = extractFlashCopyRelationship(data, offset);
		relationList.addElement(relationTemp);
	}

	/**
	 * Retrieves the NIResource objects associated with this event.
	 * 
	 * @return The NIResource objects associated with this event.
	 */
	public NIRelationship[] getRelationships() {
		// Returns a new array, so changing it leaves the event's list untouched. An empty list
		// gives a zero-length array.
		NIRelationship[] relationArray = new NIRelationship[relationList
				.size()];
		relationArray = (NIRelationship[]) relationList.toArray(relationArray);
		return relationArray;
	}

	/**
	 * Returns the string containing text for the NIFlashCopyEvent in batched events.
	 * 
	 * @return The string representative of this event.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		// With more than 8 relationships only the count is printed; 9 entries produce "9
		// relationships".
		if (relationList.size() > 8) {
			buffer.append(relationList.size()).append(" relationships");
		} else {
			for (int i = 0; i < relationList.size(); i++) {
				buffer.append(i + " - " + relationList.elementAt(i));

				// The separator goes only between entries, never after the last.
				if (i < (relationList.size() - 1)) {
					buffer.append(", ");
				}
			}
		}
		buffer.append(" ] ");
		return buffer.toString();
	}
}
