/*
 * Serves Derby utility requests over a loopback socket owned by NIDerbyUtilityConnectionManager,
 * one connection at a time. Each connection must send the integer 1 and then one serialized
 * packet; the packet's database and request type choose a call on the system event database
 * manager. The result is wrapped in a response packet, written back, and the connection is closed.
 * shutdown clears the alive flag and closes both sockets, so a blocked accept fails and the loop
 * ends.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIDerbyUtilityPacket;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDatabaseManager;

import java.util.Arrays;

/**
 * This class is responsible for listening on the local socket for
 * Derby Utility requests from RAS.
 */
public class NIDerbyUtilityClientListener extends Thread
{
    /**
     * Logger for this class
     */
    private static final Logger logger = NILoggerFactory.getLogger(
        NIDerbyUtilityClientListener.class);

    private NIDerbyUtilityConnectionManager connManager =  null;
    
    private volatile boolean alive;

    private NISystemEventDatabaseManager seDatabaseManager;
    
    /**
     * Only the manager is created here; the server socket is opened when run starts.
     */
    public NIDerbyUtilityClientListener()
    {
        connManager = new NIDerbyUtilityConnectionManager();
        alive = false;
        seDatabaseManager = NISystemEventDatabaseManager.getInstance();
    }

    @Override
    public void run()
    {
        // Set on the listener thread at start; shutdown clears it from another thread, which is
        // why the field is volatile.
        alive = true;

        // If the port cannot be bound, the thread logs the failure and ends without serving any
        // request.
        if(setupServerSocket())
        {
            logger.debug_general("Ready to listen on " + 
                    NIDerbyUtilityConnectionManager.getPortNumber() + ".");
            
            while(alive)
            {
                logger.debug_general("Waiting for RAS Derby Client to connect.");
                
                // Returns false when accept or stream setup fails; once shutdown has closed the
                // server socket every call fails, so the loop logs once more and exits on the
                // cleared flag.
                if(connManager.listenForConnection())
                {
                    logger.debug_general("RAS connected and requested a derby action.");
                    
                    // The manager returns -1 when the integer cannot be read, so a read failure
                    // and any count other than 1 are both rejected here.
                    int numOfPackets = connManager.readNumberOfPacketsToExpect();

                    if(numOfPackets != 1)
                    {
                        logger.error("Failed to read the number of packets, so closing"
                                + " the connection.");
                        
                        //getting in here is not a known state, so we are just closing
                        //this connection and restarting the loop
                        connManager.closeConnection();
                        
                        continue;
                    }

                    boolean failedReading = false;
                    
                    // readPacket returns null when reading fails, including a dropped connection
                    // or a class outside the manager's permitted packages.
                    NIDerbyUtilityPacket packet = connManager.readPacket();
                    
                    if (packet == null)
                    {
                        failedReading = true;
                    }
                    
                    if (failedReading)
                    {
                        logger.error("Failed to read the number of packets specified, so"
                                + " closing connection");
                        
                        connManager.closeConnection();
                        
                        continue;
                    }

                    //we have the packet!
                    int reqType = packet.getRequestType();
                    int db = packet.getDatabase();

                    logger.debug_general("Processing derby action requested by RAS, type: "
                        + reqType);
                    
                    NIDerbyUtilityPacket response = null;
                    NIDerbyUtilityResult result = null;

                    // database 0: system event database
                    if (db == 0)
                    {
                        // request types: 0 test connection, 3 health check,
                        // 1 backup, 2 restore
                        if(packet.getRequestType()== 0)
                            result = seDatabaseManager.testConnection();
                        else if(packet.getRequestType()== 3)
                            result = seDatabaseManager.checkDatabaseHealth();
                        else if (packet.getRequestType()== 1)
                        {
                            // Backup takes only the first option as its path, while restore below
                            // receives all options as a list.
                            String pathname = packet.getOptions()[0];                            
                            result = seDatabaseManager.backupDatabase(pathname);
                        }
                        else if (packet.getRequestType()== 2)
                        {
                            result = seDatabaseManager.restoreDatabase(
                                    Arrays.asList(packet.getOptions()));
                        }                        
                    }

                    // A database other than 0, or a request type outside 0 to 3, leaves result
                    // null; db 1 or type 4, for example, gets a response with no result and code
                    // 2.
                    if(result != null)
                    {
                        // The response echoes the request type and database and carries the
                        // result's own code.
                        response = new NIDerbyUtilityPacket(reqType, db, 
                                result, result.getCode());
                    }
                    else
                    {
                        response = new NIDerbyUtilityPacket(reqType, db, null, 
                            2);
                    }
                    
                    // Written before the connection is closed, followed by a one-second pause
                    // inside sendResponse.
                    sendResponse(response);
                    
                    connManager.closeConnection();
                }
                else
                {
                    logger.error("Failed to connect to a client.  Going to retry.");
                }
            }
        }
        else
        {
            logger.error("Unable to create the server socket to listen to the RT");
        }         
    }

    /**
     * this function takes the response and sends it to the Derby Utility
     * @param response the response to send to the RAS
     */
    private void sendResponse(NIDerbyUtilityPacket response)
    {
        // writePacket only logs an IOException, so a client that has already gone does not stop
        // the loop.
        connManager.writePacket(response);
        
        // brief pause after writing the response
        try
        {
            sleep(1000);
        }
        catch(InterruptedException e)
        {
            // An interrupt from shutdown cuts the pause short and is only logged.
            logger.throwable(e);
        }
    }

    /**
     * this function creates the local server socket
     * @return true if successful
     */
    private boolean setupServerSocket()
    {
        return connManager.createServerSocket();
    }

    public void shutdown()
    {
        logger.debug_general("Shutting down NIRASDerbyClientListener.");
        
        // Cleared before the closes so that the failures they cause in run end the loop instead of
        // starting a retry.
        alive = false;
        connManager.closeConnection();
        connManager.closeServerConnection();
        
        // Also ends the pause in sendResponse if one is under way.
        interrupt();
    }
}
