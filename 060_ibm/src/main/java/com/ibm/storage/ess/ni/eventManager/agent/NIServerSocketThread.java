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

/**
   The ServerSocketThread handles the ServerSocket, accepts the socket,
   and then creates an EAIProcessorThread to handle the new socket to
   wait for events from a single EAI process over a single socket.

   The EventFactory is used to create the event into which the
   EAIProcessorThread reads the socket stream.
*/
public class NIServerSocketThread extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger( NIServerSocketThread.class );
    private volatile boolean interrupted;
    private ServerSocket serverSocket;
    private static final int PORT_ADDRESS = 1722;
    private static final int EA_VERSION = 124439;
    private static final int SERVER_SOCKET_WAIT_TIME = 60000; // 1 minute
    private NIEventFactory eventFactory;
    private NIEventQueue eventQueue;
    private NIEventProcessor eventProcessor;
    private boolean singleConnection = false;
    private NIEAIProcessorThread openConnection = null;
    
    /**
       Creates the server socket thread
       
       @param factory Factory used to create the received events
       @param eventProcessor Processor the received events are passed to
       @param singleConnection whether a new connection terminates the previous one
    */
    public NIServerSocketThread(NIEventFactory factory, NIEventProcessor eventProcessor, boolean singleConnection)
    {
        super("NIServerSocketThread");
        this.eventQueue = eventProcessor.getEventQueue();
        eventFactory = factory;
        interrupted = false;
        this.eventProcessor = eventProcessor;
        this.singleConnection = singleConnection;
    }

    /**
       The main WAIT loop for the thread. It waits on the socket
       for connections to be established. When a connection is accepted,
       it then creates a new EAIProcessorThread for the accepted
       socket and then returns to accept another socket.
    */
    public void run()
    {
        // outer loop deals with failures, trying to continue and
        // recreate the socket. Will be used for failures connecting to
        // ServerSocket and NOT for failures on the worker thread started
        // after the ServerSocket is created
        NIEAIProcessorThread thread;
        while(!interrupted)
        {
            // the following is OK to be in the loop because we'll try to
            // recreate the ServerSocket in case of failure

            logger.debug_general( "NIServerSocketThread: creating the server socket" );

            try
            {
                serverSocket = new ServerSocket(PORT_ADDRESS, 4, InetAddress.getLoopbackAddress());
            }
            catch(IOException ioe)
            {
                logger.error( "IOException caught when trying to establish server socket... will retry in a minute" );
                logger.throwable( ioe );

                // we need to retry. So we sleep for a while, then
                // try to loop around and try again
                try
                {
                    sleep(SERVER_SOCKET_WAIT_TIME);
                }
                catch(InterruptedException ie)
                { // this exception means someone called us while we were
                  // waiting to retry. We don't shut down.
                  logger.error( "Interrupted while sleeping to retry socket establish" );
                  logger.throwable( ie );
                }
                continue;
            } // end if exception creating ServerSocket

            // we hit this block only if we didn't have an exception creating
            // the ServerSocket
            while(!interrupted)
            {
                // everything MUST be inside the loop so we loop around and
                // don't escape if we get an exception
                try
                {
                    Socket clientSocket = null;
                    // accept the socket
                    logger.debug_general( "NIServerSocketThread: accepting the client socket" );
                    clientSocket = serverSocket.accept();

                    logger.debug_general( "NIServerSocketThread: socket accepted, creating processor thread" );

                    // use sub-thread to read the input stream
                    thread = new NIEAIProcessorThread(clientSocket);
                    thread.start();
                    
                    if( singleConnection ) {
                        if( openConnection!=null ) {
                            openConnection.terminate();
                        }
                        openConnection = thread;
                    }
                }
                catch(Exception ie)
                { // we'll catch IOException and anything else, and keep accepting
                    logger.debug_general( "in server run" + ie.toString() );
                    logger.throwable( ie );
                }
            } // end while(!interrupted) for the worker loop
        } // end while(!interrupted) for the setup loop
    } // end run()
    
    public void shutDown()
    {
        logger.debug_general( "NIServerSocketThread: Shutting down" );
        interrupted = true;
        try
        {
            if( serverSocket != null ) {
                serverSocket.close();
            }
        }
        catch(IOException e)
        {
            logger.throwable( e );
        }
        this.interrupt();
    } // end shutdown()

    /**
       NIEAIProcessorThread is created to read a stream
       from a connection from a single EAI process. It reads the
       stream, creates the correct event for each class id/object type
       received over the stream, and passes the event objects to the
       event processor.
    */
    private class NIEAIProcessorThread extends Thread
    {
        private static final int BUFFER_SIZE = 20000;
        Socket clientSocket;
        private byte data[] = new byte[BUFFER_SIZE];
        private DataInputStream inputStream;
        private int classID, objectType;
        private int sizeOfEvent;
        private NIEventType mtype;
        private int eaiVersion;

        /**
           Creates the NIEAIProcessorthread and intializes variables
        */
        public NIEAIProcessorThread(Socket s)
        {
            super("NIEAIProcessorThread");
            clientSocket = s;
        }
        
        public void terminate() {
            logger.debug_general( "terminating NIEAIProcessorThread" + clientSocket );
            if( inputStream!=null ) {
                try {
                    inputStream.close();
                } catch( Exception e ) {
                    logger.error( "caught exception when closing input stream" );
                    logger.throwable( e );
                }
            }
            if( clientSocket!=null ) {
                try {
                    clientSocket.close();
                } catch( Exception e ) {
                    logger.error( "exception caught when closing socket" );
                    logger.throwable( e );
                }
            }
        }
        /**
           do work: create the data input stream for reading the
           stream from the connected EAI process and check the EAI
           version. Then read events until the connection is closed:
           for each one create the event from the classId and object
           type, read the data from the socket, and pass the event to
           the event processor.
        */
        public void run()
        {
            boolean connected = false;
            boolean closing = false;
            try
            {
                inputStream =
                new DataInputStream(clientSocket.getInputStream());
                connected = true;
            }
            catch(IOException e)
            {
                logger.throwable( e );
                logger.error( "NIEAIProcessorThread: couldn't create input stream" );
                connected = false;
            }

            if(connected && !interrupted && !closing)
            {
                // read the version and check that the versions match. This is the
                // internal version# for the messages from EAI for the EA_EAI
                // interface.
                try
                {
                    eaiVersion = inputStream.readInt();
                    if(eaiVersion == EA_VERSION)
                    {
                        logger.debug_general( "NIEAIProcessorThread: connection accepted for EAI version " + eaiVersion );
                    }
                    else
                    { // version mismatch; close the connection to avoid problems
                        logger.error( "EA/EAI version mismatch!!!  EA (java) version = " + EA_VERSION +
                                      "  EAI (c) version = " + eaiVersion );
                        logger.error( "Make sure that the EAI library (libnieai.a) is from the same build as the jar" );
                        closing = true;
                    }
                }
                catch(IOException e)
                {
                    logger.throwable( e );
                    logger.error( "NIEAIProcessorThread: couldn't read version number" );
                    closing = true;
                }
            } // end if has Data InputStream
            while(connected && !interrupted && !closing)
            {
                NIEventImpl event;
                try
                {
                    classID = inputStream.readInt();
                    objectType = inputStream.readInt();
                    sizeOfEvent = inputStream.readInt();
                    if(sizeOfEvent < 0 || sizeOfEvent > BUFFER_SIZE)
                    { // the size doesn't fit the data buffer, so out of sync.
                        // can't do much: If we get this too bad we're out of sync
                        // with EAI. can't do anymore than log
                        logger.error( "size received [" + sizeOfEvent + "] does not fit the buffer... out of sync with EAI.. closing" );
                        event = new NIEventLostEventImpl(new Date(),
                                (short) 5);
                        try
                        {
                            logger.debug_general( "NIEAIProcessorThread: enqueuing event: " + event );
                            eventQueue.enqueueEvent(event);
                        }
                        catch(NIQueueFullException qfe)
                        { // e.g. event queue is full, but what can we do?!?
                          // nothing.
                            logger.debug_general( "NIEAIProcessorThread: Event Agent queue is full, Event: " + event + " was discarded" );
                            logger.throwable( qfe );
                        }
                        closing = true;
                    }
                    else
                    { // create the other event
                        inputStream.readFully(data, 0, sizeOfEvent);

                        StringBuffer sb = new StringBuffer();
                        sb.append("\n{{Event data received: }}\n{{");
                        for(int i = 0; i < sizeOfEvent; i++)
                        {
                            if(i > 0 && i%16 == 0) sb.append("}}\n{{");
                            sb.append(Integer.toHexString(
                                    data[i] & 0xFF) + " ");
                        }
                        logger.debug_general( sb.toString() + "}}");
                        event = null;
                        try
                        {
                            mtype = new NIEventType(classID, objectType);
                            event = eventFactory.createNIEventImplInstance(mtype);
                        }
                        catch(Exception iae)
                        {
                            logger.debug_general( "NIEAIProcessorThread: Ignoring invalid event ClassID=" +classID +" ObjectType=" +objectType );
                            continue;
                        }
                        if(event != null)
                        {
                            logger.debug_general( "calling set data for event: " + event );
                            event.setData(data);
                            logger.debug_general( "calling processEvent for " + event );
                            eventProcessor.processEvent(event);
                        }
                        else
                        {
                            logger.debug_general( "NIEAIProcessorThread: Error constructing new event object for ClassID="
                                      +classID+ " ObjectType=" +objectType);
                        }
                    } // end else have a valid sized event
                }
                catch(EOFException eof)
                { // this means we're disconnected. exit
                    logger.debug_general( "NIEAIProcessorThread: EAI disconnected" );
                    connected = false;
                }
                catch(IOException e)
                { // read failed or other IOException
                    logger.debug_general( "IOException caught.... closing" );
                    logger.throwable( e );
                    closing = true;
                }
                catch(Exception e)
                { // probably a parsing error
                    logger.throwable( e );

                    // try to put an error on the queue
                    event = new NIEventLostEventImpl(new Date(),
                            (short) 5);
                    try
                    {
                        logger.debug_general( "NIEAIProcessorThread: enqueuing event: " + event );
                        eventQueue.enqueueEvent(event);
                    }
                    catch(NIQueueFullException qfe)
                    { // e.g. event queue is full, but what can we do?!?
                      // nothing.
                        logger.debug_general( "NIEAIProcessorThread: Event Agent queue is full, Event: " + event + " was discarded" );                        
                        logger.throwable( qfe );
                    }
                }
            } // end while connected && !interrupted && !closing
            if( clientSocket != null ) {
                terminate();
            }
            logger.debug_general( "NIEAIProcessorThread shutting down" );
        } // end run()
    } // end class NIEAIProcessorThread
} // end class NIServerSocketThread
