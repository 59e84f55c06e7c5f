/*
 * Tracks requests still waiting for a reply, each keyed by an Integer id in one shared
 * synchronized map that a single Timer also drives. storeOutstandingRequest records the request
 * and schedules its timeout. Replies go to updateRequest: results are fed to the request's builder
 * until it reports completion, and then the escrow is closed with the built results. An exception
 * closes the escrow at once. If the timer fires first, the entry is removed and the escrow is
 * closed with a timeout exception. Every path that finishes a request nulls its escrow while
 * holding the request's lock, so whichever path comes second returns without effect.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Keeps track of outstanding requests and will complete them via timeout if necessary.
 */
public class NIOutstandingRequestTable
{
    private static final Logger logger = NILoggerFactory.getLogger(NIOutstandingRequestTable.class);

    /**
     * Maps each Integer request id to its NIOutstandingRequest. It is wrapped as a synchronized
     * map because the timer thread removes entries while callers store and update them.
     */
    private Map            map     = null;
    /**
     * One Timer thread runs the timeouts of all requests. Each task is scheduled once, so it fires
     * at most once.
     */
    private Timer          timer   = null;

    private NIRequestID    id      = null;

    private static NIOutstandingRequestTable ort = null;

    /**
     * Synchronized so that concurrent first callers create only one table, and the request-id
     * generator is attached before the instance is handed out.
     */
    public static synchronized NIOutstandingRequestTable getInstance()
    {
        if (ort == null)
        {
            ort = new NIOutstandingRequestTable();
            ort.setNIRequestID(new NIRequestID());
        }
        
        return ort;
    }

    private NIOutstandingRequestTable()
    {
        map = Collections.synchronizedMap(new TreeMap());
        timer = new Timer();
    }

    public void storeOutstandingRequest(Integer id, NIEscrow escrow, NIResultsBuilder builder, long timeout)
    {
        NIOutstandingRequest r = new NIOutstandingRequest(id, escrow, builder, timeout);

        logger.debug_general("storing request: " + r);
        map.put(id, r);
        // The entry is put before scheduling, so a task that fires at once still finds and removes
        // its own entry. The timeout is a delay in milliseconds, and Timer rejects a negative one.
        timer.schedule(r, timeout);
    }

    public void updateRequest(Integer id, NIResponseData results)
    {
        NIOutstandingRequest r = (NIOutstandingRequest) map.get(id);
        // A reply whose id has no entry is only logged. This happens when the request was already
        // completed, timed out or never stored.
        if (r == null)
        {
            map.remove(id);
            logger.warning("null element in ORT for id: " + id);
        }
        else
        {
            synchronized (r)
            {
                // A null escrow means the timer already ran, or the task was cancelled under this
                // same lock. The late reply is dropped, so the escrow is never closed twice.
                if (r.escrow == null)
                    return;
                logger.debug_general("updating request: " + r);
                if (r.builder != null)
                {    
                    // The builder may need several replies. Until resultsComplete reports true,
                    // the entry and its timer stay in place and the escrow stays open.
                    r.builder.buildResults(results);
                    if (r.builder.resultsComplete())
                    {
                        logger.debug_general(r + " completed.  Closing escrow");
                        map.remove(id);
                        r.escrow.close(r.builder.getResults());
                        // the request is complete, cancel the timer
                        r.cancel();
                    }
                }
                else
                    updateRequest(id, new NIServerException(0));
            }
        }
    }

    public void updateRequest(Integer id, Exception e)
    {
        NIOutstandingRequest r = (NIOutstandingRequest) map.get(id);
        if (r == null)
        {
            map.remove(id);
            logger.warning("null element in ORT for id: " + id);
        }
        else
        {
            synchronized (r)
            {
                // The same guard as the results path: an exception arriving after a timeout or
                // completion is ignored.
                if (r.escrow == null)
                    return;
                logger.debug_general(r + " completing with exception: " + e);
                map.remove(id);
                r.escrow.close(e);
                r.cancel();
            }
        }
    }

    /**
     * Each outstanding request is also its own timeout task. Both run and cancel clear escrow,
     * builder and id, and that is the shared sign that the request is finished.
     */
    private class NIOutstandingRequest extends TimerTask
    {

        public NIEscrow          escrow;
        public Integer           id;
        public NIResultsBuilder  builder;
        public long              timeout;

        public NIOutstandingRequest(Integer id, NIEscrow escrow, NIResultsBuilder builder, long timeout)
        {
            this.id = id;
            this.escrow = escrow;
            this.builder = builder;
            this.timeout = timeout;
        }

        public String toString()
        {
            return "Outstanding Request: " + id + " " + (builder == null ? null : builder.getClass());
        }

        /**
         * Locks the request so a timeout cannot interleave with an updateRequest that is closing
         * the escrow. The escrow gets an NITimeoutServerException only if no other path closed it
         * first.
         */
        public void run()
        {
            synchronized (this)
            {
                if (id != null)
                {
                    map.remove(id);
                }
                
                if (escrow != null)
                {
                    escrow.close(new NITimeoutServerException(0));
                }
                escrow = null;
                builder = null;
                id = null;
            }
        }

        /**
         * Clearing the fields before cancelling means that a run already waiting on the lock finds
         * a null id and escrow and does nothing.
         */
        public boolean cancel()
        {
            escrow = null;
            builder = null;
            id = null;
            return super.cancel();
        }
    }

    public void setNIRequestID(NIRequestID id)
    {
        this.id = id;
    }

    public NIRequestID getNIRequestID()
    {
        return id;
    }

}
