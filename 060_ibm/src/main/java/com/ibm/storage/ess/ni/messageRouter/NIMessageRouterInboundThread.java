/*
 * Accepts inbound router connections on its own thread and hands each accepted socket to a new
 * NIMessageHandlerThread. run picks one of two modes. The first is a blocking ServerSocket loop on
 * the ESS server port. The second is a non-blocking Selector loop that listens on a primary
 * address (ESS server port) and a secondary address (backup server port) at the same time. In
 * selector mode each pass compares the metadata's current addresses with lastPrimaryIP and
 * lastSecIP; a change, or a failed select, sets a flag that makes the loop close and rebind both
 * listeners before selecting again. The volatile running flag ends both loops, and shutdown clears
 * it, closes the sockets and calls NIMessageHandlerThread.shutdownAllHandlers.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/******************************************************************************/
/**
 * Class NIMessageRouterInboundThread
 * 
 */
/*****************************************************************************/
public class NIMessageRouterInboundThread extends Thread
{
   private static final Logger logger = 
      NILoggerFactory.getLogger(NIMessageRouterInboundThread.class);
   /** The ServerSocket used in non-discovery mode */
   private ServerSocket serverSocket = null;
   
   /** the selector used for nio programming in discovery mode */
   private Selector selector = null;
   
   /**the sleep time when we can't create the socket */
   private static final int SOCKET_CREATE_RETRY_SLEEP = 10000;
   
   /**the primary listen socket */
   private ServerSocketChannel primaryListenSocket = null;
   
   /**the secondary listen socket */
   private ServerSocketChannel secListenSocket = null;
   
   /**the flag indicate the primary ip address has changed */
   private boolean boolPriIPChanged = false;
   
   /**the flag indicate the secondary ip address has changed */
   private boolean boolSecIPChanged = false;
   
   /**the flag indicate a select-error happened */
   private boolean boolNewExOnSelector = false;
   
   /**the last primary ipaddress  */
   private InetAddress lastPrimaryIP = null;
   
   /**the last secondary ipaddress  */
   private InetAddress lastSecIP = null;
   
   /**
    * Volatile because shutdown clears it from another thread while the accept loops read it on
    * every pass; run sets it to true when the thread starts.
    */
   private volatile boolean running = false;
   
   /***************************************************************************/
   /**
    * 
    * Constructor.
    *
    */
   /**************************************************************************/
   public NIMessageRouterInboundThread() 
   {
      super("NIMessageRouterInboundThread");
      try
      {
         // An IOException here is only logged, so the thread can still be started;
         // readServerSocket creates the ServerSocket itself when this field is still null.
         initialize();
      }
      catch (IOException e)
      {
         logger.error("Unable to initialize Inbound thread");
         logger.throwable(e);
      }
   }
   
   /***************************************************************************/
   /**
    * 
    * initialize.
    * 
    * @throws IOException 
    *
    */
   /**************************************************************************/
   public final void initialize() throws IOException
   {
      // Non-discovery mode opens the blocking listener at once; otherwise only the current
      // addresses are recorded, so the first checkIp pass sees no change and the first
      // createBothServerSockets binds to these addresses.
      if(NIMessageRouterMetaData.isNonDiscoveryMode())
      {
         // plain or SSL as the outbound connections are (agent types 2 and 3 use no SSL)
         this.serverSocket = 
            NIConnectionFactory.getConnectionFactory(NIMessageRouterMetaData.areSSLConnectionsActive()).createNewServerSocket(
                  NIMessageRouterMetaData.getEssServerPort());
      } 
      else
      {
         lastPrimaryIP = NIMessageRouterMetaData.getPrimaryInetAddress();
         lastSecIP = NIMessageRouterMetaData.getSecondaryInetAddress();
      }
   }
   
