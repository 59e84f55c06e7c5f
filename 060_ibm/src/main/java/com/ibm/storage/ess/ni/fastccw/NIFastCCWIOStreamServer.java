/*
 * Server end of one client's stream, where the client's reads arrive as long-poll requests.
 * `readRequested` stores the client's pending request as an escrow. `write` waits for that escrow,
 * completes it with the data, then waits for `ack()` to record the client's acknowledgement,
 * trying up to three times. `deliverData` queues data from the client, dropping sequence numbers
 * seen within the last minute, and `read()` takes from that queue. A timer task runs each second
 * to expire stale escrows and trim the ack and accepted-sequence tables; `close` asks the agent,
 * and `closeFromAgent` tears the state down.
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

/**
 * NIFastCCWIOStream implementation for server processes.
 *
 */
public class NIFastCCWIOStreamServer implements NIFastCCWIOStream {
    
    /** The logger. */
    private static final Logger logger = NILoggerFactory.getLogger(NIFastCCWIOStreamServer.class);

    /** read timeout in milliseconds */
    public static final long READ_TIMEOUT = 30000;
    
    /** interval to run the timer task, in ms */
    public static final long TIMER_INTERVAL = 1000;

    /** file containing the queue size */
    public static final String QUEUE_SIZE_FILE = "/essni/etc/fccwQueueSize";
    
    /** timer */
    private final Timer TIMER = new Timer();
    
    /** whether or not the stream is connected */
    private volatile boolean connected;
    
    /** queue for data received from the client */
    private NIQueue queue;
    
    /** read escrow */
    private NIEscrow readEscrow;

    /** agent using this stream */
    private NIInternalFastCCWAgent agent;
    
    /** client ID, null when closed */
    private NIClientConnectionToken clientID;
    
    /** sequence number for this client */
    private long sequenceNumber = 0;
    
    /** list of ack'd HBs */
    private SortedSet ackList = Collections.synchronizedSortedSet(new TreeSet());
    
    /** table of accepted sequence numbers and times */
    private SortedMap acceptedSequenceTable = Collections.synchronizedSortedMap(new TreeMap());
    
    /** cleans up escrow when client gives up on a read request */
    private TimerTask readTimerTask = new TimerTask() {
        
        /** most recent ack on the queue */
        private Long mostRecentAck = new Long(-1);
        
        /**
         * {@inheritDoc}
         */
        public void run() {
            try {
                long currentTime;
                
                // Inside the anonymous task, this is `readTimerTask` itself, the same lock `write`
                // and `readRequested` use. An escrow whose request is over 5 s old is completed
                // with null and dropped, so a writer waits for a fresh request.
                synchronized(this) {
                    currentTime = System.currentTimeMillis();
                    if (readEscrow != null && (currentTime - lastReadRequestedTime > 5000L)) {
                        readEscrow.close(null);
                        readEscrow = null;
                    }
                }
                
                // clean up old seq numbers that have been ackd
                ackList.headSet(mostRecentAck).clear();
                
                // track the most recent
                if (!ackList.isEmpty()) {
                    // Each tick remembers the largest ack, and the next tick clears acks below it.
                    // An ack therefore survives at least one tick for its writer to remove. For
                    // example, {4, 7} gives 7, and a second later 4 is cleared. With -1, nothing
                    // is cleared.
                    mostRecentAck = (Long) ackList.last();
                } else {
                    mostRecentAck = new Long(-1);
                }
                
                // clean up old accepted sequence numbers
                synchronized(acceptedSequenceTable) {
                    // The map's lock is held because iterating a synchronized map's views requires
                    // it. Entries over 60 s old are removed, after which the same sequence number
                    // would be queued again.
                    Iterator i = acceptedSequenceTable.entrySet().iterator();
                    
                    while (i.hasNext()) {
                        if (currentTime - ((Long) ((Map.Entry) i.next()).getValue()).longValue() > 60000L) {
                            i.remove();
                        }
                    }
                }
            }
            catch (Throwable t) {
                // A `java.util.Timer` thread stops on an uncaught exception, so everything is
                // caught here to keep the task running each second.
                logger.throwable(t);
            }
        }
    };
    
