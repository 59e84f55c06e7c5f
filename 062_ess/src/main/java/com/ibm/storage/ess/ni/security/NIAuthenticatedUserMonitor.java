/*
 * Runs a singleton background thread that listens on a loopback TCP port and answers one-line
 * queries of the form user:NAME&&tokn:TOKEN. The monitor instance is built during class
 * initialization, and its constructor starts the listener thread, so the listener is already
 * running by the time getInstance returns. Each accepted connection is read for one line, which is
 * checked in stages. It is answered with "1" when a connected DSGUI client has that user name and
 * token, "0" when none does, or an error text. shutdown ends the loop by clearing a flag and
 * closing the server socket.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Answers local RAS requests asking whether a given user, identified by its
 * connection token, is currently connected through the DSGUI client.
 */
public class NIAuthenticatedUserMonitor
{
    /**
     * Logger for this class
     */
    private static final Logger logger =
        NILoggerFactory.getLogger(NIAuthenticatedUserMonitor.class);
    
    /**
     * the singleton instance of this object 
     */
    private static NIAuthenticatedUserMonitor ual = new 
                                            NIAuthenticatedUserMonitor();

    /**
     * Field initializers run before the constructor body, so this thread object already exists
     * when the constructor calls start on it.
     */
    private NIUserAuthenticatedListenerThread listener = 
        new NIUserAuthenticatedListenerThread();

    /**
     * @return the singleton instance of this object 
     */
    public static NIAuthenticatedUserMonitor getInstance()
    {
        return ual;
    }    
    
    /**
     * constructor
     */
    private NIAuthenticatedUserMonitor()
    {        
        // Loading the class therefore opens the listener, and there is no separate start method; a
        // Thread can be started only once.
        listener.start();
    }
    
    /**
     * Stops the listener thread.
     */
    public void shutdown()
    {        
        // Delegates to the listener's shutDown and does not wait for the thread to finish.
        listener.shutDown();
    }

    
    /**
     * this class is responsible for listening on the local socket for RAS
     * requests about connected users.
     */
    private class NIUserAuthenticatedListenerThread extends Thread {
        /**
         * This will be the port number we will utilize
         */
        private static final int CALL_PORT = 13901;

        /**
         * Socket that this thread will be listening on
         */
        private volatile ServerSocket serverSocket;
        
        /** 
         * set to false if the thread is asked to shut down
         */
        private volatile boolean running = true;

