package com.ibm.gem.domain;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Vector;

public class EssDomainManager {
	// Logging
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = EssDomainManager.class.toString();

	private static final String ONLINE_PLEXES = "online-enterprise";
	
	private EssDomain				m_localDomain;
	private EssDomain				m_defaultDomain;	// may be same as m_localDomain, or may be first remote domain
	private EssDomain                m_secondDomain;
	private EssDomainID				m_lastDomainId;
	private String					m_userId;
	private Vector<EssDomain>		m_domains;
	private SecurityRepository      repository;

	// Results of Validate IP Addresses
	public static final int IP_ADDRESSES_OK = 0;
	public static final int IP_ADDRESS_1_INVALID = 1;
	public static final int IP_ADDRESS_2_INVALID = 2;
	public static final int IP_ADDRESSES_NOT_DIFFERENT = 3;

	public EssDomainManager(GemUserAuthInfo userInfo, boolean accessRemoteDomains,NIServices niLocalServices) throws InternalException 
	{		
		repository = getSecurityRepository(userInfo);
		
		final String methodName = "EssDomainManager()";
		log.logEntry(CLASSNAME, methodName);
		
		
		// Initialize this to something that doesn't really exist (0)
		setUserID(userInfo.getID());
		// ID 0 is never handed out, because generateDomainId increments the counter before using
		// it.
		setLastDomainId(new EssDomainID(0));
		
		// The manager is registered before any failure check. If one of the early returns below is
		// taken, the registered manager has no local domain and an empty domain list.
		CacheManager.setDomainManager(this);
		
		// The second domain below reuses these local credentials.
		NIAuthenticationInfo authInfo = repository.getAuthenticationInfo("localhost");
		if ( authInfo == null ) {
			InternalException cex = new InternalException(GemMessageConstants.FATAL_ERROR, "Local connection couldn't be established. AuthInfo is null");
			log.logError(CLASSNAME, "EssDomainManager", cex);
			return;
		}
				
		/*
		 *	Create the local domains and add it to the list
		 */
		InetAddress localHostAddress = null;
		String localHostName = Connection.getLocalHostName();
		try {
			localHostAddress = InetAddress.getByName(localHostName);
		} catch (UnknownHostException e) {
			InternalException cex = new InternalException(GemMessageConstants.FATAL_ERROR, "UnknownHostException unable to obtain the localHostAddress");
			log.logError(CLASSNAME, "EssDomainManager", cex);
			return;	
		}
		
		NIServicesInfo ipAddresses = new NIServicesInfo(localHostAddress);
		
		setLocalDomain(new EssDomain(generateDomainId(), niLocalServices, ipAddresses, authInfo, 1));
	
		EssDomain localDomain = getLocalDomain();
		log.log(CLASSNAME, methodName, "Local EssDomain instance created succesfully for " + localHostName  + ", connected=" + localDomain.getConnectionStatus());		
		// Add the local host to the current list
		getDomains().add(getLocalDomain());
		// Set the default equal to the local to start
		setDefaultDomain(getLocalDomain());
		
		// add the localDomain into the thread's local store
		CacheManager.getStorageComplexContainer().setDomainForSession(getLocalDomain());
		
		/* 
		 *	Create a second instance if the two-by-two setup is active
		 */
		EssDomain localSecDomain = null;
		if ( CacheManager.isDevTwoByTwo() ) {
			try
			{
				InetAddress secondHMCInetAddress = null;
				String secondHostName = Connection.getSecondayServer();
				secondHMCInetAddress = InetAddress.getByName( secondHostName );
				try
				{
					// Create  a second EssDomain instance
					InetAddress address2 = InetAddress.getByName( Connection.getSecondayServer() );
					
					// Any failure here, including a null result, leaves the second domain unset.
					// In that case it is only logged and is never added to the list.
					NIServices niServices2 = GemUserManager.authenticateUser(userInfo, false, true, address2 );
				
					if ( niServices2 != null )
					{
						setSecondDomain(new EssDomain(generateDomainId(), niServices2, new NIServicesInfo(secondHMCInetAddress), authInfo, 1));
					}
				}
				catch ( Exception ex )
				{
					log.log(CLASSNAME, "EssDomainManager", "EssDomainManager: exception in GemUserManager.authenticateUser() for second domain " + secondHMCInetAddress);
				}
				
				localSecDomain = getSecondDomain();
				if ( localSecDomain != null ) {
					log.log(CLASSNAME, methodName, "Second EssDomain instance created succesfully for " + secondHMCInetAddress + ", connection status = " + localSecDomain.checkConnection());
					getDomains().add(getSecondDomain());
					CacheManager.getSecondStorageComplexContainer().setDomainForSession(getSecondDomain());
				}
				else {
					log.log(CLASSNAME, methodName, "Second EssDomain not successfully created for " + secondHMCInetAddress);
				}
			}
			catch ( UnknownHostException ue )
			{
				// Second host could not be resolved; continue without a second domain
			}
		}
		log.logExit(CLASSNAME, methodName, null);
	}

