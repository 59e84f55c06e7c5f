/*
 * Runs a local socket service that tells a caller whether a given user is currently connected as a
 * DSGUI client. Loading the class creates the single instance, and its constructor starts a
 * background thread that listens on the loopback address. For each connection the thread reads one
 * line of the form user:<name>&&tokn:<token>, validates it, and searches the communication
 * server's connected clients for a match. It replies "1" or "0", or the validation error text,
 * then closes the connection. shutdown() stops the thread by clearing its flag and closing the
 * server socket it blocks on.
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
 * The instance is built eagerly during class initialization, so the port is opened as soon as the
 * class is first used, not when getInstance() is first called.
 */
public class NIAuthenticatedUserMonitor {
    /** Logger for this class */
	private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticatedUserMonitor.class);
    	
	/** Singleton instance of this class */
	private static NIAuthenticatedUserMonitor ual = new NIAuthenticatedUserMonitor();
	
	/** Socket Listener Thread */
	private NIUserAuthenticatedListenerThread listener;
	
	/**
	 * Returns the singleton instance of this class
	 */
	public static NIAuthenticatedUserMonitor getInstance()
	{
		return ual;
	}
	
	/** this constructor is private in order for the class implement the *singleton* pattern */
	private NIAuthenticatedUserMonitor()
	{
	    this.listener = new NIUserAuthenticatedListenerThread();
	    // The listener starts inside the constructor, so there is no separate start step; nothing
	    // here creates a second listener after shutdown, and a Thread cannot be started twice.
	    this.listener.start();
	}
	
	public void shutdown()
	{
	    this.listener.shutDown();
	}

	
	/**
	 * Inner class, so it shares the outer class's static logger; the thread and shutDown()
	 * communicate only through the two volatile fields.
	 */
	private class NIUserAuthenticatedListenerThread extends Thread
	{
	    private static final int CALL_PORT = 13901;
	    /**
	     * Volatile because shutDown() runs on another thread and must see the socket that run()
	     * assigned.
	     */
	    private volatile ServerSocket serverSocket;
        private volatile boolean running;
	    	    
	    public NIUserAuthenticatedListenerThread()
	    {
	        super();
	        // Set before start() so the loop in run() is entered on the first check.
	        this.running = true;
	    }
	            
	    /**
         * @see java.lang.Thread#run()
         */
        public void run()
        {
            
            try
            {
                BufferedReader in;
                PrintWriter out;
                String inputLine, error;
                String[] parameters, param1 = null, param2 = null;
                String user;
                String tokn;

                
                // A null host name resolves to the loopback address, so only local processes can
                // connect; a backlog of 0 lets the socket pick its default queue length.
                this.serverSocket = new ServerSocket(CALL_PORT, 0, InetAddress.getByName(null));
                
                logger.debug_general("Ready to listen on " + CALL_PORT + ".");
                
                while(this.running == true)
                {
                    in = null;
                    out = null;
                    Socket clientSocket = null;
                    try
                    {   
                        // Accept client connection
                        clientSocket = this.serverSocket.accept();
                        logger.debug_general("RAS requested to check whether user is connected.");
                        in = new BufferedReader(new InputStreamReader(
                                                      clientSocket.getInputStream()));
                        out = new PrintWriter(clientSocket.getOutputStream(), true);
                    }
                    catch(IOException e)
                    {
                        // This path is also taken when shutDown() closes the server socket during
                        // accept(); continue then re-checks running, which is false, and the loop
                        // ends.
                        logger.throwable(e);
                        if(clientSocket != null)
                        {
                            clientSocket.close();
                        }
                        continue;
                    }
                    
                    // Both streams are non-null only when accept() and both stream setups
                    // succeeded; after a failure the catch above has already skipped to the next
                    // iteration.
                    if(in != null && out != null)
                    {
                        try
                        {                        
                            // Expected format: user:<name>&&tokn:<token>
                            inputLine = in.readLine();
                            logger.debug_general("Checking RAS input.");
                            
                            // Each check runs only while goahead is still true, so error keeps the
                            // message of the first failed check and a null line never reaches the
                            // string calls below.
                            boolean goahead = true;
                            error = "";
                            // Test input for errors
                            
                            if(inputLine == null && goahead == true)
                            {
                                error = "Invalid format string: Input must not be empty";
                                goahead = !goahead;
                            }
                            // Requires "&&" and at least two colons; "user:bob&&tokn" has one
                            // colon, so its first and last index are equal and it is rejected
                            // here.
                            if(goahead == true && (!inputLine.contains("&&") || !inputLine.contains(":") || inputLine.indexOf(":") == inputLine.lastIndexOf(":")))
                            {
                                error = "Invalid format string: Syntax error, Delimiters not found";
                                goahead = !goahead;
                            }
                            // Only checks that both labels appear somewhere in the line, not their
                            // position.
                            if(goahead == true && (!inputLine.contains("user") || !inputLine.contains("tokn")))
                            {
                                error = "Invalid format string: Syntax error, Identifiers not found";
                                goahead = !goahead;
                            }
                            // The shortest line with one-character values, "user:x&&tokn:y", is 5
                            // + 1 + 2 + 5 + 1 = 14 characters.
                            if(goahead == true && inputLine.length() < 14)  // Less than two identifiers with zero-value
                            {
                                error = "Invalid format string: Identifiers must have a value";
                                goahead = !goahead;
                            }
                            
                            // split into user and token values
                            if(goahead == true)
                            {
                                parameters = inputLine.split("&&");
                                // "user:bob&&tokn:abc" splits into "user:bob" and "tokn:abc", then
                                // into ["user","bob"] and ["tokn","abc"]; index 1 of each holds
                                // the value.
                                param1 = (parameters.length > 1) ? parameters[0].split(":") : new String[0];    // user
                                param2 = (parameters.length > 1) ? parameters[1].split(":") : new String[0];    // tokn
                                // Catches empty values that pass the length test: in
                                // "user:&&tokn:abcdefgh" the part "user:" splits to ["user"]
                                // because split drops trailing empty strings.
                                if(param1.length < 2 || param2.length < 2)
                                {
                                    error = "Invalid format string: Identifiers must have a value";
                                    goahead = !goahead;
                                }
                            }
                            
                            if(goahead == true) 
                            {
                                user = param1[1];
                                tokn = param2[1];
                                
                                boolean userConnected = false;
                                                                
                                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                // Only clients of type "DSGUI" count, and both the token and the
                                // user name must match exactly; the loop stops at the first match.
                                for(NIClientDescriptor cd : commServer.getConnectedClients())
                                {
                                    if(cd.getClientType().equals("DSGUI") == true)
                                    {
                                        if(cd.getClientConnectionToken().equals(tokn) && cd.getUserName().equals(user))
                                        {
                                            userConnected = true;
                                            break;
                                        }
                                    }
                                }
                                
                                logger.debug_general("User " + user + " is " + ((userConnected == true)?"":"not") +  " connected.");
                                // The PrintWriter was created with auto-flush, so println sends
                                // the reply immediately.
                                out.println(((userConnected == true) ? "1" : "0"));
                                logger.debug_general("Response sent.");
                            }
                            else
                            {
                                logger.debug_general(error);
                                // On a validation failure the caller receives the error text
                                // rather than "1" or "0".
                                out.println(error);
                            }
                        }
                        catch(IOException e)
                        {
                            // A read failure is logged and the streams are still closed below, so
                            // one broken client does not stop the listener.
                            logger.debug_general("RAS client disconnected...");
                            logger.throwable(e);
                        } 
                        
                        in.close();
                        out.close();
                    }
                    // Runs for every accepted connection.
                    clientSocket.close();
                } // while(running == true)
            }
            catch (Exception e)
            {
                // Any exception that escapes per-connection handling, such as failing to bind the
                // port, ends the listener.
                logger.debug_general("RAS socket listener error: " +  e.getMessage());
            }
            finally
            {
                
                try
                {
                    if(this.serverSocket != null)
                    {
                        // shutDown() may already have closed this socket; closing an already
                        // closed ServerSocket has no effect.
                        this.serverSocket.close();
                    }
                }
                catch(IOException e)
                {
                    logger.debug_general("RAS socket listener error during closing the socket: " +  e.getMessage());
                }
            }
        }

        public void shutDown()
        {
            // The flag is only checked between connections, so the server socket is closed as
            // well to end a pending accept().
            this.running = false;
            interrupt();
            // Copied to a local so the null check and close() use the same reference even if the
            // field changes.
            ServerSocket socket = this.serverSocket;
            if(socket != null)
            {
                try
                {
                    socket.close();
                }
                catch(IOException e)
                {
                    logger.debug_general("RAS socket listener error during closing the socket: " +  e.getMessage());
                }
            }
        }
	}
}
