/*
 * Keeps the list of NI storage domains for one user, with each remote storage plex stored as an
 * offline storage plex record inside a per-user enterprise on the local domain's NI server. The
 * constructor adds the local domain when its server reports online support, then rebuilds the
 * remote domains from the enterprise records and the credentials held in the security repository.
 * Adding a plex resolves and checks its HMC addresses, connects, and then either makes it the
 * local domain or saves its addresses to the enterprise and its credentials under the plex primary
 * key; removeDomain undoes these steps. Every enterprise call locks the local domain object,
 * connects it if needed and may disconnect it afterwards. Branches pick the DS6000_APP or other
 * path by the application type.
 */
package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * An online Domain manager.
 * 
 * Remote storage plexes are stored in an online ESS Enterprise on the ESS NI
 * server of the local domain.
 */
public class EssDomainManagerOnline extends EssDomainManager
{
	/**
	 * Prefix of the per-user enterprise name built by getOnlineEnterpriseName; for user id "admin"
	 * the name is "online-enterprise-admin".
	 */
	private static final String ONLINE_ENTERPRISE = "online-enterprise"; // Online Enterprise Name
	/**
	 * Enterprise found or created by the most recent getOnlineEnterprise call; that method clears
	 * it on entry, so it is refreshed on each call and not kept as a cache.
	 */
	private NIEnterprise m_onlineEnterprise;
	/**
	 * Repository passed to the constructor and used there to load remote plex credentials; the
	 * public add and remove methods take their own repository argument instead.
	 */
	private ISecurityRepository repository;
	/**
	 * Default ctor.
	 * 
	 * @throws Exception
	 */
	public EssDomainManagerOnline(ISecurityRepository _repository, final String userId, final String appType)
	throws Exception
	{
		// Java runs the superclass constructor first, and every later step in this constructor
		// reads the local domain, connection exception and application type through the superclass
		// getters.
		super(_repository,userId, appType);

		this.repository = _repository;
		
		LogUtilities.logEntry(this, "EssDomainManagerOnline()", null);

		// A connection error recorded for the local domain ends construction early with no domains
		// added; the exit log below is skipped in that case.
		ConsoleException cex = this.getLocalDomainConnectionException();

		if (cex != null)
		{
			return;
		}

		// Check if host is ESS NI Host and Add it to the domains if it is so
		if (super.getLocalDomain() != null)
		{
			// If this an ESS NI server add the local domain
			if (this.isServerOnline() == true)
			{
				// The local domain joins the list only when its server reports online support, but
				// remote domains are still loaded below for any connected local server.
				this.addLocalDomain();
			}

			// Remote plex records are stored in the enterprise on the local server, so they can
			// only be read over a live local connection.
			if (super.getLocalDomain().checkConnection() == true)
			{	
				if (super.getAppType().equals(DS6000_APP))
				{
					// For DS6000_APP the HMC addresses reported by the local server are recorded
					// on the local domain; any exception here is swallowed so that remote domains
					// still load.
					try{
						InetAddress[] hmcAddresses = 
							EssDomainUtilities.getHMCAddresses(super.getLocalDomain().getNIServices());
						// Both HMC addresses are copied when the array exists and its first
						// element is non-null.
						if ((null != hmcAddresses) && (null != hmcAddresses[0]))
						{
							super.getLocalDomain().setActualIpHMC1(hmcAddresses[0]);
							super.getLocalDomain().setActualIpHMC2(hmcAddresses[1]);
						}
						LogUtilities.logEntry(this," for local", 
								new StringBuffer()
									.append(super.getLocalDomain().getNIServices().getServerInfo().getAddress(0))
									.append("|")
									.append(super.getLocalDomain().getNIServices().getServerInfo().getAddress(1))
							.toString());
					}catch (Exception ex) {
						;
					}
				}
				// Uses the repository field, which was set above, to find the credentials of each
				// stored plex.
				this.addRemoteDomains(repository);
			}
		}

		LogUtilities.logExit(this, "EssDomainManagerOnline()", null);
	}

	/**
	 * Add a new domain the Domain.
	 * 
	 * @param hmc1Ip
	 *            The IP for the first HMC
	 * @param hmc2Ip
	 *            The IP for the second HMC
	 * @throws ConsoleException
	 *             if an error occurs while adding an domain
	 */
	public void add2105Domain(	final ISecurityRepository repository,
							final String username, 
							final String password, 
							final String hmc1Ip, 
							final String hmc2Ip )
			throws ConsoleException
	{
		LogUtilities.logEntry(this, "addDomain()", null);

		// Duplicate checks, connection checks and persistence all happen in the type-specific
		// addStoragePlex variants.
		this.addStoragePlex(repository, username, password, hmc1Ip, hmc2Ip);

		LogUtilities.logExit(this, "addDomain()", null);
	}

	/*
	 * This method identifies all registered Storage plexes of the online
	 * enterprise and adds a domain for each of them.
	 */
	public void addRemoteDomains(ISecurityRepository repository)
	{
		String methodName = "addRemoteDomains( ISecurityRepository repository )";
		
		LogUtilities.logEntry(this, methodName, null);

		// Add all remote domains
		if (super.getAppType().equals(DS6000_APP))
		{
			// DS6000_APP connects to each stored plex and reconciles its stored HMC addresses with
			// the live server; every other type rebuilds domains from the stored records without
			// connecting.
			this.addRemoteDomainsDS6000(repository);
		}
		else
		{
			this.addRemoteDomainsDS8000(repository);
		}

		LogUtilities.logExit(this, methodName, null);
	}
	
