package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.Properties;

/**
 * Service used for Maintaining the ESSNI server.
 */
public interface NIESSNIService {
	/**
	 * HMC is connected.
	 */
	public final static int HMC_CONNECTED = 0;

	/**
	 * HMC is disconnected.
	 */
	public final static int HMC_DISCONNECTED = 1;

	/**
	 * HMC connection is dead
	 */
	public final static int HMC_CONNECTION_DEAD = 2;

	/**
	 * First HMC.
	 */
	public final static int FIRST_HMC = 0;

	/**
	 * Second HMC.
	 */
	public final static int SECOND_HMC = 1;

	/**
	 * Both Primary and Secondary servers are up and available
	 */
	public final static int SERVER_STATUS_DUAL_MODE_ONLINE = 0;

	/**
	 * Primary Server is up and available
	 */
	public final static int SERVER_STATUS_DUAL_MODE_PRIMARY_SERVER_ONLINE = 1;

	/**
	 * Secondary Server is up and available
	 */
	public final static int SERVER_STATUS_DUAL_MODE_SECONDRY_SERVER_ONLINE = 2;

	/**
	 * ESS-NI server is up and available in single mode configuration
	 */
	public final static int SERVER_STATUS_SINGLE_MODE_ONLINE = 3;

	/**
	 * Retrieve the clients connected to this server.
	 * 
	 * @return the descriptors of the connected clients.
	 */
	public NIClientDescriptor[] getConnectedClients() throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Returns the status of the connection to the requested HMC
	 * 
	 * @param hmcID
	 *            0 or 1 (There are 2 HMCs)
	 * @return {@link #HMC_CONNECTED}, {@link #HMC_DISCONNECTED},
	 *         {@link #HMC_CONNECTION_DEAD}
	 * @throws NIUnsupportedException
	 *             if the requested HMC ID is not valid
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public int getStatusOfConnectionToHMC(int hmcID)
			throws NIUnsupportedException;

	/**
	 * Returns an array of descriptors of clients that are connected to this
	 * server
	 * 
	 * @return an array of descriptors of clients, null.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIClientDescriptor[] who() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Returns an array of descriptors of clients that are connected to this
	 * server
	 * 
	 * @return an array of descriptors of clients, null.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIClientDescriptor[] whoOnServer()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Returns the descriptor of the calling client
	 * 
	 * @return the descriptor of the calling client.
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIClientDescriptor whoami() throws NIServerException;

	/**
	 * Returns the server's client listener thread timeout.
	 * 
	 * @return Server's timeout in seconds.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public long getCommandTimeout() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Used for changing the server's timeout.
	 * 
	 * @param timeout
	 *            Timeout to apply in seconds.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation. Required
	 *             permissions:
	 *             {@link NICustomRolesPermissions#MANAGE_SYSTEM_SETTINGS}
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
	public void setCommandTimeout(long timeout)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Returns the server's retry amount.
	 * 
	 * @return Retry amount.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public int getRetryAmount() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Used for changing the server's retry amount.
	 * 
	 * @param amount
	 *            Amount of retries to apply.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation. Required
	 *             permissions:
	 *             {@link NICustomRolesPermissions#MANAGE_SYSTEM_SETTINGS}
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
	public void setRetryAmount(int amount) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Returns the amount of CCWs currently being executed.
	 * 
	 * @return Amount of commands being executed.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public int getNumberOfActiveCommands() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Returns the server's online status of duplex mode
	 * 
	 * @return True if server is in duplex mode and both servers are online
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public boolean isOnlineAvailable() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Stops either the primary or secondary server.
	 * 
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation. Required
	 *             permissions:
	 *             {@link NICustomRolesPermissions#TROUBLESHOOTING}
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	public void stopServer() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Logs the usage of the given GUI element.
	 * 
	 * @param buttonName
	 *            Name of GUI element.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public void logUsage(String buttonName) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Returns the current status of server's dual/single mode
	 * 
	 * @return On of:
	 *         <ul>
	 *         <li>{@link #SERVER_STATUS_DUAL_MODE_ONLINE}
	 *         <li>{@link #SERVER_STATUS_DUAL_MODE_SECONDRY_SERVER_ONLINE}
	 *         <li>{@link #SERVER_STATUS_DUAL_MODE_PRIMARY_SERVER_ONLINE}
	 *         <li>{@link #SERVER_STATUS_SINGLE_MODE_ONLINE}
	 *         </ul>
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public int getESSNIServerStatus() throws NIUnsupportedException;

	/**
	 * Collects the mrpd data of the server.
	 * 
	 * @return the collected mrpd data.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	public NIMrpdQueryResult collectMrpdData()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Synchronizes the given mrpd data to the peer ESSNI server.
	 * 
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException
	 *             No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	public void syncMrpdDataToPeer(NIESSID[] arrayESSID,
			Properties[] arrayMrpdData) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

}