   /***************************************************************************/
   /**
    * Finalize.
    * 
    * @throws IOException 
    * 
    * @see java.lang.Object#finalize()
    *
    */
   /**************************************************************************/
   public void finalize() throws IOException
   {
      // Closes the blocking listener first, then the selector and both channels; shutdown also
      // calls this method directly.
      if(this.serverSocket !=null)
      {
         this.serverSocket.close();
      }
      closeBothServerSockets();
   }
   
   /***************************************************************************/
   /**
    * 
    * Listen for incoming connections.
    *
    */
   /**************************************************************************/
   public void run()
   {
      running = true;
      try
      {
         // The mode is decided by areBackupNetworkInterfacesActive, which is a separate test from
         // the isNonDiscoveryMode check in initialize.
         if (NIMessageRouterMetaData.areBackupNetworkInterfacesActive())
         {
            selectChannels();
         } else
         {
            readServerSocket();
         }
      }
      catch (Exception e)
      {
         // Reached only for exceptions that escape the loops; after logging, run returns and the
         // thread ends.
         logger.throwable(e);
         logger.error("Exiting either because socket accept failed or unable to start thread.");
      }
   }
   
   /***************************************************************************/
   /**
    * shutdown.
    *
    */
   /**************************************************************************/
   public void shutdown()
   {
      running = false;
      
      try
      {
         // The interrupt wakes a thread that is sleeping in a retry wait. A thread blocked in
         // ServerSocket.accept is released instead by the close inside finalize: the resulting
         // SocketException is logged, and the loop then sees running as false.
         interrupt();         
         finalize();
         closeBothServerSockets();
         // Runs after the listeners are closed, so no new handler can be started while the
         // existing handlers are being stopped.
         NIMessageHandlerThread.shutdownAllHandlers();
      }
      catch (IOException e)
      {
         logger.throwable(e);
      }
   }
   
   /**************************************************************************/
   /*****                   Non-Discovery Method                          *****/
   /**************************************************************************/
   
   /***************************************************************************/
   /**
    * readServerSocket
    * 
    * @throws IOException
    *
    */
   /**************************************************************************/
   private void readServerSocket() throws IOException
   {
      // Each pass accepts at most one connection; the loop ends once running is false or the
      // metadata reports the ESS server as down.
      while((NIMessageRouterMetaData.isEssServerUp()) && (running == true))
      {
         // The counter restarts on every outer pass, so it counts consecutive failures within one
         // rebuild attempt only.
         int retry_count = 0;
         try
         {
            // Rebuilds the listener whenever it is missing or closed, for example when initialize
            // failed; each attempt is followed by a SOCKET_CREATE_RETRY_SLEEP wait of 10 s.
            while (serverSocket == null || serverSocket.isClosed())
            {
               //create a new serverSocket
               try
               {
                  ++retry_count;
                  serverSocket = 
                     NIConnectionFactory.getConnectionFactory(NIMessageRouterMetaData.areSSLConnectionsActive()).createNewServerSocket(
                           NIMessageRouterMetaData.getEssServerPort());
               }
               catch(IOException e)
               {
                  // Warns only on every 60th failed attempt; with the 10 s wait that is about
                  // every ten minutes (attempt 60 at roughly 600 s, attempt 120 at roughly 1200
                  // s).
                  if (retry_count % 60 == 0)
                  {
                     logger.warning("Unable to create server socket: " + e.getMessage() + " " + retry_count + " attempts");
                  }

               }

               Thread.sleep(SOCKET_CREATE_RETRY_SLEEP);
            }
         }
         catch (InterruptedException ie)
         {
            // An interrupt during the wait, such as the one from shutdown, ends the thread instead
            // of retrying.
            logger.warning("Server socket create interrupted ");

            //exit the server thread
            return;
         }
      
         try
         {
            // Blocks until a client connects; each connection gets its own handler thread, so the
            // loop returns to accept at once.
            Socket client = serverSocket.accept();
            logger.debug_general("Incoming connection " + client );
            NIMessageHandlerThread mh = new NIMessageHandlerThread(client);
            mh.start();
         }
         catch (IOException e)
         {
            // A failed accept does not end the loop; after shutdown closes the socket, the next
            // condition check sees running as false and exits.
            logger.error("Unable to accept incoming connection");
            logger.throwable(e);
         }
      }
   }
   
