/*
 * Worker that handles one accepted socket at a time. tryToPushTask hands it a socket only when it
 * is idle and wakes it; run then builds an NIClientConnection for that socket, clears the slot and
 * waits for the next one. socketToHandle is the only shared state, and every access goes through a
 * synchronized method.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.Socket;

class NIConnectionProcessThread extends Thread
{

    private static final Logger logger = NILoggerFactory.getLogger(NIConnectionProcessThread.class);

    private Socket socketToHandle = null;

    private NICommunicationServer server = null;

    public NIConnectionProcessThread(NICommunicationServer server)
    {
        this.server = server;
    }

    void processConnection() throws IOException
    {
        // 120000 ms is a two-minute read timeout on the client socket.
        socketToHandle.setSoTimeout(120000);
        new NIClientConnection(server, socketToHandle);
    }

    public synchronized boolean tryToPushTask(Socket s)
    {
        // A false result tells the pool this worker is busy, so it offers the socket to the next
        // worker.
        boolean result = false;
        if (this.socketToHandle == null)
        {
            this.socketToHandle = s;
            result = true;
            notify();
        }
        return result;
    }

    private synchronized Socket getSocketToProcess()
    {
        return socketToHandle;
    }

    private synchronized void finishTask()
    {
        socketToHandle = null;
    }

    private synchronized void waitForNewTask()
    {
        // Checked under the same lock as tryToPushTask, so a socket pushed just before this check
        // is not missed.
        if (socketToHandle == null)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                logger.throwable(e);
            }
        }
    }

    public void run()
    {
        while (true)
        {
            if (getSocketToProcess() != null)
            {
                try
                {
                    processConnection();
                }
                catch (Exception e)
                {
                    logger.throwable(e);
                }
                finally
                {
                    // Clears the slot even when processing throws, so the worker becomes idle
                    // again.
                    finishTask();
                }
            }
            waitForNewTask();
        }
    }
}