	/*
	 * 	Validate that two IP Addresses are valid and not the same...
	 * 	(static version)
	*/
	public static int validateIPAddresses(String inHost1, String inHost2)
	{
		log.logEntry(CLASSNAME, "validateIPAddressesm", "host1=" + inHost1 + ", host2="+ inHost2);

		//massage input parms ...
		int  retVal = IP_ADDRESSES_OK;
		InetAddress ia1 = null;
		InetAddress ia2 = null;
		boolean ipError = false;

		// A null host is treated as empty. An empty host is never resolved, so it cannot cause an
		// error or a "not different" result.
		String host1 = inHost1;
		if (host1 == null) { host1 = "";};
		host1 = host1.trim();
		String host2 = inHost2;
		if (host2 == null) { host2 = "";};
		host2 = host2.trim();


		// check host1:
		if( !host1.equals("") )
		{
			try
			{
				ia1 = InetAddress.getByName( host1 );
			}
			catch ( UnknownHostException ue )
			{
				retVal = IP_ADDRESS_1_INVALID;
				ipError = true;
			}
			catch (SecurityException e )
			{
				// ignored; host1 is left unresolved
			}
		}

		// check host2:
		if ((!ipError) && !host2.equals(""))
		{
			try
			{
				ia2 = InetAddress.getByName( host2 );
			}
			catch ( UnknownHostException ue )
			{
				retVal = IP_ADDRESS_2_INVALID;
				ipError = true;
			}
			catch (SecurityException e )
			{
				// ignored; host2 is left unresolved
			}
		}

		//now check if equal:
		if ((!ipError) && (ia1 != null) && (ia2 != null) )
		{
			if( ia1.equals( ia2 ) )
			{
				retVal = IP_ADDRESSES_NOT_DIFFERENT;
				ipError = true;
			}
		}
		log.logExit(CLASSNAME, "validateIPAddresses", "result=" + retVal );
		return retVal;
	}
        
        public SecurityRepository getRepository() {
            return repository;
        }

	/**
	 * 	Return the domain given by the DomainID
	 * 
	 */
	public EssDomain getDomain(EssDomainID domainId)
	{
		final String methodName = " getDomain( EssDomainID domainId )";		
		log.logEntry(CLASSNAME, methodName, "domainId = " + domainId );

		int n = getDomains().size();		
		// The list can change while it is scanned. The loop stops at the smaller of the starting
		// size and the current size, and any exception from a read is logged so the scan can go
		// on.
		for (int i = 0; i < n && i < getDomains().size(); i++)
		{
			try {
				EssDomain domain = getDomains().get(i);
				if (domain.getId().equals(domainId))
				{
					log.logEntry(CLASSNAME, methodName, "domainIP = " + domain.getIpAddresses() );
					return domain;
				} } catch (Exception e) { log.log(CLASSNAME,  "getDomain( EssDomainID domainId )", "domainList has changed -> " + e); }			
			// If the list grew during the scan, the bound is widened and the scan starts over so
			// that newly added domains are also checked.
			if (n < getDomains().size())
			{
				n = getDomains().size();
				i = 0;
			}
		}		
		
		return null;
	}

