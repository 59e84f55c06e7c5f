package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.client.NIConnectionTimeoutException;
import com.ibm.storage.ess.ni.communication.extensions.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIGetClientTokenCommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * <code>NICommunicationClientExecutor</code> is a <code>NICommunicationExecutor</code> that gets
 * initialized with an <code>NIClientConnectionToken</code> (which may be null). When
 * <code>execute</code> is called, an
 * <code>NIGetClientTokenCommunication</code> is expected. The <code>NIClientConnectionToken</code> is stored in the
 * <code>NIGetClientTokenCommunication</code> and returned as the return value.
 */
public class NICommunicationClientExecutor extends NICommunicationExecutor implements NICommunicationConstants
{
        private static final Logger      logger = NILoggerFactory.getLogger(NICommunicationClientExecutor.class);
        private NIClientConnectionToken  clientID = null;
        private boolean                  connectionEstablished = false;
        private boolean                  communicationReceived = false;
        
        /**
         * Constructor for <code>NICommunicationClientExecutor</code>.
         * 
         * @param ID
         *            - the <code>NIClientConnectionToken</code> to initialize this
         *            <code>NICommunicationClientExecutor</code> with
         */
        public NICommunicationClientExecutor(NIClientConnectionToken ID)
        {
                this.clientID = ID;
        }

        /**
         * @see NICommunicationExecutor#executeImpl(com.ibm.storage.ess.ni.communication.NICommunication)
         * 
         *      If <code>comm</code> is not of type <code>NIGetClientTokenCommunication</code>, the
         *      connection is marked as not established and null is returned. Otherwise, the
         *      <code>NIClientConnectionToken</code> is added to the <code>NIGetClientTokenCommunication</code>.
         */
        protected NICommunication executeImpl(NICommunication comm)
        {
            synchronized( this )
            {
                NIGetClientTokenCommunication gctComm = null;
                communicationReceived = true;
                
                try
                {
                        gctComm = (NIGetClientTokenCommunication) comm;
                        gctComm.setToken(clientID);
                        connectionEstablished = true;
                }
                catch (ClassCastException e)
                {
                        connectionEstablished = false;
                }
                comm = gctComm;
            
                notify();
            }
            
            
            return comm;
        }

        /**
         * Waits on the reception of the connection establishing <code>NICommunication</code> command,
         * for at most 60 seconds.
         * 
         * @return true if the connection has been established
         * @throws NIConnectionTimeoutException
         *             if the connection is not established after waiting
         */
        public boolean isConnectionEstablished() throws NIConnectionTimeoutException
        {
        	synchronized ( this )
        	{
                if( !communicationReceived )
                {
    	        	try
    	        	{
    	        		// Lets be fairly patient ... 60 seconds to be exact
    	        		long deadline = System.currentTimeMillis() + 60000L;
    	        		long remaining = 60000L;
    	        		while( !communicationReceived && remaining > 0 )
    	        		{
    	        			wait(remaining);
    	        			remaining = deadline - System.currentTimeMillis();
    	        		}
    		            if( !connectionEstablished )
    		            	throw new NIConnectionTimeoutException();
    	           }
    	           catch ( InterruptedException e )
    	           {
    	        	   logger.throwable(e);
    	        	   Thread.currentThread().interrupt();
    	        	   throw new NIConnectionTimeoutException();
    	           }
                }
            }
            return connectionEstablished;
        }
}
