/*
 * Links a SCSI host to a volume under a mapping identifier. One constructor takes the host ID
 * explicitly, the other reads it from the mapping identifier, so the host can be supplied
 * separately or derived from the ID.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWASCSIHostMapping;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostMappingID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

public class NIWASCSIHostMappingImpl extends NIResourceImpl implements NIWASCSIHostMapping {

	private static final long serialVersionUID = 1L;

	private NIWASCSIHostMappingID id;

	private NIWASCSIHostID hostID;

	private NIVolumeID volumeID;

	/**
	 * The host ID is taken as given and is not checked against the host held inside the mapping
	 * identifier.
	 */
	public NIWASCSIHostMappingImpl(NIWASCSIHostMappingID id, NIWASCSIHostID hostID, NIVolumeID volumeID) {
		this.id = id;
		this.hostID = hostID;
		this.volumeID = volumeID;
	}

	/**
	 * Here the mapping identifier must not be null, because its host identifier is read during
	 * construction; getHostID then returns that derived value.
	 */
	public NIWASCSIHostMappingImpl(NIWASCSIHostMappingID id, NIVolumeID volumeID) {
		this.id = id;
		this.hostID = id.getHostIdentifier();
		this.volumeID = volumeID;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public NIVolumeID getVolumeID() {
		return volumeID;
	}

	@Override
	public NIWASCSIHostID getHostID() {
		return hostID;
	}

}