        /**
         * Set up this server socket and begin listening on it.
         */
        @Override
        public void run() 
        { 
            // Declared outside the loop so the catch block can close a socket that was accepted
            // before stream setup failed; it holds the last accepted socket between iterations.
            Socket clientSocket = null;
            try 
            {
                // bind to the loopback address only, so only local
                // connections are accepted
                serverSocket = new ServerSocket(CALL_PORT, 0, InetAddress.getByName(null));                   
      
                logger.debug_general("Ready to listen on " + CALL_PORT + ".");
                
                // running is volatile, so a false written by shutDown on another thread is seen at
                // the next check; a blocked accept notices it only once the close in shutDown
                // makes accept throw.
                while (running) 
                {       
                    BufferedReader in = null;
                    PrintWriter out = null;
                    try
                    {
                        // Clients are served one at a time, so a second local client waits in the
                        // backlog until this one is answered and closed.
                        clientSocket = serverSocket.accept();
                        
                        logger.debug_general("RAS requested to check whether user is connected.");
                        
                        // create the in and out streams for this client connection.
                        in = new BufferedReader(new InputStreamReader(
                                        clientSocket.getInputStream()));
                        out = new PrintWriter(clientSocket.getOutputStream(), true);
                    }
                    catch (IOException e) 
                    {
                        // A failed accept, including the one caused by shutDown closing the server
                        // socket, is logged and the loop retries; on shutdown the continue reaches
                        // the running check, now false, so the loop ends. If the close below
                        // throws, the exception leaves through the outer catch and the listener
                        // stops.
                        logger.throwable(e);
                        if (clientSocket != null)
                        {
                            clientSocket.close();
                        }
                        continue;
                    }
                    
                    if (in != null && out != null)                    
                    {
                        try 
                        {
                            String inputLine = "";
                            // Only the first line is read; readLine returns null when the client
                            // closes without sending a line, which the first check turns into an
                            // error reply.
                            inputLine = in.readLine();
                            
                            logger.debug_general("Checking RAS input: " + inputLine);
                            
                            boolean goahead = true;
                            String error = "";
                            
                            // Each check runs only while goahead is still true, so the first
                            // failure sets the reply and later checks are skipped; this also keeps
                            // a null line away from the contains calls below.
                            if(inputLine == null && goahead)
                            {
                                error = "Invalid format string: Input must not be empty";    
                                goahead = !goahead;
                            }
                            
                            // Requires an "&&" and at least two distinct colons: "user:a&&tokn:b"
                            // has colons at indexes 4 and 12 and passes, while "user:a&&tokn" has
                            // one and is rejected.
                            if (goahead && (!inputLine.contains("&&")
                                    || !inputLine.contains(":")
                                    || inputLine.indexOf(":") == inputLine.lastIndexOf(":")))
                            {                                            
                                error = "Invalid format string: Syntax error, Delimiters not found";
                                goahead = !goahead;
                            }
                            
                            // The labels are only checked for presence anywhere in the line; the
                            // values are later taken by position, the first segment as user and
                            // the second as token.
                            if (goahead && (!inputLine.contains("user")
                                    || !inputLine.contains("tokn")))
                            {
                                error = "Invalid format string: Syntax error, Identifiers not found";
                                goahead = !goahead;
                            }
                            
                            // "user:" plus "&&" plus "tokn:" is 12 characters, so the shortest
                            // accepted line, 14 characters, leaves two for values, as in
                            // "user:a&&tokn:b". A line such as "user:ab&&tokn:" passes here, but
                            // its second segment splits to one element and the
                            // ArrayIndexOutOfBoundsException handler answers it.
                            if (goahead && inputLine.length() < 14)
                            {
                                error = "Invalid format string: Identifiers must have a value";
                                goahead = !goahead;
                            }                                                        
                                                
                            if (goahead)
                            {
                                // input looks good
                                String[] parameters = inputLine.split("&&");
                                // Only index 1 of each split is used, so "user:a:b&&tokn:t" gives
                                // user "a" and drops anything after a second colon; segments after
                                // a second "&&" are ignored.
                                String[] param1 = parameters[0].split(":");
                                String[] param2 = parameters[1].split(":");
                                String user = param1[1];
                                String tokn = param2[1];
                                boolean userConnected = false;
                                
                                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] cds = commServer.getConnectedClients();
                                
                                for (NIClientDescriptor cd : cds)
                                {
                                    // Client type, token and user name must all match exactly; the
                                    // loop stops at the first such client.
                                    if (cd.getClientType().equals("DSGUI") &&
                                            cd.getClientConnectionToken().equals(tokn) &&
                                            cd.getUserName().equals(user))
                                    {
                                        // this is the user they are asking, 
                                        // we are not concerned with who else
                                        // may be logged in as this user
                                        userConnected = true;
                                        break;
                                    }
                                }
                                
                                logger.debug_general("User " + user + " is " + ((!userConnected) ? "not" : "") + " connected.");
                                
                                out.println((userConnected ? "1": "0"));                                        
                                
                                logger.debug_general("Response sent.");                                                    
                            }
                            else
                            {
                                logger.debug_general(error);
                                
                                // A validation failure sends the error text itself as the reply
                                // instead of 0 or 1.
                                out.println(error);
                            }
                        } 
                        catch (IOException e) 
                        {
                            // A read or write failure is only logged; the streams and socket are
                            // still closed below and the loop moves on to the next client.
                            logger.debug_general("RAS client disconnected...");
                            logger.throwable(e);
                        }
                        catch (ArrayIndexOutOfBoundsException e)
                        {
                            // Raised when a split leaves fewer than two parts; the client gets the
                            // same message as the length check sends.
                            String error = "Invalid format string: Identifiers must have a value";
                            logger.debug_general(error);
                            out.println(error);
                        }
                        in.close();
                        out.close();
                    }
                    clientSocket.close();                    
                } 
            } 
            catch (Exception e) 
            {
                // Reached when binding the port fails or an exception escapes the loop; the thread
                // then ends and no further requests are answered.
                logger.debug_general("RAS socket listener error: " + e.getMessage());
            } 
            finally 
            {
                try 
                {
                    if (serverSocket != null) 
                    { 
                        // Runs however run exits, so the port is released; closing an already
                        // closed ServerSocket has no effect.
                        serverSocket.close(); 
                    }
                } 
                catch (IOException e) 
                {
                    logger.debug_general("RAS socket listener error during closing the socket: " + e.getMessage());
                }
            }     
        }
        
        
        /**
         * call this to shut down the thread
         */
        public void shutDown()
        {
            // Clearing the flag first means that when the close below makes accept fail, the loop
            // sees running false and exits instead of retrying.
            running = false;
            
            interrupt();
            
            // interrupt() does not end a pending accept(), closing the socket does
            ServerSocket socket = serverSocket;
            // The local copy is null if the listener has not bound yet; then only the flag stops
            // the loop.
            if (socket != null) 
            {
                try 
                {
                    socket.close();
                } 
                catch (IOException e) 
                {
                    logger.debug_general("RAS socket listener error during closing the socket: " + e.getMessage());
                }
            }
        }
    }
}
