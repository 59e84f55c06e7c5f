/*
 * Wraps an NIReliableCommunicationsClientImpl with a per-client id and its own connected flag, so
 * connect and disconnect reach the implementation only when this facade's flag changes. While the
 * flag is false, most queries return fixed defaults (false, null, 0 or 1) and the send methods log
 * and throw NIUnavailableServerException. While it is true, they delegate to impl, and the send
 * methods pass this facade along with the commands. Some methods delegate whatever the flag is:
 * getMFAuthResponse, getHMCsAddress, addPeerHMCConnection and changeInternalNetworkStatus. The
 * facade keeps its own command timeout in milliseconds, which limits a command's timeout only
 * after setCommandTimeout has been called.
 */
package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventServiceFacade;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.net.InetAddress;

class NIReliableCommunicationsClientFacade implements NIReliableCommunicationsClient
{
    /**
     * Target of every delegating call; only genLabel checks it for null.
     */
    private NIReliableCommunicationsClientImpl impl;

    /**
     * Shown in log labels and handed to the event service facade.
     */
    private int id;

    /**
     * Built lazily by getEventService and reused on later calls.
     */
    private NIEventService eventServiceFacade;

    /**
     * Obtained for the implementation class, so this facade's messages appear under that class's
     * logger.
     */
    private static final Logger logger =
            NILoggerFactory.getLogger(NIReliableCommunicationsClientImpl.class);

    /**
     * Set to true only by connect when impl returns 0 or 1, and set to false by disconnect; it
     * gates nearly every delegation below.
     */
    boolean facadeConnected = false;

    int numActiveCommands = 0;

    boolean revertToLocal = false;

    /**
     * Default of 15 minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    long commandTimeout = 15 * 60 * 1000;

    /**
     * Once true, calculateTimeout uses the smaller of this timeout and the command's own; nothing
     * in this class resets it.
     */
    boolean commandTimeoutModified = false;

    /**
     * Kept so a repeated connect on an already connected facade returns the code from the connect
     * that succeeded; before any connect it is 0.
     */
    private int connectRC; /* connect return code */

    private String threadID;

    NIReliableCommunicationsClientFacade(NIReliableCommunicationsClientImpl impl, int id)
    {
        this.impl = impl;
        this.id = id;


        // Captured from the creating thread, so genLabel has an identifier before a connection
        // token exists.
        threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";

    }

    /**
     * Builds a log prefix such as "<client #TOKEN:7> ", using the bracketed thread name and hash
     * code in place of TOKEN when impl has no token.
     */
    private String genLabel()
    {
        NIClientConnectionToken token = null;
        if (this.impl != null)
        {
            token = this.impl.getClientConnectionToken();
        }
        return "<client #" + ((token != null) ? token.toString() : threadID) + ":" + this.id + "> ";

    }

    /**
     * Repeated calls do nothing until connect succeeds again, so impl sees one disconnect per
     * successful connect.
     */
    public synchronized void disconnect()
    {
        if (this.facadeConnected)
        {
            this.impl.disconnect();
            this.facadeConnected = false;
        }
    }

    public synchronized boolean checkConnection()
    {
        if (this.facadeConnected)
        {
            return this.impl.checkConnection();
        }
        else
        {
            return false;
        }
    }

    public synchronized int connect() throws NIAuthenticationFailureException,
            NIUnavailableServerException
    {
        /*
         * only connect through the implementation if the facade is not
         * connected yet.
         */
        if (this.facadeConnected == false)
        {
            try
            {
                // Codes 0 and 1 count as success; any other code leaves the facade disconnected
                // but is still returned to the caller.
                this.connectRC = this.impl.connect();
                if ((this.connectRC == 1) || (this.connectRC == 0))
                {
                    this.facadeConnected = true; /* successfully connected */
                }
            }
            catch (NIAuthenticationFailureException e)
            {
                // Exceptions pass through unchanged and leave facadeConnected false.
                throw e;
            }
            catch (NIUnavailableServerException e)
            {
                throw e;
            }
        }
        /* see what the implementation said */
        return this.connectRC;
    }

    public NIMFAuthResponse getMFAuthResponse()
    {
        return this.impl.getMFAuthResponse();
    }

    /**
     * Integer division truncates: the default 900000 ms reads back as 900, and 1500 ms would read
     * back as 1.
     */
    public long getCommandTimeout()
    {
        /*
         * commandTimout is milliseconds. convert to seconds for return.
         */
        return commandTimeout / 1000;
    }

    /**
     * For example, 60 stores 60000 ms and switches calculateTimeout to the min rule.
     */
    public void setCommandTimeout(long timeout)
    {
        /*
         * convert to milliseconds to set the timeout.
         */
        commandTimeout = timeout * 1000;
        commandTimeoutModified = true;
    }


