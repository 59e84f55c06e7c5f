/*
 * Base event for SCSI host cluster changes. It gives subclasses a parser that turns a fixed-width
 * cluster record into a cluster resource, and a listener-type list that extends the parent's. The
 * parser reads with whatever byte order the NIByteArray already has and starts at the base the
 * caller passes. The deleted-cluster subclass sets the order from its first byte and passes base
 * 20.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NISCSIHostClusterEventImpl extends NIEventImpl implements NISCSIHostClusterEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;
	/**
	 * One array is shared by all instances and filled on first use. It is separate from the
	 * same-named static in each subclass, so each class keeps its own list.
	 */
	private static Class[] listenerTypes = null;

	public NISCSIHostClusterEventImpl() {
		super();
	}
	/**
	 * Returns the array of interfaces this event supports
	 * 
	 * @return Class[] the array of listener interfaces this event type
	 *         supports
	 */

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISCSIHostClusterEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * Reads a cluster from a fixed-width record; fields not needed are skipped.
	 */
	protected NISCSIHostCluster extractNISCSIHostCluster(NIByteArray byteArray, int base) {
		NISCSIHostCluster resource = null;

		// offset is relative to base. The fields read sit at +0 (18-char storage image MTMS), +18
		// (cluster number), +350 (block size), +354 (address discovery), +405 (volume group) and
		// +560 (33-byte UTF-8 name). After the last skip the offset reaches 597, the full record
		// width.
		int offset = 0;

		String storageFacilityImageMTMS = byteArray.extractString((base + offset), 18);
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		offset += 18;

		int clusterNumber = byteArray.extractInt(base + offset);
		// The phantom ID keys the cluster by its number. The ID built further down keys it by
		// name. Both carry the same storage image ID.
		NISCSIHostClusterPhantomID clusterPhantomID = new NISCSIHostClusterPhantomID(essID, clusterNumber);
		offset += 4;

		offset += 17;

		offset += 33;

		offset += 257;

		offset += 17;

		offset += 4;

		int logicalBlockSize = byteArray.extractInt(base + offset);
		offset += 4;

		int addressDiscovery = byteArray.extractInt(base + offset);
		offset += 4;

		offset += 43;

		offset += 4;

		NIVolumeGroupID scsiVolumeGroup = new NIVolumeGroupID(essID, byteArray.extractInt(base + offset));
		offset += 4;

		offset += 97;

		offset += 4;

		offset += 4;

		offset += 4;

		offset += 9;

		offset += 33;

		String clusterName = byteArray.extractString((base + offset), 33, "utf-8");
		NISCSIHostClusterID clusterID = new NISCSIHostClusterID(essID, clusterName);
		offset += 33;

		offset += 4;

		// Every other field in the record is skipped, so the cluster carries only these five
		// values.
		resource = new NISCSIHostClusterImpl(clusterID, clusterPhantomID, scsiVolumeGroup, addressDiscovery, logicalBlockSize);

		return resource;
	}
}