   /**************************************************************************/
   /*****                   Discovery Method                              *****/
   /**************************************************************************/
   
   /***************************************************************************/
   /**
    * checkIp
    * 
    */
   /**************************************************************************/
   private void checkIp()
   {
      InetAddress tmpPriAdd = null;
      InetAddress tmpSecAdd = null;
      //check for primary
      tmpPriAdd = NIMessageRouterMetaData.getPrimaryInetAddress();
      // A null last address counts as changed only when the current one is non-null, so null to
      // null is no change. A non-null last address with a null current one is a change, because
      // equals(null) is false.
      if(null == lastPrimaryIP)
      {
         if(lastPrimaryIP != tmpPriAdd)
         {   
            boolPriIPChanged = true;
            logger.debug_detailed("boolPriIPChanged=" + boolPriIPChanged
          		    + " lastPrimaryIP =" + lastPrimaryIP + " cur Primary Ip=" 
          		    + tmpPriAdd );
            // Storing the new address raises the flag once per change; only resetFlag clears it,
            // after the listeners have been rebuilt.
            lastPrimaryIP = tmpPriAdd;
         }
      }
      else if(!lastPrimaryIP.equals(tmpPriAdd))
      {
         boolPriIPChanged = true;
         logger.debug_detailed("boolPriIPChanged=" + boolPriIPChanged 
      		    + " lastPrimaryIP =" + lastPrimaryIP + " cur Primary Ip=" 
      		    + tmpPriAdd);
         lastPrimaryIP = tmpPriAdd;
      }
      
      // The secondary address is checked the same way, independently of the primary result.
      tmpSecAdd = NIMessageRouterMetaData.getSecondaryInetAddress();
      //check for Secondary
      if(null == lastSecIP)
      {
         if(lastSecIP != tmpSecAdd)
         {
            boolSecIPChanged = true;
            logger.debug_detailed("boolSecIPChanged=" + boolSecIPChanged 
                    	    + " lastSecIP =" + lastSecIP + " cur Secondary Ip=" 
                    	    + tmpSecAdd);
            lastSecIP = tmpSecAdd;
         }
      }
      else if(!lastSecIP.equals(tmpSecAdd))
      {
         boolSecIPChanged = true;
         logger.debug_detailed("boolSecIPChanged=" + boolSecIPChanged 
                   	    + " lastSecIP =" + lastSecIP + " cur Secondary Ip=" 
                   	    + tmpSecAdd);
         lastSecIP = tmpSecAdd;
      }
   }
   
   /***************************************************************************/
   /**
    * needResetServer
    * @return boolean
    * 
    */
   /**************************************************************************/
   private boolean needResetServer()
   {
      // Any one of the three flags rebuilds both listeners and the selector, even if only one
      // address changed.
      if(boolNewExOnSelector || boolPriIPChanged || boolSecIPChanged)
      {
         return true;
      }
      
      return false;
   }
   
   /***************************************************************************/
   /**
    * resetFlag
    * 
    */
   /**************************************************************************/
   private void resetFlag()
   {
      boolNewExOnSelector= false;
      boolPriIPChanged = false;
      boolSecIPChanged = false;
   }
   
   /***************************************************************************/
   /**
    * setExcFlag
    * 
    */
   /**************************************************************************/
   private void setExcFlag()
   {
      // Set when select throws, so the next pass of selectChannels closes and recreates the
      // selector and both channels.
      boolNewExOnSelector= true;
   }
   
