package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Contains the EssDomains managed by the xClient.
 */
public abstract class EssDomainManager {

	/**
	 * Creates the manager, builds the local domain instance and connects to
	 * it. Connection failures are cached instead of thrown.
	 */
	public EssDomainManager(ISecurityRepository repository, String userId,
			String appType) throws ConsoleException {
		// Initialize the connection exception to null
		setLocalDomainConnectionException(null);

		String m = "EssDomainManager()";
		LogUtilities.logEntry(this, m, null);

		this.setUserID(userId);
		// IDs start after 0, so the first generateDomainId() call, made below for the local
		// domain, yields 1.
		setLastDomainId(new EssDomainID(0));
		this.setAppType(appType);

		// On return, a null getLocalDomainConnectionException() means the local domain was created
		// and connected. Otherwise, getLocalDomain() is null when auth info is missing or the host
		// is unknown, and holds an unconnected domain when connect() failed.
		NIAuthenticationInfo authInfo = repository
				.getAuthenticationInfo(LOCALHOST);

		if (authInfo != null) {
			InetAddress localHostAddress = null;
			try {
				localHostAddress = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				ConsoleException cex = new ConsoleException(
						ConsoleConstants.FATAL_ERROR,
						"UnknownHostException unable to obtain the localHostAddress");
				// Cache the exception for later callers
				setLocalDomainConnectionException(cex);
				LogUtilities.logError(this, "EssDomainManager", cex);
				// Returning here leaves getLocalDomain() null and skips the exit log.
				return;
			}

			// NIServicesInfo for the localhost domain constructed with the local
			// address
			NIServicesInfo ipAddresses = new NIServicesInfo(localHostAddress);

			setLocalDomain(new EssDomain(generateDomainId(), localHostAddress,
					authInfo, ipAddresses));
			LogUtilities
					.log(this, m,
							"Local EssDomain instance created succesfully but not yet connected");

			try {
				// Connect to the localhost domain
				getLocalDomain().connect();
				LogUtilities.log(this, m,
						"Succesfully connected to the localhost");
			} catch (NIServerException serverException) {
				ConsoleException cex = EssUtilities
						.createConsoleExceptionfromNIServerException(serverException);
				// Cache the exception for later callers
				setLocalDomainConnectionException(cex);
				LogUtilities.logError(this, "EssDomainManager", cex);
				// The local domain stays set but unconnected; the cause is available through
				// getLocalDomainConnectionException().
				return;
			}
		} else {
			ConsoleException cex = new ConsoleException(
					ConsoleConstants.FATAL_ERROR,
					"Local connection couldn't be established. AuthInfo is null");
			// Cache the exception for later callers
			setLocalDomainConnectionException(cex);
			LogUtilities.logError(this, "EssDomainManager", cex);
		}

		LogUtilities.logExit(this, m, null);
	}

	/**
	 * Return all the images registered in the system regardless of the
	 * connection type of the domains.
	 */
	public List getAllAvailableDomainsESSs() {
		String m = "getESSs()";
		LogUtilities.logEntry(this, m, null);

		List images = new Vector();
		List domains = getDomains();
		List essList = new ArrayList();
		// Unlike getESSs(), no connection-type filter is applied, so every registered domain is
		// listed.
		for (int i = 0; i < domains.size(); i++) {
			EssDomain domain = (EssDomain) domains.get(i);

			try {
				essList = EssDomainUtilities.getSFIs(domain);
			} catch (ConsoleException cex) {
				essList = new ArrayList();
				LogUtilities.logError(this, "domain" + domain, cex);
			}
			for (int j = 0; j < essList.size(); j++) {
				images.add(essList.get(j));
			}
		}
		LogUtilities.logExit(this, m, "nb of images=" + images.size());
		return images;
	}

	/**
	 * Returns the type of application which is using the EssDomainManager
	 */
	public String getAppType() {
		return m_appType;
	}

	/**
	 * Returns the configuration advisor for the domain containing the ESS with
	 * the specified ID. If the specified ESS is not found in the cache, <code>
	 * null</code> is returned.
	 * @param essID the identifier of an ESS
	 */
	public NIConfigurationAdvisor getConfigurationAdvisor(NIESSID essID) {
		String m = "getConfigurationAdvisor(NIESSID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(essID);
		NIConfigurationAdvisor result = null;
		if (domain != null) {
			result = domain.getConfigurationAdvisor();
		}
		LogUtilities.logExit(this, m, result + "");
		return result;
	}

	/**
	 * 
	 * Returns the configuration advisor for the domain containing the storage
	 * facility with the specified ID. If the specified storage facility is not
	 * found in the cache, <code>null</code> is returned.
	 * 
	 * @param sfID
	 *            the identifier of a storage facility
	 */
	public NIConfigurationAdvisor getConfigurationAdvisor(NIStorageFacilityID sfID) {
		String m = "getConfigurationAdvisor(NIStorageFacilityID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(sfID);
		NIConfigurationAdvisor result = null;
		if (domain != null) {
			result = domain.getConfigurationAdvisor();
		}
		LogUtilities.logExit(this, m, result + "");
		return result;
	}

