/*
 * Serves the REST calls that list, read, create, modify and delete SCSI and open-system FB hosts,
 * turning back-end service results into JSON responses. Each endpoint first passes its own
 * reflected Method and the request to registerInitialInfo, then calls the host, logical and
 * physical services. It returns the response carried by an NIWAException, or routes any other
 * exception through processNIException. Read endpoints run queryExtraInfo, which fills
 * per-instance caches of volume groups, host WWPNs, login ports and I/O ports, but only for the
 * attributes the class info reports as requested. The public methods that take an NISCSIHost read
 * those caches, so they only see data after queryExtraInfo has run on the same instance.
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
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupLunIdAndVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSI;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The host resource class includes all API calls for SCSI and open system FB host.
 */
public class NIWALegacyHostResource extends NIWAHostResource {
	
	/**
	 * Port group given to the host object built in createHost, because the create result returns
	 * no port group.
	 */
	public static final int PORT_GROUP_UNKNOWN = -1;

	/**
	 * Volume group ID mapped to its SCSI volume list. It holds only groups with at least one
	 * volume, and getVolMap reads it.
	 */
	private HashMap<NIResourceID, NIVolumeGroupSCSI> volGrpMap = new HashMap<NIResourceID, NIVolumeGroupSCSI>();
	/**
	 * Host ID mapped to the WWPNs of its host ports, in service order. It feeds the host_ports
	 * briefs, the host_ports link and the WWPN-to-host index used to match login ports.
	 */
	private HashMap<NIHostID, List<Long>> hostPortMap = new HashMap<NIHostID, List<Long>>();
	/**
	 * Host ID mapped to the I/O port IDs where one of its WWPNs is logged in. LinkedHashSet keeps
	 * first-seen order and stores a port once even if several of the host's WWPNs log in there.
	 */
	private HashMap<NIHostID, Set<NIIOPortID>> loginPortMap = new HashMap<NIHostID, Set<NIIOPortID>>();
	/**
	 * Read by getIOPortsBriefs, which casts every port in a value set to NIFibreChannelPort, so
	 * each set must hold Fibre Channel ports only.
	 */
	private HashMap<NIHostID, Set<NIIOPort>> ioPortOnHostMap = new HashMap<NIHostID, Set<NIIOPort>>();
	/**
	 * Fibre Channel ports by ID, used by getLoginPort to turn logged-in port IDs into port
	 * details.
	 */
	private HashMap<NIIOPortID, NIIOPort> ioPortMap = new HashMap<NIIOPortID, NIIOPort>();
	/**
	 * The same ports in query order; getIOPorts matches port-mask bits against this list.
	 */
	private List<NIIOPort> ioPortList = new ArrayList<NIIOPort>();
	
	@Override
	@GET
	public Response getHosts(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo uriInfo) {
		try {
			// getDeclaredMethod needs the exact name and parameter types. Renaming this method or
			// changing its parameters throws NoSuchMethodException, which ends in the generic
			// catch below.
			registerInitialInfo(getClass().getDeclaredMethod("getHosts", new Class[] {String.class, UriInfo.class}), authToken, uriInfo, null);

			NIConfigQueryResult ret = hService.getHosts(getEssId());
			checkNIResult(ret, false);
			
			// The extra per-host data is queried once for all hosts (null argument), and only when
			// at least one host exists.
			if ((ret.getResourceList() != null) && (ret.getResourceList().size() > 0)) {
				queryExtraInfo(null);
			}

			// Count and data entities are both built from the same result, so the count matches
			// the listed hosts.
			return NIWAResponse.ok().countEntity(this, ret)
					 		   .dataEntity(this, ret)
					 		   .build();

		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@Override
	@GET
	public Response getHostByName(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo uriInfo) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("getHostByName", new Class[] {String.class, UriInfo.class}), authToken, uriInfo, null);
			
			// The first value of the hostname path parameter is used; getHostByName matches it
			// exactly, case-sensitively.
			String hostname = uriInfo.getPathParameters().get("hostname").get(0);

			NISCSIHost host = getHostByName(hostname);
		
			if (host == null) {
				logger.error("Host " + hostname + " does not exist.");
				return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842, new Object[]{hostname}).build();
			}
			// Passing the host narrows the cache queries to its own volume group and ports.
			queryExtraInfo(host);
			// Wrapped in a one-element list so the same count and data builders as the list
			// endpoint apply.
			List<Object> hosts = new ArrayList<Object>();
			hosts.add(host);
			
