/*
 * Accepts one socket connection at a time from either of two fixed remote hosts, reads filtered
 * serialized messages from it, and forwards each one by its destination server name. run loops
 * through a fixed sequence: cleanup, open the listening socket, accept until an allowed peer
 * connects, wrap its stream, close the listener, then hand off to handlePCIXConnection until that
 * session ends. Destinations starting with HMC go through the routing table and connection
 * monitor, with one retry on the other HMC name. The local server name goes to a process channel
 * or to the internal handler. shutdown runs on another thread and shares the socket, stream and
 * flag fields with run.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class NIMessageRouterCNCThread extends Thread {

  private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterCNCThread.class);
  /**
   * Classes in com.ibm.storage.ess.ni and its subpackages, anything under java., and the one
   * calendar zone class are allowed; the trailing !* rejects every other class, so readUnshared
   * fails on them.
   */
  private static final ObjectInputFilter messageFilter =
    ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");
  /**
   * Volatile so that when shutdown clears it from another thread, the loops in run and
   * handlePCIXConnection both see the change.
   */
  private volatile boolean      bRunning = true;
  private ServerSocket serverSocket = null;
  private Socket       sock = null;
  private ObjectInputStream  ois = null;
  private int  serverPort = 1759;

  /**
   * Creates a new <code>NIMessageRouterCNCThread</code>.
   */

  public NIMessageRouterCNCThread()
  {
    super("NIMessageRouterCNCThread");
  }

  /**
   * Overwrites serverSocket without closing the old one; run calls cleanup first, so the previous
   * listener is already closed.
   */
  public void getServerSocket() throws IOException
  {
   serverSocket = NIConnectionFactory.getConnectionFactory().createNewServerSocket(serverPort);
   logger.debug_general("Creating server socket on port " + serverPort);
  }

  //
  // cleanup anything we've created
  //
  private void cleanup()
  {
    // Each resource is closed separately and its errors are swallowed, so a failure on one still
    // lets the others close; nulling the fields makes repeat calls harmless.
    if ( serverSocket != null )
    {
      try
      {
        serverSocket.close();
      }
      catch ( IOException ex )
      {
        // Ignore it, we're cleaning up anyways
      }

      serverSocket = null;
    }

    if ( ois != null )
    {
      try
      {
        ois.close();
      }
      catch (Exception e)
      {
      }
      ois = null;
    }

    if ( sock != null )
    {
      try
      {
        logger.debug_general("Closing " + sock );
        sock.close();
      }
      catch (Exception e)
      {
      }
      sock = null;
    }
  }

  /**
   *   Wait for an incoming PCIX connection from one of the accepted addresses and handle its messages.
   */
  public void run() 
  {
    logger.debug_general("PCIX: Server starting");

    while ( bRunning == true )
    {

      try
      {
        // Releases the socket and stream from the previous session before listening again.
        cleanup();
        getServerSocket();
        logger.debug_general("PCIX: Waiting for connection.");

        // Peers whose address matches neither allowed host are closed and sock is reset to null,
        // so accept runs again.
        while (sock == null)
        {
          sock = serverSocket.accept();
          if (!sock.getInetAddress().getHostAddress().equals("192.0.2.0") &&
              !sock.getInetAddress().getHostAddress().equals("192.0.2.1"))
          {
            logger.warning("PCIX: Invalid remote IP: " + sock.getInetAddress().getHostAddress());
            sock.close();
            sock = null;
          }
        }
        logger.debug_general("PCIX: Incoming connection " + sock );

        //
        // Allocate a stream for incoming data
        //
        ois = new ObjectInputStream (sock.getInputStream());
        // Set before the first read, because ObjectInputStream rejects a filter change once
        // reading has begun.
        ois.setObjectInputFilter(messageFilter);

        logger.debug_general("PCIX: Input stream created " + sock );

        // With the listener closed, no other client can connect during this session; the outer
        // loop reopens it once the session ends.
        serverSocket.close();      // only interested in one connection!
        serverSocket = null;


        handlePCIXConnection();
      }
      catch ( Exception ex )
      {
        // Waits five seconds before retrying, so a repeated bind or accept failure does not spin.
        logger.throwable(ex);
        try {
          // An interrupt from shutdown ends this sleep early, and the loop then sees bRunning
          // false.
          Thread.sleep(5000);
        }
        catch (InterruptedException e) {
        }
      }
    }
    logger.debug_general("PCIX: Server stopped");
  }


  private void handlePCIXConnection() 
  {
    logger.debug_general("PCIX: Server starting");

    while ( bRunning == true )
    {
      NIMessage incomingMessage = null;

      try {
        // A non-NIMessage object raises ClassCastException, which skips only that message; a
        // filter rejection is an IOException and ends the session.
        incomingMessage = (NIMessage) ois.readUnshared();

        logger.debug_general("PCIX: Read msg: " + incomingMessage);


        if (incomingMessage != null) {
          NIMessageRouterAddress dadr =
            incomingMessage.getMessageHeader().getDestinationAddress();
    
          if (dadr.getEssServerName().startsWith("HMC")) {
            NIRoutingTableEntry rte;

            rte = NIRoutingTable.getRoutingTable().get(dadr.getEssServerName());
            // With no routing entry for the name, the message is dropped without a log line.
            if (rte != null) {
              NIMessageRouterReturnStatus rc =
                NIMessageRouterConnectionMonitor.getConnectionMonitor().writeMessage( rte, incomingMessage);

              // status 9: message sent successfully
              if (rc.getStatus() == 9) {
                logger.debug_general("PCIX: Successful routing msg " + incomingMessage + " to SMC: " + dadr);
              } else {
                logger.warning("PCIX: Failed to route msg " + incomingMessage +
                    " to SMC: rc = " + rc.getStatus());

                // Try the other HMC

                String serverName = (dadr.getEssServerName().equals("HMC1") ? "HMC2" : "HMC1");
                incomingMessage.getMessageHeader().getDestinationAddress().setServerName(serverName);

                rte = NIRoutingTable.getRoutingTable().get(serverName);
                if (rte != null) {
                  logger.debug_general("PCIX: Successful routing msg " + incomingMessage + " to SMC: " + dadr);
                  rc = NIMessageRouterConnectionMonitor.getConnectionMonitor().writeMessage( rte, incomingMessage);

                  if (rc.getStatus() == 9) {
                    logger.debug_general("PCIX: Successful routing msg " + incomingMessage + " to SMC: " + dadr);
                  } else {
                    logger.warning("PCIX: Failed to route msg " + incomingMessage +
                        " to SMC: rc = " + rc.getStatus());
                  }
                }


              }
            }

          } else if (dadr.getEssServerName().equals(NIMessageRouterMetaData.getEssServerName())) {
            routeToChannel(incomingMessage);
          } else {
            logger.warning("PCIX: Invalid destination " + dadr);

          }
        } else {
          // A null read ends the session, and run then listens for a new connection.
          logger.error("PCIX: read null msg");
          break;
        }


      }
      catch (IOException ex) {
        logger.throwable(ex);
        break;
      }
      catch (ClassCastException cce) {
        logger.warning("PCIX: Invalid message received " + cce.getMessage());
      }
      catch (Exception e)
      {
        logger.throwable(e);
        break;
      }
    }

  }

  private void routeToChannel( NIMessage message )
  {
    try
    {
      // Send to based on process channel ID
      int channelID = message.getMessageHeader().getDestinationAddress().getProcessChannelID();
      logger.debug_general("PCIX: Sending to channel: " + channelID );

      // Channel 666 hands the whole NIMessage to the internal handler; any other ID gets only the
      // payload written to its channel's input stream.
      if(channelID != 666){
        NIMessageRouterChannel processChannel =
          NIProcessChannelTable.getProcessChannelTable().get( channelID );
  
        if ( processChannel != null )
        {
          NIMessageRouterInputStream inputStream = processChannel.getNIMessageRouterInputStream();
             // The stream is opened before every write.
             inputStream.open();
             inputStream.writeObject( message.getMessage() );
        }
        else
        {
          logger.error("PCIX: Unknown Process Channel ID: " + channelID);
        }
      }else{
          NIInternalMessageHandler.getInternalMessageHandler().
          processMessage(message);
      }
    }
    catch ( Exception ex )
    {
      // Logged and not rethrown, so one failed delivery keeps the connection reading.
      logger.warning("PCIX: Unable to route to channel.");
      logger.throwable( ex );
    }
  }

  /**
   *   Make sure the Message Router Server Thread shuts down when exiting the system.
   */
  public void shutdown() 
  {
    // The flag is cleared first so the loops stop, interrupt wakes the retry sleep, and cleanup
    // closes the sockets so a blocked accept or read throws and returns.
    bRunning = false;
    interrupt();
    cleanup();
  }

}
