package com.ibm.storage.csm.gui.comm;

import com.ibm.storage.csm.gui.exception.ConnectionException;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;

import java.net.InetAddress;

/**
 * The <CODE>ConnectionAgent</CODE> is the primary class responsible for managing the active connections
 * between the SSAServletContainer and the SSAServer.  This instance is subject to
 * monitoring. Presently monitoring consists of checking that the connection is
 * still active (i.e. a heartbeat). If the connection to the server is
 * disrupted, this member method will attempt to re-establish the connection
 * using the authentication values previously used to make the initial
 * connection to the server.
 *
    This thread manages a specific host connection, so that each connection
    remains independent of the others.

 */
public abstract class ConnectionAgent extends Thread {

   /** Our internal syslog.  Set in constructor.      */
   protected Logger logs = null;

   /** The internal host reference that this agent services. */
   protected InetAddress host = null;

   /** The authentication object for this agent. */
   protected Authentication authent = null;

   /** The connection timeout duration. (milliseconds)*/
   protected long CONNECTION_TIMEOUT = 30*1000;

   /** The interval between test for connection checks. (milliseconds)*/
   protected long CHECK_CONNECTION_INTERVAL = 60*1000;

   /**
    * This method performs the connection process.  This member method is
    * called in the run() method when the connection to the host has been
    * disrupted.
    * This method is called only when the connection is disrupted.
    * Once the override method is complete, the thread is once again allowed to
    * resume its wait for re-connection period.
    */
   public abstract boolean performConnect() throws ConnectionException;

   /**
    * This method performs a connection disconnection process.
    * This method is called after the thread has been interrupted.
    * It is upto the implementor to perform all housecleaning to terminate any
    * allocated resources.
    */
   protected abstract boolean performDisconnect() throws ConnectionException;

   /**
    * Checks to see if the connection is still 'connected.'
    * @return boolean value indicating connection status
    */
   public boolean isConnected() {
      // The heartbeat loop in run() relies on this to decide whether to reconnect.
      return checkConnection();
   }

   /**
    * The checkConnection() method is unique in that its the only method that does NOT
    * enforce the monitor-lock. The permits other client polls to be able to run
    * without deadlocking the monitor...
    */
   public abstract boolean checkConnection();

   /**
    * Disconnect the client's CSMClient connection...
    */
   public final synchronized void disconnect() {
      // interrupt wakes run() from its wait and ends the loop. If it arrives during
      // performConnect, the interrupted flag stays set and the next wait throws at once. A thread
      // that is not alive is left alone.
      if (isAlive())
         interrupt();
   }

   /**
    * Connects the client's CSMClient connection... Wakes up the waiting
    * thread if it is running, otherwise starts it.
    */
   public final synchronized void connect() {
      // A Thread can be started only once, so calling this after run() has ended makes start throw
      // IllegalThreadStateException. On a live thread, notifyAll cuts the current wait short so
      // the connection is checked now.
      if (isAlive()) {
         // make sure we are waiting first.. avoid severe nil-exceptions
         synchronized (this) { this.notifyAll(); }
      }
      else
         this.start();
   }

   /**
    * The implementation of the run method.
    *
    */
   public void run() {

      // The loop ends only through an interrupt during the wait below.
      for (;;) {

         if (!this.isConnected()) {
            // We are NOT connected. Attempt to connect.
            logs.warn("run", "Connection is not connected.  Attempting to connect");

            try {
               // The return value is ignored. The next pass, one interval later, checks the
               // connection again.
               this.performConnect();

               // nitify any waiters that we just connected
               synchronized (this) { this.notifyAll(); };

            } catch (ConnectionException ce) {
               logs.error("run", MessageProvider.getMessage( ce.getReasonCode(), ce.getInserts()));
               logs.error("run", "Attempt to connect to server failed.", ce);
            }
         } else {
            logs.info("run", "Connection to server is A-OK" );
         }

         // wait releases the agent's monitor, which lets connect() and disconnect() enter
         // meanwhile. The default interval is 60*1000 = 60000 ms.
         try {
            // wait for a time interval until our next heartbeat ...
            // A disconnect will indicate the home time has arrived.
            synchronized(this) {wait(this.CHECK_CONNECTION_INTERVAL);}
         }
         catch (InterruptedException ie) {
            // performDisconnect runs only when still connected. Otherwise the thread ends without
            // it.
            if (this.isConnected())
               try {
                  performDisconnect();
               } catch (ConnectionException ce) {
                  logs.error("run", ce.getMessage());
                  logs.error("run", "Attempt to disconnect from server failed.", ce);
               };
            // After this the thread is finished and cannot be started again.
            break;
         }
      }
   }

   /**
    * Returns the active hostname for this connection agent.
    * Overidable method.
    * @return the host, or an empty string if there is none
    */
   public String getHostname() {
      // InetAddress.toString gives the "name/literal-address" form, with an empty name part if
      // none was resolved.
      return ((this.host == null) ? "" :this.host.toString());
   }

   /**
    * Gets the timeout duration for this thread.  This permits external entites
    * to determine whether or not a CSM command has timed out, and if so, issue
    * a new command to re-establish connection.
    *
    * @return the timemout duration
    */
   public long getConnectionTimeoutDuration() {
      // 30*1000 = 30000 ms. The run loop itself never uses this value.
      return this.CONNECTION_TIMEOUT;
   }

   /*
    * Constructs a Connection Agent.
    * This constuctor populates this an instance of this object for a
    * particular host ip address.
    * @param name base name of the thread
    * @param myaddr IP address of the host
    * @param myAuthent authentication object
    */
   public ConnectionAgent(String name, InetAddress myaddr, Authentication myAuthent ) {

      super();

      // getClass() gives the subclass, so each subtype logs under its own class. The static
      // counter below names the first agent "csmConnAgent#1", the next "#2", and so on.
      this.logs= LoggerFactory.getLogger( "ServletLogger", this.getClass() );

      // copy the host information.. we need it for re-connection attempts
      host = myaddr;

      // save the authentication object for late-attempts...
      authent = myAuthent;

      // this is used to distinguish threads
      setName( name +'#'+ (++agentid));

   }

   /** monotinic counter for agents */
   private static int agentid=0;
}
