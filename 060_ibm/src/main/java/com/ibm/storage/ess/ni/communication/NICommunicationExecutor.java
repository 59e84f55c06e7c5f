package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.io.IOException;

/**
 * <code>NICommunicationExecutor</code> is the abstract class for executing different commands
 * within the NI components.
 */
public abstract class NICommunicationExecutor
{
        private static final Logger logger = NILoggerFactory.getLogger(NICommunicationExecutor.class);

        // Used for checking if user account has been locked to prohibit his operations
        private NIAuthorizationInfo authInfo;

    /**
     * Given a <code>NICommunication</code> command, execute it and return the results as a
     * <code>NICommunication</code>.
     * 
     * @param comm
     *            the <code>NICommunication</code> to execute
     * @return the result of the execution stored in a <code>NICommunication</code>
     */
    public final NICommunication execute(NICommunication comm)
    {
        // Check if user Account has been locked -> if so prevent operation
        if ( !isUserLocked(comm) )
            return executeImpl(comm);
        else
        {
            handleUserLockedException((NICommand)comm);
            return null;
        }
    }

    /**
     * Given a <code>NICommunication</code> command, execute it and return the results as a
     * <code>NICommunication</code>.
     * 
     * @param comm
     *            the <code>NICommunication</code> to execute
     * @return the result of the execution stored in a <code>NICommunication</code>
     */
    protected abstract NICommunication executeImpl(NICommunication comm);
    
    /**
     * Checks whether a user account executing a command has been locked
     * 
     * @param comm the <code>NICommunication</code> to execute
     * @return true if the user account executing a command has been locked
     */
    protected boolean isUserLocked(NICommunication comm)
    {
        boolean isLocked = false;

        // Get agent properties
        String agentProperties = System.getProperty("com.ibm.storage.ess.ni.agent.properties"); //$NON-NLS-1$

        // If agent properties were correctly retrieved and agent is 2107MCAgent
        if (agentProperties != null && agentProperties.equals("NI2107MCAgent.properties") && comm instanceof NICommand)
        {
            NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
            authInfo = ((NICommand)comm).getAuthorizationInfo();
            if ( databaseHelper != null && authInfo != null )
            {
                String userName = authInfo.getUserName();

                // Check if account is locked
                NIUserAccountImpl accountToModify = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);
                if ( accountToModify != null )
                {
                    if ( accountToModify.isAccountLocked() )
                    {
                        isLocked = true;
                    }
                }
            }
        }
        return isLocked; 
    }
    
    protected void handleUserLockedException(NICommand comm)
    {
        int ec = 3;
        comm.setException(new NIAuthenticationFailureException(ec));
        try
        {
            NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
            if ( commServer != null )
            {
                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();               
                for ( int i=0; i<clientDescriptors.length; i++ )
                {
                    // Find the connected clients of the locked user
                    if ( clientDescriptors[i].getUserName().equalsIgnoreCase(authInfo.getUserName()) )
                    {
                        // Send the failed command to the client connection
                        String token = (clientDescriptors[i]).getClientConnectionToken();
                        int tokenInt =(int) Long.parseLong(token, 16); 
                        try
                        {
                            commServer.send(new NIClientConnectionToken(tokenInt), comm);
                        }
                        catch (NIUnsupportedException e)
                        {
                            logger.throwable(e);
                        }
                        catch (NIClientUnavailableException e)
                        {
                            logger.throwable(e);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            logger.throwable(e);
        }
    }
}
