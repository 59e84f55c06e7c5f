package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * <p>
 * Initial Configuration Services allow a client application to configure the
 * ESS domain.
 * <br>
 * <b>Authorization Requirements:</b>
 * <br>
 * <br>
 * <code>getDomainConfig()</code> requires <code>Unauthorized</code> access
 * <br>
 * <code>getESSs()</code> requires <code>Unauthorized</code> access
 * <br>
 * <code>addESS(NIESSDomainElement ess)</code> requires <code>ConfigureDomain</code> access
 * <br>
 * <code>removeESS(NIESSDomainElement ess)</code> requires <code>ConfigureDomain</code> access
 * <br>
 * <code>setPeer(NIPeerConfigurationElement ess)</code> requires <code>ConfigureDomain</code> access
 * @ibm-api 
 */
public interface NIInitialConfigurationService {
	
	/**
	 * Quick check to determine that the NI server is available.
	 * 
	 * @return <code>NIESSDomainResult</code> containing 0 objects.
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIESSDomainResult getDomainConfig() 	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Returns the configuration information for all known ESSs in the ESS Domain.
	 * 
	 * @return the ESS resource plex information.
	 *
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIESSDomainResult getESSs() 			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Adds an ESS to the ESS Domain configuration.
	 * 
	 * @param essElement the ESS to be added in the ESS resource plex being configured.
	 * @return the ESS resource plex information.
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIESSDomainResult addESS(NIESSDomainElement essElement) 	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Removes an ESS from the ESS Domain configuration.
	 * 
	 * @param essElement the ESS to be removed from the ESS resource plex being configured.
	 * @return the ESS resource plex information.
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIESSDomainResult removeESS(NIESSDomainElement essElement) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Tests the connection to the ESS.
	 * 
	 * @param essElement the ESS to be tested.
	 * @return an <code>NIESSDomainResult</code> containing 0 objects.
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIESSDomainResult testConnection(NIESSDomainElement essElement) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * Sets the peer of the ESS in the ESS resource plex. If there is no peer ESS in the request, the old peer is removed 
	 * from the ESS resource plex specified in the request.
	 * 
	 * @param peerElement <code>NIPeerConfigurationElement</code> containing the ESS to be modified and its peer, if available.
	 * @return the ESS with its peer ESS added or deleted.
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIPeerConfigurationResult setPeer(NIPeerConfigurationElement peerElement) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

}
