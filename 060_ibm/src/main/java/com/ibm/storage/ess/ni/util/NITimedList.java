package com.ibm.storage.ess.ni.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A List container which allows elements to be removed automatically after their
 * "lifespan" has expired. The controlling daemon will wake up shortly after the
 * earliest expiration time has been passed.
 * 
 * The daemon will terminate after the list has stayed empty for the idle timeout
 * (10 minutes). As long as you leave an element on the container, the controlling
 * daemon will not shut itself down.
 * 
 * All methods are thread safe.
 * 
 */
public class NITimedList{

    //The length of time the list must stay empty before the watchdog thread shuts down.
    private static final long WATHCDOG_IDEL_TIMEOUT = 1000 * 60 * 10; // 10 mins
    private List innerList = new ArrayList();
    private Thread watchdog;
    
    /**
     * The watchdog holds this list's monitor except while waiting. It wakes at the earliest expiry
     * plus 100 ms, or after the idle timeout. add, remove and clear notify it so it recomputes the
     * wait.
     */
    private void startWatchdogThread(){
        watchdog = new Thread(new Runnable() {
            public void run() {
                synchronized (NITimedList.this) {
                    while (true) {
                        long waitTime = WATHCDOG_IDEL_TIMEOUT;
                        for (Iterator it = innerList.iterator(); it.hasNext();) {
                            NITimeStampedWrapper w = (NITimeStampedWrapper) it.next();
                            // Negative once the element has already expired, which shortens the
                            // wait.
                            long thisElementsTimeLeft = w.timeOfExpiration - System.currentTimeMillis();
                            if (waitTime > thisElementsTimeLeft) {
                                waitTime = thisElementsTimeLeft;
                            }
                        }
                        
                        // The idle deadline is set only when the list is empty as this wait
                        // begins.
                        long threadTimeout = -1;
                        if (innerList.size() == 0) {
                            threadTimeout = System.currentTimeMillis() + WATHCDOG_IDEL_TIMEOUT;
                        }
                        try {
                            // The extra 100 ms makes sure the earliest expiry has passed when the
                            // thread wakes.
                            NITimedList.this.wait(waitTime + 100);
                        } catch (InterruptedException e) {
                        }
                        
                        // Exits only if the list is still empty after the idle deadline. An add
                        // during the wait leaves it non-empty, so the loop goes on.
                        if (innerList.size() == 0 && threadTimeout != -1 && System.currentTimeMillis() >= threadTimeout) {
                            // die
                            watchdog = null;
                            return;
                        }
                        
                        for (Iterator it = innerList.iterator(); it.hasNext();) {
                            NITimeStampedWrapper w = (NITimeStampedWrapper) it.next();
                            
                            if (System.currentTimeMillis() >= w.timeOfExpiration) {
                                it.remove();
                            }
                        }
                    }
                }
            }}
        , this + "(Watchdog)");
    
        // Daemon, so the watchdog never keeps the JVM alive.
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /**
     * Used to add an object to the queue
     * 
     * @param o the object to add
     * @param experationTime the length of time (in milliseconds) the object should persist on the queue
     */
    public synchronized boolean add(Object o, long experationTime) {
        // Restarts the watchdog if it has not been started or has exited after being idle.
        if (watchdog == null || !watchdog.isAlive()) {
            startWatchdogThread();
        }
        
        // Slightly shorten the lifespan so the element is removed just before
        // the given expiration time.
        long realExperationTime = Math.max(0 , experationTime - 100); 

        boolean result = innerList.add(new NITimeStampedWrapper(o, realExperationTime));
        // Wakes the watchdog so it takes the new element's expiry into account.
        notify();
        return result;
    }


    public synchronized boolean remove(Object o) {
        int index = this.indexOf(o);
        if (index != -1) {
            innerList.remove(index);
            notify();
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Indexes follow the current order, which shifts as the watchdog removes expired elements.
     */
    public synchronized Object get(int index) {
        return ((NITimeStampedWrapper) innerList.get(index)).o;
    }
    
    public synchronized boolean contains(Object o) {
        return this.indexOf(o) != -1;
    }
    
    public synchronized int indexOf(Object o) {
        int i = 0;
        for (Iterator it = innerList.iterator(); it.hasNext();) {
            NITimeStampedWrapper w = (NITimeStampedWrapper) it.next();
            // Matches with equals; a null argument matches a stored null.
            boolean equals = o == null ? w.o == null : o.equals(w.o);
            if (equals) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public synchronized void clear() {
        innerList.clear();
        notify();
    }
}
