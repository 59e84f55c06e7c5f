package com.ibm.csm.util.thread;

import com.ibm.csm.log.ILog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the named thread pools of the process.
 */
public final class ThreadService {

    private static final Map pools = new LinkedHashMap();

    private ThreadService() {
    }

    /** Creates the pool of that name, or returns it when it exists. */
    public static synchronized ThreadPool createThreadService(final String name, final ILog log) {
        ThreadPool pool = (ThreadPool) pools.get(name);
        if (pool == null) {
            pool = new ThreadPool(name, log);
            pools.put(name, pool);
        }
        return pool;
    }

    /** The pool of that name, created when there is none. */
    public static ThreadPool getThreadService(final String name, final ILog log) {
        return createThreadService(name, log);
    }

    /** Stops the pool of that name: work queued runs, new work is refused. */
    public static void shutdownThreadService(final String name) {
        final ThreadPool pool;
        synchronized (ThreadService.class) {
            pool = (ThreadPool) pools.remove(name);
        }
        if (pool != null) {
            pool.shutdown();
        }
    }

    /** One line a pool: its name and the counts of work added, completed and failed. */
    public static synchronized String getThreadServiceStatistics() {
        final StringBuffer buf = new StringBuffer();
        for (Iterator it = pools.values().iterator(); it.hasNext();) {
            buf.append(it.next()).append('\n');
        }
        return buf.toString();
    }
}
