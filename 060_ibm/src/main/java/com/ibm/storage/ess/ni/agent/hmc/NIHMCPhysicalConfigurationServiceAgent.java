/*
 * Answers physical-configuration queries on the console by pairing a resource class name with an
 * optional selection string and a converter, then passing them to the inherited executeQuery.
 * Several requests are not handled here and throw NIUnsupportedException. The storage-server query
 * also fills in the LIC, bundle and MCP versions of each server, asking once per ESS image and
 * copying the answer to later servers of the same image. The version actions share the static wait
 * and waitStartingTime fields, which hold off retries for ten minutes after a failure. The
 * network-address methods read the local eth2 interface and the message router's routing table,
 * and the single instance comes from getInstance.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIPhysConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIBatteryConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NICECEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIFanConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIFanSenseConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIHMCEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NILPARPartitionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NINetworkPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIPPSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIRPCConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIRackEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIServerConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.resource.NIStorageServerImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCNetworkAddressResultImpl;
import com.ibm.storage.ess.ni.results.NIInternalHMCNetworkAddressResultImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * The service agent that answers the physical configuration queries
 * on the HMC.
 * 
 */
public class NIHMCPhysicalConfigurationServiceAgent extends
		NIPhysConfigServiceAgent implements NIPhysicalConfigurationService 
{

	private Logger logger = NILoggerFactory
			.getLogger(NIHMCPhysicalConfigurationServiceAgent.class);

	/**
	 * The single instance, created lazily by getInstance and never cleared afterwards.
	 */
	private static NIHMCPhysicalConfigurationServiceAgent agent = null;

	/**
	 * Static, so the backoff applies across every call and caller. It is true after a failed
	 * version action, and stays true until an action succeeds.
	 */
	private static boolean wait = false;
	
	/**
	 * The time in milliseconds at which the current backoff began, or 0L when no backoff is
	 * active. Version actions are skipped while wait is true and fewer than 600000 ms (ten
	 * minutes) have passed since this time.
	 */
	private static long waitStartingTime = 0L;

	/**
	 * Constructor The constructor for NIHMCPhysicalConfigurationServiceAgent
	 * 
	 */
	private NIHMCPhysicalConfigurationServiceAgent() 
	{
	}

	/**
	 * Gets instance.
	 * 
	 * @return the instance
	 */
	public static NIHMCPhysicalConfigurationServiceAgent getInstance() 
	{
		// The check and the creation share one lock on the class object, so two threads cannot
		// both see null and build two agents.
		synchronized (NIHMCPhysicalConfigurationServiceAgent.class) 
		{
			if (agent == null) 
			{
				agent = new NIHMCPhysicalConfigurationServiceAgent();
			}
		}
		return agent;
	}
	
	/**
	 * The essImage argument is not used. The null selection asks for every rack known to the
	 * session, and the same holds for the other queries below that pass null.
	 */
	public NIConfigQueryResult getRackEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		return executeQuery(
				"IBM.EssRack",
				null,
				new NIRackEnclosureConverter());
	}

	public NIConfigQueryResult getCECEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery(
				"IBM.EssCECDrawer",
				null,
				new NICECEnclosureConverter());
	}

	public NIConfigQueryResult getIOEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery(
				"IBM.EssIODrawer",
				null,
				new NIIOEnclosureConverter());
	}

	public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		// The enclosure location is the port location up to its first '-'. For example, "A-B-C"
		// gives "A". A location with no '-' is used whole, and a null location throws
		// NullPointerException.
		String location =  ioPort.getLocation().split("-")[0];
		
		StringBuffer buffer = new StringBuffer();

		buffer.append("locationCode");
		
		buffer.append("==");

		// The value is quoted, so the final selection reads locationCode=="A".
		buffer.append("\""+location+"\"");

		return executeQuery(
				"IBM.EssIODrawer",
				buffer.toString(),
				new NIIOEnclosureConverter());
	}

	public NIConfigQueryResult getHMCEnclosures() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssHMC",
				null,
				new NIHMCEnclosureConverter());
	}

	public NIConfigQueryResult getProcessorComplexEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		throw new NIUnsupportedException("Unsupported Command");
	}

	public NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssPPS",
				null,
				new NIPPSConverter());
	}

	public NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssRPC",
				null,
				new NIRPCConverter());
	}

	public NIConfigQueryResult getBatteryFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssBattery",
				null,
				new NIBatteryConverter());
	}

	public NIConfigQueryResult getFanFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssFanTray",
				null,
				new NIFanConverter());
	}

	public NIConfigQueryResult getFanSenseFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		return executeQuery("IBM.EssFanSense",
				null,
				new NIFanSenseConverter());
	}

	public NIConfigQueryResult getDDMPacks(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		throw new NIUnsupportedException("getDDMPacks() is only supported when operating in offline mode.");
	}

	public NIConfigQueryResult getNetworkPorts() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		
		StringBuffer buffer = new StringBuffer();
		
		// Select only the external card ports
        buffer.append("portType");
        
        buffer.append("==");
        
        buffer.append(1);
        
		// The selection sent is the text portType==1.
		return executeQuery("IBM.EssHAPort",
				buffer.toString(),
				new NINetworkPortConverter());
	}

	public NIConfigQueryResult getStorageServers() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		// The cast picks the array overload rather than getStorageServers(NIESSID), which always
		// throws. A null array means no selection string, so all servers are queried.
		return getStorageServers((NIStorageServerID[]) null);
	}

	public NIConfigQueryResult getStorageServers(
			NIStorageServerID[] StorageServerIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		String selectString = null;
		
		if(StorageServerIDs != null)
		{
			StringBuffer buffer = new StringBuffer();
			
			for (int i = 0; i < StorageServerIDs.length; i++)
			{
				// The parser rewrites each server's ESS id into the RAS string that the
				// storageFacilityImageMTMS attribute is matched against.
				NIMtmsParser parser = new NIMtmsParser(StorageServerIDs[i].getESSID().toString());
				// The terms for the ids are joined with OR. For two ids the result is
				// storageFacilityImageMTMS=?"X" AND server==0 OR storageFacilityImageMTMS=?"Y" AND
				// server==1.
				if (i != 0) 
				{
					buffer.append(" OR ");
				}
				
				buffer.append("storageFacilityImageMTMS");
				
				buffer.append("=?");
				
				buffer.append("\""+parser.getRASString()+"\"");
				
				buffer.append(" AND ");
				
				buffer.append("server");
				
				buffer.append("==");
				
				buffer.append(StorageServerIDs[i].getServerNumber());
				
			}
			selectString = buffer.toString();
		}
		
		// This call uses the remote-session overload, as do the version actions and the bundle
		// query below.
		NIConfigQueryResult result =  executeQuery("IBM.EssServer", selectString,
				new NIServerConverter(), NIMcSessionManager.remoteSession);
		// Versions are added only to a successful result. A failed result is returned as it is.
		if(result.isSuccessful()) 
		{
			// One converter serves every version action in the loop. It supplies both the
			// image-level and OS-level action definitions.
			NILPARPartitionConverter lpc = new NILPARPartitionConverter();
			List ssList = result.getResourceList();
			// ver is declared outside the loop, so its value carries from one server, and from one
			// branch, into the next unless it is reassigned.
			NIVersion ver = null;
			for (int i = 0; i < ssList.size(); i++) 
			{
				// This relies on NIServerConverter producing NIStorageServerImpl objects. Any
				// other type throws ClassCastException here.
				NIStorageServerImpl ss = (NIStorageServerImpl) ssList.get(i);
				// for each ss in the list, check to see if we've
				// executed the lpar queries for the essImages on
				// the list
				if (!ss.getSetMethods().contains("setLICVersion")) 
				{
					// This point is reached only when setLICVersion has not yet been called on
					// this server. The forward loop below calls it on later servers of the same
					// image, so the action runs at most once per image in a pass.
					NIESSID essid = ss.getID().getESS();
					/*
					 * this is intense... have to execute a query for each
					 * server, so to optimize, if can get the version from any
					 * of the server, stop doing the queries for the other
					 * servers that are part of the same essid
					 */
					// after a failed query, wait 10 min to query again
					if (!wait
							|| System.currentTimeMillis() - waitStartingTime >= 600000L) 
					{
						try 
						{
							// This runs queryRunningImageLevel on IBM.EssServerPartition for the
							// image and takes the first resource as the version. Any exception,
							// including an empty list or a different result type, is caught and
							// leaves ver null.
							ver = (NIVersion) ((NIConfigQueryResult) executeQueryAction(
									"IBM.EssServerPartition", 
									essid,
									lpc, 
									"queryRunningImageLevel",
									lpc.toQueryImageLevelAction(),
									NIConfigQueryResultImpl.class, 
									NIMcSessionManager.remoteSession))
									.getResourceList()
									.get(0);
						} 
						catch (Exception e) 
						{
							ver = null;
						}
						// Any success clears the shared backoff for every later call.
						if (ver != null) 
						{
							// reset wait
							wait = false;
							waitStartingTime = 0L;
						} 
						else if (!wait) 
						{
							// The clock starts only when no backoff was running. After the ten
							// minutes have passed, a retry that fails again leaves the old start
							// time in place, so later calls keep retrying until one succeeds. The
							// MCP branch below behaves differently.
							wait = true;
							waitStartingTime = System.currentTimeMillis();
						}
					}
					// Only servers after index i are updated, because earlier ones have already
					// been visited. The match is by equals on the server's NIESSID.
					ss.setLICVersion(ver);
					for (int j = i + 1; j < ssList.size(); j++) 
					{
						if (((NIStorageServerImpl) ssList.get(j)).getID().getESS().equals(essid)) {
							((NIStorageServerImpl) ssList.get(j)).setLICVersion(ver);
						}
					}
				}
				/*
				 * now query the bundle version once per essimage and
				 * hand it on to the other servers of the same essimage
				 */
				if (!ss.getSetMethods().contains("setBundleVersion")) 
				{
					NIESSID essid = ss.getID().getESS();
					// This is the inherited helper that builds the selection for this one image,
					// using the ESS converter's id format.
					selectString = createIdQueryString(
							new NIESSID[] { essid }, new NIESSConverter());
					String bundleVersion;
					try {
						// The bundle version comes from the first facility image returned. A
						// failure of any kind stores null, and this query is never held back by
						// the ten-minute backoff.
						NIESS ess = (NIESS) executeQuery(
								"IBM.EssStorageFacilityImage", selectString, new NIESSConverter(), 
								NIMcSessionManager.remoteSession)
								.getResourceList().get(0);
						bundleVersion = ess.getBundleVersion();

					} catch (Exception e) {
						bundleVersion = null;
					}
					// set the bundle version on the ss
					ss.setBundleVersion(bundleVersion);
					for (int j = i + 1; j < ssList.size(); j++) 
					{
						if (((NIStorageServerImpl) ssList.get(j)).getID().getESS().equals(essid)) 
						{
							((NIStorageServerImpl) ssList.get(j)).setBundleVersion(bundleVersion);
						}
					}
				}
				/*
				 * now we query for the MCP Version. 1 essImage to many MCP
				 * version so we have to do execute action for each server
				 */
				if (!ss.getSetMethods().contains("setMCPVersion")) 
				{
					// ver is reset so that a skipped or failed action stores null here. Without
					// the reset, the LIC version or the previous server's value would be stored
					// instead.
					ver = null;
					NIESSID essid = ss.getID().getESS();
					// after a failed query, wait 10 min to query again
					if (!wait || System.currentTimeMillis() - waitStartingTime >= 600000L) 
					{
						try 
						{
							// The action name is the same as for the LIC version, but the OS-level
							// action definition is used, and the first resource is taken as the
							// MCP version.
							ver = (NIVersion) ((NIConfigQueryResult) 
									executeQueryAction("IBM.EssServerPartition", essid, lpc,
									"queryRunningImageLevel", lpc.toQueryOSLevelAction(),
									NIConfigQueryResultImpl.class, NIMcSessionManager.remoteSession))
									.getResourceList().get(0);
						} 
						catch (Exception e) 
						{
							ver = null;
						}
						// check and see if we should wait about 10 min for a successful
						// run
						if (ver != null) 
						{
							// reset wait
							wait = false;
							waitStartingTime = 0L;
						} 
						else 
						{
							// Here every failure restarts the ten-minute window, even when a
							// backoff was already running.
							wait = true;
							waitStartingTime = System.currentTimeMillis();
						}
					}
					// The MCP version found for this server is also copied to later servers of the
					// same image, which then skip their own action.
					ss.setMCPVersion(ver);
					for (int j = i + 1; j < ssList.size(); j++) 
					{
						if (((NIStorageServerImpl) ssList.get(j)).getID().getESS().equals(essid)) 
						{
							((NIStorageServerImpl) ssList.get(j)).setMCPVersion(ver);
						}
					}
				}
			}
		}
		
		// The version setters changed the server objects inside result's list in place, so the
		// caller receives them already filled.
		return result;
	}

	public NIConfigQueryResult getFrontOpPanelFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getPSFFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getRearOpPanelFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getSFPFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getStorageEnclosureMidplaneFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigResult modifyFRU(NIFRU fru) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	/**
	 * The NIESSID overload always throws. The no-argument getStorageServers avoids it through its
	 * cast.
	 */
	public NIConfigQueryResult getStorageServers(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getPassword(NIStorageServerID storageServerId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIConfigQueryResult getFRUs(NIFRUID[] fruIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not used in 2107");
	}

	public NIHMCNetworkAddressResult[] getHMCNetworkAddress() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIHMCNetworkAddressResultImpl hmcNetworkAddress = null;
		String hostName = null;
		// The console number is 1 only when the router's server name is exactly "HMC1". Any other
		// name gives 2, and a null name throws NullPointerException.
		String serverName = NIMessageRouterMetaData.getEssServerName();
		int hmcNumber = serverName.equals("HMC1")? 1 : 2;
		InetAddress[] hmcAddresses = null;
		try
		{
			// The external address is always read from the interface named eth2. getByName returns
			// null when no such interface exists.
			NetworkInterface ni = NetworkInterface.getByName("eth2");
			if(ni != null)
			{
				Enumeration e = ni.getInetAddresses();
				Vector v = new Vector();
				// All addresses of eth2 are gathered in enumeration order. The host name comes
				// from the first one, through InetAddress.getHostName.
				while(e.hasMoreElements())
				{
					InetAddress tmpAddress = (InetAddress)e.nextElement();
					v.add(tmpAddress);
				}
				// If eth2 has no addresses, no error result is built. The method then reports
				// success with a null host name and null addresses.
				if(v.size() > 0)
				{
					hmcAddresses = new InetAddress[v.size()];
					v.copyInto(hmcAddresses);
					hostName = hmcAddresses[0].getHostName();
				}
			}
			else
			{
				logger.error("there was no eth2");
				// A missing eth2, like the SocketException below, gives an unsuccessful result
				// with code 2L and no address data.
				hmcNetworkAddress = new NIHMCNetworkAddressResultImpl(false, 2L, hmcNumber, null, null);
			}
		}
		catch(SocketException e)
		{
			logger.error("socket exception while trying to get eth2 network interface");
			logger.throwable(e);
			hmcNetworkAddress = new NIHMCNetworkAddressResultImpl(false, 2L, hmcNumber, null, null);
		}
		// The result is still null only when neither error branch ran. Success is then reported
		// with code 0L.
		if(hmcNetworkAddress == null)
			hmcNetworkAddress = new NIHMCNetworkAddressResultImpl(true, 0L, hmcNumber, hostName, hmcAddresses);
		// There is always exactly one element, describing only the console this code runs on.
		return new NIHMCNetworkAddressResult[]{hmcNetworkAddress};
	}

	/**
	 * The private network addresses of the consoles (HMC1, HMC2) as the message router's routing
	 * table holds them, with the state of each link; a console the table lacks is left out.
	 */
	public NIInternalHMCNetworkAddressResult[] getPrivateHMCNetworkAddress() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		Vector results = new Vector();
		// Only consoles 1 and 2 are looked up, under the keys "HMC1" and "HMC2".
		for (int hmcNumber = 1; hmcNumber <= 2; hmcNumber++)
		{
			NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get("HMC" + hmcNumber);
			if (entry != null)
				results.add(new NIInternalHMCNetworkAddressResultImpl(true, 0L, hmcNumber, entry.getPrimaryIP(),
						entry.getSecondaryIP(), entry.isEssOnline(), entry.isSecondaryEssOnline()));
		}
		// The array holds only the entries found, so its length is 0, 1 or 2. Console 2 appears as
		// the only element when console 1 has no entry.
		NIInternalHMCNetworkAddressResult[] array = new NIInternalHMCNetworkAddressResult[results.size()];
		results.copyInto(array);
		return array;
	}

    // Requests of the newer service interface that this class does not handle.

    public NIConfigResult modifyPortSecurity(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // These four requests always throw NIUnsupportedException and do no other work.
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult refreshPortSecurityReauthentication(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public List<NIAbstractHardwareResource> getHardwareResourceByClass(NIStorageFacilityID storageFacilityID, Class<?> resourceClass) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult refreshHardwareCache() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