	/**
	 * 	Remove the domain given by the DomainID; return true if it was removed
	 * 
	 */
	public boolean removeDomain(EssDomainID domainId)
	{
		final String methodName = " removeDomain( EssDomainID domainId )";		
		log.logEntry(CLASSNAME, methodName, "domainId = " + domainId );

		int n = getDomains().size();		
		// This uses the same scan as getDomain. Only the first domain with a matching ID is
		// removed, and false is returned when none matches.
		for (int i = 0; i < n && i < getDomains().size(); i++)
		{
			try {
				EssDomain domain = getDomains().get(i);
				if (domain.getId().equals(domainId))
				{
					log.logEntry(CLASSNAME, methodName, "domainIP = " + domain.getIpAddresses() );
					getDomains().remove(i);
					return true;
				} } catch (Exception e) { log.log(CLASSNAME,  "removeDomain( EssDomainID domainId )", "domainList has changed -> " + e); }			
			if (n < getDomains().size())
			{
				n = getDomains().size();
				i = 0;
			}
		}		
		
		return false;
	}

	/**
	 * 	Return the list of open domains.	
	 */		
	public List<EssDomain> getDomains()
	{
		final String methodName = "getDomains()";
		log.logEntry(CLASSNAME, methodName);

		// The list is created lazily on first use. The constructor relies on this when it adds the
		// local domain.
		if ( m_domains == null )
		{
			m_domains = new Vector<EssDomain>();
		}
		
		log.logExit(CLASSNAME, methodName, "size: " + m_domains.size());
		
		return m_domains;
	}
	
	public EssDomain getLocalDomain()
	{
		return m_localDomain;
	}

	public EssDomain getDefaultDomain()
	{
		return m_defaultDomain;
	}

	public EssDomain getSecondDomain()
	{
		return m_secondDomain;
	}

	public void setDefaultDomain(EssDomain defaultDomain)
	{
		m_defaultDomain = defaultDomain;
	}

	public void setSecondDomain(EssDomain domain)
	{
		m_secondDomain = domain;
	}

	/**
	 * Called to start the thread(s) that connect to the EssDomain. One thread is
	 * started for each domain of this manager that is not connected.
	 **/
	public synchronized void connect() {
		final String methodName = "connect()";
		log.logEntry(CLASSNAME, methodName);
		
		List domains = getDomains(); // Domains of this manager
		int n = domains.size();
		EssDomain domain;
		DomainConnectionCounter connectionCount = new DomainConnectionCounter();
		DomainConnectorThread domainConnectorThread;
		UserSession userSession = UserSession.getInstance(); // get the session to be able to set it into the thread so we keep the session information
		
		// Start threads for connection
		for (int i = 0; i < n; i++) {
			domain = (EssDomain)domains.get(i);			
			// We need to create a Thread to connect
			if (!domain.checkConnection()) {
				// The domain is not connected, we are going to connect it with a Thread
				domainConnectorThread = new DomainConnectorThread(Thread.currentThread().getName()
				                              + " DomainConnectorThread_" + i, domain, connectionCount, userSession);
				// The count is raised before start(), so the thread's decrease() can never run
				// ahead of it.
				connectionCount.increase();
				domainConnectorThread.start();      // start the connection to the ess but asynchronously
				log.log(CLASSNAME, methodName,  "["+domainConnectorThread.getName()+"] has been started.");
			} 
		}
				
		log.logExit(CLASSNAME, methodName, null);
	}


	/**
	 * 	Disconnect from all of the domains in the list of domains.	
	 * 	The local domain is disconnected again if the server is not online and it is still connected.	
	 */		
	public synchronized void disconnect()
	{
		final String methodName = "disconnect()";
		log.logEntry(CLASSNAME, methodName);
		
		List domains = getDomains();

		int n = domains.size();
		// The local domain is in this list, so it has already been asked to disconnect once by
		// this loop.
		for (int i = 0; i < n; i++)
		{
			EssDomain domain = (EssDomain) domains.get(i);
			domain.disconnect();
		}
		
		EssDomain localDomain = getLocalDomain();
		
		
		// We care about disconnecting when the Essni server is not available.
		if (!isServerOnline() && localDomain != null && localDomain.checkConnection()) {			
			localDomain.disconnect();
		}
		
		log.logExit(CLASSNAME, methodName, null);
	}

