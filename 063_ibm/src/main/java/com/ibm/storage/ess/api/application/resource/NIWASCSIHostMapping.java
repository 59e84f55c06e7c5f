/*
 * Localized resource type that links a SCSI host ID to a volume ID, alongside its own resource ID.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIWASCSIHostMapping extends NIWALocalizedResource {

	@Override
	public NIResourceID getID();

	public NIWASCSIHostID getHostID();
	public NIVolumeID getVolumeID();

}
