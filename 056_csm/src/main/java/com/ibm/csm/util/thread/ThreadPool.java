package com.ibm.csm.util.thread;

import com.ibm.csm.log.ILog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A named pool of daemon threads that starts Work items in the order added, each on a thread of
 * its own, so an item that never ends holds up no other. A Work item that throws is logged and
 * its thread goes on with the next one.
 */
public class ThreadPool {

    private final String name;

    private final ILog log;

    private final ExecutorService executor;

    private final AtomicLong added = new AtomicLong();

    private final AtomicLong completed = new AtomicLong();

    private final AtomicLong failed = new AtomicLong();

    ThreadPool(final String name, final ILog log) {
        this.name = name;
        this.log = log;
        final AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(final Runnable r) {
                final Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public String getName() {
        return name;
    }

    public void addWork(final Work work) {
        added.incrementAndGet();
        executor.execute(new Runnable() {
            public void run() {
                try {
                    work.work();
                    completed.incrementAndGet();
                } catch (RuntimeException e) {
                    failed.incrementAndGet();
                    if (log != null) {
                        log.exception(ThreadPool.this, "addWork", e);
                    }
                }
            }
        });
    }

    void shutdown() {
        executor.shutdown();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String toString() {
        return name + ": added " + added.get() + ", completed " + completed.get() + ", failed " + failed.get();
    }
}
