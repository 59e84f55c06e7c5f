/*
 * Holds the connection data for one storage domain: its ID, the address list, the credentials, the
 * storage plex ID and type, and the HMC addresses the user gave. It wraps an NIServices instance
 * that carries out connect, check and disconnect. connect() moves i_connectionStatus through the
 * CONNECTION_STATUS_* values and may replace the NIServices instance with one built from the
 * actual HMC addresses. The static block reads the HMC number once for all instances. equals() and
 * hashCode() let domains be compared by HMC addresses or by ID, depending on the connection type.
 */
package com.ibm.gem.domain;

import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;

/**
 * This class is the repository of data about a domain, like IP Address, type of
 * connection etc. This class also interacts with a NIServices instance
 */

public class EssDomain {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = EssDomain.class.toString();

	// Connection Status values
	public static final int CONNECTION_STATUS_SUCCESSFUL = 1;
	public static final int CONNECTION_STATUS_LOGIN_ERROR = 2;
	public static final int CONNECTION_STATUS_SERVER_UNAVAILABLE = 3;
	public static final int CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS = 4;
	public static final int CONNECTION_STATUS_CONNECTING = 5;

	// possible domain status values
	public static final int ONLINE = 1;
	public static final int CREATED = 2;
        public static final int IMPORTED = 3;
	
	
	// possible storage plex type.
	public static final byte CACHE_SP = 1;
	public static final byte CACHE_SF = 2;
	public static final byte CACHE_SFI = 3;
	public static final byte CACHE_ESS_DOMAIN_ELEM = 4;
	
	// Fields
	private String i_clientType = "DSGUI";
	private EssDomainID i_id;// Primary hash key
	private InetAddress i_ipDomain; // Domain name or IP or ISB etc
	private NIAuthenticationInfo i_authInfo;// maintain..Obtained from
	// Credentials instances maintained.
	private NIServices i_niServices;// represents a domain connection
	private NIServicesInfo i_ipAddresses;// represents all IP Address provide by
	// user. Can be HMC1, HMC2, both or FSM1,
	// FSM2
	private NIStoragePlexID i_storagePlexId;
	// Following are the IP provided by Users or explicitly set using setters.
	private InetAddress i_actualIpHMC1;
	private InetAddress i_actualIpHMC2;

	/**
	 * Starts as SUCCESSFUL at construction, is CONNECTING while connect() runs, and is set to
	 * SERVER_UNAVAILABLE by disconnect().
	 */
	private int i_connectionStatus;// obtained on connect attempt from ESS
	private boolean localDomain = false;
	private int i_storagePlexType;
        private static int hmcNum ;
	
	static {
		// The system property wins, then Connection.getHMCNumber(), then "1"; a non-numeric value
		// makes Integer.valueOf throw during class initialization.
		String savedhmcNum = System.getProperty("com.ibm.gem.HMCNumber");

		if(savedhmcNum == null) {
			log.logCache(CLASSNAME, "null", "can not get system property of HMC number, reading from connection.properties");
			savedhmcNum = Connection.getHMCNumber();
			
			if(savedhmcNum == null) {
				log.logCache(CLASSNAME, "null", "can not get property of HMC number from connection.properties, default to 1");
				savedhmcNum = "1";
			}
		}
		
		// hmcNum is static, so every instance reports the same value through getHMCNum().
		hmcNum = Integer.valueOf(savedhmcNum);
	}

	// -------- Constructors of EssDomain
	public EssDomain(EssDomainID id, NIAuthenticationInfo authInfo,
			NIServicesInfo ipAddresses) throws InternalException {
		// Builds a fresh NIServices from the address list and credentials, and passes ONLINE (1)
		// as the storage plex type.
		this(id, new com.ibm.gem.essni.services.NIServices(ipAddresses, authInfo), ipAddresses, authInfo,
				EssDomain.ONLINE);
		log.logExit(CLASSNAME,
				"EssDomain(EssDomainID id,NIAuthenticationInfo authInfo, NIServicesInfo ipAddresses )",
				"id=" + id + " ip " + ipAddresses + " authinfo " + authInfo + "ONLINE");
		
	}
	
	public EssDomain(EssDomainID id, NIAuthenticationInfo authInfo,
			NIServicesInfo ipAddresses, String clientType)
			throws InternalException {
		this(id, new com.ibm.gem.essni.services.NIServices(ipAddresses, authInfo), ipAddresses, authInfo,
				EssDomain.ONLINE);
		// Set after the delegated constructor has run, so that constructor's log line still shows
		// the default client type.
		this.i_clientType = clientType;
		log.logExit(
				CLASSNAME,
				"EssDomain(EssDomainID id,NIAuthenticationInfo authInfo, NIServicesInfo ipAddresses )",
				"id=" + id + " ip " + ipAddresses + " authinfo  clientType " + clientType + authInfo + "ONLINE");
		
	}

