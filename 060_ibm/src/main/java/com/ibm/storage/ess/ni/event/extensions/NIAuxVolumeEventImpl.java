package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.resource.NIAuxVolumeImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Base class for aux volume events. It supplies extractNIAuxVolume to the subclasses, which parse
 * a volume record.
 */
public class NIAuxVolumeEventImpl extends NIEventImpl implements
		NIAuxVolumeEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory
			.getLogger(NIAuxVolumeEventImpl.class);

	// The static array cache of NIEventListener types.
	private static Class[] listenerTypes = null;

	public NIAuxVolumeEventImpl() {
		super();
	}

	/**
	 * Returns the listener array type that will process this event.
	 * 
	 * @return the listener class type that will process this event.
	 */
	public Class[] getListenerTypes() {
		// Built once on first use and shared by all instances.
		if (listenerTypes == null)
			buildListenerTypes();

		return listenerTypes;
	}

	/**
	 * buildListenerTypes
	 * 
	 * Initialize the NIEventListener of this type.
	 */
	private void buildListenerTypes() {
		// Listener order runs from most specific to least: this type first, then the parent's
		// types.
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIAuxVolumeEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * Extracts out an NIAuxVolume from the stream of bytes.
	 * 
	 * @param byteArray
	 *            The byte array extracted from an aux vol event.
	 * @param base
	 *            - The offset at which the volume starts
	 * @param reef
	 *            - Indicates byte ordering
	 */
	protected NIAuxVolume extractNIAuxVolume(NIByteArray byteArray, int base,
			boolean reef) {
		NIAuxVolume resource = null;
		// Offsets are relative to base. The record is 18 MTMS, 5 number, 4 type, 17 name, 4 pool,
		// 4 allocation, 3×8 capacities, 4 threshold, 4 status, 4 rank, 4 data state, 4 config
		// state and 9 reserved, for a total of 105 bytes.
		int offset = 0;

		// Extract the storage facility image
		String storageFacilityImageMTMS = byteArray.extractString(base + offset,
				18);
		offset += 18;

		// The same ESS ID scopes the pool, rank and volume IDs built below.
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);

		// Get the aux volume number
		String auxVolumeNumber = byteArray
				.extractString(base + offset, 5);
		offset += 5;

		NIAuxVolumeType volumeType = NIOptionConverter
				.toAuxVolumeType(byteArray.extractInt(base + offset));
		offset += 4;

		String userName = byteArray.extractString(base + offset, 17);
		offset += 17;

		// Get the extent pool ID
		NIExtentPoolID extentPool = new NIExtentPoolID(essID,
				byteArray.extractInt(base + offset));
		offset += 4;

		int allocationMethod = byteArray.extractInt(base + offset);
		offset += 4;

		// Get the requested capacity
		long requestedCapacity = byteArray.extractLong(base
				+ offset);
		offset += 8;

		long capacity = byteArray.extractLong(base
				+ offset);
		offset += 8;

		long capacityAllocated = byteArray.extractLong(base
				+ offset);
		offset += 8;

		int logicalTrackThreshold = byteArray.extractInt(base
				+ offset);
		offset += 4;

		int logicalTrackStatus = byteArray.extractInt(base
				+ offset);
		offset += 4;

		NIVirtualRankID virtualRank = new NIVirtualRankID(essID,
				byteArray.extractInt(base + offset));
		offset += 4;

		int dataState = byteArray.extractInt(base + offset);
		offset += 4;

		int configurationState = byteArray.extractInt(base + offset);
		offset += 4;

		// Skip 9 bytes for unused portion
		offset += 9;

		// Extract the aux vol id
		NIAuxVolumeID auxVolID = null;
		try {
			// The volume number is hex text. For example, "12345" parses to 0x12345 (74565), and
			// the mask keeps 0x2345 (9029).
			int volNum = (Integer.parseInt(auxVolumeNumber, 16))
					& 0xFFFF;
			auxVolID = new NIAuxVolumeID(essID, volNum);
		} catch (NumberFormatException e) {
			logger
					.error("number format exception when extracting aux volume number... returning null resource");
			logger.throwable(e);
			// A volume number that is not hex discards the whole record, even though the other
			// fields were read successfully.
			return null;
		}

		resource = new NIAuxVolumeImpl(auxVolID, userName, extentPool,
				virtualRank,
				allocationMethod, volumeType, logicalTrackThreshold,
				logicalTrackStatus, capacity, capacityAllocated,
				requestedCapacity, dataState, configurationState);

		return resource;
	}
}
