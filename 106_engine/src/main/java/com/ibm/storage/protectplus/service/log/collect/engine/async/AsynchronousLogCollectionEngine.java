/*
 * Runs one log collection as a blocking call. It publishes queueing events for every incoming
 * step, filters the steps, and wires a collector, writer and cleaner pipeline whose success and
 * failure sinks share one CountDownLatch sized to the filtered step count. It then starts the
 * pipeline and blocks until that latch reaches zero. Pipeline shutdown and closing of the bundle
 * writer sit in a finally block, so they run whether the wait ends normally, is interrupted or
 * throws.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.catalogic.ecx.log.collect.LogCollectionResults;
import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvents;
import com.catalogic.ecx.log.collect.step.Step;
import com.ibm.storage.protectplus.service.log.collect.engine.LogCollectionEngine;
import com.ibm.storage.protectplus.service.log.collect.engine.async.listeners.CleanUpEventStreamListener;
import com.ibm.storage.protectplus.service.log.collect.engine.async.listeners.CollectorEventStreamListener;
import com.ibm.storage.protectplus.service.log.collect.engine.async.listeners.WriterEventStreamListener;
import com.ibm.storage.protectplus.service.log.collect.engine.async.pipes.AsynchronousFailureSink;
import com.ibm.storage.protectplus.service.log.collect.engine.async.pipes.AsynchronousSuccessSink;
import com.ibm.storage.protectplus.service.log.collect.engine.filter.LogCollectionEngineFilter;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipeline;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipeline;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CleanerPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CollectorPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.FailureSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.LogCollectionPipeFactory;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.SuccessSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.WriterPipe;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log-collection-engine implementation which runs all processing in parallel
 * and asynchronously.
 *
 * @param <C> The type of the execution context.
 */
public class AsynchronousLogCollectionEngine<C extends Context> implements LogCollectionEngine<C> {
    private static final Logger logger = LoggerFactory.getLogger(AsynchronousLogCollectionEngine.class);

    private final LogCollectionPipeFactory<C> logCollectionPipeFactory;
    /**
     * Handed to the writer pipe of every run and closed when a run ends, in waitUntilComplete.
     */
    private final LogBundleWriter writer;
    private final LogCollectionEngineFilter<C> filter;

    public AsynchronousLogCollectionEngine(LogCollectionPipeFactory<C> logCollectionPipeFactory,
            LogBundleWriter writer,
            LogCollectionEngineFilter<C> filter) {
        // Null arguments fail here with a NullPointerException rather than later during run.
        this.logCollectionPipeFactory = Objects.requireNonNull(logCollectionPipeFactory);
        this.writer = Objects.requireNonNull(writer);
        this.filter = Objects.requireNonNull(filter);
    }

    @Override
    public LogCollectionResults run(Collection<? extends Step<C>> incomingSteps, C context,
            PublishableEventStream eventStream) {
    	// QUEUING, the per-step queued events and QUEUED all cover the unfiltered steps, so a step
    	// the filter drops still gets a queued event but never a started event.
    	eventStream.publish(context.getCollectionId(), ExecutionEvent.of(LogCollectionDTO.State.QUEUING));
        incomingSteps.forEach(s -> eventStream.publish(context.getCollectionId(), StepEvents.queued(s.getMetadata())));
        eventStream.publish(context.getCollectionId(), ExecutionEvent.of(LogCollectionDTO.State.QUEUED));
        // The filter also receives the event stream, so it can publish its own events for the
        // steps it handles.
        Collection<? extends Step<C>> steps = filter.filter(context, incomingSteps, eventStream);
        // Sized after filtering. If the filter returns no steps the count is zero, await returns
        // at once, and run publishes STARTED and COMPLETED with no step work done.
        CountDownLatch latch = new CountDownLatch(steps.size());
        // Started events for all filtered steps go out before the pipeline is started.
        steps.forEach(s -> eventStream.publish(context.getCollectionId(), StepEvents.started(s.getMetadata())));
        Pipeline pipeline = createPipeline(context, steps, latch, eventStream);
        pipeline.start();
        eventStream.publish(context.getCollectionId(), ExecutionEvent.of(LogCollectionDTO.State.STARTED));
        // Blocks the calling thread; an interrupt here surfaces as IncompleteExecutionException
        // and skips the COMPLETED event below.
        waitUntilComplete(pipeline, latch);
        eventStream.publish(context.getCollectionId(), ExecutionEvent.of(LogCollectionDTO.State.COMPLETED));
        // A new empty result is returned however the steps ended; per-step outcomes reach callers
        // only through the event stream.
        return new LogCollectionResults();
    }

    /**
     * Each pipe takes its downstream sink in its constructor, so the chain is built from the end:
     * the cleaner feeds the success sink, the writer feeds the cleaner, and the collector feeds
     * the writer. All three pipes route failures to the one shared failure sink.
     */
    private Pipeline createPipeline(C context, Collection<? extends Step<C>> steps, CountDownLatch latch,
            PublishableEventStream eventStream) {
        // build pipeline in reverse order.
        SuccessSink successSink = new AsynchronousSuccessSink(context, latch, eventStream);
        // Both sinks get the same latch that run waits on.
        FailureSink failureSink = new AsynchronousFailureSink(context, latch, eventStream);
        // build pipeline
        CleanerPipe<C> cleanerPipe = logCollectionPipeFactory.createCleanerPipe(context,
                successSink,
                failureSink);
        WriterPipe<C> writerPipe = logCollectionPipeFactory.createWriterPipe(context,
                writer,
                cleanerPipe,
                failureSink);
        CollectorPipe<C> collectorPipe = logCollectionPipeFactory.createCollectorPipe(context,
                writerPipe,
                failureSink);
        // add event listeners
        collectorPipe.addListener(new CollectorEventStreamListener(context, eventStream));
        writerPipe.addListener(new WriterEventStreamListener(context, eventStream));
        cleanerPipe.addListener(new CleanUpEventStreamListener(context, eventStream));
        // prepare source
        StepSource<C> source =  new StepSource<>(context, steps, collectorPipe);
        // The StepSource deposits queued steps into the collector pipe, which is the entry point
        // of the chain.
        return new AsynchronousPipeline<>(source, collectorPipe, writerPipe, cleanerPipe, successSink, failureSink);
    }

    /**
     * Any InterruptedException from await is wrapped in IncompleteExecutionException, which
     * propagates out of run.
     */
    private void waitUntilComplete(Pipeline pipeline, CountDownLatch latch) {
        try {
            logger.info("Waiting for all workers to complete...");
            latch.await();
            logger.info("All workers completed.");
        } catch (InterruptedException ie) {
            throw new IncompleteExecutionException("Engine interrupted", ie);
        } finally {
            logger.info("Shutting down engine...");
            // This finally block runs on every exit path. The writer is closed only after the
            // pipeline shutdown call returns.
            pipeline.shutdown();
            writer.close();
            logger.info("Completed shutdown of engine.");
        }
    }

}