	public EssDomain(EssDomainID id, NIServices niServices,
			NIServicesInfo ipAddresses, NIAuthenticationInfo authInfo,
			int storagePlexType) throws InternalException {

		final
		String methodName = "EssDomain(EssDomainID id,NIServices niServices,NIServicesInfo ipAddresses,"
				+ "NIAuthenticationInfo authInfo,int storagePlexType)";

		log.logEntry(CLASSNAME, methodName);
		// authInfo may be null here; only the ID, services and address list are required.
		if (id == null || niServices == null || ipAddresses == null) {
			log.throwError(CLASSNAME, methodName, new InternalException("",
					"Invalid arguments"));
			// If log.throwError returns rather than throws, the constructor ends with every field
			// left at its default.
			return;
		}

		// Must run before the other assignments, because it also fills i_ipDomain and both actual
		// HMC addresses from the list.
		setIpAddresses(ipAddresses);
		i_niServices = niServices;
		i_authInfo = authInfo;
		i_id = id;
		i_storagePlexType = storagePlexType;
		i_connectionStatus = CONNECTION_STATUS_SUCCESSFUL;
		localDomain = false;// can be set outside from setter...
		log.log(CLASSNAME, "EssDomain( )", "id=" + id + " ip " + ipAddresses
				+ " authinfo " + authInfo + " storagePlexType = "
				+ storagePlexType);
		log.logExit(CLASSNAME, "EssDomain()", null);
	}

	// ---------- End Of Constructors ------------//

	public boolean isLocalDomain() {
		return localDomain;
	}

	public void setLocalDomain(boolean localDomain) {
		this.localDomain = localDomain;
	}

	// ---------- Setter/Getters --------------------//
	public void setIpAddresses(NIServicesInfo ipAddresses) {
		i_ipAddresses = ipAddresses;
		// The domain IP and HMC1 both come from index 0 and HMC2 from index 1; for a list (A, B),
		// i_ipDomain = A, HMC1 = A and HMC2 = B.
		i_ipDomain = ipAddresses.getAddress(0);
		i_actualIpHMC1 = ipAddresses.getAddress(0);
		i_actualIpHMC2 = ipAddresses.getAddress(1);
	}

	public NIAuthenticationInfo getAuthenticationInfo() {
		return i_authInfo;
	}

	public void setAuthenticationInfo(NIAuthenticationInfo authInfo) {
		i_authInfo = authInfo;
	}

	public int getConnectionStatus() {
		return i_connectionStatus;
	}

	/**
	 * Get the type of connection
	 * 
	 * @return the connection type
	 */
	public int getConnectionType() {
		// Reports 0 when no NIServices is attached, so callers that compare against 10 take the
		// non-10 path.
		int connectionType = 0;
		if (getNIServices() != null)
			connectionType = getNIServices().getConnectionType();
		return connectionType;
	}

	public NIAuthenticationInfo getI_authInfo() {
		return i_authInfo;
	}

	

	public InetAddress getI_ipDomain() {
		return i_ipDomain;
	}

	public void setI_niServices(NIServices i_niServices) {
		this.i_niServices = i_niServices;
	}

	public EssDomainID getId() {
		return i_id;
	}

	/**
	 * Returns the IP addresses to access the domain
	 * 
	 * @return the IP addresses to access the domain
	 */
	public NIServicesInfo getIpAddresses() {
		// Except for connection type 10, each call replaces the cached list with the server's
		// current info; this also happens through toString().
		if(getConnectionType()!= 10)
			i_ipAddresses = getNIServices().getServerInfo();
		return i_ipAddresses;
	}

	public NIServices getNIServices() {
		return i_niServices;
	}

	public boolean isOnlineAvailable() {
		boolean isOnlineAvailable = false;
		try {
			if (null != getNIServices())
				isOnlineAvailable = getNIServices().getEssniService()
						.isOnlineAvailable();
		} catch (Exception e) {
		}

		// Any exception from the service lookup is ignored and leaves the result false, as does a
		// missing NIServices.
		return ((null != getNIServices() ? isOnlineAvailable : false));
	}

	public void setStoragePlexId(NIStoragePlexID storagePlexId) {
		final String methodName = "setStoragePlexId()";
		log.logEntry(CLASSNAME, methodName, "storagePlexId = " + storagePlexId);
		i_storagePlexId = storagePlexId;
		log.logExit(CLASSNAME, methodName, null);
	}

	public NIStoragePlexID getStoragePlexId() {
		return i_storagePlexId;
	}

	public int getStoragePlexType() {
		return i_storagePlexType;
	}

	// ----- END OF Setter/Getter

