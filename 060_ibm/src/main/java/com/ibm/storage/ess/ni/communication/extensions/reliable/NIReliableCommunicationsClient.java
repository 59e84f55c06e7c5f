package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.net.InetAddress;

/**
 * NIReliableCommunicationsClient
 * 
 * This interface gives access to one shot and grouped commands, as well as administrative functions.
 * 
 * This is a client connection to an HMC. A client connection can be created in the NIConnectionFactory.
 * 
 */
public interface NIReliableCommunicationsClient {
    /**
     * send(NICommand)
     * 
     * @param command the command to send
     * @return the server's response to the passed in command
     * @throws NIServerException thrown when we heard back from the server, but it was an exception
     * @throws NIUnauthorizedServerException thrown if the server didn't like the authorization info with the command
     * @throws NIUnsupportedException thrown if the server didn't support the command sent
     * @throws NIUnavailableServerException thrown if the client couldn't hear back from the server in a retry window
     */
    public NICommand send(NICommand command)
        throws NIServerException, NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException;

    /**
     * sendLocal(NICommand)
     * 
     * @param command the command to send
     * @return the local response to the passed in command
     * @throws NIServerException thrown when we heard back from the server, but it was an exception
     * @throws NIUnauthorizedServerException thrown if the server didn't like the authorization info with the command
     * @throws NIUnsupportedException thrown if the server didn't support the command sent
     * @throws NIUnavailableServerException thrown if the client couldn't hear back from the server in a retry window
     */
    public NICommand sendLocal(NICommand command)
        throws NIServerException, NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException;

    /**
     * sendGroup(NICommand[])
     * 
     * This command sends a group of commands and blocks until the group is complete or the group has failed.
     * The group will stop trying to send after one command has failed. If the user wishes to record the
     * point of failure, the responses are stored in an array in the order of the commands with null representing
     * the ones that were not sent.
     * 
     * @param commands the list of commands to send
     * @return the responses from the commands, null representing the ones that weren't sent
     * @throws NIServerException thrown when we heard back from the server, but it was an exception
     * @throws NIUnauthorizedServerException thrown if the server didn't like the authorization info with the command
     * @throws NIUnsupportedException thrown if the server didn't support the command sent
     * @throws NIUnavailableServerException thrown if the client couldn't hear back from the server in a retry window
     */
    public NICommand[] sendGroup(NICommand[] commands)
        throws NIServerException, NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException;

    /**
     * sendGroupNonBlock(NICommand[])
     *  
     * This command sends a group of commands to the server in a way in which we aren't concerned if the 
     * command reaches it's destination. This command won't block, but the responses are also disregarded.
     * 
     * @param commands the list of commands to send
     */
    public NICommand[] sendGroupNonBlock(NICommand[] commands)
        throws NIServerException, NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException;

    /**
     * sendAll(NICommand[])
     * 
     * This sends a list of commands and blocks until every command has received a response or until the
     * communication with the server has been severed. If an exception occurs, the exception thrown by the
     * server is returned in a NIServerException at the proper indexing. All exceptions besides the NIUnsupportException
     * are caught and returned as though it were a server generated NIServerException. If at any point a group of GRs
     * (scalar active) are encountered, the sendGroup method is used.
     * 
     * @param commands the list of commands to send
     * @return the responses from the commands, Exceptions replacing the ones that weren't sent
     */
    public NICommand[] sendAll(NICommand[] commands)
        throws NIServerException, NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException;

    /**
     * Drop all HMC/FSP connections belonging to this client.
     * Responses to any active commands are not guaranteed. If we have any commands that are waiting for responses we ignore
     * them when we disconnect. The getNumberOfActiveCommands method can be used to determine the number of commands with
     * pending responses.
     * 
     */
    public void disconnect();

    /**
     * This may be used to check the status of the connection.  It will return true if we have active connections to an HMC.
     * @return true if we have active connections to an HMC.
     */
    public boolean checkConnection();

    /**
     * connect establishes a connection to the HMC's using the current connection parameters
     * 
     * @return RC_... error code
     */
    int connect() throws NIAuthenticationFailureException, NIUnavailableServerException;

    /**
     * getCommandTimeout
     * @return the current command timeout for this connection in milliseconds.
     */
    public long getCommandTimeout();

    /**
     * getMFAuthResponse
     * @return the multi-factor authentication response held by this connection's
     *         authentication info, or null when no MFA exchange took place.
     */
    public NIMFAuthResponse getMFAuthResponse();

    /**
     * setCommandTimeout
     * @param timeout in milliseconds
     */
    public void setCommandTimeout(long timeout);

    /**
     * getEventService
     * @return event service, null if unable to establish an event service
     */
    public NIEventService getEventService();

    /**
     * getStatusOfConnectionToHMC - get the status of the connection(either local or domain) to the specified HMC
     * @param whichHMC LOCAL_HMC or DOMAIN_HMC
     * @return NICommunicationClientStatusListener.STATUS_UP
     *         STATUS_DOWN
     *         STATUS_NOT_CONNECTED
     */
    public int getStatusOfConnectionToHMC(int whichHMC);

    /**
     * Get the type of connection.  getClientId() in NIConnectionParameters will provide the client 
     * description.
     * 
     * @return CONNECTION_TYPE_TCPIP or CONNECTION_TYPE_FASTCCW
     */
    int getConnectionType();

    /**
     * Get the number of commands awaiting a response
     * @return number of commands awaiting a response
     */
    int getNumberOfActiveCommands();

    /**
     * updateConnectionPassword
     * 
     * UpdateConnectionPassword will update the password and disconnect/connect to change the authentication info.
     */
    void updateConnectionPassword(String oldPassword, String newPassword);

    /**
     * setRevertToAddress
     * 
     * setRevertToAddress should be called when failover or failback occurs.
     * 
     * @param address the IP address to revert HMC connections to
     */
    void setRevertToAddress(InetAddress address);

    /**
     * getRevertToAddress
     * 
     * This just returns the IPAddress that we consider the HMC to be on.
     * The revert to address is only pertinent to RC clients that are created with
     * revertToEnabled set as true. A return of null means that it's either not anything as
     * the RC client is not configured with revertToEnbabled true or we just haven't established
     * our initial server escrow with the HMC yet.
     * 
     * @return IPAddress we consider the HMC to be at
     */
    InetAddress getRevertToAddress();

    /**
     * Return the address of the specified server.  The order is also the order that the servers will be tried 
     * in for failover.
     * @param index
     * @return the address of the server at index or null if this is an RC client created using the constructor that
     * accepts a list of IP addresses.
     */
    InetAddress getServerAddressByIndex(int index);

    /**
     * Get the current HMCs address.
     * @return address for each HMC.
     * 
     */
    InetAddress[] getHMCsAddress();

    /**
     * getClientConnectionToken
     * 
     * @return this client's token
     */
    NIClientConnectionToken getClientConnectionToken();

    /**
     * addPeerHMCConnection
     * 
     * @param ipAddress the address to which we are establishing connections
     * @return 0 indicates success
     */
    int addPeerHMCConnection(InetAddress ipAddress) throws NIAuthenticationFailureException,
                    NIUnavailableServerException;


    /**
     * Used to change the status of the internal network (for the clients on that channel)
     * @param channel 0 or 1
     * @param newStatus NICommunicationClientStatusListener.STATUS_UP or NICommunicationClientStatusListener.STATUS_DOWN
     * 
     */
    public void changeInternalNetworkStatus(int channel, int newStatus);

}
