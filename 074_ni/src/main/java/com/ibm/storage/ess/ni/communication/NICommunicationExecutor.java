/*
 * Runs a communication through a subclass's executeImpl unless the command's user account is
 * locked. isUserLocked looks up the account only when the agent properties system property names
 * one specific file and the communication is an NICommand. It stores the command's authorization
 * info in the authInfo field, which handleUserLockedException then reads, so that method depends
 * on isUserLocked having run first. For a locked user, an authentication failure is set on the
 * command, the command is sent to each connected client of that user, and execute returns null.
 */
package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.io.IOException;

public abstract class NICommunicationExecutor {

    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationExecutor.class);
    
    private NIAuthorizationInfo authInfo;

	/**
     * Template method to be used by this class
     * @param comm the communication object
     * @return the same type of input communication object with execution response set
     */
    public final NICommunication execute(NICommunication comm) {
        // isUserLocked returns true only for an NICommand, so the cast in the else branch cannot
        // fail.
        if (!isUserLocked(comm)) {
        	return executeImpl(comm);
        } else {
        	handleUserLockedException((NICommand)comm);
        	return null;
        }
    }
    
    /**
     * Subclasses do the real work here; it is reached only when the user is not locked.
     */
    protected abstract NICommunication executeImpl(NICommunication comm);
    
    protected boolean isUserLocked(NICommunication comm) {
    	boolean isLocked = false;
    	
		// Check if running with non-default properties
		String agentProperties = System.getProperty("com.ibm.storage.ess.ni.agent.properties");
		// Under any other agent properties setting, or for a communication that is not an
		// NICommand, no lookup is done and the user counts as unlocked.
		if (agentProperties!=null && 
			agentProperties.equals("NI2107MCAgent.properties") && 
			comm instanceof NICommand) {

        	NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
        	// Kept in the field because handleUserLockedException reads it later to find the
        	// user's clients.
        	authInfo = ((NICommand)comm).getAuthorizationInfo();
        	if (databaseHelper != null && authInfo != null) {
        		String userName = authInfo.getUserName();
				NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper
						.getUserAccount(userName);
        		// An unknown user name, a missing helper or missing authorization info all leave
        		// isLocked false.
        		if (accountToModify != null) {
        			if (accountToModify.isAccountLocked()) {
        				isLocked = true;
        			}
        		}
        	}
    	}
		return isLocked;
    }
    
    protected void handleUserLockedException(NICommand comm) {
		int ec = 3;
		// The command carries the failure back instead of it being thrown, so execute returns null
		// without raising an exception.
		comm.setException(new NIAuthenticationFailureException(ec));
    	
        try {
			NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
			if(commServer != null){
				
				// Every connected client logged in under the same user name, compared ignoring
				// case, gets the failed command, so a user with several sessions gets it on each.
				NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
				for(int i=0;i<clientDescriptors.length;i++){
					if(clientDescriptors[i].getUserName().equalsIgnoreCase(authInfo.getUserName())){
						String token = clientDescriptors[i].getClientConnectionToken();
						// A send failure to one client is logged and the loop goes on to the
						// remaining clients.
						try {
							commServer.send(new NIClientConnectionToken(token), comm);
						} catch (NIUnsupportedException e) {
							logger.throwable(e);
						} catch (NIClientUnavailableException e) {
							logger.throwable(e);
						}
					}
				}
			}
		} catch (IOException e) {
			logger.throwable(e);
		}
    }
}