   /***************************************************************************/
   /**
    * closeBothServerSockets
    * 
    */
   /**************************************************************************/
   private void closeBothServerSockets()
   {
      try
      {
         // Closing the selector cancels its registrations. The channels are closed in finally so
         // they are released even if the selector close throws.
         if(selector != null)
         {
            selector.close();
         }
         logger.debug_general("Close both server socket");  
      }
      catch (IOException e)
      {
         logger.error("exception is caught close the server ");
         logger.throwable(e);
      }
      finally
      {
         closePrimaryServerSocket();
         closeSecondaryServerSocket();
         // Nulling the fields makes isListenSocketEstablished report false and makes
         // checkAndCreateSelector open a new selector on the next pass.
         selector = null;
         primaryListenSocket =null;
         secListenSocket = null;
      }
   }
   
   /***************************************************************************/
   /**
    * closePrimaryServerSocket
    * 
    */
   /**************************************************************************/
   private void closePrimaryServerSocket()
   {
      try
      {
         if(primaryListenSocket != null)
         {
            primaryListenSocket.close(); 
            logger.debug_general("close the primary server socket");
         }
      }
      catch (IOException e)
      {
         logger.error("exception is caught when close primary server socket");
         logger.throwable(e);
      }
      finally
      {
         // The field is nulled even if close threw, so the next pass opens a fresh channel instead
         // of reusing a broken one.
         primaryListenSocket =null;
      }
   }
   
   /***************************************************************************/
   /**
    * closeSecondaryServerSocket
    * 
    */
   /**************************************************************************/
   private void closeSecondaryServerSocket()
   {
      try
      {
         if(secListenSocket != null)
         {
            secListenSocket.close();
            logger.debug_general("close the secondary server socket");
         }
      }
      catch (IOException e)
      {
         logger.error("exception is caught when close the secondary server socket");
         logger.throwable(e);
      }
      finally
      {
         secListenSocket = null;
      };
   }
   
 
   /**
    * Method selectChannels
    * @throws IOException 
    * 
    */
   private void selectChannels() throws IOException
   {
      //creat both server socket
      try
      {
         // A failure here is logged and the loop below still starts; its per-pass checks recreate
         // whichever listener is missing.
         createBothServerSockets();
      }
      catch (Exception ex)
      {
         logger.error("Create Server hits error, and Thread would exsit!!");
         logger.throwable(ex);
      }
      
      while (running)
      {
         try
         {
            int nRet = 0;
            // Addresses are checked before needResetServer, so a change seen on this pass triggers
            // the rebuild on the same pass.
            checkIp();
            if(needResetServer())
            {
               logger.debug_general(" we need to reset the server ");
               closeBothServerSockets();
               createBothServerSockets();
               // Flags are cleared only after the rebuild, so a change detected during it is not
               // lost on the next checkIp.
               resetFlag();      
            }
            
            //check server socket if null again, recreate them
            if(!isPrimaryListenSocketEstablished())
            {
               // A listener that was closed by a failed pass, or skipped because its address was
               // invalid, is retried here on every pass: about every 3 s of select timeout, or
               // every 10 s while both are missing.
               createPrimarySocket();
            }
            
            if(!isSecondaryListenSocketEstablished())
            {
               createSecondarySocket();
            }
            
            // With neither listener bound, the loop waits 10 s instead of selecting on a selector
            // with nothing registered.
            if(!isPrimaryListenSocketEstablished() && !isSecondaryListenSocketEstablished())
            {
               //no server socket in there, sleep some time and go on
               Thread.sleep(SOCKET_CREATE_RETRY_SLEEP);
               continue;
            }
            
            try
            {
               // Waits at most 3000 ms, so an address change is noticed within about 3 s even when
               // no client connects.
               nRet = this.selector.select(3000L);
            }
            catch(Exception e)
            {
               //flag the selector error so the server sockets are reset
               setExcFlag();
               logger.error(" caught a exception in select() ");
               logger.throwable(e);
               continue;
            }
            
            // Zero means the timeout passed with no ready key; the loop goes straight back to the
            // address check.
            if(0 == nRet)
            {
               //time out, go on and check for ip change
               continue;
            }
            
            if(nRet > 0)
            {
               Iterator iter = this.selector.selectedKeys().iterator();
               SelectionKey key = null;
               SocketChannel newRwSocket =null;;
               ServerSocketChannel readyListenSocket =null;;
               
               while(iter.hasNext())
               {
                  try
                  {
                     key = (SelectionKey)iter.next();
                     // The key must be removed by hand; the selector never clears its selected-key
                     // set, so a kept key would be reported again after the next select.
                     iter.remove();
                     // Only OP_ACCEPT is registered, but any key that is not acceptable is skipped
                     // rather than cast and accepted.
                     if(!key.isAcceptable())
                     {
                        continue;
                     }
                     
                     //accept incoming connection
                     //create new socket from listenSocket;
                     readyListenSocket = (ServerSocketChannel)key.channel();
                     logger.debug_detailed(" we have connect request in the Listensocket = [" +         
                           			   readyListenSocket + "]");
                     // In non-blocking mode accept returns null when no connection is pending; the
                     // exception this causes on the next line is caught below and skips only this
                     // key.
                     newRwSocket = readyListenSocket.accept();
                     logger.debug_general(" Listensocket = [" + readyListenSocket.socket().getInetAddress()
                     	                + "] accept a new sokcet= [" + newRwSocket + "]");
                     //set keep alives true and linger on exit
                     newRwSocket.socket().setKeepAlive(true);
                     // SO_LINGER on with 0 s makes a later close discard unsent data and reset the
                     // connection instead of ending it gracefully.
                     newRwSocket.socket().setSoLinger(true,0);
                     
                     //create new mh thread
                     NIMessageHandlerThread mh = new NIMessageHandlerThread(newRwSocket.socket());
                     mh.start();
                  }
                  catch (Exception e)
                  {
                     // A failure on one key is logged and the remaining ready keys are still
                     // processed.
                     logger.error("  Exception in process accept event ");
                     logger.throwable(e);
                  }
               } 
            }
         }
         catch (Exception e)
         {
            // Any other failure drops the selector and both listeners; the next pass rebuilds them
            // through the establishment checks above.
            closeBothServerSockets();
            logger.error("Exception is thrown:");
            logger.throwable(e);
         }
      }
   }
   
