package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;
import com.ibm.storage.ess.ni.server.command.NIShutdownThread;

import java.util.Vector;

/**
 * NIRecoveryToolListener - receives requests from the Recovery Tool and passes them to the
 * security synchronizer
 */
public class NIRecoveryToolListener extends Thread
{
    private final static Logger logger = NILoggerFactory.getLogger(NIRecoveryToolListener.class);
    private NIConnectionManager connManager;
    private NISecuritySynchronizer synchObject;
    private volatile boolean alive;
    private Vector workQueue;

    /**
     * Constructor
     * @param sso
     */
    public NIRecoveryToolListener(NISecuritySynchronizer sso)
    {
        connManager = new NIConnectionManager();
        synchObject = sso;
        workQueue = new Vector();
        alive = false;
    }

    /**
     * run the listener thread
     *
     */
    public void run()
    {
        alive = true;

        /**
         * set up a server socket to receive connections from the Recovery Tool
         */
        if (setupServerSocket())
        {
            logger.debug_general("Succesfully set up server socket to listen for RT");
            
            while (alive)
            {
                logger.debug_general("Waiting for client to connect");
                /**
                 * listen for a client connection to the server socket
                 */
                if (connManager.listenForConnection())
                {
                    logger.debug_general("A client connected");
                    /**
                     * if client connected, then read the number of packets you are expecting
                     */
                    int numPacketsToExpect = connManager.readNumberOfPacketsToExpect();

                    if (numPacketsToExpect != -1)
                    {
                        Vector listOfPackets = new Vector();
                        Vector packetsForWorkQueue = new Vector();
                        boolean readErrorOccurred = false;

                        /**
                         * read each packet from the Recovery Tool
                         */
                        for (int m = 0; m < numPacketsToExpect; m++)
                        {
                            
                            NIRecoveryToolPacket packet = connManager.readPacket();
                            if (packet != null)
                                listOfPackets.add(packet);
                            else
                            {
                                readErrorOccurred = true;   //did not get all packets             
                                break;
                            }
                        }
                        /**
                         * if the expected number of packets came in, then set up
                         * the work queue
                         */
                        if (!readErrorOccurred)
                        {
                            boolean workToDo = false;
                            for (int i = 0; i < numPacketsToExpect; i++)
                            {
                                /**
                                 * check to see if any request was a terminate (4),
                                 * if so, then send a response and terminate
                                 * you own process
                                 */
                                if (((NIRecoveryToolPacket) listOfPackets.elementAt(i)).getRequestData() == 4)
                                {                                    
                                    sendResponse(new NIRecoveryToolPacket[] { new NIRecoveryToolPacket(
                                            1,  0,
                                            4) });
                                    handleTerminate();
                                }

                                /**
                                 * else add the request to the work list
                                 */
                                else
                                {
                                    workToDo = true;
                                    packetsForWorkQueue.add(listOfPackets.elementAt(i));
                                }
                            }
                            /**
                             * if work needs to be done, then notify the
                             * syncObject to receive the work, and wait for a
                             * response from the repository
                             */
                            if (workToDo)
                            {
                                synchronized (this)
                                {
                                    workQueue.clear();
                                    for (int i = 0; i < packetsForWorkQueue.size(); i++)
                                    {
                                        synchObject.addPacketToWorkQueue((NIRecoveryToolPacket) packetsForWorkQueue.elementAt(i));
                                    }
                                    synchObject.notifyForWork();

                                    int i = 0;                                                                
                                    
									while (workQueue.size() < packetsForWorkQueue.size() && i < packetsForWorkQueue.size())
                                    {
										//
										//wait for the responses, at most one timeout per request
										//
                                        waitForWork();
                                        i++;
                                    }
                                }
                                int responsesNeeded = packetsForWorkQueue.size();
                                NIRecoveryToolPacket[] listOfPacketsToSend = new NIRecoveryToolPacket[responsesNeeded];
                                int workQueuePtr = Math.min(workQueue.size(), responsesNeeded);
                                for (int i = 0; i < workQueuePtr; i++)
                                {
                                    listOfPacketsToSend[i] = (NIRecoveryToolPacket) workQueue.remove(0);
                                    /**
                                     * remove all responses from the listOfPackets so that they
                                     * do not conflict with later responses
                                     */
                                    for (int j = listOfPackets.size() - 1; j >= 0; j--)
                                    {
                                        if (((NIRecoveryToolPacket) listOfPackets.elementAt(j)).getResponseType() == listOfPacketsToSend[i]
                                                .getResponseType())
                                        {
                                            listOfPackets.remove(j);
                                            break;
                                        }
                                    }
                                }

                                /**
                                 * any responses not handled by the above loop
                                 * were not received from the synchObject within
                                 * a timeout period
                                 */
								boolean unlockNeeded = false;
								
                                for (int i = workQueuePtr; i < responsesNeeded; i++)
                                {
                                    NIRecoveryToolPacket packet = (NIRecoveryToolPacket) listOfPackets.remove(0);
                                    listOfPacketsToSend[i] = new NIRecoveryToolPacket(
                                            1, -1099689717,
                                            packet.getResponseType());
                                    // response type 3 is an unlock
                                    if(packet.getResponseType() == 3)
                                    {
                                    	unlockNeeded = true;
                                    }
                                }
                                /**
                                 * unlock, because if you had a successful
                                 * response, then the lpar will be re-created or
                                 * you will succesfully do some modification, in
                                 * which case you need to unlock
                                 */
                                if (unlockNeeded)
                                {
                                    synchObject.unlock();
                                }

                                /**
                                 * send response back to the Recovery Tool
                                 */
                                sendResponse(listOfPacketsToSend);

                            }
                        }
                        else
                        {
                            logger.error("Failed to read the number of packets specified, so closing connection");
                        }
                    } else
                    {
                        logger.error("Failed to read the number of packets, so closing the connection.");
                    }
                    /**
                     * close the connection to the Recovery Tool
                     */
                    connManager.closeConnection();
                } else
                {
                    logger.error("Failed to connect to a client.  Going to retry.");
                }
            }
        } else
        {
            logger.error("Unable to create the server socket to listen to the RT");
        }
    }
    