	/**
	 * 
	 * Returns the configuration advisor for the domain with the specified ID.
	 * If the specified domain is not found, <code>null</code> is returned.
	 * 
	 * @param domainId
	 *            the identifier of a domain
	 */
	public NIConfigurationAdvisor getConfigurationAdvisor(EssDomainID domainId) {
		String m = "getConfigurationAdvisor(NIStorageFacilityID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(domainId);
		NIConfigurationAdvisor result = null;
		if (domain != null) {
			result = domain.getConfigurationAdvisor();
		}
		LogUtilities.logExit(this, m, result + "");
		return result;
	}

	/**
	 * Returns all the connected EssDomains for this EssDomainManager.
	 * 
	 * @return a <code>List</code> containing the connected <code>EssDomains
	 *         </code> currently connected.
	 */
	public List getConnectedDomains() {
		String m = "getConnectedDomains()";
		LogUtilities.logEntry(this, m, null);
		List domains = getDomains();
		int n = domains.size();
		// A new Vector is returned, so changing it does not affect the manager's domain list.
		Vector connectedDomains = new Vector();

		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) domains.get(i);

			if (domain.checkConnection()) {
				connectedDomains.add(domain);
				LogUtilities.logEntry(this, m, "Connected "
						+ domain.getIpAddresses());
			} else {
				LogUtilities.logEntry(this, m, "Not - Connected "
						+ domain.getIpAddresses());
			}
		}

		LogUtilities.logExit(this, m, null);
		return connectedDomains;
	}

	/**
	 * Returns the copy services advisor for the domain containing the ESS with
	 * the specified ID. If the specified ESS is not found in the cache, <code>
	 * null</code> is returned.
	 * @param essID the identifier of an ESS
	 */
	public NICopyServicesAdvisor getCopyServicesAdvisor(NIESSID essID) {
		String m = "getCopyServicesAdvisor(NIESSID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(essID);
		NICopyServicesAdvisor result = null;
		if (domain != null) {
			result = domain.getI_csa();
		}
		LogUtilities.logExit(this, m, result + "");
		return result;
	}

	/**
	 * 
	 * Returns the copy services advisor for the domain containing the storage
	 * facility with the specified ID. If the specified storage facility is not
	 * found in the cache, <code>null</code> is returned.
	 * 
	 * @param sfID
	 *            the identifier of a storage facility
	 */
	public NICopyServicesAdvisor getCopyServicesAdvisor(NIStorageFacilityID sfID) {
		String m = "getCopyServicesAdvisor(NIStorageFacilityID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(sfID);
		NICopyServicesAdvisor result = null;
		if (domain != null) {
			result = domain.getI_csa();
		}
		LogUtilities.logExit(this, m, result + "");
		return result;
	}

	/**
	 * Return the EssDomain instance related to an EssDomainID.
	 * 
	 * @param domainId
	 *            an EssDomainID object
	 * @return the EssDomain instance related to the specified EssDomainID.
	 */
	public EssDomain getDomain(EssDomainID domainId) {
		String m = " getDomain( EssDomainID domainId )";
		LogUtilities.logEntry(this, m, "domainId = " + domainId);

		// The first domain whose ID equals domainId is returned, or null when none does.
		int n = getDomains().size();
		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) getDomains().get(i);
			if (domain.getId().equals(domainId)) {
				LogUtilities.logEntry(this, m,
						"domainIP = " + domain.getIpAddresses());
				return domain;
			}
		}

		return null;
	}

	/**
	 * 
	 * Return the EssDomain instance related to an NIESSID.
	 * 
	 * @param essId
	 * 
	 * @return the EssDomain instance related to an NIESSID.
	 */
	public EssDomain getDomain(NIESSID essId) {
		String m = "getDomain(NIESSID)";
		LogUtilities.logEntry(this, m, "NIESSID = " + essId);
		EssDomain domain = null;
		// essId must not be null. IDs of type "2105" are found by asking every connected domain
		// for its ESS list. All others are resolved through their storage facility, which may
		// invalidate domain caches on a miss.
		if (essId.getType().equals("2105")) {
			domain = get2105Domain(essId);
		} else {
			domain = getDomain(essId.getStorageFacility());
		}
		LogUtilities.logExit(this, m, "domain = " + domain);
		return domain;
	}

	/**
	 * 
	 * Return the EssDomain instance related to an NIStorageFacilityID.
	 * 
	 * @param sfId
	 * 
	 * @return the EssDomain instance related to an NIStorageFacilityID.
	 */
	public EssDomain getDomain(NIStorageFacilityID sfId) {
		String m = "getDomain(NIStorageFacilityID sfId)";
		LogUtilities.logEntry(this, m, "sfId = " + sfId);
		EssDomain domain = null;

		try {
			// A ConsoleException from either search is logged and results in null being returned.
			domain = findDomainForSfid(sfId);

			// if the domain is null, the cached domains may be out of date:
			// invalidate every cache and search again
			if (null == domain) {
				LogUtilities
						.log(
								this,
								m,
								"Domain found was null. Invalidating cache now ...");
				// Every domain's cache is invalidated, because it is not known at this point which
				// domain should hold sfId.
				Iterator domainIter = this.getDomains().iterator();
				while (domainIter.hasNext()) {
					EssDomain currentDomain = (EssDomain) domainIter.next();
					if (null != currentDomain) {
						currentDomain.invalidateCache();
					}
				}
				LogUtilities
						.log(
								this,
								m,
								"Trying again to find the domain after cache was invalidated.");
				domain = findDomainForSfid(sfId);
			}

		} catch (ConsoleException ce) {
			LogUtilities.logError(this, m, ce);
		}

		LogUtilities.logExit(this, m, "domain=" + domain);
		return domain;
	}

	/**
	 * Returns the EssDomains contained in the EssDomainManager.
	 * 
	 * @return a <code>List</code> containing the <code>EssDomains</code> in
	 *         the EssDomainManager.
	 */
	public List getDomains() {
		String m = "getDomains()";
		LogUtilities.logEntry(this, m, null);

		// The list is created lazily and returned live, not copied. Callers that add or remove
		// entries change the manager's own domain list.
		if (m_domains == null) {
			m_domains = new Vector();
		}

		LogUtilities.logExit(this, m, "size: " + m_domains.size());
		return m_domains;
	}

	/**
	 * Returns all the ESSs managed by the domains matching the application
	 * type.
	 * 
	 * @return a <code>List</code> containing the images of the domains whose
	 * connection type matches the filter.
	 */
	public List getESSs() {
		String m = "getESSs()";
		LogUtilities.logEntry(this, m, null);

		List images = new Vector();
		List domains = getDomains();

		// DS8000 selects connection type 3, and any other app type selects 1. If the first domain
		// has type 10 or 11, that type replaces the filter for every domain. For example, with app
		// type DS6000 and a first domain of type 11, only type-11 domains contribute images.
		int connectionTypeFilter = getAppType().equals(DS8000_APP) ? 3 : 1;
		if (domains.size() > 0) {
			EssDomain domain = (EssDomain) domains.get(0);
			int type = domain.getConnectionType();
			if ((type == 10) || (type == 11)) {
				connectionTypeFilter = type;
			}
		}

		// Domains outside the filter are skipped. A domain whose listing fails is logged and
		// skipped, so the result may be partial.
		for (int i = 0; i < domains.size(); i++) {
			EssDomain domain = (EssDomain) domains.get(i);
			// Filter the domains based on the connection type
			if (domain.getConnectionType() != connectionTypeFilter) {
				continue;
			}
			try {
				images.addAll(EssDomainUtilities.getSFIs(domain));
			} catch (ConsoleException ex) {
				LogUtilities.logError(this, m, ex);
			}
		}
		LogUtilities.logExit(this, m, "nb of images=" + images.size());
		return images;
	}

	public NIEnterprise[] getEnterprises(String userId)
			throws ConsoleException {
		String m = "getEnterprises(String userId)";

		// The local domain must exist and pass checkConnection(). Enterprises are always read
		// through it, never through other domains.
		if ((getLocalDomain() == null) || !getLocalDomain().checkConnection()) {
			ConsoleException cex = new ConsoleException(
					EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host");
			LogUtilities.throwError(this, m, cex);
		}

		try {
			NIConfigQueryResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().getEnterprises(userId);
			if (!result.isSuccessful()) {
				// get the error code and throw a ConsoleException
				int retCode = result.getCode();
				// String.valueOf turns a null userId into the text "null" for the message insert.
				String insert = String.valueOf(userId);
				ConsoleException ce = EssUtilities
						.createConsoleExceptionFromESSNIReturnCode(retCode,
								insert);
				LogUtilities.throwError(this, m, "", ce);
			}
			List resourceList = result.getResourceList();
			int n = resourceList.size();
			NIEnterprise[] enterprises = new NIEnterprise[n];

			if (n > 0) {
				for (int i = 0; i < n; i++) {
					enterprises[i] = (NIEnterprise) resourceList.get(i);
				}
				return enterprises;
			}
			// An empty result yields null, not an empty array; deleteEnterprises() checks for
			// both.
			return null;
		} catch (NIServerException e) {
			LogUtilities.throwError(this, m, EssUtilities
					.createConsoleExceptionfromNIServerException(e));
		}
		return null;
	}

	/**
	 * Return the local domain for this EssDomainManager.
	 * 
	 * @return an EssDomain instance.
	 */
	public EssDomain getLocalDomain() {
		return m_localDomain;
	}

	public NIServices getNIServices(NIESSID essID) {
		String m = "getNIServices(NIESSID)";
		LogUtilities.logEntry(this, m, null);

		EssDomain domain = getDomain(essID);
		if (domain != null) {
			LogUtilities.logExit(this, m, "" + domain.getNIServices());
			return domain.getNIServices();
		}
		LogUtilities.logExit(this, m, null);
		return null;
	}

	public NIServices getNIServices(NIStorageFacilityID sfId) {
		String m = "getNIServices(NIStorageFacilityID)";
		LogUtilities.logEntry(this, m, null);

		if (getDomain(sfId) != null) {
			LogUtilities.logExit(this, m, getDomain(sfId).getNIServices() + "");
			return getDomain(sfId).getNIServices();
		}
		LogUtilities.logExit(this, m, null);
		return null;
	}

	public NIServices getNIServices(EssDomainID domainId) {
		String m = "getNIServices(NIStorageFacilityID)";
		LogUtilities.logEntry(this, m, null);
		EssDomain domain = getDomain(domainId);
		NIServices nis = null;
		if (domain != null) {
			nis = domain.getNIServices();
		}
		LogUtilities.logExit(this, m, nis + "");
		return nis;
	}

	public List getStorageFacilities() throws ConsoleException {
		String m = "getStorageFacilities()";
		LogUtilities.logEntry(this, m, null);

		List stFacilities = new Vector();
		List domains = this.getDomains();

		// This uses the same filter as getESSs(), but here a ConsoleException from any domain
		// propagates and no list is returned.
		int connectionTypeFilter = getAppType().equals(DS8000_APP) ? 3 : 1;
		if (domains.size() > 0) {
			EssDomain domain = (EssDomain) domains.get(0);
			int type = domain.getConnectionType();
			if ((type == 10) || (type == 11)) {
				connectionTypeFilter = type;
			}
		}

		for (int i = 0; i < domains.size(); i++) {
			EssDomain domain = (EssDomain) domains.get(i);
			// Filter the domains based on the connection type
			if (domain.getConnectionType() != connectionTypeFilter) {
				continue;
			}
			stFacilities.addAll(EssDomainUtilities.getStorageFacilities(domain));
		}

		LogUtilities.logExit(this, m, "number of Sf found="
				+ stFacilities.size());
		return stFacilities;
	}

	/**
	 * Adds an <code>IEssDomainManagerListener</code> to the list of listeners
	 * notified of events in a <code>EssDomainManager</code>.
	 * 
	 * @param domManListener
	 *            an <code>IEssDomainManagerListener</code> object
	 */
	public void addDomainManagerListener(
			IEssDomainManagerListener domManListener) {
		LogUtilities.logEntry(this, "addDomainManagerListener", "");
		// A null listener is ignored. Because contains() uses equals(), an equal listener is never
		// added twice.
		if (null != domManListener) {
			// The member listeners collection should not allow duplicates
			if (!getDomainManagerListeners().contains(domManListener)) {
				getDomainManagerListeners().add(domManListener);
			}
		}

		LogUtilities.logExit(this, "addDomainManagerListener", "");
	}

	/**
	 * Connects every domain that is not connected, each one on its own
	 * thread, and waits until all the connection attempts have finished.
	 */
	public synchronized void connect() {
		String m = "connect()";
		LogUtilities.logEntry(this, m, null);

		List domains = this.getDomains();
		int n = domains.size();

		DomainConnectionCounter dcc = new DomainConnectionCounter();

		// Only domains whose checkConnection() is false get a thread. If every domain is
		// connected, no thread starts and the wait loop exits at once.
		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) domains.get(i);

			if (!domain.checkConnection()) {
				Thread dct = new DomainConnectorThread(this, Thread
						.currentThread().getName()
						+ " DomainConnectorThread_" + i, domain, dcc);

				// The thread is counted before start(), so its own decrease always follows this
				// increase and the count does not dip below zero.
				dcc.increase();
				dct.start();
				LogUtilities.log(this, m, "[" + dct.getName()
						+ "] has been started.");
			}
		}

		// This polls instead of joining, so with the 10 second sleep the method can return up to
		// 10 seconds after the last connection attempt ends. An interrupt is only logged, and the
		// wait goes on until every thread has finished.
		while (!dcc.done()) {
			try {
				LogUtilities.log(this, m,
						"[Main Thread] Not finished yet.. Remaining threads="
								+ dcc.getRemainingThreads());
				// Wait 10 seconds between checks
				Thread.sleep(10000);
			} catch (InterruptedException ex) {
				LogUtilities.logUnexpectedError(this, m, "", ex);
			}
		}

		LogUtilities.logExit(this, m, null);
	}

	public void deleteEnterprises(String userID) throws ConsoleException,
			MultipleConsoleExceptions {

		String m = "deleteEnterprises(String userID)";
		LogUtilities.logEntry(this, m, String.valueOf(userID));

		if ((getLocalDomain() == null) || !getLocalDomain().checkConnection()) {
			ConsoleException cex = new ConsoleException(
					EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host");
			LogUtilities.throwError(this, m, cex);
		}

		// getEnterprises() repeats the local connection check made just above.
		NIEnterprise[] enterprises = getEnterprises(userID);
		if ((null != enterprises) && (enterprises.length > 0)) {
			try {
				NIEnterpriseID enterpriseID = null;
				for (int i = 0; i < enterprises.length; i++) {
					// The cast goes through Object so it compiles whatever type getID() declares.
					// A value that is not an NIEnterpriseID fails with ClassCastException at run
					// time.
					enterpriseID = (NIEnterpriseID) enterprises[i].getID();
					NIConfigResult result = getLocalDomain().getNIServices()
							.getEnterpriseService().deleteEnterprise(
									enterpriseID);
					if (!result.isSuccessful()) {
						// get the error code and throw a ConsoleException
						int retCode = result.getCode();
						String insert = String.valueOf(enterpriseID);
						ConsoleException ce = EssUtilities
								.createConsoleExceptionFromESSNIReturnCode(
										retCode, insert);
						LogUtilities.throwError(this, m, "", ce);
					}
				}
			} catch (NIServerException e) {
				LogUtilities.throwError(this, m, EssUtilities
						.createConsoleExceptionfromNIServerException(e));
			}

		}

		LogUtilities.logExit(this, m, null);
	}

	/**
	 * Disconnects all the EssDomains configured for this EssDomainManager.
	 */
	public synchronized void disconnect() {
		String m = "disconnect()";
		LogUtilities.logEntry(this, m, null);
		List domains = this.getDomains();
		int n = domains.size();
		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) domains.get(i);
			domain.disconnect();
		}
		LogUtilities.logExit(this, m, null);
	}

	/**
	 * Removes an <code>IEssDomainManagerListener</code> from the list of
	 * listeners notified of events in a <code>EssDomainManager</code>.
	 * 
	 * @param domManListener
	 *            an <code>IEssDomainManagerListener</code> object
	 */
	public void removeDomainManagerListener(
			IEssDomainManagerListener domManListener) {
		LogUtilities.logEntry(this, "removeDomainManagerListener", "");

		// Null or unregistered listeners are ignored.
		if (null != domManListener) {
			if (getDomainManagerListeners().contains(domManListener)) {
				try {
					getDomainManagerListeners().remove(domManListener);
					LogUtilities.log(this, "removeDomainManagerListener",
							"listener = " + domManListener);
				} catch (Exception e) {
					LogUtilities
							.logUnexpectedError(this,
									"removeDomainManagerListener",
									"caught Exception: ", e);
				}
			}
		}
		LogUtilities.logExit(this, "removeDomainManagerListener", "");
	}

	/**
	 * Sets the app type
	 * 
	 * @param appType
	 */
	protected void setAppType(String appType) {
		m_appType = appType;
	}

	/**
	 * Sets a local domain for this EssDomainManager.
	 * 
	 * @param localDomain
	 *            the local domain to set.
	 */
	protected void setLocalDomain(EssDomain localDomain) {
		LogUtilities
				.logEntry(this, "setLocalDomain", "localDomain = "
						+ localDomain);
		m_localDomain = localDomain;
	}

	/**
	 * Obtains the user ID for this EssDomainManager.
	 * 
	 * @return the user ID.
	 */
	protected String getUserID() {
		LogUtilities.logExit(this, "getUserID()", "user ID = " + m_userId);
		return m_userId;
	}

	/**
	 * Used to automatically generate the EssDomain identifiers.
	 * 
	 * @return EssDomainID a new generated ID
	 */
	protected synchronized EssDomainID generateDomainId() {
		// The stored last ID is advanced in place and a new EssDomainID is returned, so callers
		// never hold the counter object itself. Starting from 0, successive calls return 1, 2, 3.
		EssDomainID domainId = getLastDomainId();
		int newValue = domainId.getId() + 1;
		domainId.setId(newValue);
		LogUtilities.logExit(this, "generateDomainId()", String
				.valueOf(newValue));
		return new EssDomainID(newValue);
	}

	protected EssDomain get2105Domain(NIESSID id) {
		String m = "get2105Domain(NIESSID id)";
		LogUtilities.logEntry(this, m, "essID = " + id);

		List domains = this.getDomains();
		int n = domains.size();
		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) domains.get(i);
			// Only domains that pass checkConnection() are queried. A failure in one domain is
			// logged and the search moves on. The first domain whose ESS list holds an ID
			// comparing equal to id is returned.
			if (domain.checkConnection()) {
				try {
					NIDomainService domainService = domain.getNIServices()
							.getDomainService();
					NIConfigQueryResult result = domainService.getAllESS();

					if (result.isSuccessful()) {
						List images = result.getResourceList();

						for (int j = 0, size = images.size(); j < size; j++) {
							if (((NIESSID) images.get(j)).compareTo(id) == 0) {
								LogUtilities.logExit(this, m,
										"Return the domain "
												+ String.valueOf(domain));
								return domain;
							}
						}
					}
				} catch (Exception e) {
					LogUtilities.logUnexpectedError(this, m, e.getMessage(), e);
				}
			}
		}
		return null;
	}

	/**
	 * Notifies the registered IEssDomainManagerListener instances of an added
	 * <code>Domain</code>.
	 * 
	 * @param domain
	 *            the added <code>Domain</code> instance
	 */
	protected void onDomainAdded(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainAdded", "");
		IEssDomainManagerListener listener = null;
		// Listeners are iterated over a copy, so a listener that adds or removes listeners during
		// its callback does not disturb this pass.
		List listeners = new ArrayList(this.getDomainManagerListeners());
		ListIterator listenerIter = listeners.listIterator();
		while (listenerIter.hasNext()) {
			listener = (IEssDomainManagerListener) listenerIter.next();
			try {
				LogUtilities.log(this, "onDomainAdded", "execute listener = "
						+ listener);
				// Each listener's ConsoleException or other Throwable is logged, so one failing
				// listener does not stop the rest from being notified.
				listener.onDomainAdded(domain);

			} catch (ConsoleException ce) {
				// The failing callback is captured. This avoids preventing the
				// rest of the listeners to be notified.
				LogUtilities.logError(this, "onDomainAdded", ce);
			} catch (Throwable ex) {

				LogUtilities.logUnexpectedError(this, "onDomainAdded",
						"caught Throwable: ", ex);
			}
		}

		LogUtilities.logExit(this, "onDomainAdded", "");
	}

	/**
	 * Notifies the registered IEssDomainManagerListener instances before a
	 * <code>Domain</code> is added.
	 * 
	 * @param domain
	 *            the <code>Domain</code> instance being added
	 */
	protected void onDomainAddedBefore(EssDomain domain)
			throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainAddedBefore", "");
		IEssDomainManagerListener listener = null;
		List listeners = new ArrayList(this.getDomainManagerListeners());
		ListIterator listenerIter = listeners.listIterator();
		while (listenerIter.hasNext()) {
			listener = (IEssDomainManagerListener) listenerIter.next();
			LogUtilities.log(this, "onDomainAddedBefore",
					"execute listener = " + listener);
			// Unlike onDomainAdded(), exceptions are not caught here. The first failing listener's
			// exception propagates, and later listeners are not called.
			listener.onDomainAddedBefore(domain);
		}

		LogUtilities.logExit(this, "onDomainAddedBefore", "");
	}

	/**
	 * Notifies the registered IEssDomainManagerListener instances of a removed
	 * <code>domain</code> and invalidates the domain cache.
	 * 
	 * @param domain
	 *            the removed <code>Domain</code> instance
	 * @throws ConsoleException
	 */
	protected void onDomainRemoved(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainRemoved", "" + domain.getId());
		IEssDomainManagerListener listener = null;
		// Notification runs over a copy of the listener list, so listeners may register or
		// unregister during the callback.
		List listeners = new ArrayList(this.getDomainManagerListeners());
		ListIterator listenerIter = listeners.listIterator();
		while (listenerIter.hasNext()) {
			listener = (IEssDomainManagerListener) listenerIter.next();

			try {
				LogUtilities.log(this, "onDomainRemoved",
						"execute listener = " + listener);
				listener.onDomainRemoved(domain);

			} catch (ConsoleException ce) {
				// The failing callback is captured so it will not prevent the
				// rest of the listeners to be notified.
				LogUtilities.logError(this, "onDomainRemoved", ce);
			} catch (Throwable ex) {
				LogUtilities.logUnexpectedError(this, "onDomainRemoved",
						"caught Throwable: ", ex);
			}
		}

		// After notification, mark the domain cache as invalid
		domain.invalidateCache();
		LogUtilities.logExit(this, "onDomainRemoved", "" + domain.getId());
	}

	/**
	 * Notifies the registered IEssDomainManagerListener instances after a
	 * <code>domain</code> has been removed.
	 * 
	 * @param domain
	 *            the removed <code>Domain</code> instance
	 * @throws ConsoleException
	 */
	protected void onDomainRemovedAfter(EssDomain domain)
			throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainRemovedAfter", ""
				+ domain.getId());
		IEssDomainManagerListener listener = null;
		List listeners = new ArrayList(this.getDomainManagerListeners());
		ListIterator listenerIter = listeners.listIterator();
		while (listenerIter.hasNext()) {
			listener = (IEssDomainManagerListener) listenerIter.next();
			LogUtilities.log(this, "onDomainRemovedAfter",
					"execute listener = " + listener);
			// Exceptions are not caught here. The first failing listener's exception propagates,
			// and later listeners are not called.
			listener.onDomainRemovedAfter(domain);
		}

		LogUtilities
				.logExit(this, "onDomainRemovedAfter", "" + domain.getId());
	}

	/**
	 * Print the type int connection as string constant
	 * 
	 * @param connectionType
	 * 
	 */
	private String getConnectionTypeString(int connectionType) {
		String m = "getConnectionTypeString(int)";
		LogUtilities.logEntry(this, m, "Connection type = " + connectionType);

		String connectionTypeString = null;
		// Values other than 0, 1, 3, 5, 10 and 11 leave the result null.
		switch (connectionType) {
		case 0:
			connectionTypeString = "NOT CONNECTED";
			break;
		case 1:
			connectionTypeString = "1750";
			break;
		case 3:
			connectionTypeString = "2107";
			break;
		case 5:
			connectionTypeString = "2105";
			break;
		case 10:
			connectionTypeString = "OFFLINE";
			break;
		case 11:
			connectionTypeString = "SIMULATION";
			break;
		}

		LogUtilities.logExit(this, m, "Connection type=" + connectionTypeString);
		return connectionTypeString;
	}

	private List getDomainManagerListeners() {
		if (null == domainManagerListeners) {
			LogUtilities.log(this, "getDomainManagerListeners",
					"Listeners list initialized");
			domainManagerListeners = new ArrayList();
		}
		LogUtilities.logExit(this, "getDomainManagerListeners", "");
		return domainManagerListeners;
	}

	private void setLastDomainId(EssDomainID lastdomainId) {
		LogUtilities.logEntry(this, "setLastDomainId", "lastdomainId = "
				+ lastdomainId);
		m_lastDomainId = lastdomainId;
	}

	private EssDomainID getLastDomainId() {
		LogUtilities.logExit(this, "getLastDomainId", "lastdomainId = "
				+ m_lastDomainId);
		return m_lastDomainId;
	}

	/**
	 * Sets the user ID for this ESSDomainManager
	 * 
	 * @param userId
	 *            the user ID to set.
	 */
	private void setUserID(String userId) {
		LogUtilities.logEntry(this, "setUserID", "userId = " + userId);
		m_userId = userId;
	}

	private EssDomain findDomainForSfid(NIStorageFacilityID sfId)
			throws ConsoleException {
		String m = "findDomainForSfid(NIStorageFacilityID sfId)";
		LogUtilities.logEntry(this, m, "sfId = " + sfId);
		EssDomain foundDomain = null;

		List domains = this.getDomains();
		for (int i = 0; i < domains.size(); i++) {
			EssDomain domain = (EssDomain) domains.get(i);
			LogUtilities
					.log(
							this,
							m,
							"Current domainId="
									+ domain.getId()
									+ " ; Type="
									+ ((domain.getStoragePlexType() == 1) ? "ONLINE"
											: "OFFLINE"));

			// Domains whose storage plex type is not 1 (logged as OFFLINE) are matched by storage
			// plex ID alone, without a connection check. A null plex ID on either side never
			// matches.
			if (domain.getStoragePlexType() != 1) {
				NIStoragePlexID plexID = sfId.getStoragePlex();
				NIStoragePlexID domainPlexID = domain.getStoragePlexId();

				if ((null != plexID) && (null != domainPlexID)
						&& plexID.equals(domainPlexID)) {
					foundDomain = domain;
					break;
				}
			} else {

				// Domains with storage plex type 1 are searched only while checkConnection() is
				// true.
				if (domain.checkConnection()) {
					LogUtilities
							.log(
									this,
									m,
									"Connection type = "
											+ getConnectionTypeString(domain
													.getConnectionType()));

					// Types 3, 10 and 11 list their storage facilities and match sfId when
					// compareTo returns 0.
					if ((domain.getConnectionType() == 3)
							|| (domain.getConnectionType() == 10)
							|| (domain.getConnectionType() == 11)) {
						List sfsList = EssDomainUtilities
								.getStorageFacilities(domain);

						for (int j = 0; j < sfsList.size(); j++) {
							NIStorageFacility storageFacility = (NIStorageFacility) sfsList
									.get(j);
							LogUtilities.log(this, m, "Current SFID="
									+ storageFacility.getID());

							// Storage facility IDs are matched with compareTo
							if (sfId.compareTo(storageFacility.getID()) == 0) {
								foundDomain = domain;
								break;
							}
						}
					} else if (domain.getConnectionType() == 1) {

						// 1750 domains are matched through their ESS domain
						// elements
						NIESSID curtESSID = sfId.getESS();
						// An sfId without an ESS ID cannot match a type 1 domain.
						if ((null != curtESSID)) {

							List domainElemList = EssDomainUtilities
									.getESSDomainElements(domain);
							for (int idx = 0; idx < domainElemList.size(); idx++) {
								NIESSDomainElement domainElem = (NIESSDomainElement) domainElemList
										.get(idx);
								// Null domain elements are logged and skipped.
								if (null != domainElem) {
									if ((domainElem.getESS()).compareTo(sfId
											.getESS()) == 0) {
										foundDomain = domain;
										break;
									}
								} else {
									LogUtilities
											.log(this, m,
													"(1750)NULL EssDomain Element idx = "
															+ idx);
								}
							}
						} else {
							LogUtilities.log(this, m,
									"(1750)NULL NIESSID for the sfid=" + sfId);
						}
					} else {
						LogUtilities
								.log(
										this,
										m,
										"CONNECTION TYPE NOT CONNECTED or UNKNOWN for domain"
												+ domain.getId());
					}
				}

			}
		}

		LogUtilities.logExit(this, m, "Domain found = " + foundDomain);
		return foundDomain;
	}

	/**
	 * It should be null if no exception has been cached
	 */
	public ConsoleException getLocalDomainConnectionException() {
		return localDomainConnectionException;
	}

	/**
	 * Use this method to cache any connection error that may occur for the LOCAL
	 * DOMAIN only. It may be null if no exception is to be cached
	 * 
	 * @param localDomainConnectionException
	 */
	public void setLocalDomainConnectionException(
			ConsoleException localDomainConnectionException) {
		this.localDomainConnectionException = localDomainConnectionException;
	}

	/**
	 * Contains the exception which occured when connecting to the local host.
	 */
	private ConsoleException localDomainConnectionException = null;

	/**
	 * The DS8000 app type
	 */
	public static String DS8000_APP = "DS8000";

	/**
	 * The DS6000 app type
	 */
	public static String DS6000_APP = "DS6000";

	/**
	 * The localhost DNS name
	 */
	public static final String LOCALHOST = "localhost";

	private EssDomain m_localDomain;

	private EssDomainID m_lastDomainId;

	private List domainManagerListeners;

	private String m_appType;

	private String m_userId;

	private Vector m_domains;

	/**
	 * Counts the threads that are running.
	 */
	class DomainConnectionCounter {
		private int threadsToFinish;

		/**
		 * Indicates the number of threads that still alive.
		 * 
		 * @return number of running threads
		 */
		public int getRemainingThreads() {
			return this.threadsToFinish;
		}

		/**
		 * Decreases the number of running threads.
		 * 
		 */
		public synchronized void decrease() {
			// Called from each connector thread. It is synchronized so that concurrent decreases
			// from several threads are not lost.
			threadsToFinish--;
		}

		/**
		 * Indicates when all of the threads have finished.
		 */
		public synchronized boolean done() {
			// A count at or below zero both mean finished.
			return threadsToFinish <= 0;
		}

		/**
		 * Increases the number of threads.
		 * 
		 */
		public synchronized void increase() {
			threadsToFinish++;
		}
	}

	/**
	 * Triggers the connection process on a different thread. Keeps track of the
	 * threads that are running using the counter.
	 */
	static class DomainConnectorThread extends Thread {
		private EssDomainManager.DomainConnectionCounter counter;
		private EssDomain domain;
		private final EssDomainManager manager;

		/**
		 * 
		 * @param threadName
		 *            thread name
		 * @param domain
		 *            domain to be connected
		 * @param counter
		 *            used to keep the number of running threads
		 */
		public DomainConnectorThread(EssDomainManager manager,
				String threadName, EssDomain domain,
				EssDomainManager.DomainConnectionCounter counter) {
			super(threadName);
			this.manager = manager;
			this.domain = domain;
			this.counter = counter;
		}

		public void run() {
			String m = "run()";
			LogUtilities.logEntry(this, m, null);

			// Only authentication and unavailable-server failures are caught and logged here. Any
			// other exception still leaves the thread, after the finally block has decreased the
			// counter.
			try {
				domain.connect();
			} catch (NIAuthenticationFailureException e) {
				LogUtilities.logUnexpectedError(this, m,
						"Authentication failure. "
								+ "Invalid username/password used to "
								+ "connect to this domain.", e);
			} catch (NIUnavailableServerException e) {
				LogUtilities.logUnexpectedError(this, m,
						"Server is unavailable. Try to restart the ESSNI Server.",
						e);
			} finally {
				// Runs whether connect() returns or throws, so every started thread lowers the
				// count exactly once and the waiting loop in connect() can finish.
				counter.decrease();
				LogUtilities.log(this, m, "Thread ["
						+ Thread.currentThread().getName() + "] finished.");
			}
			LogUtilities.logExit(this, m, null);
		}
	}
}