   /**
    * Method createBothServerSockets
    */
   private void createBothServerSockets()
   {
      // Listeners are created only when a selector is available, because each one must register
      // with it.
      if( checkAndCreateSelector())
      {
         createPrimarySocket();
         createSecondarySocket();
      }
   }
   
   /**
    * Method checkAndCreateSelector
    * @return boolean
    */
   private boolean checkAndCreateSelector()
   {
      boolean selectorExsited = true;
      //if have not selector, create one
      if(selector == null || !selector.isOpen())
      {
         try
         {
            selector = Selector.open();
            logger.debug_general(" successfully create the selector ");
         }
         catch (IOException e1)
         {
            logger.error(" unable to create the selector ");
            logger.throwable(e1);
            // When the selector cannot be opened, any existing channels are closed and nulled, and
            // false is returned so callers skip creating listeners.
            closeBothServerSockets();
            selectorExsited = false;
         }
      }
      return selectorExsited;
   }
   
   /**
    * Method createPrimarySocket
    */
   private void createPrimarySocket()
   {
      // Each create method checks the selector itself because the loop in selectChannels calls
      // them individually.
      if(!checkAndCreateSelector())
      {
         return;
      }
      else
      {
         InetSocketAddress sokcetPriAdress = null;
         try
         {
            // Binds only to a known address that differs from getDefaultIPAddress; a null or
            // default lastPrimaryIP is logged and leaves the listener unset, to be retried on the
            // next pass.
            if(lastPrimaryIP != null && 
               !NIMessageRouterMetaData.getDefaultIPAddress().equals(lastPrimaryIP))
            {
               // The InetSocketAddress constructor throws IllegalArgumentException for a port
               // outside 0 to 65535, which the catch below handles.
               sokcetPriAdress = new InetSocketAddress(lastPrimaryIP, NIMessageRouterMetaData.getEssServerPort());
            }
            else
            {
               logger.error(" we can't create the primary listen socket, the invalid Primary IP is " + lastPrimaryIP );
            }
            if(sokcetPriAdress != null)
            {
               // The order matters: bind, then switch to non-blocking, then register for
               // OP_ACCEPT; Selector registration rejects a channel that is still in blocking
               // mode.
               primaryListenSocket = ServerSocketChannel.open();
               primaryListenSocket.socket().bind(sokcetPriAdress);
               primaryListenSocket.configureBlocking(false);
               primaryListenSocket.register(selector, SelectionKey.OP_ACCEPT);
               logger.debug_general(" successfully create the primary listen socket=[" + primaryListenSocket + "]");
            }
         }
         catch (IllegalArgumentException e)
         {
            // On failure the partly set up channel is closed and nulled, so the next pass starts
            // from scratch.
            closePrimaryServerSocket();
            logger.error(" fail to create primary socket address, the reason maybe is invalid input argue ");
            logger.throwable(e);
         }
         catch (IOException e)
         {
            closePrimaryServerSocket();
            logger.error(" fail to create the primary listen socket because of unknown reason");
            logger.throwable(e);
         }
      }
   }
   