	/**
	 * For each stored plex this builds a domain, tries to connect, and then, depending on the
	 * connection status, adds it as is, or rewrites its enterprise record when the server reports
	 * different HMC addresses.
	 */
	public void addRemoteDomainsDS6000(ISecurityRepository repository)
	{
		String methodName = "addRemoteDomainsDS6000( ISecurityRepository repository )";

		LogUtilities.logEntry(this, methodName, null);

		try
		{
			// The only catch covers the whole loop, so an exception while handling one plex stops
			// the plexes after it from being loaded.
			NIEnterprise onlineEnterprise = this.getOnlineEnterprise();
			LogUtilities.log(this, methodName, "Obtained the online enterprise");

			if (onlineEnterprise != null)
			{
				NIEnterpriseID enterpriseId = (NIEnterpriseID)onlineEnterprise.getID();

				// The server is asked for the enterprise's plexes, and the list is still filtered
				// by enterprise id below before use.
				List storagePlexes = super.getLocalDomain()
						.getNIServices().getEnterpriseService().getStoragePlexes(enterpriseId).getResourceList();

				// Return only the plexes that are associated with current
				// Online Enterprise.
				storagePlexes = getStoragePlexes((NIEnterpriseID)onlineEnterprise.getID(), storagePlexes);

				for (int i = 0; i < storagePlexes.size(); i++)
				{

					// Records written by saveIpAddresses are offline storage plexes, which is why
					// this cast is expected to hold.
					NIOfflineStoragePlex sp = (NIOfflineStoragePlex) storagePlexes.get(i);

					LogUtilities.log(this, methodName, "StoragePlex name = " + sp.getUserName());

					// Credentials are looked up under the plex primary key as a string, the same
					// key form the add methods use when they save them.
					NIAuthenticationInfo authInfo = repository.getAuthenticationInfo("" + ((NIStoragePlexID)sp.getID()).getPrimaryKey());

					NIServicesInfo info = sp.getServicesInfo();

					NIStoragePlexID plexId = (NIStoragePlexID)sp.getID();

					InetAddress addressPlex = null;
					// Empty strings rather than null let the equals comparisons further down run
					// even when an address is missing.
					String addrTxtPlex = "";
					InetAddress addressHMC1 = null;
					String addrTxtHMC1 = "";
					InetAddress addressHMC2 = null;
					String addrTxtHMC2 = "";

					/*
					 * Obtain all the addresses from the knowledge we have until the attempt to establish a connection
					 */
					addressHMC1 = info.getAddress(0);
					// A plex saved with a single HMC has no second address, so each address is
					// checked before its text is taken.
					if (null != addressHMC1)
					{
						addrTxtHMC1 = addressHMC1.getHostAddress().trim();
					}
					addressHMC2 = info.getAddress(1);
					if (null != addressHMC2)
					{
						addrTxtHMC2 = addressHMC2.getHostAddress().trim();
					}

					// The plex user name is resolved as a host name or literal; if it does not
					// resolve, HMC1 becomes the primary address, and if HMC1 is missing too the
					// primary stays null.
					try
					{
						/*
						 * The user name of the storage plex may be a host name or address. If it can be resolved, we
						 * take it. In other case we will take the actual ip of the HMC1
						 */
						addressPlex = InetAddress.getByName(sp.getUserName());
						LogUtilities.log(this, methodName, "SP domain original address = "
								+ addressPlex.toString());
					}
					catch (UnknownHostException e)
					{
						addressPlex = null; // the storage plex is not a domain
						LogUtilities.log(this, methodName, "SP domain original address = null");
					}
					if (null == addressPlex)
					{
						addressPlex = addressHMC1; // use as main ip the first HMC
					}
					// address
					if (null != addressPlex)
					{
						// addrTxtPlex stays "" when no primary address is known, so the later
						// comparison with the first reported HMC address finds a difference.
						addrTxtPlex = addressPlex.getHostAddress().trim();
					}

					LogUtilities.log(this, methodName, "SP pk = " + ((NIStoragePlexID)sp.getID()).getPrimaryKey()
							+ " username = " + authInfo.getUsername());

					/*
					 * Build a domain with the addressPlex as a primary ip address and with the addresses from
					 * the enterprise
					 */
					EssDomain domain = new EssDomain(this.generateDomainId(), addressPlex, authInfo, info);
					// The plex id is kept on the domain so that removeDomain and the branches
					// below can delete this record.
					domain.setStoragePlexId(plexId);

					// Connection status: 3 = no connection, 2 = wrong authentication
					int connectionStatus = 3;
					// Only the two caught exceptions set the status here; any other exception from
					// connect leaves the loop through the outer catch.
					try
					{
						connectionStatus = domain.connect();
					}
					catch (NIUnavailableServerException uase)
					{
						/*
						 * The server is not available
						 */
						connectionStatus = 3;
						LogUtilities.logUnexpectedError(this, methodName, uase.getMessage(), uase);

					}
					catch (NIAuthenticationFailureException afx)
					{
						/*
						 * The authentication failed
						 */
						connectionStatus = 2;
						LogUtilities.logUnexpectedError(this, methodName, afx.getMessage(), afx);
					}
					// An unreachable plex, or one with rejected credentials, is still listed as a
					// domain; if addDomain reports it as a duplicate, its enterprise record is
					// deleted instead.
					if ((connectionStatus == 3) || 
						(connectionStatus == 2))
					{
						/*
						 * Trying to connect, but the server is offline or a authentication is wrong
						 */
						if (!this.addDomain(domain))
						{
							this.removeIpAddresses(plexId);
						}
						domain.disconnect();
					}
					else if (connectionStatus == 4)
					{
						/*
						 * The domain does not identify the host. The connection is established again using only the
						 * addressPlex, and the HMC addresses reported by the server are used for the domain when they
						 * differ from it.
						 */
						info = new NIServicesInfo(addressPlex, null);
						// Status 4 rebuilds the domain with only the primary address as its server
						// address and a fresh domain id before connecting again.
						domain = new EssDomain(this.generateDomainId(), addressPlex, authInfo, info);
						/*
						 * Try to establish a second connection to the server and add the domain now
						 */
						domain.connect();
						InetAddress[] hmcAddresses = EssDomainUtilities.getHMCAddresses(domain.getNIServices());
						domain.disconnect();
						// Both reported HMC addresses must be present before they replace the
						// server addresses.
						if ((null != hmcAddresses) && (null != hmcAddresses[0])&&(null != hmcAddresses[1]))
						{
							InetAddress hmcAddress1 = hmcAddresses[0];
							InetAddress hmcAddress2 = hmcAddresses[1];

							String hmcAddrTxt1 = "";
							hmcAddrTxt1 = hmcAddress1.getHostAddress().trim();

							if (!addrTxtPlex.equals(hmcAddrTxt1))
							{
								/*
								 * The addresses are different
								 */
								info = new NIServicesInfo(hmcAddress1, hmcAddress2);
								domain = new EssDomain(this.generateDomainId(), addressPlex, authInfo, info);
							}
						}
						// When the domain is new, a record with the current addresses is saved
						// before the old one is deleted, so an exception from the save leaves the
						// old record in place; a duplicate only deletes the old record.
						if (!this.addDomain(domain))
						{
							this.removeIpAddresses(plexId);
						}
						else
						{
							NIStoragePlexID newPlexId = this.saveIpAddresses(addressPlex, info);
							domain.setStoragePlexId(newPlexId);
							this.removeIpAddresses(plexId);

						}

					}
					else if (connectionStatus == 1)
					{
						// Status 1 reads the HMC addresses reported by the server and then closes
						// the connection.
						InetAddress[] hmcAddresses = EssDomainUtilities.getHMCAddresses(domain.getNIServices());
						domain.disconnect();
						if ((null != hmcAddresses) && (null != hmcAddresses[0])&&(null != hmcAddresses[1]))
						{
							InetAddress hmcAddress1 = hmcAddresses[0];
							// The actual HMC addresses are set on the current domain; the
							// replacement domain built below when addresses differ does not carry
							// these settings.
							domain.setActualIpHMC1(hmcAddress1);
							String hmcAddrTxt1 = "";
							hmcAddrTxt1 = hmcAddress1.getHostAddress().trim();
							InetAddress hmcAddress2 = hmcAddresses[1];
							domain.setActualIpHMC2(hmcAddress2);
							String hmcAddrTxt2 = "";
							hmcAddrTxt2 = hmcAddress2.getHostAddress().trim();

							if ( (!addrTxtHMC1.equals(hmcAddrTxt1)) || (!addrTxtHMC2.equals(hmcAddrTxt2))	)
							{
								/*
								 * The addresses are different
								 */
								info = new NIServicesInfo(hmcAddress1, hmcAddress2);
								domain = new EssDomain(this.generateDomainId(), addressPlex, authInfo, info);

								// The new record is saved before the old record is deleted, and
								// the domain takes the new plex id.
								NIStoragePlexID newPlexId = this.saveIpAddresses(addressPlex, info);
								domain.setStoragePlexId(newPlexId);
								this.removeIpAddresses(plexId);

							}
						}
						// A duplicate domain drops the plex record; by this point it may be the
						// newly saved one, since plexId still names the old record.
						if (!this.addDomain(domain))
						{
							this.removeIpAddresses(plexId);
						}
					}
				}// For ...
			}
		}
		catch (Exception e)
		{
			// Any failure here is logged and swallowed, so the constructor still completes with
			// whatever domains were added before the failure.
			LogUtilities.logUnexpectedError(this, methodName, e.getMessage(), e);
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Rebuilds domains from stored records without connecting, using the stored first address as
	 * each domain's primary address.
	 */
	public void addRemoteDomainsDS8000(ISecurityRepository repository)
	{
		String methodName = "addRemoteDomainsDS8000( ISecurityRepository repository )";

		LogUtilities.logEntry(this, methodName, null);

		try
		{
			NIEnterprise onlineEnterprise = this.getOnlineEnterprise();
			LogUtilities.log(this, methodName, "Obtained the online enterprise");

			if (onlineEnterprise != null)
			{
				NIEnterpriseID enterpriseId = (NIEnterpriseID)onlineEnterprise.getID();

				List storagePlexes = super.getLocalDomain()
									.getNIServices().getEnterpriseService().getStoragePlexes(enterpriseId).getResourceList();

				// Return only the plexes that are associated with current
				// Online Enterprise.
				storagePlexes = getStoragePlexes((NIEnterpriseID)onlineEnterprise.getID(), storagePlexes);

				for (int i = 0; i < storagePlexes.size(); i++)
				{

					NIOfflineStoragePlex sp = (NIOfflineStoragePlex) storagePlexes.get(i);

					LogUtilities.log(this, methodName, "StoragePlex name = " + sp.getUserName());

					// Credentials are looked up with the same key form used when the add methods
					// saved them.
					NIAuthenticationInfo authInfo = repository.getAuthenticationInfo("" + ((NIStoragePlexID)sp.getID()).getPrimaryKey());

					LogUtilities.log(this, methodName, "SP pk = " + ((NIStoragePlexID)sp.getID()).getPrimaryKey()
																	+ " username = " + authInfo.getUsername());

					EssDomain domain = new EssDomain(   this.generateDomainId(), 
														sp.getServicesInfo().getAddress(0), 
														authInfo, 
														sp.getServicesInfo() );
					domain.setStoragePlexId((NIStoragePlexID)sp.getID());

					// The boolean result is ignored, so a duplicate is skipped silently and,
					// unlike the DS6000_APP path, its record is kept.
					addDomain(domain);
				}// For ...
			}
		}
		catch (Exception e)
		{
			LogUtilities.logUnexpectedError(this, methodName, e.getMessage(), e);
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Add a new domain the Domain.
	 * 
	 * @param hmc1Ip
	 *            The IP for the first HMC
	 * @param hmc2Ip
	 *            The IP for the second HMC
	 * @throws ConsoleException
	 *             if an error occurs while adding an domain
	 */
	public void addStoragePlex(	final ISecurityRepository repository,
								final String username, 
								final String password, 
								final String hmc1Ip, 
								final String hmc2Ip )
		throws ConsoleException
	{
		String method_name = "addStoragePlex(ISecurityRepository repository,String username,String password,String hmc1Ip,String hmc2Ip )";
		
		LogUtilities.logEntry(	this, method_name, 	"User = " + username + " pwd = ****"
													+ " HMC1 IP = " + hmc1Ip + " HMC2 IP = " + hmc2Ip);
		
		// The DS6000_APP variant checks the reported HMC addresses and connection status; the
		// other variant decides local or remote from the first address alone.
		if (super.getAppType().equals(DS6000_APP))
		{
			this.addStoragePlexDS6000(repository, username, password, hmc1Ip, hmc2Ip);
		}
		else
		{
			this.addStoragePlexDS8000(repository, username, password, hmc1Ip, hmc2Ip);
		}

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Add a domain to the Domain.
	 * 
	 * @param hmc1Ip
	 *            The IP for the first HMC
	 * @param hmc2Ip
	 *            The IP for the second HMC
	 * @throws ConsoleException
	 *             if an error occurs while adding an domain
	 */
	public void addStoragePlexDS6000(	final ISecurityRepository repository,
										final String username, 
										final String password, 
										final String hmc1Ip, 
										final String hmc2Ip )
		throws ConsoleException
	{
		// Adds a plex unless an existing domain already has its HMC1 address; depending on that
		// address and the reported HMCs, it becomes either the local domain or a persisted remote
		// domain.
		String method_name = "addStoragePlexDS6000()";

		LogUtilities.logEntry(this, method_name, "User = " + username + " pwd = ****"
				+ " HMC1 IP = " + hmc1Ip + " HMC2 IP = " + hmc2Ip);

		boolean scAlreadyAdded = false;
		InetAddress hmc1IpAddr = null;
		InetAddress hmc2IpAddr = null;

		try
		{

			// A name or literal that does not resolve throws UnknownHostException, which is
			// handled by the catch at the end.
			hmc1IpAddr = InetAddress.getByName(hmc1Ip);

			// If the address is already known the method ends quietly, with nothing added and no
			// error.
			scAlreadyAdded = this.checkIfDomainExists(hmc1IpAddr);

			if (!scAlreadyAdded)
			{

				if(!hmc2Ip.equals("0.0.0.0")){
					hmc2IpAddr = InetAddress.getByName(hmc2Ip);
				}

				NIServicesInfo srvInfo = (hmc2IpAddr != null) ? new NIServicesInfo(hmc1IpAddr, hmc2IpAddr)
						: new NIServicesInfo(hmc1IpAddr);

				EssDomain domain = new EssDomain(this.generateDomainId(), srvInfo
						.getAddress(0),
						new NIAuthenticationInfo(username, password), srvInfo);

				// Connection status: 3 = no connection
				int connectionStatus = 3;
				try
				{
					// Connect to NI
					LogUtilities.log(this, method_name, "Try to connect to the ESSNI server");
					// A server error from connect is converted to a ConsoleException and passed to
					// LogUtilities.throwError.
					connectionStatus = domain.connect();
					LogUtilities.log(this, method_name, "Connected to the ESSNI server");
				}
				catch (NIServerException e)
				{
					LogUtilities.throwError(this, "addStoragePlexDS6000", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
				// Status 3 or 4 returns quietly, without adding anything and without raising an
				// error to the caller.
				if ((connectionStatus == 3) || 
					(connectionStatus == 4)) {
					return;
				}

				boolean isOnlineAvailable = false;
				// A failed capability query counts as no online support.
				try
				{
					isOnlineAvailable = domain.getNIServices().getEssniService().isOnlineAvailable();
				}
				catch (Exception ex)
				{
					;
				}
				// A connected server that lacks online support is rejected with
				// OFFLINE_DOMAIN_ADDTION_ATTEMPTED.
				if (domain.checkConnection() == true && isOnlineAvailable == false)
				{
					LogUtilities.throwError(this, method_name,
							new ConsoleException(EssConsoleMessageConstants.OFFLINE_DOMAIN_ADDTION_ATTEMPTED));
				}

				/*
				 * Set real HMC IP Addresses
				 */
				domain.setActualIpHMC1(hmc1IpAddr);
				// The addresses entered by the user are recorded first, with HMC2 possibly null;
				// both are replaced below when the server reports both.
				domain.setActualIpHMC2(hmc2IpAddr);
				/*
				 * Obtain the HMC addresses reported by the server
				 */
				try
				{
					// An exception while reading the reported addresses is swallowed, so the
					// user-entered values stay in place.
					InetAddress[] hmcAddresses = EssDomainUtilities.getHMCAddresses(domain.getNIServices());
					if ((null != hmcAddresses) && (null != hmcAddresses[0])&&(null != hmcAddresses[1]))
					{
						domain.setActualIpHMC1(hmcAddresses[0]);
						domain.setActualIpHMC2(hmcAddresses[1]);
					}
				}
				catch (Exception ex)
				{
					;
				}
				// The plex is remote when its first address is not this host and either a local
				// domain already exists or neither actual HMC is this host; for example, with no
				// local domain, a reported HMC2 equal to this host makes it the local domain.
				if (!(domain.getIpAddresses().getAddress(0).equals(InetAddress.getLocalHost())) && 
						((null != super.getLocalDomain()) || 
								(((null == domain.getActualIpHMC1()) || !(domain.getActualIpHMC1().equals(InetAddress.getLocalHost()))) && 
										((null == domain.getActualIpHMC2()) || !(domain.getActualIpHMC2().equals(InetAddress.getLocalHost()))))))
				{
					LogUtilities.log(this, method_name, "Stores a REMOTE StoragePlex - START");
					// saveIpAddresses needs the local domain to exist; a null plex id means the
					// enterprise was unavailable or the create call failed.
					NIStoragePlexID storagePlexId = this.saveIpAddresses(domain.getI_ipDomain(), domain.getIpAddresses());
					if (storagePlexId != null)
					{
						domain.setStoragePlexId(storagePlexId);
						// Credentials are stored under the plex primary key, which is where
						// addRemoteDomainsDS6000 looks for them.
						this.saveAuthInfo(repository,""+storagePlexId.getPrimaryKey(), new NIAuthenticationInfo(username,password));
						// The domain is added to the list directly, so neither addDomain's
						// duplicate check nor onDomainAddedBefore is applied here.
						super.getDomains().add(domain);
						this.onDomainAdded(domain);
						LogUtilities.log(this, method_name, "REMOTE domain added " + domain);
						LogUtilities.log(this, method_name, "Stores a REMOTE StoragePlex - END");
					}
					else
					{
						LogUtilities.log(this, method_name, "REMOTE StoragePlex was not added succesfuly");
					}
				}
				else
				{ // local domain

					LogUtilities.log(this, method_name, "Stores the LOCAL StoragePlex - START");
					// Credentials for the local domain use the fixed key "localhost", which
					// removeDomain clears when the local domain is removed.
					this.saveAuthInfo(repository,"localhost", 
							new NIAuthenticationInfo(username,password));
					// The domain becomes the local domain through setLocalDomain; the domains list
					// is not added to here.
					super.setLocalDomain(domain);
					LogUtilities.log(this, method_name, "Stores the LOCAL StoragePlex - END");

					this.onDomainAdded(domain);

					LogUtilities.log(this, method_name, "LOCAL domain added " + domain);

				}
			}
		}
		catch (UnknownHostException ex)
		{
			// Message with args
			if (hmc1IpAddr == null)
			{
				LogUtilities.throwError(this, method_name,
						new ConsoleException("TBD", ex));

			}
			if (hmc2IpAddr == null)
			{
				LogUtilities.throwError(this, method_name,
						new ConsoleException("TBD", ex));
			}
		}

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Add a domain to the Domain.
	 * 
	 * @param hmc1Ip
	 *            The IP for the first HMC
	 * @param hmc2Ip
	 *            The IP for the second HMC
	 * @throws ConsoleException
	 *             if an error occurs while adding an domain
	 */
	public void addStoragePlexDS8000(	final ISecurityRepository repository,
										final String username, 
										final String password, 
										final String hmc1Ip, 
										final String hmc2Ip )
		throws ConsoleException
	{
		// Same flow as the DS6000_APP variant, except that connection errors are only logged and
		// local or remote is decided from the first address alone.
		LogUtilities.logEntry(this, "addStoragePlexDS8000", "User = " + username 
				+ " pwd = ****"
				+ " HMC1 IP = " + hmc1Ip 
				+ " HMC2 IP = " + hmc2Ip );

		boolean scAlreadyAdded = false;
		InetAddress hmc1IpAddr = null;
		InetAddress hmc2IpAddr = null;

		try
		{
			// Resolution failures of either name end in the UnknownHostException catch below.
			hmc1IpAddr = InetAddress.getByName(hmc1Ip);
			scAlreadyAdded = this.checkIfDomainExists(hmc1IpAddr);

			if (!scAlreadyAdded)
			{
				if(!hmc2Ip.equals("0.0.0.0")){
					hmc2IpAddr = InetAddress.getByName(hmc2Ip);
				}

				NIServicesInfo srvInfo = (hmc2IpAddr != null) 
											? new NIServicesInfo(hmc1IpAddr, hmc2IpAddr)
											: new NIServicesInfo(hmc1IpAddr);

				EssDomain domain = new EssDomain(
													this.generateDomainId(), srvInfo.getAddress(0),
													new NIAuthenticationInfo(username, password), srvInfo);
				try
				{
					LogUtilities.log(this, "addStoragePlexDS8000()", "Try to connect to the ESSNI server");
					// The connection status is not read, and a server error is only logged, so the
					// flow carries on to the capability check.
					domain.connect();
					LogUtilities.log(this, "addStoragePlexDS8000()", "Connected to the ESSNI server");
				}
				catch (NIServerException e)
				{
					LogUtilities.logError(this, "addDomain()", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}

				boolean isOnlineAvailable = false;
				try
				{
					// A failed capability query counts as no online support.
					isOnlineAvailable = domain.getNIServices().getEssniService().isOnlineAvailable();
				}
				catch (Exception ex)
				{
					;
				}
				// A connected server without online support is rejected with
				// OFFLINE_DOMAIN_ADDTION_ATTEMPTED.
				if ((domain.checkConnection() == true) && (isOnlineAvailable == false))
				{
					LogUtilities.throwError(this, "addStoragePlexDS8000()",
							new ConsoleException(EssConsoleMessageConstants.OFFLINE_DOMAIN_ADDTION_ATTEMPTED));
				}

				// Only the first address is compared with InetAddress.getLocalHost() here; the HMC
				// addresses reported by the server are not consulted.
				if (domain.getIpAddresses().getAddress(0).equals(InetAddress.getLocalHost()) == true)
				{
					LogUtilities.log(this, "addStoragePlexDS8000()", "Stores the LOCAL StoragePlex - START");
					// Local credentials use the fixed key "localhost".
					this.saveAuthInfo(repository,"localhost", new NIAuthenticationInfo(username, password));
					super.setLocalDomain(domain);
					LogUtilities.log(this, "addStoragePlexDS8000()", "Stores the LOCAL StoragePlex - END");

					this.onDomainAdded(domain);

					LogUtilities.log(this, "addStoragePlexDS8000()", "LOCAL domain added " + domain);

				}
				else
				{ // remote domain
					LogUtilities.log(this, "addStoragePlexDS8000()", "Stores a REMOTE StoragePlex - START");
					// A null id means the enterprise was unavailable or the create call failed,
					// and then the domain is not listed.
					NIStoragePlexID storagePlexId = this.saveIpAddresses(domain.getI_ipDomain(), domain.getIpAddresses());
					if (storagePlexId != null)
					{
						domain.setStoragePlexId(storagePlexId);
						// Credentials are keyed by the plex primary key, matching the lookup in
						// addRemoteDomainsDS8000.
						this.saveAuthInfo(repository,""+storagePlexId.getPrimaryKey(), 
								new NIAuthenticationInfo(username, password));
						// The domain is added to the list directly, which skips addDomain's
						// duplicate check and its onDomainAddedBefore hook.
						super.getDomains().add(domain);
						this.onDomainAdded(domain);
						LogUtilities.log(this, "addStoragePlexDS8000()", "REMOTE domain added "+ domain);
						LogUtilities.log(this, "addStoragePlex()", "Stores a REMOTE StoragePlex - END");
					}
					else
					{
						LogUtilities.log(this, "addStoragePlexDS8000()","REMOTE StoragePlex was not added succesfuly");
					}
				}
			}
			else
			{
				LogUtilities.logExit(this, "addStoragePlexDS8000()", "SC already added");
			}
		}
		catch (UnknownHostException ex)
		{
			// Message with args
			if (hmc1IpAddr == null)
			{
				LogUtilities.throwError(this, "addStoragePlexDS8000()",
						new ConsoleException("TBD", ex));

			}
			if (hmc2IpAddr == null)
			{
				LogUtilities.throwError(this, "addStoragePlexDS8000()",
						new ConsoleException("TBD", ex));
			}
		}

		LogUtilities.logExit(this, "addStoragePlexDS8000()", null);
	}

	/**
	 * Reports whether any listed domain already uses this address as its primary address or as
	 * either of its server addresses; the first match ends the scan.
	 */
	public boolean checkIfDomainExists(InetAddress hmc1IpInetAddress)
			throws UnknownHostException
	{
		String method_name = "checkIfDomainExists( InetAddress hmc1IpInetAddress )";
		LogUtilities.logEntry(this, 
							method_name, 
							new StringBuffer()
								.append("hmc1IpInetAddress")
								.append(hmc1IpInetAddress)
								.toString() );

		byte[] localhost4bytes = { 127, 0, 0, 1 };

		InetAddress localhost = InetAddress.getByAddress("127.0.0.1",localhost4bytes);

		InetAddress.getLocalHost();

		boolean addLocalHost = localhost.equals(hmc1IpInetAddress);

		if (hmc1IpInetAddress.isLoopbackAddress() == true)
			addLocalHost = true;

		boolean domainExists = false;

		ListIterator domainsIter = super.getDomains().listIterator();

		while (domainsIter.hasNext())
		{
			EssDomain dom = (EssDomain) domainsIter.next();
			LogUtilities.logEntry(this, "checkIfDomainExists( InetAddress hmc1IpInetAddress )", 
									new StringBuffer()
										.append(dom.getNIServices().getServerInfo().getAddress(0))
										.append("|")
										.append(dom.getNIServices().getServerInfo().getAddress(1))
									.toString());
			if ((dom.getI_ipDomain().equals(hmc1IpInetAddress)) || 
					((dom.getNIServices().getServerInfo().getAddress(0).getHostAddress().equals(hmc1IpInetAddress.getHostAddress())) || 
							(((dom.getNIServices().getServerInfo().getAddress(1) != null )&&
								(dom.getNIServices().getServerInfo().getAddress(1).getHostAddress().equals(hmc1IpInetAddress.getHostAddress()))))))
			{
				/*
				 * hmc1IpInetAddress address is the same as some of the previous
				 * added storage plexes domains, so the storage plex will be not
				 * add twice!
				 */
				domainExists = true;
				break;
			}
		}

		LogUtilities.logExit(this, method_name, new StringBuffer()
				.append("domainExists").append(domainExists).toString());
		return domainExists;
	}

	/**
	 * Removes the given domain.
	 * 
	 * @param repository
	 * @param domainId
	 * @throws ConsoleException
	 */
	public void removeDomain(	final ISecurityRepository repository, 
								final EssDomainID domainId)
			throws ConsoleException
	{
		// The steps run in this order: cancel the domain's long-running tasks, clear its stored
		// addresses and credentials, notify before and after removing it from the list, and
		// disconnect it last.
		String methodName = "removeDomain()";

		LogUtilities.logEntry(this, methodName, null);

		String userName = super.getUserID();

		LongRunningTaskUtils.removeLongRunningTaskByDomainID(domainId,
				userName, 1);

		EssDomain domain = this.getDomain(domainId);

		// domain is dereferenced here, so the id must name a domain that getDomain can find.
		LogUtilities
				.log(this, methodName, "Domain being removed: " + domain.toString());

		if (super.getLocalDomain() != null)
		{
			LogUtilities.log(this, methodName, "Local domain: "
					+ super.getLocalDomain().toString());
		}

		// A domain is treated as remote only when a local domain exists and the ids differ; with
		// no local domain, any domain takes the local branch and clears the "localhost"
		// credentials.
		if ((super.getLocalDomain() != null)
				&& (domain.getId() != super.getLocalDomain().getId()))
		{

			LogUtilities.log(this, methodName, "Removes a remote domain: id = " + domain.getId());

			// The enterprise record is deleted before the credentials keyed by its primary key are
			// removed.
			this.removeIpAddresses(domain.getStoragePlexId());

			this.removeAuthInfo(repository, "" + domain.getStoragePlexId().getPrimaryKey() );
		}
		else
		{
			LogUtilities.log(this, methodName, "Removes the local domain: id = "+ domain.getId());

			this.removeAuthInfo(repository, "localhost");

			// Clearing the local domain means later enterprise calls such as saveIpAddresses
			// cannot run until a new local domain is set.
			super.setLocalDomain(null);
		}

		this.onDomainRemoved(domain);

		super.getDomains().remove(domain);

		this.onDomainRemovedAfter(domain);

		domain.disconnect();

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Delete all ip addresses of the storage plex from a ESS Enterprise.
	 * 
	 * @param storagePlexId
	 * @throws ConsoleException
	 *             if an error occurs while removing ip addresses of the storage
	 *             plex.
	 */
	public void removeIpAddresses(NIStoragePlexID storagePlexId)
			throws ConsoleException
	{
		// Deletes one plex record from the local server's enterprise; a local domain must exist,
		// since a null lock object makes synchronized throw.
		LogUtilities.logEntry(this, "removeIpAddresses()", null);

		// Locking the local domain serialises this call with saveIpAddresses and
		// getOnlineEnterprise, which connect and disconnect the same object.
		synchronized (super.getLocalDomain())
		{
			try
			{
				// The connection is opened on demand, and a failure to connect is reported as a
				// ConsoleException.
				if (super.getLocalDomain().checkConnection() == false)
				{
					super.getLocalDomain().connect();
				}
			}
			catch (NIServerException e)
			{
				LogUtilities.throwError(this, "removeIpAddresses()",
						EssUtilities.createConsoleExceptionfromNIServerException(e));
			}

			NIEnterpriseService enterpriseService = 
						super.getLocalDomain().getNIServices().getEnterpriseService();

			try
			{
				LogUtilities.log(this, "removeIpAddresses()", "SP id = " + storagePlexId);

				NIConfigResult result = enterpriseService.deleteStoragePlex(storagePlexId);

				// A failed delete is only logged, so callers carry on as if the record were gone.
				if (!result.isSuccessful())
				{
					int retCode = result.getCode();
					String insert = String.valueOf(storagePlexId);
					
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,insert);
					LogUtilities.logError(this, "removeIpAddresses()", "", ce);
				}
			}
			catch (NIServerException e)
			{
				LogUtilities.throwError(this, "removeIpAddresses()",
						EssUtilities.createConsoleExceptionfromNIServerException(e));
			}
			finally
			{
				// When the local server does not report online support, the connection is closed
				// after each call, whether or not this call opened it.
				if (super.getLocalDomain().checkConnection() == true)
				{
					if (this.isServerOnline() == false)
					{
						super.getLocalDomain().disconnect();
					}
				}
			}
		}
		LogUtilities.logExit(this, "removeIpAddresses()", null);
	}

	/**
	 * Saves the hmc ip addresses to the enterprise
	 * 
	 * @param ipPrimary
	 * @param ipAddresses
	 * @return the Storage Plex id
	 * @throws ConsoleException
	 *             if an error occurs while saving ip to the Enterprise
	 */
	public NIStoragePlexID saveIpAddresses(InetAddress ipPrimary,
										   NIServicesInfo ipAddresses)
		throws ConsoleException
	{
		// Creates an offline plex record in the online enterprise holding the given addresses and
		// returns its id, or null when the enterprise is unavailable or creation fails.
		String methodName = "saveIpAddresses()";
		LogUtilities.logEntry(this, methodName, null);
		
		// Sanity check
		if ( super.getLocalDomain() == null)
			LogUtilities.throwError(	this, 
									methodName, 
									new ConsoleException(ConsoleConstants.FATAL_ERROR));

		NIEnterprise enterprise = this.getOnlineEnterprise();

		NIConfigCreatedResult result = null;

		// getOnlineEnterprise returns null when the local server cannot be reached or its query
		// fails, and then nothing is created.
		if (null == enterprise)
		{
			LogUtilities.logExit(this, methodName, "Storage plex was not created");
			return null;
		}

		String ipPrimaryText = ipPrimary.getHostAddress();

		NIOfflineStoragePlex storagePlex = NIResourceFactory.newOfflineStoragePlex(	(NIEnterpriseID)enterprise.getID(), 
																					true, 
																					ipPrimaryText,
																					"This is an online Storage Plex" );
		
		// Both HMC addresses travel in the services info, which is what the load path reads back
		// with getServicesInfo.
		storagePlex.setServicesInfo(ipAddresses);
		
		LogUtilities.log(this, methodName, "The online Storage plex created successfully!" 
				+ " Primary IP: " + ipPrimaryText + ", " 
				+ ipAddresses.toString() + ", " 
				+ storagePlex);

		// The same lock is used by removeIpAddresses and getOnlineEnterprise.
		synchronized (super.getLocalDomain())
		{
			try
			{
				if (super.getLocalDomain().checkConnection() == false)
				{
					super.getLocalDomain().connect();
				}
			}
			catch (NIServerException e)
			{
				LogUtilities.throwError(this, methodName,
						EssUtilities.createConsoleExceptionfromNIServerException(e));

			}
			// A failed connection attempt has thrown above.
			LogUtilities.log(this, methodName, "Connection to the local host is OK.");

			NIEnterpriseService enterpriseService = 
						super.getLocalDomain().getNIServices().getEnterpriseService();

			try
			{
				// Stores the addresses in to the enterprise.

				result = enterpriseService.createStoragePlex(storagePlex);
				// On success the created resource id becomes the plex id; the finally block below
				// still runs before the value is returned.
				if (result.isSuccessful())
				{
					NIStoragePlexID plexid = (NIStoragePlexID)result.getResourceID();
					LogUtilities.logExit(this, 
										methodName, 
										new StringBuffer()
											.append("SP added to Enterprise")
											.append(plexid)
											.toString() );
					return plexid;
				}
				else
				{
					// A failed create is logged with its return code, and the method then falls
					// through to return null.
					int retCode = result.getCode();
					ConsoleException ce = EssUtilities
							.createConsoleExceptionFromESSNIReturnCode(retCode,
									"setServicesInfo");
					LogUtilities.logError(this, methodName, "", ce);
				}
			}
			catch (NIServerException e)
			{
				LogUtilities.throwError(this, methodName,
						EssUtilities.createConsoleExceptionfromNIServerException(e));

			}
			finally
			{
				// A local server without online support has its connection closed after each call.
				if (super.getLocalDomain().checkConnection() == true)
				{
					if ((this.isServerOnline() == false))
					{
						super.getLocalDomain().disconnect();
					}
				}
			}
		}
		LogUtilities.logExit(this, methodName, "Storage plex was not created");
		return null;
	}

	/**
	 * Adds the given domain to the domains list. A check is made if the given
	 * domain already exists in the list. If it exists, the domain is NOT added
	 * to the list.
	 * 
	 * @param domain
	 * @return boolean
	 * @throws ConsoleException
	 */
	protected boolean addDomain(EssDomain domain) throws ConsoleException
	{

		// Appends the domain only when the list does not already contain it as judged by EssDomain
		// equality, firing onDomainAddedBefore and then onDomainAdded around the append.
		String methodName = "addDomain( EssDomain domain)";
		LogUtilities.logEntry(this, methodName, 
							new StringBuffer()
								.append("domain = ")
								.append(domain)
								.toString() );
		
		boolean retval = false;

		// contains relies on EssDomain's equals, so two domains only count as duplicates if that
		// method says so.
		if (!super.getDomains().contains(domain))
		{
			this.onDomainAddedBefore(domain);
			super.getDomains().add(domain);

			this.onDomainAdded(domain);

			LogUtilities.log(this, methodName, "The domain was added");
			
			LogUtilities.logExit(	this, 
									methodName, 
									new StringBuffer()
										.append("nr of domains = ")
										.append(String.valueOf(super.getDomains().size()))
										.toString() );
			retval = true;
		}
		else
		{
			LogUtilities.log(this, methodName, 
								new StringBuffer()
									.append("Duplicate domain: ")
									.append(domain)
									.toString() );
			LogUtilities.logExit(	this, 
									methodName, 
									new StringBuffer()
										.append("nr of domains = ")
										.append(String.valueOf(super.getDomains().size()))
										.toString() );

			retval = false;
		}
		
		return retval;
	}

	/**
	 * Add the local domain to the domain.
	 */
	protected void addLocalDomain()
	{
		// Appends the local domain with no duplicate check, so calling it twice lists the domain
		// twice.
		LogUtilities.logEntry(this, "addLocalDomain( )", null);

		if (super.getLocalDomain() != null)
		{
			super.getDomains().add(super.getLocalDomain());
		}

		LogUtilities.logExit(this, "addLocalDomain( )", null);
	}

	/**
	 * @return NIEnterprise
	 */
	private NIEnterprise getOnlineEnterprise() throws ConsoleException
	{

		// Finds the enterprise named for this user on the local server, creating it when none
		// matches; returns null when there is no local domain, no connection, or an unsuccessful
		// query.
		String methodName = "getOnlineEnterprise()";

		LogUtilities.logEntry(this, methodName, null);

		LogUtilities.log(this,methodName, 
						new StringBuffer()
							.append("localDomain != null ? ")
							.append(super.getLocalDomain() != null)
							.toString() );
		LogUtilities
				.log(this, methodName, new StringBuffer()
						.append("Connected = ")
						.append( 
								(super.getLocalDomain() != null) 
									? super.getLocalDomain().checkConnection()
									: false )
						.toString());

		LogUtilities.log(this, methodName, 
								new StringBuffer()
									.append("m_onlineEnterprise == null = ")
									.append(m_onlineEnterprise == null)
									.toString() );
		// Clearing the field first means the second half of the condition below always holds and
		// the server is queried on every call.
		m_onlineEnterprise = null;
		if (super.getLocalDomain() != null && m_onlineEnterprise == null)
		{
			// The lock is held while connecting and querying so that other enterprise calls on the
			// local domain do not interleave.
			synchronized (super.getLocalDomain())
			{
				try
				{
					if (super.getLocalDomain().checkConnection() == false)
					{
						super.getLocalDomain().connect();
					}
				}
				catch (NIServerException e)
				{
					LogUtilities.throwError(this, methodName,
							EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
				if (super.getLocalDomain().checkConnection() == true)
				{

					LogUtilities.log(this, methodName, "Get the Storage Plex.");

					String userId = this.getUserID();

					try
					{
						NIConfigQueryResult result = super.getLocalDomain()
						.getNIServices().getEnterpriseService().getEnterprises(userId);

						LogUtilities.log(this, methodName, "Storage Plex retreived.");

						// An unsuccessful query neither finds nor creates an enterprise, so the
						// method returns null.
						if (result.isSuccessful())
						{

							List enterprises = result.getResourceList();
							boolean find = false;
							int n = enterprises.size();

							// The loop stops at the first enterprise whose name matches, so later
							// duplicates are ignored.
							for (int i = 0; i < n && !find; i++)
							{
								NIEnterprise enterprise = (NIEnterprise) enterprises
										.get(i);
								LogUtilities.log(this, methodName, "Entereprise name = "+ enterprise.getUserName());

								// Check the online-enterprise is available 
								if (enterprise.getUserName().equals(getOnlineEnterpriseName()))
								{
									m_onlineEnterprise = enterprise;
									find = true;
									LogUtilities.log(this, methodName, "Entereprise already exist !!!!");
								}
							}
							if (!find)
							{
								LogUtilities.log(this, methodName, "Create Entereprise...");

								// No matching enterprise exists yet, so one is created, which
								// happens at most once per call.
								m_onlineEnterprise = this.createOnlineEnterprise();
								
								LogUtilities.log(this, methodName, 
													new StringBuffer()
														.append("New Enterprise = ")
														.append(m_onlineEnterprise)
														.toString() );
							}
						}
					}
					catch (NIServerException e)
					{
						LogUtilities.throwError(this, methodName,
								EssUtilities.createConsoleExceptionfromNIServerException(e));
					}
				}
				else
				{
					LogUtilities.log(this, methodName, 
										"Doesn't has a connection to the local host!");
				}
			}
		}
		if (m_onlineEnterprise != null)
		{
			LogUtilities.log(this, methodName, 
								new StringBuffer()
									.append("Enterprise name = ")
									.append(m_onlineEnterprise.getUserID())
									.toString());
		}
		LogUtilities.logExit(this, methodName, null);

		return m_onlineEnterprise;
	}
	
	private String getOnlineEnterpriseName()
	{
		// For user id "admin" this returns "online-enterprise-admin", one enterprise per user id.
		return new StringBuffer()
					.append(ONLINE_ENTERPRISE)
					.append("-")
					.append(this.getUserID())
					.toString();
	}

	/**
	 * @return boolean
	 */

	private boolean isServerOnline()
	{

		// Reports whether a local domain exists and its server says online support is available; a
		// query that throws, including one with no local domain, gives false.
		String methodName = "isServerOnline(  )";

		LogUtilities.logEntry(this, methodName, null);

		boolean bRetVal = false;
		boolean isOnlineAvailable = false;

		try
		{
			// With no local domain this line throws inside the try, the exception is caught, and
			// the null check below then returns false.
			isOnlineAvailable = super.getLocalDomain().getNIServices().getEssniService().isOnlineAvailable();
		}
		catch (Exception ex)
		{
			;
		}

		if (null != super.getLocalDomain() && isOnlineAvailable == true)
		{
			bRetVal = true;
		}
		LogUtilities.logExit(this, "isServerOnline()", String.valueOf(bRetVal));
		return bRetVal;
	}

	/*
	 * Leave only the storage plexes that have ID equals to the depending enterprise ID
	 */
	private List getStoragePlexes(NIEnterpriseID enterpriseId, List storagePlexes)
	{
		// Returns a new Vector holding only the plexes whose enterprise id compares equal to the
		// given id; the input list is left unchanged.
		String methodName = 
			"getStoragePlexes( NIEnterpriseID enterpriseId,List storagePlexes )";

		LogUtilities.logEntry(this, methodName, null);

		Vector sps = new Vector();

		for (int i = 0; i < storagePlexes.size(); i++)
		{
			NIStoragePlex sp = (NIStoragePlex) storagePlexes.get(i);
			NIStoragePlexID spId = (NIStoragePlexID) sp.getID();

			// compareTo returning 0 means the plex belongs to this enterprise; any other result
			// drops it.
			if (enterpriseId.compareTo(spId.getEnterprise()) == 0)
			{
				sps.add(sp);
				LogUtilities.log(this, methodName, 
									new StringBuffer()
										.append("sp = ")
										.append(sp)
										.toString() );
			}
		}

		LogUtilities.logExit(this, methodName, null);

		return sps;
	}

	/**
	 * Creates the user's enterprise on the local server, reads it back by the id the server
	 * assigned, saves it, and returns the read-back resource.
	 */
	private NIEnterprise createOnlineEnterprise() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createOnlineEnterprise()", null);

		// A missing or disconnected local domain is reported as FATAL_ERROR before any server call
		// is made.
		if ((super.getLocalDomain() == null) || (super.getLocalDomain().checkConnection() == false))
		{
			LogUtilities.throwError(this, "createOnlineEnterprise()", 
					new ConsoleException(	ConsoleConstants.FATAL_ERROR,
							"Doesn't have a valid conection to the local host"));
		}
		try
		{
			NIEnterprise newEnterprise = NIResourceFactory.newEnterprise(this.getOnlineEnterpriseName(), 
																			this.getUserID(), 
																			false);

			NIConfigCreatedResult createdResult = super.getLocalDomain().getNIServices().getEnterpriseService().createEnterprise(newEnterprise);
			if(!createdResult.isSuccessful())
			{
				int retCode = createdResult.getCode();
				String insert = String.valueOf(newEnterprise.getID());
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,insert);
				LogUtilities.throwError(this, "createOnlineEnterprise()", "", ce);
			}
			
			// The id assigned by the server is used from here on, not the id of the locally built
			// object.
			NIEnterpriseID enterpriseId = (NIEnterpriseID)createdResult.getResourceID();
			
			NIConfigQueryResult result = super.getLocalDomain().getNIServices().getEnterpriseService().getEnterprise(enterpriseId);

			if(!result.isSuccessful())
			{
				int retCode = result.getCode();
				String insert = String.valueOf(enterpriseId);
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,insert);
				LogUtilities.throwError(this, "createOnlineEnterprise()", "", ce);
			}

			// The enterprise is saved only after it has been read back successfully.
			super.getLocalDomain().getNIServices().getEnterpriseService().saveEnterprise(enterpriseId);

			LogUtilities.logExit(this, "createOnlineEnterprise()", null);

			// The first resource of the by-id query is returned as the enterprise.
			return (NIEnterprise) result.getResourceList().get(0);
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError(this, "createOnlineEnterprise()", EssUtilities.createConsoleExceptionfromNIServerException(e));
			return null;
		}
	}
	
	private void removeAuthInfo(ISecurityRepository repository, String primaryKey) throws ConsoleException
	{
		LogUtilities.logEntry(	this, 
								"removeAuthInfo()", 
								new StringBuffer()
									.append("primaryKey =")
									.append(String.valueOf(primaryKey))
									.toString() );
		
		// The key is either a plex primary key string or "localhost", matching what saveAuthInfo
		// stored.
		repository.removeAuthenticationInfo(primaryKey);
		
		LogUtilities.logExit(this, "removeAuthInfo()", null);
	}

	private void saveAuthInfo(	ISecurityRepository _repository, 
								String key, 
								NIAuthenticationInfo authInfo)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "saveAuthInfo()", null);

		LogUtilities.log(this, "saveAuthInfo()", 
							new StringBuffer()
								.append("key = ")
								.append(key)
								.toString() );

		// The username and password are stored under the given key, which is either a plex primary
		// key string or "localhost".
		_repository.saveAuthenticationInfo(
											key, 
											authInfo.getUsername(),
											authInfo.getPassword());

		LogUtilities.logExit(this, "saveAuthInfo()", null);

	}
}
