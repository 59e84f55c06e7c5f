/*
 * Base event for SCSI host changes that decodes a fixed-width host record into a host resource.
 * The record uses the same offsets as the cluster record in NISCSIHostClusterEventImpl. Here,
 * though, the 33 bytes at offset 560 hold the cluster number as text. When that text is present,
 * extraction resolves it to a named cluster ID by querying the host configuration service agent,
 * so parsing one host can involve a server call. Listener types are built lazily and put the host
 * listener ahead of the parent's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIHostConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NISCSIHostEventImpl extends NIEventImpl implements NISCSIHostEvent, NIEventExtractionConstants {
	private static final Logger logger = NILoggerFactory.getLogger(NISCSIHostEventImpl.class);
	private static final long serialVersionUID = 1L;
	/**
	 * The field is volatile, and buildListenerTypes fills a local array before publishing it, so
	 * another thread never sees a half-filled array. Concurrent first calls may each build an
	 * equal copy.
	 */
	private static volatile Class[] listenerTypes = null;


	public NISCSIHostEventImpl() {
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
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NISCSIHostEventListener.class;
		System.arraycopy(parentListeners, 0, types, 1,
				parentListeners.length);
		listenerTypes = types;
	}

	/**
	 * Reads a SCSI host from a fixed-width record; fields not needed are skipped.
	 */
	protected NISCSIHost extractNISCSIHost(NIByteArray byteArray, int base) {
		NISCSIHost resource = null;

		// Read positions relative to base: host number +18, host type +329, block size +350,
		// address discovery +354, port profile +358, port group +401, volume group +405, port mask
		// +409 (97 chars), host name +527 and cluster number text +560.
		int offset = 0;

		String storageFacilityImageMTMS = byteArray.extractString((base + offset), 18);
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		offset += 18;

		NISCSIHostID scsiHost = new NISCSIHostID(essID, byteArray.extractInt(base + offset));
		offset += 4;

		offset += 17;

		offset += 33;

		offset += 257;

		String hostType = byteArray.extractString((base + offset), 17);
		offset += 17;

		offset += 4;

		int logicalBlockSize = byteArray.extractInt(base + offset);
		offset += 4;

		int addressDiscovery = byteArray.extractInt(base + offset);
		offset += 4;

		String portProfile = byteArray.extractString((base + offset), 43);
		offset += 43;

		int portGroup = byteArray.extractInt(base + offset);
		offset += 4;

		NIVolumeGroupID scsiVolumeGroup = new NIVolumeGroupID(essID, byteArray.extractInt(base + offset));
		offset += 4;

		String portMaskStr = byteArray.extractString((base + offset), 97);
		offset += 97;

		offset += 4;

		offset += 4;

		offset += 4;

		offset += 9;

		String hostName = byteArray.extractString((base + offset), 33, "utf-8");
		offset += 33;

		String clusterNumber = byteArray.extractString((base + offset), 33, "utf-8");
		NISCSIHostClusterPhantomID clusterPhantomID = null;
		if (clusterNumber != null && clusterNumber.length() > 0) {
			// Integer.parseInt reads the text as a decimal integer and throws
			// NumberFormatException on anything else. Nothing here catches it, so it propagates
			// out of extractNISCSIHost.
			clusterPhantomID = new NISCSIHostClusterPhantomID(essID, Integer.parseInt(clusterNumber));
		}
		// A missing or empty cluster field leaves the phantom ID null, which gives a null cluster
		// ID without any query.
		NISCSIHostClusterID clusterID = getClusterID(clusterPhantomID);
		offset += 33;

		offset += 4;

		// The host type picks the constructor. An empty type, or one that findHostTypeIndex does
		// not find, uses the constructor that also takes the raw port profile, address discovery
		// and block size with an empty string. A known type uses the shorter constructor that
		// takes none of them.
		int hostTypeIndex = -1;
		if (hostType != null && hostType.length() > 0){
			hostTypeIndex = NIHostConstants.findHostTypeIndex(hostType);
		}

		if (hostTypeIndex < 0){
			resource = new NISCSIHostImpl(scsiHost, hostName, scsiVolumeGroup, hostType, "", portProfile, addressDiscovery, logicalBlockSize, portGroup, clusterPhantomID);
			resource.setCluster(clusterID);
		} else {
			resource = new NISCSIHostImpl(scsiHost, hostName, scsiVolumeGroup, hostType, portGroup, clusterPhantomID);
			resource.setCluster(clusterID);
		}
		((NISCSIHostImpl) resource).setPortMaskStr(portMaskStr);
		((NISCSIHostImpl) resource).clearSetMethods();


		return resource;
	}

	protected NISCSIHostClusterID getClusterID(NISCSIHostClusterPhantomID clusterPhantomID) {
		// The result is a cluster ID only when the query succeeds and returns exactly one cluster.
		// A failed query, an empty list or a server exception is logged and gives null. A list of
		// two or more also gives null, but with no log entry.
		NISCSIHostClusterID clusterID = null;
		if (clusterPhantomID != null) {
			try {
				NIConfigQueryResult clusterQueryResult = NIHostConfigurationServiceAgent.getInstance().getSCSIClustersBasicInfo(clusterPhantomID);
				if (!clusterQueryResult.isSuccessful()) {
					logger.error("Failed to query cluster with error code: " + clusterQueryResult.getCode());
				} else if (clusterQueryResult.getResourceList().size() == 0) {
					logger.error("Failed to query cluster: no result");
				} else if (clusterQueryResult.getResourceList().size() == 1) {
					NISCSIHostCluster cluster = (NISCSIHostCluster) clusterQueryResult.getResourceList().get(0);
					clusterID = (NISCSIHostClusterID) cluster.getID();
				}
			} catch (NIServerException e) {
				logger.error("Failed to query cluster with exception: " + e.getMessage());
			}
		}
		return clusterID;
	}

}
