package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.hwmca.api.SNMPTrapSender;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.jni.mr.NIMRClientInt;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * The <code>NISNMPManager</code> is the class responsible for maintaining and
 * storing a reference to all configured SNMP hosts for this particular storage
 * plex, lazily retrieving the the port and IP addresses of those hosts and
 * delivering trap messages to each of those hosts.
 */
public class NISNMPManager
{
	private static final Logger logger = NILoggerFactory
			.getLogger(NISNMPManager.class);

	/**
	 * Size of the buffer filled by niMRGetEssServerIps. Only the first entry is read, and it
	 * becomes the trap's source address.
	 */
	private static final int NUMBER_OF_IPS = 2; // MMS

	private static final String DEFAULT_COMMUNITY = "public";

	/**
	 * Joins IP and port into one configuredHosts entry in REEF mode. sendNISnmpTrap splits the
	 * entry again on the same character.
	 */
	private static final String DELIMITER = ":"; // REEF

	private NIDomainService domainServices = null;

	private boolean reef = false;

	private boolean enabled = false;

	private NITrapAccumulationTable trapAccumulationTable = new NITrapAccumulationTable();

	private NIESSID ess = null;

	private NITrapSenderThread trapSenderThread = new NITrapSenderThread(
			trapAccumulationTable, this);

	// Connection to native code for querying PR
	private NIMRClientInt clientInt = null;

	// Data needed for REEF construction of trap
	private String community;

	/**
	 * In REEF mode each entry is "ip:port", built by extractInfoForReef. Otherwise entries come
	 * from getSNMPAddresses and go to SNMPTrapSender unchanged.
	 */
	private String[] configuredHosts;

	// End REEF data

	private boolean retrievedTrapSettings = false;

	// Retrieves the HMC IP
	private String hmcIP;

	/**
	 * Constructor made private in order to force the usage of the static
	 * getter.
	 */
	private NISNMPManager()
	{
	}

	/**
	 * Constructor used for the REEF (EventAgent) manager.
	 * 
	 * @param domainServices
	 *            reference to the domainServices to lazily retrieve the ip/port
	 *            address of designated SNMP managers
	 * @param ess
	 *            ESSID of the ESS for which SNMP trap information needs to be
	 *            retrieved
	 */
	private NISNMPManager(NIDomainService domainServices, NIESSID ess)
	{
		this.domainServices = domainServices;
		clientInt = new NIMRClientInt();
		this.ess = ess;
		reef = true;
	}

	/**
	 * Both getters share this one instance. Whichever getter runs first fixes the mode, and the
	 * other getter then returns that same instance.
	 */
	private static NISNMPManager singletonRef;

	/**
	 * Controlling method for the singleton pattern.
	 * 
	 * @return A reference to the singleton reference
	 */
	public static synchronized NISNMPManager getMMSNMPManager()
	{
		if (singletonRef == null)
		{
			singletonRef = new NISNMPManager();
		}
		return singletonRef;
	}

	/**
	 * This method is for construction of the EventAgent to controlling the
	 * singleton pattern.
	 * 
	 * @return A reference to the singleton reference
	 */
	public static synchronized NISNMPManager getReefSNMPManager()
	{
		if (singletonRef == null)
		{
			// Domain services and ESS start as null here. populateSNMPsettings loads nothing until
			// setDomainService has been called.
			singletonRef = new NISNMPManager(null, null);
		}
		return singletonRef;
	}

