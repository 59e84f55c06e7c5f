package com.ibm.storage.ess.ni.util;

/**
 * Class which allows multiple queues to be placed in a priority order. When the dequeue
 * method is called the highest priority object is returned (highest numbered queue).
 * All access is controlled through a lock object which is passed in when constructing.
 * 
 */
public class NIQueueConsolidator {

    private NIQueue[] queues;
    private Object lock;

    /**
     * Priorities run from 0 to numQueues - 1, and the highest index is served first. A waiting
     * dequeue wakes only when some thread notifies this lock object.
     */
    public NIQueueConsolidator(int numQueues, Object lock) {
        queues = new NIQueue[numQueues];
        this.lock = lock;
    }

    public void addQueue(NIQueue queue, int priority) {
        synchronized (lock) {
            queues[priority] = queue;
        }
    }

    public void removeQueue(int priority) {
        synchronized (lock) {
            queues[priority] = null;
        }
    }

    public Object dequeue() throws InterruptedException {
        Object o = null;
        synchronized (lock) {
            // Loops because a wake-up does not guarantee an element. getNextElement never blocks.
            while ((o = getNextElement()) == null) {
                lock.wait();
            }
        }

        return o;
    }

    private Object getNextElement() {
        Object o = null;
        for (int i = queues.length - 1; i >= 0 && o == null; i--) {
            if (queues[i] != null)
                o = queues[i].dequeueNoWait();
        }

        return o;
    }

    public boolean isEmpty() {
        boolean isEmpty = true;
        synchronized (lock) {
            // Stops at the first non-empty queue. Slots with no queue count as empty.
            for (int i = queues.length - 1; i >= 0 && isEmpty; i--) {
                if (queues[i] != null)
                    isEmpty = queues[i].isEmpty();
            }
        }

        return isEmpty;
    }
}
