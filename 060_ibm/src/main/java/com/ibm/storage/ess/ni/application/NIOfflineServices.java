package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.client.extensions.services.NIOfflineServicesHolder;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;

/**
 * NIServices implementation backed by an offline storage plex.
 */
public class NIOfflineServices extends NIServices {

	// -----------------//
	// - Data Members - //
	// -----------------//

	/**
	 * Anchor for the logger
	 */

	private static final Logger logger =
			NILoggerFactory.getLogger(NIServices.class);

	private NIOfflineStoragePlex plex;

	private NIReliableCommunicationsClient rcc;

	// ------------------ //
	// - Constructors - //
	// ------------------ //

	/**
	 * Constructs the an Offline NIServices.  NIServicesInfo and NIAuthenticationInfo are passed on to NIServices.
	 *
	 * @param plex		an NIOfflineStoragePlex.  This specifies the configuration of the Offline NIServices.
	 * @param rcc	an NIReliableCommunicationsClient used by the offline services holder.
	 */
	public NIOfflineServices(NIServicesInfo servicesInfo, NIAuthenticationInfo authInfo, NIOfflineStoragePlex plex, NIReliableCommunicationsClient rcc) {
		super(servicesInfo, authInfo);
		this.plex = plex;
		this.rcc = rcc;
		// The holder is built here because connect() does nothing for this class, so the service
		// getters work without connecting. disconnect() is also a no-op here, so the holder is
		// never cleared.
		servicesHolder = new NIOfflineServicesHolder(rcc, plex);
	}

	// ----------------//
	// - Public Methods -    //
	// ----------------//

	/**
	 * Connects the NIServices instances.
	 * For the Offline NIServices, this is a no-op
	 * @return always NIServices.CONNECTION_SUCCESSFUL
	 */

	public synchronized int connect() throws NIUnavailableServerException, NIAuthenticationFailureException {
		// No network step takes place; this always reports success.
		return NIServices.CONNECTION_SUCCESSFUL;
	}

	/**
	 * Disconnects the NIServices instances.
	 * For the Offline NIServices, this is a no-op
	 */

	public synchronized void disconnect() {
	}

	@Override
	public boolean checkConnection() {
		// This always returns true, whatever the state of rcc.
		return true;
	}

	public NIClientDescriptor[] getConnectedClients() {
		// This returns null rather than an empty array, so callers must check for null.
		return null;
	}

	public int getCommandTimeout() {
		// The timeout is always 0 here, and setCommandTimeout ignores its argument.
		return 0;
	}

	public void setCommandTimeout(long timeout) {

	}

	public int getRetryAmount() {
		// The retry amount is always 0 here, and setRetryAmount ignores its argument.
		return 0;
	}

	public void setRetryAmount(int retryAmount) {

	}

	@Override
	public int getConnectionType() {
		return NIServices.CONNECTION_TYPE_OFFLINE;
	}

	@Override
	public synchronized NIOfflineDomainService getOfflineDomainService() {
		return ((NIOfflineServicesHolder) servicesHolder).getOfflineDomainService();
	}
}