	/**
	 * This is the method which performs actual sending of the trap. It will
	 * deliver the trap msg to all configured hosts in the user's name space.
	 * Any user that wishes to generate and send an SNMP trap to the network
	 * needs to use this method, which sends through the static SNMPTrapSender
	 * class.
	 * 
	 * @param newTrap
	 *            an SNMP trap that has been generated and ready to send
	 */
	public synchronized void sendNISnmpTrap(NISnmpTrap newTrap)
	{
		String[] clientIps = new String[NUMBER_OF_IPS];
		// Must run before the enabled check, since only setTrapInformation sets enabled.
		populateSNMPsettings();

		InetAddress originatingIP = null;

		if (enabled)
		{
			String trapName = newTrap.getTrapName();
			boolean trap202 = trapName.equals("Trap202");
			// A Trap202 that is not yet accumulated is queued in the accumulation table instead of
			// being sent now. Only an accumulated Trap202 passes the next check.
			if (trap202 && !newTrap.isAccumulated())
			{
				accumulateTrap202data((NISnmpTrap202) newTrap);
			}
			if (!trap202 || newTrap.isAccumulated())
			{
				logger.debug_general("NISNMPManager: Sending trap: " + trapName);
				// REEF block - cause trap to originate from the Private IP
				if (reef)
				{

					try
					{
						// getByName(null) gives the loopback address. It is the source address
						// used if the ESS server IP query below fails.
						originatingIP = InetAddress.getByName(null);
					}
					catch (UnknownHostException uhe)
					{
						logger.throwable(uhe);
					}

					try
					{
						// Fills clientIps; element 0 is taken as the private network IP.
						clientInt.niMRGetEssServerIps(clientIps);
						// get private network IP addr
						originatingIP = InetAddress.getByName(clientIps[0]);
					}
					catch (Exception e)
					{
						logger
								.error("Failed to construct source IP for trap");
						logger.throwable(e);
					}
				}
				if (configuredHosts != null)
				{
					// Must precede the NISendableTrap constructor, which copies toString() into
					// the varbind, and toString() includes the HMC IP.
					newTrap.setHmcIP(getHmcIP());
					NISendableTrap trapToSend = new NISendableTrap(newTrap);
					// A failure for one host is logged and the loop goes on to the remaining
					// hosts.
					for (int i = 0; i < configuredHosts.length; i++)
					{
						try
						{
							if (reef)
							{
								int sep = configuredHosts[i]
										.lastIndexOf(DELIMITER);
								InetAddress hostIP = InetAddress
										.getByName(configuredHosts[i]
												.substring(0, sep));
								int hostPort = Integer
										.parseInt(configuredHosts[i]
												.substring(sep + 1));

								SNMPTrapSender.sendTrap(trapToSend, hostIP,
										hostPort, originatingIP, community);
							}
							else
							{
								SNMPTrapSender.sendTrap(trapToSend,
										configuredHosts[i]);
							}
						}
						catch (Exception e)
						{
							logger.error("SnmpTrap; " + newTrap.getTrapName()
									+ " not sent to address; "
									+ configuredHosts[i]);
							logger.throwable(e);
						}
					}
					// The count rises once per trap, not per host, even if every host failed. It
					// does not rise when configuredHosts is null.
					NIMrpdData data = NIMrpdDataManager.getInstance()
							.getMrpdData();
					if (data != null && data instanceof NIMrpdHMCData)
					{
						((NIMrpdHMCData) data).increaseSNMPTrapCount();
					}
				}
				else
				{
					logger.debug_general("Error retrieving IPAddresses from "
							+ "StoragePlex, " + newTrap.getTrapName()
							+ " was not sent");
				}
			}
		}
		else
		{
			logger.debug_general("SNMPTraps are disabled in the StoragePlex "
					+ "object, " + newTrap.getTrapName() + " was not delivered");
		}
	}

	/**
	 * Populates various settings (traps, community, etc) for storage plex This
	 * is Mostly for REEF - goes and queries PR for this info. if this has not
	 * been done before
	 */
	public synchronized void populateSNMPsettings()
	{
		NIStoragePlex storagePlex = null;
		// retrievedTrapSettings only becomes true once setTrapInformation receives a non-null
		// storage plex. A failed query is therefore retried on the next send.
		if (retrievedTrapSettings == false)
		{

			// lazy loading of SnmpSettings, needed because the EventAgent
			// does
			// not set them at the time of creation. domainServices is still
			// null. At this point the EventAgent should have its domain
			// services set.
			if (domainServices != null)
			{
				try
				{
					logger.debug_general("Performing domainServices query");

					// For reef must extract them from SNMPSettings within
					// StoragePlex
					NIConfigQueryResult cfq;

					if (reef)
					{
						cfq = domainServices.getStoragePlex(ess);
					}
					else
					{
						cfq = domainServices.getStoragePlex();
					}
					if (cfq.isSuccessful())
					{
						List results = cfq.getResourceList();
						// Only the first resource in the result list is used.
						storagePlex = (NIStoragePlex) results.get(0);
					}
				}
				catch (Exception e)
				{
					logger.throwable(e);
				}
				// Also reached when the query failed. With null, setTrapInformation leaves all
				// state unchanged.
				setTrapInformation(storagePlex);
			}
			else
			{
				logger
						.error("DomainServices not set in EventManager or EventAgent");
			}
		}
	}

