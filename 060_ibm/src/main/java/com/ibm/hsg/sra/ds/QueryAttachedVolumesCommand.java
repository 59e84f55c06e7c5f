/*
 * Chains three array queries: host ports give volume group ids, the groups give volume ids, and
 * the volume ids give the volumes. Each step filters and removes duplicates. Each failed step
 * throws its own exception type with the result code. When a step yields nothing, the empty list
 * is returned at once and no query is sent with an empty id array. Each Lun is built by
 * QueryAllVolumesCommand.toLun, so it gets the same device id and WWN as the full volume listing.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.error.HostQueryFailedException;
import com.ibm.hsg.sra.error.QueryFailedException;
import com.ibm.hsg.sra.error.VolumeGroupQueryFailedException;
import com.ibm.hsg.sra.error.VolumeQueryFailedException;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the volumes mapped to VMware hosts: the volumes of the volume groups of the host ports
 * whose host type is "VMWare", as AttachVolumesToHostCommand matches them.
 */
public class QueryAttachedVolumesCommand {
	/**
	 * Matched with case-sensitive equals, so a host type spelled in another case is not counted.
	 */
	private final String VMWARE_TYPE = "VMWare";

	/**
	 * With wwpns null every VMware host port counts; otherwise only ports whose WWPN is listed.
	 * Each volume appears once.
	 */
	public List<Lun> queryAttachedVolumes(EssniService essniService, long[] wwpns)
			throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException,
			NIServerException, QueryFailedException {
		NILogicalConfigurationService configService = essniService.getESSNIServices().getLogicalConfigurationService();

		NIConfigQueryResult result = essniService.getESSNIServices().getHostConfigurationService()
				.getSCSIHostPorts(essniService.getESSID());
		if (!result.isSuccessful()) {
			throw new HostQueryFailedException(result.getCode());
		}

		// A null set means no WWPN filter. An empty wwpns array gives an empty set that matches no
		// port, so the result is empty.
		Set<Long> wwpnSet = null;
		if (wwpns != null) {
			wwpnSet = new HashSet<Long>();
			for (long wwpn : wwpns) {
				wwpnSet.add(wwpn);
			}
		}

		// Ports that share a volume group add its id only once, in the order the ports were seen;
		// for example, two ports on the same group give one id.
		Set<NIVolumeGroupID> groupIds = new LinkedHashSet<NIVolumeGroupID>();
		for (Object obj : result.getResourceList()) {
			if (!(obj instanceof NISCSIHostPort)) {
				continue;
			}
			NISCSIHostPort hostPort = (NISCSIHostPort) obj;
			if (!VMWARE_TYPE.equals(hostPort.getHostType())) {
				continue;
			}
			if (wwpnSet != null && !wwpnSet.contains(hostPort.getWWPN())) {
				continue;
			}
			// A VMware port with no volume group adds nothing.
			if (hostPort.getVolumeGroup() != null) {
				groupIds.add(hostPort.getVolumeGroup());
			}
		}

		List<Lun> luns = new ArrayList<Lun>();
		// No matching port with a group means no volume group query is made.
		if (groupIds.isEmpty()) {
			return luns;
		}

		NIConfigQueryResult res = configService.getVolumeGroups(groupIds.toArray(new NIVolumeGroupID[groupIds.size()]));
		if (!res.isSuccessful()) {
			throw new VolumeGroupQueryFailedException(res.getCode());
		}
		// A volume in two groups is kept once; group entries that are not volume ids are skipped.
		Set<NIVolumeID> volumeIds = new LinkedHashSet<NIVolumeID>();
		for (Object grp : res.getResourceList()) {
			if (!(grp instanceof NIVolumeGroup)) {
				continue;
			}
			for (Object volume : ((NIVolumeGroup) grp).getVolumeGroupList().getVolumesInVolumeGroup()) {
				if (volume instanceof NIVolumeID) {
					volumeIds.add((NIVolumeID) volume);
				}
			}
		}
		// Groups with no volumes end the query here, before any volume lookup.
		if (volumeIds.isEmpty()) {
			return luns;
		}

		NIConfigQueryResult volumes = configService.getVolumes(volumeIds.toArray(new NIVolumeID[volumeIds.size()]));
		if (!volumes.isSuccessful()) {
			throw new VolumeQueryFailedException(volumes.getCode());
		}
		for (Object obj : volumes.getResourceList()) {
			// The same skip rule as QueryAllVolumesCommand, so both listings leave out the same
			// entries.
			if (!(obj instanceof NIVolume) || !(((NIVolume) obj).getID() instanceof NIVolumeID)) {
				continue;
			}
			luns.add(QueryAllVolumesCommand.toLun(essniService, (NIVolume) obj));
		}
		return luns;
	}
}