			return NIWAResponse.ok().countEntity(this, hosts)
					 		   .dataEntity(this, hosts)
					 		   .build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	/**
	 * Fills the caches for one host, or for every host when the argument is null. The host-port
	 * section must run before the login-port section, because the WWPN-to-host index is built from
	 * hostPortMap. Any exception is logged and swallowed, so the response is still built from
	 * whatever was cached before the failure.
	 */
	private void queryExtraInfo(NISCSIHost hostByName) {
		NIConfigQueryResult ret = null;
		
		try {
			// Volume groups are queried only when the mappings_briefs attribute is requested.
			if (getClassInfo().constantsRCMethodInfo("mappings_briefs")) {
				if (hostByName == null) {
					ret = lService.getVolumeGroups(getEssId());
				}
				else {
					// A host without a volume group triggers no query, and ret stays null.
					if (hostByName.getVolGroup() != null) {
						ret = lService.getVolumeGroups(new NIVolumeGroupID[]{hostByName.getVolGroup()});
					}
				}
				
				if ((isSuccessful(ret)) && (ret.getResourceList() != null)) {
					List volGrpList = ret.getResourceList();
					for (Iterator iter = volGrpList.iterator(); iter.hasNext();) {
						NIVolumeGroup volGrp = (NIVolumeGroup) iter.next();
						// Only SCSI volume lists with at least one volume are cached. For a host
						// whose group is empty or not SCSI, getVolMap returns an empty array.
						if (volGrp.getVolumeGroupList() instanceof NIVolumeGroupSCSI) {
							NIVolumeGroupSCSI grp = (NIVolumeGroupSCSI) volGrp.getVolumeGroupList();
							Vector volAndIDs = grp.getVolsAndLunIDsInGroup();
							if (volAndIDs != null && volAndIDs.size() > 0) {
								volGrpMap.put(volGrp.getID(), (NIVolumeGroupSCSI) volGrp.getVolumeGroupList());
							}
						}
					}
				}
			}

			//because host_ports_briefs m/h attribute, host_ports m/h method and login_ports m/h method depend on hostPortMap
			if (getClassInfo().constantsRCMethodInfo("host_ports_briefs") || getClassInfo().constantsRCMethodInfo("host_ports") || getClassInfo().constantsRCMethodInfo("login_ports")) {
				// For all hosts, one query returns every SCSI host port, and each WWPN is appended
				// to its owner's list.
				if (hostByName == null) {
					ret = hService.getSCSIHostPorts(getEssId());
					if ((isSuccessful(ret)) && (ret.getResourceList() != null)) {
						List portList = ret.getResourceList();
						for (Iterator iter = portList.iterator(); iter.hasNext();) {
							NISCSIHostPort portItem = (NISCSIHostPort) iter.next();
							if (hostPortMap.containsKey(portItem.getHost())) {
								hostPortMap.get(portItem.getHost()).add(portItem.getWWPN());
							}
							else {
								List<Long> wwpnList = new ArrayList<Long>();
								wwpnList.add(portItem.getWWPN());
								hostPortMap.put(portItem.getHost(), wwpnList);
							}
						}
					}
				}
				else {
					// Only ports whose owning host equals the requested host are kept, even though
					// the query is already per host.
					ret = hService.getHostPorts((NIHostID) hostByName.getID());
					if ((isSuccessful(ret)) && (ret.getResourceList() != null)) {
						List portList = ret.getResourceList();
						for (Iterator iter = portList.iterator(); iter.hasNext();) {
							NISCSIHostPort portItem = (NISCSIHostPort) iter.next();
							if (hostByName.getID().equals(portItem.getHost())) {
								if (hostPortMap.containsKey((NIHostID) hostByName.getID())) {
									hostPortMap.get(hostByName.getID()).add(portItem.getWWPN());
								}
								else {
									List<Long> wwpnList = new ArrayList<Long>();
									wwpnList.add(portItem.getWWPN());
									hostPortMap.put((NIHostID) hostByName.getID(), wwpnList);
								}
							}
						}
					}
				}
			}

			//because login_ports and ioports m/h method depend on the I/O port map and list
			if (getClassInfo().constantsRCMethodInfo("login_ports") || getClassInfo().constantsRCMethodInfo("ioports")) {
				//currently only fulfill FC port
				ret = phService.getFibreChannelPorts(getEssId());
				// Fibre Channel ports are loaded for the whole unit even when a single host is
				// requested, since login ports can sit on any port.
				if ((isSuccessful(ret)) && (ret.getResourceList() != null)) {
					List ioPortLst = ret.getResourceList();
					for (Iterator iter = ioPortLst.iterator(); iter.hasNext();) {
						NIIOPort port = (NIIOPort) iter.next();
						ioPortMap.put((NIIOPortID) port.getID(), port);
						ioPortList.add(port);
					}
				}

				if (getClassInfo().constantsRCMethodInfo("login_ports")) {
					// Inverted index from WWPN to host. If the same WWPN were listed under two
					// hosts, the host iterated last would win, because put overwrites.
					HashMap<Long, NIHostID> wwpn2Host = new HashMap<Long, NIHostID>();
					for (Iterator hostWWPIterator = hostPortMap.entrySet().iterator(); hostWWPIterator.hasNext();) {
						Map.Entry mapEntry = (Map.Entry) hostWWPIterator.next();
						List<Long> wwpnList = (List<Long>) mapEntry.getValue();
						for (Iterator wwpnIterator = wwpnList.iterator(); wwpnIterator.hasNext();) {
							long wwpn = ((Long) wwpnIterator.next()).longValue();
							wwpn2Host.put(wwpn, (NIHostID) mapEntry.getKey());
						}
					}

					//known WWPNs are read page by page; startIndex moves to the start of the next page
					int startIndex = 0;
					// Known WWPNs are read in pages of 128. For example, the calls use start 0,
					// then 128, then 256, until a result reports no more entries.
					int maxCount = 128;

					while (true) {
						NIQueryKnownWWPNResult result = hService.queryKnownWWPNs(getEssId(), startIndex, maxCount);
						if ((result != null) && (result.isSuccessful())) {
							NILoginDescriptor[] loginDescriptors = result.getLoginDescriptors();
							if (loginDescriptors != null) {
								for (int i = 0; i < loginDescriptors.length; i++) {
									// Descriptors whose WWPN belongs to no known host are ignored.
									// A repeated login to the same port adds nothing, because the
									// value is a set.
									if (loginDescriptors[i] != null && wwpn2Host.containsKey((Long) loginDescriptors[i].getWWPN())) {
										NIHostID hostID = wwpn2Host.get((Long) loginDescriptors[i].getWWPN());
										if (loginPortMap.containsKey(hostID)) {
											loginPortMap.get(hostID).add(loginDescriptors[i].getPortID());
										}
										else {
											Set<NIIOPortID> portIDList = new LinkedHashSet<NIIOPortID>();
											portIDList.add(loginDescriptors[i].getPortID());
											loginPortMap.put(hostID, portIDList);
										}
									}
								}
							}
						}

						// The loop ends only when the service reports no more entries, whether or
						// not the page succeeded.
						if (result.noMoreEnteries()) {
							break;
						}

						startIndex += maxCount;
					}
				}
			}
		} catch (Exception e) {
			// The error is logged and not rethrown, so callers cannot tell a partial cache from a
			// complete one.
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	@POST
	public Response createHost(@HeaderParam("X-Auth-Token") String authToken, InputStream entity, @Context UriInfo uriInfo) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("createHost", new Class[] {String.class, InputStream.class, UriInfo.class}), authToken, uriInfo, entity);

			// The host type is checked against the advisor's compatible types before anything is
			// created, so an unsupported type returns 400 with no side effect.
			String name = getRequestElementValueAsString("name");
			NIHostType hostType = getHostType();

			NISCSIHost host = NIResourceFactory.newSCSIHost(getEssId(), name, hostType.getHostType());

			NIConfigCreatedResult createRet = hService.createHost(host);
			checkNIResult(createRet, false);

			// The link ID is built from the name, while the returned entity is assembled locally
			// from the created resource ID instead of re-querying the host.
			NIWASCSIHostID hostId = new NIWASCSIHostID(getEssId(), name);
			NISCSIHostImpl hostImpl = new NISCSIHostImpl((NISCSIHostID) createRet.getResourceID(), name, null, hostType.getHostType(), PORT_GROUP_UNKNOWN);
			
			List<Object> hosts = new ArrayList<Object>();
			hosts.add(hostImpl);
			
			return NIWAResponse.created().dataEntity(this, hosts)
					.linkEntity(this, hostId).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@Override
	@PUT
	public Response modifyHost(@HeaderParam("X-Auth-Token") String authToken, InputStream entity, @Context UriInfo uriInfo) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("modifyHost", new Class[] {String.class, InputStream.class, UriInfo.class}), authToken, uriInfo, entity);
			