	public boolean checkConnection() {
		final String methodName = "checkConnection()";
		if (getNIServices() != null) {
			// The result is logged on exit only when a service is present; the no-service path
			// returns false without logging.
			boolean connection = getNIServices().checkConnection();
			log.logExit(CLASSNAME, methodName, "" + connection);
			return connection;
		}

		return false;
	}

	/**
	 * Connects to the domain with the stored authentication info. If the
	 * server reports invalid peers, the connection is retried with the actual
	 * HMC addresses.
	 * 
	 * @param userInetAddress
	 * @return the resulting connection status
	 * @throws NIAuthenticationFailureException
	 * @throws NIUnavailableServerException
	 */
	public synchronized int connect(InetAddress userInetAddress)
			throws NIAuthenticationFailureException, NIUnavailableServerException {
		final String methodName = "connect()";
		log.logEntry(CLASSNAME, methodName, getId() + "");
		// getConnectionStatus() is not synchronized, so other threads read CONNECTING until this
		// attempt settles.
		i_connectionStatus = CONNECTION_STATUS_CONNECTING;
		// Local result, separate from the field; it stays SUCCESSFUL for return codes 0 and 1.
		int connectionStatus = CONNECTION_STATUS_SUCCESSFUL;
		try {

			log.log(CLASSNAME, methodName,
					"Get the NIServices instance...");
			NIServices niServices = getNIServices();
			log.log(CLASSNAME, methodName, "Have a valid NIServices instance");

			log.log(CLASSNAME, "connect()", "Connecting...");

			int connectstatus = niServices.connect(i_clientType, GemApplicationUtils.getVRMF(), userInetAddress);
			log.log(CLASSNAME, "connect()", "NIServices.connect() return code "
					+ connectstatus);

			// Return code 4 maps to INVALID_PEERS. If the actual HMC1/HMC2 already equal server
			// addresses 0/1, a retry would reach the same peers, so none is made.
			if (connectstatus == 4) {
				if ((getActualIpHMC2() != null)
						&& (getActualIpHMC1().equals(niServices
								.getServerInfo().getAddress(0))
								&& (getActualIpHMC2().equals(niServices
										.getServerInfo().getAddress(1))))) {
					connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS;
				} else {
					// retrying with the User Actual IP...
					i_niServices = new com.ibm.gem.essni.services.NIServices(new NIServicesInfo(
							getActualIpHMC1(), getActualIpHMC2() != null ? getActualIpHMC2() : getActualIpHMC1()),
							i_authInfo);
					niServices = getNIServices();
					// Handle the case where actualIPs are available but they are
					// invalid Peers...
					connectstatus = niServices.connect(i_clientType, GemApplicationUtils.getVRMF(), userInetAddress);
					log.log(CLASSNAME,
							"Invalid Peer ... retry with updated IPs: connect() ",
							"NIServices.connect() return code " + connectstatus);
					
					// After the retry, 4 still means INVALID_PEERS, 0 or 1 keeps SUCCESSFUL, and
					// any other code means SERVER_UNAVAILABLE.
					if (connectstatus == 4)
						connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS;
					else if (connectstatus != 0 && connectstatus != 1)
						connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;
				}
			} else if (connectstatus != 0
					&& connectstatus != 1) {
				connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;
			}

			log.log(CLASSNAME, methodName, "Connected = " + getNIServices().checkConnection());
			// The field is updated only here on the normal path; the catch blocks set it before
			// rethrowing.
			i_connectionStatus = connectionStatus;
			// Called on whichever NIServices made the last attempt, original or rebuilt.
			niServices.setRevertToAddress(i_ipDomain);
		} catch (NIUnavailableServerException exception) {
			i_connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;
			log.logExit(CLASSNAME, methodName,
					"Threw NIUnavailableServerException");
			throw exception;
		} catch (NIAuthenticationFailureException exception) {
			i_connectionStatus = CONNECTION_STATUS_LOGIN_ERROR;
			log.logExit(CLASSNAME, methodName,
					"Threw NIAuthenticationFailureException");
			throw exception;
		} finally {
			// On an exception this logs the local value, which may still read SUCCESSFUL even
			// though the field holds the failure status.
			log.log(CLASSNAME, methodName,
					"domain = " + this + " status ="
							+ connectionStatus);
		}
		log.logExit(CLASSNAME, methodName, "" + connectionStatus);
		return connectionStatus;
	}

	/**
	 * Closes the connection with the server. Also removes all listeners from
	 * the event service.
	 */
	public synchronized void disconnect() {
		final String methodName = "disconnect()";
		log.logEntry(CLASSNAME, methodName);
		// Does nothing, and leaves the status unchanged, when no service is attached or it reports
		// no connection.
		if ((getNIServices() != null) && checkConnection()) {
			try {
				if (getNIServices().getEventService() != null) {
					getNIServices().getEventService().removeAllListeners();
				}
			} catch (NIServerException e) {
				// A failure to remove listeners is only logged; the disconnect and the status
				// change still happen.
				log.logError(CLASSNAME, methodName, ESSNIUtils
						.createInternalExceptionfromNIServerException(e));
			}
			getNIServices().disconnect();
			i_connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;
		}
		log.logExit(CLASSNAME, methodName, null);
	}