	/**
	 * Set the local domain.
	 */		
	protected void setLocalDomain(EssDomain localDomain)
	{
		log.logEntry(CLASSNAME, "setLocalDomain", "localDomain = " + localDomain );
		m_localDomain = localDomain;
		// A null argument would throw here, so callers must pass an existing domain.
		m_localDomain.setLocalDomain(true);
	}

	/**
	 * Return the user ID.
	 */		
	protected String getUserID()
	{
		log.logExit(CLASSNAME, "getUserID()", "user ID = " + m_userId );
		return m_userId;
	}

	/**
	 * 	Generate a new domain ID.
	 */		
	protected synchronized EssDomainID generateDomainId()
	{
		// The shared counter is advanced in place, and the caller gets a new object so it cannot
		// change the counter. The constructor starts it at 0, so the local domain gets ID 1 and a
		// second domain gets ID 2. The method is synchronized so two callers never get the same
		// value.
		EssDomainID domainId = getLastDomainId();
		int newValue = domainId.getId() + 1;
		domainId.setId(newValue);
		log.logExit(CLASSNAME, "generateDomainId()", String.valueOf(newValue) );
		return new EssDomainID(newValue);
	}

	/**
	 * 	Get the 2105 domain connected to the given essID.
	 */		
	protected EssDomain get2105Domain(NIESSID essID)
	{
		// provide a method to find the ESS domain.
		final String methodName = "get2105Domain(NIESSID id)";
		log.logEntry(CLASSNAME, methodName, "essID = " + essID );

		List domains;
		int n, i;

		domains = getDomains();
		n = domains.size();
		for (i = 0; i < n; i++)
		{
			EssDomain domain = (EssDomain) domains.get(i);
				
			// Only connected domains are queried. If one domain fails, the error is logged and the
			// search moves on to the next.
			if (domain.checkConnection())
			{
				try			
				{	
					// List all of the connected 2105
					NIDomainService domainService = domain.getNIServices().getDomainService();
					NIConfigQueryResult result = domainService.getAllESS();
					if (result.isSuccessful())
					{
						List images = result.getResourceList();
						int size = images.size();
						for ( int j = 0; j<size; j++ )
						{
							// The first domain that lists a matching ESS ID wins. Null is returned
							// if no connected domain lists it.
							if (((NIESSID)images.get(j)).compareTo(essID)==0) {
								log.logExit(CLASSNAME, methodName, "Return the domain " + domain);
								return domain;
							}
						}
					}
				} catch ( Exception e )
				{
					log.logUnexpectedError(CLASSNAME, methodName, e.getMessage(), e);
				}
			}
		}
		return null;
	}

	/**
	 * 	Return the string for one of the possible connection type.
	 * 	Used for logging.
	 * 
	 */
	private String getConnectionTypeString(int connectionType)
	{
		String methodName = "getConnectionTypeString(int)";
		String connectionTypeString = null;
		
		// Any code not listed below maps to null.
		switch (connectionType)
		{
			default:
				break;
				
			case 5:
				connectionTypeString = "2105";
				break;
				
			case 3:
				connectionTypeString = "2107";
				break;
				
			case 1:
				connectionTypeString = "1750";
				break;
				
			case 10:
				connectionTypeString = "OFFLINE";
				break;
				
			case 11:
				connectionTypeString = "SIMULATION";
				break;				

			case 0:
				connectionTypeString = "NOT CONNECTED";
				break;				
		}
		return connectionTypeString;
	}
	
	
	/**
	 * Set the lastdomainid
	 */		
	private void setLastDomainId(EssDomainID lastdomainId)
	{
		log.logEntry(CLASSNAME, "setLastDomainId", "lastdomainId = " + lastdomainId );
		m_lastDomainId = lastdomainId;
	}