			String hostname = uriInfo.getPathParameters().get("hostname").get(0);

			NISCSIHost host = getHostByName(hostname);
			if (host == null) {
				logger.error("Host " + hostname + " does not exist.");
				return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842, new Object[]{hostname}).build();				
			}

			// ioports is the only attribute acted on. A body without it returns 200 and changes
			// nothing.
			if (isRequestElementSpecified("ioports")) {
				Object ioportsObject = getRequestElementValue("ioports");
				String[] ioports;
				// In array form, any element equal to "all" in any case is rejected with 400. Only
				// a plain string can request all ports, so ["all"] fails here and "all" reaches
				// createPortMask.
				if (ioportsObject instanceof NIWAJsonArrayEntity) {
					NIWAJsonArrayEntity ioportsJsonArray = (NIWAJsonArrayEntity) ioportsObject;
					ioports = new String[ioportsJsonArray.getSize()];
					for (int i = 0; i < ioportsJsonArray.getSize(); ++i) {
						ioports[i] = ioportsJsonArray.get(i).toString();
						if (ioports[i].equalsIgnoreCase("all")) {
							throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, new Object[] {"ioports", ioports}).build());							
						}
					}
				}
				else {
					// A single value, such as "all" or one port ID, becomes a one-element array.
					ioports = new String[1];
					ioports[0] = ioportsObject.toString();
				}
				NIPortMask pmask = createPortMask(ioports);

				// The mask is sent for the host ID resolved by name above.
				this.checkNIResult(hService.modifyIOPortMask((NIHostID) host.getID(), pmask), false);
			}

			return NIWAResponse.ok().build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@Override
	@DELETE
	public Response deleteHost(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo uriInfo) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("deleteHost", new Class[] {String.class, UriInfo.class}), authToken, uriInfo, null);
			
			String hostname = uriInfo.getPathParameters().get("hostname").get(0);

			NISCSIHost host = getHostByName(hostname);
			if (host == null) {
				logger.error("Host " + hostname + " does not exist.");
				return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842, new Object[]{hostname}).build();				
			}
			else if (host.getNumVols() > 0) {
				logger.error("The host " + hostname + " cannot be removed because it contains volumes.");
				return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300803, new Object[]{hostname}).build();
			}
			
			checkNIResult(hService.deleteHost(host), false);
			
			return NIWAResponse.deleted().build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
    /**
     * Text form of the host's resource ID, from NIWAUtility.getResourceIDText with false as its
     * second argument.
     */
    public String getId(NISCSIHost host) {
    	return NIWAUtility.getResourceIDText(host.getID(), false);
    }
    
    public NIWAResponseImpl.NIWAPrimaryLink getHostName(NISCSIHost host) {
       	// The link path is the NIWAHostResource @Path value, a slash and the host name; the name
       	// is also the link text.
       	return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + host.getName(), host.getName(), true);    	
    }
    
    public String getHostType(NISCSIHost host) {
    	return host.getHostType().getHostType();
    }
    
    public String getAddressMode(NISCSIHost host) {
    	// A logical size of 1 takes precedence over discovery. For example, size 1 with discovery
    	// 1 gives "OS/400 mask", while another size with discovery 1 gives "SCSI map". Any
    	// discovery value other than 1 gives "SCSI mask".
    	int lbsize = host.getHostType().getLogicalSize();
    	int addrdiscovery = host.getHostType().getAddressDiscovery();
    	
    	if (lbsize == 1) return "OS/400 mask";
    	else if (addrdiscovery == 0) return "SCSI mask";
    	else if (addrdiscovery == 1) return "SCSI map";
    	else return "SCSI mask";
    }

    public String getAddressDiscovery(NISCSIHost host) {
    	// The numeric discovery value is boxed and looked up in the class info's "addrdiscovery"
    	// enum table.
    	return classInfo.getEnumInfo("addrdiscovery").getString(new Integer(host.getHostType().getAddressDiscovery()));
    }

    public String getLogicalBlockSize(NISCSIHost host) {
    	// The logical block size is looked up in the "lbs" enum table the same way.
    	return classInfo.getEnumInfo("lbs").getString(new Integer(host.getHostType().getLogicalSize()));
    }

    public NIWAJsonArrayEntity getVolMap(NISCSIHost host) {
		// Returned unchanged, as an empty array, when no cached group matches the host.
		NIWAJsonArrayEntity volumesArrayObj = new NIWAJsonArrayEntity(0);

		NIVolumeGroupSCSI volGrp = null;
		// The cache is tried first with the host's volume group ID and then with the host ID
		// itself.
		if (volGrpMap.containsKey(host.getVolGroup())) {
			volGrp = volGrpMap.get(host.getVolGroup());
		}
		else if (volGrpMap.containsKey(host.getID())) {
			volGrp = volGrpMap.get(host.getID());			
		}
    	
    	if (volGrp != null) {
			volumesArrayObj = new NIWAJsonArrayEntity(volGrp.getVolsAndLunIDsInGroup().size());
			int i = 0;
			for (Iterator vgIter = volGrp.getVolsAndLunIDsInGroup().iterator(); vgIter.hasNext();) {
				NIVolumeGroupLunIdAndVolume vgLun = (NIVolumeGroupLunIdAndVolume) vgIter.next();
				NIWAJsonObjectEntity lunJsonObj = new NIWAJsonObjectEntity();
				// Each entry becomes an object with the LUN ID in hex text and the volume ID text,
				// kept in group order.
				String lunId = NIWAUtility.toHexText(vgLun.getLunID(), 2);
				String volId = NIWAUtility.getResourceIDText(vgLun.getVolumeID(), false);
				lunJsonObj.put("lunid", lunId);
				lunJsonObj.put("volume_id", volId);
				volumesArrayObj.addOrUpdate(lunJsonObj, i);

				i++;
			}
    	}    	

        return volumesArrayObj;
    }

    public NIWAJsonArrayEntity getLoginPort(NISCSIHost host) {
    	NIWAJsonArrayEntity loginArrayObj = new NIWAJsonArrayEntity(0);
    	
    	// Login port IDs that are missing from ioPortMap are skipped, and the index advances only
    	// for ports that are written.
    	if (loginPortMap.containsKey(host.getID())) {
        	Set<NIIOPortID> portIDList = loginPortMap.get(host.getID());
        	loginArrayObj = new NIWAJsonArrayEntity(portIDList.size());
        	int i = 0;
        	
    		for (Iterator loginIter = portIDList.iterator(); loginIter.hasNext();) {
    			NIIOPort ioPort = ioPortMap.get(loginIter.next());
    			if (ioPort == null) {
    				continue;
    			}
    			NIWAJsonObjectEntity loginInfoObj = new NIWAJsonObjectEntity();
    			
    			loginInfoObj.put("id", NIWAUtility.getResourceIDText(ioPort.getID(), false));
    			// The port's state is turned into text through the "login_port_state" enum table.
    			loginInfoObj.put("state", classInfo.getEnumInfo("login_port_state").getString(ioPort.getState()));
    			if (ioPort instanceof NIFibreChannelPort) {
    				loginInfoObj.put("wwpn", NIWAUtility.toWWNameText(((NIFibreChannelPort)ioPort).getWWPN()));
    			}
    			else {
    				loginInfoObj.put("wwpn", "");
    			}
    			
    			loginArrayObj.addOrUpdate(loginInfoObj, i++);
    		}
    	}
    	
        return loginArrayObj;
    }

    public NIWAJsonArrayEntity getIOPortsBriefs(NISCSIHost host) {
    	NIWAJsonArrayEntity ioportsArrayObj = new NIWAJsonArrayEntity(0);
    	
    	// Linear scan for the entry whose key equals the host ID. It stops at the first match and
    	// returns an empty array if none matches.
    	for (Iterator iter = ioPortOnHostMap.entrySet().iterator(); iter.hasNext();) {
    		Map.Entry mapEntry = (Map.Entry) iter.next();
    		
        	if (((NIHostID) mapEntry.getKey()).equals(host.getID())) {
            	Set<NIIOPort> portList = (Set<NIIOPort>) mapEntry.getValue();
            	int i = 0;
            	ioportsArrayObj = new NIWAJsonArrayEntity(portList.size());
            	
            	for (Iterator portIter = portList.iterator(); portIter.hasNext();) {
            		NIIOPort port = (NIIOPort) portIter.next();
            		NIWAJsonObjectEntity ioportObj = new NIWAJsonObjectEntity();
            		
            		ioportObj.put("wwpn", NIWAUtility.toWWNameText(((NIFibreChannelPort) port).getWWPN()));
            		ioportsArrayObj.addOrUpdate(ioportObj, i++);
            	}
            	
                break;
        	}
    	}
    	
    	return ioportsArrayObj;
    }

	/**
	 * Returns the ioports sub-resource link only when the host has at least one port enabled, and
	 * null otherwise or when the mask query fails. The cast requires the NISCSIHostImpl
	 * implementation.
	 */
	public NIWAResponseImpl.NIWAResponseLink getIOPorts(NISCSIHost host) {
		boolean hasPort = false;
		if (((NISCSIHostImpl) host).getPortMaskStr() != null) {
			// The mask text the host already carries is decoded; with all bits set the host counts
			// as having ports without any further lookup.
			byte[] maskData = NIByteArray.hexToByteArray(((NISCSIHostImpl) host).getPortMaskStr());
			NIByteArray bitArray = new NIByteArray(maskData);
			if (bitArray.allBitsSet()) {
				hasPort = true;
			}
			else {
				// Otherwise the set bits are resolved against ioPortList, so the result depends on
				// queryExtraInfo having loaded the I/O ports first.
				List portList = NIPortMaskBitIndexConverter.getIOPortList(maskData, ioPortList);
				NIPortMask pmask = new NIPortMask("2107", portList);
				if ((pmask.getIOPortList() != null) && (pmask.getIOPortList().size() > 0)) {
					hasPort = true;
				}
			}
		}
		else {
			NIConfigQueryResult ret;
			try {
				// Without a cached mask, the mask is fetched from the service. Any failure is
				// logged and yields no link instead of failing the whole response.
				ret = hService.queryIOPortMask((NIHostID) host.getID());
				checkNIResult(ret, true, (NIHostID) host.getID());
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return null;
			}
			// The first resource in the result is taken as the host's port mask.
			NIPortMask pmask = (NIPortMask) ret.getResourceList().get(0);
			if ((pmask.getIOPortList() != null) && (pmask.getIOPortList().size() > 0)) {
				hasPort = true;
			}
		}
		
		if (hasPort) {
			return NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + host.getName() + "/ioports", false);
		}
		else {
			return null;
		}
	}

    public NIWAJsonArrayEntity getHostPortsBriefs(NISCSIHost host) {
    	// One {"wwpn": ...} object per cached WWPN, in cache order, or an empty array when the
    	// host has none.
    	NIWAJsonArrayEntity hostArrayObj = new NIWAJsonArrayEntity(0);
    	
    	if (hostPortMap.containsKey(host.getID())) {
    		hostArrayObj = new NIWAJsonArrayEntity(hostPortMap.get((NIHostID) host.getID()).size());
    		int i = 0;
    		for (Iterator hostPortIter = hostPortMap.get((NIHostID) host.getID()).iterator(); hostPortIter.hasNext();) {
    			long wwpn = ((Long) hostPortIter.next()).longValue();
    			NIWAJsonObjectEntity wwpnObj = new NIWAJsonObjectEntity();
    			wwpnObj.put("wwpn", NIWAUtility.toWWNameText(wwpn));
    			hostArrayObj.addOrUpdate(wwpnObj, i++);
    		}
    	}

    	return hostArrayObj;
    }

    public NIWAResponseImpl.NIWAResponseLink getHostPorts(NISCSIHost host) {
    	// The link is returned only when the host has at least one cached host port.
    	if (hostPortMap.containsKey(host.getID())) {
    		return NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + host.getName() + "/host_ports", false);
    	}
    	
    	return null;
    }

	public NIWAResponseImpl.NIWAResponseLink getVolumes(NISCSIHost host) {
		// No volumes link is returned for a host with zero volumes.
		if (host.getNumVols() < 1) {
			return null;
		}
		
		return NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + host.getName() + "/volumes", false);
	}
    
	/**
	 * Return the NIHostType for the specified host type in the createHost request.
	 * @return the matching host type
	 * @throws NIWAException if the host type is not supported
	 */
	private NIHostType getHostType() throws NIWAException {
		// Matching is case-insensitive because the map keys are uppercased. For example, "pseries"
		// finds the key "PSERIES", and an unknown value returns 400 naming the hosttype field and
		// the value sent.
		String hostTypeVal = getRequestElementValueAsString("hosttype");
	    HashMap hostTypeMap = getHostTypeMap();			
	    NIHostType hostType = (NIHostType) hostTypeMap.get(hostTypeVal.toUpperCase());
		if (hostType == null) {
	       	throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, new Object[] {"hosttype", hostTypeVal}).build());
	    }
		return hostType;
	}
	
    /**
     * Builds an uppercased-name-to-type map from the types compatible with the SCSI-all and
     * SCSI-520-all volume group options. If the first advisor query fails, the map is empty and
     * every hosttype is rejected. A failure in the second query is ignored. Where both lists hold
     * the same uppercased name, the entry from the 520 list, added last, wins.
     */
    private HashMap getHostTypeMap() {
   		NIHostType hostType = null;
   		NIConfigurationAdvisor ca = getConfigurationAdvisor();
   		List list = null;
   		HashMap hostTypeMap = new HashMap();
   		try {
   			list = ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSIAll.Option);
   		}
   		catch (NIParameterInvalidCAException exc) {
   			//no op
   		}
   		
   		if (list != null) {
			try {
				List list520 = ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSI520All.Option);
				list.addAll(list520);
			}
	   		catch (NIParameterInvalidCAException exc) {
	   			//no op
	   		}
	   		
	   		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
	   			hostType = (NIHostType) iter.next();
	   			hostTypeMap.put(hostType.getHostType().toUpperCase(), hostType);
	        }
	   		
   		}
   		
    	return hostTypeMap;
    }
	
	public NISCSIHost getHostByName(String hostName) throws NIWAException, NIServerException {
		// Every lookup fetches the full host list and returns the first exact name match, or null
		// when none matches.
		NIConfigQueryResult list = hService.getHosts(getEssId());
		checkNIResult(list, false);
		NISCSIHost host = null;
		for (int i = 0; i < list.getResourceList().size(); i++) {
			NISCSIHost currentHost = (NISCSIHost)list.getResourceList().get(i);
			if (currentHost.getName().equals(hostName)) {
				host = currentHost;
				break;
			}
		}
		return host;		
	}
	
	private NIPortMask createPortMask(String[] ioports) throws NIWAException, NIServerException {
		// The mask is created for the unit's machine type. A single "all" in any case enables
		// every port, an empty array leaves the mask with no ports, and anything else is parsed as
		// port IDs.
		NIPortMask pmask = new NIPortMask(getMachineType());
		// all or no port is specified
		if ((ioports.length == 1) && (ioports[0].toUpperCase().equals("ALL"))) {
			pmask.setAllEnabled(true);
		}
		else if (ioports.length == 0) {
			//NO OP
		}
		else {
			NIIOPortID portIDs[] = null;
			// The IDs are parsed into port resource IDs, and the ports are fetched from the
			// service, which must succeed, before each is added to the mask.
			NIResourceID[] rids = resourceID.createResourceIDs(ioports, NIIOPortID.class, true);
			portIDs = new NIIOPortID[rids.length];
			for (int i = 0; i < rids.length; i++) {
				portIDs[i] = (NIIOPortID) rids[i];
			}
			NIConfigQueryResult ios = phService.getPorts(portIDs);
			checkNIResult(ios, false);
			List portList = ios.getResourceList();
			for (int i = 0; i < portList.size(); i++) {
				pmask.add((NIIOPort) portList.get(i));
			}
		}
		
		return pmask;
	}
}