	/**
	 * checks for equality. For connection type 10 the ID, storage plex type,
	 * connection state and domain IP are compared; otherwise the storage plex
	 * type and any matching pair of HMC addresses.
	 */
	@Override
	public boolean equals(Object object) {
		final String methodName = "equals";
		boolean isEquals = false;
		if (!(object instanceof EssDomain)) {
			return false;
		}
		
		EssDomain domain = (EssDomain) object;
		log.log(CLASSNAME,"equals", "local Info   = " + getActualIpHMC1() + " | " + getActualIpHMC2() 
				+ "\n" + "Compare Info = " + domain.getActualIpHMC1() + " | " + domain.getActualIpHMC2() + "\n" );
		log.log(CLASSNAME,methodName, "Conn type="+getConnectionType());
		
		// For connection type 10, calls getId() and getI_ipDomain() on this domain without a null
		// check, and compares live connection state.
		if(getConnectionType() == 10) {
			isEquals = (getId().equals(domain.getId())
					&& getStoragePlexType() == domain.getStoragePlexType()
					&& checkConnection() == domain.checkConnection() && getI_ipDomain().equals(domain.getI_ipDomain()));		
		}
		else {
			// Both HMC1 addresses must be present, and any of the four HMC pairings may match,
			// compared as host-address strings.
			boolean test1 = (getActualIpHMC1() !=null && domain.getActualIpHMC1() !=null);
			boolean test2 = (getStoragePlexType() == domain.getStoragePlexType());
			boolean test3  = test1 && getActualIpHMC1().getHostAddress().equals(domain.getActualIpHMC1().getHostAddress());
			boolean test4 = false;
			if(test1 && domain.getActualIpHMC2() != null)
				test4 = getActualIpHMC1().getHostAddress().equals(domain.getActualIpHMC2().getHostAddress());
			boolean test5 = false;
			if(test1 && getActualIpHMC2() != null)
				test5 = getActualIpHMC2().getHostAddress().equals(domain.getActualIpHMC1().getHostAddress());
			boolean test6 = false;
			if((domain.getActualIpHMC2() !=null && getActualIpHMC2() != null))
				test6 = getActualIpHMC2().getHostAddress().equals(domain.getActualIpHMC2().getHostAddress());
			
			// Example: this has (A, B) and the other has (C, A). test4 compares A with A, so with
			// equal plex types the domains are equal even though neither HMC1 matches the other's
			// HMC1.
			isEquals = (test1 && test2 &&(test3 || test4 || test5 ||test6));
		}
		
		return isEquals;
	}

	@Override
	public int hashCode() {
		// Both branches of equals() require equal storage plex types, so equal domains always
		// share this hash; all domains of one type fall into one bucket.
		return i_storagePlexType;
	}

	public int getHMCNum() {
		return hmcNum;
	}

	/**
	 * Overrides the value taken from the address list. connect() compares these addresses against
	 * the server info and uses them to rebuild the service on a retry.
	 */
	public void setActualIpHMC1(InetAddress hmc1) {
		this.i_actualIpHMC1 = hmc1;
	}
	
	public InetAddress getActualIpHMC1() {
		return i_actualIpHMC1;
	}

	public void setActualIpHMC2(InetAddress hmc2) {
		this.i_actualIpHMC2 = hmc2;
	}

	public InetAddress getActualIpHMC2() {
		return i_actualIpHMC2;
	}
	
	@Override
	public String toString() {
		// Computed directly rather than through getConnectionType(), with the same 0 default when
		// no service is attached.
		int connectionType = 0;
		if (getNIServices() != null)
			connectionType = getNIServices().getConnectionType();
		
		// May refresh i_ipAddresses from the server as a side effect.
		NIServicesInfo ipAddresses = getIpAddresses();
		
		StringBuilder sb = new StringBuilder();
		sb.append("[Connection Type=" +connectionType+ "]\n");
		sb.append("[Connection Status=" + i_connectionStatus + "]\n");
		sb.append("[Domain IP=" + getI_ipDomain() + "]\n");
		// The HMC lines show the refreshed server list, which may differ from the actual HMC
		// fields used in equals().
		sb.append("[HMC1=" + (null!=ipAddresses ? ipAddresses.getAddress(0) : "") + "]\n");
		sb.append("[HMC2=" + (null!=ipAddresses ? ipAddresses.getAddress(1) : "") + "]\n");
		sb.append("[ID=" + getId() + "]");
		
		return sb.toString();
	}

}
