package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.catalogic.ecx.log.collect.LogCollectionResults;
import com.catalogic.ecx.log.collect.LogCollectionTask;
import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for orchestrating the running (and tracking of a running)
 * {@link LogCollectionEngine#run(java.util.Collection, Context, com.catalogic.ecx.log.collect.event.PublishableEventStream)}.
 *
 * This is the class which will be used by clients which will easily tie into
 * the lifecycle of log collection. Put another way, this class is valid only if
 * log collection should be done asynchronously. The
 * {@link LogCollectionEngine#run(java.util.Collection, Context, com.catalogic.ecx.log.collect.event.PublishableEventStream)}
 * method is synchronous and is kicked off asynchronously here.
 *
 * @param <C> The type of the execution context.
 * @see LogCollectionEngine
 */
public class AsynchronousLogCollectionTask<C extends Context> implements LogCollectionTask {
    private static final Logger logger = LoggerFactory.getLogger(AsynchronousLogCollectionTask.class);

    private final ExecutorService executor;
    private final AsynchronousLogCollectionEngine<C> engine;
    private final PublishableEventStream eventStream;
    private final List<? extends Step<C>> steps;
    private final C context;

    /**
     * Guards runningTask, since start and the query methods may run on different threads.
     */
    private final Object runningTaskLock;
    private Future<LogCollectionResults> runningTask;

    public AsynchronousLogCollectionTask(AsynchronousLogCollectionEngine<C> engine,
            C context,
            List<? extends Step<C>> steps,
            PublishableEventStream eventStream) {
        // Single-thread executor, so engine runs never overlap. A second start queues behind the
        // first. The worker thread ends once no run is queued.
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        this.engine = Objects.requireNonNull(engine);
        this.steps = Objects.requireNonNull(steps);
        this.context = Objects.requireNonNull(context);
        this.eventStream = Objects.requireNonNull(eventStream);
        this.runningTaskLock = new Object();
    }

    /**
     * Calling again submits another run and replaces runningTask, so the wait and status methods
     * then track only the latest run.
     */
    public void start() {
        synchronized (runningTaskLock) {
            runningTask = executor.submit(() -> engine.run(steps, context, eventStream));
        }
    }

    /**
     * Returns at once if never started. Failures and interruption are logged, not rethrown.
     */
    public void waitUntilComplete() {
        // The reference is copied under the lock and awaited outside it, so start and isStarted
        // are not blocked during a wait.
        Future<LogCollectionResults> runningTask;
        synchronized (runningTaskLock) {
            runningTask = this.runningTask;
        }
        if (runningTask != null) {
            try {
                runningTask.get();
            } catch (InterruptedException | ExecutionException ex) {
                logger.error("Running task was interrupted or exited with an error...returning immediately.", ex);
            }
        }
    }

    /**
     * On timeout this returns while the run continues. The task is not cancelled.
     */
    public void waitUntilComplete(long timeout, TimeUnit unit) {
        Future<LogCollectionResults> runningTask;
        synchronized (runningTaskLock) {
            runningTask = this.runningTask;
        }
        if (runningTask != null) {
            try {
                runningTask.get(timeout, unit);
            } catch (InterruptedException | ExecutionException ex) {
                logger.error("Running task was interrupted or exited with an error...returning immediately.", ex);
            } catch (TimeoutException ex) {
                logger.error("Running task was timed out (after " + timeout + " " + unit + "...returning immediately.",
                        ex);
            }
        }
    }

    public boolean isStarted() {
        synchronized (runningTaskLock) {
            return runningTask != null;
        }
    }

    /**
     * False before start, and true once the latest run has finished, failed or been cancelled.
     */
    public boolean isComplete() {
        synchronized (runningTaskLock) {
            return runningTask != null && runningTask.isDone();
        }
    }

}