    /**
     * send a response to the Recovery Tool
     * @param listOfPackets - list of responses
     */
    private void sendResponse(NIRecoveryToolPacket[] listOfPackets)
    {
        for (int i = 0; i < listOfPackets.length; i++)
        {
            connManager.writePacket(listOfPackets[i]);            
        }
        /**
         * a call to handle terminate may follow the response, so delay for a
         * second so that the packet has a chance to be sent before you
         * shutdown and close your streams
         */
        try
        {
            Thread.sleep(1000);
        } catch (InterruptedException e)
        {
            logger.throwable(e);
        }
     
    }
    /**
     * Recovery Tool wants you to terminate, so gracefully shutdown the ni server
     */
    private void handleTerminate()
    {
    	Thread shutDownThread = new NIShutdownThread();
    	shutDownThread.start();    
    }
    
    /**
     * set up the server socket
     * @return true if the server socket was succesfully setup, false otherwise
     */
    private boolean setupServerSocket()
    {
        return connManager.createServerSocket();
    }

    /**
     * add the packet to the work queue, so that the Recovery Tool has the opportunity to get a response
     * @param packet
     */
    public void addPacketToWorkQueue(NIRecoveryToolPacket packet)
    {
        workQueue.add(packet);
    }
    
    private synchronized void waitForWork()
    {
        try
        {
            wait(180000L);
        } catch (InterruptedException e)
        {
            logger.throwable(e);
        } catch (IllegalMonitorStateException ie)
        {
            logger.throwable(ie);
        }

    }

    public synchronized void notifyForWork()
    {
        try
        {
            notifyAll();
        } catch (IllegalMonitorStateException ie)
        {
            logger.throwable(ie);
        }
    }

	public void shutdown()
	{       	   
	   logger.debug_general("Shutting down NIRecoveryToolListener.");
	   alive = false;
	   connManager.closeConnection();
	   connManager.closeServerConnection();   
	   interrupt();
	}
}