    /** last time a read was requested */
    private long lastReadRequestedTime = System.currentTimeMillis();

    /**
     * Creates a new FCCW IO Stream on the server
     * @param agent agent using the stream
     * @param clientID client ID
     */
    public NIFastCCWIOStreamServer(NIInternalFastCCWAgent agent, NIClientConnectionToken clientID) {

        // The queue size comes from the file's first line, for example "250" gives 250. If the
        // file is absent, unreadable or not a number, the size stays 100.
        File queueSizeFile = new File(QUEUE_SIZE_FILE);
        int queueSize = 100;
        
        if (queueSizeFile.exists()) {
            
            try {
                BufferedReader in = new BufferedReader(new FileReader(queueSizeFile));
                try {
                    String queueSizeString = in.readLine();
                    queueSize = Integer.parseInt(queueSizeString);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                logger.warning("caught exception looking for queue size file.  Ignoring");
                logger.throwable(e);
            }
        }
        
        logger.debug_general("creating FCCW connection with queue size: " + queueSize);
        
        queue = new NIQueue(queueSize, 0.8);
        this.agent = agent;
        this.clientID = clientID; 
        TIMER.schedule(readTimerTask, TIMER_INTERVAL, TIMER_INTERVAL);
        connected = true;
    }

    /**
     * {@inheritDoc}
     */
    public void close()
    {
        // This object's state is not changed here. The agent is asked via `closeFromServer`, and
        // `closeFromAgent` is where the flag, timer and escrow are torn down.
        closeAgent();
    }
    
    /**
     * Asks the agent to close this stream
     */
    private void closeAgent() {

        logger.debug_general("closing " + clientID + " internally");
        agent.closeFromServer(clientID, this);
    }
    
    /**
     * Closes the IO stream
     */
    public void closeFromAgent() {
              
        try {
            // Done under the `readTimerTask` lock, so a writer waiting on it wakes from
            // `notifyAll`, sees `connected` false and throws reason 6.
            synchronized (readTimerTask) {
                
                logger.debug_general(clientID + " closed by agent");
                clientID = null;
                readTimerTask.cancel();
                connected = false;
                readTimerTask.notifyAll();
            }
            
            TIMER.cancel();
            
            // A client read request still pending is completed with an `NIIOException` of reason
            // 6.
            if (readEscrow != null) {
                readEscrow.close(new NIIOException(6));
            }
        } catch (Exception e) {
            logger.warning(clientID + ": caught exception closing, log and ignore");
            logger.throwable(e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream#isConnected()
     */
    public boolean isConnected() {
        return connected;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream#read()
     */
    public byte[] read() throws NIIOException, InterruptedException {

        byte[] data = null;
        
        // Waits in 30 s slices. An empty slice with no client read request in the last 30 s asks
        // the agent to close, and the loop then ends once `connected` is false.
        while (connected && data == null) {
            
            data = (byte[]) queue.dequeue(READ_TIMEOUT);
            
            if (data == null && (System.currentTimeMillis() - lastReadRequestedTime > READ_TIMEOUT)) {
                logger.error("Timed out while reading, no read command received within " + READ_TIMEOUT + "ms.  Closing connection");
                closeAgent();
            }
        }
        
        // While connected, the loop only exits with non-null data, so null is never returned.
        if (!connected){
            logger.error(clientID + ": Attempting to read on a closed IO stream");
            throw new NIIOException(7);
        }
        
        return data;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream#write(byte[])
     */
    public void write(byte[] data) throws NIIOException {
        
        if (!connected){
            logger.error(clientID + ": Attempting to write on a closed IO stream");
            throw new NIIOException(7);
        }
        
        boolean ackd = false;
        Long seqNum; 
        
        synchronized(this) {
            seqNum = new Long(sequenceNumber++);
        }
        
        NIFastCCWDataImpl fccwData = new NIFastCCWDataImpl(data, seqNum);
        int retryCount = 0;
        
        // Up to three rounds. Each hands the same data and sequence number to a new client read
        // request and then waits for its ack.
        while (!ackd && retryCount < 3) {
            
            synchronized(readTimerTask) {

                // Rechecked in a loop because `readRequested` and `closeFromAgent` both call
                // `notifyAll`. A wait that lasted the full 30 s with no request is treated as the
                // client being gone, reason 4.
                while (readEscrow == null) {
                    try {
                        long start = System.currentTimeMillis();
                        readTimerTask.wait(READ_TIMEOUT);
                        long end = System.currentTimeMillis();
                        if (!connected) {
                            logger.error(clientID + ": Disconnected while waiting, can't write to a closed stream");
                            throw new NIIOException(6);
                        } else if (end - start >= READ_TIMEOUT) {
                            logger.error(clientID + ": timed out waiting for a read command, client is gone");
                            closeAgent();
                            throw new NIIOException(4);
                        }
                    } catch (InterruptedException e) {
                        logger.throwable(e);
                        logger.warning(clientID + ": interrupted waiting for some reason...will try again");
                    }
                }
                
                // Completes the client's pending read with the data and consumes the escrow, so
                // the next round needs a fresh read request.
                readEscrow.close(fccwData);
                readEscrow = null;
            }

            // see if it arrived immediately
            ackd = ackList.remove(seqNum);
            
            if (!ackd) {
                synchronized (ackList) {
                    try {
                        logger.debug_general("waiting for ack on " + seqNum);
                        // Waits up to 7.5 s. Because `ack()` wakes every writer, a wakeup caused
                        // by another writer's ack still uses up one of this writer's three rounds.
                        ackList.wait(7500L);
                    } catch (InterruptedException e) {
                        logger.warning("interrupted waiting for an ack - ignoring");
                        logger.throwable(e);
                    } 

                    // see if an ack arrived while waiting
                    ackd = ackList.remove(seqNum);
                    retryCount++;
                }
            }
        }
        
        // After three rounds without this sequence number being acked, the stream is closed
        // through the agent and reason 4 is thrown.
        if (!ackd) {
            logger.error("never got an ack for seq " + seqNum + " - connection lost");
            closeAgent();
            throw new NIIOException(4);
        } else {
            logger.debug_general(seqNum + " ackd");
        }
    }
    
    /**
     * Escrow for read() method waiting for data from client
     * @param escrow escrow to use
     */
    public void readRequested(NIEscrow escrow) {
        
        // A newer request replaces an older one, which is completed with null, the same way the
        // timer expires it.
        synchronized (readTimerTask) {
            if (readEscrow != null) {
                readEscrow.close(null);
            }
            readEscrow = escrow;
            // This timestamp drives both the timer's 5 s escrow expiry and `read()`'s 30 s idle
            // check.
            lastReadRequestedTime = System.currentTimeMillis();
            readTimerTask.notifyAll();
        }
    }
    
    /**
     * Queues data from the client unless its sequence number was already accepted
     * @param data the data from the client
     */
    public void deliverData(NIFastCCWData data) throws NIIOException {
        
        try {
            
            // For example, seq 12 delivered twice within a minute is queued once and the second
            // copy is ignored.
            if (!acceptedSequenceTable.containsKey(data.getSequenceNumber())) {
                logger.debug_general("queuing seq " + data.getSequenceNumber());
                acceptedSequenceTable.put(data.getSequenceNumber(), new Long(System.currentTimeMillis()));
                queue.enqueue(data.getData());
            } else {
                logger.warning("received seq " + data.getSequenceNumber() + " again, ignoring");
            }
            
        } catch (IllegalArgumentException e) {
            logger.throwable(e);
            throw new NIIOException(1);
        } catch (NIQueueFullException e) {
            logger.throwable(e);
            throw new NIIOException(1);
        }
    }
    
    /**
     * Records an ack from the client and wakes writers waiting for it
     * @param sequenceNumber sequence number that was ackd
     */
    public void ack(Long sequenceNumber) {
        
        // Added before the notify so a woken writer finds its number. It then stays in the set
        // until that writer removes it or the timer trims it.
        ackList.add(sequenceNumber);
        logger.debug_general("acking " + sequenceNumber);
        
        synchronized(ackList) {
            ackList.notifyAll(); 
        }
    }
}
