/*
 * Builds a SCSI host resource from a fixed-layout binary record, starting at an offset the caller
 * supplies and reading fields at running offsets. Fields this event does not use are skipped by
 * width only. Listener types are worked out on the first call and cached in a static array, with
 * this class's listener ahead of the parent's. Subclasses call extractNISCSIHost from their own
 * parsing.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * This is the parent class for the SCSI host events
 */
public class NISCSIHostEventImpl extends NIEventImpl implements
		NISCSIHostEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Cached listener list shared by every instance of this class; it stays null until the first
	 * getListenerTypes call.
	 */
	private static Class[] listenerTypes = null;

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		// One slot is added for this class's own listener; for example, two parent types give an
		// array of three, with NISCSIHostEventListener at index 0 and the parent types at indexes
		// 1 and 2.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISCSIHostEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * offset counts the bytes consumed from base, and each field's width is added after it is
	 * read, so a wrong width shifts every later field.
	 */
	protected NISCSIHost extractNISCSIHost(NIByteArray byteArray, int base) {

		NISCSIHost resource = null;
		int offset = 0;

		String storageFacilityImageMTMS = byteArray.extractString(base
				+ offset, 18);
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		offset = offset + 18;

		NISCSIHostID scsiHost = new NISCSIHostID(essID, byteArray
				.extractInt(base + offset));
		offset += 4;// sizeof(int)

		// fields not used by this event are skipped
		offset += 17;

		offset += 33;

		offset += 257;

		String hostType = byteArray.extractString(base + offset,
				17);
		offset += 17;

		offset += 4;

		int logicalBlockSize = (int) byteArray.extractInt(base + offset);
		offset += 4;

		int addressDiscovery = (int) byteArray.extractInt(base + offset);
		offset += 4;

		String portProfile = byteArray.extractString(base + offset,
				43);
		offset += 43;

		int portGroup = (int) byteArray.extractInt(base + offset);
		offset += 4;

		NIVolumeGroupID scsiVolumeGroup = new NIVolumeGroupID(essID,
				byteArray.extractInt(base + offset));
		offset += 4;

		// The port mask text is not passed to either constructor; it is set on the resource after
		// construction.
		String portMaskStr = byteArray.extractString(base + offset,	97);
		offset += 97;
		
		offset += 4;

		offset += 4;

		offset += 4;

		offset += 9;

		// Only the host name is decoded as UTF-8 here.
		String hostName = byteArray.extractString(base + offset,
				33, "utf-8");
		offset += 33;

		offset += 33;

		offset += 4;

		// Stays -1 when the host type text is null or empty, so the lookup is never made for
		// those.
		int hostTypeIndex = -1;
		if (hostType != null && hostType.length() > 0) {
			hostTypeIndex = NIHostConstants.findHostTypeIndex(hostType);
		}

		// A negative index (no host type, or a lookup that gave a negative result) uses the full
		// constructor, which carries the port profile, address discovery and block size, with ""
		// as the fifth argument; otherwise the short constructor takes only the type and the port
		// group.
		if (hostTypeIndex < 0) {
			resource = new NISCSIHostImpl(scsiHost, hostName,
					scsiVolumeGroup, hostType, "", portProfile,
					addressDiscovery, logicalBlockSize, portGroup);
		} else {
			resource = new NISCSIHostImpl(scsiHost, hostName,
					scsiVolumeGroup, hostType, portGroup);
		}
		((NISCSIHostImpl) resource).setPortMaskStr(portMaskStr);
		return resource;
	}

}
