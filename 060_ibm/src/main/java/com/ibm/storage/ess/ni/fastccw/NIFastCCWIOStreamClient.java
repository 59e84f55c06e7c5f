/*
 * Client end of a data stream over the service. The constructor starts a background reader that
 * polls `fccwService.read`, drops duplicates by sequence number, acknowledges each accepted chunk
 * and queues its payload. `read()` takes payloads from that queue, and `write()` stamps each chunk
 * with the next sequence number and sends it with retries. `close()` closes the service, clears
 * the volatile `connected` flag (which ends the reader loop) and interrupts any caller blocked in
 * `read()`. `disconnectReason` is set by whichever path fails first and becomes the reason code of
 * later `NIIOException`s.
 */
package com.ibm.storage.ess.ni.fastccw;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class NIFastCCWIOStreamClient implements NIFastCCWIOStream {

    /** The logger. */
    private static final Logger logger = NILoggerFactory.getLogger(NIFastCCWIOStreamClient.class);
    
    /** the service */
    private NIInternalFCCWService fccwService;
    
    /** whether or not the stream is connected */
    private volatile boolean connected;
    
    /** the reason for disconnect, or -1 if not disconnected */
    private int disconnectReason = -1;
    
    /** queue for received data */
    private NIQueue queue;
    
    /** threads waiting on a read */
    private Set waitingThreads;
    
    /** sequence number for this client */
    private long sequenceNumber = 0;
    
    /** read thread pulling data from the service */
    private class ReadThread implements Runnable {
        
        /**
         * Removes a sequence number from the missed ranges
         * @param missed missed ranges, start mapped to inclusive end
         * @param seq the sequence number
         * @return true if the sequence number was missed
         */
        private boolean removeMissed(TreeMap missed, long seq) {
            // Ranges never overlap, so only the range with the greatest start at or below seq can
            // hold seq. For example, with missed {3->5, 9->12} and seq 10, the head map is {3, 9}
            // and start is 9.
            SortedMap head = missed.headMap(new Long(seq + 1));
            if (head.isEmpty()) {
                return false;
            }
            Long start = (Long) head.lastKey();
            long end = ((Long) missed.get(start)).longValue();
            // Seq lies past the end of the nearest range, so it was never skipped and is a repeat.
            if (seq > end) {
                return false;
            }
            // Splits the range around seq. In the example, 9->12 becomes 9->9 and 11->12. A range
            // that held only seq leaves nothing behind.
            missed.remove(start);
            if (start.longValue() < seq) {
                missed.put(start, new Long(seq - 1));
            }
            if (seq < end) {
                missed.put(new Long(seq + 1), new Long(end));
            }
            return true;
        }
        
        /**
         * {@inheritDoc}
         */
        public void run() {
            
            // Maps the first skipped sequence number to the last skipped one, inclusive.
            // `lastSequenceAccepted` starts at -1, so the first number expected is 0, which is
            // where a sender's counter starts.
            TreeMap missedSequenceNums = new TreeMap();
            long lastSequenceAccepted = -1;
            // Counts read failures from unavailable or timeout errors in a row. Any iteration that
            // ends without an exception resets it to 0.
            int missedCount = 0;
            // This is never reset. Once an ack has failed three times, the exception it rethrows
            // reaches the outer handlers with this set, and they close at once instead of counting
            // further failures.
            boolean ackFailed = false;
            
            while (connected) {
                try {
                    // A null result, or one with no payload, counts as a successful empty poll.
                    NIFastCCWData data = fccwService.read(null);
                    
                    if (data != null && data.getData() != null) {
                        
                        Long seqNum = data.getSequenceNumber();
                        long seqNumPrimitive = seqNum.longValue();
                        boolean accept;
                        
                        // This is a gap. With last accepted 4 and seq 8, the range 5->7 is
                        // recorded as missed and 8 is accepted.
                        if (seqNumPrimitive > lastSequenceAccepted + 1) {
                            
                            // missed some HBs, save the sequence numbers
                            missedSequenceNums.put(new Long(lastSequenceAccepted + 1), new Long(seqNumPrimitive - 1));
                            accept = true;
                            lastSequenceAccepted = seqNumPrimitive;
                        } else if (seqNumPrimitive > lastSequenceAccepted) {
                            accept = true;
                            lastSequenceAccepted = seqNumPrimitive;
                        } else {
                            // Seq is at or below the last accepted number. It is accepted only if
                            // it fills a recorded gap. A late 6 in the example above is taken
                            // once, and a second 6 is skipped.
                            accept = removeMissed(missedSequenceNums, seqNumPrimitive);
                        }
                        
                        if (accept) {
                        
                            int ackRetryCount = 0;
                            boolean ackd = false;
                            
                            // The ack comes before the enqueue, so a payload is queued only after
                            // the ack succeeds. If the enqueue throws, `ackd` is already true, and
                            // the exception goes to the outer handlers, which close the stream.
                            while (!ackd) {
                                try {
                                    fccwService.ack(null, data.getSequenceNumber());
                                    ackd = true;
                                    queue.enqueue(data.getData());
                                } catch (NIUnavailableServerException e) {
                                    // `ackRetryCount` goes 0, 1, 2, so the ack is tried at most
                                    // three times before the exception is rethrown.
                                    if (ackRetryCount < 2) {
                                        logger.warning("ack for " + seqNumPrimitive + " received NIUnavailableServerException RC: " + e.getReasonCode() + ", retrying.");
                                        ackRetryCount++;
                                    } else {
                                        logger.error("too many acks for " + seqNumPrimitive + " received NIUnavailableServerException RC: " + e.getReasonCode() + ", connection lost");
                                        ackFailed = true;
                                        // Rethrown to the outer catch in this same iteration.
                                        // There `ackFailed` forces a close whatever `missedCount`
                                        // is.
                                        throw e;
                                    }
                                } catch (NITimeoutServerException e) {
                                    if (ackRetryCount < 2) {
                                        logger.warning("ack for " + seqNumPrimitive + " timed out, retrying.");
                                        ackRetryCount++;
                                    } else {
                                        logger.error("missed too many acks for " + seqNumPrimitive + ", connection lost");
                                        ackFailed = true;
                                        throw e;
                                    }
                                }
                            }   
                        } else {
                            logger.warning("received " + seqNumPrimitive + " again, skipping");
                        }
                    } 
                    
                    // successful read
                    missedCount = 0;
                    
                } catch (NIUnavailableServerException e) {
                    // The first three failures in a row only log a warning. The fourth
                    // (`missedCount` 4 > 3) records a converted reason and closes, and `close()`
                    // clears `connected`, which ends the loop.
                    missedCount++;
                    if (ackFailed) {
                        disconnectReason = convertUnavailableServerReasonCode(e);
                        logger.throwable(e);
                        close();
                    } else if (missedCount > 3) {
                        logger.error("read command received NIUnavailableServerException RC: " + e.getReasonCode() + ", connection lost");
                        disconnectReason = convertUnavailableServerReasonCode(e);
                        logger.throwable(e);
                        close();
                    } else {
                        logger.warning("caught " + missedCount + " NIUnavailableServerException, will try again");
                    }
                    
                } catch (NIUnsupportedException e) {
                    logger.error("Was able to connect, but got unsupported on read?!?  Not good");
                    logger.throwable(e);
                    close();
                } catch (NIUnauthorizedServerException e) {
                    logger.error("Was able to connect, but got unauthorized on read?!?  Not good");
                    logger.throwable(e);
                    close();
                } catch (NITimeoutServerException e) {
                    missedCount++;
                    if (ackFailed) {
                        // A timeout always records reason 5, with no conversion.
                        disconnectReason = 5;
                        logger.throwable(e);
                        close();
                    } else if (missedCount > 3) {
                        logger.error("read command timed out, connection lost");  
                        disconnectReason = 5;
                        logger.throwable(e);
                        close();
                    } else {
                        logger.warning("missed " + missedCount + " HBs, will try again");
                    }
                } catch (NIServerException e) {
                    // If the cause is an `NIIOException`, its own reason code is kept. The
                    // `continue` returns to the loop test, which is now false because `close()`
                    // cleared `connected`.
                    Throwable t = e.getCause();
                    if (t instanceof NIIOException) {
                        disconnectReason = ((NIIOException) t).getReasonCode();
                        logger.throwable(e);
                        close();
                        continue;
                    } else {
                        logger.error("server exception while reading");
                        disconnectReason = 5;
                        logger.throwable(e);
                        close();
                    } 
                } catch (IllegalArgumentException e) {
                    logger.error("Null data added to the read queue?!?  Not good");
                    logger.throwable(e);
                    close();
                } catch (NIQueueFullException e) {
                    logger.error("Queue full received, client not keeping up with data from server");
                    logger.throwable(e);
                    close();
                } catch (NIIOException e) {
                    // An `NIIOException` raised in the loop body keeps its reason code unchanged.
                    disconnectReason = e.getReasonCode();
                    logger.throwable(e);
                    close();
                }
            }
        }
    }
    
    /**
     * Creates the client stream and starts the read thread
     * @param fccwService the FCCW service
     * @param queueSize size of the internal queue
     */
    public NIFastCCWIOStreamClient(NIInternalFCCWService fccwService, int queueSize) {
        
        // `connected` must be true before the thread starts, or the reader's `while (connected)`
        // would exit on its first test.
        this.fccwService = fccwService;
        
        connected = true;

        queue = new NIQueue(queueSize, 0.8);

        // The set is synchronized because callers of `read()` add and remove themselves from many
        // threads while `close()` iterates it.
        waitingThreads = Collections.synchronizedSet(new HashSet());
        
        // From here on the reader runs until some path calls `close()`.
        new Thread(new ReadThread()).start();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream#close()
     */
    public void close()
    {
        
        // The service close runs only while still connected. Its exceptions are logged and
        // swallowed, so the flag is still cleared and waiters are still interrupted.
        if (connected) {
            try {
                fccwService.close(null);
            } catch (Exception e) {
                logger.warning("Exception caught while closing IO stream");
                logger.throwable(e);
            }            
        }
        
        connected = false;
        
        // Iterating a `Collections.synchronizedSet` requires holding the set's own lock. Each
        // interrupted reader sees `connected` false and turns the interrupt into an
        // `NIIOException`.
        synchronized (waitingThreads) {
            Iterator i = waitingThreads.iterator();
            
            while (i.hasNext()) {
                Thread t = (Thread) i.next();
                t.interrupt();
            }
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
        
        byte[] results = null;
        
        // Registered before the connected check so close() can interrupt this thread. It is
        // removed in finally, however dequeue ends.
        waitingThreads.add(Thread.currentThread());
        
        try {
            // When no disconnect reason has been recorded (-1), reason 7 is used.
            if (!connected) {
                logger.error("trying to read from a closed stream");
                throw new NIIOException(disconnectReason == -1 ? 7 : disconnectReason);
            }
            // Waits on the queue with no timeout, so only data or an interrupt, such as the one
            // from `close()`, ends the wait.
            results = (byte[]) queue.dequeue();
        } catch (InterruptedException e) {
            // An interrupt caused by `close()` becomes an `NIIOException` with the disconnect
            // reason. Any other interrupt goes back to the caller unchanged.
            if (!connected) {
                logger.warning("connection closed while waiting to dequeue");
                throw new NIIOException(disconnectReason == -1 ? 7 : disconnectReason);
            } else {
                throw e;
            }
        } finally {
            waitingThreads.remove(Thread.currentThread());
        }
        
        return results;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream#write(byte[])
     */
    public void write(byte[] data) throws NIIOException{
        
        if (!connected) {
            logger.error("trying to write to a closed stream");
            throw new NIIOException(disconnectReason == -1 ? 7 : disconnectReason);
        }
        
        int retryCount = 0;
        boolean success = false;
        Long seqNum; 
        
        // Locking on this gives concurrent writers distinct, consecutive numbers starting at 0.
        synchronized(this) {
            seqNum = new Long(sequenceNumber++);
        }
        
        // The same object and sequence number are reused on each retry, so a receiver that tracks
        // sequence numbers can discard a resent copy.
        NIFastCCWDataImpl fccwData = new NIFastCCWDataImpl(data, seqNum);
        
        while (!success) {
            try {
                
                fccwService.send(null, fccwData);
                success = true;
                
            } catch (NIUnavailableServerException e) {
                // Converted up front so both the warning and the final exception report the same
                // code.
                int ioExceptionCode = convertUnavailableServerReasonCode(e);
                 
                // At most three send attempts. Only the third unavailable error closes the stream
                // and throws.
                if (retryCount < 2) {
                    logger.warning("received NIUnavailableServerException RC: " + e.getReasonCode() + 
                                   ", converted to NIIOException RC: " + ioExceptionCode + ", retrying");
                    retryCount++;
                } else {
                    logger.error("received NIUnavailableServerException RC: " + e.getReasonCode() + 
                                   ", all retries failed for " + seqNum + 
                                   ", throwing NIIOException RC: " + ioExceptionCode);
                    logger.throwable(e);
                    close();
                    throw new NIIOException(ioExceptionCode);
                }
            } catch (NIUnsupportedException e) {
                logger.error("This shouldn't happen - should have received NIUnsupportedException when connecting");
                logger.throwable(e);
                close();
                throw new NIIOException(5);
            } catch (NIUnauthorizedServerException e) {
                logger.error("This shouldn't happen - should have received NIUnauthorizedServerException when connecting");
                logger.throwable(e);
                close();
                throw new NIIOException(5);
            } catch (NITimeoutServerException e) {
                // A third timeout closes the stream and throws reason 3.
                if (retryCount < 2) {
                    logger.warning("write timed out for " + seqNum + ", retrying");
                    retryCount++;
                } else {
                    logger.error("all retries failed for " + seqNum + ", closing connection");
                    close();
                    throw new NIIOException(3);
                }
            } catch (NIServerException e) {
                // If the cause is an `NIIOException`, it is rethrown as-is without closing the
                // stream. Any other server exception closes it with reason 5.
                logger.throwable(e);
                Throwable t = e.getCause();
                if (t instanceof NIIOException) {
                    throw (NIIOException) t;
                } else {
                    close();
                    throw new NIIOException(5);
                }
            }
        }
    }
    
    /**
     * Convert the NIUnavailableServerException reason code to an NIIOException reason code
     * @param e the exception
     * @return the converted reason code
     */
    private int convertUnavailableServerReasonCode(NIUnavailableServerException e) {
        
        // Maps server reason codes to `NIIOException` codes. For example, 2 becomes 3, 6 becomes
        // 2, and any code not listed, such as 0 or 9, becomes 5.
        int ioExceptionCode = -1;
        
        switch(e.getReasonCode()) {
        case 1:
        case 2:
        case 3:
        case 8:
            ioExceptionCode = 3;
            break;
        case 4:
        case 5:
        case 6:
        case 7:
            ioExceptionCode = 2;
            break;
        default:
            ioExceptionCode = 5;
        }
        
        return ioExceptionCode;
    }
}
