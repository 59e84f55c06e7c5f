/*
 * The numbers of the events still working on one resource ID, in the order they came. The
 * newest event goes first: an older event waits until the events that came after it are done.
 */
package com.ibm.provider.ess;

import java.util.LinkedList;

class ObjIDData {

    private final LinkedList counters = new LinkedList();

    ObjIDData(long eventCounter) {
        addIt(eventCounter);
    }

    synchronized void addIt(long eventCounter) {
        counters.add(Long.valueOf(eventCounter));
    }

    synchronized boolean removeIt(long eventCounter) {
        return counters.remove(Long.valueOf(eventCounter));
    }

    synchronized boolean hasPriority(long eventCounter) {
        return !counters.isEmpty() && ((Long) counters.getLast()).longValue() == eventCounter;
    }

    synchronized boolean isEmpty() {
        return counters.isEmpty();
    }
}
