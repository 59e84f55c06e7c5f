/*
 * Exposes SCSI hosts over REST: it lists them, fetches one by name, creates one, changes a host's
 * I/O port mask and deletes a host. Each handler first registers itself through
 * registerInitialInfo with its own reflected Method. It then calls the host service (hService) or
 * port service (phService), checks the result with checkNIResult and builds an NIWAResponse, and
 * each handler returns NIWAException responses as they are and logs and converts other exceptions.
 * The public methods that take an NISCSIHost are attribute getters that the response builder calls
 * per host when it serializes results. Two pieces of instance state link the steps: createHost
 * stores the new host's ID in hostID for getId to read while the POST runs, and ioPortMap caches
 * the fibre channel port list for getLoginPort and getIOPorts.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class NIWANewHostResource extends NIWAHostResource {

	public NIWANewHostResource() {
	}

	/**
	 * Holds the ID that the backend returned from createHost, and getId reads it only while a POST
	 * is running.
	 */
	private NIHostID hostID = null;

	/**
	 * Returns true when there is no data_fields query parameter, which means all fields are
	 * wanted, or when any listed field is missing from SIMPLIFIED_FIELD_SET. For example,
	 * "id,name" gives false, so the simplified query is used, while "id,volmap" gives true. Names
	 * are lowercased but not trimmed, so in "id, name" the entry " name" is not found and the
	 * result is true.
	 */
	private boolean containComplexAttributes() {
		String data_fields = uriInfo.getQueryParameters().getFirst("data_fields");
		boolean containComplexAttributes = false;
		if (data_fields == null) {
			return true;
		} else {
			for (String attribute : data_fields.split(",")) {
				if (!(SIMPLIFIED_FIELD_SET.contains(attribute.toLowerCase()))) {
					containComplexAttributes = true;
					break;
				}
			}
		}
		return containComplexAttributes;
	}

	/**
	 * Lower-case field names that the simplified host query can answer, which
	 * containComplexAttributes checks requested fields against.
	 */
	private static final Set<String> SIMPLIFIED_FIELD_SET = new HashSet<String>();
	static {
		SIMPLIFIED_FIELD_SET.add("id");
		SIMPLIFIED_FIELD_SET.add("name");
		SIMPLIFIED_FIELD_SET.add("hosttype");
		SIMPLIFIED_FIELD_SET.add("addrmode");
		SIMPLIFIED_FIELD_SET.add("addrdiscovery");
		SIMPLIFIED_FIELD_SET.add("lbs");
		SIMPLIFIED_FIELD_SET.add("ioports");
	}

	@Override
	@GET
	public Response getHosts(@HeaderParam(value = "X-Auth-Token") String paramToken, @Context UriInfo info) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("getHosts", new Class[] { String.class, UriInfo.class }),
					paramToken, info, null);

			NIConfigQueryResult hosts;
			// The full host query is used only when some requested field needs more than the
			// simplified query returns.
			if (containComplexAttributes()) {
				hosts = hService.getHosts(getEssId());
			} else {
				hosts = hService.getHostsSimplifiedInfo(getEssId());
			}
			checkNIResult(hosts, false);

			return NIWAResponse.ok().countEntity(this, hosts).dataEntity(this, hosts).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@Override
	@GET
	public Response getHostByName(@HeaderParam(value = "X-Auth-Token") String paramToken, @Context UriInfo info) {
		try {
			registerInitialInfo(
					this.getClass().getDeclaredMethod("getHostByName", new Class[] { String.class, UriInfo.class }),
					paramToken, info, null);
			String hostname = info.getPathParameters().get("hostname").get(0);

			NIConfigQueryResult hosts;
			if (containComplexAttributes()) {
				hosts = hService.getHosts(new NIHostName[] { new NISCSIHostName(getEssId(), hostname) });
			} else {
				hosts = hService.getHostsSimplifiedInfo(new NIHostName[] { new NISCSIHostName(getEssId(), hostname) });
			}

			checkNIResult(hosts, true, hostname);

			return NIWAResponse.ok().countEntity(this, hosts).dataEntity(this, hosts).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Filled once per resource instance and not refreshed afterwards. The map is assigned before
	 * the port query runs, so if the query fails or throws, an empty map stays cached and later
	 * calls return it without querying again.
	 */
	private Map<NIIOPortID, NIIOPort> ioPortMap = null;

	private synchronized Map<NIIOPortID, NIIOPort> getFibreChannelPorts() {
		try {
			if (ioPortMap == null) {
				ioPortMap = new HashMap<NIIOPortID, NIIOPort>();
				// Only ports from a successful result with a non-null resource list are added,
				// keyed by their NIIOPortID.
				NIConfigQueryResult res = phService.getFibreChannelPorts(getEssId());
				if (isSuccessful(res) && res.getResourceList() != null) {
					for (Object resource : res.getResourceList()) {
						NIIOPort ioPort = (NIIOPort) resource;
						ioPortMap.put((NIIOPortID) ioPort.getID(), ioPort);
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return ioPortMap;
	}

	@Override
	@POST
	public Response createHost(@HeaderParam(value = "X-Auth-Token") String paramToken, InputStream jsonStream,
			@Context UriInfo info) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("createHost",
					new Class[] { String.class, InputStream.class, UriInfo.class }), paramToken, info, jsonStream);
			String hostName = getRequestElementValueAsString("name");
			// Unknown host types stop the request here with BAD_REQUEST, before any host is
			// created.
			NIHostType hostType = getHostType();
			NISCSIHost scsiHost = NIResourceFactory.newSCSIHost(getEssId(), hostName, hostType.getHostType());
			NIConfigCreatedResult res = hService.createHost(scsiHost);
			checkNIResult(res, false);
			NIWASCSIHostID hostID = new NIWASCSIHostID(getEssId(), hostName);
			// The host returned in the response is rebuilt from the name and type, so its ID comes
			// from the hostID field that is set on the next line, through getId's POST branch.
			scsiHost = NIResourceFactory.newSCSIHost(getEssId(), hostName, hostType.getHostType());
			this.hostID = (NIHostID) res.getResourceID();
			List<NISCSIHost> data = new ArrayList<NISCSIHost>();
			data.add(scsiHost);
			// The data holds the host, and the link entity points at the new host through the
			// NIWASCSIHostID made from the ESS id and host name.
			return NIWAResponse.created().dataEntity(this, data).linkEntity(this, hostID).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@PUT
	@Override
	public Response modifyHost(@HeaderParam("X-Auth-Token") String paramToken, InputStream jsonStream,
			@Context UriInfo info) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("modifyHost",
					new Class[] { String.class, InputStream.class, UriInfo.class }), paramToken, info, jsonStream);
			String hostname = info.getPathParameters().get("hostname").get(0);
			// Only the ioports element is acted on, so a request without it returns 200 without
			// changing anything.
			if (isRequestElementSpecified("ioports")) {
				Object obj = getRequestElementValue("ioports");
				String[] portNames;
				// In the array form every element is a port name, and "all" is rejected with
				// BAD_REQUEST. A single non-array value becomes one name, so "all" is accepted
				// only in that scalar form, which createPortMask turns into a mask with all ports
				// enabled.
				if (obj instanceof NIWAJsonArrayEntity) {
					NIWAJsonArrayEntity ioports = (NIWAJsonArrayEntity) obj;
					portNames = new String[ioports.getSize()];
					for (int i = 0; i < ioports.getSize(); i++) {
						portNames[i] = ioports.get(i).toString();
						if (portNames[i].equalsIgnoreCase("all"))
							throw new NIWAException(
									NIWAResponse
											.status(Response.Status.BAD_REQUEST,
													-1099300856, new Object[] { "ioports", portNames })
											.build());
					}
				} else {
					portNames = new String[1];
					portNames[0] = obj.toString();
				}
				NIPortMask portMask = createPortMask(portNames);
				NIConfigResult res = hService.modifyHostIOPortMask(new NISCSIHostName(getEssId(), hostname), portMask);
				// This one result code is reported as NOT_FOUND with resourceMethodName as its
				// argument, and every other code goes through checkNIResult.
				if (res.getCode() == -1099689447) {
					NIWAException e = new NIWAException(NIWAResponse
							.status(Response.Status.NOT_FOUND, res.getCode(), new Object[] { resourceMethodName }).build());
					logger.error(e.getMessage());
					throw e;
				} else {
					checkNIResult(res, false);
				}
			}
			return NIWAResponse.ok().build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@DELETE
	@Override
	public Response deleteHost(@HeaderParam(value = "X-Auth-Token") String paramToken, @Context UriInfo info) {
		try {
			registerInitialInfo(
					this.getClass().getDeclaredMethod("deleteHost", new Class[] { String.class, UriInfo.class }),
					paramToken, info, null);
			String hostname = info.getPathParameters().get("hostname").get(0);
			NIConfigQueryResult hosts = hService.getHosts(new NIHostName[] { new NISCSIHostName(getEssId(), hostname) });
			checkNIResult(hosts, true, hostname);
			// The first entry of the by-name query is taken as the host to delete.
			NIHost host = (NIHost) hosts.getResourceList().get(0);
			// A host that still has volumes is refused with BAD_REQUEST before any delete call
			// reaches the backend.
			if (host.getNumVols() > 0) {
				logger.error("The host " + hostname + " cannot be removed because it contains volumes.");
				return NIWAResponse
						.status(Response.Status.BAD_REQUEST, -1099300803, new Object[] { hostname })
						.build();
			}
			NIConfigResult deleteHost = hService.deleteHost(host);
			checkNIResult(deleteHost, false);
			return NIWAResponse.deleted().build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	public String getId(NISCSIHost scsiHost) {
		// During a POST the ID comes from the value that createHost stored, and otherwise it comes
		// from the host's own ID.
		if (runningMethod.isAnnotationPresent(POST.class)) {
			return NIWAUtility.getResourceIDText(this.hostID, false);
		}
		return NIWAUtility.getResourceIDText(scsiHost.getID(), false);
	}

	public NIWAResponseImpl.NIWAPrimaryLink getHostName(NISCSIHost scsiHost) {
		// The link path is the @Path value of NIWAHostResource, then "/", then the host name.
		return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
				NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + scsiHost.getName(), scsiHost.getName(),
				true);
	}

	public String getHostType(NISCSIHost scsiHost) {
		return scsiHost.getHostType().getHostType();
	}

	/**
	 * A logical size of 1 gives "OS/400 mask" whatever the discovery value is. Otherwise discovery
	 * 0 gives "SCSI mask", 1 gives "SCSI map", and any other value falls back to "SCSI mask". For
	 * example, logical size 0 with discovery 1 gives "SCSI map".
	 */
	public String getAddressMode(NISCSIHost scsiHost) {
		int logicalSize = scsiHost.getHostType().getLogicalSize();
		int addressDiscovery = scsiHost.getHostType().getAddressDiscovery();
		if (logicalSize == 1) {
			return "OS/400 mask";
		}
		if (addressDiscovery == 0) {
			return "SCSI mask";
		}
		if (addressDiscovery == 1) {
			return "SCSI map";
		}
		return "SCSI mask";
	}

	public String getAddressDiscovery(NISCSIHost scsiHost) {
		// The numeric discovery value is turned into text through the "addrdiscovery" enum of
		// classInfo, and getLogicalBlockSize does the same with "lbs".
		return classInfo.getEnumInfo("addrdiscovery").getString(new Integer(scsiHost.getHostType().getAddressDiscovery()));
	}

	public String getLogicalBlockSize(NISCSIHost scsiHost) {
		return classInfo.getEnumInfo("lbs").getString(new Integer(scsiHost.getHostType().getLogicalSize()));
	}

	public NIWAJsonArrayEntity getVolMap(NISCSIHost scsiHost) {
		// A host without a volume map yields an empty array rather than null.
		NIWAJsonArrayEntity ret = new NIWAJsonArrayEntity(0);
		NIHostVolumeMap volumeMap = scsiHost.getVolumeMap();
		if (volumeMap != null) {
			ret = new NIWAJsonArrayEntity(volumeMap.getVolumes().size());
			int i = 0;
			for (final NIVolumeID volumeID : (List<NIVolumeID>) volumeMap.getVolumes()) {
				// The LUN is rendered as hex text with width argument 2, and the volume ID as
				// resource-ID text.
				String lunId = NIWAUtility.toHexText(volumeMap.getLun(volumeID), 2);
				String volumeId = NIWAUtility.getResourceIDText(volumeID, false);
				NIWAJsonObjectEntity entity = new NIWAJsonObjectEntity();
				entity.put("lunid", lunId);
				entity.put("volume_id", volumeId);
				ret.addOrUpdate(entity, i++);
			}
		}
		return ret;
	}

	/**
	 * Collects the distinct port IDs from the login descriptors of every host port, where the set
	 * removes duplicates. The cached fibre channel ports are loaded only when at least one ID is
	 * found, and one entry is emitted per ID found in that map. IDs that are missing from the map
	 * are skipped, so the array can hold fewer entries than its initial size, and the order
	 * follows HashSet iteration.
	 */
	public NIWAJsonArrayEntity getLoginPort(NISCSIHost scsiHost) {
		Set<NIIOPortID> loginPortIDs = new HashSet<NIIOPortID>();
		Map<NIIOPortID, NIIOPort> ioPorts = new HashMap<NIIOPortID, NIIOPort>();
		if (scsiHost.getHostPorts() != null) {
			for (NISCSIHostPort scsiHostPort : (List<NISCSIHostPort>) scsiHost.getHostPorts()) {
				if (scsiHostPort.getLoginDescriptors() != null) {
					for (NILoginDescriptor loginDescriptor : scsiHostPort.getLoginDescriptors()) {
						loginPortIDs.add(loginDescriptor.getPortID());
					}
				}
			}
			if (loginPortIDs.size() > 0) {
				ioPorts = getFibreChannelPorts();
			}
		}
		NIWAJsonArrayEntity ioPortArray = new NIWAJsonArrayEntity(loginPortIDs.size());
		int idx = 0;
		for (NIIOPortID ioPortID : loginPortIDs) {
			NIIOPort ioPort = ioPorts.get(ioPortID);
			if (ioPort == null) {
				continue;
			}
			NIWAJsonObjectEntity ioPortObj = new NIWAJsonObjectEntity();
			ioPortObj.put("id", NIWAUtility.getResourceIDText(ioPort.getID(), false));
			ioPortObj.put("state",
					classInfo.getEnumInfo("login_port_state").getString(ioPort.getState()));
			// Only fibre channel ports carry a WWPN, and other port types get an empty string.
			if (ioPort instanceof NIFibreChannelPort) {
				ioPortObj.put("wwpn", NIWAUtility.toWWNameText(((NIFibreChannelPort) ioPort).getWWPN()));
			} else {
				ioPortObj.put("wwpn", "");
			}
			ioPortArray.addOrUpdate(ioPortObj, idx++);
		}
		return ioPortArray;
	}

	/**
	 * Returns a link to the host's ioports path only when the host has at least one enabled port,
	 * and null otherwise. With a mask string, the hex is decoded: all bits set counts as enabled,
	 * and otherwise the set bits are mapped onto the cached fibre channel ports and at least one
	 * match counts as enabled. Without a mask string, the mask is queried from the backend, and a
	 * failed query yields null.
	 */
	public NIWAResponseImpl.NIWAResponseLink getIOPorts(NISCSIHost scsiHost) {
		String resourceMask = ((NISCSIHostImpl) scsiHost).getPortMaskStr();
		boolean enableIOPorts = false;
		if (resourceMask != null) {
			byte[] mask = NIByteArray.hexToByteArray(resourceMask);
			if ((new NIByteArray(mask)).allBitsSet()) {
				enableIOPorts = true;
			} else {
				Map<NIIOPortID, NIIOPort> ioPortMap = getFibreChannelPorts();
				List<NIIOPort> fibrePorts = new ArrayList<NIIOPort>();
				fibrePorts.addAll(ioPortMap.values());
				NIPortMask portMask = new NIPortMask("2107",
						NIPortMaskBitIndexConverter.getIOPortList(mask, fibrePorts));
				if (portMask.getIOPortList() != null && portMask.getIOPortList().size() > 0) {
					enableIOPorts = true;
				}
			}
		} else {
			NIConfigQueryResult result = null;
			try {
				result = hService.queryIOPortMask((NIHostID) scsiHost.getID());
				checkNIResult(result, true, (NIHostID) scsiHost.getID());
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return null;
			}

			NIPortMask portMask = (NIPortMask) result.getResourceList().get(0);
			if (portMask.getIOPortList() != null && portMask.getIOPortList().size() > 0) {
				enableIOPorts = true;
			}
		}
		if (enableIOPorts) {
			return NIWAResponseImpl.makeRespLink(
					NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + scsiHost.getName() + "/ioports",
					false);
		}
		return null;
	}

	/**
	 * Gives a brief entry holding only the WWPN for each host port, or an empty array when the
	 * host has no port list.
	 */
	public NIWAJsonArrayEntity getHostPortsBriefs(NISCSIHost scsiHost) {
		NIWAJsonArrayEntity portArray = new NIWAJsonArrayEntity(0);
		if (scsiHost.getHostPorts() != null) {
			int idx = 0;
			portArray = new NIWAJsonArrayEntity(scsiHost.getHostPorts().size());
			for (NISCSIHostPort scsiHostPort : (List<NISCSIHostPort>) scsiHost.getHostPorts()) {
				NIWAJsonObjectEntity portObj = new NIWAJsonObjectEntity();
				portObj.put("wwpn", NIWAUtility.toWWNameText(scsiHostPort.getWWPN()));
				portArray.addOrUpdate(portObj, idx++);
			}
		}
		return portArray;
	}

	public NIWAResponseImpl.NIWAResponseLink getHostPorts(NISCSIHost scsiHost) {
		// The host_ports link is given only when the host has at least one port.
		if (scsiHost.getHostPorts() == null || scsiHost.getHostPorts().size() < 1)
			return null;
		return NIWAResponseImpl.makeRespLink(
				NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + scsiHost.getName() + "/host_ports",
				false);
	}

	public NIWAResponseImpl.NIWAResponseLink getVolumes(NISCSIHost scsiHost) {
		// The volumes link is given only when the host has at least one volume.
		if (scsiHost.getNumVols() < 1) {
			return null;
		}
		return NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/"
				+ scsiHost.getName() + "/volumes", false);
	}

	/**
	 * Looks the requested hosttype up after uppercasing it, so matching ignores case. An unknown
	 * type becomes BAD_REQUEST with the field name and the value as given.
	 */
	private NIHostType getHostType() throws NIWAException {
		String hostTypeName = getRequestElementValueAsString("hosttype");
		HashMap hostTypeMap = getHostTypeMap();
		NIHostType hostType = (NIHostType) hostTypeMap.get(hostTypeName.toUpperCase());
		if (hostType == null) {
			throw new NIWAException(
					NIWAResponse
							.status(Response.Status.BAD_REQUEST, -1099300856, new Object[] { "hosttype",
									hostTypeName })
							.build());
		}
		return hostType;
	}

	/**
	 * Gathers the host types compatible with the SCSIAll volume group option and then adds those
	 * for the SCSI520All option, keyed by uppercased type name. A later entry with the same key
	 * replaces an earlier one. An invalid-parameter exception on either query is ignored. If the
	 * first query yields no list, the second is not tried and the map stays empty, so every
	 * hosttype is then rejected.
	 */
	private HashMap getHostTypeMap() {
		NIConfigurationAdvisor ca = getConfigurationAdvisor();
		List<NIHostType> hostTypeList = null;
		HashMap<String, NIHostType> hostTypeMap = new HashMap<String, NIHostType>();
		try {
			hostTypeList = ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSIAll.Option);
		} catch (NIParameterInvalidCAException e) {
			// do nothing
		}
		if (hostTypeList != null) {
			try {
				hostTypeList.addAll(ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSI520All.Option));
			} catch (NIParameterInvalidCAException e) {
				// do nothing
			}
			for (final NIHostType hostType : hostTypeList) {
				hostTypeMap.put(hostType.getHostType().toUpperCase(), hostType);
			}

		}
		return hostTypeMap;
	}

	/**
	 * A single name equal to "ALL", in any case, gives a mask with all ports enabled, and an empty
	 * array gives a mask with no ports. Any other names are converted to NIIOPortIDs and fetched
	 * in one getPorts call, and each port returned is added to the mask in the order of the
	 * result.
	 */
	private NIPortMask createPortMask(String[] portNames) throws NIWAException, NIServerException {
		NIPortMask portMask = new NIPortMask(getMachineType());
		if (portNames.length == 1 && portNames[0].toUpperCase().equals("ALL")) {
			portMask.setAllEnabled(true);
		} else if (portNames.length != 0) {
			NIResourceID[] portIDs = resourceID.createResourceIDs(portNames, NIIOPortID.class, true);
			NIIOPortID[] ioPortIDs = new NIIOPortID[portIDs.length];
			for (int i = 0; i < portIDs.length; i++) {
				ioPortIDs[i] = (NIIOPortID) portIDs[i];
			}
			NIConfigQueryResult ports = phService.getPorts(ioPortIDs);
			checkNIResult(ports, false);
			List ioPorts = ports.getResourceList();
			for (int i = 0; i < ioPorts.size(); i++) {
				portMask.add((NIIOPort) ioPorts.get(i));
			}
		}
		return portMask;
	}
}