   /**
    * Method createSecondarySocket
    */
   private void createSecondarySocket()
   {
      // Works the same way as createPrimarySocket but uses lastSecIP and the backup server port.
      if(!checkAndCreateSelector())
      {
         return;
      }
      else
      {
         InetSocketAddress socketSecAdress = null;
         try
         {
            if(lastSecIP != null && 
               !NIMessageRouterMetaData.getDefaultIPAddress().equals(lastSecIP))
            {
               socketSecAdress = new InetSocketAddress(lastSecIP, NIMessageRouterMetaData.getEssBackupServerPort());
            }
            else
            {
               logger.error("we can't create the secondary listen socket, the invalid Secondary IP is " + lastSecIP );
            }
            
            if(socketSecAdress != null)
            {
               secListenSocket = ServerSocketChannel.open();
               secListenSocket.socket().bind(socketSecAdress);
               secListenSocket.configureBlocking(false);
               secListenSocket.register(selector, SelectionKey.OP_ACCEPT);
               logger.debug_general(" successfully create the secondary listen socket=[" + secListenSocket + "]");
            }
         }
         catch (IllegalArgumentException e)
         {
            closeSecondaryServerSocket();
            logger.error(" fail to create secondary socket address, the reason maybe is invalid input argue ");
            logger.throwable(e);
         }
         catch (IOException e)
         {
            closeSecondaryServerSocket();
            logger.error(" fail to create the secondary listen socket because of unknown reason");
            logger.throwable(e);
         }
      }
   }
   
   /**
    * Method isPrimaryListenSocketEstablished
    * @return boolean
    */
   private boolean isPrimaryListenSocketEstablished()
   {
      return isListenSocketEstablished(primaryListenSocket);
   }
   
   /**
    * Method isSecondaryListenSocketEstablished
    * @return boolean
    */
   private boolean isSecondaryListenSocketEstablished()
   {
      return isListenSocketEstablished(secListenSocket);
   }
   
   /**
    * Method isListenSocketEstablished
    * @param serverSocket 
    * @return boolean
    */
   private boolean isListenSocketEstablished ( ServerSocketChannel serverSocket)
   {
      boolean returnValue;
      
      // Established means the channel exists and its socket is bound and not closed; a channel
      // whose bind failed counts as missing.
      if ((serverSocket != null) &&
         (serverSocket.socket() != null) &&
         (serverSocket.socket().isBound()) &&
         (!serverSocket.socket().isClosed()))
      {
         returnValue = true;
      }
      else
      {
         returnValue = false;
      }
      
      return returnValue;
   }
}
