// Stand-in for the director framework's task activation (com.syrerio.twg.engine.TWGTaskActivation):
// one run of a task on a set of managed objects for a user, with its status, per-object client
// status and the messages the task logged.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.LongValueSet;

import java.util.ArrayList;
import java.util.List;

public class TWGTaskActivation {

    private final TWGTask task;
    private final LongValueSet moid;
    private final TWGUser user;
    private final TWGTaskClients clients = new TWGTaskClients();
    private final List messages = new ArrayList();
    private int status;

    public TWGTaskActivation(TWGTask task, long[] moids, TWGUser user) {
        this.task = task;
        this.moid = new LongValueSet(moids);
        this.user = user;
    }

    public TWGTask getTask() {
        return task;
    }

    public LongValueSet getMoid() {
        return moid;
    }

    public TWGUser getUser() {
        return user;
    }

    public TWGTaskClients getClients() {
        return clients;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized int getStatus() {
        return status;
    }

    private boolean complete;
    private Thread finisher;

    /** The task's report that this activation has ended. */
    synchronized void complete(int status) {
        this.status = status;
        complete = true;
        finisher = Thread.currentThread();
        notifyAll();
    }

    /**
     * Waits until the task reports this activation complete and the thread that reported it has ended
     * (at most ten seconds), as a task may set the status it ends with after its report.
     */
    public void waitForCompletion() throws InterruptedException {
        synchronized (this) {
            while (!complete)
                wait();
        }
        if (finisher != Thread.currentThread())
            finisher.join(10000);
    }

    /** Logs a message of the activation's log, kept by its bundle key. */
    public void logMessage(String bundle, String key, int severity) {
        synchronized (messages) {
            messages.add(key);
        }
    }
}
