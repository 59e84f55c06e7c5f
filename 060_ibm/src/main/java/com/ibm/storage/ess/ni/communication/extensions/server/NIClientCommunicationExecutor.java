/*
 * Separates callers from the wrapped executor. executeImpl only places each communication on a
 * bounded NIQueue and returns at once, while a thread started in the constructor dequeues items
 * and passes them to the wrapped executor. Enqueue failures and RuntimeExceptions during execution
 * are logged and the item is dropped, so one bad communication does not stop the thread. shutdown
 * clears running and interrupts the thread, which then leaves its loop and empties and releases
 * the queue.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

class NIClientCommunicationExecutor extends NICommunicationExecutor implements Runnable
{
    /**
     * QUEUE_SIZE and REDUCTION_PERCENT are compile-time constants, so their values are available
     * here even though they are declared below.
     */
    private NIQueue queue = new NIQueue(QUEUE_SIZE, REDUCTION_PERCENT);

    private static final int QUEUE_SIZE = 256;

    private static final double REDUCTION_PERCENT = 0.1; // how much to reduce when full

    private Thread executionThread;

    private String label;

    private boolean running;

    private NICommunicationExecutor executor;

    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationServer.class);

    public NIClientCommunicationExecutor(NIClientConnectionToken token,
            NICommunicationExecutor executor)
    {
        this.executor = executor;
        label = "<client #" + token + "> ";
        running = true;
        // The thread starts inside the constructor and is named after the token, so each client's
        // worker can be identified.
        executionThread =
                new Thread(this, NIClientCommunicationExecutor.class.getSimpleName() + "_" + token);
        executionThread.start();
    }

    protected NICommunication executeImpl(NICommunication comm)
    {
        try
        {
            queue.enqueue(comm);
        }
        catch (IllegalArgumentException e)
        {
            logger.error(label + "IllegalArgumentException when enqueueing " + comm
                    + " dropping it");
            logger.throwable(e);
        }
        catch (NIQueueFullException e)
        {
            logger.error(label + "queue full exception when enqueueing " + comm + " dropping it");
            logger.throwable(e);
        }
        // Returns the same communication whether it was queued or dropped, so callers cannot tell
        // the two cases apart.
        return comm;
    }

    public void run()
    {
        NICommunication comm;
        while (running)
        {
            try
            {
                comm = (NICommunication) queue.dequeue();
                executor.execute(comm);
            }
            catch (InterruptedException e)
            {
                // An interrupt is expected after shutdown; it is logged as an error only if
                // running is still true.
                if (running)
                {
                    logger.error(label
                            + "Interrupted while dequeueing, but running is still true");
                    logger.throwable(e);
                }
            }
            catch (RuntimeException e)
            {
                // Catching here keeps the loop alive for later communications.
                logger.error(label + "RuntimeException when executing a communication, dropping it");
                logger.throwable(e);
            }
        }
        // Runs only after shutdown has stopped the loop.
        queue.clear();
        queue = null;
    }

    /**
     * Eliminates this client executor. Causes the running flag to be reset, which will cause the
     * execution thread to die. Also causes the execution thread to be interrupted in the event that
     * it is "sleeping" waiting for an available communication.
     */
    public void shutdown()
    {
        running = false;
        executionThread.interrupt();
    }
}