	/**
	 * Return the lastdomainid
	 */		
	private EssDomainID getLastDomainId()
	{
		log.logExit(CLASSNAME, "getLastDomainId", "lastdomainId = " + m_lastDomainId );
		return m_lastDomainId;
	}

	/**
	 * Set the user ID.
	 */		
	private void setUserID(String userId)
	{
		log.logEntry(CLASSNAME, "setUserID", "userId = " + userId );
		m_userId = userId;
	}
	
	/**
	 * 	Return true, if the server is online; false, if the server is offline.
	 */		
	private boolean isServerOnline()
	{
		final String methodName = "isServerOnline(  )";
		log.logEntry(CLASSNAME, methodName, null);

		boolean bRetVal = false;

		boolean isOnlineAvailable = false;
		// Any failure, including a missing local domain, counts as not online.
		try {
			isOnlineAvailable = getLocalDomain().getNIServices().getEssniService().isOnlineAvailable();
		} catch ( Exception e) { }
		
		if ( null!=getLocalDomain() && isOnlineAvailable ) {
			bRetVal = true;
		}
		log.logExit(CLASSNAME, "isServerOnline()", String.valueOf( bRetVal ));
		return bRetVal;
	}
	class DomainConnectionCounter {
		private int threadsToFinish;

		public int getRemainingThreads() {
			return threadsToFinish;
		}

		/**
		 *	Indicates that a thread has finished. 	 
		 */		
		public synchronized void decrease() {
			threadsToFinish--;
		}

                /**
                 * Check if all threads have finished
                 */
		public boolean done() {
			// A count of zero or less means every started connector thread has finished.
			return (threadsToFinish <= 0);
		}

		/**
		 * 	Indicates that a thread has started
		 */		
		public synchronized void increase() {
			threadsToFinish++;
		}
	}

	/**
	 * Each thread connects one domain and always reports back to the shared counter when it ends.
	 */
	class DomainConnectorThread extends Thread {
		private EssDomain domain;
		private DomainConnectionCounter counter;
		private UserSession userSession;
			
		public DomainConnectorThread(String threadName, EssDomain domain,
			DomainConnectionCounter counter, UserSession userSession) {				
			super(threadName);
			this.domain = domain;
			this.counter = counter;
			this.userSession = userSession;
		}

		@Override
		public void run() {
			String methodName = "run()";
				
			// Set the UserSession to the current thread
			UserSession.setSession(userSession);
		
			log.logEntry(CLASSNAME, methodName );
			
			try {
				// Only authentication and server-unavailable failures are logged here. Any other
				// exception still passes through finally, so the counter is lowered either way.
				domain.connect( null );
			} catch (NIAuthenticationFailureException e) {
				log.logUnexpectedError(CLASSNAME, methodName, "Authentication failure. Invalid username/password used to connect to this domain.", e);
			} catch (NIUnavailableServerException e) {
				log.logUnexpectedError(CLASSNAME, methodName, "Server is unavailable. Try to restart the ESSNI Server.", e);
			} finally {
				// we are done so decrease the counter
				counter.decrease();					
				log.log(CLASSNAME, methodName,  "Thread [" + Thread.currentThread().getName() + "] finished.");
			}
			log.logExit(CLASSNAME, methodName, null);
		}
	}
	
	
	public static SecurityRepository getSecurityRepository(GemUserAuthInfo userInfo) {
		String password = userInfo.getPassword(); 
		SecurityRepository repository = null;
		// The marker is compared without regard to case. A match means token-based credentials are
		// used instead of username and password. A null password throws here.
		if (password.equalsIgnoreCase("NO_PASSWORD_FOR_LTPA_TOKEN")) {
			repository = new SecurityRepository(userInfo);
		}else{
			repository = new SecurityRepository(userInfo.getUsername(), userInfo.getPassword());
		}
		return repository;
	}
}
