package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * ESS Network Interface Service for service providers.
 */
public interface NIESSNIService {

    /**
     * Get a report of the clients connected for the logged in domain.
     * 
     * @return Report containing the client IPs of currently connected CD and HD processes.
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public NIClientDescriptor[] getConnectedClients() throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Retrieve the server processing timeout.
     * 
     * @return Server processing timeout in milliseconds.
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public long getCommandTimeout() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException;

    /**
     * Set the server processing timeout.
     * 
     * @param milliseconds -
     *            The server will return timeout exceptions for commands tht are not completed within this timeframe. 0 is
     *            no timeout. Any negative value represents and invalid argument.
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public void setCommandTimeout(long milliseconds) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Retrieve the server timeout retry count.
     * 
     * @return Retry count
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public int getRetryAmount() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException;

    /**
     * Set the server retry count.
     * 
     * @param retryAmount -
     *            The server will attempt the retries that many times to complete the command. 0 is no retry. Any
     *            negative value represents and invalid argument.
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public void setRetryAmount(int retryAmount) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Retrieve the count of the current active commands.
     * 
     * @return Count of the number of active commands
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public int getNumberOfActiveCommands() throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Determine whether the CA is logged into both CDs or not.
     * 
     * @return true if the NI is in the queue on both CDs. False otherwise.
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public boolean isOnlineAvailable() throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Stop the server.
     * 
     * @exception NIUnavailableServerException
     *                Signals that this object is no longer available.
     * @exception NIServerException
     *                Signals a generic server exception.
     * @exception NIUnsupportedException
     *                Signals this method is not supported.
     * @exception NIUnauthorizedServerException
     *                Signals the caller is not authorized.
     */
    public void stopServer() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException;
}
