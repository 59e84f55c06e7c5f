/*
 * Serves one client connection as a two-way message stream. deliverData queues incoming client
 * messages for read, dropping duplicates by sequence number. write hands each outgoing buffer to
 * the client's pending read request (the escrow set by readRequested) and then waits until ack
 * records its sequence number, sending it up to three times. A timer task runs every second to
 * expire stale read requests, trim old acks and forget old incoming sequence numbers. The
 * readTimerTask object is the shared monitor for the escrow and the connected flag, so
 * readRequested, write and closeFromAgent coordinate through its wait and notifyAll.
 */
package com.ibm.storage.ess.ni.fastccw;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIInternalFastCCWAgent;
import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;

public class NIFastCCWIOStreamServer implements NIFastCCWIOStream
{
    private static final Logger logger = NILoggerFactory.getLogger(NIFastCCWIOStreamServer.class);
    
    /**
     * Default for serverReadTimeout, in milliseconds; the other waits derive from it, so at 30000
     * the timer expires a read request after 5000 ms, write waits 7500 ms per ack attempt, and
     * incoming sequence numbers are forgotten after 60000 ms.
     */
    public static final long DEFAULT_READ_TIMEOUT =  30000;
    
    /**
     * Delay before the first run of readTimerTask and the period between runs, in milliseconds.
     */
    public static final long TIMER_INTERVAL = 1000;
    
    /**
     * Optional file whose first line gives the incoming queue capacity; the constructor reads it
     * once for each stream.
     */
    public static final String QUEUE_SIZE_FILE = "/essni/etc/fccwQueueSize";
    
    private final Timer TIMER = new Timer();

    /**
     * volatile because the read and write loops test it on other threads than closeFromAgent,
     * which clears it.
     */
    private volatile boolean connected;
    
    private long serverReadTimeout = DEFAULT_READ_TIMEOUT;
    
    private NIQueue queue;
    
    /**
     * The client's outstanding read request, or null when none is pending; write fills and clears
     * it, so each request carries at most one message. Guarded by the readTimerTask monitor.
     */
    private NIEscrow readEscrow;
    
    private NIInternalFastCCWAgent agent;
    
    private NIClientConnectionToken clientID;
    
    /**
     * Guarded by the lock on this object in write.
     */
    private long sequenceNumber = 0;
    
    /**
     * Sequence numbers acked by the client that write has not yet claimed; kept sorted so the
     * timer can drop everything below a threshold in one call.
     */
    private SortedSet ackList = Collections.synchronizedSortedSet(new TreeSet());
    
    /**
     * Maps each accepted incoming sequence number to the time it was queued, for duplicate
     * detection in deliverData.
     */
    private SortedMap acceptedSequenceTable = Collections.synchronizedSortedMap(new TreeMap());
    
