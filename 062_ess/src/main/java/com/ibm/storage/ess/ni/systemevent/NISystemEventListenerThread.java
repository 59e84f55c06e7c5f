/*
 * Runs a background thread that reads objects from a message router channel and passes each one to
 * a system event queue. The constructor looks up channel CHANNEL_ID in the process channel table
 * and, if it is absent, creates it through the message router. The input stream is opened only
 * when a channel exists. run() accepts messages once, then reads and enqueues until shutDown()
 * sets the flag and interrupts the thread.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

/**
 * <p>Reads system events from the message router channel and puts them
 * into the system event queue.<br>
 * <p>
 */

public class NISystemEventListenerThread extends Thread
    implements NIESSNIConstants
{
    private static final Logger logger = NILoggerFactory.getLogger( NISystemEventListenerThread.class );
    private NISystemEventQueue systemEventQueue;

    private NIMessageRouterChannel mrChannel;
    private NIMessageRouterInputStream mrInputStream;
    private boolean shutdown;

    /**
     * The same channel number serves both the table lookup and the creation of a missing channel.
     */
    private static final int CHANNEL_ID = 17;

    public NISystemEventListenerThread( NISystemEventQueue queue )
    {
        super( "NISystemEventListenerThread" );
        systemEventQueue = queue;
        
        NIMessageRouterChannel channel = NIProcessChannelTable
            .getProcessChannelTable().get( CHANNEL_ID );

        mrChannel = channel;

        if ( mrChannel == null )
        {
            NIMessageRouter messageRouterInterface = NIMessageRouterFactory
                    .getInstanceOf();
            try
            {
                // If creation fails, the exception is only logged and mrChannel stays null.
                mrChannel = messageRouterInterface.createNIMessageRouterChannel( CHANNEL_ID );
            }
            catch ( NIMessageRouterException dce )
            {
                logger.throwable( dce );
            }
        }
        // Without a channel the input stream stays null, and run() then returns at once without
        // reading anything.
        if ( mrChannel != null )
        {
            mrInputStream = mrChannel.getNIMessageRouterInputStream();
        }
        shutdown = false;
    }

    @Override
    public void run()
    {
        /*
         * Prevent NPE in Messagerouter
         */
        if ( mrInputStream != null )
        {
            NISystemEventImpl currEvent = null;
            mrInputStream.acceptMessage();
            while ( !shutdown )
            {
                // Read errors and interrupts are logged and the loop goes on; only the shutdown
                // flag ends it.
                try
                {
                    // Each object read is cast to NISystemEventImpl before it is queued.
                    currEvent = ( NISystemEventImpl ) mrInputStream.readObject();
                    systemEventQueue.enqueueSystemEvent(currEvent);
                }
                catch ( InterruptedException ie )
                {
                    logger.throwable( ie );
                }
                catch ( NIMessageRouterException io )
                {
                    logger.throwable( io );
                }
            }
        }
    }

    public void shutDown()
    {
        // The flag is set before the interrupt, so a read woken by the interrupt finds shutdown
        // set on the next loop test.
        shutdown = true;
        this.interrupt();
    }

}