	/**
	 * Extracts the information that is needed in order to send traps to a REEF
	 * array of IBM software.
	 * 
	 * @param storagePlex
	 */
	private void extractInfoForReef(NIStoragePlex storagePlex)
	{

		NISNMPSettings snmpSettings = storagePlex.getSNMPSettings();
		if (snmpSettings != null)
		{

			NIPortInetAddress[] portsAndIPs = snmpSettings.getSNMPPortIP();
			if (portsAndIPs != null)
			{
				// Hosts and community are replaced only when port/IP data exists. Otherwise the
				// earlier values stay, which are null at first.
				configuredHosts = new String[portsAndIPs.length];
				for (int i = 0; i < portsAndIPs.length; i++)
				{
					configuredHosts[i] = new String(portsAndIPs[i].getIP()
							.getHostAddress()
							+ DELIMITER + portsAndIPs[i].getPort());
				}
				community = snmpSettings.getSNMPCommunityName();
				// With no community name configured, "public" is used.
				if (community == null)
					community = DEFAULT_COMMUNITY;
			}
			else
			{
				logger.error("NIPortInetAddress[] in NISNMPSettings is null");
			}
		}
		else
		{
			logger.error("NISNMPSettings not set in StoragePex object");
		}
	}

	/**
	 * This method sets the singleton's domain services member variable. This is
	 * needed to set the domain services object up for retrieval of a
	 * StoragePlex instance where the SNMP Data exists.
	 * 
	 * @param domainServices
	 *            the Domain Services Layer this object needs to use to get the
	 *            SNMP Data needed.
	 */
	public synchronized void setDomainService(NIDomainService domainServices)
	{
		this.domainServices = domainServices;
	}

	/**
	 * This method sets the singleton's <code>NIESSID</code> member variable.
	 * 
	 * @param ess
	 */
	public synchronized void setESSID(NIESSID ess)
	{
		this.ess = ess;
	}

	/**
	 * This method will construct the internal data from the StoragePlex storage
	 * config query result. Specifically, this method will set the configured
	 * host addresses, the enabled flag and, for REEF, the SNMP community name.
	 * 
	 * @param storagePlex
	 */
	public synchronized void setTrapInformation(NIStoragePlex storagePlex)
	{
		if (storagePlex != null)
		{
			// Set before extraction, so missing REEF settings or a null host list still stop
			// further queries.
			retrievedTrapSettings = true;

			if (reef)
			{
				extractInfoForReef(storagePlex);
			}
			else
			{
				configuredHosts = storagePlex.getSNMPAddresses();

			}
			// Taken from the storage plex whether or not any host is configured.
			enabled = storagePlex.isSNMPEnabled();
			logger.debug_general("SNMP enabled = " + enabled);
			if (configuredHosts == null)
			{
				logger
						.debug_general("Do not have any configured hosts to"
								+ " send traps");
			}
			else
			{
				for (int i = 0; i < configuredHosts.length; i++)
				{
					logger.debug_general("configuredHosts[" + i + "] = "
							+ configuredHosts[i]);
				}
			}
		}
	}

	/**
	 * This method will add the Trap202 data to the real time trap accumulation
	 * table. If the sender thread is not running yet, it will start this
	 * thread.
	 * 
	 * @param newTrap
	 */
	private void accumulateTrap202data(NISnmpTrap202 newTrap)
	{
		// Starts the sender thread when the first Trap202 arrives.
		if (!trapSenderThread.isAlive())
		{
			trapSenderThread.start();
		}

		trapAccumulationTable.addTrapData(newTrap);
	}

	/** Retrieves the HMC IP */
	private String getHmcIP()
	{
		// The result is cached. If eth2 is absent or the lookup throws, hmcIP stays null and the
		// lookup runs again on the next call.
		if (hmcIP == null)
		{
			try
			{
				NetworkInterface ni = NetworkInterface.getByName("eth2");
				if (ni == null)
				{
					logger.debug_general("Unable to get eth2 address list.");
					return hmcIP;
				}
				Enumeration en = ni.getInetAddresses();
				LinkedList list = new LinkedList();
				while (en.hasMoreElements())
				{
					InetAddress addr = (InetAddress) en.nextElement();
					// Link-local and loopback addresses are left out.
					if (!addr.isLinkLocalAddress()
							&& !addr.isLoopbackAddress())
					{
						if (addr instanceof Inet4Address)
						{
							// addFirst puts IPv4 addresses ahead of the rest, in reverse order of
							// enumeration. Enumerated IPv4 A, IPv6 B, IPv4 C gives "C, A, B".
							list.addFirst(addr);
						}
						else
						{
							list.addLast(addr);
						}
					}
				}
				InetAddress[] addrs = (InetAddress[]) list
						.toArray(new InetAddress[0]);

				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < addrs.length; i++)
				{
					buffer.append(addrs[i].getHostAddress());
					if (i != addrs.length - 1)
					{
						buffer.append(", ");
					}
				}
				hmcIP = buffer.toString();
			}
			catch (SocketException e)
			{
				logger.debug_general("Unable to get eth2 address list.");
				logger.throwable(e);
			}
		}
		return hmcIP;
	}
}