    private TimerTask readTimerTask = new TimerTask()
    {
        // Largest ack seen on the previous tick, or -1 for none; any ack below it has sat through
        // at least one full interval and is discarded on the next tick.
        private Long mostRecentAck = new Long(-1);
        
        public void run()
        { 
            try
            {
                long currentTime;
                // Inside the anonymous task, this is the task itself, which is the same monitor as
                // synchronized(readTimerTask) elsewhere, so the escrow is not replaced or filled
                // while it is being expired.
                synchronized(this)
                {
                    currentTime = System.currentTimeMillis();
                    // A read request older than a sixth of the timeout (5000 ms at the default) is
                    // answered with null so the client issues a fresh one; a writer then waits for
                    // that next request.
                    if (readEscrow != null &&
                        currentTime - lastReadRequestedTime > (serverReadTimeout / 6))
                    {
                        readEscrow.close(null);
                        readEscrow = null;
                    }
                }
                
                // remove all ack's up to the most recently ack'd sequence number.  this
                // ack has been seen by the client, so this should be safe to do.
                ackList.headSet(mostRecentAck).clear();
                
                // set the most recent ack member variable
                if (!ackList.isEmpty())
                {
                    mostRecentAck = (Long)ackList.last();
                }
                else
                {
                    mostRecentAck = new Long(-1);
                }
                
                // age out accepted sequence numbers
                synchronized(acceptedSequenceTable)
                {
                    Iterator iterator = acceptedSequenceTable.entrySet().iterator();
                    while (iterator.hasNext())
                    {    
                        // With the default timeout, an entry queued 61000 ms ago exceeds 60000 and
                        // is removed; after that, the same sequence number would be accepted
                        // again.
                        if (currentTime - (Long)((Map.Entry)iterator.next()).getValue() > serverReadTimeout * 2)
                        {
                            iterator.remove();
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                // Catching Throwable keeps an exception from ending the Timer thread, which would
                // stop all later ticks.
                logger.throwable(t);
            }
        }
    };
    
    private long lastReadRequestedTime = System.currentTimeMillis();
    
    /**
     * Capacity defaults to 100 and stays 100 if the file cannot be read or its first line is not
     * an integer. The timer is scheduled before connected is set, and its first run comes one
     * interval later.
     */
    public NIFastCCWIOStreamServer(NIInternalFastCCWAgent agent, NIClientConnectionToken clientID)
    {
        File queueSizeFile = new File(QUEUE_SIZE_FILE);
        int queueSize = 100;
        if (queueSizeFile.exists())
        {
            try
            {
                BufferedReader in = new BufferedReader(new FileReader(queueSizeFile));
                try
                {
                    queueSize = Integer.parseInt(in.readLine());
                }
                finally
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                logger.warning("caught exception looking for queue size file.  Ignoring");
                logger.throwable(e);
            }
        }
        logger.debug_general("creating FCCW connection with queue size: " + queueSize);
        this.queue = new NIQueue(queueSize, .8);
        this.agent = agent;
        this.clientID = clientID;

        TIMER.schedule(this.readTimerTask, TIMER_INTERVAL, TIMER_INTERVAL);
        this.connected = true;
    }
    
    public void close()
    {
        // Changes no local state itself; connected, the timer and the escrow are torn down in
        // closeFromAgent.
        closeAgent();
    }
    
    private void closeAgent()
    {
        logger.debug_general("closing " + clientID +" internally");
        agent.closeFromServer(clientID, this);
    }
    
    /**
     * Marks the stream closed under the readTimerTask monitor and wakes every thread waiting
     * there, so a writer blocked for a read request sees connected false and throws. Any pending
     * read request is then failed with an NIIOException.
     */
    public void closeFromAgent()
    {
        try
        {
            synchronized (readTimerTask)
            {
                logger.debug_general(clientID + " closed by agent");
                clientID = null;
                readTimerTask.cancel();
                connected = false;
                readTimerTask.notifyAll();
            }
            
            TIMER.cancel();
            if (readEscrow != null)
            {
                readEscrow.close(new NIIOException(6));
            }
        }
        catch (Exception e)
        {
            logger.warning(clientID + ": caught exception closing, log and ignore");
            logger.throwable(e);
        }
    }
    
    public boolean isConnected()
    {
        return this.connected;
    }
    
    /**
     * Blocks until a queued message arrives or the stream closes. A null from dequeue counts as a
     * timeout; if the client has also sent no read request within serverReadTimeout, the
     * connection is closed through the agent. The loop then ends once connected turns false. A
     * closed stream throws, even when a buffer was just taken.
     */
    public byte[] read() throws NIIOException, InterruptedException
    {
        byte[] data = null;
        while (connected && data == null)
        {
            data = (byte[])queue.dequeue(serverReadTimeout);
            if (data == null && System.currentTimeMillis() - lastReadRequestedTime > serverReadTimeout)
            {
                logger.error("Timed out while reading, no read command received within " + serverReadTimeout + "ms.  Closing connection");
                closeAgent();
            }
        }
        if (!connected)
        {
            logger.error(clientID + ": Attempting to read on a closed IO stream");
            throw new NIIOException(7);
        }
        return data;
    }
    
    public void write(byte[] data) throws NIIOException
    {
        if (!connected)
        {
            logger.error(clientID + ": Attempting to write on a closed IO stream");
            throw new NIIOException(7);
        }
        
        boolean ackd = false;
        Long seqNum;
        synchronized(this)
        {
            // Numbers start at 0 and rise by one per write, shared by concurrent writers.
            seqNum = new Long(sequenceNumber++);
        }
        NIFastCCWDataImpl fccwData = new NIFastCCWDataImpl(data, seqNum);
        
        int retryCount = 0;
        // Every pass sends the same sequence number. retryCount rises only after an unanswered ack
        // wait, which allows at most three sends and, at the default timeout, 3 × 7500 ms of ack
        // waiting.
        while (!ackd && retryCount < 3)
        {
            synchronized (readTimerTask)
            {
                // A loop rather than an if, because the wakeup may come from closeFromAgent, or
                // another writer may have taken the request first.
                while (readEscrow == null)
                {
                    try
                    {
                        long start = System.currentTimeMillis();
                        this.readTimerTask.wait(serverReadTimeout);
                        long end = System.currentTimeMillis();
                        if (!connected)
                        {
                            logger.error(clientID + ": Disconnected while waiting, can't write to a closed stream");
                            throw new NIIOException(6);
                        }
                        
                        // A wait that used the full timeout means no read request arrived, so the
                        // client is treated as gone; a shorter wait loops again.
                        if (end - start >= serverReadTimeout)
                        {
                            logger.error(clientID + ": timed out waiting for a read command, client is gone");
                            closeAgent();
                            throw new NIIOException(4);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        logger.throwable(e);
                        logger.warning(clientID + ": interrupted waiting for some reason...will try again");
                    }
                }
                
                // The message answers the client's read request; clearing the field makes the next
                // send wait for a new request.
                readEscrow.close(fccwData);
                readEscrow = null;
            }
            
            // The client may have acked before this check; remove also claims the ack so the timer
            // need not trim it.
            ackd = ackList.remove(seqNum);
            if (!ackd)
            {
                synchronized(ackList)
                {
                    try
                    {
                        logger.debug_general("waiting for ack on " + seqNum);
                        // Bounded at a quarter of the timeout; ack() notifies on ackList to end
                        // the wait early.
                        ackList.wait(serverReadTimeout / 4);
                    }
                    catch (InterruptedException e)
                    {
                        // just ignore this, we'll see if it got ack'd below
                        logger.warning("interrupted waiting for an ack - ignoring");
                        logger.throwable(e);
                    }
                    
                    ackd = ackList.remove(seqNum);
                    retryCount++;
                }
            }
        }
        
        if (!ackd)
        {
            logger.error("never got an ack for seq " + seqNum + " - connection lost");
            closeAgent();
            throw new NIIOException(4);
        }
        
        logger.debug_general(seqNum + " ackd");
    }
    
    /**
     * Stores the client's new read request and answers any unfilled previous one with null, so
     * only one is pending. It also records the time checked by the timer and by read, and wakes
     * writers waiting for a request.
     */
    public void readRequested(NIEscrow escrow)
    {
        synchronized(readTimerTask)
        {
            if (readEscrow != null)
            {
                readEscrow.close(null);
            }
            readEscrow = escrow;
            lastReadRequestedTime = System.currentTimeMillis();
            readTimerTask.notifyAll();
        }
    }
    
    /**
     * Queues an incoming message unless its sequence number was accepted within the last two
     * timeouts, so a resent message is queued once. An IllegalArgumentException or a full queue
     * becomes NIIOException(1).
     */
    public void deliverData(NIFastCCWData data) throws NIIOException
    {
        try
        {
            if (!acceptedSequenceTable.containsKey(data.getSequenceNumber()))
            {
                logger.debug_general("queuing seq " + data.getSequenceNumber());
                acceptedSequenceTable.put(data.getSequenceNumber(),new Long(System.currentTimeMillis()));
                queue.enqueue(data.getData());
            }
            else
            {
                logger.warning("received seq " + data.getSequenceNumber() + " again, ignoring");
            }
        }
        catch (IllegalArgumentException e)
        {
            logger.throwable(e);
            throw new NIIOException(1);
        }
        catch (NIQueueFullException e)
        {
            logger.throwable(e);
            throw new NIIOException(1);
        }
    }
    
    public void ack(Long sequenceNumber)
    {
        // Added before notifying, so a writer woken from its wait finds it on the second remove.
        ackList.add(sequenceNumber);
        logger.debug_general("acking " + sequenceNumber);
        synchronized(ackList)
        {
            ackList.notifyAll();
        }
    }

    /**
     * Takes effect at the next use in every derived wait, including the timer's expiry and age-out
     * checks.
     */
    public void setFastCCWIOStreamTimeout(long timeout) {
    	logger.debug_general("Timeout for client " + clientID.toString() + " is set to " + timeout + "ms.");
    	serverReadTimeout = timeout;
    }
}
