/*
 * Supplies the server-management interface for a model that offers no such management: the class
 * holds no fields and no transport, so every call answers locally. Most methods throw
 * NIUnsupportedException at once. Three return constants instead: getRetryAmount and
 * getNumberOfActiveCommands give 0 and isOnlineAvailable gives true, so code that polls these sees
 * fixed values, not errors. Since nothing is stored, calls may come in any order.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIESSNIService;

import java.util.Properties;

public class NIESSNIServiceImpl implements NIESSNIService
{
    
    /**
     * Nothing to set up; an instance carries no state.
     */
    public NIESSNIServiceImpl()
    {
    }

    /**
     * No client list is built; the call throws.
     */
    public NIClientDescriptor[] getConnectedClients()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
        
    }

    /**
     * Reading and setting the command timeout both throw, so no timeout can be stored or read
     * back.
     */
    public long getCommandTimeout() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public void setCommandTimeout(long timeout) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Fixed at 0; setRetryAmount throws, so this value can never change.
     */
    public int getRetryAmount() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {

        return 0;
    }

    public void setRetryAmount(int numRetries) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Always 0, since nothing here tracks commands in flight.
     */
    public int getNumberOfActiveCommands() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        return 0;
    }

    public boolean isOnlineAvailable() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        // does no check; always reports the server as available
        return true;
    }

    /**
     * No shutdown is attempted.
     */
    public void stopServer() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
        
    }

    /**
     * The HMC number is ignored; only NIUnsupportedException is declared.
     */
    public int getStatusOfConnectionToHMC(int hmc) throws NIUnsupportedException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Declares only NIServerException but throws NIUnsupportedException, which therefore is a
     * subtype of it or unchecked.
     */
    public NIClientDescriptor whoami() throws NIServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIClientDescriptor[] who() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The usage text is not recorded anywhere.
     */
    public void logUsage(String usage) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Collecting and syncing this data both throw; the ID and property arrays of the sync call are
     * never read.
     */
    public NIMrpdQueryResult collectMrpdData() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public void syncMrpdDataToPeer(NIESSID[] essid, Properties[] properties) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * No status code is returned; callers get the exception for any server state.
     */
    public int getESSNIServerStatus() throws NIUnsupportedException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Throws in the same way as who and getConnectedClients.
     */
    public NIClientDescriptor[] whoOnServer() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
}
