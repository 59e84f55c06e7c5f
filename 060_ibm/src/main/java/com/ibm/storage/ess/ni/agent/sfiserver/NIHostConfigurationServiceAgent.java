/*
 * Serves host and host-port configuration requests for a storage image through one shared agent,
 * which getInstance creates once. Each request builds a select string or action with a converter
 * and passes it to the inherited executeQuery, executeCreate, executeModify or executeDelete
 * calls. Host-port queries come in a basic form and an enriched form: updateSCSIHostPorts adds
 * IO-port lists and login status to ports, and updateSCSIHosts adds volume maps and ports to
 * hosts. Volume assignment always goes through a volume group: a port attached to a host redirects
 * to the host, a missing group is created and linked first, then the group's list is edited and
 * saved through the logical agent. Changing operations run under the static hostMutex, and
 * multi-step changes undo earlier steps when a later one fails.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostConverter;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOPortConverter;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMask;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMapImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMaskImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIHostUserNamesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortProfilesResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryKnownWWPNResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryUnknownWWPNResultImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The agent is only built through getInstance, but hostMutex is static, so every lock taken here
 * is shared across the whole process, not per instance.
 */
public class NIHostConfigurationServiceAgent extends NIConfigServiceAgent implements
		NIHostConfigurationService {

    private static final Logger logger = NILoggerFactory.getLogger(NIHostConfigurationServiceAgent.class);
    /**
     * Lock held around each check-then-write sequence on hosts, ports and their volume groups.
     * Java monitors are re-entrant, so private helpers such as deleteSCSIHost or
     * assignVolumesToSCSIHost can lock it again while a public caller on the same thread already
     * holds it.
     */
    private static Object hostMutex = new Object();
    /**
     * Logical-layer agent used for every volume group query, create, modify and delete done here;
     * it is fetched when this agent is constructed.
     */
    private NILogicalConfigurationServiceAgent logicalAgent = NILogicalConfigurationServiceAgent.getInstance();
    /**
     * Lazily created shared instance; read and written only inside the synchronized getInstance.
     */
    private static NIHostConfigurationServiceAgent hostAgent = null;
    /**
     * Upper bound in characters for a host-ID port select string. Longer strings are sent as two
     * half-size queries by executeSplitRequests.
     */
    private static final int SELECT_STRING_MAX_LENGTH = 8100;


    /**
     * Private so that code outside the class gets the agent only through getInstance.
     */
    private NIHostConfigurationServiceAgent() {
    }

    /**
     * Static method to return a NIHostConfigurationServiceAgent instance
     * 
     * @return a NIHostConfigurationServiceAgent
     */
    public synchronized static  NIHostConfigurationServiceAgent getInstance() {
        // The method is synchronized on the class, so two threads arriving here at the same time
        // cannot both see null and build two agents.
        if(hostAgent == null) {
        	hostAgent = new NIHostConfigurationServiceAgent();
        }
        return hostAgent;
    }

    /**
     * This method is used to get port profiles for HBA cards.
     * 
     * @param essImage
     *            The ESS image from which to get port profile information. See
     *            'NIESSID'.
     * @return List of port profiles.
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIUnavailableServerException
     */
    public NIPortProfilesResult queryPortProfiles(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
    	// The converter both builds the action text and is handed to the query so that it can
    	// parse the reply.
    	NISCSIHostPortConverter hc = new NISCSIHostPortConverter();
        // Runs the class-level "listPortProfiles" action for the given image and builds the reply
        // as an NIPortProfilesResultImpl. The cast holds only because that result class is the one
        // passed in.
        return (NIPortProfilesResult) executeQueryClassAction("IBM.EssScsiHostPort", essImage, hc, "listPortProfiles", hc.toQueryPortProfilesAction(), NIPortProfilesResultImpl.class);
	}
    
    /**
     * Only active when the current thread is an NICommandProcessor. In that case the running
     * command must carry the SCSI flag or the call fails as unsupported. Calls made on any other
     * thread pass without a check.
     */
    private void checkSCSICommand() throws NIUnsupportedException {
    	if(Thread.currentThread() instanceof NICommandProcessor) {
    		NICommand command = ((NICommandProcessor) Thread.currentThread()).getCommand();
    		if(!command.isSCSIFlagSet()) {
    			throw new NIUnsupportedException("commands not supported. need to upgrade client code to the level that support Hankie card");
    		}
    	}
    }
    
    /**
     * Enriched listing of every host port in the image. getHostPortsSimplifiedInfo runs the SCSI
     * command check and the basic query, then updateSCSIHostPorts adds IO-port lists, the
     * all-enabled flag, status and login descriptors.
     */
    public NIConfigQueryResult getSCSIHostPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
        NIConfigQueryResult result = this.getHostPortsSimplifiedInfo(essImage);
        return updateSCSIHostPorts(result);
    }
    
    /**
     * Enriched lookup by port ID. This overload runs no SCSI command check itself;
     * getHostPorts(NIHostPortID[]) performs it through the ID conversion before it calls here.
     */
    public NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] hostPortIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	NIConfigQueryResult result = this.getSCSIHostPortsBasicInfo(hostPortIDs);
    	return updateSCSIHostPorts(result);
    }
    
    /**
     * Varargs form used by updateSCSIHosts to fetch the ports of many hosts at once. The basic
     * query may be split in two when the select string is long. Enrichment is applied only when
     * that query succeeded with a non-null list.
     */
    private NIConfigQueryResult getSCSIHostPorts(NISCSIHostID... scsiHostIDs)
			throws NIUnavailableServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException {
        NIConfigQueryResult result = this.getSCSIHostPortsBasicInfo(scsiHostIDs);
        if(result != null && result.isSuccessful() && result.getResourceList() != null) {
        	result = updateSCSIHostPorts(result);
        }
        return result;
	}
    
    /**
     * Selects ports by the user-given host name stored on the port, then enriches them. An unknown
     * name yields whatever empty or failed result the query returns, and it passes through
     * unchanged.
     */
    public NIConfigQueryResult queryHostPorts(NIESSID essImage, String userHostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
        NISCSIHostPortConverter hc = new NISCSIHostPortConverter();
        NIConfigQueryResult result = executeQuery("IBM.EssScsiHostPort", hc.toSelectStringHostName(essImage, userHostName), hc);
        return updateSCSIHostPorts(result);
    }
    
    /*
     * Convert the general NIHostPortWWPNs to NISCSIHostPortWWPNs
     */
    private NISCSIHostPortWWPN[] convertToSCSIHostPortWWPNs(NIHostPortWWPN... wwpns)
    								throws NIUnsupportedException {
    	checkSCSICommand();
    	NISCSIHostPortWWPN[] scsiWWPNs = new NISCSIHostPortWWPN[wwpns.length];
    	for(int i = 0; i < wwpns.length; i++) {
    		if(!(wwpns[i] instanceof NISCSIHostPortWWPN)) {
    			throw new NIUnsupportedException("Only SCSI Host Port is supported");
    		}
    		scsiWWPNs[i] = (NISCSIHostPortWWPN) wwpns[i];
    	}
    	return scsiWWPNs;
    }
    
    /*
     * Convert the general NIHostPortIDs to NISCSIHostPortIDs
     */
    private NISCSIHostPortID[] convertToSCSIHostPortIDs(NIHostPortID... ids)
    								throws NIUnsupportedException {
    	checkSCSICommand();
    	NISCSIHostPortID[] scsiIDs = new NISCSIHostPortID[ids.length];
    	for(int i = 0; i < ids.length; i++) {
    		if(!(ids[i] instanceof NISCSIHostPortID)) {
    			throw new NIUnsupportedException("Only SCSI Host Port is supported");
    		}
    		scsiIDs[i] = (NISCSIHostPortID) ids[i];
    	}
    	return scsiIDs;
    }

	/**
	 * Basic (not enriched) listing of every port in the image. The port mask is left as the raw
	 * value from the converter, and status and login descriptors are left unset.
	 */
	public NIConfigQueryResult getHostPortsSimplifiedInfo(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		checkSCSICommand();
		NISCSIHostPortConverter converter = new NISCSIHostPortConverter();
		return executeQuery("IBM.EssScsiHostPort", converter
				.toSelectString(essImage), converter);
	}

	/**
	 * Conversion rejects non-SCSI WWPNs. The query then matches every given WWPN in one select
	 * string.
	 */
	public NIConfigQueryResult getHostPortsSimplifiedInfo(
			NIHostPortWWPN[] wwpns) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISCSIHostPortWWPN[] scsiWWPNs = convertToSCSIHostPortWWPNs(wwpns);
		return getSCSIHostPortsBasicInfo(scsiWWPNs);
	}
	
	/**
	 * The WWPN list is not length-checked here, unlike the host-ID overload.
	 */
	private NIConfigQueryResult getSCSIHostPortsBasicInfo(
			NISCSIHostPortWWPN... scsiWWPNs) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISCSIHostPortConverter converter = new NISCSIHostPortConverter();
		return executeQuery("IBM.EssScsiHostPort", converter
				.toSelectStringWWPNs(scsiWWPNs), converter);
	}

	/**
	 * A single host name is wrapped into a one-element array by the varargs conversion. A non-SCSI
	 * name raises NIUnsupportedException.
	 */
	public NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostName hostName)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostName[] scsiHostNames = convertToSCSIHostNames(hostName);
		return getSCSIHostPortsBasicInfo(scsiHostNames);
	}
		
	/**
	 * Two-step lookup: the names are first resolved to hosts, and then ports are selected by those
	 * hosts' IDs. The ID query splits large requests.
	 */
	private NIConfigQueryResult getSCSIHostPortsBasicInfo(
			NISCSIHostName... scsiHostNames)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult hostQueryResult = getSCSIHostsBasicInfo(scsiHostNames);
		// When the host query fails or finds no host, the result is an empty list that carries the
		// host query's success flag and code. An unknown name therefore reports success with no
		// ports.
		if (hostQueryResult.isSuccessful()
				&& !hostQueryResult.getResourceList().isEmpty()) {
			NISCSIHostID[] hostIDs = new NISCSIHostID[hostQueryResult
					.getResourceList().size()];
			int i = 0;
			// Collects each found host's ID in list order. hostIDs is sized from the same list, so
			// every slot is filled.
			for (NISCSIHost host : (List<NISCSIHost>) hostQueryResult.getResourceList()) {
				hostIDs[i++] = (NISCSIHostID) host.getID();
			}
			return getSCSIHostPortsBasicInfo(hostIDs);
		} else {
			return new NIConfigQueryResultImpl(new ArrayList<Object>(),
					hostQueryResult.isSuccessful(), hostQueryResult.getCode());
		}
	}

	/**
	 * Private helper used when unmapping a volume group, to learn whether a host still has ports.
	 */
	private NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostID host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostID[] scsiHostIDs= convertToSCSIHostIDs(host);
		return getSCSIHostPortsBasicInfo(scsiHostIDs);
	}
	
	/**
	 * Port lookup by owning host. The select string grows with the number of IDs. For example, a
	 * 9,000-character string exceeds the 8,100 limit and goes to executeSplitRequests instead of a
	 * single query.
	 */
	private NIConfigQueryResult getSCSIHostPortsBasicInfo(
			NISCSIHostID... hostIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostPortConverter converter = new NISCSIHostPortConverter();
		String selectString = converter.toSelectStringHostIDs(hostIDs);
		if(selectString.length() > SELECT_STRING_MAX_LENGTH)
		{
		    logger.debug_general("select string is too big, it will be divided in two requests. current select string length: " + selectString.length() + ", total hosts: " + hostIDs.length);
    		// The split path rebuilds both halves' select strings itself, so the string built
    		// above is dropped.
    		return executeSplitRequests(hostIDs);
		}

		NIConfigQueryResult result = executeQuery("IBM.EssScsiHostPort", selectString, converter);

		return result;
	}

    /*
     * The space available in the agent for the agent string is limited. Since the number of hosts to query can be arbitrary, it is not possible for a single query to be bounded to less than the available space, thus requiring a more loose limit. If this limit is reached, executeSplitRequests(NISCSIHostID[]) will be used to query the hosts in two (almost) even sublists.
     */
    private NIConfigQueryResult executeSplitRequests(NISCSIHostID[] hostIDs) throws NIServerException
    {
		NIConfigQueryResult result = null;
	    NISCSIHostPortConverter converter = new NISCSIHostPortConverter();

		// Worked split for 7 IDs: div is 3 and mod is 1, so the first half holds 4 IDs (indexes 0
		// to 3) and the second holds 3 (indexes 4 to 6). For 6 IDs both halves hold 3.
		int div = hostIDs.length / 2;
		int mod = hostIDs.length % 2;
		boolean isEven = (mod == 0 ? true : false);

		NISCSIHostID[] hostIDsP1 = new NISCSIHostID[isEven ? div : div + mod];
		NISCSIHostID[] hostIDsP2 = new NISCSIHostID[div];
		// The second copy starts at the first half's length. No ID is skipped or sent twice, and
		// the original order is kept across the two halves.
		System.arraycopy(hostIDs, 0, hostIDsP1, 0, hostIDsP1.length);
		System.arraycopy(hostIDs, hostIDsP1.length, hostIDsP2, 0, hostIDsP2.length);
		
		String selectStringP1 = converter.toSelectStringHostIDs(hostIDsP1);
		logger.debug_general("select string length for Req1: " + selectStringP1.length() + ", total hosts: " + hostIDsP1.length);
		String selectStringP2 = converter.toSelectStringHostIDs(hostIDsP2);
		logger.debug_general("select string length for Req2: " + selectStringP2.length() + ", total hosts: " + hostIDsP2.length);
		// Both queries are sent before either result is checked, so the second one runs even when
		// the first has already failed.
		NIConfigQueryResult resultP1 = executeQuery("IBM.EssScsiHostPort", selectStringP1, converter);
		NIConfigQueryResult resultP2 = executeQuery("IBM.EssScsiHostPort", selectStringP2, converter);

		if(!resultP1.isSuccessful() || !resultP2.isSuccessful())
		{
			// When both halves fail, the first half's code is reported. The resource list is null
			// in every failure result from here.
			int code = ((!resultP1.isSuccessful()) ? resultP1.getCode() : resultP2.getCode());
			logger.error("Request(s) failed - Req1: " + resultP1.isSuccessful() + ", Req2: " + resultP2.isSuccessful() + ", RC: " + code);
			result = new NIConfigQueryResultImpl(null, false, code);
		}
		else
		{
			logger.debug_general("Joining resources Req1: " + resultP1.getResourceList().size() + " plus Req2: " + resultP2.getResourceList().size());
			// The joined list is a new ArrayList, so the first half's own list is not changed. It
			// holds the first half's ports followed by the second half's.
			List<?> resources = new ArrayList<Object>(resultP1.getResourceList());
			resources.addAll(resultP2.getResourceList());

			// A joined result always reports success with code 0, since both halves succeeded.
			result = new NIConfigQueryResultImpl(resources, true, 0L);
		}

		return result;
	}

	/**
	 * Private by-ID basic lookup used by assign and unassign to read a port's current host and
	 * volume group.
	 */
	private NIConfigQueryResult getHostPortsSimplifiedInfo(
			NIHostPortID[] hostPortIDs) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISCSIHostPortID[] scsiIDs = convertToSCSIHostPortIDs(hostPortIDs);
		return getSCSIHostPortsBasicInfo(scsiIDs);
	}

	/**
	 * Basic query by port IDs. The port mask, status and login descriptors come straight from the
	 * converter without enrichment.
	 */
	private NIConfigQueryResult getSCSIHostPortsBasicInfo(
			NISCSIHostPortID... hostPortIDs) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISCSIHostPortConverter converter = new NISCSIHostPortConverter();
		return executeQuery("IBM.EssScsiHostPort", converter
				.toSelectStringPortIDs(hostPortIDs), converter);
	}
	
	/**
	 * Delegates to the enriched image-wide listing.
	 */
	public NIConfigQueryResult getHostPorts(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return this.getSCSIHostPorts(essImage);
	}

	/**
	 * The conversion applies the SCSI command check and rejects non-SCSI IDs. The public
	 * getSCSIHostPorts overload then queries and enriches the ports.
	 */
	public NIConfigQueryResult getHostPorts(NIHostPortID[] hostPortIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostPortID[] scsiHostPortIDs = convertToSCSIHostPortIDs(hostPortIDs);
		return getSCSIHostPorts(scsiHostPortIDs);
	}

	/**
	 * Basic WWPN lookup followed by the same enrichment as every other getHostPorts overload.
	 */
	public NIConfigQueryResult getHostPorts(NIHostPortWWPN[] wwpns)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return updateSCSIHostPorts(getHostPortsSimplifiedInfo(wwpns));
	}
		
	/**
	 * The host ID is converted to a SCSI host ID, the host's ports are selected (split if large),
	 * and the ports are enriched.
	 */
	public NIConfigQueryResult getHostPorts(NIHostID host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return updateSCSIHostPorts(getHostPortsSimplifiedInfo(host));
	}

	/**
	 * Name lookup resolves the host first. An unknown name gives a successful empty list, which
	 * updateSCSIHostPorts returns unchanged.
	 */
	public NIConfigQueryResult getHostPorts(NIHostName hostName)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return updateSCSIHostPorts(getHostPortsSimplifiedInfo(hostName));
	}
	
	/**
	 * Selects ports of the given volume group through the converter's unassigned-port select
	 * string. The result is returned without enrichment, unlike the other getHostPorts overloads.
	 */
	public NIConfigQueryResult getHostPorts(NIVolumeGroupID volgrp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostPortConverter pConverter = new NISCSIHostPortConverter();
		return executeQuery("IBM.EssScsiHostPort", pConverter
						.toSelectStringVolumeGroupOnUnassignedPorts(volgrp), pConverter);
	}

	/**
	 * Enriches a basic port query in place. For each port it resolves the port mask bitmap into IO
	 * ports, flags masks with every bit set, and marks a port active when its WWPN has logged in
	 * through an IO port its mask enables.
	 */
	private NIConfigQueryResult updateSCSIHostPorts(NIConfigQueryResult getSCSIHostPortResult) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		//if getSCSIHostPortResult is either null, unsuccessful, has null/empty result list then just return the result.
		if(getSCSIHostPortResult == null || !getSCSIHostPortResult.isSuccessful() || (getSCSIHostPortResult.getResourceList() == null || getSCSIHostPortResult.getResourceList().isEmpty()))
		{
			return getSCSIHostPortResult;
		}
		
		NIConfigQueryResult result = null; 
		// The same list object is enriched in place and handed back inside the new result.
		List<NISCSIHostPort> scsiHostPortList = getSCSIHostPortResult.getResourceList();
		/*
		 * get physical layer io port. 
		 */
		NIConfigQueryResult getFibreChannelPortsResult= new NISFIPhysicalConfigurationServiceAgent().getFibreChannelPorts(null);
		if(getFibreChannelPortsResult.isSuccessful())
		{
			List ioPortsInTotal = getFibreChannelPortsResult.getResourceList();
			
			/*
			 * Query for all active WWPNs
			 */
			Map<Long, List<NILoginDescriptor>> loginMap = new HashMap<Long, List<NILoginDescriptor>>();
			// The image for the login query is read from the first port only. The ports in the
			// list are expected to belong to that same image.
			NIESSID essid = scsiHostPortList.get(0).getID().getESS();
			int start = 0;
			NIQueryKnownWWPNResult qWwpnResult;
			// Pages through known logins 128 at a time, starting at 0, then 128, then 256, and so
			// on. It stops when a page fails or reports noMoreEnteries, so 300 logins take three
			// pages if the third reports the end.
			do
			{
				qWwpnResult = queryKnownWWPNs(essid, start, 128);
				if (qWwpnResult.isSuccessful())
				{
					NILoginDescriptor[] logins = qWwpnResult.getLoginDescriptors();
					for(int i = 0; i < logins.length; i++)
					{
						// Groups login descriptors by WWPN. One WWPN can be logged in through
						// several IO ports, so each key maps to a list and not to a single
						// descriptor.
						if(!loginMap.containsKey(logins[i].getWWPN()))
						{
							List<NILoginDescriptor> loginDespList = new ArrayList<NILoginDescriptor>();
							loginMap.put(logins[i].getWWPN(), loginDespList);
						}
						loginMap.get(logins[i].getWWPN()).add(logins[i]);
					}
					start += 128;
				}
			}
			while(qWwpnResult.isSuccessful() && !qWwpnResult.noMoreEnteries());
			
			/*
			 * If WWPN query failed for some reason, we can't set the ports' status.
			 */
			if(!qWwpnResult.isSuccessful()) {
				logger.error("Failed to query fibre channel ports for setting state.");
				return new NIConfigQueryResultImpl(scsiHostPortList, qWwpnResult.isSuccessful(), qWwpnResult.getCode());
			}
			/*
			 * Iterate each scsi host port and look for active WWPNs within the mask.
			 */
			for(Iterator it = scsiHostPortList.iterator(); it.hasNext();)
			{
				NISCSIHostPort scsiHostPort = (NISCSIHostPort)it.next();
				
				/* Obtain the bitmap for the portMask */
				NIPortMask portMask = scsiHostPort.getPortMask();
				// The port mask's text form is hexadecimal. Converting it to bytes allows bit
				// tests by byte and bit offset.
				byte[] bitmap = NIByteArray.hexToByteArray(portMask.toString());
				/* Set the io ports, while we're here, determine if all bits are set */
				portMask.setIOPortList(NIPortMaskBitIndexConverter.getIOPortList(bitmap,
						ioPortsInTotal));
				// allEnabled is true only when every bit of the bitmap is set. Other code uses
				// that to treat the mask as covering all IO ports.
				portMask.setAllEnabled((new NIByteArray(bitmap)).allBitsSet());
				/* Update the scsi host port mask */
				scsiHostPort.setPortMask(portMask);

				//host port status setup.  portMask | queryKnownWWPNs | status
				//----- | ----- | ------ 
				//0     | any	  | 0
				//1	 	| 	no    | 0 
				//1	 	|   yes   | 1
				if(loginMap.containsKey(new Long(scsiHostPort.getWWPN())))
				{
		    	   // Only logins through IO ports enabled in this port's mask are kept. A port
		    	   // whose WWPN logged in elsewhere keeps status 0 but still gets an empty
		    	   // descriptor array.
		    	   List<NILoginDescriptor> descList = new ArrayList<NILoginDescriptor>();
					for(NILoginDescriptor desc : loginMap.get(scsiHostPort.getWWPN()))
					{
		             	// Maps the login's IO-port interface identifier to the bit position it
		             	// occupies in the mask.
		             	int interfaceId = NIPortMaskBitIndexConverter.getPortMaskBitIndex(
		             			   "2107", desc.getPortID().getInterfaceIdentifier());
		             	// The bit index is split into a byte offset and a bit offset; index 13,
		             	// for example, tests bit 5 of byte 1. One enabled match is enough to set
		             	// status to 1.
		             	if((new NIByteArray(bitmap)).bitIsSet(interfaceId/8,interfaceId %8))
		            	{
	             			((NISCSIHostPortImpl) scsiHostPort).setStatus(1);
	             			descList.add(desc);
						}
					}
					((NISCSIHostPortImpl) scsiHostPort).setLoginDescriptors(descList.toArray(new NILoginDescriptor[descList.size()]));
				}
			}
			// loginMap is local and the port objects hold their own descriptor arrays, so clearing
			// the map affects nothing that is returned.
			loginMap.clear();
			result = new NIConfigQueryResultImpl(scsiHostPortList, true,
				0L);
		}
		else
		{
			logger.error("Failed to query fibre channel ports for filling in IO port mask.");
			// Without the IO-port table no mask can be resolved. The untouched ports are returned
			// with the fibre-channel query's failure code.
			result = new NIConfigQueryResultImpl(scsiHostPortList, getFibreChannelPortsResult.isSuccessful(), getFibreChannelPortsResult.getCode());
		}
		
		return result;
	}
	
	/**
	 * Copies the host's type attributes and volume group onto the port, so a port joining a host
	 * carries the host's settings. The port group is copied only when the port's own group is 0.
	 * Returns 0, or the fibre-channel query's code when the mask could not be rebuilt; the
	 * attributes are already set on the port even in that case.
	 */
	private int updatePortWithHostInfo(NISCSIHostPort hostport, NISCSIHost host) throws NIServerException {
		int result = 0;
		hostport.setHostType(host.getHostType().getHostType());
		hostport.setPortProfile(host.getHostType().getPortProfile());
		hostport.setAddressDiscovery(host.getHostType().getAddressDiscovery());
		hostport.setLogicalBlockSize(host.getHostType().getLogicalSize());
		hostport.setVolumeGroup(host.getVolGroup());
		if(hostport.getPortGroup() == 0) {
			hostport.setPortGroup(host.getPortGroup());
		}

		// update port mask
		NIConfigQueryResult getFibreChannelPortsResult= new NISFIPhysicalConfigurationServiceAgent().getFibreChannelPorts(((NISCSIHostPortID) hostport.getID()).getESS());
		if(getFibreChannelPortsResult.isSuccessful())
		{
			List ioPortList = getFibreChannelPortsResult.getResourceList();
			byte[] portMaskBytes = NIByteArray.hexToByteArray(((NISCSIHostImpl) host).getPortMaskStr());
			// A host mask with every bit set becomes an all-enabled mask listing every IO port.
			// Otherwise only the IO ports whose bits are set are listed.
			if(new NIByteArray(portMaskBytes).allBitsSet()) {
				NIPortMask portMask = new NIPortMask("2107");
				portMask.setAllEnabled(true);
	         	portMask.setIOPortList(ioPortList);
				hostport.setPortMask(portMask);
				
			}
			else {
				NIPortMask portMask = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(portMaskBytes, ioPortList));
				hostport.setPortMask(portMask);
			}
		}
		else {
			result = getFibreChannelPortsResult.getCode();
		}
		
		return result;
	}
	
	/**
	 * Decides whether a port can join a host. It returns false at the first difference in host
	 * type, port profile, address discovery, logical block size, or port mask text (compared
	 * ignoring case). When both sides have different volume groups, it tries to merge the port's
	 * volumes into the host's group and saves that group on the server, so a true result can have
	 * changed the host's group.
	 */
	private boolean matchHostPortToHost(NISCSIHostPort hostport, NISCSIHost host) {
		// An unset or empty host type on the port is treated as matching any host type. A null
		// port profile is likewise skipped in the next check.
		if(hostport.getHostType() != null && hostport.getHostType().length() > 0
			&& !hostport.getHostType().equals(host.getHostType()
				.getHostType())) {
			return false;
		}
		
		if(hostport.getPortProfile() != null 
				&& !hostport.getPortProfile().equals(host
						.getHostType().getPortProfile())) {
			return false;
		}
		
		if(hostport.getAddressDiscovery() != host.getHostType()
				.getAddressDiscovery()) {
			return false;
		}
		
		if(hostport.getLogicalBlockSize() != host.getHostType()
				.getLogicalSize()) {
			return false;
		}
		
		if(!hostport.getPortMask().toString().equalsIgnoreCase(((NISCSIHostImpl) host).getPortMaskStr())) {
			return false;
		}
		
		boolean modifyHostVG = false;
		if(hostport.getVolumeGroup() != null
				&& host.getVolGroup() != null
				&& (!hostport.getVolumeGroup().equals(
						host.getVolGroup())))
		{
			try {
				NIVolumeGroupVolumeList portVolList = null;
				NIVolumeGroupVolumeList hostVolList = null;
				NIConfigQueryResult vgResult = logicalAgent.getVolumeGroups(
						new NIVolumeGroupID[] {hostport.getVolumeGroup(), host.getVolGroup()});
				// Both groups must come back in one query, or the merge cannot be judged and the
				// port is refused.
				if(vgResult == null || vgResult.getResourceList() == null || vgResult.getResourceList().size() != 2) {
					logger.debug_general("could not get volume group info for host or port");
					return false;
				}

				NIVolumeGroupImpl hostVG = null;
				// Sorts the two returned groups into port and host by ID. Only the host's group
				// object is kept, because that is the one that may be changed and saved.
				for(int i = 0; i < vgResult.getResourceList().size(); i++) {
					NIVolumeGroupImpl vg = (NIVolumeGroupImpl) vgResult.getResourceList().get(i);
					if(vg.getID().equals(hostport.getVolumeGroup())) {
						portVolList = vg.getVolumeGroupList();
					}
					else if (vg.getID().equals(host.getVolGroup())) {
						hostVolList = vg.getVolumeGroupList();
						hostVG = vg;
					}
				}
				// if we can't merge host and port volume groups, exit
				if((portVolList instanceof NIVolumeGroupSCSIMapImpl && hostVolList instanceof NIVolumeGroupSCSIMaskImpl)
						|| (portVolList instanceof NIVolumeGroupSCSIMaskImpl && hostVolList instanceof NIVolumeGroupSCSIMapImpl)) {
					return false;
				}
				
				// can merge
				if(portVolList instanceof NIVolumeGroupSCSIMapImpl) {
					for(int i = 0; i < portVolList.getVolumesInVolumeGroup().size(); i++) {
						NIVolumeID volid = (NIVolumeID) portVolList.getVolumesInVolumeGroup().get(i);
						int lunIDPort = ((NIVolumeGroupSCSIMapImpl)portVolList).getLunID(volid);
						int lunIDhost = ((NIVolumeGroupSCSIMapImpl)hostVolList).getLunID(volid);
						if(lunIDhost == -1) {
							((NIVolumeGroupSCSIMap) hostVG.getVolumeGroupList()).add(volid, lunIDPort);
							modifyHostVG = true;
						}
						else if(lunIDPort != lunIDhost) {
							logger.debug_general("volume group in host port and host could not be merged");
							return false;
						}
					}
				}
				else if(portVolList instanceof NIVolumeGroupSCSIMaskImpl) {
					for(int i = 0; i < portVolList.getVolumesInVolumeGroup().size(); i++) {
						NIVolumeID volid = (NIVolumeID) portVolList.getVolumesInVolumeGroup().get(i);
						int lunIDPort = ((NIVolumeGroupSCSIMaskImpl)portVolList).getLunID(volid);
						int lunIDhost = ((NIVolumeGroupSCSIMaskImpl)hostVolList).getLunID(volid);
						if(lunIDhost == -1) {
							((NIVolumeGroupSCSIMask) hostVG.getVolumeGroupList()).add(volid);
							modifyHostVG = true;
						}
						else if(lunIDPort != lunIDhost) {
							logger.debug_general("volume group in host port and host could not be merged");
							return false;
						}
					}
				}
				
				// When every port volume was already in the host group, no server call is made.
				if(!modifyHostVG) {
					return true;
				}
				// modify host volume group
				NIConfigResult result = logicalAgent.modifyVolumeGroup(hostVG);
				if(result != null && result.isSuccessful()) {
					return true;
				}
				else {
					return false;
				}
			} catch (NIServerException e) {
				logger.debug_general("hit error when comparing volume groups info");
				return false;
			}
		}
		else {
			// Reached when either side has no volume group or both name the same one. No merge is
			// needed.
			return true;
		}
	}
	
	/**
	 * Creates a SCSI host port, first copying the settings of the host it names. A second modify
	 * call then applies the volume group; if that call fails, the new port is deleted again so
	 * that no half-configured port stays behind.
	 */
	public NIConfigCreatedResult createHostPort(NIHostPort hostPort)
			throws NIServerException {
		checkSCSICommand();
		if(!(hostPort instanceof NISCSIHostPort)) {
			throw new NIUnsupportedException("Only SCSI Host Port is supported");
		}
		
		synchronized (hostMutex) {
			if(hostPort.getHost() != null) {
				// The host is looked up by ID only when the port names one. A failed or empty
				// lookup stops the create before anything is written.
				NIConfigQueryResult queryResult = getSCSIHostsBasicInfo(
						(NISCSIHostID) hostPort.getHost());
				if(!queryResult.isSuccessful() || queryResult.getResourceList().isEmpty()) {
					logger.error("Failed to query out the host to assign to, hostid=" + hostPort.getHost());
					return new NIConfigCreatedResultImpl(null, false, -1099689456L);
				}
				// Fills host type, profile, group and mask from the host before create, so the new
				// port matches its host.
				int code = updatePortWithHostInfo((NISCSIHostPort) hostPort, (NISCSIHost) queryResult.getResourceList().get(0));
				if(code != 0) {
					return new NIConfigCreatedResultImpl(null, false, code);
				}
			}
			NIConfigCreatedResult result = executeCreate("IBM.EssScsiHostPort", hostPort,
					new NISCSIHostPortConverter());

			NIConfigResult mResult = null;
			if (result != null && result.isSuccessful() && ((NISCSIHostPort) hostPort).getHost() != null && ((NISCSIHostPort)hostPort).getVolumeGroup() != null)
			{
				((NISCSIHostPortImpl) hostPort).setID(result.getResourceID());
				logger.debug_general("host port was created suscessfully, assign volume group to host port");
				mResult = executeModify("IBM.EssScsiHostPort", hostPort, new NISCSIHostPortConverter());
				if(mResult != null && mResult.isSuccessful()) {
					return result;
				}
				else {
					logger.warning("Failed to modify volume group for host port, roll back to delete host port");
					// Rollback re-enters hostMutex on the same thread. Its own result is not
					// checked, and the failure code comes from the modify, or is 2 when the modify
					// returned null.
					deleteHostPort((NIHostPortID) result.getResourceID());
					if(mResult != null) {
						return new NIConfigCreatedResultImpl(null, false, mResult.getCode());
					}
					return new NIConfigCreatedResultImpl(null, false, 2L);
				}
			}
			else {
				return result;
			}
		}
	}

	/**
	 * Deletes one port by ID under the lock; the result is returned as the executor gives it.
	 */
	public NIConfigResult deleteHostPort(NIHostPortID hostPort)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		checkSCSICommand();
		NIConfigResult result = null;
		synchronized (hostMutex) {
			result = executeDelete("IBM.EssScsiHostPort", hostPort,
					new NISCSIHostPortConverter());
		}
		return result;
	}

	/**
	 * Same as delete by ID, but the converter is given the WWPN to select the port.
	 */
	public NIConfigResult deleteHostPort(NIHostPortWWPN wwpn)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		checkSCSICommand();
		NIConfigResult result = null;
		synchronized (hostMutex) {
			result = executeDelete("IBM.EssScsiHostPort", wwpn,
					new NISCSIHostPortConverter());
		}
		return result;
	}

	/**
	 * Applies a port change in one of two ways. When setHost was called on the object, the port is
	 * attached (or detached) through host matching. Otherwise, for a port already on a host,
	 * changes to volume group and mask are applied through the host so that all of its ports stay
	 * in line.
	 */
	public NIConfigResult modifyHostPort(NIHostPort hostPort)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		checkSCSICommand();
		if(!(hostPort instanceof NISCSIHostPort)) {
			throw new NIUnsupportedException("Only SCSI Host Port is supported");
		}
		// Default answer when an attached port differs from the stored one in none of volume
		// group, mask or port group.
		NIConfigResult result = new NIConfigResultImpl(hostPort.getID(), true, 0L);
		synchronized (hostMutex) {
			NISCSIHostImpl tgtHost = null;

			NISCSIHostPortImpl portImpl = (NISCSIHostPortImpl) hostPort;
			// getSetMethods records which setters were called on the object. It tells an attach
			// request apart from an ordinary attribute change.
			if(portImpl.getSetMethods().contains("setHost")) {
				// only need to update attached host
				if(portImpl.getHost() != null 
						&& portImpl.getHost().getHostIdentifier() != -1) {
					
					// Attach path: the target host must exist, and matchHostPortToHost may merge
					// the port's volumes into the host's group before the attach.
					NIConfigQueryResult qResultHost = getSCSIHostsBasicInfo(
							(NISCSIHostID) portImpl.getHost());
					if(!qResultHost.isSuccessful() || qResultHost.getResourceList().isEmpty()) {
						logger.error("Failed to query the host for the port to assign to");
						return new NIConfigResultImpl(portImpl.getID(), false,
								-1099689455L);
					}
					tgtHost = (NISCSIHostImpl) qResultHost.getResourceList().get(0);

					if(!matchHostPortToHost(portImpl, tgtHost)) {
						logger.error("Can't assign port to host due to type mismatch, host port = " + portImpl + ", host = " + tgtHost);
						return new NIConfigResultImpl(portImpl.getID(), false,
								-1099689454L);
					}
					
					NIConfigResult tmpResult = null;
					// A host with no group adopts the port's group. modifyHost saves it and also
					// moves the host's existing ports onto that group.
					if((tgtHost.getVolGroup() == null || tgtHost.getVolGroup().getVolumeGroupNumber() == -1) && 
							(portImpl.getVolumeGroup() != null)
						&& (portImpl.getVolumeGroup().getVolumeGroupNumber() != -1)) {
						tgtHost.setVolGroup(portImpl.getVolumeGroup());
						tmpResult = modifyHost(tgtHost);
						if(tmpResult == null || !tmpResult.isSuccessful()) {
							logger.error("Failed to modify host or accosiated host ports");
							return new NIConfigResultImpl(portImpl.getID(), false,
									-1099689449L);
						}
					}
					
					// The port takes the host's attributes after any group change, so the group
					// written to the port is the host's current one.
					int code = updatePortWithHostInfo(portImpl, tgtHost);
					if(code != 0) {
						logger.error("Can't update port with host info, host port = " + portImpl + ", host = " + tgtHost);
						return new NIConfigResultImpl(portImpl.getID(), false, code);
					}
					
					result = executeModify("IBM.EssScsiHostPort", portImpl,
							new NISCSIHostPortConverter());
				}
				else {
					// A null host or host identifier -1 means detach or no host. The port is
					// written as given.
					result = executeModify("IBM.EssScsiHostPort", portImpl,
							new NISCSIHostPortConverter());
				}
				return result;
			}
			
			// Need to check whether host attributes are matching host port attributes and whether port attributes has been modified after updating
			if(portImpl.getHost() != null 
					&& portImpl.getHost().getHostIdentifier() != -1) {
				// tgtHost is filled only on the setHost path, which has already returned, so the
				// host is fetched here.
				if(tgtHost == null) {
					NIConfigQueryResult hosts = getSCSIHostsBasicInfo((NISCSIHostID) portImpl.getHost());
					if(hosts == null || !hosts.isSuccessful() || hosts.getResourceList().isEmpty()) {
						logger.error("Can't query host info, host port = " + portImpl + ", host = " + tgtHost);
						return new NIConfigResultImpl(portImpl.getID(), false, -1099689455L);
					}
					else {
						tgtHost = (NISCSIHostImpl) hosts.getResourceList().get(0);
					}
				}

				// Reads the stored port through the enriched query, so its mask carries the same
				// form as the caller's for the text comparison below.
				NIConfigQueryResult portQ = getHostPorts(new NISCSIHostPortID[] {(NISCSIHostPortID) portImpl.getID()});
				if(!portQ.isSuccessful()) {
					logger.error("Can't get port info, host port = " + portImpl);
					return new NIConfigResultImpl(portImpl.getID(), false, portQ.getCode());
				}
				else if(portQ.getResourceList() != null && !portQ.getResourceList().isEmpty() && portQ.getResourceList().get(0) != null) {
					NISCSIHostPortImpl origPort = (NISCSIHostPortImpl) portQ.getResourceList().get(0);
					NIVolumeGroupID vg = portImpl.getVolumeGroup();
					NIPortMask pm = portImpl.getPortMask();
					int pg = portImpl.getPortGroup();
					NIVolumeGroupID origVg = origPort.getVolumeGroup();
					NIPortMask origPm = origPort.getPortMask();
					int origPg = origPort.getPortGroup();
					
					// Two null groups count as the same. A null and a non-null group count as
					// different.
					boolean sameVg = ((vg != null && vg.equals(origVg)) || (vg == null && origVg == null)) ? true : false; 
					boolean samePm = 
						(pm != null && origPm != null && pm.toString().equals(origPm.toString()) || 
							 (pm == null && origPm == null)) ? true : false;
					boolean samePg = (pg == origPg) ? true : false;

					// Rejects a change to any other attribute when group, mask and port group are
					// all unchanged. For example, a caller that alters only the profile gets the
					// error code. The test relies on the port's equals.
					if(!(origPort).equals(portImpl) && sameVg && samePm && samePg) {
						logger.error("Can't modify other attributes, host port = " + portImpl + ", host = " + tgtHost + " orig host port = " + origPort);
						return new NIConfigResultImpl(portImpl.getID(), false, -1099689452L);
					}
					
					NIConfigResultImpl hostResult = null;

					// A group change goes through the host. modifyHost records setVolGroup and so
					// rewrites the group of every port on that host, not only this one.
					if(!sameVg) {
						tgtHost.setVolGroup(portImpl.getVolumeGroup());
						hostResult = (NIConfigResultImpl) modifyHost(tgtHost);
						if(hostResult != null && !hostResult.isSuccessful()) {
							logger.error("failure when modifying port group and volume group, host port = " + portImpl + ", host = " + tgtHost);
							return new NIConfigResultImpl(portImpl.getID(), hostResult.isSuccessful(), hostResult.getCode());
						}
						else if(hostResult == null){
							logger.error("Internal error when modifying port group and volume group, host port = " + portImpl + ", host = " + tgtHost);
							return new NIConfigResultImpl(portImpl.getID(), false, -1099694074L);
						}
						else {
							result = new NIConfigResultImpl(portImpl.getID(), true, 0L);
						}
					}
					// A mask change is likewise applied to the host and all of its ports through
					// modifyIOPortMask, which takes the same re-entrant lock.
					if(!samePm) {
						hostResult = (NIConfigResultImpl) modifyIOPortMask((NIHostID) tgtHost.getID(), portImpl.getPortMask());
						if(hostResult != null && !hostResult.isSuccessful()) {
							logger.error("failure when modifying port group and volume group, host port = " + portImpl + ", host = " + tgtHost);
							return new NIConfigResultImpl(portImpl.getID(), hostResult.isSuccessful(), hostResult.getCode());
						}
						else if(hostResult == null){
							logger.error("Internal error when modifying port mask, host port = " + portImpl + ", host = " + tgtHost);
							return new NIConfigResultImpl(portImpl.getID(), false, -1099694074L);
						}
						else {
							result = new NIConfigResultImpl(portImpl.getID(), true, 0L);
						}
					}
					// Only the port group is written to the port itself, using the full object as
					// the caller passed it.
					if(!samePg) {
						result = executeModify("IBM.EssScsiHostPort", hostPort,
								new NISCSIHostPortConverter());
					}
				}
				else {
					logger.error("The query is successful, but can't get port info, host port = " + portImpl);
					return new NIConfigResultImpl(portImpl.getID(), false, -1099694074L);
				}
				return result;
			}
			else {
				// A port not on a host is written directly, with no matching or propagation.
				return executeModify("IBM.EssScsiHostPort", portImpl,
						new NISCSIHostPortConverter());
			}
		}
	}

	/**
	 * Convenience overload with no group options.
	 */
	public NIConfigResult assignVolumes(NIHostPortID hostPort, NIVolumeID[] vols) 
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
	{
		return assignVolumes(hostPort, vols, new NIVolumeGroupOption[0]);
	}
	
	/**
	 * Reads the port's stored host and group first, so the caller's ID alone is enough. The final
	 * result is rebuilt around the caller's port ID while keeping the code and message variables.
	 */
	public NIConfigResult assignVolumes(NIHostPortID hostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options) 
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
	{
		synchronized(hostMutex) {
			NIConfigQueryResult qPortResult = getHostPortsSimplifiedInfo(
					new NIHostPortID[]{hostPort});
			if(!qPortResult.isSuccessful() || qPortResult.getResourceList()
					.isEmpty()) {
				logger.error("Failed to query whether the port has been assigned to host");
				return new NIConfigResultImpl(hostPort, false,
						-1099689453L);
			}
			
			NISCSIHostPort origPort = (NISCSIHostPort) qPortResult.getResourceList().get(0);
			
			NIConfigResult result = assignVolumesToSCSIHostPort(origPort, vols, options);
			result = new NIConfigResultImpl(hostPort, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			return result;
		}
	}
	
	/*
	 * Assign volumes to the given SCSI host port.
	 * @param SCSI Host Port
	 * @param volumes to assign
	 * @param volume group options
	 * @return success or fail code
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	private NIConfigResult assignVolumesToSCSIHostPort(NISCSIHostPort scsiHostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options) 
		throws NIUnavailableServerException, NIServerException,	NIUnsupportedException, NIUnauthorizedServerException {
		
		NIConfigResult result;
		// port is attached with host. assign volumes to host instead
		if(scsiHostPort.getHost() != null) {
			// A port on a host shares the host's group, so volumes are assigned to the host
			// instead. That call takes the lock again on the same thread.
			return assignVolumes(scsiHostPort.getHost(), vols, options);
		}
		// private port has no host
		else {
			// port has no volume group
			if(scsiHostPort.getVolumeGroup() == null 
					|| scsiHostPort.getVolumeGroup().getVolumeGroupNumber() == -1) {
				// A port without a group (null, or number -1) gets a new one named from its user
				// host name, typed from address discovery and block size, and then linked to the
				// port.
				logger.debug_general("Host port has no volume group, will create one and assign to the port.");
				NIConfigCreatedResult cVolgrpResult = createVolumeGroup(scsiHostPort.getHostPortWWPN().getESS(),
						scsiHostPort.getUserHostName(),
						scsiHostPort.getAddressDiscovery(),
						scsiHostPort.getLogicalBlockSize());
				if(!cVolgrpResult.isSuccessful()) {
					logger.error("Failed to create volume group for host port.");
					return new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(),
							false, cVolgrpResult.getCode());
				}
				
				NIVolumeGroupID volgrpID = (NIVolumeGroupID) cVolgrpResult.getResourceID();
				scsiHostPort.setVolumeGroup(volgrpID);
				NIConfigResult mPortResult = modifyHostPort(scsiHostPort);
				if(!mPortResult.isSuccessful()) {
					logger.error("Failed to assign volume group to host port");
					// When linking fails, the just-created group is deleted, so no unused group is
					// left behind.
					logicalAgent.deleteVolumeGroup(volgrpID);
					return new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(),
							false, mPortResult.getCode());
				}
			}
			// The group is read fresh from the server so that the new volumes are added to its
			// current list.
			NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
					new NIVolumeGroupID[]{scsiHostPort.getVolumeGroup()});
			if(qVolgrpResult.isSuccessful() && !qVolgrpResult.getResourceList().isEmpty()) {
				NIVolumeGroup volGroup = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
				result = (NIConfigResultImpl) addVolumesInGroup(volGroup, vols, options);
				// Message variables are copied across by hand because this rebuild uses the
				// constructor without them.
				String[] vars = result.getMsgVariables();
				result = new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(), result.isSuccessful(),
						result.getCode());
			    ((NIConfigResultImpl)result).setMsgVariables(vars);
			}
			else {
				result = new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(), false,
						-1099689446L);
			}
			return result;
		}
	}
	
	/**
	 * Same flow as assignVolumes by port ID, but the port is found by WWPN and the result carries
	 * the WWPN.
	 */
	public NIConfigResult assignVolumesToHostPort(NIHostPortWWPN wwpn,
			NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		synchronized(hostMutex) {
			NIConfigQueryResult qPortResult = getHostPortsSimplifiedInfo(
					new NIHostPortWWPN[]{wwpn});
			if(!qPortResult.isSuccessful() || qPortResult.getResourceList()
					.isEmpty()) {
				logger.error("Failed to query whether the port has been assigned to host");
				return new NIConfigResultImpl(wwpn, false,
						-1099689453L);
			}
			
			NISCSIHostPort origPort = (NISCSIHostPort) qPortResult.getResourceList().get(0);
			
			NIConfigResult result = assignVolumesToSCSIHostPort(origPort, vols, options);
			result = new NIConfigResultImpl(wwpn, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			return result;
		}
	}

	/**
	 * Convenience overload with no group options.
	 */
	public NIConfigResult unassignVolumes(NIHostPortID hostPort, NIVolumeID[] vols)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return unassignVolumes(hostPort, vols, new NIVolumeGroupOption[0]);
	}

	/**
	 * Reads the stored port, removes the volumes through its host or its own group, and rebuilds
	 * the result around the caller's ID.
	 */
	public NIConfigResult unassignVolumes(NIHostPortID hostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		synchronized(hostMutex)	{
			NIConfigQueryResult qPortResult = getHostPortsSimplifiedInfo(
					new NIHostPortID[]{hostPort});
			if(!qPortResult.isSuccessful() || qPortResult.getResourceList()
					.isEmpty()) {
				logger.error("Failed to query whether the port has been assigned to host");
				return new NIConfigResultImpl(hostPort, false,
						-1099689453L);
			}

			NIConfigResult result = unassignVolumesFromSCSIHostPort((NISCSIHostPort) 
					qPortResult.getResourceList().get(0), vols, options);
			result = new NIConfigResultImpl(hostPort, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			return result;
		}
	}

	/**
	 * WWPN form of unassignVolumes; the lookup failure code is the same as for the ID form.
	 */
	public NIConfigResult unassignVolumesFromHostPort(NIHostPortWWPN wwpn,
			NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		synchronized(hostMutex) {
			NIConfigQueryResult qPortResult = getHostPortsSimplifiedInfo(
					new NIHostPortWWPN[]{wwpn});
			if(!qPortResult.isSuccessful() || qPortResult.getResourceList()
					.isEmpty()) {
				logger.error("Failed to query whether the port has been assigned to host");
				return new NIConfigResultImpl(wwpn, false,
						-1099689453L);
			}
			
			NIConfigResult result = unassignVolumesFromSCSIHostPort((NISCSIHostPort) 
					qPortResult.getResourceList().get(0), vols, options);
			result = new NIConfigResultImpl(wwpn, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			return result;
		}
	}

	/*
	 * UnAssign volumes from the given SCSI host port.
	 * @param SCSI Host Port
	 * @param volumes to unassign
	 * @param volume group options
	 * @return success or fail code
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	private NIConfigResult unassignVolumesFromSCSIHostPort(NISCSIHostPort scsiHostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options) 
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Result of the group edit, rebuilt around the port's WWPN.
		NIConfigResult result;
		// port is attached with host. unassign volumes from host instead
		if(scsiHostPort.getHost() != null) {
			// Volumes of a port on a host live in the host's group, so removal is redirected
			// there.
			return unassignVolumes(scsiHostPort.getHost(), vols, options);
		}
		// private port has no host
		else {
			// port has no volume group or no volumes have been assigned to host port,
			// just tell caller that no-op is done.
			if(scsiHostPort.getVolumeGroup() == null 
					|| scsiHostPort.getVolumeGroup().getVolumeGroupNumber() == -1) {
				// With no group nothing can be assigned, so the call reports success without
				// touching the server.
				logger.debug_general("Volume group not initialized or that no volume existed in host port, this is no-op");
				return new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(), true,
						0L);
			}

			NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
					new NIVolumeGroupID[]{scsiHostPort.getVolumeGroup()});
			if(qVolgrpResult.isSuccessful() && !qVolgrpResult.getResourceList().isEmpty()) {
				NIVolumeGroup volGroup = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
				// removeVolumesInGroup fails at the first volume not in the list, before anything
				// is saved.
				result = (NIConfigResultImpl) removeVolumesInGroup(volGroup, vols, options);
				String[] vars = result.getMsgVariables();
				result = new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(), result.isSuccessful(),
						result.getCode());
				((NIConfigResultImpl)result).setMsgVariables(vars);
			}
			else {
				result = new NIConfigResultImpl(scsiHostPort.getHostPortWWPN(), false,
						-1099689446L);
			}
			
			return result;
		}
	}

	/**
	 * Runs the class-level "listUserHostNames" action on the port class and builds the reply as an
	 * NIHostUserNamesResultImpl.
	 */
	public NIHostUserNamesResult queryHostUserNames (NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostPortConverter hc = new NISCSIHostPortConverter();
		return (NIHostUserNamesResult) executeQueryClassAction("IBM.EssScsiHostPort", essImage, hc, "listUserHostNames", hc.toQueryUserNamesAction(), NIHostUserNamesResultImpl.class);

	}	
	
    /**
     * Pages through WWPNs seen on IO ports but not defined as host ports, from startIndex for
     * count entries, through an IO-port class action.
     */
    public NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID essImage,
			int startIndex, int count) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
    	NIIOPortConverter pc = new NIIOPortConverter();
    	return (NIQueryUnknownWWPNResult)executeQueryClassAction("IBM.EssHAPort", essImage, pc, "queryUnknownWWPNs", pc.toQueryUnknownWWPNsAction(startIndex, count), NIQueryUnknownWWPNResultImpl.class);
	}


	/**
	 * Pages through logged-in WWPNs. updateSCSIHostPorts calls it with pages of 128 to collect
	 * login descriptors.
	 */
	public NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID essImage,
			int startIndex, int count) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
    	NIIOPortConverter pc = new NIIOPortConverter();
    	return (NIQueryKnownWWPNResult)executeQueryClassAction("IBM.EssHAPort", essImage, pc, "queryLogins", pc.toQueryKnownWWPNsAction(startIndex, count), NIQueryKnownWWPNResultImpl.class);

	}
	
	/*
	 * Convert the general NIHostNames to NISCSIHostNames
	 */
	private NISCSIHostName[] convertToSCSIHostNames(NIHostName... hostNames)
										throws NIUnsupportedException {
		if(hostNames == null) {
			return null;
		}
		
		NISCSIHostName[] scsiHostNames = new NISCSIHostName[hostNames.length];
		for(int i = 0; i < hostNames.length; i++) {
			if(!(hostNames[i] instanceof NISCSIHostName)) {
				throw new NIUnsupportedException("Only SCSI Host is supported");
			}
			scsiHostNames[i] = (NISCSIHostName) hostNames[i];
		}
		return scsiHostNames;
	}
	/*
	 * Convert the general NIHostIDs to NISCSIHostIDs
	 */
	private NISCSIHostID[] convertToSCSIHostIDs(NIHostID... hostIDs)
										throws NIUnsupportedException {
		if(hostIDs == null) {
			return null;
		}
		
		NISCSIHostID[] scsiHostIDs = new NISCSIHostID[hostIDs.length];
		for(int i = 0; i < hostIDs.length; i++) {
			if(!(hostIDs[i] instanceof NISCSIHostID)) {
				throw new NIUnsupportedException("Only SCSI Host is supported");
			}
			scsiHostIDs[i] = (NISCSIHostID) hostIDs[i];
		}
		return scsiHostIDs;
	}

    /**
     * Hosts are read from the same resource class as ports, but through the host converter, which
     * builds host objects from the rows.
     */
    public NIConfigQueryResult getHostsSimplifiedInfo(NIESSID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NISCSIHostConverter converter = new NISCSIHostConverter();
    	NIConfigQueryResult result = executeQuery("IBM.EssScsiHostPort", converter.toSelectString(id), converter);
		
		return result;
    }
    
    /**
     * Basic host lookup by name, without volume maps or ports.
     */
    public NIConfigQueryResult getHostsSimplifiedInfo(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		NISCSIHostName[] scsiHostNames = convertToSCSIHostNames(hostNames);
		NIConfigQueryResult hostQueryResult = getSCSIHostsBasicInfo(scsiHostNames);
		return hostQueryResult;
    }
    
    /**
     * Basic host lookup by ID. Most volume and mask operations use it to load the host they act
     * on.
     */
    public NIConfigQueryResult getHostsSimplifiedInfo(NIHostID[] hostIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		NISCSIHostID[] scsiHostIDs = convertToSCSIHostIDs(hostIDs);
		NIConfigQueryResult hostQueryResult = getSCSIHostsBasicInfo(scsiHostIDs);
		return hostQueryResult;
	}

	private NIConfigQueryResult getSCSIHostsBasicInfo(NISCSIHostName... scsiHostNames)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostConverter converter = new NISCSIHostConverter();
		// All names go into one select string; this path has no length limit or split.
		return executeQuery("IBM.EssScsiHostPort", converter.toSelectStringHostNames(scsiHostNames), converter);
	}
	
	private NIConfigQueryResult getSCSIHostsBasicInfo(NISCSIHostID... scsiHostIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISCSIHostConverter converter = new NISCSIHostConverter();
		return executeQuery("IBM.EssScsiHostPort", converter.toSelectStringHostIDs(scsiHostIDs), converter);
	}

   /**
    * Enriched listing of every host in the image.
    */
   public NIConfigQueryResult getHosts(NIESSID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		return updateSCSIHosts(getHostsSimplifiedInfo(id));
    }

    public NIConfigQueryResult getHosts(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		return updateSCSIHosts(getHostsSimplifiedInfo(hostNames));

    }

    /**
     * The IDs are converted here and converted again inside getHostsSimplifiedInfo. Already-SCSI
     * IDs pass the second check unchanged.
     */
    public NIConfigQueryResult getHosts(NIHostID[] hostIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		NISCSIHostID[] scsiHostIDs = convertToSCSIHostIDs(hostIDs);
		return updateSCSIHosts(getHostsSimplifiedInfo(scsiHostIDs));
    }
    
    /**
     * Hosts using a given volume group, without enrichment. unmapVolgrpFromNomadicHost relies on
     * it.
     */
    public NIConfigQueryResult getHosts(NIVolumeGroupID volgrp) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NISCSIHostConverter hConverter = new NISCSIHostConverter();
    	NIConfigQueryResult result = executeQuery("IBM.EssScsiHostPort",
    			hConverter.toSelectStringVolumeGroupID(volgrp), hConverter);
    	return result;
	}

	/**
	 * Enriches hosts in place and returns the same result. Each host's volume count and state are
	 * reset, the volume map is filled from its group (each group is queried once), and its
	 * enriched ports are attached. A host becomes state 1 when any of its ports is active.
	 */
	private NIConfigQueryResult updateSCSIHosts(NIConfigQueryResult scsiHostResult)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		if(scsiHostResult.isSuccessful() && scsiHostResult.getResourceList() != null && !scsiHostResult.getResourceList().isEmpty()) {
			// Groups hosts by volume group ID so that hosts sharing a group need a single batch
			// query. This relies on the IDs' equals and hashCode.
			Map<NIVolumeGroupID, Set<NISCSIHostImpl>> volumeGroupAndHostMap = new HashMap<NIVolumeGroupID, Set<NISCSIHostImpl>>();
			Map<NISCSIHostID, NISCSIHostImpl> hostMap = new HashMap<NISCSIHostID, NISCSIHostImpl>();
	        Iterator it = scsiHostResult.getResourceList().iterator();
	        while(it.hasNext()) {
	        	NISCSIHostImpl host = (NISCSIHostImpl) it.next();
	        	host.setNumVols(0);
	        	host.setState(0);
	        	hostMap.put((NISCSIHostID) host.getID(), host);
				if(host.getVolGroup() != null && host.getVolGroup().getVolumeGroupNumber() != -1) {
					if(volumeGroupAndHostMap.containsKey(host.getVolGroup())) {
						volumeGroupAndHostMap.get(host.getVolGroup()).add(host);
					}
					else {
						Set<NISCSIHostImpl> hostSet = new HashSet<NISCSIHostImpl>();
						hostSet.add(host);
						volumeGroupAndHostMap.put(host.getVolGroup(), hostSet);
					}
				}
				else {
					// A host without a group gets an empty volume list of the type its address
					// discovery and block size imply, so the host still carries a volume map.
					NIVolumeGroupType type = getVolumeGroupType(host.getHostType().getAddressDiscovery(), host.getHostType().getLogicalSize());
					NIVolumeGroupVolumeList volList = NIResourceFactory.newVolumeGroupVolumeList(type);
					NIHostVolumeMap volMap = new NIHostVolumeMap(volList);
					host.setVolumeMap(volMap);
				}
	        }
			/*
			 * Get the volume groups
			 */
			if(volumeGroupAndHostMap.size() > 0) {
				NIConfigQueryResult volumeGroupQueryResult = logicalAgent.getVolumeGroups(volumeGroupAndHostMap.keySet().toArray(new NIVolumeGroupID[volumeGroupAndHostMap.size()]));
				// The batch must return exactly one group per key. For example, asking for 3 and
				// getting 2 fails the whole call, with hosts already partly updated.
				if(!volumeGroupQueryResult.isSuccessful() || volumeGroupQueryResult.getResourceList().size() != volumeGroupAndHostMap.size()) {
					logger.error("Failed to query volume groups of hosts.");
					return new NIConfigQueryResultImpl(scsiHostResult.getResourceList(), false, -1099689446L);
				}
				for(Iterator volumeGroupIterator = volumeGroupQueryResult.getResourceList().iterator(); volumeGroupIterator.hasNext();) {
					NIVolumeGroup volumeGroup = (NIVolumeGroup) volumeGroupIterator.next();
					if(volumeGroupAndHostMap.containsKey(volumeGroup.getID())) {
						Set<NISCSIHostImpl> hostSet = volumeGroupAndHostMap.get(volumeGroup.getID());
						for(Iterator hostIterator = hostSet.iterator(); hostIterator.hasNext();) {
							NISCSIHostImpl host = (NISCSIHostImpl) hostIterator.next();
							// numVols is the size of the group's volume list, so every host
							// sharing a group gets the same count and map.
							host.setNumVols(volumeGroup.getVolumeGroupList().size());
							host.setVolumeMap(new NIHostVolumeMap(volumeGroup.getVolumeGroupList()));
						}
					}
				}
			}
	        /*
	         * Get the host ports
	         */
			NIConfigQueryResult hostPortQueryResult = getSCSIHostPorts(hostMap.keySet().toArray(new NISCSIHostID[hostMap.size()]));
			if(!hostPortQueryResult.isSuccessful()) {
				logger.error("Failed to query host ports.");
				return new NIConfigQueryResultImpl(scsiHostResult.getResourceList(), false, hostPortQueryResult.getCode());
			}
			for(Iterator hostPortIterator = hostPortQueryResult.getResourceList().iterator(); hostPortIterator.hasNext();) {
				NISCSIHostPort hostPort = (NISCSIHostPort) hostPortIterator.next();
				if(hostMap.containsKey(hostPort.getHost())) {
					NISCSIHostImpl host = hostMap.get(hostPort.getHost());
					// State only rises from 0 to 1, so one active port is enough and later
					// inactive ports do not reset it.
					if(host.getState() == 0 && hostPort.getStatus() == 1) {
						host.setState(1);
					}
					// Ports are appended to any list the host already had; a null list is replaced
					// by a fresh one first.
					if(host.getHostPorts() == null) {
						host.setHostPorts(new ArrayList<NISCSIHostPort>());
					}
					host.getHostPorts().add(hostPort);
				}
	        }
		}
		return scsiHostResult;
	}
	
	/**
	 * Creates a SCSI host after two checks under the lock: no host of the same name in the image,
	 * and a host type found in the known type table (index 0 or more).
	 */
	public NIConfigCreatedResult createHost(NIHost host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		if(!(host instanceof NISCSIHost)) {
			throw new NIUnsupportedException("Only SCSI Host is supported");
		}

		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getSCSIHostsBasicInfo(
					new NISCSIHostName(host.getID().getESS(), host.getName()));
			if(qHostResult.isSuccessful() && !qHostResult.getResourceList().isEmpty()) {
				logger.error("Host already exist: " + host.getName());
				return new NIConfigCreatedResultImpl(host.getID(), false,
					-1099689451L);
			}
			
			// findHostTypeIndex returns a negative index for an unknown type, which is refused
			// before any create call.
			if(NIHostConstants.findHostTypeIndex(host.getHostType().getHostType()) < 0) {
				logger.error("Unknown host type " + host.getHostType().getHostType());
				return new NIConfigCreatedResultImpl(host.getID(), false, -1099689450L);
			}

			NIConfigCreatedResult result = executeCreate("IBM.EssScsiHostPort", host,
					new NISCSIHostConverter());
			return result;
		}
	}
	
	/**
	 * Writes a host and, when its group changed, its ports. A rename is refused when another host
	 * in the image already has the new name. Renaming to the host's own current name passes
	 * because the IDs match.
	 */
	public NIConfigResult modifyHost(NIHost host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		if(!(host instanceof NISCSIHost)) {
			throw new NIUnsupportedException("Only SCSI Host is supported");
		}
		
		NISCSIHostImpl scsihost = (NISCSIHostImpl) host;
		synchronized (hostMutex) {
			// Check if the new host name used for modify is in use
			if(scsihost.getSetMethods().contains("setName")) {
				NIConfigQueryResult hostQueryResult = getSCSIHostsBasicInfo(new NISCSIHostName(host.getID().getESS(), host.getName()));
				if(hostQueryResult.isSuccessful() && !hostQueryResult.getResourceList().isEmpty()) {
					NIHost sameNameHost = (NIHost) hostQueryResult.getResourceList().get(0);
					if(!sameNameHost.getID().equals(host.getID())) {
						logger.error("Host already exist: " + scsihost.getName());
						return new NIConfigResultImpl(host.getID(), false,
							-1099689443L);
					}
				}
			}
			/* Modify the given host and host ports if needed. */
			NIConfigResult result = new NIConfigResultImpl(host.getID(), true, 0L);
			if(result.isSuccessful()) {
				// All server writes for the host go through this sync step, so a group change also
				// reaches the ports.
				result = syncSCSIHostModificationToRAS(scsihost);
			}
			return result;
		}
	}

	/**
	 * Writes a host change to the server. When setVolGroup was recorded, every port of the host
	 * first moves to the new group, stopping at the first failure. The host is then written. If
	 * anything failed, the ports already moved are set back to oldVolGrpID.
	 */
	private NIConfigResult syncSCSIHostModificationToRAS(NISCSIHost host)
			throws NIUnavailableServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException {
		NIConfigResult result = new NIConfigResultImpl(host.getID(), true, 0L);
		List<NISCSIHostPort> updatedHostPortList = new ArrayList<NISCSIHostPort>();
		NIVolumeGroupID oldVolGrpID = null;
		
		/* Query the host ports if changes are made to the host volume group. */
		if(((NISCSIHostImpl) host).getSetMethods().contains("setVolGroup")) {
			NIConfigQueryResult qResultPorts = getSCSIHostPortsBasicInfo((NISCSIHostID) host
					.getID());
			if(!qResultPorts.isSuccessful()) {
				logger.error("Failed to query host ports");
				return new NIConfigResultImpl(host.getID(), false, -1099689448L);
			}

			/* Modify the volume group of host ports */
			logger.debug_general("Begin to modify host ports");
			for (Iterator iter = qResultPorts.getResourceList()
					.iterator(); iter.hasNext();) {
				NISCSIHostPort hostPort = (NISCSIHostPort) iter.next();
				// oldVolGrpID is overwritten for each port, so it holds the group read from the
				// latest port visited.
				oldVolGrpID = hostPort.getVolumeGroup();
				hostPort.setVolumeGroup(host.getVolGroup());
				try {
					result = executeModify("IBM.EssScsiHostPort", hostPort,
							new NISCSIHostPortConverter());
				} catch (NIServerException e) {
					logger.error("Failed to modify host port: " + hostPort.getWWPN());
					logger.error(e.getMessage());
					// A server exception on a port is turned into a failed result with code 2, so
					// the host write is skipped and rollback runs.
					result = new NIConfigResultImpl(host.getID(), false, 2L);
					break;
				}
				if (result.isSuccessful()) {
					updatedHostPortList.add(hostPort);
				} else {
					logger.error("Failed to modify host port: " + hostPort.getWWPN());
					result = new NIConfigResultImpl(host.getID(), false,
							result.getCode());
					break;
				}
			}
		}
		
		/* Modify the host attributes */
		if(result.isSuccessful()) {
			logger.debug_general("Begin to modify host");
			try {
				// The host is written only after every port took the new group.
				result = executeModify("IBM.EssScsiHostPort", host, new NISCSIHostConverter());
			} catch (NIServerException e) {
				logger.error("Failed to modify host: " + host.getName());
				logger.error(e.getMessage());
				result = new NIConfigResultImpl(host.getID(), false, 2L);
			}
		}
		
		/* Undo the volume group changes to host ports */
		if(!result.isSuccessful() && updatedHostPortList.size() > 0) {
			for(NISCSIHostPort hostPort : updatedHostPortList) {
				hostPort.setVolumeGroup(oldVolGrpID);
				NIConfigResult rollbackResult = null;
				try {
					rollbackResult = executeModify("IBM.EssScsiHostPort", hostPort, new NISCSIHostPortConverter());
				} catch (NIServerException e) {
					logger.error("Failed to rollback host port: " + hostPort.getWWPN());
					logger.error(e.getMessage());
				}
				if(rollbackResult != null && !rollbackResult.isSuccessful()) {
					logger.error("Failed to rollback host port: " + hostPort.getWWPN());
				}
			}
		}
		return result;
	}

	/**
	 * Delegates to delete by ID, using the host object's ID.
	 */
	public NIConfigResult deleteHost(NIHost host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return this.deleteHost((NIHostID) host.getID());
	}
	
    /**
     * Deletes the host with its ports and any group left unused. When the host query fails or does
     * not return exactly one host, success with code 0 is reported, so deleting a missing host is
     * a no-op.
     */
    public NIConfigResult deleteHost(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		NIConfigResult result;
		
		synchronized (hostMutex) {
			NIConfigQueryResult hostQueryResult = getHostsSimplifiedInfo(new NIHostID[]{host});
			if(hostQueryResult.isSuccessful() && hostQueryResult.getResourceList().size() == 1) {
				result = deleteSCSIHost((NISCSIHost) hostQueryResult.getResourceList().get(0));
				result = new NIConfigResultImpl(host, result.isSuccessful(), result.getCode());
			}
			else {
				result = new NIConfigResultImpl(host, true, 0L);
			}
		}
		return result;
    }
    
    /**
     * Same as delete by ID but the host is found by name; the result carries the name.
     */
    public NIConfigResult deleteHost(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NIConfigResult result;
    	
		synchronized (hostMutex) {
			NIConfigQueryResult hostQueryResult = getHostsSimplifiedInfo(new NIHostName[]{hostName});
			if(hostQueryResult.isSuccessful() && hostQueryResult.getResourceList().size() == 1) {
				result = deleteSCSIHost((NISCSIHost) hostQueryResult.getResourceList().get(0));
				result = new NIConfigResultImpl(hostName, result.isSuccessful(), result.getCode());
			}
			else {
				result = new NIConfigResultImpl(hostName, true, 0L);
			}
		}
		return result;
    }
    
    /**
     * Ports are deleted first, then the host. The first port that fails to delete stops the call
     * and leaves the host and any remaining ports in place.
     */
    private NIConfigResult deleteSCSIHost(NISCSIHost host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Get all host ports, and delete them first
		synchronized (hostMutex) {
			NIConfigQueryResult hostPortQueryResult = getSCSIHostPortsBasicInfo((NISCSIHostName) host.getHostName());
			if(!hostPortQueryResult.isSuccessful()) {
				return new NIConfigResultImpl(host.getHostName(), false, hostPortQueryResult.getCode());
			}
			if(hostPortQueryResult.getResourceList().size() > 0) {
				for(Iterator hostPortIterator = hostPortQueryResult.getResourceList().iterator(); hostPortIterator.hasNext();) {
					NISCSIHostPort hostPort = (NISCSIHostPort) hostPortIterator.next();
					// deleteHostPort takes hostMutex again on the same thread, which the
					// re-entrant monitor allows.
					NIConfigResult deletePortResult = deleteHostPort((NISCSIHostPortID) hostPort.getID());
					if(!deletePortResult.isSuccessful()) {
						logger.error("Failed on deleting inner host port: " + hostPort.getID());
						return new NIConfigResultImpl(host.getHostName(), false, deletePortResult.getCode());
					}
				}
			}
			NIConfigResult deleteHostResult = executeDelete("IBM.EssScsiHostPort", host.getHostName(), new NISCSIHostConverter());
			
			/* delete volume group if it is only assigned to this host */
			if(deleteHostResult.isSuccessful() && host.getVolGroup() != null && host.getVolGroup().getVolumeGroupNumber() != -1) {
				deleteNomadicVolgrp(host.getVolGroup());
			}
			return deleteHostResult;
		}
	}
    
	/**
	 * Deletes a volume group only when both a port query and a host query on that group return
	 * empty lists. Server errors are logged and not passed on, so callers cannot tell whether the
	 * group was removed.
	 */
	private void deleteNomadicVolgrp(NIVolumeGroupID volgrpID) {
		try {
			NISCSIHostPortConverter pConverter = new NISCSIHostPortConverter();
			NISCSIHostConverter hConverter = new NISCSIHostConverter();
			NIConfigQueryResult qPortResult = executeQuery("IBM.EssScsiHostPort",
					pConverter.toSelectStringVolumeGroupID(volgrpID), pConverter);
			NIConfigQueryResult qHostResult = executeQuery("IBM.EssScsiHostPort",
					hConverter.toSelectStringVolumeGroupID(volgrpID), hConverter);
			if(qPortResult.isSuccessful() && qPortResult.getResourceList().isEmpty()
					&& qHostResult.isSuccessful() && qHostResult.getResourceList()
					.isEmpty()) {
				logger.debug_general("Volume group " + volgrpID + 
				" doesn't belong to any port and host, beginning to remove");
				executeDelete("IBM.EssVolumeGroup", volgrpID, new NIVolumeGroupConverter());
			}
		} catch (NIServerException e) {
			logger.throwable(e);
		}
	}

	/**
	 * Clears the given volume group from every host using it, but only when none of those hosts
	 * has ports. The first host with ports, or a failed port query, ends the call with no host
	 * changed.
	 */
	void unmapVolgrpFromNomadicHost(NIVolumeGroupID volgrpID) {
		try {
			synchronized (hostMutex) {
				NIConfigQueryResult qHostResult = getHosts(volgrpID);
				if (qHostResult != null && qHostResult.isSuccessful()
						&& qHostResult.getResourceList() != null) {
					List toUnmap = new ArrayList();
					for (Iterator iter = qHostResult.getResourceList()
							.iterator(); iter.hasNext();) {
						NIHost host = (NIHost) iter.next();
						// An empty port list marks a host with no ports. Any host with ports ends
						// the method before the clearing loop runs.
						NIConfigQueryResult qPortResult = getHostPortsSimplifiedInfo((NIHostID) host
								.getID());
						// assign host volume group is only allowed to nomadic
						// hosts
						if (qPortResult == null || !qPortResult.isSuccessful()
								|| !qPortResult.getResourceList().isEmpty()) {
							return;
						}
						toUnmap.add(host);
					}
					for (Iterator unmapIter = toUnmap.iterator(); unmapIter
							.hasNext();) {
						NIHost host = (NIHost) unmapIter.next();
						if (host instanceof NISCSIHost) {
							((NISCSIHost) host).setVolGroup(null);
							modifyHost(host);
						}
					}
				}
			}
		} catch (NIServerException e) {
			logger.throwable(e);
		}
	}

    /**
     * Convenience overload with no group options.
     */
    public NIConfigResult assignVolumes(NIHostID host, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
    	return assignVolumes(host, vols, new NIVolumeGroupOption[0]);
    }
    
    /**
     * Loads the host by ID, reports a query failure with its own code and a missing host with a
     * fixed code, then assigns. The result keeps the caller's host ID and the message variables.
     */
    public NIConfigResult assignVolumes(NIHostID host, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {
		NIConfigResult result = null;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostID[]{host});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(host, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(host, false, -1099689447L);
			}
			else {
				result = assignVolumesToSCSIHost(
					(NISCSIHost) qHostResult.getResourceList().get(0), vols, options);
				result = new NIConfigResultImpl(host, result.isSuccessful(),
						result.getCode(), result.getMsgVariables());
			}
		}
		return result;
    }
    
	/**
	 * Name form of the host assignment; the same failure codes as the ID form.
	 */
	public NIConfigResult assignVolumesToHost(NIHostName hostName,
			NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result = null;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostName[]{hostName});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(hostName, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(hostName, false, -1099689447L);
			}
			else {
				result = assignVolumesToSCSIHost(
					(NISCSIHost) qHostResult.getResourceList().get(0), vols, options);
				result = new NIConfigResultImpl(hostName, result.isSuccessful(),
						result.getCode(), result.getMsgVariables());
			}
		}
		return result;
	}
	
	/*
	 * Assign volumes to the given SCSI host
	 * @param SCSI Host
	 * @param volumes IDs to assign
	 * @param options for allocation policy
	 * @return success or fail code
	 */
    private NIConfigResult assignVolumesToSCSIHost(NISCSIHost scsiHost, NIVolumeID[] vols, NIVolumeGroupOption[] options) 
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException { 
    	
		// Result of the group edit, rebuilt around the host name.
		NIConfigResult result;
		
		synchronized (hostMutex) {
			/*
			 * If host volume group is not got yet (during creation for example), need to create
			 * a volume group before assigning the volumes to it.
			 */
			if(scsiHost.getVolGroup() == null || scsiHost.getVolGroup().getVolumeGroupNumber() == -1) {
				logger.debug_general("create new volume group for host: " + scsiHost.getName());
				NIConfigCreatedResult createVolGrpResult = createVolumeGroup(scsiHost.getID().getESS(),
						scsiHost.getName(),
						scsiHost.getHostType().getAddressDiscovery(),
						scsiHost.getHostType().getLogicalSize());
				if(!createVolGrpResult.isSuccessful()) {
					logger.error("Failed to create new volume group for host: " + scsiHost.getName());
					return new NIConfigResultImpl(scsiHost.getHostName(), false,
							createVolGrpResult.getCode());
				}
				scsiHost.setVolGroup((NIVolumeGroupID) createVolGrpResult.getResourceID());
				/* Sync the new volume group to the host and its ports */
				result = syncSCSIHostModificationToRAS(scsiHost);
				if(!result.isSuccessful()) {
					logger.error("Failed to add new volume group into host");
					deleteNomadicVolgrp((NIVolumeGroupID) createVolGrpResult.getResourceID());
					return result;
				}
			}
			
			// Reads the group fresh so that volumes are added to its current server-side list.
			NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
					new NIVolumeGroupID[]{scsiHost.getVolGroup()});
			if(qVolgrpResult.isSuccessful() && !qVolgrpResult.getResourceList().isEmpty()) {
				NIVolumeGroup volGroup = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
				result = (NIConfigResultImpl) addVolumesInGroup(volGroup, vols, options);
				String[] vars = result.getMsgVariables();
				result = new NIConfigResultImpl(scsiHost.getHostName(), result.isSuccessful(),
						result.getCode());
			    ((NIConfigResultImpl)result).setMsgVariables(vars);
			}
			else {
				logger.error("Failed to query volume group: " + scsiHost.getVolGroup().getVolumeGroupNumber());
				result = new NIConfigResultImpl(scsiHost.getHostName(), false, -1099689446L);
			}
			return result;
		}
    } 
    
    /**
     * Convenience overload with no group options.
     */
    public NIConfigResult unassignVolumes(NIHostID host, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
    	return unassignVolumes(host, vols, new NIVolumeGroupOption[0]);
    }

    /**
     * Loads the host by ID and removes volumes from its group. The result keeps the caller's host
     * ID and the message variables.
     */
    public NIConfigResult unassignVolumes(NIHostID host, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostID[]{host});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(host, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(host, false, -1099689447L);
			}
			else {
				result = unassignVolumesFromSCSIHost(
						(NISCSIHost) qHostResult.getResourceList().get(0), vols, options);
				result = new NIConfigResultImpl(host, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			}
		}
		return result;
    }

	/**
	 * Name form of the host unassignment; the failure codes match the ID form.
	 */
	public NIConfigResult unassignVolumesFromHost(NIHostName hostName,
			NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostName[]{hostName});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(hostName, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(hostName, false, -1099689447L);
			}
			else {
				result = unassignVolumesFromSCSIHost(
						(NISCSIHost) qHostResult.getResourceList().get(0), vols, options);
				result = new NIConfigResultImpl(hostName, result.isSuccessful(), result.getCode(), result.getMsgVariables());
			}
		}
		return result;
	}
	
	/**
	 * Treats a host without a group as already having no volumes and reports success; otherwise
	 * delegates to the private removal.
	 */
	private NIConfigResult unassignVolumesFromSCSIHost(NISCSIHost scsiHost,
			NIVolumeID[] vols, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		synchronized (hostMutex) {
			/*
			 * If host volume group is not initialized until now, the volumes are
			 * not assigned, so just tell caller no-op is done.
			 */
			if(scsiHost.getVolGroup() == null || scsiHost.getVolGroup().getVolumeGroupNumber() == -1) {
				logger.debug_general("Volume group not initialized or that no volume existed in host, this is no-op");
				return new NIConfigResultImpl(scsiHost.getHostName(), true,
						0L);
			}
			
			NIConfigResult result = unassignPrivateVolumesFromSCSIHost(scsiHost, vols, options);
			return result;
		}
	}

	/**
	 * Removes the given volumes from the host's group list and saves it. The first volume not in
	 * the list fails the call before anything is saved.
	 */
	private NIConfigResult unassignPrivateVolumesFromSCSIHost(NISCSIHost scsiHost, NIVolumeID[] vols, NIVolumeGroupOption[] options) 
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		NIConfigResultImpl result;
		
		synchronized (hostMutex) {
			/*
			 * If host volume group is not initialized until now, the volumes are
			 * not assigned, so just tell caller no-op is done.
			 */
			if(scsiHost.getVolGroup() == null || scsiHost.getVolGroup().getVolumeGroupNumber() == -1) {
				logger.debug_general("Volume group not initialized or that no volume existed in host, this is no-op");
				result = new NIConfigResultImpl(scsiHost.getHostName(), true,
						0L);
				return result;
			}
			NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
					new NIVolumeGroupID[]{scsiHost.getVolGroup()});
			if(qVolgrpResult.isSuccessful() && !qVolgrpResult.getResourceList().isEmpty()) {
				NIVolumeGroup volGroup = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
				result = (NIConfigResultImpl) removeVolumesInGroup(volGroup, vols, options);
				String[] vars = result.getMsgVariables();
				result = new NIConfigResultImpl(scsiHost.getHostName(), result.isSuccessful(),
						result.getCode());
			    result.setMsgVariables(vars);
			}
			else {
				result = new NIConfigResultImpl(scsiHost.getHostName(), false, -1099689446L);
			}
			return result;
		}
	}
	
	/**
	 * Convenience overload with no group options.
	 */
	public NIConfigResult modifyVolumeMap(NIHostID host, NIHostVolumeMap volMap)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		return modifyVolumeMap(host, volMap, new NIVolumeGroupOption[0]);
	}
	
	/**
	 * Loads the host by ID and replaces its volume map. Unlike the assign calls, the rebuilt
	 * result drops message variables.
	 */
	public NIConfigResult modifyVolumeMap(NIHostID host,
			NIHostVolumeMap volMap, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostID[]{host});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(host, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(host, false, -1099689447L);
			}
			else {
				result = modifySCSIHostVolumeMap(
						(NISCSIHost) qHostResult.getResourceList().get(0), volMap, options);
				result = new NIConfigResultImpl(host, result.isSuccessful(), result.getCode());
			}
		}
		return result;
	}
	
	/**
	 * Name form. The result comes straight from modifySCSIHostVolumeMap, which already names the
	 * host by its host name.
	 */
	public NIConfigResult modifyHostVolumeMap(NIHostName hostName,
			NIHostVolumeMap volMap, NIVolumeGroupOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostName[]{hostName});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(hostName, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(hostName, false, -1099689447L);
			}
			else {
				result = modifySCSIHostVolumeMap(
						(NISCSIHost) qHostResult.getResourceList().get(0), volMap, options);
			}
		}
		return result;
	}

    /**
     * Replaces the whole volume list of the host's group with the map's list. Only LUN-mapped maps
     * and map-type groups are accepted; a mask map or a mask-type group gets the same fixed code.
     */
    private NIConfigResult modifySCSIHostVolumeMap(NISCSIHost scsiHost, NIHostVolumeMap volMap, NIVolumeGroupOption[] options) 
    	throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException { 
    	NIConfigResult result = new NIConfigResultImpl(scsiHost.getHostName(), true, 0L);

    	/* Modify is only allowed with NIHostVolumeMap instead of NIHostVolumeMask */
	    if(volMap.isMask()) {
	    	return new NIConfigResultImpl(scsiHost.getHostName(), false, -1099689444L);
	    }
	    synchronized (hostMutex) {
			/*
			 * If host volume group is not got yet (during creation for example), need to create
			 * a volume group before assigning the volumes to it.
			 */
			if(scsiHost.getVolGroup() == null || scsiHost.getVolGroup().getVolumeGroupNumber() == -1) {
				logger.debug_general("create new volume group for host: " + scsiHost.getName());
				NIConfigCreatedResult volGrpCreatedResult = createVolumeGroup(scsiHost.getID().getESS(),
						scsiHost.getName(),
						scsiHost.getHostType().getAddressDiscovery(),
						scsiHost.getHostType().getLogicalSize());
				if(!volGrpCreatedResult.isSuccessful()) {
					logger.error("Failed to create host volume group");
					result = new NIConfigResultImpl(scsiHost.getHostName(), false,
							volGrpCreatedResult.getCode());
					return result;
				}
				scsiHost.setVolGroup((NIVolumeGroupID) volGrpCreatedResult.getResourceID());
				/* Sync the new volume group to the host and its ports */
				result = syncSCSIHostModificationToRAS(scsiHost);
				if(!result.isSuccessful()) {
					logger.error("Failed to add new volume group into Host");
					deleteNomadicVolgrp((NIVolumeGroupID) volGrpCreatedResult.getResourceID());
					return result;
				}
			}
			if(result.isSuccessful()) {
				NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
						new NIVolumeGroupID[]{scsiHost.getVolGroup()});
				if(qVolgrpResult.isSuccessful() && !qVolgrpResult.getResourceList().isEmpty()) {
					NIVolumeGroup volgrpImpl = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
					// Only the two map256 group types hold per-volume LUNs, so only they can take
					// a map's list.
					if(volgrpImpl.getType() instanceof NIVolumeGroupTypeSCSIMap256
							|| volgrpImpl.getType() instanceof NIVolumeGroupTypeSCSI520Map256) {
						NIVolumeGroupVolumeList updatedVols  = (NIVolumeGroupMap) volMap
								.getInternalVolumeList();
						// The group's list is replaced outright, not merged, so volumes missing
						// from the map are removed by the save.
						volgrpImpl.setVolumeGroupList(updatedVols);
						result = (NIConfigResultImpl) logicalAgent.modifyVolumeGroup(volgrpImpl, options);
						String[] vars = result.getMsgVariables();
						result = new NIConfigResultImpl(scsiHost.getHostName(), result.isSuccessful(),
								result.getCode());
						((NIConfigResultImpl)result).setMsgVariables(vars);
					} else {
						result = new NIConfigResultImpl(scsiHost.getHostName(), false,
								-1099689444L);
					}
				}
				else {
					logger.error("Failed to query host volume group: " + scsiHost.getVolGroup().getVolumeGroupNumber());
					result = new NIConfigResultImpl(scsiHost.getHostName(), false, -1099689446L);
				}
			}
			return result;
	    }
    }
	
	/**
	 * Builds and saves a new volume group on the image through the logical agent. Its type comes
	 * from getVolumeGroupType, and its name is cut to at most 32 characters; a 40-character name
	 * keeps only its first 32.
	 */
	private NIConfigCreatedResult createVolumeGroup(NIESSID essID, String name,
			int addressDiscovery, int logicalSize)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		NIVolumeGroupType type = getVolumeGroupType(addressDiscovery, logicalSize);
		logger.debug_general("Create Volume group. Type = " + type);

		if (name.length()>32) {
			name = name.substring(0,32);
		}
		NIVolumeGroup volGroup = NIResourceFactory.newVolumeGroup(essID, name, type);
		NIConfigCreatedResult cVolgrpResult = logicalAgent.createVolumeGroup(volGroup);
		return cVolgrpResult;
	}
	
	/**
	 * Read-only lookup, so it runs without hostMutex. A missing host gives an empty list with a
	 * failure code, and a failed query is returned as is.
	 */
	public NIConfigQueryResult queryVolumeMap(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException
	{
		NIConfigQueryResult result;
		NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
				new NIHostID[]{host});
		if(!qHostResult.isSuccessful()) {
			result = qHostResult;
		}
		else if(qHostResult.getResourceList().isEmpty()) {
			result = new NIConfigQueryResultImpl(new ArrayList(), false, -1099689447L);
		}
		else {
			result = querySCSIHostVolumeMap(
					(NISCSIHost) qHostResult.getResourceList().get(0));
		}
		return result;
	}

	/**
	 * Name form of queryVolumeMap with the same outcomes.
	 */
	public NIConfigQueryResult queryHostVolumeMap(NIHostName hostName)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult result;
		NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
				new NIHostName[]{hostName});
		if(!qHostResult.isSuccessful()) {
			result = qHostResult;
		}
		else if(qHostResult.getResourceList().isEmpty()) {
			result = new NIConfigQueryResultImpl(new ArrayList(), false, -1099689447L);
		}
		else {
			result = querySCSIHostVolumeMap(
					(NISCSIHost) qHostResult.getResourceList().get(0));
		}
		return result;
	}
	
	/**
	 * Returns a one-element list holding the host's volume map. A host without a group gets an
	 * empty list of the type its attributes imply, so callers always receive a map on success.
	 */
	private NIConfigQueryResult querySCSIHostVolumeMap(NISCSIHost scsiHost)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		List<NIHostVolumeMap> resList = new ArrayList<NIHostVolumeMap>();
		
		if(scsiHost.getVolGroup() != null && scsiHost.getVolGroup().getVolumeGroupNumber() != -1) {

			// get volume group info
			NIConfigQueryResult qVolgrpResult = logicalAgent.getVolumeGroups(
					new NIVolumeGroupID[]{scsiHost.getVolGroup()});
			if(!qVolgrpResult.isSuccessful() || qVolgrpResult.getResourceList()
					.isEmpty()) {
				logger.error("Failed to query host volume group: " 
						+ scsiHost.getVolGroup().getVolumeGroupNumber());
				return new NIConfigQueryResultImpl(resList, false, -1099689446L);
			}
			
			NIVolumeGroup hostVolGrp = (NIVolumeGroup) qVolgrpResult.getResourceList().get(0);
            NIHostVolumeMap volMap = new NIHostVolumeMap(hostVolGrp.getVolumeGroupList());
			resList.add(volMap);
		}
		else {
			/*
			 * If volume group is null, then return empty volume list to comply
			 * with specification.
			 */
			NIVolumeGroupType type = getVolumeGroupType(
					scsiHost.getHostType().getAddressDiscovery(),
					scsiHost.getHostType().getLogicalSize());
			logger.debug_general("Host has no volume group, create an empty volume list for host volume map");
			NIVolumeGroupVolumeList volList = NIResourceFactory.newVolumeGroupVolumeList(type);
			NIHostVolumeMap volMap = new NIHostVolumeMap(volList);
			resList.add(volMap);
		}
		return new NIConfigQueryResultImpl(resList, true, 0L);
	}
	
	
	/**
	 * Name form of modifyIOPortMask; the result is rebuilt around the host name.
	 */
	public NIConfigResult modifyHostIOPortMask(NIHostName hostName,
			NIPortMask mask) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostName[]{hostName});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(hostName, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(hostName, false, -1099689447L);
			}
			else {
				result = modifySCSIHostIOPortMask(
						(NISCSIHost) qHostResult.getResourceList().get(0), mask);
				result = new NIConfigResultImpl(hostName, result.isSuccessful(), result.getCode());
			}
		}
		return result;
	}

	/**
	 * Loads the host by ID and applies the mask to it and all of its ports.
	 */
	public NIConfigResult modifyIOPortMask(NIHostID host, NIPortMask mask)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result;
		synchronized (hostMutex) {
			NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
					new NIHostID[]{host});
			if(!qHostResult.isSuccessful()) {
				result = new NIConfigResultImpl(host, false, qHostResult.getCode());
			}
			else if(qHostResult.getResourceList().isEmpty()) {
				result = new NIConfigResultImpl(host, false, -1099689447L);
			}
			else {
				result = modifySCSIHostIOPortMask(
						(NISCSIHost) qHostResult.getResourceList().get(0), mask);
				result = new NIConfigResultImpl(host, result.isSuccessful(), result.getCode());
			}
		}
		return result;
	}

	/*
	 * Modify SCSI Host port mask
	 */
	private NIConfigResult modifySCSIHostIOPortMask(NISCSIHost host,
			                                                NIPortMask mask)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result = null;
		synchronized (hostMutex) {
			// Saved before any write, because the host object's mask string is replaced further
			// down.
			String origMask = ((NISCSIHostImpl)host).getPortMaskStr();
			NIConfigQueryResult qResultPorts = getSCSIHostPortsBasicInfo((NISCSIHostID) host.getID());
			if(!qResultPorts.isSuccessful()) {
				logger.error("Querying host ports assigned in target host failed. ");
				return new NIConfigResultImpl(host.getHostName(), false, -1099689448L);
			}
			NIConfigQueryResult getFibreChannelPortsResult= new NISFIPhysicalConfigurationServiceAgent().getFibreChannelPorts(host.getID().getESS());
			if(!getFibreChannelPortsResult.isSuccessful()) {
				logger.error("Querying IO ports assigned to target host/ports failed. ");
				return new NIConfigResultImpl(host.getHostName(), false, getFibreChannelPortsResult.getCode());
			}

			List ioPortList = getFibreChannelPortsResult.getResourceList();
			// The mask's hex text is turned into a bitmap, resolved to IO ports, and flagged
			// all-enabled when every bit is set, matching how masks are read back.
			byte[] bitmap = NIByteArray.hexToByteArray(mask.toString());
			NIPortMask portMask = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(bitmap, ioPortList));
			portMask.setAllEnabled((new NIByteArray(bitmap)).allBitsSet());
			NIConfigResult resultModifyPort = null;
			boolean modifyPortSucc = true;
			for(Iterator iter = qResultPorts.getResourceList().iterator(); iter.hasNext(); ) {
				NISCSIHostPortImpl hostport = (NISCSIHostPortImpl) iter.next();
				// Every port gets the same mask object, and the loop stops at the first failed
				// write.
				hostport.setPortMask(portMask);
				resultModifyPort = executeModify("IBM.EssScsiHostPort", hostport,
							new NISCSIHostPortConverter());
				if(!resultModifyPort.isSuccessful()) {
					logger.error("Modify volume group on port " + hostport.getID() + " failed. ");
					modifyPortSucc = false;
					break;
				}
			}
			if(modifyPortSucc) {
				((NISCSIHostImpl)host).setPortMaskStr(mask.toString());
				result = executeModify("IBM.EssScsiHostPort", host, new NISCSIHostConverter());
			}
			else {
				result = new NIConfigResultImpl(host.getHostName(), false, resultModifyPort.getCode());
			}
			/*
			 * If we have to restore or failed to modify the host, restore the
			 * orig port mask to host ports.
			 */
			if(qResultPorts != null && (!modifyPortSucc || !result.isSuccessful())) {
				bitmap = NIByteArray.hexToByteArray(origMask);
				portMask = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(bitmap, ioPortList));
				for(Iterator restoreIter = qResultPorts.getResourceList().iterator(); 
						restoreIter.hasNext(); ) {
					NISCSIHostPortImpl hostport = (NISCSIHostPortImpl) restoreIter.next();
					hostport.setPortMask(portMask);
					executeModify("IBM.EssScsiHostPort", hostport,
							new NISCSIHostPortConverter());
				}
			}
		}
		return result;
	}
	
	/**
	 * Read-only name lookup without the lock; the outcomes match queryIOPortMask.
	 */
	public NIConfigQueryResult queryHostIOPortMask(NIHostName hostName)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult result;
		NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
				new NIHostName[]{hostName});
		if(!qHostResult.isSuccessful()) {
			result = qHostResult;
		}
		else if(qHostResult.getResourceList().isEmpty()) {
			result = new NIConfigQueryResultImpl(new ArrayList(), false, -1099689447L);
		}
		else {
			result = querySCSIHostIOPortMask(
					(NISCSIHost) qHostResult.getResourceList().get(0));
		}
		return result;
	}

	/**
	 * Loads the host by ID and returns its mask resolved to IO ports, as a one-element list.
	 */
	public NIConfigQueryResult queryIOPortMask(NIHostID host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult result;
		NIConfigQueryResult qHostResult = getHostsSimplifiedInfo(
				new NIHostID[]{host});
		if(!qHostResult.isSuccessful()) {
			result = qHostResult;
		}
		else if(qHostResult.getResourceList().isEmpty()) {
			result = new NIConfigQueryResultImpl(new ArrayList(), false, -1099689447L);
		}
		else {
			result = querySCSIHostIOPortMask(
					(NISCSIHost) qHostResult.getResourceList().get(0));
		}
		return result;
	}

	/**
	 * Builds a mask from the host's stored hex string. Every bit set gives an all-enabled mask
	 * listing every IO port; otherwise only the IO ports whose bits are set are listed.
	 */
	private NIConfigQueryResult querySCSIHostIOPortMask(NISCSIHost host)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult result;
		NIConfigQueryResult getFibreChannelPortsResult= new NISFIPhysicalConfigurationServiceAgent().getFibreChannelPorts(host.getID().getESS());
		if(getFibreChannelPortsResult.isSuccessful())
		{
			List ioPortList = getFibreChannelPortsResult.getResourceList();
			byte[] portMaskBytes = NIByteArray.hexToByteArray(((NISCSIHostImpl) host).getPortMaskStr());
			NIPortMask portMask = null;
			if(new NIByteArray(portMaskBytes).allBitsSet()) {
				portMask = new NIPortMask("2107");
				portMask.setAllEnabled(true);
				portMask.setIOPortList(ioPortList);
			}
			else {
				portMask = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(portMaskBytes, ioPortList));
			}
			List resourceList = new ArrayList(1);
			resourceList.add(portMask);
            result = new NIConfigQueryResultImpl(resourceList, true, 0L);
		}
		else {
			result = new NIConfigQueryResultImpl(new ArrayList(), false, getFibreChannelPortsResult.getCode());
		}
		return result;
	}
    
    
    /**
     * Picks a group type from two host attributes. Address discovery 0 gives a mask type and any
     * other value a map256 type; logical size 1 picks the 520 variant. For example, discovery 1
     * with size 0 gives SCSIMap256.
     */
    public NIVolumeGroupType getVolumeGroupType(int addrDisc, int logicalSize) {
        NIVolumeGroupType type = null;
        if (addrDisc == 0) {
            if (logicalSize == 1) {
                type = NIVolumeGroupTypeSCSI520Mask.Option;
            } else {
                type = NIVolumeGroupTypeSCSIMask.Option;
            }
        } else {
            if (logicalSize == 1) {
                type = NIVolumeGroupTypeSCSI520Map256.Option;
            } else {
                type = NIVolumeGroupTypeSCSIMap256.Option;
            }
        }
        return type;
    }

    /**
     * Adds each volume to the group's local list, then saves the whole list with the given
     * options. A null volume array fails with code 2. A volume that exceeds the group limit fails
     * with its own code, and any other add result that is not 1 fails with code 2; in each of
     * these cases nothing is saved.
     */
    private NIConfigResult addVolumesInGroup(NIVolumeGroup volGroup, 
    		NIVolumeID[] volumes, NIVolumeGroupOption[] options) 
    						throws NIServerException {
    	NIVolumeGroupVolumeList volumeList = volGroup.getVolumeGroupList();
    	if(volumes == null) {
    		return new NIConfigResultImpl(volGroup.getID(), false, 
    				2L);
    	}
    	for(int i = 0; i < volumes.length; i++) {
    		// An add result of 1 means the volume went in. 2 means the group is full; every other
    		// value is treated as a generic failure.
    		int insertRes = volumeList.add(volumes[i]);
    		if(insertRes == 2) {
    			logger.error("Exceed the maximum allowed volume number, can not add.");
    			return new NIConfigResultImpl(volGroup.getID(), false,
    					-1099689445L);
    		}
    		else if(insertRes != 1) {
    			logger.error("Error occurred when adding volume into volume group volume list, code = " + insertRes);
    			return new NIConfigResultImpl(volGroup.getID(), false, 2L);
    		}
    	}
    	
    	volGroup.setVolumeGroupList(volumeList);
		/* Modify volume group in RAS */
    	NIConfigResult result = logicalAgent.modifyVolumeGroup(volGroup, options);
		return result;
    }
    

    /**
     * Removes each volume from the group's local list, then saves the whole list with the given
     * options. A null array, or the first volume that cannot be removed, fails with code 2 before
     * anything is saved.
     */
    private NIConfigResult removeVolumesInGroup(NIVolumeGroup volGroup, 
    		NIVolumeID[] volumes, NIVolumeGroupOption[] options) 
    						throws NIServerException {
    	
    	NIVolumeGroupVolumeList volumeList = volGroup.getVolumeGroupList();
    	if(volumes == null) {
    		return new NIConfigResultImpl(volGroup.getID(), false,
    				2L);
    	}
    	for(int i = 0; i < volumes.length; i++) {
    		boolean success = volumeList.remove(volumes[i]);
    		if(!success) {
    			logger.error("Error occurred when removing volume from volume group volume list");
    			return new NIConfigResultImpl(volGroup.getID(), false, 2L);
    		}
    	}
    	
    	volGroup.setVolumeGroupList(volumeList);
		/* Modify volume group in RAS */
    	NIConfigResult result = logicalAgent.modifyVolumeGroup(volGroup, options);
		return result;
    }

    // Requests of the newer service interface that this class does not handle.

    public NIConfigQueryResult getSCSIClustersBasicInfo(NISCSIHostClusterPhantomID... clusterPhantomIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Every request from here to the end of the class throws NIUnsupportedException with the
        // same message and touches no server state.
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSCSIClustersBasicInfo(NIVolumeGroupID volumeGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getClusters(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getClustersSimplifiedInfo(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigCreatedResult createCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult deleteCluster(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult queryClusterVolumeMap(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyClusterVolumeMap(NIHostClusterID clusterID, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult assignVolumesToCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult unassignVolumesFromCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult supportGenericHostType(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getClusters(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getClustersSimplifiedInfo(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getHosts(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getHostsSimplifiedInfo(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
