/*
 * Background thread that receives system events from the message router on a fixed channel and
 * puts each one on the shared system event queue for processing. The constructor reuses the
 * channel if the process channel table already holds it, and otherwise creates it. If creation
 * fails, construction fails with IllegalStateException. run reads and enqueues objects until
 * shutDown sets the flag and interrupts the thread.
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

public class NISystemEventListenerThread extends Thread implements NIESSNIConstants
{
    private static final Logger logger = NILoggerFactory.getLogger(NISystemEventListenerThread.class);
    private NISystemEventQueue systemEventQueue;
    private NIMessageRouterChannel mrChannel;
    private NIMessageRouterInputStream mrInputStream;
    /**
     * Written by shutDown from another thread and read by the run loop on each pass.
     */
    private boolean shutdown;

    private static final int CHANNEL_ID = 17;
    
    public NISystemEventListenerThread(NISystemEventQueue queue)
    {
        super("NISystemEventListenerThread");

        //initialize system event queue 
        systemEventQueue = queue;
        
        //Get the channel, creating it if it is not registered yet
        mrChannel = NIProcessChannelTable.getProcessChannelTable().get(CHANNEL_ID);
        if(mrChannel==null) {
            NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
            try
            {
                mrChannel = messageRouterInterface.createNIMessageRouterChannel(CHANNEL_ID);
            } catch(NIMessageRouterException dce)
            {
                logger.throwable(dce);
                // Wraps the checked exception so that construction fails instead of leaving the
                // thread without a channel.
                throw new IllegalStateException(dce);
            }
        }         
        mrInputStream = mrChannel.getNIMessageRouterInputStream();
        shutdown = false; 
    }
    
    @Override
    public void run() 
    {
        NISystemEventImpl currEvent = null;
       
        // Called once, before any readObject on the stream.
        mrInputStream.acceptMessage();
        // Both catches below only log and loop again, so only the shutdown flag ends this loop.
        while (!shutdown)
        {
            try 
            {
                // Each received object is cast to NISystemEventImpl and handed to the queue in
                // arrival order.
                currEvent = (NISystemEventImpl)mrInputStream.readObject();            
                systemEventQueue.enqueueSystemEvent(currEvent);                
            }
            catch (InterruptedException ie)
            {
               logger.throwable(ie);
            }
            catch (NIMessageRouterException io)
            {
                logger.throwable(io);               
            }
        }
    }
    
    public void shutDown()
    {
        shutdown = true;
        // The interrupt lets a read that throws InterruptedException return to the loop, where the
        // flag is checked.
        interrupt();
    }
}
