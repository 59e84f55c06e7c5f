/*
 * Listens on the loopback interface for a local event source and turns each connection into a
 * stream of events for the processor. The outer loop retries socket creation every minute on
 * failure, and the inner loop accepts clients and gives each one a NIEAIProcessorThread. That
 * thread checks a leading version int, then repeatedly reads a three-int header and its payload,
 * builds the event through the factory, fills it with setData and passes it to processEvent. The
 * volatile interrupted flag, set by shutDown, is read by the accept loop and by every processor
 * thread, and all of them share one factory, queue and processor.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactory;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.eventManager.common.NIEventType;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

public class NIServerSocketThread extends Thread {
  /**
   * Event Manager Logger
   */
  private static final Logger logger = NILoggerFactory
		  .getLogger(NIServerSocketThread.class);

  /**
   * Volatile because shutDown writes it from another thread while run and each connection thread
   * poll it.
   */
  private volatile boolean interrupted;

  private ServerSocket serverSocket;

  private static final int PORT_ADDRESS = 1722;
  private static final int EA_VERSION = 124439;
  private static final int SERVER_SOCKET_WAIT_TIME = 60 * 1000;

  private NIEventFactory eventFactory;

  private NIEventQueue eventQueue;
  private NIEventProcessor eventProcessor;

  /**
   * When true, each newly accepted connection terminates the previously accepted one, so only the
   * latest connection is kept.
   */
  private boolean singleConnection = false;
  private NIEAIProcessorThread openConnection = null;

  /**
   * Constructor.
   * 
   * @param factory
   *        - the event factory used to create events
   * @param eventProcessor
   *        = the event processor used to process events
   */
  public NIServerSocketThread(final NIEventFactory factory,
                              final NIEventProcessor eventProcessor,
                              final boolean singleConnection) {
    super("NIServerSocketThread");

    eventQueue = eventProcessor.getEventQueue();
    eventFactory = factory;
    interrupted = false;
    this.eventProcessor = eventProcessor;
    this.singleConnection = singleConnection;

  }

  /**
   * Main Run.
   */
  public void run() {

    while (!interrupted) {
      logger.debug_general("NIServerSocketThread: creating the server socket");
      try {
        // Allows a backlog of 4 pending connections and binds to the loopback address, so only
        // local processes can connect.
        serverSocket = new ServerSocket(PORT_ADDRESS, 4, InetAddress.getLoopbackAddress());
      }
      catch (IOException ioe) {
        logger.error("IOException caught when trying to establish server socket... will retry in a minute");
        logger.throwable(ioe);

        // Waits a minute before retrying; if the sleep is interrupted, the loop re-checks the
        // flag, so shutDown ends the retry.
        try {
          sleep(SERVER_SOCKET_WAIT_TIME);

        }
        catch (InterruptedException e) {
          
          logger.error("Interrupted while sleeping to retry socket establish");
          logger.throwable(e);
        }

        continue;
      }

      // After shutDown closes the server socket, accept throws, the exception is logged below, and
      // this loop exits on the flag.
      while (!interrupted) {
        try {
          logger.debug_general("NIServerSocketThread: accepting the client socket");
          Socket clientSocket = serverSocket.accept();
          NIEAIProcessorThread thread;
          logger.debug_general("NIServerSocketThread: socket accepted, creating processor thread");
          thread = new NIEAIProcessorThread(clientSocket);
          thread.start();

          if (singleConnection) {
            // The new thread is already started before the old one is closed; closing the old
            // socket makes that thread's blocking read fail and end its loop.
            if (openConnection != null) {
              openConnection.terminate();
            }
            openConnection = thread;
          }

         
        }
        catch (Exception e) {
        	 logger.debug_general("in server run" + e.toString());
        	logger.throwable(e);
        }

      }

    }
  }

  /**
   * Internal class used to process client connections.
   */
  private class NIEAIProcessorThread extends Thread {

    /**
     * Largest payload one frame may carry; any bigger size is treated as a loss of framing.
     */
    private static final int BUFFER_SIZE = 20000;
    // the client socket
    Socket clientSocket;

    /**
     * Constructor.
     * 
     * @param s
     *        - the socket to communicate with the client
     */
    public NIEAIProcessorThread(final Socket s) {
      super("NIEAIProcessorThread");
      clientSocket = s;
    }

    // buffer used to store extracted event information
    private byte data[] = new byte[BUFFER_SIZE];

    private DataInputStream inputStream;

    private int classID;
    private int objectType;
    private int sizeOfEvent;
    private NIEventType mtype;
    private int eaiVersion ;

    /**
     * Called by the accept loop from another thread as well as by this thread at exit. Each close
     * is tried separately, so a failure on the stream still lets the socket close.
     */
    public void terminate() {
      logger.debug_general("terminating NIEAIProcessorThread" + clientSocket);
      if (inputStream != null) {
        try {
          inputStream.close();
        }
        catch (Exception e) {
          logger.error("caught exception when closing input stream");
          logger.throwable(e);
        }
      }

      if (clientSocket != null) {
        try {
          clientSocket.close();
        }
        catch (Exception e) {
          logger.error("exception caught when closing socket");
          logger.throwable(e);
        }
      }
    }

    /**
     * The run method.
     */
    public void run() {
      boolean connected = false, closing = false;

      try {
        inputStream = new DataInputStream(clientSocket.getInputStream() );
        connected = true;
      }
      catch (IOException ioe) {
        logger.throwable(ioe);
        logger.error("NIEAIProcessorThread: couldn't create input stream");

        connected = false;
      }

      // Handshake: the first int must equal EA_VERSION, otherwise closing is set and no frames are
      // read.
      if (connected && !interrupted && !closing) {
        try {
          eaiVersion = inputStream.readInt();

          if(eaiVersion==EA_VERSION){
            logger.debug_general("NIEAIProcessorThread: connection accepted for EAI version " + eaiVersion);
          }else {
            logger.error("EA/EAI version mismatch!!!" + "  EA (java) version = " + EA_VERSION + "  EAI (c) version = "+eaiVersion);
            logger.error("Make sure that the EAI library (libnieai.a) is from the same build as the jar");
            closing = true;
          }

        }
        catch (IOException ioe) {
          logger.throwable(ioe);
          logger.error("NIEAIProcessorThread: couldn't read version number");
          closing = true;
        }
      }



      while (connected && !interrupted && !closing) {
        try {

          /*
           * read first three fields of event header: classID, objectType, and
           * sizeOfEvent.
           */
          classID = inputStream.readInt();

          objectType = inputStream.readInt();
          sizeOfEvent = inputStream.readInt();

          // check if the event size is too big for buffer
          if (sizeOfEvent > BUFFER_SIZE) {
            // A size over BUFFER_SIZE means the stream can't be resynchronized, so a lost-event
            // marker is queued and the connection closes instead of reading further.
            logger.error("size received [" + sizeOfEvent + "] is bigger than buffer... out of sync with EAI.. closing");

            NIEventImpl event = new NIEventLostEventImpl(
                                                         new java.util.Date(),
                                                         (short) 5);


            try {
              logger.debug_general("NIEAIProcessorThread: enqueuing event: " + event);
              eventQueue.enqueueEvent(event);
            }
            catch (NIQueueFullException qfe) {
            	 logger.debug_general("NIEAIProcessorThread: Event Agent queue is full, Event: " + event + " was discarded");
                 logger.throwable(qfe);
            }

            closing = true;
            continue;
          }

          // read the rest of the event in.
          inputStream.readFully(data, 0, sizeOfEvent);

         // Builds a hex dump for debugging, 16 bytes per bracketed line; a 20-byte payload gives
         // one line of 16 bytes and one of 4.
         StringBuffer sb = new StringBuffer();
        sb.append("\n{{Event data received: }}\n{{");
          for (int i = 0; i < sizeOfEvent; i++) {
            if (i > 0 && i % 16 == 0) {
            	sb.append("}}\n{{");
            }
            sb.append(Integer.toHexString(data[i] & 0xff) + " ");
          }

          logger.debug_general(sb.toString() + "}}");

          NIEventImpl event = null;

          try {
        	  logger.debug_general("Event (classType " + classID + ", eventType " + objectType + " ) has been recieved....event size = " + sizeOfEvent);

              // Any exception from the type lookup or the factory skips only this frame; its
              // payload was already consumed, so the stream stays aligned.
              mtype = new NIEventType(classID, objectType);

              event = eventFactory.createNIEventImplInstance(mtype);


          }
          catch (Exception e) {

            logger.debug_general("NIEAIProcessorThread: Ignoring invalid event ClassID=" + classID
                + " ObjectType=" + objectType);

            logger.throwable(e);
            continue;
          }

          // setData gets the whole buffer, but only the first sizeOfEvent bytes were filled by
          // this frame.
          if (event != null) {
        	  logger.debug_general("calling set data for event: " + event);
          
            event.setData(data);

            logger.debug_general("calling processEvent for " + event);
            eventProcessor.processEvent(event);

          }
          else {
        	  logger.debug_general(
                     "NIEAIProcessorThread: Error constructing new event object for ClassID="
                        + classID + " ObjectType=" + objectType);

          }

        }
        catch (EOFException eof) {
          // A clean end of stream sets connected to false, so the loop ends and the socket is
          // closed below.
          logger.debug_general("NIEAIProcessorThread: EAI disconnected");
          connected = false;
        }
        catch (IOException ioe) {
        	logger.debug_general("IOException caught.... closing");
            logger.throwable(ioe);
          // Other I/O failures, including a socket closed by terminate, end the loop through
          // closing.
          closing = true;
        }
        catch (Exception e) {
         
          // Unexpected failures while decoding or processing queue a lost-event marker but keep
          // the connection open for the next frame.
          logger.throwable(e);

          NIEventImpl event = new NIEventLostEventImpl(new java.util.Date(),
                                                             (short) 5);

          try {
            logger.debug_general(                       "NIEAIProcessorThread: enqueuing event: " + event);
            eventQueue.enqueueEvent(event);
          }
          catch (NIQueueFullException qfe) {
        	  logger.debug_general("NIEAIProcessorThread: Event Agent queue is full, Event: "
                         + event + " was discarded");
            logger.throwable(qfe);
          }
        }
      }

      // Runs on every exit path of the loop, so the stream and socket are released even after a
      // version mismatch.
      if (clientSocket != null) {
        terminate();
      }


      logger.debug_general("NIEAIProcessorThread shutting down");
    }

  }
  
  /**
   * Setting the flag first makes the accept failure from closing the server socket, and an
   * interrupted retry sleep, lead to the loops exiting instead of retrying. Connection threads see
   * the flag only between frames, so one blocked in a read keeps running until its input arrives
   * or ends.
   */
  public void shutDown() {
	    logger.debug_general("NIServerSocketThread: Shutting down");

	    // set the interrupted flag
	    interrupted = true;

	    // close the socket
	    try {
	      if (serverSocket != null) {
	        serverSocket.close();
	      }
	    }
	    catch (IOException e) {
	      logger.throwable(e);
	    }

	    // interrupt this thread
	    this.interrupt();
	  }
}