    public synchronized NIEventService getEventService()
    {
        // Returns null until connected; after a disconnect the facade built earlier is still
        // returned.
        if (this.facadeConnected && (this.eventServiceFacade == null))
        {
            this.eventServiceFacade =
                    new NIEventServiceFacade(this.impl.getEventService(), this.id, this);
        }
        return this.eventServiceFacade;
    }

    public NIClientConnectionToken getClientConnectionToken()
    {
        if (this.facadeConnected)
        {
            return this.impl.getClientConnectionToken();
        }
        else
        {
            return null;
        }
    }


    public synchronized int getStatusOfConnectionToHMC(int hmcNumber)
    {
        if (this.facadeConnected)
        {
            return this.impl.getStatusOfConnectionToHMC(hmcNumber);
        }
        else
        {
            // A disconnected facade reports 1 for every HMC number.
            return 1;
        }
    }


    public int getConnectionType()
    {
        if (this.facadeConnected)
        {
            return impl.getConnectionType();
        }
        else
        {
            return 0;
        }
    }


    /**
     * Not synchronized, unlike connect and disconnect.
     */
    public int getNumberOfActiveCommands()
    {
        if (facadeConnected)
        {
            return numActiveCommands;
        }
        else
        {
            return 0;
        }
    }


    public void updateConnectionPassword(String userAccount, String newPassword)
    {
        if (this.facadeConnected)
        {
            this.impl.updateConnectionPassword(userAccount, newPassword);
        }
    }

    public NICommand send(NICommand command) throws NIServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException
    {
        // All five send methods follow this pattern: delegate with this facade, or log and throw
        // with code 3 when not connected.
        if (facadeConnected)
        {
            return this.impl.send(command, this);
        }
        else
        {
            logger.debug_general(genLabel() + "send called when not connected");
            throw new NIUnavailableServerException(3,
                    "All connections disconnected");
        }
    }


    public NICommand[] sendGroup(NICommand[] commands) throws NIServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException
    {
        if (facadeConnected)
        {
            return this.impl.sendGroup(commands, this);
        }
        else
        {
            logger.debug_general(genLabel() + "sendGroup called when not connected");
            throw new NIUnavailableServerException(3,
                    "All connections disconnected");
        }
    }


    public NICommand[] sendGroupNonBlock(NICommand[] commands) throws NIServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException
    {
        if (facadeConnected)
        {
            return this.impl.sendGroupNonBlock(commands, this);
        }
        else
        {
            logger.debug_general(genLabel() + "sendGroupNonBlock called when not connected");
            throw new NIUnavailableServerException(3,
                    "All connections disconnected");
        }
    }


    public NICommand sendLocal(NICommand command) throws NIServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException
    {
        if (facadeConnected)
        {
            return this.impl.sendLocal(command, this);
        }
        else
        {
            logger.debug_general(genLabel() + "sendLocal called when not connected");
            throw new NIUnavailableServerException(3,
                    "All connections disconnected");
        }
    }

    public NICommand[] sendAll(NICommand[] commands) throws NIServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException
    {
        if (facadeConnected)
        {
            return this.impl.sendAll(commands, this);
        }
        else
        {
            logger.debug_general(genLabel() + "sendAll called when not connected");
            throw new NIUnavailableServerException(3,
                    "All connections disconnected");
        }
    }


    public void setRevertToAddress(java.net.InetAddress val)
    {
        if (facadeConnected)
        {
            impl.setRevertToAddress(val);
        }
    }


    public InetAddress getServerAddressByIndex(int index)
    {
        if (facadeConnected)
        {
            return impl.getServerAddressByIndex(index);
        }
        else
        {
            return null;
        }
    }


    public InetAddress getRevertToAddress()
    {
        if (facadeConnected)
        {
            return impl.getRevertToAddress();
        }
        else
        {
            return null;
        }
    }


    public InetAddress[] getHMCsAddress()
    {
        // Delegates even when this facade is disconnected.
        return impl.getHMCsAddress();
    }


    /**
     * Calculates the timeout value for a command. If a timeout has been set
     * using setCommandTimeout(), the smaller of it and the command's timeout
     * is returned. Otherwise the timeout set in the command is returned.
     * 
     * @param comm The command to calculate the timeout of.
     * @return The client timeout in milliseconds.
     */
    public long calculateTimeout(NICommand comm)
    {
        long timeout;
        // Example: a timeout set to 600000 and a command timeout of 900000 give 600000; a command
        // timeout of 300000 gives 300000.
        if (commandTimeoutModified)
        {
            timeout = Math.min(commandTimeout, comm.getTimeout());
        }
        else
        {
            timeout = comm.getTimeout();
        }
        return timeout;
    }

    public int addPeerHMCConnection(InetAddress peerHMC) throws NIAuthenticationFailureException,
            NIUnavailableServerException
    {
        // Opens the peer connection through impl without checking facadeConnected.
        return this.impl.addPeerHMCConnection(peerHMC);
    }

    public void changeInternalNetworkStatus(int status, int hmc)
    {
        this.impl.changeInternalNetworkStatus(status, hmc);
    }
}
