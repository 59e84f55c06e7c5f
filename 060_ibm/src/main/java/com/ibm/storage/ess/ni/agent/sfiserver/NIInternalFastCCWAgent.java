/*
 * Bridges client FastCCW requests to an NIFastCCWServer through one NIFastCCWIOStreamServer per
 * connected client, keyed by connection token in a shared table. connect creates and registers the
 * stream and asks the server to accept it. read, send and ack look up that stream and forward to
 * it, and close removes the entry and closes it. closeFromServer removes an entry only if it still
 * holds the given stream. setFCCWServer must be called before any connect can succeed.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.fastccw.NIFastCCWServer;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWData;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWDataImpl;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamServer;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NIInternalFastCCWAgent implements
        NIInternalFCCWService
{
    // client table key is connectionToken, value is ioStream instance
    private Map clientTable =
            Collections.synchronizedMap(new HashMap());
    private NIFastCCWServer fccwServer;
    private static final Logger logger = NILoggerFactory.getLogger(NIInternalFastCCWAgent.class);
    
    /**
     * Until this is set, connect throws NIServerException(2) and no client can be registered.
     */
    public void setFCCWServer(NIFastCCWServer fccwServer)
    {
        this.fccwServer = fccwServer;
    }
    
    /**
     * Returns SUCCESS even for a null or unknown token, so closing twice is harmless. Once the
     * entry is removed, later read, send or ack calls for the token fail with NIIOException(7).
     */
    public NIFastCCWData close(NIClientConnectionToken clientID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        if (clientID != null) {
            logger.debug_general("removing client " + clientID);
            NIFastCCWIOStreamServer ioStream = 
                    (NIFastCCWIOStreamServer)clientTable.remove(clientID);
            if (ioStream != null) {
                ioStream.closeFromAgent();
            }
        }
        
        return NIFastCCWDataImpl.SUCCESS;
    }
    
    /**
     * Identity comparison keeps a stale stream from removing a newer one. If a client closes and
     * reconnects with stream B, a late server close for old stream A finds B and leaves it
     * registered.
     */
    public void closeFromServer(NIClientConnectionToken clientID,
            NIFastCCWIOStreamServer streamServer)
    {
        if (clientID != null) {
            // Holding the map lock makes the get-and-remove atomic with respect to connect's
            // check-and-put.
            synchronized (clientTable) {
                NIFastCCWIOStreamServer ioStream = 
                        (NIFastCCWIOStreamServer)clientTable.get(clientID);
                if (ioStream == streamServer) {
                    // remove client table entry - this is server 
                    // initiated
                    logger.debug_general("server closing connection: " +
                            "removing client " + clientID);
                    clientTable.remove(clientID);
                } else {
                    // old reference is still being used
                    logger.warning("old reference to " + clientID + 
                            " still in use.  Ignoring close");
                }
            }
        } else {
            logger.warning("Client that was closed " +
                    "tried to close again.  Ignoring");
        }
        // clean up - close the given stream in any case
        streamServer.closeFromAgent();
    }
    
    public NIFastCCWData connect(NIClientConnectionToken clientID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException,
            NIIOException
    {
        if (this.fccwServer == null) {
            throw new NIServerException(2, 
                    "FastCCW server has not been started! Need Retry later!");
        }
        // The lock keeps two concurrent connects for the same token from both creating and
        // registering streams.
        synchronized (clientTable) {
            if (!clientTable.containsKey(clientID)) {
                // create an ioStream object and a corresponding client table 
                // entry so we know that the client is connected
                NIFastCCWIOStreamServer ioStream = 
                        new NIFastCCWIOStreamServer(this, clientID);
                // The entry is registered before acceptConnection and removed again on a non-zero
                // rc, so a failed connect leaves no entry behind.
                clientTable.put(clientID, ioStream);
                
                // get the resource scope
                String userResourceScope = null;
                // The user scope is taken only when the caller runs on an NICommandProcessor whose
                // authorization info has a non-null scope; otherwise null is passed to the server.
                Thread currentThread = Thread.currentThread(); 
                if (currentThread instanceof NICommandProcessor) {
                    NIAuthorizationInfo auth =
                            ((NICommandProcessor)currentThread).getAuthorizationInfo();
                    if (auth != null && auth.getUserScope() != null) {
                        userResourceScope = auth.getUserScope();
                    }
                }
                // Now call connect on the server; a non-zero rc means failure
                int rc = fccwServer.acceptConnection(ioStream, userResourceScope);
                if (rc != 0) {
                    clientTable.remove(clientID);
                    logger.error("got failed accept (" + rc + 
                            ") from FastCCW for connecting client " + 
                            clientID);
                    throw new NIIOException(1);                
                }
                logger.debug_general("client " + clientID + 
                        " connected to FastCCW server");
            } else {
                // A repeated connect keeps the existing stream and still returns SUCCESS.
                logger.warning("client " + clientID + 
                        " trying to connect again");
            }
        }
        
        return NIFastCCWDataImpl.SUCCESS;
    }

    public NIFastCCWData read(NIClientConnectionToken clientID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException,
            NIIOException
    {
        NIFastCCWIOStreamServer ioStream = 
                (NIFastCCWIOStreamServer)clientTable.get(clientID);
        if (ioStream == null) {
            throw new NIIOException(7);
        } else {
            // The value returned is what this escrow issues, not anything readRequested returns,
            // so the stream must be handed the escrow before issueIou is called.
            NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIFastCCWData.class);         
            ioStream.readRequested(escrow);
            return (NIFastCCWData)escrow.issueIou();
        }
    }

    public NIFastCCWData send(NIClientConnectionToken clientID,
            NIFastCCWData data)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException,
            NIIOException
    {
        NIFastCCWIOStreamServer ioStream = 
                (NIFastCCWIOStreamServer)clientTable.get(clientID);
        if (ioStream == null) {
            throw new NIIOException(7);
        }
        // The data is handed to the client's stream, and SUCCESS is returned without reporting a
        // result from the stream.
        ioStream.deliverData(data);
        
        return NIFastCCWDataImpl.SUCCESS;
    }
    
    public NIFastCCWData ack(NIClientConnectionToken clientID, Long sequenceNumber)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException,
            NIIOException
    {
        NIFastCCWIOStreamServer ioStream = 
                (NIFastCCWIOStreamServer)clientTable.get(clientID);
        if (ioStream == null) {
            throw new NIIOException(7);
        }
        // The sequence number goes unchanged to the client's stream; an unknown token fails above
        // with NIIOException(7), like read and send.
        ioStream.ack(sequenceNumber);
        
        return NIFastCCWDataImpl.SUCCESS;
    }
}
