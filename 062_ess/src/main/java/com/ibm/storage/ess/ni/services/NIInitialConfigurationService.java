package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * This is the network interface to manage the configuration of ESS domain.
 */
public interface NIInitialConfigurationService
{
    /**
     * Retrieves the domain resource associated with this ESS logical device.
     *
     * @return {@code NIESSDomainResult} containing the domain configuration.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIESSDomainResult getDomainConfig() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Retrieves a list of Enterprise Storage Servers in this domain.
     *
     * @return {@code NIESSDomainResult} containing a list of Enterprise Storage Servers in this domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIESSDomainResult getESSs() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Adds an Enterprise Storage Server to the ESS domain.
     *
     * @param domainElement the Domain element.
     * @return {@code NIESSDomainResult} containing an add domain result contain Enterprise Storage Server element added to the ESS domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult addESS(NIESSDomainElement domainElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Adds an Enterprise Storage Server and its secondary server, if any, to the ESS domain.
     *
     * @param domainElement the Domain element.
     * @param force whether to force the operation.
     * @return {@code NIESSDomainResult} containing a list of Enterprise Storage Server in this domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult addESSPlex(NIESSDomainElement domainElement, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes an Enterprise Storage Server from the ESS domain.
     *
     * @param domainElement the Domain element.
     * @return {@code NIESSDomainResult} containing a list of Enterprise Storage Server in this domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult removeESS(NIESSDomainElement domainElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes an Enterprise Storage Server and its secondary server, if any, from the ESS domain.
     *
     * @param domainElement the Domain element.
     * @param force whether to force the operation.
     * @return {@code NIESSDomainResult} containing a list of Enterprise Storage Server in this domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult removeESSPlex(NIESSDomainElement domainElement, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Tests the connection to an Enterprise Storage Server.
     *
     * @param domainElement the Domain element.
     * @return {@code NIESSDomainResult} containing a list of Enterprise Storage Server in this domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    NIESSDomainResult testConnection(NIESSDomainElement domainElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Set the peer for this domain instance administrator. This method is for stand-alone configuration.
     *
     * @param peerElement Peer configuration result of configuration result plus the name of peer domain
     * @return {@code NIPeerConfigurationResult} the result for setting the peer.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIPeerConfigurationResult setPeer(NIPeerConfigurationElement peerElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the specified peer domain as the peer of the specified plex domain.
     *
     * @param peerElement peer configuration element. The target ESS ID contained is part of the plex in this operation.
     * @param authenticationInfo authentication information.
     * @return {@code NIESSDomainResult} containing an add plex domain result contains the list of Enterprise Storage Server from the ESS domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult setPeerPlex(NIPeerConfigurationElement peerElement, NIAuthenticationInfo authenticationInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes a peer domain for the specified administrator.
     *
     * @param peerElement peer configuration result for the administrator, and the name of peer domain.
     * @return {@code NIPeerConfigurationResult} the result for removing the peer.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIPeerConfigurationResult removePeer(NIPeerConfigurationElement peerElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes a peer domain for the specified plex domain.
     *
     * @param peerElement peer configuration element. The target ESS ID contained is part of the plex in this operation.
     * @param force flag which indicates whether to forcefully remove the peer.
     * @return {@code NIESSDomainResult} contains the result for removing the peer for the plex domain.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult removePeerPlex(NIPeerConfigurationElement peerElement, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Retrieves the machine information of this ESS logical device.
     *
     * @param domainElement the Domain element.
     * @return {@code NIESSDomainResult} containing the machine information.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIESSDomainResult getMachineInfo(NIESSDomainElement domainElement)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Initiates a plex domain.
     *
     * @param nickname the Domain nickname.
     * @param password the Plex password.
     * @return {@code NIESSDomainResult} which indicate the successful initiation of the plex.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult initiatePlex(String nickname, String password)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Discontinues this plex domain.
     *
     * @param force whether to force the operation.
     * @return {@code NIESSDomainResult} which indicate the successful discontinuation of the plex.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult discontinuePlex(boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies the password of this plex domain.
     *
     * @param password Password of the plex.
     * @return {@code NIESSDomainResult} which indicate the successful modification of plex password.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult modifyPasswordPlex(String password)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies the nickname of this plex domain.
     *
     * @param nickname Nickname of the plex.
     * @return {@code NIESSDomainResult} which indicate the successful modification of plex nickname.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
    NIESSDomainResult modifyNicknamePlex(String nickname)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
