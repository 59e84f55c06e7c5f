/*
 * Keeps a queue of client events and answers long-poll requests from it. addEvent stamps each
 * event, drops same-topic events for singletons, trims discardable events past a cap, re-sorts by
 * id and wakes waiting pollers. poll may wait up to 15 seconds when the client is already current,
 * then returns fresh producer status plus queued events newer than the client's last id. A daemon
 * task started by startup drops events older than 90 seconds. Every read or change of the list
 * holds the list's own monitor, which is also the monitor poll waits on.
 */
package com.ibm.gem.events;

import com.ibm.evo.app.TheApplicationManager;
import com.ibm.evo.events.IPollingProvider;
import com.ibm.evo.events.PollResponse;
import com.ibm.evo.json.annotations.DetailedProperty;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.DaemonThreadFactory;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GemPollingProvider implements IPollingProvider {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private final static String CLASSNAME = GemPollingProvider.class.toString();

    /**
     * 90,000 ms, used both as the age at which queued events expire and as the delay between
     * pruning runs.
     */
    private final static long UPDATE_DURATION = 90 * 1000L;
    private final static int MAX_DISCARDABLE_EVENTS_IN_QUEUE = 2000;

    /**
     * Static, so every instance shares one pruning thread, and shutdown on any instance stops it
     * for all of them.
     */
    private final static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("PollingManager"));

    /**
     * A synchronized list does not lock its iterators, so every loop below runs inside
     * synchronized (updates).
     */
    private List<com.ibm.evo.events.ClientConsumableEvent> updates = Collections.synchronizedList(new ArrayList<com.ibm.evo.events.ClientConsumableEvent>());

    private final static Comparator<com.ibm.evo.events.ClientConsumableEvent> EVENT_SORT = new Comparator<com.ibm.evo.events.ClientConsumableEvent>() {
        @Override
        public int compare(com.ibm.evo.events.ClientConsumableEvent object1, com.ibm.evo.events.ClientConsumableEvent object2) {
            // Sorts ascending by id, so after each sort the last element holds the highest id,
            // which getLatestEventId reads.
            return (int) (object1.getId() - object2.getId());
        }
    };

    @Override
    @JSONSerializable(ignore=DetailedProperty.class)
    public PollResponse poll(long lastEventId, boolean blocking, long pid) {

        PollResponse pollResponse;
        Collection<com.ibm.evo.events.ClientConsumableEvent> events = new ArrayList<com.ibm.evo.events.ClientConsumableEvent>();
        long latestEventId;

        synchronized (updates) {
            latestEventId = getLatestEventId();

            // are there changes the client needs to know about right now?
            if (blocking && lastEventId >= latestEventId) {
                // wait releases the monitor so addEvent can add an event and call notifyAll;
                // otherwise it returns after 15 s. An interrupt is swallowed and the poll carries
                // on. Example: lastEventId 42 with a latest id of 42 makes the call wait.
                try {
                    // nothing latest, so wait for something new
                    updates.wait(15000L);
                }
                catch (InterruptedException ignore) { }
            }

            // A last id of 0 yields only producer status and the active-user event. Queued updates
            // are skipped, and the returned id is the one read before any wait.
            if (lastEventId == 0) {
                // client has not seen any events
                log.log(CLASSNAME, "poll", "Generating initial events");
                events.addAll(StatusEventManager.getTheManager().produce());
                events.add(ActiveUserManager.getEvent());
            }
            else {
                // get latest status from system wide producers
                events.addAll(StatusEventManager.getTheManager().produce());

                // now get latest events, if any, from the cached updates
                Iterator<com.ibm.evo.events.ClientConsumableEvent> iter = updates.iterator();
                while (iter.hasNext()) {
                    com.ibm.evo.events.ClientConsumableEvent cce = iter.next();

                    // The list is sorted, so latestEventId ends at the highest id returned.
                    // Example: lastEventId 10 with queued ids 8, 11 and 12 returns 11 and 12 with
                    // id 12. When nothing is newer, the earlier value stays.
                    if (cce.getId() > lastEventId) {
                        events.add(cce);
                        latestEventId = cce.getId();
                    }
                }
            }
        }

        pollResponse = new PollResponse(events, latestEventId, pid);

        return pollResponse;
    }

    private long getLatestEventId() {
        // Returns -1 when the queue is empty, so any lastEventId of 0 or more counts as current
        // and a blocking poll waits.
        return updates.isEmpty() ? -1 : updates.get(updates.size() - 1).getId();
    }

    @Override
    public void addEvent( com.ibm.evo.events.ClientConsumableEvent cce ) {
        synchronized ( updates ) {
            // The pruning task compares against the stamp set here.
            cce.setTimestamp( System.currentTimeMillis() );

            if ( cce.isSingleton() ) {
                removeEvents( cce.getTopic() );
            }

            // With no active users the event is not queued and the whole queue is cleared. Pollers
            // are still notified below.
            if (ActiveUserManager.getCount() > 0) {
                updates.add(cce);

                // We want to limit the number of discardable events in the poll queue
                // if it exceeds pre-determined size, we need to clean up by removing discardable events
                int discardableEventCount = getDiscardableEventCount();
                // Example: on the add that brings the count to 2,001 discardable events, every
                // discardable event is removed, the others stay, and one InvalidateAll event is
                // appended.
                if (discardableEventCount > MAX_DISCARDABLE_EVENTS_IN_QUEUE) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    log.log(CLASSNAME, "addEvent", df.format(new Date()) + " -- Before cleaning up the event queue. Size = [" + updates.size() + "]");
                    Iterator<com.ibm.evo.events.ClientConsumableEvent> iter = updates.iterator();
                    while (iter.hasNext()) {
                        com.ibm.evo.events.ClientConsumableEvent event = iter.next();
                        if (event.isDiscardable()) {
                            iter.remove();
                        }
                    }
                    // add an invalidate all event whenever event queue is cleaned up
                    Object resourceKey = new Object();
                    com.ibm.evo.events.ResourceEvent invalidateAll = new com.ibm.evo.events.ResourceEvent(com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, resourceKey);
                    invalidateAll.setResourceType("InvalidateAll");
                    updates.add(invalidateAll);
                    log.log(CLASSNAME, "addEvent", df.format(new Date()) + " -- After cleaning up the event queue. Size = [" + updates.size() + "]");
                }
            }
            else if (updates.size() > 0) {
                updates.clear();
            }

            // Sorting after every add, including after the appended InvalidateAll, keeps the
            // highest id last.
            Collections.sort(updates, EVENT_SORT);

            // let client(s) know about the change
            updates.notifyAll();
        }
    }

    /**
    * Get count of discardable events in the queue
    */
    private int getDiscardableEventCount() {
        int rVal = 0;
        for (com.ibm.evo.events.ClientConsumableEvent cce : updates) {
            if (cce.isDiscardable()) {
                rVal++;
            }
        }
        return rVal;
    }

    private void removeEvents(String topic) {
        // The caller must hold the lock on updates. Topics are matched with String.equals.
        Iterator<com.ibm.evo.events.ClientConsumableEvent> iter = updates.iterator();
        while (iter.hasNext()) {
            com.ibm.evo.events.ClientConsumableEvent cce = iter.next();

            if ( cce.getTopic().equals(topic ) ) {
                iter.remove();
            }
        }
    }

    @Override
    public void startup() {
        // TTL check will run every 90 seconds looking for entries it needs to remove
        if (!TheApplicationManager.getTheManager().isShuttingDown()) {
            scheduler.scheduleWithFixedDelay(new Runnable() {

                @Override
                public void run() {
                    // drop all events older than 90 seconds
                    long outdated = System.currentTimeMillis() - UPDATE_DURATION;

                    synchronized (updates) {

                        Iterator<com.ibm.evo.events.ClientConsumableEvent> iter = updates.iterator();

                        while (iter.hasNext()) {
                            com.ibm.evo.events.ClientConsumableEvent cce = iter.next();

                            if ( cce.getTimestamp() <= outdated ) {
                                iter.remove();
                            }
                        }
                    }
                }
            }, UPDATE_DURATION, UPDATE_DURATION, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void shutdown() {
        if (scheduler != null) {
            // A shut-down executor accepts no new tasks, so startup must not be called again after
            // this.
            scheduler.shutdown();
        }
    }

}
