/*
 * Singleton dispatcher between the accepting thread and worker threads. execute appends sockets to
 * a synchronized list, blocking while 300 are queued, and the pool's own thread repeatedly offers
 * the oldest socket to its workers. Workers are created lazily, at most one per dispatch, up to 9.
 * If every worker is busy, the dispatcher waits up to 200 ms and tries again. taskQueue's monitor
 * provides both the locking and the wait/notify signalling between producers and the dispatcher.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NIConnectionProcessThreadPool extends Thread
{

    private static final Logger logger =
            NILoggerFactory.getLogger(NIConnectionProcessThreadPool.class);

    private final int DEFAULT_TASK_QUEUE_SIZE = 300;
    private final int DEFAULT_THREAD_LIST_SIZE = 9;

    private static NIConnectionProcessThreadPool pool;

    private List taskQueue = null;
    private int taskQueueCapacity = DEFAULT_TASK_QUEUE_SIZE;

    private List threadList = null;
    private int threadListCapacity = DEFAULT_THREAD_LIST_SIZE;

    NICommunicationServer server = null;
    
    private NIConnectionProcessThreadPool(int taskQueueSize, int threadPoolSize, NICommunicationServer server)
    {
        taskQueueCapacity = taskQueueSize;
        threadListCapacity = threadPoolSize;
        taskQueue = Collections.synchronizedList(new LinkedList());
        threadList = new ArrayList();
        this.server = server;
    }

    private NIConnectionProcessThreadPool(NICommunicationServer server)
    {
        taskQueue = Collections.synchronizedList(new LinkedList());
        threadList = new ArrayList();
        this.server = server;
    }

    /**
     * Only the first call's server is used; later calls ignore their argument and return the
     * existing started pool.
     */
    public static synchronized NIConnectionProcessThreadPool getInstanceOf(NICommunicationServer server)
    {
        if (pool == null)
        {
            pool = new NIConnectionProcessThreadPool(server);
            pool.start();
        }
        return pool;
    }

    public void execute(Socket s)
    {
        logger.debug_general("Incoming connections : " + s);
        synchronized (taskQueue)
        {
            // A loop rather than an if, so the size is checked again after every wake-up.
            while (taskQueue.size() == taskQueueCapacity)
            {
                try
                {
                    taskQueue.wait();
                }
                catch (InterruptedException e)
                {
                    logger.throwable(e);
                }
            }
            taskQueue.add(s);
            // Wakes the dispatcher if it is waiting on an empty queue.
            taskQueue.notify();
        }
    }


    private void dispatchTask()
    {
        synchronized (taskQueue)
        {
            while (taskQueue.isEmpty())
            {
                try
                {
                    taskQueue.wait();
                }
                catch (InterruptedException e)
                {
                    logger.throwable(e);
                }
            }
            // Example: with 3 sockets queued and 2 workers, a third worker is created, provided
            // fewer than 9 exist.
            if (taskQueue.size() > threadList.size())
            {
                if (threadList.size() < threadListCapacity)
                {
                    // Create new thread
                    Thread thread = new NIConnectionProcessThread(server);
                    threadList.add(thread);
                    thread.start();
                    logger.debug_general("Now the thread pool size : " + threadList.size());
                }
            }
            for (int i = 0; i < threadList.size(); i++)
            {
                NIConnectionProcessThread thread = (NIConnectionProcessThread) threadList.get(i);
                // Only the head socket is offered; the first idle worker accepts it.
                if (thread.tryToPushTask((Socket) taskQueue.get(0)))
                {
                    taskQueue.remove(0);
                    // Wakes a producer that may be blocked on a full queue.
                    taskQueue.notify();
                    return;
                }
            }
            try
            {
                // Releases the lock so execute can add sockets; run calls dispatchTask again to
                // retry the same head socket.
                taskQueue.wait(200);
            }
            catch (InterruptedException e)
            {
                logger.throwable(e);
            }
        }
    }

    public void run()
    {
        try
        {
            while (true)
            {
                dispatchTask();
            }
        }
        catch (Exception e)
        {
            logger.throwable(e);
        }
        return;
    }
}
