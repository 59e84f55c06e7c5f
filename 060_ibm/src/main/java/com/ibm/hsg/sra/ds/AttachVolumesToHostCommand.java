/*
 * Adds the given volumes to the volume groups of VMware host ports whose WWPNs are in the given
 * list. It queries all SCSI host ports of the array and keeps ports of type "VMWare" that have a
 * wanted WWPN and a volume group. For each kept port it fetches that group, appends any requested
 * volume it lacks, and submits the group. It returns one result per submitted group. A failed
 * host-port or volume-group query throws a QueryFailedException subtype, and results gathered
 * before that point are not returned.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.error.HostQueryFailedException;
import com.ibm.hsg.sra.error.QueryFailedException;
import com.ibm.hsg.sra.error.VolumeGroupQueryFailedException;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class AttachVolumesToHostCommand {
	/**
	 * Compared with String.equals, so the host type must match exactly, including case.
	 */
	private final String VMWARE_TYPE = "VMWare";

	public NIConfigResult[] attachVolumesToHost(final EssniService essniService,
	                                            final NIVolumeID volumes[],
	                                            final long wwpns[])
	                                            throws NIUnavailableServerException, 
	                                            	   NIUnsupportedException, 
	                                            	   NIUnauthorizedServerException, 
	                                            	   NIServerException,
	                                            	   QueryFailedException
	{
		NIServices niServices = essniService.getESSNIServices();
		NILogicalConfigurationService configService = niServices.getLogicalConfigurationService();
		NIHostConfigurationService hostService = essniService.getESSNIServices().getHostConfigurationService();
		
		// A set gives fast per-port lookup, and repeated WWPNs in the input collapse into one
		// entry.
		Set<Long> wwpnSet = buildWWPNSet(wwpns);
		
		List<NIConfigResult> results = new ArrayList<NIConfigResult>();
		
		NIConfigQueryResult result = hostService.getSCSIHostPorts(essniService.getESSID());
		if (!result.isSuccessful()) {
			throw new HostQueryFailedException(result.getCode());
		}
		
		// The list is untyped, so each element is type-checked and anything that is not a SCSI
		// host port is skipped.
		List hostPorts = result.getResourceList();
		for (Object obj : hostPorts) {
			if (!(obj instanceof NISCSIHostPort)) {
				continue;
			}
			
			NISCSIHostPort hostPort = (NISCSIHostPort)obj;
			String type = hostPort.getHostType();
			if (!VMWARE_TYPE.equals(type)) {
				continue;
			}
			
			if (!wwpnSet.contains(hostPort.getWWPN())) {
				continue;
			}
			
			NIVolumeGroupID id = hostPort.getVolumeGroup();
			// A port with no volume group assigned has nothing to attach to and is skipped.
			if (id == null) {
				continue;
			}
			
			// The group is queried once per matching port, so two matching ports that share a
			// group cause it to be fetched, modified and submitted twice, giving two results.
			NIConfigQueryResult res = configService.getVolumeGroups(new NIVolumeGroupID[] { id });
			if (!res.isSuccessful()) {
				throw new VolumeGroupQueryFailedException(res.getCode());
			}

			List groups = res.getResourceList();
			for (Object grp : groups) {
				if (!(grp instanceof NIVolumeGroup)) {
					continue;
				}
				
				NIVolumeGroup group = (NIVolumeGroup)grp;
				// The existing member IDs are collected into a set before any volume is added, so
				// each requested volume is checked against the group's original contents.
				Set<NIVolumeID> ids = getVolumesForVolumeGroup(group);
				
				NIVolumeGroupVolumeList list = group.getVolumeGroupList();				
				for (NIVolumeID vol : volumes) {
					if (!ids.contains(vol)) {
						list.add(vol);
					}
				}
				
				// Each group is submitted even when no volume was added, and its result is
				// recorded whether or not it succeeded, so the caller must check each result.
				results.add(configService.modifyVolumeGroup(group));
			}
		}
		
		// When no port matches, an empty array is returned rather than null.
		return results.toArray(new NIConfigResult[results.size()]);
	}

	/**
	 * Collects the group's current volume IDs into a set, skipping entries of the untyped member
	 * vector that are not NIVolumeID.
	 */
	private Set<NIVolumeID> getVolumesForVolumeGroup(NIVolumeGroup group) {
		NIVolumeGroupVolumeList volumeList = group.getVolumeGroupList();
		Set<NIVolumeID> vols = new HashSet<NIVolumeID>(volumeList.size());

		Vector list = volumeList.getVolumesInVolumeGroup();
		for (Object volume : list) {
			if (!(volume instanceof NIVolumeID)) {
				continue;
			}
			
			vols.add((NIVolumeID)volume);
		}

		return vols;
	}

	/**
	 * Each primitive WWPN is boxed to Long for the set; for example, the input {5, 5, 7} gives the
	 * set {5, 7}.
	 */
	private Set<Long> buildWWPNSet(long wwpns[]) {
		Set<Long> wwpnSet = new HashSet<Long>(wwpns.length);
		for (long wwpn : wwpns) {
			wwpnSet.add(wwpn);
		}
		
		return wwpnSet;
	}
}
