package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEventListener;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMapImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * 
 * This is the base class for all NI VolumeGroup events
 * 
 * @see com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEvent
 * @see com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEventListener
 */

public class NIVolumeGroupEventImpl extends NIEventImpl implements
		NIVolumeGroupEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Static Logger variable.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIVolumeGroupEventImpl.class);
	
	// optimization for not having to rebuild classlist each time
	private static Class [] listenerTypes = null;

	
	
	/**
	 * Builds a list of listeners suitable for this event. 
	 * @return A Class[] in which the element with index 0 represents the most immediate "abstracted"
	 * listener interface for this event instance with subsequent elements having progressively more
	 * abstract vendor specific interfaces
	 * 
	 * @see com.ibm.storage.ess.ni.application.event.NIEvent#getListenerTypes()
	 */
	public Class[] getListenerTypes() {
		// This class has its own cache, separate from the same-named fields in the subclasses.
		// Subclasses reach it through super.getListenerTypes().
		if (listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
	}

	/**
	 * Determines the appropriate listener class for this event.
	 * 
	 */
	private void buildListenerTypes() {
		Class [] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIVolumeGroupEventListener.class;
		System.arraycopy(parentListeners, 0, 
				listenerTypes, 1, parentListeners.length);
	}
	
	
	

	/**
	 * Offsets are relative to base. The fields are: image at 0 (18 bytes), group number at 18,
	 * user name at 22 (33 bytes), type at 55, mask size at 76, and mask data from 84.
	 */
	protected NIVolumeGroup extractNIVolumeGroup(NIByteArray byteArray,
			int base, boolean reef) {
		NIVolumeGroup resource = null;
		NIESSID essID;
		int offset, lssNumber, count, deviceNumber;
		String storageFacilityImageMTMS, userName;

		offset = 0;

		/* StorageFacility Image*/
		storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
		essID = new NIESSID(storageFacilityImageMTMS);
		
		/* VolumeGroup number */
		NIVolumeGroupID volumeGroup = new NIVolumeGroupID(essID,
				byteArray.extractInt(base + (offset+=18)));
		
		 /* userName string */
		userName = byteArray.extractString(
				base + (offset+=4), 33);
		
		// how this should be interpreted
		NIVolumeGroupType volumeMapType = NIOptionConverter
				.toNIVolumeGroupType(byteArray.extractInt(base + (offset+=33)));
		
		offset += 4; // not used
		offset += 4; // not used
		// The three skips cover the 17 bytes from 59 to 75.
		offset += 9; // not used
		
		/* Map Size */		
		int sizeOfVolumeMapMask = byteArray.extractInt(base + (offset+=4));
		offset += 4; // not used
		// Moves past the mask size field and 4 unused bytes, so offset is now 84.
		offset += 4; // not used

		// extract volume list - representation differs depending on size
		NIVolumeGroupVolumeList volumeList = null;
		// This mask holds 256 two-byte slots, each an LSS number and a device number.
		if (sizeOfVolumeMapMask == 512) { // SCSI_MASK
			// extract volumes
			count = 0;
			NIVolumeID volumes[] = new NIVolumeID[sizeOfVolumeMapMask / 2];
			// two bytes per device
			for (int i = 0; i < sizeOfVolumeMapMask; i+=2) {
				// extract lss number and device number
				lssNumber = byteArray.getByteAsInt(i + offset + base);
				deviceNumber = byteArray.getByteAsInt(i + offset + base + 1);
				// Both bytes 0xff mark an empty slot, which stays null in the array.
				if ((lssNumber != 0xff) || (deviceNumber != 0xff)) {
					volumes[count] = new NIVolumeID(new NILSSID(essID,
							lssNumber), deviceNumber);
				}
				// Advances for empty slots too, so volumes[k] always matches slot k.
				count++;
			}
			try {
				volumeList = new NIVolumeGroupSCSIMapImpl(volumes);
			} catch (NIParameterInvalidServerException nipise) {
				// If the map is rejected, the group gets an empty SCSI map and the error is
				// logged.
				volumeList = new NIVolumeGroupSCSIMapImpl();				
				logger.throwable(nipise);
			}
		} else if (sizeOfVolumeMapMask == 8192) { // ESS_MASK
			volumeList = NIResourceFactory
					.newVolumeGroupVolumeList(volumeMapType);

			// extract volumes
			for (int i = 0; i < 256; i++) {				
				for (int j = 0; j < 256; j++) {
					// figure out which byte and bit we are dealing with						
					int byteNumber = j / 8;	// byte number
					int bitNumber = j % 8;  // bit number					
					if (byteArray.bitIsSet(base + (offset+ i*32+ byteNumber), bitNumber)) {
						volumeList.add(new NIVolumeID(new NILSSID(essID, i), j));
					}
				}
			}
		}

		resource = new NIVolumeGroupImpl(volumeGroup, userName, volumeMapType,
				volumeList);

		return resource;
	}

}
